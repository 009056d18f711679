/*
 * Turns an attack into a charged one. Its ailments are first strengthened in place. A zero-power
 * attack then has a copy of its fields rewritten into a wider or combined form by replaceFields.
 * Finally the attack is renamed to ChargeWrapperAttack, and its new fields hold a wrapper of the
 * previous shell, a level-based value, the element's portal colour and two drawables tinted with
 * it. Crush and power are both raised by half, rounded up.
 */
package com.drasavo.endcycle.features.vocs.modifications.types;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.AttackModifier;
import com.drasavo.endcycle.ModificationDefaults;
import com.drasavo.endcycle.engine.graphics.DrawableId;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.screens.battle.attacks.AttackShell;
import com.drasavo.endcycle.screens.battle.attacks.data.field.AreaGrabAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.field.BuildMovePanelAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.field.BuildPanelAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.field.FieldChangerAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.field.PanelGrabAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.AttackShellWrapper;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.ChargeWrapperAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.MoveWrapperAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.MultiWrapperAttack;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentType;
import com.drasavo.endcycle.utils.objects.Point;
import com.drasavo.utils.java.Objects;

import lombok.EqualsAndHashCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@EqualsAndHashCode
@KeepClass
public class ChargeModification implements AttackModifier {


    /**
     * Returns the element at index only when it exists and its class is assignable to clazz, and
     * null otherwise. Only the outer class is checked, so for List.class the element type is
     * assumed.
     */
    private <T> T get(List<Object> objects, int index, Class<T> clazz){
        if(index < objects.size() && clazz.isAssignableFrom(objects.get(index).getClass())) {
            return (T) objects.get(index);
        }
        return null;
    }

    /**
     * Dispatches on the attack's class name. It edits objects in place and may rename the attack.
     * Each attack type has its own field layout: FieldChangerAttack holds its points at index 1,
     * and BuildPanelAttack holds x and y at 0 and 1.
     */
    private void replaceFields(AttackShell attack, List<Object> objects) {
        String attackName = attack.getAttackName();
        if(Objects.equals(attackName, FieldChangerAttack.class.getName())){
            List<Point> points = get(objects, 1, List.class);

            if(points != null && !points.isEmpty()){

                // Finds the largest x among the points. For example, (2,0), (3,1), (3,2) give 3,
                // so (4,1) and (4,2) are appended.
                int extrusion = points.get(0).x;
                for(int i = 1; i < points.size(); i++){
                    extrusion = Math.max(points.get(i).x, extrusion);
                }

                // Extend the area by one column beyond its foremost points
                List<Point> extraPoints = new ArrayList<>(points);
                for(int i = 0; i < points.size(); i++){
                    Point point = points.get(i);
                    if(point.x == extrusion) extraPoints.add(new Point(point.x + 1, point.y));
                }

                set(objects, 1, extraPoints);
            }

        } else if(Objects.equals(attackName, BuildPanelAttack.class.getName())) {
            // Both coordinates must be Integers. Otherwise this branch changes nothing.
            Integer px = get(objects, 0, Integer.class);
            Integer py = get(objects, 1, Integer.class);
            if(px != null && py != null){
                // The attack becomes a FieldChangerAttack with a null first field and a vertical
                // line of three points centred on (px, py). For example, (2,1) gives (2,1), (2,0)
                // and (2,2).
                attack.setAttack(FieldChangerAttack.class.getName());
                objects.clear();
                objects.add(null);
                objects.add(Arrays.asList(
                        new Point(px, py), new Point(px, py - 1), new Point(px, py + 1)
                ));
            }

        } else if(Objects.equals(attackName, BuildMovePanelAttack.class.getName())) {
            attack.setAttack(MultiWrapperAttack.class.getName());
            // The fields are copied before the clear below, so the wrapper keeps them. The first
            // new field is a MoveWrapperAttack over this wrapper with the arguments 1 and 0. The
            // second is a one-item list holding the same wrapper.
            AttackShellWrapper shellWrapper = new AttackShellWrapper(attackName, new ArrayList<>(objects));
            objects.clear();
            objects.add(new AttackShellWrapper(MoveWrapperAttack.class.getName(), Arrays.asList(shellWrapper, 1, 0)));
            objects.add(Arrays.asList(shellWrapper));

        } else if(Objects.equals(attackName, PanelGrabAttack.class.getName())) {
            // This branch only renames the attack, and the fields pass through unchanged.
            attack.setAttack(AreaGrabAttack.class.getName());

        } else if(Objects.equals(attackName, AreaGrabAttack.class.getName())) {
            attack.setAttack(MultiWrapperAttack.class.getName());
            // The original fields are copied before the clear below, so the wrapper keeps them.
            AttackShellWrapper areaWrapper = new AttackShellWrapper(attackName, new ArrayList<>(objects));
            objects.clear();
            objects.add(areaWrapper);
            // The second field is a one-item list holding a PanelGrabAttack wrapper with no
            // fields.
            objects.add(Arrays.asList(new AttackShellWrapper(PanelGrabAttack.class.getName(), new ArrayList<>())));
        }
    }

    /**
     * An out-of-range index is ignored rather than growing the list.
     */
    private <T> void set(List<Object> objects, int index, T value){
        if(index < objects.size()) {
            objects.set(index, value);
        }
    }

    @Override
    public void modify(VocStyle style, AttackShell attack) {
        // Inflicts are changed in place. Timed ailments last 1.5 times as long, for example a
        // 4-second SPEED lasts 6. HEAL, HP_CHANGER and HEAL_OWNER become 1.5 times as strong,
        // EJECT is tripled, and other types are left alone.
        for (AilmentInflict inflict : attack.getAilments()){
            AilmentType type = inflict.getType();
            if(type == AilmentType.SPEED || type == AilmentType.ELEMENT || type == AilmentType.FREEZE
                    || type == AilmentType.BLINDED || type == AilmentType.BERSERK || type == AilmentType.STUN
                    || type == AilmentType.TIME){
                inflict.setDuration(inflict.getDuration() * 1.5f);
            } else if(type == AilmentType.HEAL || type == AilmentType.HP_CHANGER || type == AilmentType.HEAL_OWNER){
                inflict.setIntensity(inflict.getIntensity() * 1.5f);
            } else if(type == AilmentType.EJECT){
                inflict.setIntensity(inflict.getIntensity() * 3);
            }

        }

        List<Object> fields = attack.getFields();

        // Only zero-power attacks get a rewritten layout. The rewrite works on a copy, so the list
        // the shell held is not mutated, though replaceFields may still rename the attack.
        if(attack.getPower() == 0) {
            fields = new ArrayList<>(attack.getFields());
            replaceFields(attack, fields);
        }

        List<Object> newFields = new ArrayList<>();

        // The wrapper takes the attack name as replaceFields left it, which can differ from the
        // name the attack had on entry.
        newFields.add(new AttackShellWrapper(attack.getAttackName(), fields));
        // This value grows by 0.3 per level from 0.2. Level 1 gives 0.5 and level 2 gives 0.8.
        newFields.add(0.2f + attack.getLevel() * 0.3f);

        Color color = attack.getElement().getPortalColor();
        newFields.add(color);
        newFields.add(new DrawableId(Drawables.b_charging).setColor(color));
        newFields.add(new DrawableId(Drawables.b_charged).setColor(color));

        // The attack is renamed only after the wrapper above has captured the previous name.
        attack.setAttack(ChargeWrapperAttack.class.getName());
        attack.setFields(newFields);
    }

    @Override
    public int calculateCrush(AttackShell attack, int power) {
        // Scales by 1.5 and rounds up, so 5 becomes 8.
        return MathUtils.ceil(power * 1.5f);
    }

    @Override
    public int calculatePower(AttackShell attack, int power) {
        // Uses the same rule as crush, so 10 becomes 15.
        return MathUtils.ceil(power * 1.5f);
    }

    @Override
    public VocElement getElement(AttackShell attack, VocElement element) {
        return ModificationDefaults.getElement(this, attack, element);
    }

}
