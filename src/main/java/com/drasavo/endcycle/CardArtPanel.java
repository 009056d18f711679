/*
 * Shows one card's art scaled to fit the panel, with an illustrator caption strip near y + height
 * and a requirement or description block at y, or only a centered text block when no art is
 * loaded. setCard swaps the texture, loading it from the big-image folder and disposing the old
 * one, then rebuilds the cached wrapped text. layout rebuilds that text again for the new width.
 * draw only reads the texture and the cached text, so setCard and layout must have run before it.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.drasavo.endcycle.engine.assets.Assets;
import com.drasavo.endcycle.engine.fonts.Fonts;

public class CardArtPanel extends BaseWidget {

    public AffinityNode card;
    public Texture artTexture;
    public final WrappedText requirementText = new WrappedText();
    public final WrappedText illustratorText = new WrappedText();

    public Texture getArtTexture() {
        return artTexture;
    }

    public AffinityNode getCard() {
        return card;
    }

    public void setCard(AffinityNode affinityNode) {
        // Setting the same card again returns here, so the texture is not reloaded and the new
        // flag is not cleared a second time.
        if (this.card == affinityNode) return;
        this.card = affinityNode;
        if (affinityNode != null) {
            affinityNode.clearNewFlag();
        }
        // The previous texture is disposed before anything is loaded, including when the card
        // becomes null, so artTexture ends up null unless a new image loads.
        if (artTexture != null) {
            artTexture.dispose();
            artTexture = null;
        }

        if (affinityNode != null) {
            FileHandle image = Assets.getHandle("images_big/" + affinityNode.entry.getImage());
            // A missing file, a directory or a load exception leaves artTexture null, and draw
            // then falls back to the text-only layout.
            if (image.exists() && !image.isDirectory()) {
                try {
                    artTexture = new Texture(image);
                    artTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                } catch (GdxRuntimeException e) {
                    e.printStackTrace();
                }
            }

            // The text is rebuilt after the texture attempt because the wrap width in updateCache
            // depends on whether artTexture is null.
            updateCache();
        }
    }

    @Override
    public UiElement layout(float width) {
        super.layout(width);
        // The wrapped text depends on getWidth(), so it is rebuilt after every layout pass.
        updateCache();
        return this;
    }

    public final void updateCache() {
        if (card != null) {
            String illustratorLabel;
            // isComplete() selects the masked labels: "???" for the illustrator here, and the
            // affinity requirement below. Otherwise the real author and the formatted description
            // are used.
            if (card.isComplete()) {
                illustratorLabel = "???";
            } else {
                illustratorLabel = card.entry.getAuthor();
            }
            WrappedText.fill(illustratorText, Fonts.FONT_WHITED, "Illustrator: " + illustratorLabel);
            String requirementLabel;
            if (card.isComplete()) {
                if (Globals.getProgress().isCharacterUnlocked(card.battleData.getId())) {
                    // The amount is treated as a fraction and truncated, not rounded. For example,
                    // 0.755 * 100 = 75.5 becomes 75, giving "Affinity 75%".
                    requirementLabel = "Requirement: " + card.battleData.getName() + " Affinity " + ((int) (card.entry.getAffinity().getAmount() * 100)) + "%";
                } else {
                    requirementLabel = "Requirement: ???";
                }
            } else {
                requirementLabel = card.entry.getDescription().format();
            }
            // For a panel 300 wide, the text wraps at 290 when art is shown and at 260 when it is
            // not.
            WrappedText.fill(requirementText, Fonts.FONT_DIALOG, requirementLabel, getWidth() - (artTexture == null ? 40 : 10));
        }
    }

    @Override
    public void draw(DrawBatch batcher, float parentX, float parentY) {
        float x = computeX() + parentX;
        float y = computeY() + parentY;
        float width = getWidth();
        float height = getHeight();


        if (artTexture != null) {
            // fit the art inside the panel with a margin, keeping its aspect ratio
            float maxWidth = width - 24;
            // The art is scaled by height first and then capped by width. For a 200x300 panel and
            // a 400x560 texture, scale = 276/560 ≈ 0.493. That gives a width of about 197, which
            // exceeds 176, so scale becomes 176/400 = 0.44.
            float scale = (height - 24) / artTexture.getHeight();
            if (artTexture.getWidth() * scale > maxWidth) {
                scale = maxWidth / artTexture.getWidth();
            }

            LabelBuilder quad = FontDraw.lookup(batcher);
            quad.setPosition(x + width * 0.5f, y + height * 0.5f)
                    .setIndexAndLength(0)
                    .setScale(scale)
                    .setTint(card.isComplete() ? Color.BLACK : null)
                    .drawTexture(artTexture);

            float textY = y + height;
            // The caption strip is 14 high, inset 30 on each side and 80% opaque black. The
            // illustrator text is centered at its middle, textY - 7.
            batcher.fillRect(x + 30, textY - 14, width - 60, 14, 0, 0, 0, 0.8f);
            FontDraw.lookup(batcher)
                    .setPosition(x + width * 0.5f, textY - 7)
                    .setRange(0, 0)
                    .drawText(illustratorText);

            if (requirementText.getLineCount() > 0) {
                // The requirement box is 6 taller than the text, and the text is drawn with 5 of
                // left padding and 3 of bottom padding.
                batcher.fillRect(x, y, width, requirementText.getHeight() + 6, 0, 0, 0, 0.8f);
                FontDraw.lookup(batcher)
                        .setPosition(x + 5, y + 3)
                        .drawText(requirementText);
            }
        } else if (requirementText.getLineCount() > 0) {
            // Without art, the requirement text is centered vertically. Its box is 16 taller than
            // the text, and the text is drawn at the box's center.
            float textY = y + (getHeight() - requirementText.getHeight()) * 0.5f;
            float boxHeight = requirementText.getHeight() + 16;
            batcher.fillRect(x, textY, width, boxHeight, 0, 0, 0, 0.8f);
            FontDraw.lookup(batcher)
                    .setPosition(x + width * 0.5f, textY + boxHeight * 0.5f)
                    .setIndexAndLength(0)
                    .drawText(requirementText);
        }
    }
}
