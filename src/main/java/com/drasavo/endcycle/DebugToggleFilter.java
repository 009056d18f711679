/*
 * Entity filter whose answer is the fixed flag given at construction. Each test also passes that
 * flag and the entity to BattleEntity.echoFlagD.
 */
package com.drasavo.endcycle;

public final class DebugToggleFilter implements EntityFilter {
    private final boolean enabled;

    public DebugToggleFilter(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean test(BattleEntity object) {
        boolean isEnabled = enabled;
        boolean b = isEnabled;
        BattleEntity.echoFlagD(b, object);
        return isEnabled;
    }
}
