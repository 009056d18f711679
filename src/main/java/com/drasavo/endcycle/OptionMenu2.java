package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.ui.messages.SlideInMessage;

/**
 * Sliding menu of labelled buttons. It takes input focus while shown, and selection wraps around
 * the list.
 */
public abstract class OptionMenu2 extends SlideInMessage implements InputListener {
    public final AnimatedDrawable panelDrawable = Colors.panelDrawable;
    public final AnimatedDrawable buttonDrawable = Colors.buttonDrawable;
    public String caption;
    public MenuItem[] items;
    public String[] labels;
    public int selectedIndex;

    @Override
    public void dispose() {
        super.dispose();
        InputManager.removeActiveListener(this);
    }

    public void activateSelected() {
        onSelect(selectedIndex);
        getScreen().playSound(Sounds.ui_select);
        dismiss();
    }

    public abstract void onSelect(int index);

    public void setCaption(String caption) {
        this.caption = caption;
    }

    @Override
    public void draw(DrawBatch batch, float parentAlpha, float parentColor) {
        if (caption != null) {

            float centerX = ScreenUtils.getWidth() * 0.5f;
            float padding = 24.5f;
            // The caption panel rises with the slide offset and sits above the items. Each label
            // adds 7.5 to its height.
            float panelTop = (ScreenUtils.getHeight() * (1 - 0.5f * getSlideOffset())) + padding + getLabels().length * 7.5f + 15;
            batch.setColor(Colors.panelColor);
            float panelHeight = 15;
            panelDrawable.drawBox(batch, centerX - 75, panelTop - panelHeight, 150, 30);
            FontDraw.lookup(batch).setPosition(centerX, panelTop).setRange(0, 0).draw(caption);
        }

        for (int i = 0; i < items.length; i++) {
            items[i].draw3(batch, i == selectedIndex);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String[] getLabels() {
        return labels;
    }

    public void moveSelection(int delta) {
        setSelectedIndex(selectedIndex + delta);
        getScreen().playSound(Sounds.ui_navigate);
    }

    /**
     * Wraps in both directions, for example index -1 with 3 labels gives 2. This holds only for
     * deltas no larger than the label count.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = (index + labels.length) % labels.length;
    }

    @Override
    public void hide(BaseScreen screen) {
        super.hide(screen);
        InputManager.removeActiveListener(this);
    }

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        InputManager.activateListener(this);
    }

    /**
     * A menu that has already finished is not given focus again when re-shown.
     */
    @Override
    public void show(BaseScreen screen) {
        super.show(screen);
        if (getState() != State.DONE) {
            InputManager.activateListener(this);
        }
    }

    /**
     * Returns true even for keys it ignores, so input never passes through the menu.
     */
    @Override
    public boolean triggerButton(InputEvent e) {
        if (e.isPressed() && isInteractive()) {
            if (e.matchesKey(KeyCode.MENU_DOWN)) {
                moveSelection(1);
            } else if (e.matchesKey(KeyCode.MENU_UP)) {
                moveSelection(-1);
            } else if (e.matchesKey(KeyCode.MENU_SELECT)) {
                activateSelected();
            }
        }

        return true;
    }

    /**
     * Touching an item selects it, and only a released tap activates it. Touches are consumed
     * whether or not they hit an item.
     */
    @Override
    public boolean triggerTouch(TouchEvent e) {
        if (isInteractive()) {
            for (int i = 0; i < items.length; i++) {
                if (items[i].contains(e.x, e.y)) {
                    setSelectedIndex(i);
                    if (e.isReleased() && e.isTap()) {
                        activateSelected();
                    }
                    return true;
                }
            }
        }

        return true;
    }

    /**
     * Items are rebuilt from the labels and stacked downward from startY, each 26 units below the
     * previous one.
     */
    public void setLabels(String[] labels) {
        this.labels = labels;
        this.items = new MenuItem[labels.length];

        float itemWidth = 100;
        float itemHeight = 25;
        float spacing = 1;
        float totalHeight = labels.length * itemHeight * 0.5f + (labels.length * 0.5f - 1) * spacing;
        float startX = (ScreenUtils.getWidth() - itemWidth) * 0.5f;
        float startY = (ScreenUtils.getHeight() + totalHeight) * 0.5f;

        float itemOffsetY = itemHeight + spacing;
        for (int i = 0; i < items.length; i++) {
            items[i] = new MenuItem(
                    startX,
                    startY,
                    itemWidth,
                    itemHeight,
                    labels[i]
            );
            startY -= itemOffsetY;
        }
    }

    @Override
    public boolean addButtonTips(ButtonTips tips) {
        return true;
    }

    @Override
    public void controllerConnected(Controller controller) {
        NullInputHandler.onControllerAdded(this, controller);
    }

    @Override
    public void controllerDisconnected(Controller controller) {
        NullInputHandler.onControllerRemoved(this, controller);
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
    public boolean handlesKeycode(int keycode) {
        return NullInputHandler.consumesKeyTyped(this, keycode);
    }

    @Override
    public boolean priority() {
        return NullInputHandler.allowsInput(this);
    }

    public class MenuItem {
        public final float x;
        public final float y;
        public final float width;
        public final float height;
        public final String label;

        public MenuItem(float x, float y, float width, float height, String label) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.label = label;
        }

        public boolean contains(float a, float b) {
            return x <= a && a <= x + width && y <= b && b <= y + height;
        }

        public void draw3(DrawBatch batch, boolean selected) {
            final Color color = selected ? Colors.selectedColor : Colors.normalColor;
            // When the slide offset is below 1, items are pushed up by the remaining fraction of
            // the screen height.
            final float drawY = y + (1 - getSlideOffset()) * ScreenUtils.getHeight();
            batch.setColor(color);
            buttonDrawable.drawBox(batch, x, drawY, width, height);
            LabelBuilder inf = FontDraw.lookup(batch)
                    .setX(x + width * 0.5f)
                    .setY(height * 0.5f + drawY)
                    .setIndex(0)
                    .setLength(0)
                    .setFont(Fonts.FONT_WHITED)
                    .setTint(selected ? null : Colors.normalColor);
            inf.draw(label);

            if (selected) {
                final float gap = 10;
                final float centerX = x + width - gap;
                final float centerY = drawY + height * 0.5f;
                final float offsetX = Interpolations.triangleLerp(-2, 3, 2);
                KeyHintRenderer.drawKeyHint(batch, KeyCode.MENU_SELECT, centerX, centerY + offsetX);
            }
        }
    }
}
