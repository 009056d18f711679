/*
 * Shows a chat's message list through a ChatMessagePainter and a ChatMessageLayout, with eight
 * messages visible at once and spacing set to 3.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.online.base.chat.Chat;
import com.drasavo.endcycle.features.online.base.chat.ChatMessage;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;

public class ChatMessageAdapter extends MessageListAdapter<ChatMessage>
{
	public ChatMessageAdapter(final Chat chat, final ConnectionHandler connection)
	{
		super(chat.getChatMessages(), new ChatMessagePainter());
		
		this.setLayout(new ChatMessageLayout());
		
		this.setVisibleCount(8).setSpacing(3);
	}
}
