/*
 * Yes/No dialog whose text is drawn at the middle of its content area; only the first button gets
 * the listener.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.fonts.Fonts;

public class MessageDialog extends Dialog2 {

	public WrappedText label;

	public MessageDialog(String text, Dialog2.DialogListener listener) {
		label = WrappedText.create(Fonts.FONT_WHITED, text, 165f);
		// The text wraps at 165 and gets 15 of padding, with a minimum size of 100 by 40; a 60 by
		// 20 label gives 100 by 40.
		setWidth(Math.max(100f, label.getWidth() + 15f));
		setHeight(Math.max(40f, label.getHeight() + 15f));
		setButtonLabels("Yes", "No");
		setListeners(listener, null);
		setDefaultButton(1);
	}

	@Override
	public void drawContent(DrawBatch batch, float x, float y, float w, float h) {
		FontDraw.lookup(batch).setPosition(x + w * .5f, y + h * .5f).setAlignment(0).draw(label);
	}
}
