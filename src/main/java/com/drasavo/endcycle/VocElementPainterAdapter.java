/*
 * Adapts a VocFilterScreen to Selector: paint casts each element to VocElement and passes it with
 * its label params to renderElement.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.VocElement;

public final class VocElementPainterAdapter implements Selector {

	private final VocFilterScreen elementPainter;

	public VocElementPainterAdapter(VocFilterScreen elementPainter) {
		this.elementPainter = elementPainter;
	}

	@Override
	public final void paint(Object element, LabelBuilder params) {
		elementPainter.renderElement((VocElement) element, params);
	}
}
