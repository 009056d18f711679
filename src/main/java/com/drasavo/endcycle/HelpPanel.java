/*
 * Draws a help panel showing whichever entry is currently selected in a list screen. Each update
 * compares the panel's entry with the list's selection and reloads the icon only when they differ.
 * Each draw paints the panel background, then, if an entry is set, draws its title, its text and,
 * when one was loaded, its icon in the top-right corner.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.features.help.HelpData;

public class HelpPanel extends BaseWidget
{
    public final BaseListScreen<HelpData> helpProvider;
    public HelpData help;
    public AnimatedDrawable helpIcon;
    public AnimatedDrawable background;

    public HelpPanel(BaseListScreen<HelpData> helpSelector)
    {
        background = Colors.panelDraw;
        helpProvider = helpSelector;
    }

    @Override
    public void draw(DrawBatch batch, float offsetX, float offsetY)
    {
        batch.setColor(Colors.panelColor);

        float drawX = offsetX + x();
        float drawY = offsetY + y();
        float width = getWidth();
        float height = getHeight();

        background.drawBox(batch, drawX, drawY, width, height);

        if (help != null)
        {
            LabelBuilder labels = FontDraw.lookup(batch);

            float top = drawY + height;
            float padding = 10;
            float centerX = drawX + width * .5f;
            top -= padding;
            // The label starts centred 20 pixels below the padded top edge; if an icon is drawn,
            // it is moved to the left edge instead.
            LabelBuilder label = labels.setPosition(centerX, top - 20).setIndexAndLength(0);

            if (helpIcon != null)
            {
                // size is the icon's frame height and animTime its frame width, scaled so the
                // height maps to 40 pixels.
                float size = helpIcon.getFrameHeight(ScreenMetrics.stateTime);
                float animTime = helpIcon.getFrameWidth(ScreenMetrics.stateTime);
                // Scales the icon so that its frame height becomes 40 pixels; for example, an
                // 80-pixel-high frame gives a scale of 0.5.
                float scale = 40 / size;

                batch.setColor(Color.WHITE);
                // Places the icon's right edge 4 pixels in from the panel's right edge, with its
                // top at the padded top line.
                helpIcon.drawAt(batch, drawX + width - animTime * scale - 4, top - size * scale, scale, scale, ScreenMetrics.stateTime);

                label.setX(10 + drawX).setIndex(-1);
            }

            label.setTint(Color.ORANGE).setFont(Fonts.PICORY_WHITED).
            draw(this.help.getName());

            // The body text starts 24 pixels below the title and is limited to the panel width
            // minus 20.
            label.setX(drawX + padding).translateY(-24).setRange(-1, 1).setWidth(width - 20).setTint(Color.WHITE).setFont(Fonts.FONT_WHITED).
            draw(this.help.getText());
        }
    }

    @Override
    public void update(float delta)
    {
        super.update(delta);

        if (help != helpProvider.getSelectedObject())
        {
            help = helpProvider.getSelectedObject();

            // When the selection becomes null, helpIcon keeps its old value, but draw skips it
            // because help is null.
            if (help != null)
                helpIcon = Assets2.getInstance().getImage(help.getDrawable());
        }
    }
}
