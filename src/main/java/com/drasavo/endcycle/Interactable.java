package com.drasavo.endcycle;

/**
 * An object on the battle field that may hurt an entity standing on some cells; the AI sees each
 * one as a {@link Hazard} and keeps away from those cells.
 */
public interface Interactable {

    /**
     * Whether the object threatens the cell (x, y) for the entity.
     */
    boolean isInRange(BattleEntity entity, int x, int y);

    /**
     * Whether the object no longer matters to the entity (gone, spent or harmless).
     */
    boolean isFinished(BattleEntity entity);
}
