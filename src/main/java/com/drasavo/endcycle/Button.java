/*
 * Menu element with chained setters, most of them returning the button and many of them aliases of
 * one another. activate checks the enabled and clickable state, runs select (the action, then
 * refreshContent) and then the parent's activation. draw fills the box with the state colour from
 * getColor, or draws a background image instead, and then drawContent places the icon and the
 * label, styled by configureLabel. Touches are tested against the button's absolute box.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawable;

/**
 * A labelled menu button: a framed box with an optional icon and a text label, running its
 * action when activated by the select key or a tap. Disabled buttons play the error sound.
 */
public class Button extends MenuElement {
    public static final float DEFAULT_WIDTH = 100f;
    public static final float DEFAULT_HEIGHT = 20f;

    /**
     * Reused by containsPoint, so a hit test allocates nothing.
     */
    public final Rectangle bounds = new Rectangle();
    public String label;
    public Runnable action;
    public Fonts font = Fonts.FONT_WHITED;
    /**
     * Default box background; setting an image background clears it, and setting this clears the
     * image.
     */
    public AnimatedDrawable background = Colors.panel;
    public Drawable backgroundImage;
    public Drawable drawable;
    /**
     * Box colour when the button is not selected and no backgroundColor is set.
     */
    public Color color = Colors.panelColor;
    public Color selectedColor = Colors.highlight;
    public Color backgroundColor;
    /**
     * Label tint; when null the label falls back to tintColor.
     */
    public Color textColor;
    public Color tintColor;
    public boolean selectable = true;
    public boolean framed;
    public boolean primary;
    public boolean highlighted;
    /**
     * When true, the box drops one unit while it is pressed.
     */
    public boolean pressable;
    /**
     * When true the label is centred in the box; otherwise it starts 5 units inside the left edge.
     */
    public boolean centered = true;
    public boolean persistent;
    public boolean clickable = true;
    /**
     * A negative value means no cap; otherwise setWidth clamps widths to it.
     */
    public float maxWidth = -1;
    public float rightMargin;

    public Button() {
        // This runs the overriding setWidth. maxWidth is already -1 here because field
        // initialisers run before the constructor body, so no cap applies.
        resetSize();
    }

    public Button(String label) {
        // Starts from the default size.
        this();
        this.label = label;
    }

    /**
     * Back to the default size of 100 by 20.
     */
    public Button resetSize() {
        setWidth(DEFAULT_WIDTH);
        setHeight(DEFAULT_HEIGHT);
        return this;
    }

    public Button setAction(Runnable action) {
        this.action = action;
        return this;
    }

    public Button setOnAction(Runnable action) {
        return setAction(action);
    }

    public Button setOnClick(Runnable action) {
        return setAction(action);
    }

    public Button onClick(Runnable action) {
        return setAction(action);
    }

    public Runnable getOnClick() {
        return action;
    }

    public Button setLabel(String label) {
        this.label = label;
        return this;
    }

    public Button setText(String text) {
        return setLabel(text);
    }

    public String getLabel() {
        return label;
    }

    public Button setFont(Fonts font) {
        this.font = font;
        return this;
    }

    public Button setSelectable(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

    public Button setFocusable(boolean focusable) {
        return setSelectable(focusable);
    }

    @Override
    public boolean isSelectable() {
        // A hidden button never takes selection, whatever selectable says.
        return selectable && !isHidden();
    }

    public Button setClickable(boolean clickable) {
        // Unlike setInteractive, this leaves the enabled state and the box colour alone, yet an
        // unclickable button still refuses activation with the error sound.
        this.clickable = clickable;
        return this;
    }

    public Button setInteractive(boolean interactive) {
        // Goes through the enabled state, which also switches the box to the inactive colour and
        // dims the label.
        setEnabled(interactive);
        return this;
    }

    public Button setFramed(boolean framed) {
        this.framed = framed;
        return this;
    }

    public Button setPrimary(boolean primary) {
        this.primary = primary;
        return this;
    }

    public Button setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        return this;
    }

    public Button setPressable(boolean pressable) {
        this.pressable = pressable;
        return this;
    }

    public Button setCentered(boolean centered) {
        this.centered = centered;
        return this;
    }

    public Button setPersistent(boolean persistent) {
        this.persistent = persistent;
        return this;
    }

    public Button setBackground(AnimatedDrawable background) {
        this.background = background;
        this.backgroundImage = null;
        return this;
    }

    /**
     * Draws the image, stretched to the button, in place of the framed box.
     */
    public Button setBackground(Drawable background) {
        this.backgroundImage = background;
        // Clears the box background, so draw takes the image branch.
        this.background = null;
        return this;
    }

    public Button setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public Button setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public Button setColor(Color color) {
        this.color = color;
        return this;
    }

    public Button setSelectedColor(Color selectedColor) {
        this.selectedColor = selectedColor;
        return this;
    }

    public Button setTextColor(Color textColor) {
        this.textColor = textColor;
        return this;
    }

    public Button setTintColor(Color tintColor) {
        this.tintColor = tintColor;
        return this;
    }

    public Button setTint(Color tint) {
        return setTintColor(tint);
    }

    public Button setMaxWidth(float maxWidth) {
        // Only later setWidth calls are clamped; the current width stays as it is.
        this.maxWidth = maxWidth;
        return this;
    }

    /**
     * Space kept free right of the button, for a neighbour sharing its row.
     */
    public Button setRightMargin(float rightMargin) {
        this.rightMargin = rightMargin;
        return this;
    }

    @Override
    public Button setWidth(float width) {
        // With maxWidth 80, setWidth(100) gives 80; with the default -1 it stays 100.
        super.setWidth(maxWidth >= 0 ? Math.min(width, maxWidth) : width);
        return this;
    }

    @Override
    public Button setHeight(float height) {
        super.setHeight(height);
        return this;
    }

    /**
     * Positions the button relative to the given anchor element, as its left sibling. Against a
     * screen {@link Alignment} the button stays inside: its pivot follows the anchors set after.
     */
    public Button setAlignment(MenuElement alignment) {
        setLeftSibling(alignment);
        return this;
    }

    @Override
    public MenuElement setAnchorX(int anchorX) {
        if (leftSibling instanceof Alignment) {
            setPivotX(anchorX);
        }
        return super.setAnchorX(anchorX);
    }

    @Override
    public MenuElement setAnchorY(int anchorY) {
        if (leftSibling instanceof Alignment) {
            setPivotY(anchorY);
        }
        return super.setAnchorY(anchorY);
    }

    public Button setOffsetX(float offsetX) {
        setLocalX(offsetX);
        return this;
    }

    public Button setOffsetY(float offsetY) {
        setLocalY(offsetY);
        return this;
    }

    public float getX() {
        // The absolute position, which hit tests use; draw instead uses computeX plus its offset.
        return getAbsoluteX();
    }

    public float getY() {
        return getAbsoluteY();
    }

    /**
     * The box colour for the current state: selected or focused buttons use the selected colour.
     */
    public Color getColor() {
        // Checked in order: disabled first; then selected, focused, highlighted or primary; then
        // backgroundColor; then color.
        if (!isEnabled()) {
            return Colors.inactive;
        }
        if (isSelected() || isFocused() || highlighted || primary) {
            return selectedColor;
        }
        return backgroundColor != null ? backgroundColor : color;
    }

    /**
     * Runs the action; a disabled button only plays the error sound.
     */
    @Override
    public boolean activate() {
        // Refused when disabled or not clickable, and the action does not run.
        if (!isEnabled() || !clickable) {
            playButtonSound(Sounds.ui_error);
            return false;
        }
        // The action runs before the select sound and before the parent's activation.
        select();
        playButtonSound(Sounds.ui_select);
        super.activate();
        return true;
    }

    /**
     * The button's effect: runs the action, then refreshes what the button shows.
     */
    public void select() {
        if (action != null) {
            action.run();
        }
        refreshContent();
    }

    /**
     * Hook run after the action, for buttons whose content depends on what the action changed.
     */
    public void refreshContent() {
    }

    public final void playButtonSound(Sounds sound) {
        // No sound plays while the button is not on a screen.
        if (getScreen() != null) {
            playSound(sound);
        }
    }

    /**
     * The area that takes touches: the button's own box.
     */
    public void fillBounds(Rectangle rectangle) {
        rectangle.set(getX(), getY(), getWidth(), getHeight());
    }

    @Override
    public boolean containsPoint(float x, float y) {
        fillBounds(bounds);
        return bounds.contains(x, y);
    }

    public boolean handleTouch(TouchEvent event) {
        // Touches go through the same handling as other input.
        return handleInput(event);
    }

    @Override
    public void draw(DrawBatch batch, float offsetX, float offsetY) {
        float x = computeX() + offsetX;
        float y = computeY() + offsetY;
        float width = getWidth();
        float height = getHeight();
        // A pressable button sinks by one unit while held.
        if (pressable && pressed) {
            y -= 1;
        }
        if (background != null) {
            // The box is tinted with the state colour.
            batch.setColor(getColor());
            background.drawBox(batch, x, y, width, height);
            if (framed) {
                batch.setColor(Color.WHITE);
                // The frame is the same drawable, one unit bigger on each side, drawn in white
                // after the fill.
                background.drawBox(batch, x - 1, y - 1, width + 2, height + 2);
            }
            // Resets the batch to white so later draws are not tinted.
            batch.setColor(Color.WHITE);
        } else if (backgroundImage != null) {
            // The image is centred in the box and tinted with the state colour.
            FontDraw.lookup(batch).setPosition(x + width * 0.5f, y + height * 0.5f).setRange(0, 0).setTint(getColor()).draw(backgroundImage);
        }
        drawContent(batch, x, y, width, height);
    }

    /**
     * Draws the icon and the label inside the box at x, y.
     */
    public void drawContent(DrawBatch batch, float x, float y, float width, float height) {
        if (drawable != null) {
            // The icon is centred, tinted with tintColor and drawn before the label, so the label
            // lies over it.
            FontDraw.lookup(batch).setPosition(x + width * 0.5f, y + height * 0.5f).setRange(0, 0).setTint(tintColor).draw(drawable);
        }
        if (label != null) {
            // Centred labels sit at the box centre with range 0, left-aligned ones start 5 units
            // in with range -1, and both sit one unit above the middle.
            LabelBuilder builder = FontDraw.lookup(batch)
                    .setPosition(centered ? x + width * 0.5f : x + 5, y + height * 0.5f + 1)
                    .setRange(centered ? 0 : -1, 0);
            configureLabel(builder);
            drawLabel(builder, label);
        }
    }

    /**
     * Styles the label before it is drawn: font and text colour.
     */
    public void configureLabel(LabelBuilder label) {
        label.setFont(font).setTint(textColor != null ? textColor : tintColor);
        // Applied after the colour is chosen, so a disabled label is dimmed whatever its colour.
        if (!isEnabled()) {
            label.multiplyTint(0.5f);
        }
    }

    public void drawLabel(LabelBuilder label, String text) {
        // Override point for how the text itself is drawn.
        label.draw(text);
    }
}
