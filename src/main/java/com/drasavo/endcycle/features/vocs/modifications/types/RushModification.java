/*
 * Makes an attack move its user by wrapping it in a move wrapper. The wrapper carries the
 * configured offsets, the turn flag, the movement type for each direction and the speed. For a
 * charging attack, the move wrapper replaces the first wrapped attack inside the charge, so the
 * charge stays outermost. Any other shell itself becomes the move wrapper around its old name and
 * fields.
 */
package com.drasavo.endcycle.features.vocs.modifications.types;

import com.drasavo.endcycle.AttackModifier;
import com.drasavo.endcycle.ModificationDefaults;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.screens.battle.attacks.AttackShell;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.AttackShellWrapper;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.ChargeWrapperAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.MoveWrapperAttack;
import com.drasavo.endcycle.screens.battle.entities.attributes.movers.MoveType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
@KeepClass
public class RushModification implements AttackModifier {
    public int xMove;
    public int yMove;
    public boolean turn;
    /**
     * Both directions fall back to animated tile moves when not configured.
     */
    public MoveType forward = MoveType.ANIMATED_TILE;
    public MoveType backward = MoveType.ANIMATED_TILE;
    public float speed;

    @Override
    public int calculateCrush(AttackShell shell, final int knowledgeCrush) {
        return ModificationDefaults.defaultCrush(this, shell, knowledgeCrush);
    }

    @Override
    public int calculatePower(final AttackShell shell, final int knowledgePower) {
        return ModificationDefaults.defaultPower(this, shell, knowledgePower);
    }

    @Override
    public VocElement getElement(AttackShell shell, final VocElement original) {
        return ModificationDefaults.defaultElement(this, shell, original);
    }

    @Override
    public void modify(VocStyle style, AttackShell shell) {
        // Charge fields are scanned in order; the first AttackShellWrapper found is wrapped, and
        // any later ones are left alone.
        if (shell.getAttack().equals(ChargeWrapperAttack.class.getName())) {
            AttackShellWrapper original = null;
            List<Object> fields = new ArrayList<>(shell.getFields());
            int i = 0;
            for (; i < fields.size(); i++) {
                Object obj = fields.get(i);
                if (obj instanceof AttackShellWrapper) {
                    original = (AttackShellWrapper) obj;
                    break;
                }
            }

            // With no wrapped attack among the charge's fields, the shell is left unchanged and no
            // movement is added.
            if (original != null) {
                // This branch passes the same fields, including the true flag and speed, that the
                // other branch appends.
                fields.set(i, new AttackShellWrapper(MoveWrapperAttack.class.getName(),
                        Arrays.asList(
                                original,
                                xMove,
                                yMove,
                                turn,
                                forward,
                                backward,
                                true,
                                speed
                        )));
                shell.setFields(fields);
            }
        } else {
            // The values carry no names, only positions. So the order appended here must match the
            // charge branch's list: original, xMove, yMove, turn, forward, backward, true, speed.
            List<Object> fields = new ArrayList<>();
            AttackShellWrapper original = new AttackShellWrapper(shell.getAttackName(), shell.getFields());
            fields.add(original);

            fields.add(xMove);
            fields.add(yMove);
            fields.add(turn);
            fields.add(forward);
            fields.add(backward);
            fields.add(true);
            fields.add(speed);

            shell.setAttack(MoveWrapperAttack.class.getName());
            shell.setFields(fields);
        }
    }
}
