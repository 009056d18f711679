/*
 * Holds one campaign's settings as public fields with defaults, including an ordered list of
 * CampaignDataNode entries and an UnlockCondition, both created fresh for each instance. Lombok's
 * @Data generates accessors, equals and hashCode from these fields, and prepareEquals passes the
 * object to EqualsHelper.prepare. getModId and getId return the same id field.
 */
package com.drasavo.endcycle.features.campaign;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.EqualsHelper;
import com.drasavo.endcycle.EqualsPreparable;
import com.drasavo.endcycle.Identifiable;
import com.drasavo.endcycle.Identifiable2;
import com.drasavo.endcycle.Tagged2;
import com.drasavo.endcycle.engine.audio.Songs;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.battle.entities.BattleEntities;
import com.drasavo.endcycle.player.progress.unlock.UnlockCondition;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@KeepClass @Data
public class CampaignData implements Identifiable, Identifiable2, EqualsPreparable {

    @Tagged2
    public ID id;

    public String name;
    
    public Color color;

    public boolean available = true;

    public String description;

    public String victory;

    /**
     * These defaults are read from the enum constants each time an instance is constructed.
     */
    public ID character = BattleEntities.Fin.getId();

    public ID drawable = Drawables.vs_logo.getId();

    public ID music = Songs.Voxel_Generation.getId();

    public List<CampaignDataNode> nodes = new ArrayList<>();

    public UnlockCondition unlockCondition = new UnlockCondition();

    @Override
    public Object getModId() {
        return id;
    }

    @Override
    public ID getId() {
        return id;
    }

    @Override
    public void prepareEquals() {
        EqualsHelper.prepare(this);
    }

    public String getDataName() {
        // Builds text such as "<id> - <name>" by string concatenation, so a null name shows as
        // "null".
        return id + " - " + name;
    }
}
