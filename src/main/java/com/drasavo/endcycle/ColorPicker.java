/*
 * Horizontal picker widget that draws the colors of a Customizable as side-by-side slots inside a
 * 3-pixel frame margin, and lets the user pick one with the left/right menu keys or by touching a
 * slot. selectedIndex is the only state. moveSelection, handleInput and setSelectedIndex change
 * it, while draw and drawColorSlot read it to place the cursor. With wrapAround, an extra leftmost
 * slot at index -1 is added and filled with the first replace color. Keys reach the widget only
 * while it is focused, because setFocused registers it as the active input listener.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.messages.KeyMessages;
import com.drasavo.endcycle.features.custom.Customizable;
import com.drasavo.endcycle.features.custom.CustomizableColor;
import com.drasavo.endcycle.features.custom.ExtraColor;

import java.util.List;

public class ColorPicker extends BaseWidget implements InputListener {

	public static final float TEXT_WIDTH = 100;

	public final AnimatedDrawable frame = Colors.frame;
	public final Drawable cursorDrawable = Drawables.Cursor.get();

	public final Customizable customizable;

	public final boolean wrapAround;
	/**
	 * Ranges from -1 to getColorCount()-1 with wrapAround, otherwise from 0 to getColorCount()-1.
	 * setSelectedIndex stores any value without checking it.
	 */
	public int selectedIndex;

	public ColorPicker(Customizable customizable, boolean wrapAround) {
		this.customizable = customizable;
		this.wrapAround = wrapAround;
		setSelectable( true );
	}

	public final int getColorCount() {
		return customizable.getColors().size();
	}

	/**
	 * The inner width, after a 3-pixel margin on each side, is split into one slot per color plus
	 * the -1 slot when wrapping. For example, width 106 with 4 colors and wrapAround gives 100/5 =
	 * 20.
	 */
	public final float slotWidth() {
		float boxWidth = getWidth() - 6;
		int tmp = wrapAround ? getColorCount() + 1 : getColorCount();
		return boxWidth / tmp;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public void draw(DrawBatch batch, float xOffset, float yOffset) {
		float x = x() + xOffset;
		float y = y() + yOffset;
		batch.setColor( Colors.frameTint );
		frame.drawBox(batch, x, y, getWidth(), getHeight());
		List<ExtraColor> colors = customizable.getColors();
		float cw = slotWidth();
		float ch = getHeight() - 6;
		if ( cw > 0 ) {
			// The selected slot is skipped here and drawn last, so its cursor outline, which
			// reaches 2 pixels past the slot, is not painted over by its neighbours.
			for ( int i = wrapAround ? -1 : 0; i < colors.size(); ++i ) {
				if ( i != selectedIndex ) drawColorSlot(batch, x, y, colors, cw, ch, i);
			}
			drawColorSlot(batch, x, y, colors, cw, ch, selectedIndex);
		}
		FontDraw.lookup( batch )
				.setPosition( x + getWidth() * 0.5f, y + getHeight() )
				.setRange( 0, 1 )
				.setFont( Fonts.FONT_TINY_WHITED )
				.draw( customizable.getName() + ":" );
	}

	@Override
	public boolean addButtonTips(final ButtonTips tips) {
		tips.add( KeyCode.MENU_LEFT, KeyMessages.Keys_Battle_MoveLeft);
		tips.add( KeyCode.MENU_RIGHT, KeyMessages.Keys_Battle_MoveRight);
		return false;
	}

	@Override
	public MenuElement setFocused(boolean focused) {
		// Registering as the active listener is what routes MENU_LEFT and MENU_RIGHT to
		// triggerButton. Unfocusing removes it again.
		if ( focused ) InputManager.activateListener( this );
		else InputManager.removeActiveListener( this );
		super.setFocused(focused);
		return this;
	}

	public int getIndexAt( float x ) {
		float cw = slotWidth();
		// Subtracts the 3-pixel margin and floors by slot width, then shifts by one when wrapping
		// so the leftmost slot maps to -1. For example, 45 pixels in with cw 20 gives floor(2.1) =
		// 2, which becomes 1.
		return MathUtils.floor( (x - getAbsoluteX() - 3) / cw ) -
				(wrapAround ? 1 : 0);
	}

	public final void moveSelection(int increment) {
		if ( wrapAround ) {
			int tmp = getColorCount() + 1;
			// Adding one maps the range -1..count-1 onto 0..count for the modulo, and the result
			// is shifted back afterwards; adding tmp keeps the dividend non-negative for an
			// increment of -1. With 4 colors, -1 moving left gives (5-1-1+1)%5-1 = 3, and 3 moving
			// right gives 10%5-1 = -1.
			selectedIndex = (tmp + selectedIndex + increment + 1) % tmp - 1;
		} else {
			int tmp = getColorCount();
			selectedIndex = (tmp + selectedIndex + increment) % tmp;
		}
	}

	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}

	@Override
	public boolean triggerButton( final InputEvent event ) {
		if ( event.isPressed() ) {
			//Move to my left
			if ( event.matchesKey( KeyCode.MENU_LEFT ) ) {
				moveSelection( -1 );
				return true;
			}
			//Move to the right
			if ( event.matchesKey( KeyCode.MENU_RIGHT ) ) {
				moveSelection( 1 );
				return true;
			}
		}
		return false;
	}

	public final void drawColorSlot(DrawBatch batch, float x, float y, List<ExtraColor> colors, float cw, float ch, int i) {
		// Wrapping shifts every slot right by one, so index -1 lands at the left edge.
		float cx = x+3 + ( wrapAround ? i+1 : i )*cw;
		float cy = y+3;
		if ( i >= 0 && i < colors.size() ) {
			ExtraColor color = colors.get(i);
			if ( color != null ) {
				// A non-primary color draws its base color plus each extra color as stacked bands
				// of equal height. For example, ch 30 with two extras gives three 10-pixel bands,
				// from color.get(0) to color.get(2).
				int drawnColors = color.isPrimary() ? 1 : (1+color.getExtraColors().size());
				float hw = ch/drawnColors;
				for ( int k = 0; k < drawnColors; k++ )
					batch.fillRect( cx, cy+k*hw, cw, hw, color.get(k) );
			}
		} else {
			// Any index outside the list, such as the -1 wrap slot, is filled with the color of
			// the first replace entry.
			batch.fillRect( cx,cy,cw,ch, ColorScheme.tempColor.set(customizable.getReplace().get(0).getReplace()) );
		}
		if ( i == selectedIndex ) {
			DrawUtils.draw( batch, cursorDrawable, Colors.cursorTint, cx-2, cy-2, cw+4, ch+4, 0.0 );
		}
	}

	@Override
	public boolean handleInput(final TouchEvent event) {
		if ( event.isDown() && containsPoint( event.x, event.y ) ) {
			int i = getIndexAt( (float) event.x );
			// A touch inside the bounds that maps to an index out of range, such as one on the
			// margin, keeps the old selection but is still consumed.
			if ( i >= (wrapAround ? -1:0) && i < getColorCount() ) {
				selectedIndex = i;
			}
			return true;
		}
		return false;
	}

	@Override
	public void controllerConnected(final Controller controller) {
		// This and the remaining listener callbacks all defer to NullInputHandler, passing this
		// widget.
		NullInputHandler.onControllerAdded(this, controller);
	}

	@Override
	public boolean handlesKeycode(final int keycode) {
		return NullInputHandler.consumesKeyTyped(this, keycode);
	}

	@Override
	public void controllerDisconnected(final Controller controller) {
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
	public boolean priority() {
		return NullInputHandler.allowsInput(this);
	}

	@Override
	public boolean triggerTouch(final TouchEvent event) {
		return NullInputHandler.consumesTouch(this, event);
	}
}
