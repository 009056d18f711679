/*
 * Shows which VOC entries and styles a wanted pack still needs, prices them, and lets the player
 * buy them all at once. The constructor computes the missing list, sums its cost, and enables the
 * buy button only when money covers that cost. computeMissing counts wanted entries against owned
 * and available ones, splits still-missing styled entries into a style-less entry plus a style
 * need, and returns both kinds as MissingItem rows. buy charges the cost, adds every row to the
 * inventory, closes the dialog and passes the pack to onBought. init buys straight away when
 * nothing is missing.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.engine.collections.CollectiveList;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.features.vocs.packs.RolePack;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.player.VocInventory;
import com.drasavo.utils.java.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MissingVocsDialog extends BaseWindow implements RequestQueue<MissingItem>
{
	public Button buyButton;
	public BaseListScreen<MissingItem> missingList;
	public Spacer moneyLabel;
	public Button cancelButton;
	/**
	 * Fixed once in the constructor; buy charges this amount even if the money shown has changed
	 * since.
	 */
	public int missingCost;
	public final VocInventory inventory;
	public final VocPack pack;
	public final Consumer<VocPack> onBought;

	public MissingVocsDialog(Consumer<VocPack> onBought, VocInventory inventory, VocPack available, VocPack pack)
	{
		this.onBought = onBought;
		this.inventory = inventory;
		this.pack = pack;
		LayoutContainer missingList = new LayoutContainer();
		this.missingList = new BaseListScreen<>("Missing VOCs and Styles:");
		List<MissingItem> items = this.computeMissing(inventory, available, pack);
		this.missingList.setObjects(items);
		this.missingList.setItemRenderer(this);
		missingList.addChild(this.missingList);
		this.buyButton = new Button();
		// Must run after setObjects, because totalCost reads the list that setObjects fills.
		this.missingCost = this.totalCost();
		int money = Globals.getInventory().getMoney();
		this.buyButton.setText("Buy missing: " + this.missingCost + "$");
		this.buyButton.setEnabled(money >= this.missingCost);
		this.buyButton.setAction(this::buy);
		missingList.addChild(this.buyButton);
		this.moneyLabel = new Spacer();
		this.moneyLabel.setText("Money: " + money + "$");
		missingList.addChild(this.moneyLabel);
		this.cancelButton = new Button();
		this.cancelButton.setAction(this::closeDialog);
		this.cancelButton.setText("Cancel");
		missingList.addChild(this.cancelButton);
		missingList.setPinned(this.missingList);
		this.setContent(missingList);
	}

	public void buy()
	{
		// When removeMoney refuses the charge, nothing is added and the dialog stays open.
		if(Globals.getInventory().removeMoney(this.missingCost))
		{
			Iterator iterator = this.missingList.getObjects().iterator();

			while(iterator.hasNext())
			{
				MissingItem it = (MissingItem)iterator.next();
				it.addTo(this.inventory);
			}

			this.closeDialog();
			// onBought runs only after every item is added and the dialog is closed.
			this.onBought.accept(this.pack);
		}

	}

	/**
	 * Sums available count times price per row; for example rows of 2 at 3$ and 1 at 5$ give 11$.
	 */
	public final int totalCost()
	{
		int totalCost = 0;
        Iterator iterator = this.missingList.getObjects().iterator();

        while(iterator.hasNext())
        {
            MissingItem it = (MissingItem)iterator.next();
            totalCost += it.getAvailableCount() * it.getPrice();
        }

		return totalCost;
	}

	public List<MissingItem> computeMissing(VocInventory inventory, VocPack available, VocPack want)
	{
		// The owned pool is the inventory's VOCs plus every non-null entry of the available packs,
		// so entries from the available pack are not charged for.
		CollectiveList owned = new CollectiveList(inventory.getVocs());
		RolePack[] availablePacks = available.getVocs();
		int packCount = availablePacks.length;

		Iterator iterator;
		int index;
		for(index = 0; index < packCount; ++index)
		{
			RolePack rolePack = availablePacks[index];
			iterator = rolePack.iterator();
			
			while(iterator.hasNext())
			{
				VocEntry entry = (VocEntry)iterator.next();
				if(entry != null)
				{
					owned.add(entry);
				}
			}
		}

		// items maps each wanted entry to its needed count; needs maps each style to how many uses
		// of it are required.
		Map<VocEntry, VocEntryItem> items = new HashMap<>();
		Map<VocStyle, VocStyleReward> needs = new HashMap<>();
		RolePack[] vocs = want.getVocs();
		packCount = vocs.length;

		for(index = 0; index < packCount; ++index)
		{
			iterator = vocs[index].iterator();

			while(iterator.hasNext())
			{
				VocEntry entry = (VocEntry)iterator.next();
				// Repeated entries build up on one item, so an entry wanted three times gets a
				// count of 3.
				this.addEntry(items, entry, 1);
			}
		}

		// The loop walks a snapshot of the values, so removing and adding keys in items while
		// iterating does not break iteration; entries added here are not revisited until the final
		// pass.
		iterator = (new ArrayList(items.values())).iterator();

		while(true)
        {
		    VocEntryItem item;
            do
            {
                if(!iterator.hasNext())
                {
                    // Final pass: every item is refreshed against the owned pool again, and only
                    // rows with a positive available count are kept.
                    List<MissingItem> missing = new ArrayList<>();
                    iterator = items.values().iterator();

                    while(iterator.hasNext())
                    {
                        item = (VocEntryItem)iterator.next();
                        item.refresh(owned);
                        if(item.getAvailableCount() > 0)
                        {
                            missing.add(item);
                        }
                    }
                    for(iterator = needs.values().iterator(); iterator.hasNext();)
                    {
                        VocStyleReward reward = (VocStyleReward)iterator.next();
                        // Style needs are checked against the player's inventory alone, not the
                        // owned pool.
                        if(!reward.isSatisfiedBy(inventory))
                        {
                            missing.add(reward);
                        }
                    }

                    return missing;
                }
                item = (VocEntryItem)iterator.next();
                item.refresh(owned);
            } while(item.getAvailableCount() <= 0);

            // the styled entry is replaced by a style-less copy plus a separate style need
            VocEntry copy = item.getEntry().copy();
            // The copy has no style, so it is counted against entries of the same id regardless of
            // style.
            copy.setStyle(null);
            items.remove(item.getEntry());
            // The style-less copy needs the missing count less getSameIdCount; for example 3
            // missing with 1 of the same id gives 2.
            this.addEntry(items, copy, item.getAvailableCount() - item.getSameIdCount());
            // The style is needed once per missing styled entry, whatever the style-less split
            // was; a null style adds nothing.
            this.addStyle(needs, item.getEntry().getStyle(), item.getAvailableCount());
        }
	}

	@Override
	public void retry(RenderContext<MissingItem> griditem)
	{
		// Each row shows the item name 5 units in from the left and its count as "x<count>" 10
		// units before the right edge, on label index 1.
		LabelBuilder drawParams = this.submit(griditem, -1, 0);
		String name = griditem.getItem().getName();
		drawParams.translateX(5.0F).draw(name);
		drawParams.translateX(griditem.getWidth() - 10.0F).setIndex(1).draw("x" + griditem.getItem().getAvailableCount());
	}

	@Override
	public void init(BaseScreen screen)
	{
		super.init(screen);
		// With nothing missing the cost is 0, so buy is attempted at once, which closes the dialog
		// and fires onBought if removeMoney accepts it.
		if(this.missingList.getObjects().isEmpty())
		{
			this.buy();
		}

	}

	@Override
	public void resize(Input.Orientation orientation, int width, int height)
	{
		// One column of 150 by 16 cells; the list fills the height less 100, starting 30 up.
		this.missingList.setCellWidth(150.0F).setCellHeight(16.0F);
		this.missingList.setGridSize(1, 0);
		ActorBuilder.wrap(this.missingList).setHeight(height - 100).resetAll().setY(30.0F);
		// The money label, buy button and cancel button stack directly below the list in that
		// order, each matching the list's width.
		ActorBuilder.wrap(this.moneyLabel).matchWidth(this.missingList).setHeight(23.0F).attachBelow(this.missingList, 0.0F);
		ActorBuilder.wrap(this.buyButton).matchSize(this.moneyLabel).attachBelow(this.moneyLabel, 0.0F);
		ActorBuilder.wrap(this.cancelButton).matchWidth(this.missingList).attachLeft(this.buyButton).attachBelow(this.buyButton, 0.0F);
		// The base resize runs last, after every child has been positioned.
		super.resize(orientation, width, height);
	}

	/**
	 * Null entries are ignored; count is added to any existing item for an equal entry, so totals
	 * accumulate.
	 */
	public void addEntry(Map<VocEntry, VocEntryItem> items, VocEntry entry, int count)
	{
		if(entry != null)
		{
			VocEntryItem item = items.get(entry);
			if(item == null)
			{
				item = new VocEntryItem(entry);
                items.put(entry, item);
			}

			item.addOwned(count);
		}
	}

	/**
	 * Null styles are ignored, so unstyled entries create no style need.
	 */
	public void addStyle(Map<VocStyle, VocStyleReward> rewards, VocStyle style, int count)
	{
		if(style != null)
		{
			VocStyleReward reward = rewards.get(style);
			if(reward == null)
			{
				reward = new VocStyleReward(style);
                rewards.put(style, reward);
			}

			reward.addTarget(count);
		}
	}

    /**
     * The rendering hooks below delegate to TileHelper; retry is the only one customized.
     */
    @Override
    public LabelBuilder submit(RenderContext<MissingItem> renderContext, int column, int row)
    {
        return TileHelper.submit(this, renderContext, column, row);
    }

    @Override
    public void addListener(RenderContext<MissingItem> renderContext)
    {
        TileHelper.addListener(this, renderContext);
    }

    @Override
    public LabelBuilder peek(RenderContext<MissingItem> renderContext)
    {
        return TileHelper.peek(this, renderContext);
    }

    @Override
    public void remove2(RenderContext<MissingItem> renderContext)
    {
        TileHelper.remove2(this, renderContext);
    }

    @Override
    public void cancel(RenderContext<MissingItem> renderContext)
    {
        TileHelper.cancel(this, renderContext);
    }
}
