/*
 * Window for choosing a style for one VOC in an inventory slot. Selecting an entry, pressing one
 * on non-mobile screens, or using the confirm button all run confirmStyle. confirmStyle checks the
 * selector's level rule and the entry, applies a changed style through inventory.modify, reports
 * the new entry, broadcasts a change and closes the window. An invalid choice only plays an error
 * sound. The buttons join the layout only on mobile, but resize positions them in every case, and
 * update enables confirm according to the level check.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.features.vocs.styles.VocStyleEntry;
import com.drasavo.endcycle.player.VocInventory;
import com.drasavo.utils.java.Consumer;

public class VocStyleScreen extends BaseWindow implements SlotCollection<VocStyleEntry> {

    public final int slot;
    public final VocInventory inventory;
    public final Voc voc;
    /**
     * The pack, packIndex and slot fields together identify the entry that inventory.modify
     * rewrites.
     */
    public final VocPack pack;
    public final int packIndex;
    public Button confirmButton,cancelButton;
    public VocStyleSelector styleList;
    public LayoutContainer root;

    public Consumer<VocEntry> onSelected;

    public VocStyleScreen(VocInventory inventory, VocPack pack, int packIndex, int slot, Voc voc) {
        this.inventory = inventory;
        this.pack = pack;
        this.packIndex = packIndex;
        this.slot = slot;
        this.voc = voc;


        root = new LayoutContainer();
        // The selector reports its choices back through this window's SlotCollection callbacks.
        styleList = new VocStyleSelector(inventory.getMods(), voc);
        styleList.setWidth(47).setHeight(17);
        styleList.setCancelable(false);
        styleList.setSelectionListener(this);
        root.addChild(styleList);
        root.setPinned(styleList);
        confirmButton = new Button("Style VOC");
        confirmButton.setFocusable(true).setOnAction(this::confirmStyle);
        cancelButton = new Button("Cancel");
        cancelButton.setFocusable(true).setOnAction(this::dismiss);
        // Only mobile shows the buttons; on other screens, pressing an entry confirms it directly.
        if (ScreenMetrics.isMobile()) {
            root.addChild(confirmButton);
            root.addChild(cancelButton);
        }
        setRoot(root);
    }

    public void setOnSelected(Consumer<VocEntry> onSelected) {
        this.onSelected = onSelected;
    }

    @Override
    public void onSelect(int index, VocStyleEntry entry) {
        confirmStyle();
    }

    @Override
    public void onPress(int index, VocStyleEntry entry, float x, float y) {
        // With the simple layout the buttons confirm the style instead
        if (!ScreenMetrics.isMobile()) {
            confirmStyle();
        }
    }

    public void confirmStyle() {
        VocStyleEntry entry = styleList.getSelectedItem();
        // A null entry is allowed and gives a null style; a non-null entry must be valid itself,
        // and the level check must pass in both cases.
        if (styleList.isVocLevelValid() && (entry == null || entry.isValid())) {
            VocStyle style = entry == null ? null : entry.getStyle();
            VocStyle oldStyle = voc.getStyle();
            // Null-aware comparison: modify runs only when the chosen style differs from the
            // current one, such as null against a set style or two styles that are not equal.
            if (style == null ? oldStyle != style : !style.equals(oldStyle)) {
                final VocEntry modifiedEntry = inventory.modify(pack, packIndex, slot, style);
                styleList.playSound(Sounds.ui_vocs_voc_style);
                // onSelected is optional and receives the entry returned by modify.
                if(onSelected != null) {
                    onSelected.accept(modifiedEntry);
                }
                Events.notifyChanged();
            }
            // The window closes even when the style was unchanged and nothing was modified.
            dismiss();
        } else {
            styleList.playSound(Sounds.ui_error);
        }
    }

    @Override
    public void resize(Input.Orientation orientation, int width, int height) {
        // Tablets use a fixed 4 by 7 grid and shift root 80 to the left; other screens fit the
        // list to the window with 20 of width and 180 of height left free.
        if(ScreenMetrics.isTablet()) {
            ActorBuilder.wrap(root).resetAll().setX(-80);
            styleList.setGridSize(4,7);
        } else {
            ActorBuilder.wrap(root).attachFrom(Alignment.C, 5);
            styleList.fitSize(width - 20, height - 180, false, true);
        }
        // Confirm goes below the list at half its width and 25 high, and cancel is attached to
        // confirm at the same size.
        ActorBuilder.wrap(confirmButton).attachBelow(styleList, 0).alignBottomLeft().matchWidthScaled(styleList,0.5f).setHeight(25);
        ActorBuilder.wrap(cancelButton).attachBottom(confirmButton, 0).matchSize(confirmButton);
        root.onReset();
        super.resize(orientation, width, height);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // Checked each frame so that confirm follows the current level validity.
        confirmButton.setEnabled(styleList.isVocLevelValid());
    }

    @Override
    public void draw(DrawBatch batch, float delta) {
        super.draw(batch, 0.8f);
    }
}
