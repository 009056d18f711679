/*
 * Describes a patchwork backed by one drawable. createPatchworkData copies id, name and drawable
 * ID into a DrawablePatchworkData. Its create() looks the drawable up through the Assets2 instance
 * and wraps it in a SimplePatchwork sprite that carries the same id.
 */
package com.drasavo.endcycle.engine.graphics.patchworks.data.meta;

import com.drasavo.endcycle.EqualsHelper;
import com.drasavo.endcycle.Identifiable;
import com.drasavo.endcycle.Assets2;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.patchworks.data.PatchworkData;
import com.drasavo.endcycle.engine.graphics.patchworks.data.PatchworkMetaData;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.Tagged2;
import com.drasavo.endcycle.PatchworkSprite;
import com.drasavo.endcycle.SimplePatchwork;
import com.drasavo.endcycle.utils.ID;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
@KeepClass
public class SimplePatchworkMetaData implements Identifiable, PatchworkMetaData {
    
    @Tagged2
    public ID id;
    public String name;
    public ID drawable;
    
    public boolean canEqual(Object o) {
        return o instanceof SimplePatchworkMetaData;
    }
    
    @Override
    public Object getModId() {
        return id;
    }
    
    @Override
    public void prepareEquals() {
        EqualsHelper.prepare(this);
    }
    
    /**
     * Joins the id's string form and the name around a fixed "(Simple)" label.
     */
    public String getDataName() {
        return id + " - (Simple) " + name;
    }
    
    @Override
    public PatchworkData createPatchworkData() {
        return new DrawablePatchworkData(id, name, drawable);
    }
    
    public static class DrawablePatchworkData extends PatchworkData {
        
        public ID drawable;
        
        /**
         * Leaves id, name and drawable unset; they must be filled in before create is called.
         */
        public DrawablePatchworkData() {
        }
        
        public DrawablePatchworkData(ID id, String name, ID drawable) {
            setId(id);
            setName(name);
            this.drawable = drawable;
        }
        
        @Override
        public PatchworkSprite create() {
            // The drawable is looked up on every call, and each call builds a new sprite.
            Drawable image = Assets2.getInstance().getDrawable(drawable);
            PatchworkSprite sprite = new SimplePatchwork(image);
            sprite.setId(getId());
            return sprite;
        }
    }
}
