package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.messages.KeyMessages;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.features.vocs.packs.VocPack;

public class VocAddMenu extends VocMenuBase {

    public final BaseListScreen<VocEntry> vocList;

    public VocAddMenu(VocsPanel owner, VocEntry current) {
        // The pack button used is the one keyed by the normal style, so a new add menu always
        // starts on that pool.
        super(owner, owner.getPackMenu().getButtons().get(owner.getPackMenu().getSelectedPack().getNormal()), current);

        // Held so confirm can clear its selection after each add.
        this.vocList = owner.getEntryMenu();
    }

    @Override
    public void confirm() {
        // The voc pack pool currently selected.
        final VocPackButton pool = (VocPackButton)getButton();

        // The actual pack that manages the voc pool.
        final VocPack vocPack = getPackStore().getPack();

        // Add the voc to the pool.
        getPackStore().addToPack(vocPack, vocPack.indexOf(pool.getRolePack()),
                getVoc(), getEntry());

        // Keep the index within the list bounds.
        final int index = MathUtils.clamp(getMenu().getSelectedIndexRaw(),
                -1, getMenu().getObjects().size() - 1);

        // Select appropriate index.
        getMenu().selectIndex(index);

        // Reset selection of the voc list.
        getVocList().resetSelection();
    }

    public BaseListScreen<VocEntry> getVocList() {
        return vocList;
    }

    @Override
    public boolean addButtonTips(final ButtonTips tips) {
        tips.addTip(KeyCode.MENU_CANCEL, KeyMessages.Keys_Menu_Cancel);
        tips.addTip(KeyCode.MENU_SELECT, KeyMessages.Tips_Voc_All_Add);
        return true;
    }

    @Override
    public void dispose() {
        super.dispose();

        getController().reset();
    }

    @Override
    public void init(BaseScreen owner) {
        super.init(owner);

        // Selecting with no voc but the current entry shows what is being added to; dispose resets
        // this controller state.
        getController().select(null, getEntry());
    }
}
