/*
 * Holds the editable settings of one attack and turns them into a live BattleAttack. createAttack
 * looks up the attack by its registry key, applies the stored field values by reflection, and then
 * copies level, gauge, name, targeting, animations and hit stats onto the result. The hit stats
 * include the ailments as merged by combineAilments. fixFields fills the field-value list from the
 * registered skill class. copy duplicates the ailment objects; the builder shares every other
 * reference with the original.
 */
package com.drasavo.endcycle.screens.battle.attacks;

import com.drasavo.endcycle.AttackRegistry;
import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.EmptyMarker;
import com.drasavo.endcycle.HitProperty;
import com.drasavo.endcycle.Named;
import com.drasavo.endcycle.ReflectionUtils;
import com.drasavo.endcycle.SkillType;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.UnlocalizedMessage;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.engine.shaders.ShaderType;
import com.drasavo.endcycle.features.vocs.Role;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.features.vocs.position.VocPosition;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentType;
import com.drasavo.endcycle.screens.battle.field.PanelType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.FieldDefaults;

/**
 * Lombok makes every field public with getters and setters, and adds both constructors and a
 * builder whose methods carry a "set" prefix, which copy relies on through setAilments.
 */
@KeepClass
@Data
@FieldDefaults(level = AccessLevel.PUBLIC)
@AllArgsConstructor
@Builder(toBuilder = true, setterPrefix = "set")
@NoArgsConstructor
public class AttackShell implements Named {

    /**
     * getName formats nameMessage each time it is called, so the name follows whatever message is
     * stored here.
     */
    LocalizedMessage nameMessage = new UnlocalizedMessage();
    LocalizedMessage descriptionMessage = new UnlocalizedMessage();

    boolean interruptable = true;
    boolean invincible;
    boolean singleTarget;

    int level;
    /**
     * Passed to the created attack as its gauge consumption, while the gauge index comes from the
     * caller.
     */
    double gauge = 1;
    /**
     * power becomes the damage of the hit property and crushPower its crush power.
     */
    int power, crushPower;

    VocElement element = VocElement.NORMAL;
    PanelType panel;

    Party party;
    TargetType targetType = TargetType.ALL;

    int x, y;
    List<AilmentInflict> ailments = new ArrayList<>();

    EmptyMarker castAnimation;
    EmptyMarker attackAnimation;

    /**
     * attack is the registry key used by createAttack and fixFields, and fields holds the values
     * written reflectively into the created attack.
     */
    String attack;
    List<Object> fields = new ArrayList<>();

    /**
     * Transient fields are left out of Java serialization and must be set again after loading.
     */
    transient VocPosition optimal, minimum;
    transient Role role;

    transient String namePrefix;
    transient ShaderType shader = ShaderType.DEFAULT;
    transient KeyCode keyCode;

    /**
     * Merges all ailments of the same type into new {@link AilmentInflict} objects,
     * summing the intensities and keeping the longest duration.
     */
    public List<AilmentInflict> combineAilments() {
        // result keeps types in the order they first appear, and the map gives each type's merged
        // entry without a search.
        List<AilmentInflict> result = new ArrayList<>();
        // create a map for quick access
        Map<AilmentType, AilmentInflict> map = new HashMap<>();
        for (AilmentInflict ailment : getAilments()) {
            final AilmentType type = ailment.getType();
            AilmentInflict memory = map.get(type);
            if (memory == null) {
                // create a new entry if this is the first time
                result.add(memory = new AilmentInflict(type, 0, 0));
                map.put(type, memory);
            }
            // Each entry starts at intensity 0 and duration 0. Inflicts (intensity 2, duration 3)
            // and (intensity 1, duration 5) of one type therefore merge to intensity 3, duration
            // 5, and a merged duration is never below 0.
            memory.setIntensity(memory.getIntensity() + ailment.getIntensity());
            memory.setDuration(Math.max(memory.getDuration(), ailment.getDuration()));
        }
        return result;
    }

    /**
     * Returns a copy of this object with copies of all ailments.
     */
    public AttackShell copy() {
        // New inflict objects let the copy's ailments change without touching the original's.
        ArrayList<AilmentInflict> inflicts = new ArrayList<>();
        for (AilmentInflict inflict : getAilments())
            inflicts.add(new AilmentInflict(inflict.getType(), inflict.getIntensity(), inflict.getDuration()));
        return toBuilder().setAilments(inflicts).build();
    }

    public BattleAttack createAttack(int gaugeIndex) {
        // When the registry gives null, nothing below runs and null is returned.
        BattleAttack result = AttackRegistry.createAttack(attack);
        if (result != null) {
            // set up attack fields
            ReflectionUtils.applyFieldValues(result, fields);

            result.setLevel(getLevel());

            // set gauge
            result.setGaugeIndex(gaugeIndex);
            result.setGaugeConsume(gauge);

            // set name
            result.setName(namePrefix == null ? getName() : namePrefix + getName());

            // set up
            result.setTargetType(getTargetType());
            result.setSingleTarget(isSingleTarget());
            result.setParty(getParty());
            result.setInterruptable(isInterruptable());
            result.setKeyCode(getKeyCode());

            // set animation
            if (castAnimation != null) result.setCastAnimation(castAnimation);
            if (attackAnimation != null) result.setAttackAnimation(attackAnimation);

            // attack power
            HitProperty p = result.getHitProperty();
            // Damage, element and ailments are set only for attacks that expose a hit property.
            if (p != null) {
                p.setDamage(getPower());
                p.setCrushPower(getCrushPower());
                p.setElement(getElement());
                p.setShader(getShader());
                p.setPanel(getPanel());
                // addAll appends, so ailments already on the hit property stay and this shell adds
                // one merged entry per type.
                p.getAilments().addAll(combineAilments());
            }
        }
        return result;
    }

    public void fixFields() {
        // An unknown attack key leaves fields unchanged.
        SkillType skill = AttackRegistry.findType(getAttack());
        if (skill != null)
            ReflectionUtils.loadFieldValues(skill.getSkillClass(), fields);
    }

    public AilmentInflict getAilment(AilmentType type) {
        // Returns the first inflict of the type in list order without merging, or null if none
        // matches.
        for (AilmentInflict inflict : ailments)
            if (inflict.getType() == type) return inflict;
        return null;
    }

    public String getAttackName() {
        return attack;
    }

    @Override
    public String getName() {
        return nameMessage.format();
    }
}
