/*
 * Menu row holding a boolean that flips when activated, drawn as a tinted background with the
 * label on the left and a check icon on the right. activate flips the value, refills the pulse,
 * passes the new value to the change listener, fires CHANGED_VALUE then SELECTED and plays a
 * select sound; when disabled it only plays an error sound and returns false. update advances the
 * transition and drains the pulse, and show, hide and isHidden tie visibility to the transition.
 * Setters return this so calls can be chained.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.screens.menus.elements.MenuElementAction;

/**
 * A bar in the menu, which can be toggled on or off.
 */
public class CheckboxMenuElement extends MenuElement {
    //User data
    public boolean checked;
    public String label;

    //Callbacks
    public BooleanCallback changeListener;

    //Components
    public final ThumbAnimator transition = new ThumbAnimator(this);
    /**
     * Refilled on each toggle in activate and drained every frame in update; draw uses its
     * deviation for the element height as the background box height and to place the text
     * vertically.
     */
    public final SpeedGauge pulse = new SpeedGauge();

    //Styles
    public AnimatedDrawable checkedFocusedBackground = Colors.panel;
    /**
     * All three backgrounds start as the same panel drawable, so until they are reassigned the
     * state shows only through the tint color.
     */
    public AnimatedDrawable checkedBackground = Colors.panel;
    public AnimatedDrawable uncheckedBackground = Colors.panel;
    public Drawable checkedIcon = Drawables.checkmark_checked.get();
    public Drawable uncheckedIcon = Drawables.checkmark_unchecked.get();
    public Color selectedCheckedColor = Colors.highlight;
    public Color selectedColor = Colors.normal;
    public Color unselectedColor = Colors.disabled;
    public Fonts labelFont = Fonts.FONT_WHITED;

    @Override
    public boolean activate() {
        if (isEnabled()) {
            setChecked(!isChecked());
            pulse.resetToMax();

            //Trigger toggle action.
            if (changeListener != null) {
                changeListener.onResult(isChecked());
            }
            fireAction(MenuElementAction.MenuElementActionType.CHANGED_VALUE);
            fireAction(MenuElementAction.MenuElementActionType.SELECTED);

            //Play a sound
            playSound(Sounds.ui_select);

            return true;
        } else {
            playSound(Sounds.ui_error);
            return false;
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public CheckboxMenuElement setChangeListener(BooleanCallback changeListener) {
        this.changeListener = changeListener;
        return this;
    }

    @Override
    public void draw(DrawBatch batch, float x, float y) {
        transition.begin(batch, x, y);

        float position = x + computeX();
        float height = y + computeY();
        float vertOffset = pulse.computeDeviation(getHeight());

        //Select the background.
        AnimatedDrawable background;
        if (isEnabled()) {
            // While enabled, the checked flag picks between the two checked-named backgrounds;
            // uncheckedBackground is used only for a disabled element.
            background = checked ? checkedFocusedBackground : checkedBackground;
        } else {
            background = uncheckedBackground;
        }

        //Determine the background color.
        batch.setColor(isEnabled() ? (checked ? selectedCheckedColor : selectedColor) : unselectedColor);
        background.drawBox(batch, position, height, getWidth(), vertOffset);

        //Draw the label & icon.
        FontDraw.lookup(batch).at(position + 5, height + vertOffset * 0.5f + 1).align(-1, 0).font(labelFont).drawText(label);

        FontDraw.lookup(batch).at(position + getWidth() - 5, height + vertOffset * 0.5f + 1).align(1, 0).drawIcon(checked ? checkedIcon : uncheckedIcon);

        transition.end(batch);
    }

    /**
     * Unlike activate, this sets the value without calling the listener, firing actions or playing
     * a sound.
     */
    public CheckboxMenuElement setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    @Override
    public void hide(BaseScreen previousScreen) {
        super.hide(previousScreen);
        transition.stop();
    }

    @Override
    public boolean isHidden() {
        // Once hide stops the transition, the element counts as hidden when the transition is no
        // longer visible, even if the base class does not report it hidden.
        return super.isHidden() || !transition.isVisible();
    }

    @Override
    public void show(BaseScreen previousScreen) {
        super.show(previousScreen);
        transition.show();
    }

    @Override
    public void update(float delta) {
        transition.update(delta);
        pulse.drain(delta);
    }

    public CheckboxMenuElement setLabel(String label) {
        this.label = label;
        return this;
    }
}
