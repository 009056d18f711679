/*
 * Extends the base list with access to the VOC library and with top and bottom margins. fitSize
 * takes the margins out of the available height before the base list sizes itself. The setters
 * return this, so margins can be chained right after construction.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.player.VocLibrary;

import java.util.List;

/**
 * A list over the VOC library, which its renderer and the details of the selected VOC read; the
 * margins are kept free above and below the list when it is fitted.
 */
public abstract class ListScreenBase<T> extends BaseListScreen<T> {
    public final VocLibrary vocLibrary;
    public float marginTop;
    public float marginBottom;

    public ListScreenBase(String title, List<T> objects, VocLibrary vocLibrary, RequestQueue<T> renderer) {
        super(title, objects, renderer);
        this.vocLibrary = vocLibrary;
    }

    public VocLibrary getVocLibrary() {
        return vocLibrary;
    }

    /**
     * The selected entry when it is a VOC, else null.
     */
    public Voc getSelectedVoc() {
        T selected = getSelectedItem();
        // Lists of other item types simply give null, so callers must check.
        return selected instanceof Voc ? (Voc) selected : null;
    }

    public ListScreenBase<T> setMarginTop(float marginTop) {
        this.marginTop = marginTop;
        return this;
    }

    public ListScreenBase<T> setMarginBottom(float marginBottom) {
        this.marginBottom = marginBottom;
        return this;
    }

    @Override
    public BaseListScreen<T> fitSize(float width, float height, boolean exactWidth, boolean exactHeight) {
        // Only the height is reduced; the width passes through unchanged. Example: height 300 with
        // margins 20 and 30 leaves 250 for the list.
        return super.fitSize(width, height - marginTop - marginBottom, exactWidth, exactHeight);
    }
}
