/*
 * Paints chat list items and keeps lastSender across calls. A CHAT message draws a sender header
 * only when its sender differs from the previous painted CHAT message, so consecutive messages
 * from one player share one name. An INFORMATION message is drawn centred and highlighted, and it
 * clears lastSender so the next chat message shows its sender again. start clears lastSender
 * before a pass, so the first message always gets a header. Messages of other types draw nothing.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.objects.visuals.EmotupType;
import com.drasavo.endcycle.features.online.base.chat.ChatMessage;
import com.drasavo.endcycle.features.online.base.chat.ChatMessageType;
import com.drasavo.endcycle.features.online.base.servers.PlayerID;
import com.drasavo.endcycle.features.online.base.servers.ServerPlayer;
import com.drasavo.utils.java.Objects;

public class ChatMessagePainter implements ItemPainter<ChatMessage>
{
    public PlayerID lastSender;

    @Override
    public void paint(ChatMessage messageElement, LabelBuilder dp)
    {
        if(messageElement.getType() == ChatMessageType.CHAT)
        {
            float startY = dp.getY();
            if(!Objects.equals(lastSender, messageElement.getFrom()))
            {
                lastSender = messageElement.getFrom();
                String sender;

                ServerPlayer player = Globals.getPlayerList().getPlayer(lastSender);
                // A sender missing from the player list is shown as "???:". The name is drawn
                // upper-cased.
                sender = (player == null ? "???" : player.getUsername()) + ":";
                // The header goes near the top edge of the row (height + startY - 2), and the body
                // goes 2 above startY.
                dp.setPainter(null)
                                          .setFont(Fonts.FONT_BATTLE_MSG)
                                          .setY(dp.getHeight() + startY - 2.0f)
                                          .setLength(1)
                                          .draw(sender.toUpperCase());
            }
            // When the message parses as an emote, its drawable is drawn instead of the cached
            // text.
            EmotupType emotup = EmotupParser.parse(messageElement.getMessage());
            dp.setPainter(null).setFont(Fonts.FONT_DIALOG).setY(startY + 2.0f).setLength(-1);
            
            if(emotup != null) dp.draw(emotup.getDrawable());
            else dp.draw(messageElement.getMessageCache());
        }
        else if(messageElement.getType() == ChatMessageType.INFORMATION)
        {
            lastSender = null;
            dp.setPainter(null)
                          .setFont(Fonts.FONT_WHITED)
                          .translateY(dp.getHeight() * 0.5f)
                          .translateX(dp.getWidth() * 0.5f)
                          .setIndexAndLength(0)
                          .setTint(Colors.highlight)
                          .draw(messageElement.getMessage());
        }
    }

    @Override
    public void start()
    {
        lastSender = null;
    }
}
