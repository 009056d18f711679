/*
 * Horizontal slider element holding a float value between minValue and maxValue. It draws a
 * three-part track, places the thumb with valueToX, and can label the thumb with the value text.
 * engage registers the slider as the active input listener. With a positive stepSize, left and
 * right presses step by that size; otherwise update scrolls continuously while one arrow is held.
 * Touches drag the thumb through xToValue. Every change passes through applyValue, which snaps,
 * clamps, fires CHANGED_VALUE and reports to the listener. A persistent slider engages on focus
 * and disengages on focus loss instead of on select or cancel.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.input.InputType;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.screens.menus.elements.MenuElementAction;

public class MenuSlider extends MenuElement implements InputListener {

    /**
     * Index 0 is drawn at the left end, index 1 is stretched across the middle, and index 2 is
     * drawn at the right end.
     */
    public final Drawable[] trackDrawables;

    public final Drawable thumb;

    public final ThumbAnimator thumbAnimation;

    /**
     * Value units per unit of delta in continuous mode. For example, a delta of 0.5 moves the
     * value by 75.
     */
    public float scrollSpeed;

    public boolean showValue;

    public boolean engaged;

    public boolean persistent;

    /**
     * A positive value enables snapping and discrete arrow steps. Zero or less means continuous
     * scrolling in update.
     */
    public float stepSize;

    public float value;

    /**
     * valueToX and xToValue divide by maxValue - minValue, so the two bounds must differ before
     * the slider is drawn or touched.
     */
    public float minValue;

    public float maxValue;

    public ProgressListener listener;

    public boolean dragging;

    public MenuSlider() {
        trackDrawables = DrawableSets.sliderFrames();
        thumb = Drawables.Scroller_Y.get();
        thumbAnimation = new ThumbAnimator(this);
        scrollSpeed = 150;
        showValue = true;
        value = 0.5f;
    }

    public float getValue() {
        return value;
    }

    public String getValueText() {
        // A step of exactly 1 shows the value truncated to an int, so 3.0 gives "3". Any other
        // step uses two decimals in the default locale, so 0.5 gives "0.50".
        return stepSize == 1 ? Integer.toString((int) value) : String.format("%.2f", value);
    }

    public boolean isShowValue() {
        return showValue;
    }

    public boolean isEngaged() {
        return engaged;
    }

    public void engage() {
        // engage reports onFinished to the listener, and disengage reports onFailed. Both update
        // the InputManager registration, so the two calls are meant to be paired.
        engaged = true;
        if (listener != null) {
            listener.onFinished();
        }
        InputManager.activateListener(this);
    }

    public void disengage() {
        engaged = false;
        if (listener != null) {
            listener.onFailed();
        }
        InputManager.removeActiveListener(this);
    }

    public MenuSlider setListener(ProgressListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public MenuElement setFocused(boolean focused) {
        // For a persistent slider, focus drives engagement. Gaining focus engages only while the
        // slider is showing, and losing focus always disengages.
        if (persistent) {
            if (focused) {
                if (isShowing()) {
                    engage();
                }
            } else {
                disengage();
            }
        }
        super.setFocused(focused);
        return this;
    }

    @Override
    public void draw(DrawBatch barch, float tx, float ty) {
        thumbAnimation.begin(barch, tx, ty);
        tx += computeX();
        // The track is drawn centred on the element's vertical middle.
        ty += computeY() + getHeight() * 0.5f;
        var color = isEnabled() ? Colors.NORMAL : Colors.DIMMED;
        var params = FontDraw.lookup(barch).setPosition(tx, ty).setRange(-1, 0).setTint(color);
        params.draw(trackDrawables[0]);
        // The middle piece starts 3 units in from the left and is scaled by (width - 6) / 3. For
        // example, a width of 66 gives a scale of 20.
        params.setScaleX((getWidth() - 6) / 3).setX(tx + 3).draw(trackDrawables[1]);
        params.setScaleX(1).setX(tx + getWidth()).setIndex(1).draw(trackDrawables[2]);
        var thumbX = tx + valueToX(value);
        // The thumb is tinted as selected only while the slider is engaged.
        params.setX(thumbX).setIndexAndLength(0).setTint(isEngaged() ? Colors.SELECTED : Colors.DIMMED).draw(thumb);
        if (isShowValue()) {
            FontDraw.lookup(barch).setPosition(thumbX, ty).setIndexAndLength(0).setFont(Fonts.FONT_WHITED).draw(getValueText());
        }
        thumbAnimation.end(barch);
    }

    public MenuSlider setPersistent(boolean persistent) {
        this.persistent = persistent;
        return this;
    }

    public MenuSlider setShowValue(boolean showValue) {
        this.showValue = showValue;
        return this;
    }

    public MenuSlider setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    @Override
    public boolean activate() {
        // Activation always engages, fires SELECTED and reports the input as handled.
        engage();
        fireAction(MenuElementAction.MenuElementActionType.SELECTED);
        return true;
    }

    public MenuSlider setMinValue(float minValue) {
        this.minValue = minValue;
        return this;
    }

    @Override
    public void hide(BaseScreen parent) {
        super.hide(parent);
        thumbAnimation.stop();
    }

    public MenuSlider setStepSize(float stepSize) {
        this.stepSize = stepSize;
        return this;
    }

    @Override
    public boolean isHidden() {
        // The slider also counts as hidden while the thumb animator reports not visible.
        return super.isHidden() || !thumbAnimation.isVisible();
    }

    public MenuSlider setValue(float value) {
        this.value = value;
        return this;
    }

    public float valueToX(float val) {
        // The usable width leaves room for half the thumb plus 1 unit at each end. For example, a
        // width of 100 and a thumb of 10 give totalWidth 88 and offset 6, so a value of 0.5 in the
        // range 0 to 1 maps to 6 + 44 = 50.
        var totalWidth = getWidth() - 2 - thumb.getWidth();
        var offset = thumb.getWidth() * 0.5f + 1;
        final var min = minValue;
        final var max = maxValue;
        return offset + (val - min) / (max - min) * totalWidth;
    }

    public float xToValue(float x) {
        var totalWidth = getWidth() - 2 - thumb.getWidth();
        var offset = thumb.getWidth() * 0.5f + 1;
        var min = minValue;
        var max = maxValue;
        // This is the inverse of valueToX, clamped to the range. With the same numbers, x=50 gives
        // 0.5, and x=0 gives -0.068, which clamps to 0.
        return MathUtils.clamp((x - offset) / totalWidth * (max - min) + min, min, max);
    }

    @Override
    public void show(BaseScreen parent) {
        super.show(parent);
        thumbAnimation.show();
    }

    @Override
    public boolean triggerButton(InputEvent event) {
        var step = 0f;
        if (event.isPressed()) {
            // Any key press ends a touch drag.
            dragging = false;
            step = stepSize;
            // The negated test also turns a NaN step into 0. With no step, left and right still
            // call applyValue with the unchanged value, which fires CHANGED_VALUE.
            if (!(step > 0)) {
                step = 0;
            }
            if (event.matchesKey(KeyCode.MENU_LEFT)) {
                applyValue(value - step);
                return true;
            } else if (event.matchesKey(KeyCode.MENU_RIGHT)) {
                applyValue(value + step);
                return true;
            } else if (event.matchesKey(KeyCode.MENU_CANCEL) || event.matchesKey(KeyCode.MENU_SELECT)) {
                // Select and cancel disengage only a non-persistent slider. A persistent one is
                // left when it loses focus.
                if (!persistent) {
                    disengage();
                }
            }
        }
        // Arrow keys always return true. Other keys return true only when the slider is not
        // persistent.
        return !persistent;
    }

    @Override
    public boolean triggerTouch(TouchEvent event) {
        if (event.type == InputType.RELEASED) {
            // A persistent slider only ends the drag on release and stays engaged. A
            // non-persistent slider disengages on release.
            if (persistent) {
                dragging = false;
                return true;
            }
            disengage();
        } else {
            if (event.type == InputType.PRESSED) {
                // A press inside the bounds starts a drag. dragTo then moves the value only while
                // dragging is set, so presses outside the bounds leave the value alone.
                if (containsPoint(event.x, event.y)) {
                    dragging = true;
                }
            }
            dragTo(event);
        }
        return !persistent || (engaged && dragging);
    }

    @Override
    public void update(float delta) {
        EffectUtils.apply(this, delta);
        thumbAnimation.update(delta);
        // Continuous scrolling runs only when there is no step size, the slider is engaged and no
        // drag is active. Holding both arrows cancels out.
        if (!dragging && engaged && stepSize <= 0) {
            var rightPressed = KeyCode.MENU_RIGHT.isPressed();
            var leftPressed = KeyCode.MENU_LEFT.isPressed();
            if (rightPressed != leftPressed) {
                if (rightPressed) {
                    applyValue(getValue() + delta * scrollSpeed);
                } else if (leftPressed) {
                    applyValue(getValue() - delta * scrollSpeed);
                }
            }
        }
    }

    @Override
    public boolean handleInput(TouchEvent event) {
        // A press inside the slider engages it and jumps the value to the touch point straight
        // away.
        if (event.type == InputType.PRESSED && containsPoint(event.x, event.y)) {
            engage();
            dragging = true;
            dragTo(event);
            return true;
        }
        return false;
    }

    public void applyValue(float value) {
        if (stepSize > 0) {
            // The value snaps to the nearest step before clamping. For example, a step of 0.25 and
            // a value of 0.6 give round(2.4) = 2, so the value becomes 0.5.
            value = MathUtils.round(value / stepSize) * stepSize;
        }
        setValue(MathUtils.clamp(value, minValue, maxValue));
        fireAction(MenuElementAction.MenuElementActionType.CHANGED_VALUE);
        if (listener != null) {
            listener.setProgress(getValue());
        }
    }

    @Override
    public void getBounds(Rectangle bound) {
        // While the slider is engaged by keys, the bounds shrink to the thumb plus 8 units,
        // centred on the thumb. For example, a thumb of 10 gives an 18-unit box.
        if (engaged && !dragging) {
            var wid = (int) (thumb.getWidth() + 8);
            bound.set(getAbsoluteX() + valueToX(value) - 0.5f * wid, getAbsoluteY(), wid, getHeight());
        } else {
            super.getBounds(bound);
        }
    }

    public final void dragTo(TouchEvent event) {
        if (dragging) {
            // The touch x is converted to element-local coordinates before it is mapped to a
            // value.
            applyValue(xToValue(event.x - getAbsoluteX()));
        }
    }
}
