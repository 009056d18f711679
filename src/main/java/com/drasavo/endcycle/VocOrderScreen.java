/*
 * Shop list for ordering VOCs that can be sorted and filtered. The filter screen calls sortVocs
 * with the chosen comparator; sortVocs sorts the full list in place and then applyFilter shows
 * either that list or the matching subset. The header draws the table title, whether the filter is
 * on, and a MENU_SPECIAL key hint while the screen has focus.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.player.DataInventory;
import com.drasavo.endcycle.player.ShopHandler;
import com.drasavo.endcycle.player.VocLibrary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VocOrderScreen extends ItemListScreen<VocShopItem> {

	/**
	 * Held for the screen's lifetime, so filter choices stay across openings of the filter screen.
	 */
	public final VocFilter vocFilter = new VocFilter();
    public List<VocShopItem> filteredVocs = new ArrayList<>();
    public List<VocShopItem> vocs;

	public VocOrderScreen(List<VocShopItem> vocs, VocLibrary library, DataInventory inventory, ShopHandler shopHandler) {
		super(
			"Order VOCs:",
			inventory,
			shopHandler,
            vocs,
            new VocLibraryRenderer<>(library)
        );
		this.vocs = vocs;
		setCountVisible(false);
		setCellWidth(100).setCellHeight(15 + 2);
	}
	
	/**
	 * Passes sortVocs as the callback; returning true marks the filter request as handled.
	 */
	@Override
	public boolean openFilter() {
		getScreen().addObject(
			new VocFilterScreen(vocFilter, this::sortVocs)
		);
		playSound(Sounds.battle_ui_role);
		return true;
	}

	/**
	 * Sorts the caller's list in place; a null comparator keeps the order and only re-filters.
	 * Afterwards the same raw index is selected and scrolled to, so after a reorder that index may
	 * hold a different VOC.
	 */
	public void sortVocs(NamedVocComparator comparator) {
		if (comparator != null) {
			Collections.sort(vocs, (o1, o2) -> {
                return comparator.compare((Voc) o1.getItem(), (Voc) o2.getItem());
            });
		}
		applyFilter();
		reload();
		selectIndex(getSelectedIndexRaw());
		scrollToIndex(getSelectedIndexRaw());
		updateView();
	}

	/**
	 * With an empty filter, the full sorted list is shown directly, not a copy.
	 */
	public void applyFilter() {
		if (vocFilter.isEmpty()) {
			setObjects(vocs);
		} else {
            // filteredVocs is reused between calls; it is cleared rather than replaced because
            // setObjects may hold a reference to it.
            filteredVocs.clear();
            for (VocShopItem entry : vocs) {
                if (vocFilter.matches((Voc) entry.getItem())) {
                    filteredVocs.add(entry);
                }
            }
            setObjects(filteredVocs);
		}
	}

	@Override
	public void drawInfo(DrawBatch batch, float x, float y, float height) {
        LabelBuilder builder = FontDraw.lookup(batch)
            .setY(y + height - 8.5f)
            .setLength(0)
            .setFont(Fonts.FONT_WHITED);
        // Title at the background's left inset; the filter label is placed 25 units inside the
        // right inset.
        builder.setX(x + getBackground().getLeftInset()).setIndex(-1).setArg(getTitleArg()).draw(getTableName().get());

        String filter = "Filter: " + (vocFilter.isEmpty() ? "Off" : "On");
        builder.setX(x + getWidth() - getBackground().getRightInset() - 25f).setIndex(0).draw(filter);
		if (hasFocus()) {
            // The hint is drawn 30 units left of the filter label's x.
            KeyHintRenderer.drawKeyHint(batch, KeyCode.MENU_SPECIAL, builder.getX() - 30, y + height - 8);
		}
	}
}
