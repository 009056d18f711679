package com.drasavo.endcycle.screens.battle.attacks.data.wrappers;

import com.drasavo.endcycle.AttackRegistry;
import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.EmptyMarker;
import com.drasavo.endcycle.HitProperty;
import com.drasavo.endcycle.ReflectionUtils;
import com.drasavo.endcycle.SkillType;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.screens.battle.attacks.TargetType;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;

import java.util.ArrayList;
import java.util.List;

/**
 * A wrapper object that describes an attack by name, with overrides for its properties and
 * additional fields.
 * Any null / unset (-1) data is borrowed from the attack creating it.
 * If the gauge is not to be consumed the created attack consumes nothing.
 */
public class AttackShellWrapper {
    /**
     * The attack's normal power.
     */
    public int power = -1;
    /**
     * The attack's crush power.
     */
    public int crushPower = -1;
    /**
     * The element of the inflicted attack.
     */
    public VocElement element;
    /**
     * If it should override the current ailments set on the attack.
     */
    public boolean overrideAilments;
    /**
     * All ailments in the new attack.
     */
    public List<AilmentInflict> ailments = new ArrayList<>();
    /**
     * The new target type.
     */
    public TargetType target;

    /**
     * The marker that will be used when casting the new attack.
     */
    public EmptyMarker castAnimation;
    /**
     * The marker that will be used when this attack runs.
     */
    public EmptyMarker attackAnimation;

    /**
     * The name of the attack to create.
     */
    public String attackName;
    /**
     * The additional properties the attack may have set.
     */
    public List<Object> fields = new ArrayList<>();

    /**
     * Copies this instance to a new identical object.
     *
     * @return A new copy of this wrapper object.
     */
    public AttackShellWrapper copy() {
        // Re-create all ailments.
        List<AilmentInflict> ailments = new ArrayList<>();
        for (AilmentInflict i : this.ailments) {
            // Each ailment is rebuilt from type, intensity and duration, so changing one copy does
            // not affect the other.
            ailments.add(new AilmentInflict(i.getType(), i.getIntensity(), i.getDuration()));
        }
        // Copy fields.
        List<Object> fields = new ArrayList<>(this.fields);
        // Create the wrapper instance.
        return new AttackShellWrapper(power, crushPower, element, overrideAilments, ailments, target, castAnimation, attackAnimation, attackName, fields);
    }


    /**
     * Used by equals in both directions so a subclass can refuse equality and keep the relation
     * symmetric.
     */
    public boolean canEqual(final Object other) {
        return other instanceof AttackShellWrapper;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AttackShellWrapper)) {
            return false;
        }
        final AttackShellWrapper other = (AttackShellWrapper) o;
        // The other object checks this one too; both sides must accept for equality.
        if (!other.canEqual(this)) {
            return false;
        }
        if (getPower() != other.getPower()) {
            return false;
        }
        if (getCrushPower() != other.getCrushPower()) {
            return false;
        }
        final Object this$element = getElement();
        final Object other$element = other.getElement();
        if (this$element == null ? other$element != null : !this$element.equals(other$element)) {
            return false;
        }
        if (isOverrideAilments() != other.isOverrideAilments()) {
            return false;
        }
        final Object this$ailments = getAilments();
        final Object other$ailments = other.getAilments();
        // List equality depends on order and on how AilmentInflict defines equals.
        if (this$ailments == null ? other$ailments != null : !this$ailments.equals(other$ailments)) {
            return false;
        }
        final Object this$target = getTarget();
        final Object other$target = other.getTarget();
        if (this$target == null ? other$target != null : !this$target.equals(other$target)) {
            return false;
        }
        final Object this$castAnimation = getCastAnimation();
        final Object other$castAnimation = other.getCastAnimation();
        if (this$castAnimation == null ? other$castAnimation != null : !this$castAnimation.equals(other$castAnimation)) {
            return false;
        }
        final Object this$attackAnimation = getAttackAnimation();
        final Object other$attackAnimation = other.getAttackAnimation();
        if (this$attackAnimation == null ? other$attackAnimation != null : !this$attackAnimation.equals(other$attackAnimation)) {
            return false;
        }
        final Object this$attackName = getAttackName();
        final Object other$attackName = other.getAttackName();
        if (this$attackName == null ? other$attackName != null : !this$attackName.equals(other$attackName)) {
            return false;
        }
        final Object this$fields = getFields();
        final Object other$fields = other.getFields();
        if (this$fields == null ? other$fields != null : !this$fields.equals(other$fields)) {
            return false;
        }
        return true;
    }

    /**
     * Creates an actual usable BattleAttack instance from the set properties.
     * Will return null if no attack exists with the given attack name.
     *
     * @param borrow   The current BattleAttack instance to borrow properties from, such as any unconfigured things.
     * @param consumed If the gauge consumption of the borrowed attack is kept.
     * @return A set configured battle attack version of this shell wrapper.
     */
    public BattleAttack get(BattleAttack borrow, boolean consumed) {
        // Locate attack from name.
        BattleAttack attack = AttackRegistry.createAttack(attackName);
        // If we couldn't find it return null.
        if (attack == null) {
            // The same name makes isValid() false, so callers can check isValid() first.
            return null;
        }

        // Apply all fields.
        ReflectionUtils.applyFieldValues(attack, fields);

        // Borrow the remaining properties.
        attack.setLevel(borrow.getLevel());
        // When consumed is false the new attack costs no gauge.
        attack.setGaugeConsume(consumed ? borrow.getGaugeConsume() : 0);
        attack.setGaugeIndex(borrow.getGaugeIndex());
        attack.setTargetType(this.target == null ? borrow.getTargetType() : this.target);
        attack.setSingleTarget(borrow.isSingleTarget());
        attack.setParty(borrow.getParty());
        attack.setInterruptable(borrow.isInterruptable());
        attack.setKeyCode(borrow.getKeyCode());
        attack.setCastAnimation(this.castAnimation == null ? borrow.getCastAnimation() : this.castAnimation);
        attack.setAttackAnimation(this.attackAnimation == null ? borrow.getAttackAnimation() : this.attackAnimation);
        // Copy the hit property and apply the overrides.
        HitProperty property = borrow.getHitProperty().copy();
        // -1 means unset, so a real override of -1 cannot be expressed.
        property.setDamage(power == -1 ? property.getDamage() : power);
        property.setCrushPower(crushPower == -1 ? property.getCrushPower() : crushPower);
        property.setElement(element == null ? property.getElement() : element);
        // Copy added.
        ArrayList<AilmentInflict> inflicts = new ArrayList<>(this.ailments);
        // Unless we should overwrite, copy old.
        if (!overrideAilments) {
            // Not override, add.
            inflicts.addAll(property.getAilments());
        }
        // Add ailments to hit property.
        property.setAilments(inflicts);
        // Set the new property.
        attack.setHitProperty(property);
        // Return this new attack.
        return attack;
    }

    /**
     * @return All ailments set on the wrapper to inflict.
     */
    public List<AilmentInflict> getAilments() {
        return ailments;
    }

    /**
     * @return The attack animation that will be used when executing this attack if any.
     */
    public EmptyMarker getAttackAnimation() {
        return attackAnimation;
    }

    /**
     * @return The class of the attack that should be instantiated.
     */
    public Class<?> getAttackClass() {
        SkillType smt = AttackRegistry.findType(attackName);
        // Null when no attack has this name.
        return smt == null ? null : smt.getSkillClass();
    }

    /**
     * @return The attack name used to instantiate the right attack.
     */
    public String getAttackName() {
        return attackName;
    }

    /**
     * @return The casting animation that will be used when executing this attack if any.
     */
    public EmptyMarker getCastAnimation() {
        return castAnimation;
    }

    /**
     * @return The crush power set on this wrapper.
     */
    public int getCrushPower() {
        return crushPower;
    }

    /**
     * @return The element of the inflicted attack.
     */
    public VocElement getElement() {
        return element;
    }

    /**
     * @return A list of all fields linked on the attack.
     */
    public List<Object> getFields() {
        return fields;
    }

    /**
     * @return The set power that will be on the attack.
     */
    public int getPower() {
        return power;
    }

    /**
     * @return The target of the attack, if any.
     */
    public TargetType getTarget() {
        return target;
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: it uses the same fields, and the fixed constants stand for
        // null and for the boolean.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + getPower();
        result = result * PRIME + getCrushPower();
        final Object $element = getElement();
        result = result * PRIME + ($element == null ? 43 : $element.hashCode());
        result = result * PRIME + (isOverrideAilments() ? 79 : 97);
        final Object $ailments = getAilments();
        result = result * PRIME + ($ailments == null ? 43 : $ailments.hashCode());
        final Object $target = getTarget();
        result = result * PRIME + ($target == null ? 43 : $target.hashCode());
        final Object $castAnimation = getCastAnimation();
        result = result * PRIME + ($castAnimation == null ? 43 : $castAnimation.hashCode());
        final Object $attackAnimation = getAttackAnimation();
        result = result * PRIME + ($attackAnimation == null ? 43 : $attackAnimation.hashCode());
        final Object $attackName = getAttackName();
        result = result * PRIME + ($attackName == null ? 43 : $attackName.hashCode());
        final Object $fields = getFields();
        result = result * PRIME + ($fields == null ? 43 : $fields.hashCode());
        return result;
    }

    /**
     * @return If the current set ailments should be overridden or not.
     */
    public boolean isOverrideAilments() {
        return overrideAilments;
    }

    /**
     * @return TRUE if an attack with the set name exists.
     */
    public boolean isValid() {
        // A registry lookup by name; a null or unknown name returns false.
        return AttackRegistry.findType(attackName) != null;
    }

    /**
     * @param ailments All ailments set on the wrapper to inflict.
     */
    public void setAilments(List<AilmentInflict> ailments) {
        // Stored as given, not copied; changing the list afterward changes this wrapper.
        this.ailments = ailments;
    }

    /**
     * @param attackAnimation The attack animation that will be used when executing this attack if any.
     */
    public void setAttackAnimation(EmptyMarker attackAnimation) {
        this.attackAnimation = attackAnimation;
    }

    /**
     * @param attackName The attack name used to instantiate the right attack.
     */
    public void setAttackName(String attackName) {
        this.attackName = attackName;
    }

    /**
     * @param castAnimation The casting animation that will be used when executing this attack if any.
     */
    public void setCastAnimation(EmptyMarker castAnimation) {
        this.castAnimation = castAnimation;
    }

    /**
     * @param crushPower The crush power set on this wrapper.
     */
    public void setCrushPower(int crushPower) {
        this.crushPower = crushPower;
    }

    /**
     * @param element The element of the inflicted attack.
     */
    public void setElement(VocElement element) {
        this.element = element;
    }

    /**
     * @param fields A list of all fields linked on the attack.
     */
    public void setFields(List<Object> fields) {
        this.fields = fields;
    }

    /**
     * @param overrideAilments If the current set ailments should be overridden or not.
     */
    public void setOverrideAilments(boolean overrideAilments) {
        this.overrideAilments = overrideAilments;
    }

    /**
     * @param power The set power that will be on the attack.
     */
    public void setPower(int power) {
        this.power = power;
    }

    /**
     * @param target The target of the attack, if any.
     */
    public void setTarget(TargetType target) {
        this.target = target;
    }

    @Override
    public String toString() {
        return "AttackShellWrapper(power=" + getPower() + ", crushPower=" + getCrushPower() + ", element=" + getElement() + ", overrideAilments=" + isOverrideAilments() + ", ailments=" + getAilments() + ", target=" + getTarget() + ", castAnimation=" + getCastAnimation() + ", attackAnimation=" + getAttackAnimation() + ", attackName=" + getAttackName() + ", fields=" + getFields() + ")";
    }

    public AttackShellWrapper() {
    }

    public AttackShellWrapper(int power, int crushPower, VocElement element, boolean overrideAilments, List<AilmentInflict> ailments, TargetType target, EmptyMarker castAnimation, EmptyMarker attackAnimation, String attackName, List<Object> fields) {
        this.power = power;
        this.crushPower = crushPower;
        this.element = element;
        this.overrideAilments = overrideAilments;
        // Lists are kept by reference; copy() builds new lists before calling here.
        this.ailments = ailments;
        this.target = target;
        this.castAnimation = castAnimation;
        this.attackAnimation = attackAnimation;
        this.attackName = attackName;
        this.fields = fields;
    }

    public AttackShellWrapper(String attackName, List<Object> fields) {
        // The other settings keep their defaults: -1 for powers, so they are borrowed, an empty
        // ailment list, and override off.
        this.attackName = attackName;
        this.fields = fields;
    }
}
