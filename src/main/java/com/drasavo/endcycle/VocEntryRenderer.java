/*
 * Draws each voc entry row through VocRenderer.drawVoc at the row's position; isFlipped and
 * getLayerOffset are hooks that subclasses can override, defaulting to unflipped and -1.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.VocEntry;

public class VocEntryRenderer implements RequestQueue<VocEntry>
{
	@Override
	public void retry(RenderContext<VocEntry> row)
	{
		final VocEntry voc = row.getValue();
		VocRenderer.drawVoc(row.getDrawer(), voc, isFlipped(voc), row.getX(), row.getY(), getLayerOffset(voc));
	}

	/**
	 * Passed as drawVoc's last argument for each entry, whatever its contents.
	 */
	public int getLayerOffset(VocEntry vocEntry)
	{
		return -1;
	}

	/**
	 * The remaining list callbacks all delegate to TileHelper defaults.
	 */
	@Override
	public LabelBuilder submit(RenderContext row, int x, int y)
	{
		return TileHelper.submit(this, row, x, y);
	}

	@Override
	public void addListener(RenderContext row)
	{
		TileHelper.addListener(this, row);
	}

	@Override
	public LabelBuilder peek(RenderContext row)
	{
		return TileHelper.peek(this, row);
	}

	/**
	 * Takes the entry so an override can flip some entries and not others.
	 */
	public boolean isFlipped(VocEntry vocEntry)
	{
		return false;
	}

	@Override
	public void remove2(RenderContext row)
	{
		TileHelper.remove2(this, row);
	}

	@Override
	public void cancel(RenderContext row)
	{
		TileHelper.cancel(this, row);
	}
}
