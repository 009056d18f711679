/*
 * A list screen for choosing a voc's style, with a null entry meaning "no style" sorted first.
 * Selecting an entry sets its style on an edited copy of the voc, leaving the original untouched,
 * and drawContent draws the original card, then the styled copy below it when the copy's level is
 * within Voc's bounds, or a warning otherwise.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.collections.CollectiveList;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.features.vocs.styles.VocStyleEntry;

import java.util.Collections;

public class VocStyleSelector extends BaseListScreen<VocStyleEntry>
{
	public final Drawable pointerDrawable = Drawables.Pointer_Down.get();

	public Voc voc;
	public Voc editedVoc;

	public VocCardRenderer  vocPreview;
	public VocCardRenderer  stylePreview;
	public StyleRemovalVoc  styleSettings;

	public VocStyleSelector(final CollectiveList<VocStyleEntry> styles, final Voc voc)
	{
		super("Styles", styles.getUniques(), new VocStyleRenderer(styles::amountOf, voc));
		
		// Null stands for "no style"
		if(!styles.contains(null))
			styles.add(0, null);

		this.voc = voc;
		// Previews and style changes work on this copy, never on voc.
		this.editedVoc = voc.copy();

		Collections.sort(getObjects(), this::compareEntries);
		
		this.vocPreview = new VocCardRenderer();
		this.stylePreview = new VocCardRenderer();
		this.styleSettings = new StyleRemovalVoc();
		
		new VocCardRenderer();
	}

	public boolean isVocLevelValid()
	{
		return editedVoc.getLevel() >= Voc.MIN_LEVEL && editedVoc.getLevel() <= Voc.MAX_LEVEL;
	}

	/**
	 * Puts null ahead of every entry and orders the rest naturally: [B, null, A] sorts to [null,
	 * A, B].
	 */
	public int compareEntries(VocStyleEntry a, VocStyleEntry b)
	{
		if(a == null && b == null) return 0;
		if(a == null) return -1;
		if(b == null) return 1;
		return a.compareTo(b);
	}

	@Override
	public void setSelectedIndex(int selected, boolean double_tapped)
	{
		super.setSelectedIndex(selected, double_tapped);
		
		// -1 means nothing is selected, so the last applied style stays; the null entry applies a
		// null style.
		if(selected != -1)
		{
			// Apply the selected style to the previews
			final VocStyle style = getSelectedObject() == null ? null : getSelectedObject().getStyle();
			styleSettings.setStyle(style);

			editedVoc.setStyle(style);
		}
	}

	@Override
	public boolean remove()
	{
		// Returns true only when no entry is selected.
		return (getSelectedIndexRaw() == -1);
	}

	@Override
	public void drawContent(DrawBatch batch, float x, float y)
	{
		super.drawContent(batch, x, y);
		final float h = vocPreview.getHeight();
		{
			float bx = x + computeX() + getWidth() + 3;
			float by = y + computeY() + getHeight() * 0.5f;

			// Narrow screens centre the cards horizontally by screen size instead of placing them
			// beside the list.
			if(!ScreenMetrics.isWide())
			{
				bx = (ScreenMetrics.getWidth() - vocPreview.getWidth()) * 0.5f;
				by = ScreenMetrics.getHeight() - vocPreview.getHeight() - 30;
			}

			vocPreview.draw(batch, voc, bx, by + 10);

			if(isVocLevelValid())
				stylePreview.draw(batch, editedVoc, bx, by - h - 10);
			else
				FontDraw.lookup(batch).setPosition(vocPreview.getWidth() * 0.5f + bx, by - 10).setRange(0,1).draw("Style + VOC level\nneeds to be 5 or lower!");

			
			float w = vocPreview.getWidth();
			pointerDrawable.setTint(Colors.highlight);
			// Three pointers at a quarter, half and three quarters of the card width sit at by,
			// between the original card at by + 10 and the styled copy at by - h - 10.
			pointerDrawable.draw(batch, bx + w * 0.25f, by, 0, 0);
			pointerDrawable.draw(batch, bx + w * 0.5f, by, 0, 0);
			pointerDrawable.draw(batch, bx + w * 0.75f, by, 0, 0);
		}
	}
}
