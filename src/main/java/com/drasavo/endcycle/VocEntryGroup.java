/*
 * Draws the host's entry views around its owner's centre point, each paired with the matching
 * entry from the current role pack, or with null when there is no pack. The group hides while the
 * owner is dead, while its health percent is zero or less, or while settings hide the UI.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.VocEntry;

public class VocEntryGroup implements ScreenElement {

    public final VocSelector host;

    public VocEntryView[] entries;

    public VocEntryGroup(VocSelector menuBase, VocEntryView[] entries) {
        this.host = menuBase;
        this.entries = entries;
    }

    @Override
    public void draw(DrawBatch barch, float x, float y) {
        var x2 = x + host.getOwner().getOriginX();
        var y2 = y + host.getOwner().getOriginY() + host.getOwner().getHeight() * 0.5f;
        var pack = host.getCurrentRolePack();
        for (var i = 0; i < entries.length; i++) {
            // Indices that are multiples of 3 sit on the vertical axis, and the others sit on the
            // horizontal one. For example, index 0 is 20 below the centre point, index 3 is 20
            // above, index 1 is 20 to the right and index 2 is 20 to the left.
            var x3 = x2 + ((i % 3 == 0) ? 0 : (((i - 1) * 2) - 1) * -20);
            var y3 = y2 + ((i % 3 == 0) ? (i / 1.5f - 1) * 20 : 0);
            VocEntry entry = pack == null ? null : pack.get(i);
            entries[i].draw(barch, entry, x3, y3, 1f, 0f, entries[i].getDrawAlpha());
        }
    }

    @Override
    public boolean isHidden() {
        return !host.getOwner().isAlive() || GameSettings.getInstance().isHideUI() || host.getOwner().getHealthPercent() <= 0;
    }

    @Override
    public float getComparisonKey() {
        return -1;
    }

    @Override
    public byte getLayer() {
        return 7;
    }

    /**
     * The entry views are advanced by the VocBar that shares them.
     */
    @Override
    public void update(float delta) {
    }

}
