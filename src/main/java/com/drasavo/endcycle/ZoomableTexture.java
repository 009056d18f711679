/*
 * Shows a texture scaled to fit the screen and lets the user pan and zoom it with held menu keys,
 * the mouse wheel and touch drags. Cancel or a plain tap requests exit. Button presses set
 * per-axis velocity fields, and update(time) turns them into changes of the zoom and offset
 * values. Touch drags write the offsets directly from the values saved at touch-down. init clears
 * the exit flag and registers for input, dispose unregisters, and remove() reports the flag.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.graphics.Texture;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.messages.KeyMessages;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * Display a texture that can be moved around and zoomed on.
 */
public class ZoomableTexture implements ScreenElement, InputListener, DragTracker.DragListener {
    public final DragTracker touchHandler;
    public boolean exitRequested;

    public final Texture texture;

    public float touchStartX;
    public float touchStartY;

    /**
     * Set to 1 in the constructor. Later changes come from update and wheel scrolling through
     * setVal.
     */
    public final BoundedFloat zoom = new BoundedFloat(0.5F, 3, 3);
    public final BoundedFloat offsetX = new BoundedFloat();
    public final BoundedFloat offsetY = new BoundedFloat();

    public float zoomVelocity;
    public float panXVelocity;
    public float panYVelocity;

    public ZoomableTexture(Texture texture) {
        this.touchHandler = new DragTracker(this);
        this.texture = texture;
        this.zoom.setVal(1);

        // Offset bounds come from half the texture size. For example, a 400-pixel-wide texture
        // passes -200, 600, 200 and 200 to offsetX.
        float padW = texture.getWidth() * 0.5F;
        float padH = texture.getHeight() * 0.5F;
        offsetX.setFields(-padW, texture.getWidth() + padW, padW, padW);
        offsetY.setFields(-padH, texture.getHeight() + padH, padH, padH);
    }

    /**
     * The largest scale that fits the texture inside the screen less 24 units, keeping its aspect.
     * Example: on a 1280 by 720 screen an 800 by 400 texture gets 696 / 400 = 1.74 from the
     * height, but 800 × 1.74 = 1392 exceeds 1256, so the width gives 1256 / 800 = 1.57.
     */
    public final float getFitScale() {
        final float localW = ScreenUtils.getWidth() - 24;
        final float localH = ScreenUtils.getHeight() - 24;
        float scale = localH / texture.getHeight();
        if(texture.getWidth() * scale > localW) {
            scale = localW / texture.getWidth();
        }
        return scale;
    }

    @Override
    public boolean addButtonTips(ButtonTips buttonTips) {
        buttonTips.add(KeyCode.MENU_LEFT, KeyMessages.Keys_Battle_MoveLeft);
        buttonTips.add(KeyCode.MENU_RIGHT, KeyMessages.Keys_Battle_MoveRight);
        buttonTips.add(KeyCode.MENU_UP, KeyMessages.Keys_Battle_MoveUp);
        buttonTips.add(KeyCode.MENU_DOWN, KeyMessages.Keys_Battle_MoveDown);
        buttonTips.add(KeyCode.MENU_SWITCH_RIGHT, KeyMessages.Tips_ZoomIn);
        buttonTips.add(KeyCode.MENU_SWITCH_LEFT, KeyMessages.Tips_ZoomOut);
        buttonTips.add(KeyCode.MENU_CANCEL, KeyMessages.Tips_Exit);
        return true;
    }

    @Override
    public void onDown(float localX, float localY) {
        RectDrawing.drawPoint(this, localX, localY);
    }

    @Override
    public void onRelease(float x, float y, float localX, float localY) {
        RectDrawing.drawRect(this, x, y, localX, localY);
    }

    @Override
    public void onDrag(float dragStartX, float dragStartY) {
        float scale = getFitScale();
        // New offsets are the values saved at touch-down plus the drag distance divided by the fit
        // scale, so the offsets stay in texture pixels.
        offsetX.setVal(touchStartX + dragStartX / scale);
        offsetY.setVal(touchStartY + dragStartY / scale);
    }

    @Override
    public void dispose() {
        InputManager.removeActiveListener(this);
    }

    @Override
    public void draw(DrawBatch batch, float x, float y) {
        if(texture != null) {
            batch.setAlpha(0.6F);

            float scale = getFitScale();
            // Centers the fit-scaled texture on the screen and then shifts it by the offsets
            // converted to screen units. Zoom is applied after this, to the drawn scale only.
            float fx = x + (ScreenUtils.getWidth() - texture.getWidth() * scale) * 0.5F + (offsetX.getVal() * scale);
            float fy = y + (ScreenUtils.getHeight() - texture.getHeight() * scale) * 0.5F + (offsetY.getVal() * scale);
            scale *= zoom.getVal();

            FontDraw.lookup(batch).position(fx, fy).align(0).scale(scale).draw(texture);
        }
    }

    @Override
    public void hide(BaseScreen baseScreen) {
        NotificationHooks.hide(this, baseScreen);
    }

    @Override
    public void init(BaseScreen baseScreen) {
        // Resets the flag so that remove() reports false until a cancel or a tap sets it again.
        exitRequested = false;
        InputManager.activateListener(this);
    }

    @Override
    public byte getLayer() {
        return 15;
    }

    @Override
    public boolean remove() {
        return exitRequested;
    }

    @Override
    public boolean triggerButton(InputEvent event) {
        // Each axis follows one rule: pressing sets its velocity to +1 or -1, and releasing clears
        // it only if it still points that way. Letting go of one key while the opposite one is
        // held therefore keeps the newer direction.
        if(event.matchesKey(KeyCode.MENU_SWITCH_LEFT)) {
            if(event.isPressed()) {
                zoomVelocity = -1;
            } else if(zoomVelocity < 0) {
                zoomVelocity = 0;
            }
        } else if(event.matchesKey(KeyCode.MENU_SWITCH_RIGHT)) {
            if(event.isPressed())
                zoomVelocity = 1;
            else if(zoomVelocity > 0)
                zoomVelocity = 0;
        }

        if(event.matchesKey(KeyCode.MENU_RIGHT)) {
            if(event.isPressed())
                panXVelocity = 1;
            else if(panXVelocity > 0)
                panXVelocity = 0;
        } else if(event.matchesKey(KeyCode.MENU_LEFT)) {
            if(event.isPressed())
                panXVelocity = -1;
            else if(panXVelocity < 0)
                panXVelocity = 0;
        }

        if(event.matchesKey(KeyCode.MENU_UP)) {
            if(event.isPressed())
                panYVelocity = 1;
            else if(panYVelocity > 0)
                panYVelocity = 0;
        } else if(event.matchesKey(KeyCode.MENU_DOWN)) {
            if(event.isPressed())
                panYVelocity = -1;
            else if(panYVelocity < 0)
                panYVelocity = 0;
        }

        // Cancel only sets the flag, which remove() reports.
        if(event.isPressed() && event.matchesKey(KeyCode.MENU_CANCEL)) {
            exitRequested = true;
        }

        // Every button event is reported as handled, including keys not matched above.
        return true;
    }

    @Override
    public boolean triggerTouch(TouchEvent event) {
        if(event.isScrolled()) {
            // Each scroll step of +1 lowers the zoom by 0.25, and scrolling the other way raises
            // it.
            zoom.setVal(zoom.getVal() + event.y * -0.25F);
        } else if(event.isDown()) {
            touchHandler.onTouchDown(event);
            // Saves the current offsets as the base that onDrag adds the drag distance to.
            touchStartX = offsetX.getVal();
            touchStartY = offsetY.getVal();
        } else if(event.isUp()) {
            if(touchHandler.onTouchUp(event)) {
                // A release that ends without a drag counts as a tap and requests exit.
                if(!touchHandler.isDragging()) {
                    exitRequested = true;
                }
            }
        } else {
            // Any other touch event goes to the tracker as drag movement.
            touchHandler.onTouchDragged(event);
        }

        return true;
    }

    @Override
    public void update(float time) {
        // Each value moves by its own speed times the held direction times the elapsed time.
        // Example: speed 3, velocity 1 and 0.5 seconds add 1.5.
        zoom.setVal(zoom.getVal() + zoom.getSpeed() * zoomVelocity * time);
        offsetX.setVal(offsetX.getVal() + offsetX.getSpeed() * panXVelocity * time);
        offsetY.setVal(offsetY.getVal() + offsetY.getSpeed() * panYVelocity * time);
    }

    @Override
    public void controllerConnected(Controller controller) {
        NullInputHandler.onControllerAdded(this, controller);
    }

    @Override
    public boolean handlesKeycode(int amount) {
        return NullInputHandler.consumesKeyTyped(this, amount);
    }

    @Override
    public void controllerDisconnected(Controller controller) {
        NullInputHandler.onControllerRemoved(this, controller);
    }

    @Override
    public float getComparisonKey() {
        return NotificationHooks.getComparisonKey(this);
    }

    @Override
    public String getName() {
        return NotificationHooks.getName(this);
    }

    @Override
    public boolean isHidden() {
        return NotificationHooks.isHidden(this);
    }

    @Override
    public boolean keyDown(int keycode) {
        return NullInputHandler.consumesKey(this, keycode);
    }

    @Override
    public boolean keyUp(int keycode) {
        return NullInputHandler.consumesKeyUp(this, keycode);
    }

    @Override
    public boolean priority() {
        return NullInputHandler.allowsInput(this);
    }

    @Override
    public void resize(Input.Orientation orientation, int width, int height) {
        NotificationHooks.resize(this, orientation, width, height);
    }

    @Override
    public void show(BaseScreen baseScreen) {
        NotificationHooks.show(this, baseScreen);
    }
}
