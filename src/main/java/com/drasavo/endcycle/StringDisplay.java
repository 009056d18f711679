/*
 * Floating text drawn one glyph at a time. configure sets the font, text, position and scale,
 * update advances the clock, and remove turns true once the clock reaches LIFETIME. draw builds
 * the layout lazily and places each glyph itself, so letter spacing, reveal timing and fading
 * apply per character. The one Settings object is rewritten for each glyph handed to the
 * animation.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.objects.visuals.StringDisplayAnimation;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Floating text: shown for LIFETIME seconds, centred on x (relative to the followed sprite when
 * there is one), its characters appearing one after another at characterSpeed characters a
 * second (all at once when 0), each drawn through the animation when one is set, and faded out at
 * the end.
 */
@Getter
@Setter
public class StringDisplay implements ScreenElement {
    public static final float LIFETIME = 1.2f;
    /**
     * The alpha falls over the last FADE_TIME seconds of LIFETIME, from 0.9 s to 1.2 s.
     */
    public static final float FADE_TIME = 0.3f;

    public Fonts font;
    public String display;
    public float time;
    public float x;
    public float y;
    public float xScale = 1;
    public float yScale = 1;
    public byte layer;
    public StringDisplayAnimation animation;
    public Color tint = new Color(Color.WHITE);
    public float characterSpeed;
    public float comparisonKey;
    public SpriteEntity following;
    public float letterSpacing;
    /**
     * Built on the first draw and reused afterwards; configure and the setters do not clear it.
     */
    public transient GlyphLayout layout;
    /**
     * One instance is rewritten for every glyph, so an animation must not keep it past its draw
     * call.
     */
    public final transient Settings settings = new Settings();

    /**
     * What the animation of one character is given: its progress (0 to 1) and alpha.
     */
    @Getter
    public static class Settings {
        public float time;
        public float fade;
        public boolean fromRight;
    }

    public void configure(Fonts font, String display, float x, float y, float scale) {
        this.font = font;
        this.display = display;
        this.x = x;
        this.y = y;
        this.xScale = scale;
        this.yScale = scale;
    }

    public void setTint(float r, float g, float b, float a) {
        tint = new Color(r, g, b, a);
    }

    @Override
    public void update(float delta) {
        time += delta;
    }

    @Override
    public boolean remove() {
        return time >= LIFETIME;
    }

    @Override
    public void draw(DrawBatch batch, float offsetX, float offsetY) {
        if (layout == null) {
            layout = GlyphLayout.layout(font, display);
            // When no layout can be made, nothing is drawn, and the next draw tries again.
            if (layout == null) {
                return;
            }
        }
        List<CharacterGlyph> glyphs = layout.getGlyphs();
        int count = layout.getGlyphCount();
        // The width counts the gaps between glyphs: 4 glyphs with a total width of 40, spacing 2
        // and scale 1 give 46, and baseX then puts the middle of the text on x.
        float width = (layout.getTotalWidth() + letterSpacing * Math.max(count - 1, 0)) * xScale;
        float baseX = x + offsetX - width * 0.5f + (following != null ? following.getPosX() : 0);
        float baseY = y + offsetY + (following != null ? following.getPosY() : 0);
        // At time 1.05 the fade is (1.2 - 1.05) / 0.3 = 0.5; before 0.9 s it clamps to 1.
        float fade = MathUtils.clamp((LIFETIME - time) / FADE_TIME, 0, 1);
        float animSpeed = animation != null ? animation.getSpeed() : 1;
        for (int i = 0; i < count; i++) {
            // Glyph i appears at i / characterSpeed seconds; at 10 characters a second, the glyph
            // with i = 3 appears at 0.3 s.
            float shownAt = characterSpeed > 0 ? i / characterSpeed : 0;
            if (time < shownAt) {
                // Later glyphs appear later still, so the loop stops at the first one not yet due.
                break;
            }
            CharacterGlyph glyph = glyphs.get(i);
            if (glyph.getRegion() == null) {
                // A glyph without a region draws nothing but keeps its spacing slot, because i
                // still counts it.
                continue;
            }
            float gx = baseX + (glyph.getOffsetX() + letterSpacing * i) * xScale;
            float gy = baseY + glyph.getY() * yScale;
            float gw = glyph.getRegion().getRegionWidth() * xScale;
            float gh = glyph.getRegion().getRegionHeight() * yScale;
            if (animation != null) {
                // A glyph's progress runs from 0 when it appears to 1 after 1 / animSpeed seconds,
                // and its fade rises with that progress.
                settings.time = MathUtils.clamp((time - shownAt) * animSpeed, 0, 1);
                settings.fade = fade * settings.time;
                animation.draw(batch, glyph, gx, gy, gw, gh, tint, settings);
            } else {
                // The batch colour is copied and then restored, so the tint does not carry into
                // later draws.
                Color old = batch.getColor().cpy();
                batch.setColor(tint.r, tint.g, tint.b, tint.a * fade);
                batch.draw(glyph.getRegion(), gx, gy, gw, gh);
                batch.setColor(old);
            }
        }
    }

    @Override
    public float getComparisonKey() {
        return comparisonKey;
    }

    @Override
    public byte getLayer() {
        return layer;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void resize(Input.Orientation orientation, int w, int h) {
    }

    @Override
    public void show(BaseScreen screen) {
    }

    @Override
    public void hide(BaseScreen screen) {
    }

    @Override
    public void init(BaseScreen screen) {
    }
}
