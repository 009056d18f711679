/*
 * Holds the typed text and draws the field, while the keyboard handler edits it through insertChar
 * and deleteChar. activate starts editing only when the field is on a screen and enabled, and on
 * first use it creates a default OnscreenKeyboardInput bound to the field. Several setters are
 * aliases: label sets the title, placeholder and description set the hint, and min and max value
 * set the length limits.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.fonts.Fonts;

/**
 * A one-line text entry: a box with a title, showing the text or, while empty, a hint. Activating
 * it starts editing through its keyboard handler, which types into it until dismissed.
 */
public class TextField extends MenuElement {
    /**
     * Never null: setText turns null into the empty string, and clear relies on that.
     */
    public String text = "";
    public String title;
    public String hint;
    public CharFilter filter;
    public Fonts font = Fonts.FONT_WHITED;
    public OnscreenKeyboardInput handler;
    public int minLength;
    /**
     * Longest text accepted; -1 for no limit.
     */
    public int maxLength = -1;
    /**
     * Characters shown at most, the last ones; -1 for all.
     */
    public int visibleChars = -1;
    public float padding = 3f;
    public boolean editing;

    public TextField() {
        setWidth(100);
        setHeight(20);
    }

    public String getText() {
        return text;
    }

    public TextField setText(String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    public TextField clear() {
        return setText(null);
    }

    public TextField setTitle(String title) {
        this.title = title;
        return this;
    }

    public TextField setLabel(String label) {
        return setTitle(label);
    }

    public TextField setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public TextField setPlaceholder(String placeholder) {
        return setHint(placeholder);
    }

    public TextField setDescription(String description) {
        return setHint(description);
    }

    public TextField setFilter(CharFilter filter) {
        this.filter = filter;
        return this;
    }

    public TextField setFont(Fonts font) {
        this.font = font;
        return this;
    }

    public TextField setPadding(float padding) {
        this.padding = padding;
        return this;
    }

    public TextField setMinLength(int minLength) {
        this.minLength = minLength;
        return this;
    }

    public TextField setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public TextField setMinValue(int minLength) {
        return setMinLength(minLength);
    }

    public TextField setMaxValue(int maxLength) {
        return setMaxLength(maxLength);
    }

    public TextField setVisibleChars(int visibleChars) {
        this.visibleChars = visibleChars;
        return this;
    }

    public TextField setHandler(OnscreenKeyboardInput handler) {
        this.handler = handler;
        return this;
    }

    public boolean isEditing() {
        return editing;
    }

    /**
     * Only records the flag; nothing in this class sets it, so whoever does decides whether draw
     * shows the caret and whether startEditing shows the handler again.
     */
    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    /**
     * Adds a typed character after the filter; returns false when it is rejected or the field is
     * full.
     */
    public boolean insertChar(char typed) {
        // The filter sees the current text and may swap the character, or return 0 to refuse it.
        char c = filter == null ? typed : filter.filter(text, typed);
        // Control characters such as newline are refused. With a maxLength of 3, a fourth
        // character is refused, while -1 never refuses on length.
        if (c == 0 || Character.isISOControl(c) || (maxLength >= 0 && text.length() >= maxLength)) {
            return false;
        }
        text = text + c;
        return true;
    }

    public void deleteChar() {
        if (!text.isEmpty()) {
            // Removes one char from the end, so a character stored as a surrogate pair needs two
            // deletes.
            text = text.substring(0, text.length() - 1);
        }
    }

    /**
     * Opens the keyboard handler, a plain onscreen keyboard unless another was set.
     */
    public void startEditing() {
        if (handler == null) {
            // Created once and kept, so later edits reuse the same handler.
            handler = new OnscreenKeyboardInput(this);
        }
        if (!editing) {
            // While already editing, the handler is not shown a second time.
            handler.show();
        }
    }

    @Override
    public boolean activate() {
        // A field on no screen, such as the lobby's side chat box in portrait, where the lobby
        // popup takes the chat key, is not edited.
        if (getScreen() == null) {
            return false;
        }
        if (!isEnabled()) {
            // A disabled field plays the error sound and reports that it was not activated.
            playSound(Sounds.ui_error);
            return false;
        }
        startEditing();
        playSound(Sounds.ui_select);
        return true;
    }

    @Override
    public void draw(DrawBatch batch, float offsetX, float offsetY) {
        float x = computeX() + offsetX;
        float y = computeY() + offsetY;
        // The box is highlighted while editing or focused.
        batch.setColor(editing || isFocused() ? Colors.highlight : Colors.panelColor);
        Colors.panel.drawBox(batch, x, y, getWidth(), getHeight());
        batch.setColor(Color.WHITE);
        // The text is centred vertically in the box; the title is drawn at y + height + 1, just
        // past the box's top edge.
        float textY = y + getHeight() * 0.5f + 1;
        if (title != null) {
            FontDraw.lookup(batch).setPosition(x + padding, y + getHeight() + 1).setRange(-1, 1).setFont(Fonts.FONT_TINY_WHITED).draw(title);
        }
        // The hint shows at half alpha only while the field is empty and not being edited; an
        // empty field being edited shows only the caret.
        if (text.isEmpty() && !editing) {
            if (hint != null) {
                FontDraw.lookup(batch).setPosition(x + padding, textY).setRange(-1, 0).setFont(font).setAlpha(0.5f).draw(hint);
            }
        } else {
            // Only the tail is shown: with visibleChars 5, "abcdefgh" shows "defgh".
            String shown = visibleChars >= 0 && text.length() > visibleChars ? text.substring(text.length() - visibleChars) : text;
            // A caret blinks after the text while editing.
            boolean caret = editing && (System.currentTimeMillis() / 500) % 2 == 0;
            // The caret follows the system clock in 500 ms steps, showing on even steps, and the
            // underscore goes after the shown tail.
            FontDraw.lookup(batch).setPosition(x + padding, textY).setRange(-1, 0).setFont(font).draw(caret ? shown + "_" : shown);
        }
    }
}
