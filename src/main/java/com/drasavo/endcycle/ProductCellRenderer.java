/*
 * Base renderer for shop list cells. addListener hands the item's amount to the subclass's
 * renderPrice. retry draws the price tag, tinted and labelled with a percentage when discounted,
 * then darkens and padlocks locked items. Tile bookkeeping (submit, peek, remove2, cancel) is
 * forwarded to TileHelper.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawables;

public abstract class ProductCellRenderer<T extends ListItem<?>> implements RequestQueue<T>
{
    @Override
    public void addListener(final RenderContext<T> context)
    {
        this.renderPrice(context, context.getItem().getAmount());
    }

    @Override
    public void retry(final RenderContext<T> context)
    {
        ListItem<?> item = context.getItem();

        final LabelBuilder params = FontDraw.lookup(context.getBatch()).setPosition(context.getX(), context.getY()).setWidth(context.getWidth()).setHeight(context.getHeight());

        if (item.getDiscount() > 0)
        {
            params.setTint(ColorScheme.getDiscountTint());
        }

        this.drawPriceTag(params, item.getPrice(), item.getDiscount());
        
        if(item.isLocked())
        {
            // A 60%-opaque black fill dims the whole cell before the lock image is drawn over it.
            context.getBatch().fillRect(context.getX(), context.getY(), context.getWidth(), context.getHeight(), 0, 0, 0, .6f);
            this.submit(context, 0, 0).draw(Drawables.Lite_Lock.getImage());
        }
    }

    public void drawPriceTag(final LabelBuilder params, final int value, final int discount)
    {
        // Moves the label to 2 units inside the cell's right edge.
        params.setFont(Fonts.FONT_TINY_WHITED).translateX(params.getWidth() - 2).setSize(0, 0).setRange(1, -1);

        // Shows the price after discount; for example, value 200 and discount 50 print 150$.
        params.draw(value - discount + "$");

        if (discount > 0)
        {
            params.translateX(-25).draw(this.discountPercent(value, discount) + "% Off!");
        }
    }

    public int discountPercent(final int value, final int discount)
    {
        // Rounds down to a multiple of 5: value 300 and discount 70 give 0.233 * 20 = 4.67,
        // truncated to 4, times 5 = 20%.
        return (int) (((float) discount / (float) value) * 20) * 5;
    }

    public abstract void renderPrice(RenderContext<T> context, final int value);

    @Override
    public LabelBuilder submit(final RenderContext<T> context, final int resizeWidth, final int resizeHeight)
    {
        return TileHelper.submit(this, context, resizeWidth, resizeHeight);
    }

    @Override
    public LabelBuilder peek(final RenderContext<T> context)
    {
        return TileHelper.peek(this, context);
    }

    @Override
    public void remove2(final RenderContext<T> context)
    {
        TileHelper.remove2(this, context);
    }

    @Override
    public void cancel(final RenderContext<T> context)
    {
        TileHelper.cancel(this, context);
    }
}
