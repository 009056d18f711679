/*
 * Loads a bitmap font's glyph images from a texture atlas and pairs each with its metrics from
 * FontData. load must run before getGlyph, because load builds the glyph map and the kerning
 * tables. Calling load again disposes the previous atlas first. getRegion reads from a shared
 * region cache keyed by the optional packed data string.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.drasavo.endcycle.engine.assets.Assets;
import com.drasavo.endcycle.engine.fonts.data.FontCharacterData;
import com.drasavo.endcycle.engine.fonts.data.FontData;
import com.drasavo.endcycle.engine.fonts.data.Kerning;

import java.util.HashMap;
import java.util.Map;

public class AtlasFont {
   public Map<Character, CharacterGlyph> glyphs;
   public TextureAtlas atlas;
   public String packedData;
   public FontData fontData;

   public AtlasFont(FontData fontData) {
      this.fontData = fontData;
   }

   public TextureRegion getRegion(int index) {
      // Returns null before load runs, or when load found no .packed file.
      return this.packedData == null ? null : Assets2.getRegionCache().getRegion(this.packedData, index);
   }

   public int getLineOffset() {
      return this.fontData.getLineOffset();
   }

   public void load() {
      if (this.atlas != null) {
         this.atlas.dispose();
      }

      String name = "fonts/images/" + this.fontData.getTexture();
      FileHandle info = Assets.getHandle(name + ".packed");
      if (info.exists()) {
         this.packedData = info.readString();
      }
      FileHandle data = Assets.getHandle(name + ".atlas");
      if (Assets2.usePackedAtlases()) {
         this.atlas = new PackedTextureAtlas(data);
      } else {
         this.atlas = new TextureAtlas(data);
      }
      this.glyphs = new HashMap<>(this.fontData.getData().size());
      for (FontCharacterData src : this.fontData.getData()) {
         // Regions are named by the decimal character code, so 'A' is looked up as "65".
         TextureAtlas.AtlasRegion region = this.atlas.findRegion(Integer.toString(src.getCharacter()));
         CharacterGlyph metrics = new CharacterGlyph(this, src, region);
         this.glyphs.put((char) src.getCharacter(), metrics);
      }
      for (Kerning kerning : this.fontData.getKerning()) {
         // Kerning is stored on the glyph of the following character, keyed by the character
         // before it. load expects the after character of each pair to be among the font's
         // characters.
         CharacterGlyph metrics = this.glyphs.get((char) kerning.getAfter());
         metrics.addKerning((char) kerning.getBefore(), kerning.getKerning());
      }
   }

   public int getHeight() {
      return this.fontData.getHeight();
   }

   public CharacterGlyph getGlyph(char ch) {
      return this.glyphs.get(ch);
   }
}
