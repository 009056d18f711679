/*
 * Builds one of four move panels, choosing the direction from a push ailment, from a key press, or
 * at random. start() leaves the build unstarted by overriding startBuilding() as empty. select()
 * maps the direction to a panel type, flipping it under the INVERT shader, and starts the parent's
 * build. Until a direction is chosen, update() freezes the parent's timers, and finish() marks the
 * choice as made so that late input is ignored.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.field;

import com.drasavo.endcycle.InputEvent;
import com.drasavo.endcycle.RandomUtils;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.objects.Direction;
import com.drasavo.endcycle.engine.shaders.ShaderType;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentType;
import com.drasavo.endcycle.screens.battle.field.PanelType;

public class BuildMovePanelAttack extends BuildPanelAttack {

    public transient boolean selected;

    public BuildMovePanelAttack() {
        setLocksControls(true);
    }

    @Override
    public void finish() {
        // Marking selected after finishing keeps late key presses from starting a build.
        super.finish();
        selected = true;
    }

    public void select(Direction dir) {
        if (!selected) {
            // Under the INVERT shader the chosen direction is flipped before it is mapped to a
            // panel.
            if (getHitProperty().getShader() == ShaderType.INVERT) {
                dir = dir.invert();
            }
            switch (dir) {
                case UP:
                    setBuilding(PanelType.MOVE_UP);
                    break;
                case DOWN:
                    setBuilding(PanelType.MOVE_DOWN);
                    break;
                case LEFT:
                    setBuilding(PanelType.MOVE_LEFT);
                    break;
                case RIGHT:
                    setBuilding(PanelType.MOVE_RIGHT);
                    break;
                // Any other direction builds a NORMAL panel.
                default:
                    setBuilding(PanelType.NORMAL);
                    break;
            }
            // Calls the parent's build start directly, since this class's own startBuilding does
            // nothing.
            super.startBuilding();
            selected = true;
        }
    }

    @Override
    public void start() {
        // super.start() reaches the empty startBuilding override, so no build begins until a
        // direction is selected.
        super.start();
        selected = false;
        // The first PUSH or PUSH_VERTICAL ailment with nonzero intensity picks the direction;
        // horizontal push is scaled by getTurn(), so intensity 2 with turn -1 gives -2 and LEFT,
        // while positive vertical push means DOWN.
        for (AilmentInflict ailment : getHitProperty().getAilments()) {
            if (ailment.getType() == AilmentType.PUSH) {
                float i = ailment.getIntensity() * getTurn();
                if (i > 0) {
                    select(Direction.RIGHT);
                    break;
                } else if (i < 0) {
                    select(Direction.LEFT);
                    break;
                }
            } else if (ailment.getType() == AilmentType.PUSH_VERTICAL) {
                float i = ailment.getIntensity();
                if (i > 0) {
                    select(Direction.DOWN);
                    break;
                } else if (i < 0) {
                    select(Direction.UP);
                    break;
                }
            }
        }
        // With no push and no key code a random direction is built; with a key code the attack
        // waits for triggerButton.
        if (!selected && getKeyCode() == null) {
            select(RandomUtils.pick(Direction.LEFT, Direction.UP, Direction.DOWN, Direction.RIGHT));
        }
    }

    @Override
    public boolean triggerButton(InputEvent event) {
        // Only the first direction press is taken; after that, input falls through to the parent.
        if (acceptsInput(event) && event.isPressed() && !selected) {
            if (event.matchesKey(KeyCode.BATTLE_MOVE_UP)) {
                select(Direction.UP);
                return true;
            }

            if (event.matchesKey(KeyCode.BATTLE_MOVE_DOWN)) {
                select(Direction.DOWN);
                return true;
            }

            if (event.matchesKey(KeyCode.BATTLE_MOVE_LEFT)) {
                select(Direction.LEFT);
                return true;
            }

            if (event.matchesKey(KeyCode.BATTLE_MOVE_RIGHT)) {
                select(Direction.RIGHT);
                return true;
            }
        }
        return super.triggerButton(event);
    }

    /**
     * Empty so start() cannot begin a build before a direction is chosen; select calls the parent
     * version.
     */
    @Override
    public void startBuilding() {

    }

    @Override
    public void update(float tick) {
        // Build timers and duration stay frozen while waiting for a direction.
        if (selected) {
            super.update(tick);
        }
    }
}
