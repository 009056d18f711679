/*
 * Measures chat rows for a message list adapter from the message, the line above it and the width.
 * It reuses the wrapped text cached on the message while that text still fits.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.features.online.base.chat.ChatMessage;
import com.drasavo.endcycle.features.online.base.chat.ChatMessageType;
import com.drasavo.utils.java.Objects;

/**
 * Lays out chat lines as ChatMessagePainter draws them: the text wrapped to the width (kept in the
 * message's cache), plus a sender line when the sender differs from the line above. Emotups and
 * information lines take one line.
 */
public class ChatMessageLayout implements MessageListAdapter.ItemLayout<ChatMessage> {
	public static final float MARGIN = 4f;

	@Override
	public float getHeight(ChatMessage message, ChatMessage previous, float width) {
		if (message.getType() != ChatMessageType.CHAT) {
			// A non-chat line measures one line of the white font, with no sender line.
			return lineHeight(Fonts.FONT_WHITED) + MARGIN;
		}
		float height;
		// A message that parses as an emotup counts as a single dialog-font line.
		if (EmotupParser.parse(message.getMessage()) != null) {
			height = lineHeight(Fonts.FONT_DIALOG);
		} else {
			WrappedText text = message.getMessageCache();
			// The cache is rebuilt only when it is missing or wider than the space. For example,
			// text wrapped at 200 whose width is 180 is rewrapped at a width of 150 but kept at
			// 300.
			if (text == null || text.getWidth() > width) {
				text = WrappedText.create(Fonts.FONT_DIALOG, message.getMessage(), width);
				message.setMessageCache(text);
			}
			height = text.getHeight();
		}
		// The painter repeats the sender only when it changes, and always after an information line.
		boolean header = previous == null || previous.getType() != ChatMessageType.CHAT || !Objects.equals(previous.getFrom(), message.getFrom());
		if (header) {
			height += lineHeight(Fonts.FONT_BATTLE_MSG);
		}
		return height + MARGIN;
	}

	public static float lineHeight(Fonts font) {
		// Uses the height of the font's glyph source.
		return FontGlyphSources.get(font).getHeight();
	}
}
