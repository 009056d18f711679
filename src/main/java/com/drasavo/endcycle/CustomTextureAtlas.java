/*
 * Builds texture-atlas regions as MutableAtlasRegion objects, copying each region's data out of a
 * parsed TextureAtlasData. The file-based constructors parse the pack file and feed the result
 * through load.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class CustomTextureAtlas extends TextureAtlas {
    public CustomTextureAtlas() {

    }

    /**
     * load appends to the regions the atlas already holds and clears nothing, so loading the same
     * data twice gives each region twice.
     */
    public final void load(TextureAtlasData data) {
        com.badlogic.gdx.utils.Array<AtlasRegion> regions = getRegions();
        for (TextureAtlasData.Region currentRegion : data.getRegions()) {
            int originalWidth = currentRegion.width;
            int originalHeight = currentRegion.height;
            // A rotated entry has its width and height passed swapped, so a 32 by 64 entry with
            // rotate set becomes a 64 by 32 region.
            MutableAtlasRegion region = new MutableAtlasRegion(currentRegion.left,
                    currentRegion.top,
                    currentRegion.rotate ? originalHeight : originalWidth,
                    !currentRegion.rotate ? originalHeight : originalWidth);
            region.index = currentRegion.index;
            region.name = currentRegion.name;
            region.offsetX = currentRegion.offsetX;
            region.offsetY = currentRegion.offsetY;
            region.originalHeight = currentRegion.originalHeight;
            region.originalWidth = currentRegion.originalWidth;
            region.rotate = currentRegion.rotate;
            // libGDX 1.9.13 keeps the split and pad values under names and values.
            region.names = currentRegion.names;
            region.values = currentRegion.values;
            // A flagged region is flipped on the y axis only.
            if (currentRegion.flip) {
                region.flip(false, true);
            }
            regions.add(region);
        }
    }

    public CustomTextureAtlas(FileHandle packFile) {
        this(packFile, packFile.parent());
    }

    public CustomTextureAtlas(FileHandle packFile, FileHandle imagesDir) {
        // The pack data is parsed with its own flip option set to false.
        this(new TextureAtlasData(packFile, imagesDir, false));
    }

    /**
     * With null data the atlas starts empty and can be filled by a later call to load.
     */
    public CustomTextureAtlas(TextureAtlasData data) {
        if (data != null) {
            load(data);
        }
    }
}
