/*
 * Describes one battle entity: identity, display name, stats, sounds, skills, animations, unlock
 * conditions and a list of patchwork choices. A player's CustomCache picks which patchwork entry
 * is used, falling back to the first entry or to NO_PATCHWORK, and getPatchwork passes that ID
 * with the cache's customizations to PatchworkCaches. Entities sort by the numeric ID value.
 */
package com.drasavo.endcycle.features.battle.entities;

import com.drasavo.endcycle.EqualsHelper;
import com.drasavo.endcycle.EqualsPreparable;
import com.drasavo.endcycle.Identifiable;
import com.drasavo.endcycle.Identifiable2;
import com.drasavo.endcycle.Named;
import com.drasavo.endcycle.PatchworkCaches;
import com.drasavo.endcycle.PatchworkSprite;
import com.drasavo.endcycle.Tagged2;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.audio.sound.SoundInfo;
import com.drasavo.endcycle.engine.graphics.patchworks.Patchworks;
import com.drasavo.endcycle.engine.graphics.patchworks.data.PatchworkData;
import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.UnlocalizedMessage;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.player.CustomCache;
import com.drasavo.endcycle.player.progress.unlock.UnlockCondition;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@KeepClass
@Data
public class BattleEntityData implements Identifiable, Comparable<BattleEntityData>, Named, Identifiable2, EqualsPreparable {
    /**
     * Returned whatever the customization is when the patchworks list is empty.
     */
    public static final BattleEntityPatchworkId NO_PATCHWORK = new BattleEntityPatchworkId(Patchworks.Fin.getId());

    @Tagged2
    public ID id = new ID();
    public String dataName;
    public LocalizedMessage name = new UnlocalizedMessage();

    /**
     * Index 0 is the default; a customization may pick a higher index.
     */
    public List<BattleEntityPatchworkId> patchworks = new ArrayList<>();

    public VocElement element = VocElement.NORMAL;

    public int health = 1000;
    public int power = 100;
    public int speed = 100;
    public int crush = 100;

    /**
     * All five flags start false.
     */
    public boolean visible, tease, nameable, customizable, guest;

    public SoundInfo castSound;
    public SoundInfo attackSound;
    public SoundInfo hurtSound;
    /**
     * Each new instance takes the default defeat sound when constructed.
     */
    public SoundInfo deathSound = Sounds.battle_entity_defeated.get();

    public ID onslaughtTheme;

    public List<BattleEntitySkills> skills = new ArrayList<>();
    public List<BattleEntityTagAnimation> customTagAnimations = new ArrayList<>();
    public List<BattleEntityAnimation> customAnimations = new ArrayList<>();

    public UnlockCondition unlockCondition = new UnlockCondition();
    public UnlockCondition customizationUnlockCondition = new UnlockCondition();



    private BattleEntityPatchworkId getBattleEntityPatchworkId(CustomCache customization) {
        if (this.patchworks.isEmpty()) return NO_PATCHWORK;

        int id = 0;

        // Example with three patchworks: a chosen index of 2 is used, 5 is out of range and falls
        // back to 0, and a null cache also yields 0.
        if (customization != null && customization.getPatchwork() < this.patchworks.size()) {
            id = customization.getPatchwork();
        }

        return this.patchworks.get(id);
    }

    public String getData() {
        return dataName;
    }

    public ID getPatchworkId(CustomCache cc) {
        return this.getBattleEntityPatchworkId(cc).getId();
    }

    public PatchworkSprite getPatchwork(CustomCache cc, boolean silence) {
        ID id = getPatchworkId(cc);

        // Stays null when no cache is given, so PatchworkCaches receives no customizations.
        List customizations = null;

        if (cc != null) {
            customizations = cc.getCustomizations();
        }

        return PatchworkCaches.getInstance().getPatchwork(id, silence, customizations);
    }

    public PatchworkData getPatchworkData(CustomCache cc) {
        return this.getBattleEntityPatchworkId(cc).getData();
    }

    @Override
    public String getName() {
        return this.name.format();
    }

    @Override
    public Object getModId() {
        return this.id;
    }

    public String getDataName() {
        // Yields the ID text, a dash, then dataName, or the formatted name when dataName is null
        // or empty.
        return this.id + " - " + ((this.dataName == null || this.dataName.length() == 0) ? this.getName() : this.dataName);
    }

    @Override
    public int compareTo(BattleEntityData data) {
        // Ordering uses only the long from id.getId(), so entities with equal values compare as 0.
        long id1 = this.id.getId();
        long id2 = data.id.getId();

        return Long.compare(id1, id2);
    }

    public void setPatchwork(ID id) {
        // Clearing first leaves exactly one entry, so any stored customization index above 0 now
        // falls back to it.
        this.patchworks.clear();

        BattleEntityPatchworkId patchworkId = new BattleEntityPatchworkId(id);

        this.patchworks.add(patchworkId);
    }

    @Override
    public void prepareEquals() {
        EqualsHelper.prepare(this);
    }

    public LocalizedMessage getNameMessage() {
        return this.name;
    }
}
