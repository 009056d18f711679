/*
 * Binds one battle entity to input and to the screen's event stream. init registers the held
 * listeners with the screen and then activates input; dispose undoes both, and addListener
 * registers at once when the entry is already on a screen. triggerButton only records held
 * directions or fires one-shot actions, and the per-frame update turns the held flags into tile
 * steps. setController keeps the entry's and the entity's controller the same.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.input.KeyCodeCategory;
import com.drasavo.endcycle.features.vocs.packs.RolePack;
import com.drasavo.endcycle.screens.battle.entities.attributes.movers.MoveType;

import java.util.ArrayList;
import java.util.List;

/**
 * A player's place in a battle: takes the battle keys of the player's controller (any device when
 * it has none) and plays them on the player's entity. Held directions move it a tile at a time,
 * the attack keys use the vocs of the current role, the role keys change role and the turn key
 * turns it round.
 */
public class BattleEntry extends BaseScreenObject implements InputListener {
    /**
     * Order matters: the index of a key here is the voc slot passed to useVocAt, so
     * BATTLE_ATTACK_1 uses slot 0.
     */
    public static final KeyCode[] ATTACK_KEYS = {KeyCode.BATTLE_ATTACK_1, KeyCode.BATTLE_ATTACK_2,
            KeyCode.BATTLE_ATTACK_3, KeyCode.BATTLE_ATTACK_4};

    public final BattleEntity entity;
    public final VocSelector vocSelector = new VocSelector();
    /**
     * Hear the battle's events while the entry is on screen.
     */
    public final List<EventHandler> listeners = new ArrayList<>();
    /**
     * Null means events from every device are taken; it starts as the entity's controller.
     */
    public Controller controller;
    /**
     * These four flags are set true on press and false on release of the matching move key, and
     * updateMovement reads them each frame.
     */
    public boolean leftPressed;
    public boolean rightPressed;
    public boolean upPressed;
    public boolean downPressed;

    public BattleEntry(BattleEntity entity) {
        this.entity = entity;
        // Starts from the entity's controller, so both agree until setController changes both.
        this.controller = entity.getController();
        vocSelector.setOwner(entity);
        vocSelector.attach(entity);
    }

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        for (EventHandler listener : listeners) {
            screen.addListener(listener);
        }
        // Listeners are registered with the screen before input is activated.
        InputManager.activateListener(this);
    }

    @Override
    public void dispose() {
        InputManager.removeActiveListener(this);
        // A screen is set only once init has run, so an entry that was never initialised has no
        // listeners to take off.
        if (screen != null) {
            for (EventHandler listener : listeners) {
                screen.removeListener(listener);
            }
        }
    }

    public void addListener(EventHandler listener) {
        listeners.add(listener);
        // Goes straight to the screen when the entry is already on one; otherwise init registers
        // it later.
        if (screen != null) {
            screen.addListener(listener);
        }
    }

    @Override
    public boolean triggerButton(InputEvent event) {
        // With a controller set, events from any other device are ignored.
        if (controller != null && event.getController() != controller) {
            return false;
        }
        KeyCode key = event.keyForCategory(KeyCodeCategory.BATTLE);
        // Keys outside the battle category are ignored.
        if (key == null) {
            return false;
        }
        boolean pressed = event.isPressed();
        // Move keys store both press and release, while role, turn and attack keys act on press
        // only. Every path returns false.
        switch (key) {
            case BATTLE_MOVE_LEFT:
                leftPressed = pressed;
                break;
            case BATTLE_MOVE_RIGHT:
                rightPressed = pressed;
                break;
            case BATTLE_MOVE_UP:
                upPressed = pressed;
                break;
            case BATTLE_MOVE_DOWN:
                downPressed = pressed;
                break;
            case BATTLE_ROLE_LEFT:
                if (pressed) {
                    vocSelector.scrollRole(-1);
                }
                break;
            case BATTLE_ROLE_RIGHT:
                if (pressed) {
                    vocSelector.scrollRole(1);
                }
                break;
            case BATTLE_TURN:
                if (pressed) {
                    sendTurnEnd();
                }
                break;
            default:
                // Not a move, role or turn key: the key's position in ATTACK_KEYS picks the voc
                // slot, so BATTLE_ATTACK_3 uses slot 2.
                for (int i = 0; i < ATTACK_KEYS.length; i++) {
                    if (key == ATTACK_KEYS[i] && pressed) {
                        vocSelector.useVocAt(i, key);
                    }
                }
                return false;
        }
        return false;
    }

    /**
     * Turns the entity round.
     */
    public void sendTurnEnd() {
        entity.setFlipped(!entity.isFlipped());
    }

    /**
     * Starts a step to the next tile in the held direction when the entity stands still and may
     * move there.
     */
    public void updateMovement() {
        // Opposite keys cancel out: holding left and right together gives dx 0.
        int dx = (rightPressed ? 1 : 0) - (leftPressed ? 1 : 0);
        int dy = (upPressed ? 1 : 0) - (downPressed ? 1 : 0);
        // No step is taken when nothing is held, a move is still running, the entity is not
        // selectable or its movement is locked.
        if ((dx == 0 && dy == 0) || entity.getCurrentMove() != null || !entity.isSelectable(false)
                || entity.isMoveLocked()) {
            return;
        }
        // Rows count downwards on screen, so up is one row less.
        int x = entity.getGridX() + dx;
        int y = entity.getGridY() - dy;
        // At (2, 1), holding right and up targets (3, 0), so two held keys give a diagonal step. A
        // refused tile starts nothing, and the next frame tries again while the keys stay held.
        if (entity.canPlaceAt(x, y)) {
            entity.startMove(MoveType.PLAYER, x, y, 0);
        }
    }

    @Override
    public void update(float delta) {
        // delta is not used.
        update();
    }

    /**
     * Once a frame: moves the entity and retries a voc waiting to be used.
     */
    public void update() {
        // A dead entity neither moves nor has its selection cleared.
        if (entity.isAlive()) {
            updateMovement();
            vocSelector.clearSelection();
        }
    }

    /**
     * Shakes the player's device.
     */
    public void shake(float intensity, float duration) {
        Events.vibrate(intensity, duration);
    }

    public BattleEntity getEntity() {
        return entity;
    }

    /**
     * Marks the entity while the slot waits for a controller (ControllerSelectScreen draws it):
     * the cursor icon over its head.
     */
    public final ScreenElement marker = new ScreenElement() {
        public Drawable icon;

        @Override
        public void draw(DrawBatch batch, float x, float y) {
            // The icon is fetched on the first draw and then reused.
            if (icon == null) {
                icon = Drawables.Cursor.get();
            }
            LockOnTracker camera = getBattle().getCamera2();
            // Drawn at the entity's position, shifted by the battle camera, 4 units above the top
            // of the entity.
            icon.draw(batch, x + entity.getPosX() + camera.getOffsetX(),
                    y + entity.getPosY() + camera.getOffsetY() + entity.getHeight() + 4, 0, -1);
        }

        @Override
        public byte getLayer() {
            // Shares the entry's layer.
            return BattleEntry.this.getLayer();
        }

        @Override
        public void update(float delta) {
        }
    };

    public ScreenElement getMarker() {
        return marker;
    }

    public BattleScreen getBattle() {
        return entity.getBattle();
    }

    public VocSelector getVocSelector() {
        return vocSelector;
    }

    /**
     * The vocs of the current role.
     */
    public RolePack getData() {
        return vocSelector.getCurrentRolePack();
    }

    public Controller getController() {
        return controller;
    }

    public void setController(Controller controller) {
        this.controller = controller;
        // Keeps the entity's controller in step with the entry's.
        entity.setController(controller);
    }

    public boolean isLeftPressed() {
        return leftPressed;
    }

    public boolean isRightPressed() {
        return rightPressed;
    }

    public boolean isUpPressed() {
        return upPressed;
    }

    public boolean isDownPressed() {
        return downPressed;
    }

    @Override
    public byte getLayer() {
        // Fixed layer, which the marker also uses.
        return 12;
    }
}
