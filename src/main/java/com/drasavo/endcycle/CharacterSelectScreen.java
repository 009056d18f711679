/*
 * Window that shows a character list opened at the current ID; picking one passes its ID to the
 * caller's consumer, plays a selection sound and closes the window.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.utils.java.Consumer;

public class CharacterSelectScreen extends BaseWindow {

    public CharacterSelectList selector;
    public LayoutContainer root;
    public Consumer<ID> onSelect;

    public CharacterSelectScreen(ID current, Consumer<ID> onSelect) {
        this.onSelect = onSelect;
        root = new LayoutContainer();
        selector = new CharacterSelectList(current);
        selector.setWrapHorizontal(false);
        selector.setOnSelect(this::onCharacterSelected);
        root.addChild(selector);
        setRoot(root);
        addElement(selector);
    }

    /**
     * The callback runs before the sound and dismiss, and a null onSelect given to the constructor
     * throws a NullPointerException here.
     */
    public void onCharacterSelected(ID id) {
        onSelect.accept(id);
        playSound(Sounds.ui_vocs_character_select);
        dismiss();
    }

    @Override
    public void resize(Input.Orientation orientation, int width, int height) {
        // Tablets keep side margins and shift root 80 to the left; other screens use nearly the
        // full width, keep 155 of height free, and attach root from Alignment.C with a gap of 5.
        if (ScreenMetrics.isTablet()) {
            selector.fitSize(width - 160, height - 50, false, true);
            ActorBuilder.wrap(root).resetAll().setX(-80);
        } else {
            selector.fitSize(width - 2, height - 155, false, true);
            ActorBuilder.wrap(root).attachFrom(Alignment.C, 5);
        }
        // The list is sized first so onReset lays out root against its new size before the base
        // class handles the resize.
        root.onReset();
        super.resize(orientation, width, height);
    }

}
