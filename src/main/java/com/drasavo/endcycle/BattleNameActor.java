/*
 * Shows a battle entity's name as text that drifts along the Y axis and is removed once its grid
 * row reaches 7. The text is laid out when the entity joins a battle. On the first draw it is
 * rendered once into an off-screen frame buffer with a random tint, and from then on the base
 * class draws it as a flipped texture region. attachToBattle must run before the first drawScaled,
 * because the frame buffer is created there.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawable;

public class BattleNameActor extends BattleEntity
{
    /**
     * One scratch matrix shared by all instances; it holds the batch transform while a frame
     * buffer is bound.
     */
    public static final Matrix4 savedTransform = new Matrix4();
    /**
     * Null until the first draw; once it is set, the name has already been rendered and the frame
     * buffer pass is skipped.
     */
    public Texture nameTexture;
    public FrameBuffer frameBuffer;
    public WrappedText nameText;


    public BattleNameActor(String name, int i)
    {
        // Even i picks grid column 0 or 1 and odd i picks column 5 or 6, with both bounds
        // inclusive. The row starts at -7 minus i/2, so i = 3 starts in column 5 or 6 at row -8.
        super(name, 1, i % 2 == 0 ? MathUtils.random(0, 1) : MathUtils.random(5, 6), -7 - (i / 2));

        setReady(false);
        setAttackLocked(true);
        setHasGrid(false);
    }

    @Override
    public void attachToBattle(BattleScreen battleScreen)
    {
        super.attachToBattle(battleScreen);

        nameText = WrappedText.create(Fonts.FONT_WHITED, getName());
        // Sized to the text plus 4 pixels of height, which matches the 2-pixel upward shift used
        // when the text is drawn into it.
        frameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, (int) nameText.getWidth(), (int) nameText.getHeight() + 4, false);
    }

    @Override
    public void dispose()
    {
        super.dispose();

        if (nameTexture != null)
        {
            nameTexture.dispose();
            nameTexture = null;
        }

        if (frameBuffer != null)
        {
            frameBuffer.dispose();
            frameBuffer = null;
        }
    }

    @Override
    public boolean remove()
    {
        // Also removed once the grid row reaches 7, even when the base class would keep the
        // entity.
        return super.remove() || getGridY() >= 7;
    }

    @Override
    public void update(float deltaTime)
    {
        super.update(deltaTime);

        if (isAlive())
        {
            // Moves 40 units per second while alive, then refreshes the grid cell that remove
            // checks.
            setPosY(getPosY() - deltaTime * 40);
            updateGridPosition();
        }
    }

    @Override
    public void drawScaled(DrawBatch batch, float offsetX, float offsetY, float scaleX, float scaleY)
    {
        if (nameTexture == null)
        {
            batch.setShader(null);

            // The frame buffer pass changes the batch transform, so the transform is saved here
            // and restored after endFrame.
            savedTransform.set(batch.getTransformMatrix());

            batch.beginFrame(frameBuffer);
            batch.setUnitScale(1, 1);

            FontDraw.lookup(batch).setPosition(frameBuffer.getWidth() * .5f, 2 + frameBuffer.getHeight() * .5f).setRange(0, 0)
                    .setTintRgb(MathUtils.random(0.3f, 1), MathUtils.random(0.3f, 1), MathUtils.random(0.3f, 1)).draw(nameText);

            batch.endFrame();
            batch.setTransformMatrix(savedTransform);

            nameTexture = frameBuffer.getColorBufferTexture();
            TextureRegion textureRegion = new TextureRegion(nameTexture);
            // Frame buffer colour textures are upside down relative to normal drawing, so the
            // region is flipped vertically.
            textureRegion.flip(false, true);
            setTimer(new SimplePatchwork(new Drawable(textureRegion)));
        }

        super.drawScaled(batch, offsetX, offsetY, scaleX, scaleY);
    }
}
