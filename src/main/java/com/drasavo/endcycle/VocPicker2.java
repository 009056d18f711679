/*
 * A panel beside a player's slot for browsing the vocs in that slot's voc pack. Up and down step
 * between role packs, and left and right step among a pack's four vocs, wrapping at both ends.
 * Each change rewraps the description and style text through refreshText and collapses slide.
 * update calls slide.move with !closing, draw scales the panel width and labels by slide, and
 * remove reports true only once closing and collapsed.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.packs.RolePack;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class VocPicker2 implements ScreenElement, InputListener {
    public final Drawable     cursor     = Drawables.Cursor.get();
    public final VocBackground2 background = new VocBackground2();

    public final PlayerSlot   menu;
    public final WrappedText descriptionText = new WrappedText();
    public final WrappedText styleText       = new WrappedText();
    public boolean closing;
    public int packIndex, vocIndex;
    public BoundedFloat slide = new BoundedFloat(0.0f, 1.0f, 8.0f);
    
    public VocPicker2(final PlayerSlot menu) {
        this.menu = menu;
    }

    public final void close() {
        closing = true;
    }

    public final void changePack(final int d) {
        VocPack pack = menu.getVocPack();
        RolePack[] packs = pack.getVocs();
        // Adding packs.length before the modulo keeps the index non-negative for d = -1: with 3
        // packs and packIndex 0, (0 - 1 + 3) % 3 = 2. At least one pack is required.
        packIndex = (packIndex + d + packs.length) % packs.length;
        refreshText();
        // Collapsing slide restarts the panel's widening for the new selection, since update moves
        // it back while not closing.
        slide.toMin();
    }

    // Each pack holds four vocs.
    public final void changeVoc(final int d) {
        // Worked example: vocIndex 0 with d = -1 gives (0 - 1 + 4) % 4 = 3.
        vocIndex = (vocIndex + d + 4) % 4;
        refreshText();
        slide.toMin();
    }

    @Override
    public void dispose() {
        // Undoes the listener registration made in init.
        InputManager.removeActiveListener(this);
    }

    @Override
    public void draw(final DrawBatch batch, final float delta, final float x) {
        // Draw description.
        final float slide = this.slide.getVal();
        // The left edge moves in by 47 while the width grows by 94, so the panel widens from a
        // fixed centre at menu x + 50. At slide 0 it has no width; at slide 1 it spans x + 3 to x
        // + 97.
        final float drawX = menu.getX() + 3.0f + (1.0f - slide) * 47.0f;
        final float drawY = menu.getY() + 18.0f + 90.0f + 3.0f;
        background.setWidth(94.0f * slide);
        background.setHeight(70.0f);
        background.setColor(0.0f, 0.0f, 0.0f, 0.9f);
        background.draw(batch, drawX, drawY);
        // A missing pack or voc leaves only the background drawn.
        final SlotArray<? extends Voc> pack = menu.getVocPack().get(packIndex);
        if (pack != null) {
            final Voc voc = pack.get(vocIndex);
            if (voc != null) {
                final LabelBuilder label = FontDraw.lookup(batch).setX(drawX + 4.0f).setY(drawY + 70.0f - 4.0f).setIndex(-1).setLength(1).setScaleX(slide);
                label.setFont(Fonts.FONT_TINY_WHITED).draw(voc.getFullName() + ": ");
                label.setX(drawX + 47.0f * slide).setIndex(0).translateY(-15.0f).draw(descriptionText);
                if (voc.getStyle() != null) {
                    label.setPosition(drawX + 4.0f, drawY + 2.0f).setIndexAndLength(-1).draw(styleText);
                }
            }
        }
        // Draw selection cursor.
        if (!closing) {
            // The cursor box is 25 by 25, set 3 before the role cell at column vocIndex and row
            // packIndex, and 20 lower in y in con mode.
            final float x2 = menu.getRoleX(vocIndex) - 3.0f;
            float y = menu.getRoleY(packIndex) - 3.0f;
            if (GameSettings.getInstance().isConMode()) {
                y -= 20.0f;
            }
            DrawUtils.draw(batch, cursor, x2, y, 25.0f, 25.0f);
        }
    }

    @Override
    public void init(final BaseScreen transition) {
        InputManager.activateListener(this);
        closing = false;
        refreshText();
    }

    @Override
    public boolean remove() {
        // The panel stays until it is closing and slide has collapsed to its minimum, so the
        // shrink finishes first.
        return closing && slide.atMin();
    }


    @Override
    public boolean triggerButton(final InputEvent event) {
        // Only presses from this slot's own controller are handled; every other event returns
        // false.
        if (event.getDevice() == menu.getController() && event.isPressed()) {
            if (event.matchesKey(KeyCode.MENU_LEFT)) {
                changeVoc(-1);
                return true;
            } else if (event.matchesKey(KeyCode.MENU_RIGHT)) {
                changeVoc(1);
                return true;
            } else if (event.matchesKey(KeyCode.MENU_DOWN)) {
                changePack(1);
                return true;
            } else if (event.matchesKey(KeyCode.MENU_UP)) {
                changePack(-1);
                return true;
            } else if (event.matchesKey(KeyCode.MENU_CANCEL) || event.matchesKey(KeyCode.MENU_SPECIAL)) {
                close();
                return true;
            } else if ( event.matchesKey(KeyCode.MENU_SELECT)) {
            	// Unlike cancel, select closes the panel yet returns false, the same result as an
            	// unhandled event.
            	close();
            	return false;
            }
        }
        return false;
    }

    @Override
    public boolean triggerTouch(final TouchEvent event) {
        return false;
    }

    @Override
    public void update(final float delta) {
        slide.move(!closing, delta);
        // The owning slot going inactive also starts closing, and the |= keeps closing set once it
        // is true.
        closing |= !menu.isActive();
    }

    public void refreshText() {
        final VocPack pack = menu.getVocPack();
        final RolePack[] packs = pack.getVocs();
        // Re-wraps packIndex in case the pack count changed since it was set; for example, index 3
        // with 3 packs becomes 0.
        packIndex = (packIndex + packs.length) % packs.length;
        final SlotArray<? extends Voc> vocs = pack.get(packIndex);
        if (vocs != null) {
            final Voc voc = vocs.get(vocIndex);
            if (voc != null) {
                // Wrapped to 94, the panel's full width.
                WrappedText.fill(descriptionText, Fonts.FONT_WHITED, voc.getDescription(), 94.0f);
                final VocStyle style = voc.getStyle();
                // styleText is refilled only when a style exists; draw checks getStyle before
                // showing it, so stale text from an earlier voc is not drawn.
                if (style != null) {
					WrappedText.fill(styleText, Fonts.FONT_TINY_WHITED, style.getName().format() + ": " + style.getDescription().format(), 94.0f);
				}
            }
        }
    }

	@Override
	public byte getLayer() {
		return 13;
	}

	@Override
	public float getComparisonKey() {
		return NotificationHooks.getComparisonKey(this);
	}
}
