package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.EndCycleProperties;

import java.awt.Desktop;
import java.net.URI;

public class DiscordLinkMessage extends Button {

    public DiscordLinkMessage() {
        setBackgroundColor(Colors.linkColor);
        setText("Click here to join the\nEndCycle VS Discord server!\n\n" +
                "It's full of nice people to battle with, chat and more!");
        setAction(this::openDiscordLink).setClickable(true);
    }

    /**
     * Failures to open the browser, such as a missing Desktop or a bad URI, are swallowed without
     * any feedback.
     */
    public void openDiscordLink() {
        try {
            Desktop.getDesktop().browse(new URI(EndCycleProperties.DISCORD_URL));
        } catch (Exception e) {
        }
    }

    @Override
    public void drawLabel(LabelBuilder inf, String text) {
        // The text width leaves a 20-unit margin inside the button.
        inf.setTint(ColorScheme.getTextColor()).setWidth(getWidth() - 20);
        super.drawLabel(inf, text);
    }
}
