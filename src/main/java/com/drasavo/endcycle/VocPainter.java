/*
 * Selector that draws the voc's image through the builder, adding nothing of its own.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.Voc;

/**
 * Paints a voc's image.
 */
public class VocPainter implements Selector<Voc> {

    @Override
    public void paint(Voc voc, LabelBuilder builder) {
        builder.draw(voc.getImage());
    }
}
