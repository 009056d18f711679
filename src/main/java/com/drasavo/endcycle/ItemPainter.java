package com.drasavo.endcycle;

/**
 * Paints the items of a list one after another; start is called before each pass, so a painter
 * can carry state from one item to the next within the pass.
 */
public interface ItemPainter<T> extends Selector<T>
{
	void start();
}
