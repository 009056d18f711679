/*
 * Option selector over a voc inventory's packs that paints each pack by its name, centred. A null
 * inventory disables the selector, and selecting a pack when no options exist makes that pack the
 * only option.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.player.VocInventory;

import java.util.Arrays;

public class VocPackPicker extends OptionSelector<VocPack> implements Selector<VocPack> {

    public VocPackPicker(VocInventory vocInventory) {
        if(vocInventory == null) {
            setEnabled(false);
        }
        else {
            setOptions(vocInventory.getPacks());
        }
        setBackground((AnimatedDrawable)null);
        setSelector(this);
    }

    @Override
    public void setSelected(VocPack selected) {
        if(getOptions() == null){
            // Seeds the options with just the chosen pack so the superclass has something to
            // select and paint.
            setOptions(Arrays.asList(selected));
        }
        super.setSelected(selected);
    }

    @Override
    public void paint(VocPack obj, LabelBuilder builder) {
        builder.centerAndReset().setFont(Fonts.FONT_WHITED).draw(obj.getName());
    }
}
