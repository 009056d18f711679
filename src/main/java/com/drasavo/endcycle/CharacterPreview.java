/*
 * Lets the player cycle through the unlocked characters in a panel. setCharacter loads the entity
 * data and its battle sprite, and moveSelection wraps through the list. Key activation always
 * steps forward, while a tap picks the direction by which half it lands on. update advances the
 * sprite's animation, and drawContent paints the panel, sprite and name.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.utils.ID;

import java.util.List;

/**
 * Panel showing the character a player fights with: its sprite and name. Selecting it, or tapping
 * its right half, goes to the next unlocked character; tapping its left half goes back.
 */
public class CharacterPreview extends BaseWidget {
    /**
     * Read once when the widget is made; characters unlocked later do not appear until a new
     * widget is built.
     */
    public final List<ID> characters = Globals.getProgress().getUnlockedCharacterIDs();
    public ID character;
    public BattleEntityData data;
    public PatchworkSprite sprite;

    public CharacterPreview(ID character) {
        setSelectable(true);
        setCharacter(character);
    }

    public ID getCharacter() {
        return character;
    }

    public void setCharacter(ID character) {
        this.character = character;
        data = BattleEntityRegistry.get(character);
        // With no data for the id there is no sprite, and the panel draws only "?".
        sprite = data == null ? null : Globals.getBattlePatchwork(data, true);
        if (sprite != null) {
            // Starts the sprite in its default animation state.
            sprite.tryTransition(sprite.getDefaultKey());
        }
    }

    /**
     * Steps through the unlocked characters, wrapping; a character not among them counts as the
     * first.
     */
    public void moveSelection(int offset) {
        if (!characters.isEmpty()) {
            int index = Math.max(0, characters.indexOf(character));
            // The extra + size keeps a negative step in range: with three characters, index 0 and
            // offset -1, this gives (-1 + 3) % 3 = 2, the last one.
            setCharacter(characters.get(((index + offset) % characters.size() + characters.size()) % characters.size()));
            // No sound plays while the widget is not on a screen.
            if (getScreen() != null) {
                playSound(Sounds.ui_navigate);
            }
        }
    }

    @Override
    public boolean activate() {
        moveSelection(1);
        return true;
    }

    @Override
    public boolean handleInput(TouchEvent touch) {
        if (touch.isConsumed() || !containsPoint(touch.x, touch.y)) {
            return false;
        }
        // Down and move events inside the panel are consumed too, but only the release moves the
        // selection.
        if (touch.isUp()) {
            moveSelection(touch.x < getAbsoluteX() + getWidth() * 0.5f ? -1 : 1);
        }
        return true;
    }

    @Override
    public void update(float delta) {
        if (sprite != null) {
            sprite.advance(delta);
        }
    }

    @Override
    public void drawContent(DrawBatch batch, float offsetX, float offsetY) {
        float x = offsetX + x();
        float y = offsetY + y();
        // The panel's color shows focus; white is restored before the sprite and text are drawn.
        batch.setColor(isFocused() ? Colors.highlight : Colors.panelColor);
        Colors.panel.drawBox(batch, x, y, getWidth(), getHeight());
        batch.setColor(Color.WHITE);
        if (sprite != null) {
            sprite.draw(batch, x + 30, y + 8, 1f, 1f, Color.WHITE);
        }
        FontDraw.lookup(batch).setPosition(x + getWidth() - 8, y + getHeight() * 0.5f).setRange(1, 0)
                .setFont(Fonts.FONT_WHITED).draw(data == null ? "?" : "< " + data.getName() + " >");
    }
}
