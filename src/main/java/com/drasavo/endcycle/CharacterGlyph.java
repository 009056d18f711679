/*
 * Holds one glyph of a bitmap font: its character, atlas region, advance width, x offset, vertical
 * position and height, plus an optional kerning table keyed by the previous character. The kerning
 * map is created only on the first addKerning call, so glyphs without kerning carry no map, and
 * getKerning treats a missing map or entry as 0.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.IntIntMap;
import com.drasavo.endcycle.engine.fonts.data.FontCharacterData;

public class CharacterGlyph {
    public char character;
    public TextureRegion region;
    public float width;
    public float offsetX;
    public float y;
    public float height;
    /**
     * Kerning of a font's glyph against the character before it; null when it has none.
     */
    public IntIntMap kerning;

    public CharacterGlyph(){

    }

    /**
     * A font's glyph of the given character data and atlas region; height stays 0 (a layout sets
     * it to the line offset).
     */
    public CharacterGlyph(AtlasFont font, FontCharacterData data, TextureRegion region) {
        this((char) data.getCharacter(), region, data.getWidth(), data.getOffsetX(), data.getY(), 0);
    }

    public CharacterGlyph(char character, TextureRegion region, float width, float offsetX, float y, float height) {
        this.character = character;
        this.region = region;
        this.width = width;
        this.offsetX = offsetX;
        this.y = y;
        this.height = height;
    }

    public CharacterGlyph(CharacterGlyph glyph){
        // The new glyph starts with no kerning map, since copyFrom sets only the six plain fields.
        copyFrom(glyph);
    }

    public void copyFrom(CharacterGlyph other){
        setCharacter(other.getCharacter());
        setRegion(other.getRegion());
        setWidth(other.getWidth());
        setOffsetX(other.getOffsetX());
        setY(other.getY());
        setHeight(other.getHeight());
    }

    public void addKerning(char before, int amount) {
        if (kerning == null) {
            kerning = new IntIntMap();
        }
        // The char key widens to its int code; adding the same previous character again replaces
        // the earlier amount.
        kerning.put(before, amount);
    }

    public int getKerning(char before) {
        return kerning == null ? 0 : kerning.get(before, 0);
    }

    public float getTop(){
        // Top edge as y plus height; e.g. y 3 and height 12 give 15, and with the font
        // constructor's height of 0 the top equals y.
        return y+height;
    }


    public void setCharacter(char character) {
        this.character = character;
    }

    public void setRegion(TextureRegion region) {
        this.region = region;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public char getCharacter() {
        return character;
    }

    public TextureRegion getRegion() {
        return region;
    }

    public float getWidth() {
        return width;
    }

    public float getDrawWidth() {
        // Uses the region's pixel width when a region is set, which can differ from the advance
        // width; without a region it falls back to width.
        return region == null ? width : region.getRegionWidth();
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getY() {
        return y;
    }

    public float getHeight() {
        return height;
    }
}
