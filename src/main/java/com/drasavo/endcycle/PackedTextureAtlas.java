/*
 * Loads a TextureAtlas from a pack file and looks up its page images in the directory that holds
 * that file.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * A font atlas loaded while images are packed: regions and pages come from the atlas file, and
 * its pages are read from the atlas's own folder.
 */
public class PackedTextureAtlas extends TextureAtlas {

	public PackedTextureAtlas(FileHandle packFile) {
		super(packFile, packFile.parent());
	}
}
