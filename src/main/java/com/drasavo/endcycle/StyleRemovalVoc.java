/*
 * VOC card with the modification image, the NORMAL element and no role. Its label says it removes
 * the style when none is set; otherwise it gives the style's level and formatted name.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;

public class StyleRemovalVoc extends Voc{

    public StyleRemovalVoc(){
        this.getDrawable().setDrawable(Drawables.modification.getId());
        this.setImageIndex(0);
        this.getAttackShell().setElement(VocElement.NORMAL);
        this.setRole(null);
    }

    @Override
    public String getLabel(){
        VocStyle style = getStyle();
        return style == null ? "Removes style from VOC" : "Set style of VOC:\n Lv" + style.getLevel() + " " + style.getName().format();
    }
}
