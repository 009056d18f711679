/*
 * One column of a pack editor listing the entries of a single role within a voc pack, titled with
 * that role's name. setPack picks the role by index, highlights the title when that index is the
 * pack's normal one, and shows the role's items as a 1-by-4 grid. Horizontal input hands focus to
 * the neighbouring column in the owner's button list, keeping the same row selected.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.language.messages.KeyMessages;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.features.vocs.packs.RolePack;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.utils.java.Supplier;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class VocPackButton extends BaseListScreen<VocEntry> implements Supplier<String> {

    public final JoinDialog owner;
    public VocPack pack;
    public RolePack rolePack;
    public int packIndex;

    public VocPackButton(JoinDialog owner) {
        // Starts with no title and no entries; the title comes from get, which returns an empty
        // string until setPack is called.
        super((String) null, Collections.emptyList(), new VocEntryRenderer());

        this.owner = owner;


        setTableNameSupplier(this);
        setSpecialTip(KeyMessages.Tips_Style);
        setSpecial2Tip(KeyMessages.Tips_Voc_Group);

        setColumnGap(3).setRowGap(4).setPaddingLeft(2).setPaddingTop(2);
        setGridSize(1,4);
    }

    public VocPack getPack() {
        return pack;
    }

    public int getPackIndex() {
        return packIndex;
    }

    public RolePack getRolePack() {
        return rolePack;
    }

    public void setPack(VocPack pack, int index){
        // Compares the index with the pack's normal role index, so only that role's column gets
        // the highlight colour.
        setTitleColor(pack.getNormal() == index ? Colors.HIGHLIGHT : Colors.BASE);
        this.pack = pack;
        this.packIndex = index;
        rolePack = pack.get(index);
        setTextColor(rolePack.getColor());
        // The role's items array is wrapped as a list, so this button shows the role's own
        // entries.
        setObjects(Arrays.asList(this.rolePack.items));
    }

    @Override
    public boolean moveHorizontal(int i) {
        // Without a Layout on the screen the move is not handled and false is returned.
        Layout group = getScreen().findObject(Layout.class);
        if(group!=null){
            List<VocPackButton> buttons = owner.getButtons();
            // With buttons [A, B, C] and this being B, i = 1 gives C, while i = -2 gives -1 and
            // nothing moves.
            int newIndex = buttons.indexOf(this) + i;

            if(newIndex >= 0 && newIndex < buttons.size()){
                int selected = getSelectedIndexRaw();
                VocPackButton button = buttons.get(newIndex);
                group.focus(button);
                // Carries the current row over so focus stays on the same row in the new column.
                button.selectIndex(selected);

                InputManager.activateListener(button);
                playSound(Sounds.ui_navigate);
            }
            // An out-of-range move still returns true, so the input is consumed even though focus
            // stays here.
            return true;
        }
        return false;
    }

    @Override
    public String get() {
        return rolePack == null ? "" : rolePack.getName();
    }
}
