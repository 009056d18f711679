/*
 * Renders settings option items through the RequestQueue interface: retry draws the item with the
 * context's batch and bounds, and every other method passes this renderer and the context on to
 * TileHelper.
 */
package com.drasavo.endcycle;

public class ComponentRenderer implements RequestQueue<SettingsOptionItem> {

	@Override
	public void retry(RenderContext<SettingsOptionItem> rn) {
		rn.getItem().render(rn.getBatch(), rn.getX(), rn.getY(), rn.getWidth(), rn.getHeight());
	}

	@Override
	public LabelBuilder submit(RenderContext rn, int offset, int x) {
		return TileHelper.submit(this, rn, offset, x);
	}

	@Override
	public void addListener(RenderContext rn) {
		TileHelper.addListener(this, rn);
	}

	@Override
	public LabelBuilder peek(RenderContext rn) {
		return TileHelper.peek(this, rn);
	}

	@Override
	public void remove2(RenderContext rn) {
		TileHelper.remove2(this, rn);
	}

	@Override
	public void cancel(RenderContext rn) {
		TileHelper.cancel(this, rn);
	}
}
