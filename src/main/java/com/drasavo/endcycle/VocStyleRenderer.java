/*
 * Draws one voc style entry into a list cell. When a voc is set, it covers the cell with a dark
 * rectangle if the entry is invalid or the style's level plus the voc's attack shell level goes
 * above Voc.MAX_LEVEL.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.features.vocs.styles.VocStyleEntry;
import com.drasavo.utils.java.Function;

public class VocStyleRenderer implements RequestQueue<VocStyleEntry> {
    public Function<VocStyleEntry, Integer> valueFunction;
    public Voc voc;

    /**
     * With this constructor both fields stay null, so every entry draws with value 0 and no cell
     * is darkened.
     */
    public VocStyleRenderer() {

    }

    public VocStyleRenderer(Function<VocStyleEntry, Integer> valueFunction, Voc voc) {
        this.valueFunction = valueFunction;
        this.voc = voc;
    }

    @Override
    public void retry(RenderContext<VocStyleEntry> listCell) {
        VocStyleEntry entry = listCell.getItem();

        VocStyle style = entry == null ? null : entry.getStyle();
        // A null entry or a missing function draws the value 0.
        Integer value = entry == null || valueFunction == null ? 0 : valueFunction.apply(entry);

        VocRenderer.drawStyle(listCell.getBatch(), style, listCell.getX(), listCell.getY(), value);

        if (voc != null && entry != null) {
            boolean valid = true;
            if (!entry.isValid()) {
                valid = false;
            } else if (style != null && style.getLevel() + voc.getAttackShell().getLevel() > Voc.MAX_LEVEL) {
                valid = false;
            }

            if (!valid) {
                // The rectangle covers the cell's full position and size.
                listCell.getBatch().drawRect(listCell.getX(), listCell.getY(), listCell.getWidth(), listCell.getHeight(), 0, 0, 0, 0.6f);
            }
        }
    }
}
