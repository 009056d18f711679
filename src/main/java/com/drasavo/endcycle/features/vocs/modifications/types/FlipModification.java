/*
 * Inverts an attack. It is drawn with the invert shader, made neutral, and its panel and element
 * are swapped for an opposite. Damage and healing trade places, and some ailments are negated or
 * switched between freeze and floating. Nested AttackShellWrapper fields are copied and inverted
 * the same way at any depth, always with the outermost shell as parent.
 */
package com.drasavo.endcycle.features.vocs.modifications.types;

import com.drasavo.endcycle.AttackModifier;
import com.drasavo.endcycle.ModificationDefaults;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.engine.shaders.ShaderType;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.screens.battle.attacks.AttackShell;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.AttackShellWrapper;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentType;
import com.drasavo.endcycle.screens.battle.field.PanelType;

import lombok.EqualsAndHashCode;

import java.util.ArrayList;
import java.util.List;

@EqualsAndHashCode
@KeepClass
public class FlipModification implements AttackModifier {

    /**
     * Returns the first HEAL inflict, or null when there is none.
     */
    private AilmentInflict getHeal(List<AilmentInflict> inflicts){
        for(AilmentInflict inflict : inflicts){
            if(inflict.getType() == AilmentType.HEAL) return inflict;
        }

        return null;
    }

    private void invert(AttackShell parent, AttackShellWrapper wrapper){
        int power = wrapper.getPower();
        AilmentInflict heal = getHeal(wrapper.getAilments());

        // A negative power with no heal means there is no damage to swap, so only ailments and
        // fields are inverted. A negative power with a heal borrows the parent's power. For
        // example, power -1 with heal 10 under a parent of 30 ends as power 10 and heal 30.
        if(power >= 0 || heal != null) {

            if (power < 0) {
                power = parent.getPower();
            }

            List<AilmentInflict> list = wrapper.getAilments();
            // With no heal, the power moves into a new HEAL inflict and the wrapper's power drops
            // to 0. For example, power 20 gives a heal of 20.
            if (heal == null) {
                list.add(new AilmentInflict(
                        AilmentType.HEAL,
                        power,
                        0
                ));
                wrapper.setPower(0);
            }else {
                // The cast truncates a fractional heal, so 12.7 becomes power 12.
                wrapper.setPower((int) heal.getIntensity());
                heal.setIntensity(power);

                // A heal left at zero is dropped. For example, power 0 with heal 15 gives power 15
                // and no heal.
                if(heal.getIntensity() == 0) list.remove(heal);
            }
        }

        invertAilments(wrapper.getAilments());
        invertFields(parent, wrapper.getAttackName(), wrapper.getFields());
    }

    /**
     * Pairs panels with opposites: METAL and GRASS swap, LAVA and SNOW swap, MOVE_LEFT and
     * MOVE_RIGHT swap, and CRACKED, BROKEN and HOLE all become NORMAL. Null and types with no case
     * pass through.
     */
    private PanelType invertPanel(PanelType panel){
        if(panel == null) return null;
        switch (panel){
            case NORMAL:
                return PanelType.CRACKED;
            case CRACKED:
                return PanelType.NORMAL;
            case BROKEN:
                return PanelType.NORMAL;
            case HOLE:
                return PanelType.NORMAL;
            case METAL:
                return PanelType.GRASS;
            case GRASS:
                return PanelType.METAL;
            case LAVA:
                return PanelType.SNOW;
            case SNOW:
                return PanelType.LAVA;
            case MOVE_DOWN:
                return PanelType.MOVE_DOWN;
            case MOVE_LEFT:
                return PanelType.MOVE_RIGHT;
            case MOVE_RIGHT:
                return PanelType.MOVE_LEFT;
            case MOVE_UP:
                return PanelType.MOVE_DOWN;
            default:
                return panel;
        }
    }

    @Override
    public void modify(VocStyle style, AttackShell attack) {
        attack.setShader(ShaderType.INVERT);
        attack.setParty(Party.NEUTRAL);
        attack.setPanel(invertPanel(attack.getPanel()));

        // The field list is copied, and invertFields also copies each wrapper, so the shell's old
        // list and wrappers stay as they were. The fields go first, so a wrapper that takes the
        // parent's power gets it before the swap.
        List<Object> fields = new ArrayList<>(attack.getFields());
        attack.setFields(fields);
        invertFields(attack, attack.getAttackName(), fields);

        int power = attack.getPower();
        AilmentInflict heal = getHeal(attack.getAilments());
        List<AilmentInflict> list = attack.getAilments();

        // Same swap as in invert, but with no negative-power check. Power 40 with no heal gives
        // heal 40 and power 0. Power 0 with heal 25 gives power 25, and the heal is removed.
        if(heal == null){
            list.add(new AilmentInflict(
                    AilmentType.HEAL,
                    power,
                    0
            ));
            attack.setPower(0);
        }else {
            attack.setPower((int) heal.getIntensity());
            heal.setIntensity(power);

            if(heal.getIntensity() == 0) list.remove(heal);
        }

        // This runs after the swap. HEAL is not among the negated types, so the heal keeps the
        // sign it got from the power.
        invertAilments(list);
    }

    @Override
    public int calculateCrush(AttackShell attack, int power) {
        return ModificationDefaults.calculateCrush(this, attack, power);
    }

    @Override
    public int calculatePower(AttackShell attack, int power) {
        return ModificationDefaults.calculatePower(this, attack, power);
    }

    @Override
    public VocElement getElement(AttackShell attack, VocElement element) {
        // FIRE and WATER swap, ELEC and NATURE swap, and other elements stay the same.
        switch (element){
            case FIRE:
                return VocElement.WATER;
            case ELEC:
                return VocElement.NATURE;
            case WATER:
                return VocElement.FIRE;
            case NATURE:
                return VocElement.ELEC;
            default:
                return element;
        }
    }

    public void invertFields(AttackShell parent, String attackName, List<Object> fields) {
        // Each wrapper is replaced in the list by a copy before invert runs, which may recurse
        // back here for that wrapper's own fields.
        for(int i = 0; i < fields.size(); i++){
            Object object = fields.get(i);
            if(object instanceof AttackShellWrapper){
                AttackShellWrapper wrapper = ((AttackShellWrapper) object).copy();
                fields.set(i, wrapper);
                invert(parent, wrapper);
            }
        }
    }

    /**
     * Edits inflicts in place. HP_CHANGER, PUSH, TIME, SPEED and BERSERK have their intensity
     * negated, so PUSH 2 becomes -2. FREEZE and FLOATING exchange types.
     */
    public void invertAilments(List<AilmentInflict> inflicts){
        for(AilmentInflict inflict : inflicts){
            AilmentType type = inflict.getType();
            if(type == AilmentType.HP_CHANGER || type == AilmentType.PUSH || type == AilmentType.TIME
                    || type == AilmentType.SPEED || type == AilmentType.BERSERK){
                inflict.setIntensity(inflict.getIntensity() * -1);
            }
            if(type == AilmentType.FREEZE){
                inflict.setType(AilmentType.FLOATING);
            } else if(type == AilmentType.FLOATING){
                inflict.setType(AilmentType.FREEZE);
            }
        }
    }
}
