package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.features.dialogues.DialogueLine;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class DialogueBox {
	
	/**
	 * Static, so every DialogueBox shares one fade; start resets it and update raises it on each
	 * call.
	 */
	public static final BoundedFloat boxFade = new BoundedFloat(0f, 1f, 6f);
	
	public static final float HEIGHT = 60f;
	
	/**
	 * Advances only after the last line is typed; its max is the line's duration, and a max of 0
	 * means there is no timer.
	 */
	public BoundedFloat lineTimer = new BoundedFloat(0f);
	
	public SpriteEntity talkingEntity;
	
	public WrappedText speakerLayout, textLayout;
	
	public Color textColor;
	
	public DialogueLine dialogueLine;
	
	public PatchworkSprite talkingAnimation;
	
	public OverlayEffect talkingPortrait;
	
	public int charIndex, lineIndex;
	
	public double charAccumulator, charInterval;
	
	public void start(BaseScreen screen, DialogueLine line) {
		boxFade.toMin();
		this.dialogueLine = line;
		this.charIndex = 0;
		this.lineIndex = 0;
		this.charAccumulator = 0.0;
		this.textLayout = WrappedText.create(Fonts.FONT_DIALOG, dialogueLine.getText());
		this.textLayout.wrapToLines(184f);
		this.textColor = line.getColor();
		this.setSpeakerName(dialogueLine.getTalking());
		// Time per character; a char timer of 20 gives an interval of 0.05 in the units of delta.
		this.charInterval = 1.0 / line.getCharTimer();
		this.lineTimer.toMin();
		this.lineTimer.setMax(line.getDuration());
		this.setTalkingEntity(screen, line.getEntity());
	}
	
	public boolean hasTimer() {
		return lineTimer.getMax() != 0f;
	}
	
	public boolean allLinesShown() {
		return this.lineIndex == this.textLayout.getLineCount();
	}
	
	public boolean isFinished() {
		return hasTimer() && allLinesShown() && lineTimer.atMax();
	}
	
	public boolean isSkippable() {
		return dialogueLine.isSkippable();
	}
	
	public void setSpeakerName(String str) {
		// A null or empty name clears the layout, so render then draws neither a name nor a
		// portrait.
		this.speakerLayout = str == null || str.length() == 0 ? null : WrappedText.create(Fonts.FONT_WHITED, str);
	}
	
	public final void setTalkingEntity(BaseScreen scr, String key) {
		this.talkingEntity = null;
		if(key != null) {
			ScreenElement onScreenObject = scr.getObject(key);
			// The entity's display name is used only when the line gave no speaker of its own.
			if(this.speakerLayout == null && onScreenObject instanceof NamedCharacter) {
				setSpeakerName(((NamedCharacter) onScreenObject).getDisplayName());
			}
			
			if(onScreenObject != null && onScreenObject instanceof SpriteEntity) {
				this.talkingEntity = (SpriteEntity) onScreenObject;
				this.talkingAnimation = this.talkingEntity.getTimer();
			} else {
				this.talkingAnimation = null;
			}
		} else {
			this.talkingAnimation = null;
		}
		
		// The previous portrait is removed before a new one may be added, so each box keeps at
		// most one on screen.
		scr.removeObject(this.talkingPortrait);
		if(talkingEntity != null) {
			talkingPortrait = new OverlayEffect(talkingEntity, Drawables.Talking.get(), false);
			talkingPortrait.setHAlign(0);
			talkingPortrait.setVAlign(-1);
			talkingPortrait.setY(talkingEntity.getHeight() * 0.4f);
			scr.addObject(talkingPortrait);
		}
	}
	
	public void update(BaseScreen scr, float delta) {
		this.boxFade.increase(delta);
		if(this.allLinesShown()) {
			this.lineTimer.increase(delta);
		} else {
			this.charAccumulator += delta;
			// At most one glyph is revealed per call, however large delta is; any surplus time
			// stays in the accumulator.
			if(this.charAccumulator >= charInterval) {
				scr.playSound(Sounds.ui_dialogue_click);
				if(this.lineIndex < this.textLayout.getLineCount()) {
					GlyphLayout line = this.textLayout.getLine(this.lineIndex);
					if(this.charIndex + 1 < line.getGlyphCount()) {
						this.charIndex += 1;
						this.charAccumulator -= charInterval;
						char next = line.charAt(this.charIndex);
						// Punctuation adds waiting time: after these subtractions the next glyph
						// needs about 4 intervals for . ? ! and 3 for a comma, for example 0.2
						// instead of 0.05 at a char timer of 20.
						if(next == '.' || next == '?' || next == '!') {
							this.charAccumulator -= 3.0 * charInterval;
						} else if(next == ',') {
							this.charAccumulator -= 2.0 * charInterval;
						}
					} else {
						// Finishing a line goes back to its first glyph and sets the accumulator
						// to -5 intervals, so the next line starts after 6 intervals.
						this.lineIndex += 1;
						this.charIndex = 0;
						this.charAccumulator = -5.0 * charInterval;
					}
				}
			}
			
		}
	}
	
	public void skipToEnd() {
		if(isSkippable()) {
			// Jumps to the state that update would end in: all lines count as shown, so lineTimer
			// starts on the next update.
			this.lineIndex = this.textLayout.getLineCount();
			this.charIndex = this.textLayout.getLine(lineIndex - 1).getGlyphCount();
		}
	}
	
	public void hideTalking(BaseScreen scr) {
		if(talkingEntity != null) {
			scr.removeObject(talkingPortrait);
			talkingEntity = null;
		}
	}
	
	public void render(DrawBatch batch, float x, float y, float slide) {
		boolean landscape = ScreenMetrics.isLandscape();
		// A slide of 1 puts the box in place; smaller values shift it by (slide - 1) times HEIGHT
		// on Y in landscape, or by that fraction of the screen width on X in portrait, so slide
		// 0.5 in landscape gives yoff -30.
		float offset = slide - 1;
		float xoff = 0;
		float yoff = offset * HEIGHT;
		if(!landscape) {
			xoff = offset * ScreenMetrics.getWidth();
			yoff = GridPattern.getSlotWidth() - GridPattern.getSlotHeight();
			batch.fillRect(xoff, 0, ScreenMetrics.getWidth(), yoff + HEIGHT, 0, 0, 0, 0.6f);
		}
		
		batch.fillRect(xoff, yoff, ScreenMetrics.getWidth(), HEIGHT, 0, 0, 0, 0.9f);
		if(this.speakerLayout != null) {
			float nameX = xoff + ScreenMetrics.getWidth() * 0.1f;
			if(this.talkingAnimation != null) {
				float fade = this.boxFade.getVal();
				Color tint = ColorScheme.temp.set(1, 1, 1, fade);
				// A hidden line draws the portrait in black with the same alpha.
				if(dialogueLine.isHidden()) {
					tint.b = tint.g = tint.r = 0;
				}
				
				// Triangle of the fade that peaks at 0.5: a fade of 0.2 or 0.8 gives 0.2 × 30 = 6,
				// and the portrait is drawn at half that, 3 units up.
				float bob = fade > 0.5f ? 1 - fade : fade;
				bob *= 30f;
				if(landscape) {
					talkingAnimation.drawFrame(batch, nameX, yoff + bob * 0.5f, 2, 2, talkingAnimation.getTime(),
							0, 0, tint);
				} else {
					float portraitY = yoff + HEIGHT;
					batch.fillRect(xoff, portraitY, 50f, 35f, 0, 0, 0, 0.9f);
					batch.beginClip(xoff, portraitY, 50f, 35f);
					this.talkingAnimation.drawFrame(batch, xoff + nameX + slide, portraitY + bob * 0.5f, 1.5f, 1.5f,
							this.talkingAnimation.getTime(), 0, 0, tint);
					batch.endClip();
				}
			}
			
			FontDraw.lookup(batch)
					.setPosition(nameX, yoff + HEIGHT - 5)
					.setLength(1)
					.draw(this.speakerLayout);
		}
		
		LabelBuilder params = FontDraw.lookup(batch).setTint(this.textColor);
		
		// Lines before lineIndex are drawn in full, the current line up to charIndex, and later
		// lines not at all.
		for(int lineNo = 0; lineNo <= this.lineIndex && lineNo < this.textLayout.getLineCount(); ++lineNo) {
			GlyphLayout line = this.textLayout.getLine(lineNo);
			int visibleChars = lineNo == this.lineIndex ? this.charIndex : line.getGlyphCount();
			// lineX and lineY come from the whole layout, so every line shares one origin and each
			// glyph's own offset and top place it.
			float lineX = (ScreenMetrics.getWidth() - this.textLayout.getWidth() * params.getScaleX()) * 0.5f + xoff;
			float lineY = yoff - 5 + (HEIGHT - this.textLayout.getHeight() * params.getScaleY()) * 0.5f;
			
			for(int glyphNo = 0; glyphNo < visibleChars && glyphNo < line.getGlyphCount(); ++glyphNo) {
				CharacterGlyph glyph = (CharacterGlyph) line.getGlyphs().get(glyphNo);
				float glyphY = glyph.getTop() * params.getScaleY() + lineY;
				params.setPosition(glyph.getOffsetX() * params.getScaleX() + lineX - 0, glyphY)
						.draw(glyph.getRegion());
			}
		}
		
		// The hint shows when the line has no timer, or while a skippable line is still typing.
		if(!hasTimer() || (isSkippable() && !allLinesShown())) {
			float hintY = yoff + (landscape ? 0 : 35f) + Interpolations.triangleLerp(10f, 15f, 2f);
			KeyHintRenderer.drawKeyHint(batch,
					KeyCode.MENU_SELECT, ScreenMetrics.getWidth() * 0.9f, hintY);
		}
	}
}
