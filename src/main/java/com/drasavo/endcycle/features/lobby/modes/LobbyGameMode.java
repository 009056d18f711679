/*
 * Base for lobby game modes: it holds an ordered list of lobby properties, addressed by index, and
 * subclasses supply the slot parties and the battle mode.
 */
package com.drasavo.endcycle.features.lobby.modes;

import com.drasavo.endcycle.BattleGameMode;
import com.drasavo.endcycle.LobbyProperty;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.battle.BattleData;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@KeepClass
@Getter
@EqualsAndHashCode
public abstract class LobbyGameMode {
    public List<LobbyProperty<?>> properties;

    public LobbyGameMode(LobbyProperty<?>... properties) {
        this.properties = new ArrayList<>(properties.length);
        for (LobbyProperty<?> property : properties) this.properties.add(property);
    }

    public abstract BattleGameMode createMode();

    /**
     * Does nothing by default; subclasses may override it to adjust the battle data.
     */
    public void configure(BattleData battleData) {
    }

    public abstract List<Party> getSlots();

    /**
     * The cast is unchecked and the caller picks T, so a wrong type fails with ClassCastException
     * where the result is used.
     */
    public <T extends LobbyProperty<?>> T getProperty(int index) {
        //noinspection unchecked
        return (T) properties.get(index);
    }

    /**
     * Copies values by position into this mode's own property objects, which stay in place; the
     * given list must not be longer than this one.
     */
    public void setProperties(List<LobbyProperty<?>> properties) {
        for (int t = 0; t < properties.size(); t++)
            setProperty(t, properties.get(t).getValue());
    }

    public void setProperty(int index, Object value) {
        setProperty(properties.get(index), value);
    }

    public <T> void setProperty(LobbyProperty<T> property, Object value) {
        //noinspection unchecked
        property.setValue((T) value);
    }
}
