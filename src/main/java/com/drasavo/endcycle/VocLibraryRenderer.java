/*
 * Shop list cell renderer for vocs. For each cell it draws the item's wrapped full name 53 px from
 * the left, vertically centred, then defers to the base renderer. renderPrice picks a drawing by
 * item kind: a voc with its ownership state, a voc style, or a starter pack's shop voc.
 * drawPriceTag right-aligns the price and adds a discount line above it.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.player.VocLibrary;

public class VocLibraryRenderer<T extends ListItem<?>> extends ProductCellRenderer<T>
{
    public final VocLibrary vocLibrary;
    /**
     * When true, free vocs the player doesn't own are drawn with no entry instead of as unowned.
     */
    public       boolean    highlightUnowned;

    public VocLibraryRenderer(VocLibrary vocLibrary)
    {
        this.vocLibrary = vocLibrary;
    }

    public void setHighlightUnowned(boolean highlightUnowned)
    {
        this.highlightUnowned = highlightUnowned;
    }

    @Override
    public void retry(RenderContext<T> c)
    {
        T item = c.getItem();
        float x = c.getX() + 53;
        float y = c.getY() + c.getHeight() * 0.5f;
        WrappedText wrappedText = WrappedText.create(Fonts.FONT_WHITED, item.getFullName());
        FontDraw.lookup(c.getBatch()).setPosition(x, y).setLength(0).draw(wrappedText);
        super.retry(c);
    }

    @Override
    public void renderPrice(RenderContext<T> c, int price)
    {
        DrawBatch batch = c.getBatch();
        T item = c.getItem();
        if(item instanceof VocShopItem)
        {
            VocEntry vocEntry = (VocEntry)item.getItem();
            // Counts as owned when there is no library or no entry, so nothing is marked unowned.
            boolean notOwned = vocLibrary != null && vocEntry != null && !vocLibrary.isObtained(vocEntry);
            // Free, unowned, highlight on: null entry, flag false. Unowned otherwise: the entry
            // with flag true. Owned: the entry with flag false.
            boolean drawUnowned = highlightUnowned && notOwned && item.getPrice() == 0;
            VocRenderer.drawVoc(batch,
                                drawUnowned ? null : vocEntry,
                                notOwned && !drawUnowned,
                                c.getX(), c.getY(), price);
        }
        else if(item instanceof VocStyleShopItem)
        {
            VocRenderer.drawStyle(batch, (VocStyle)item.getItem(), c.getX(), c.getY(), price);
        }
        else if(item instanceof StarterPack)
        {
            // Starter packs show their shop voc with price -1 and are never marked unowned.
            VocEntry entry = VocRegistry.getEntry(((StarterPack)item).getItem().getData().getShopVoc());
            VocRenderer.drawVoc(batch, entry, false, c.getX(), c.getY(), -1);
        }
    }

    @Override
    public void drawPriceTag(LabelBuilder price, int priceVal, int discount)
    {
        // The tag is anchored 2 px left of the right edge at mid height.
        price
                .translateX(price.getWidth() - 2)
                .translateY(price.getHeight() * 0.5f)
                .setSize(0.0f, 0.0f)
                .setRange(1, 0);

        // The discount line is drawn 5 px higher. Moving back 8 leaves the price 3 px below the
        // anchor.
        if(discount > 0)
        {
            price.translateY(5).setFont(Fonts.FONT_TINY_WHITED).draw(discountPercent(priceVal, discount) + "% Off!");
            price.translateY(-8);
        }

        // The shown price subtracts discount as an amount: a price of 100 with discount 25 shows
        // "75$". The tint is cleared so the price isn't coloured.
        price.setFont(Fonts.FONT_WHITED).setTint((Color)null).draw((priceVal - discount) + "$");
    }
}
