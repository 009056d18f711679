package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.VocEntry;

/**
 * Draws a VocEntry at its cell position; subclasses override isFlipped and getLayerOffset to
 * change orientation and layer.
 */
public class VocEntryRenderer implements ListRenderer<VocEntry>
{
	@Override
	public void retry(ListCell<VocEntry> row)
	{
		final VocEntry voc = row.getValue();
		VocRenderer.drawVoc(row.getDrawer(), voc, isFlipped(voc), row.getX(), row.getY(), getLayerOffset(voc));
	}

	/**
	 * Default layer offset of -1 is passed straight to VocRenderer.drawVoc.
	 */
	public int getLayerOffset(VocEntry vocEntry)
	{
		return -1;
	}

	/**
	 * The remaining list callbacks all delegate to ListCellHelper defaults.
	 */
	@Override
	public LabelBuilder submit(ListCell row, int x, int y)
	{
		return ListCellHelper.submit(this, row, x, y);
	}

	@Override
	public void addListener(ListCell row)
	{
		ListCellHelper.addListener(this, row);
	}

	@Override
	public LabelBuilder peek(ListCell row)
	{
		return ListCellHelper.peek(this, row);
	}

	public boolean isFlipped(VocEntry vocEntry)
	{
		return false;
	}

	@Override
	public void remove2(ListCell row)
	{
		ListCellHelper.remove2(this, row);
	}

	@Override
	public void cancel(ListCell row)
	{
		ListCellHelper.cancel(this, row);
	}
}
