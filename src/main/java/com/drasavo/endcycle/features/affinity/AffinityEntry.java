/*
 * Holds one affinity entry: a key id, an optional parent id, a localized name and description, an
 * author, an image and a progress object. Lombok generates the accessors, equals, hashCode and
 * toString. getDataName builds a display label, and prepareEquals passes the entry to
 * EqualsHelper.prepare.
 */
package com.drasavo.endcycle.features.affinity;

import com.drasavo.endcycle.Identifiable;
import com.drasavo.endcycle.Identifiable2;
import com.drasavo.endcycle.EqualsHelper;
import com.drasavo.endcycle.EqualsPreparable;
import com.drasavo.endcycle.KeyField;
import com.drasavo.endcycle.engine.language.FreeLocalizedMessage;
import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.screens.AffinityMessages;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.player.progress.AffinityProgress;
import com.drasavo.endcycle.utils.ID;

import lombok.Data;

@Data
@KeepClass
public class AffinityEntry implements Identifiable2, EqualsPreparable, Identifiable {
    @KeyField
    public ID id;
    /**
     * A null parent marks a top-level entry, and getDataName indents only entries whose parent is
     * set.
     */
    public ID parent;
    public LocalizedMessage name = new FreeLocalizedMessage(AffinityMessages.class);
    public LocalizedMessage description = new FreeLocalizedMessage(AffinityMessages.class);
    public String author;
    public String image;

    public AffinityProgress affinity = new AffinityProgress();

    /**
     * A child entry named Foo gives six spaces, then the id, then " - Foo". id must be non-null,
     * or toString throws.
     */
    public String getDataName() {
        // Child entries are indented below their parent
        return (this.parent == null ? "" : "      ") + this.id.toString() + " - " + this.name.format();
    }

    @Override
    public Object getModId() {
        // Reuses the key id as the mod id.
        return this.id;
    }

    @Override
    public void prepareEquals() {
        EqualsHelper.prepare(this);
    }
}
