/*
 * Turns a base shell into a computer-controlled fighter. It builds the entity the way the parent
 * does, then for levels 1 through 9 overrides movement, controller and name. It fills in a
 * generated voc pack and an effect only where the entity lacks one.
 */
package com.drasavo.endcycle.features.battle;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.CpuGenerator;
import com.drasavo.endcycle.InputManager;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.engine.proguard.KeepClass;

import java.util.Random;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@KeepClass
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
public class BattleEntityCpuShell extends BattleEntityShell {

    public int level = 5;
    /**
     * Transient, so Lombok's equals and hashCode and Java serialization both skip it.
     */
    public transient Random random = MathUtils.random;

    public BattleEntityCpuShell(int level) {
        this.level = level;
    }

    @Override
    public BattleEntity getEntity() {
        BattleEntity battleEntity = super.getEntity();
        // Levels outside 1..9 return the parent's entity untouched. Level 5, for example, gives
        // the name "CPU Lv5", which replaces any name the parent set.
        if (battleEntity != null && level > 0 && level < 10) {
            battleEntity.setMoving(true);
            battleEntity.setController(InputManager.scrollEvents);
            battleEntity.setName("CPU Lv" + level);
            if (battleEntity.getVocPack() == null) {
                battleEntity.setVocPack(CpuGenerator.generate(level, random));
            }
            if (battleEntity.getEffect() == null) {
                battleEntity.spawnEffect(level);
            }
        }
        return battleEntity;
    }
}
