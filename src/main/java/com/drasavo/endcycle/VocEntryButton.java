/*
 * Button for one VocEntry of a battle entity, tinted by the entry's role and labelled with its
 * full name. On refresh it writes the entry into the first slot of the owner's voc pack; it draws
 * an element-coloured box holding the entry and its style icon beside the label.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.VocEntry;

public class VocEntryButton extends Button {
    public final BattleEntity owner;
    public final VocEntry vocEntry;

    public VocEntryButton(final BattleEntity owner, final VocEntry vocEntry) {
        this.owner = owner;
        this.vocEntry = vocEntry;

        this.setTint(vocEntry.getRole().getColor());
        this.setText(vocEntry.getFullName());
    }

    @Override
    public void refreshContent() {
        owner.getVocPack().get(0).set(vocEntry);

        super.refreshContent();
    }

    @Override
    public void drawLabel(LabelBuilder draw, final String text) {
        // The label moves left by half the height minus 4, so height 40 shifts it by 16.
        super.drawLabel(draw.translateX(-(getHeight() * 0.5f - 4)).setIndex(-1), text);

        draw.getRegion().setColor(ColorScheme.tempColor.set(vocEntry.getElement().getColor()).mul(0.5f, 0.5f, 0.5f, 1f));

        float x, y;

        x = getX() + getHeight() - 47;
        // 9.5 is half the 19-unit box height, which centres the box on the label line.
        y = draw.getY() - 9.5f;
        Colors.box.drawBox(draw.getRegion(), x, y, 44, 19);

        draw
                .setX(x + 13)
                .setIndex(0)
                .draw(vocEntry);

        if (vocEntry.getStyle() != null) {
            draw
                    .translateX(18)
                    .draw(vocEntry.getStyle().getDrawable());
        }
    }

    @Override
    public void draw(DrawBatch batch, float offsetX, float offsetY) {
        super.draw(batch, offsetX, offsetY);
    }
}
