/*
 * Stores a VOC for saving. write puts out the ID and the style ID, and read looks the ID up in
 * VocRegistry: it copies the registered VOC when found and otherwise builds a placeholder shell
 * from the saved level, name, role and mod. The mod name comes from VocRegistry when an entry is
 * built from a VOC, and its presence decides whether write also stores the placeholder fields.
 * After reading, the style is restored and dropped again if it makes the VOC illegal.
 */
package com.drasavo.endcycle.features.vocs;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.drasavo.endcycle.Loot;
import com.drasavo.endcycle.VocRegistry;
import com.drasavo.endcycle.VocStyleRegistry;
import com.drasavo.endcycle.engine.language.UnlocalizedMessage;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.vocs.modifications.ModificationType;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.screens.battle.attacks.AttackShell;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.modding.GameMod;
import com.drasavo.utils.java.Objects;

/**
 * A VOC as saved by ID and style. When the VOC can't be found, placeholder data from the save is kept instead.
 * Two entries are equal when their ID and style match.
 */
@KeepClass
public class VocEntry extends Voc implements Loot, Json.Serializable {
    public static final UnlocalizedMessage UNKNOWN_NAME = new UnlocalizedMessage("Unknown");
    public static final UnlocalizedMessage UNKNOWN_DESCRIPTION = new UnlocalizedMessage("VOC from unknown mod!");
    /**
     * Set to true only by read when the registry knows the ID. Entries built from a Voc start
     * false, and copy carries the flag across.
     */
    public boolean valid;
    public String mod;

    public VocEntry() {
        super(false);
    }

    public VocEntry(Voc internal) {
        super(false);
        apply(internal);
    }

    private void apply(Voc internal){
        // The copy shares the source's objects. mod stays null when the registry reports no mod
        // for the VOC.
        internal.copyTo(this);
        GameMod gameMod = VocRegistry.getMod(internal);
        if(gameMod != null){
            mod = gameMod.getName();
        }
    }

    @Override
    public VocEntry copy() {
        // The constructor runs the registry mod lookup again, and valid is copied by hand because
        // the constructor leaves it false.
        VocEntry entry = new VocEntry(this);
        entry.valid = valid;
        return entry;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        Class<?> aClass = o.getClass();
        // Only the exact VocEntry class with the same ID and style matches. Voc.equals ignores
        // style, but this comparison uses it.
        return VocEntry.class == aClass && ID.equals(id, ((Voc) o).id)
                && Objects.equals(style, ((Voc) o).getStyle());
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals.
        int result = 1;
        result = 31 * result + (id == null ? 0 : id.hashCode());
        result = 31 * result + (style == null ? 0: style.hashCode());
        return result;
    }

    public boolean isValid() {
        return valid;
    }

    @Override
    public void write(Json json) {
        json.writeValue("id", getId());
        json.writeValue("style", style == null ? null : style.getId());
        // The placeholder fields are written only for VOCs from a known mod, so a reader without
        // that mod can still show their name, level and role.
        if (mod != null) {
            json.writeValue("level", getAttackShell().getLevel());
            json.writeValue("name", getAttackShell().getNameMessage(), null);
            json.writeValue("role", getRole());
            json.writeValue("mod", mod);
        }
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        ID id = json.readValue(ID.class, jsonData.get("id"));
        Voc voc = VocRegistry.getVoc(id);
        // The ID is not registered, so a placeholder is built from whatever the save holds, with
        // defaults for missing fields.
        if (voc == null) {
            valid = false;

            mod = jsonData.getString("mod", null);
            setId(id);
            setVisible(true);
            // -1 makes getImage return null for the placeholder.
            setImageIndex(-1);
            setAttackShell(new AttackShell());
            getAttackShell().setLevel(jsonData.getInt("level", 0));
            JsonValue nameField = jsonData.get("name");
            getAttackShell().setNameMessage(nameField == null ? UNKNOWN_NAME : json.readValue(null, nameField));
            JsonValue roleField = jsonData.get("role");
            setRole(roleField == null ? Role.ATTACK : json.readValue(Role.class, roleField));
            // Names the required mod when the save recorded one, and otherwise uses the generic
            // text.
            getAttackShell().setDescriptionMessage(mod == null ? UNKNOWN_DESCRIPTION :
                    new UnlocalizedMessage("Requires mod: " + mod));
        } else {
            valid = true;
            apply(voc);
        }

        JsonValue styleField = jsonData.get("style");
        if (!styleField.isNull()) {
            // An object is read as an ID and looked up in VocStyleRegistry. Any other value is
            // read as a number and passed to ModificationType.from.
            if (styleField.isObject()) {
                setStyle(VocStyleRegistry.getStyle(json.readValue(ID.class, styleField)));
            } else {
                setStyle(ModificationType.from(styleField.asLong()));
            }

            // Drop the style again if it makes the VOC illegal
            if (isIllegal()) {
                setStyle(null);
            }
        }

    }
}
