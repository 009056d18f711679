/*
 * Holds one background entry: its identity, name, lobby visibility, base colour, three panel
 * images and a list of layers. Lombok @Data generates the accessors and equality, and getModId
 * returns the same ID as the identity.
 */
package com.drasavo.endcycle.features.background;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.Identifiable;
import com.drasavo.endcycle.Identifiable2;
import com.drasavo.endcycle.engine.graphics.DrawableId;
import com.drasavo.endcycle.engine.language.FreeLocalizedMessage;
import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.objects.BattleDataMessages;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A battle background as read from data/backgrounds.json: a solid colour under scrolling layers,
 * and the panel images of each party drawn on the field.
 */
@Data
@KeepClass
public class BackgroundData implements Identifiable, Identifiable2 {
    public ID id;
    /**
     * Defaults to a message tied to BattleDataMessages, so an entry without a name still has a
     * message object.
     */
    public LocalizedMessage name = new FreeLocalizedMessage(BattleDataMessages.class);
    /** Offered in the lobby and picked as the random default. */
    public boolean visible;
    /** Drawn under the layers; none when null or fully transparent. */
    public Color background;
    /**
     * Panel images for neutral, ally and enemy panels; any left unset stays null.
     */
    public DrawableId neutralFrame, allyFrame, enemyFrame;
    /**
     * Starts empty rather than null.
     */
    public List<BackgroundFrame> frames = new ArrayList<>();

    @Override
    public Object getModId() {
        return id;
    }
}
