/*
 * retry renders each cell from its item alone. The name is nudged 5 units inward at the left and
 * the arrow 5 inward at the right, and the arrow depends only on whether the child list is
 * non-empty.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.help.HelpData;

/**
 * Draws a help list cell: the entry's name, and an arrow on the right for entries that open a list
 * of their own.
 */
public class HelpListAdapter implements RequestQueue<HelpData> {

    @Override
    public void retry(RenderContext<HelpData> cell) {
        HelpData data = cell.getItem();
        submit(cell, -1, 0).translateX(5).draw(data.getName().format());
        if (!data.getChildData().isEmpty()) {
            submit(cell, 1, 0).translateX(-5).draw(">");
        }
    }
}
