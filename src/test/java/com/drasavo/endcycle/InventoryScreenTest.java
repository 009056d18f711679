package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.features.vocs.packs.RolePack;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.features.vocs.styles.VocStyleEntry;
import com.drasavo.endcycle.player.versus.VsInventory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class InventoryScreenTest {
	ModeRun run;

	void press(int key) throws Exception {
		ModeRun.press(key);
		for (int i = 0; i < 30; i++) run.host.frame();
	}

	/**
	 * The hub's Inventory, then its Shop tab (cancel moves to the tabs: VOCs, Packs, List, Test, Shop), there the
	 * VOCs tab (after Packs and Sale) and its first VOC on sale to this version, with the given money.
	 */
	VocShopItem openShopVocs(int money) throws Exception {
		run = new ModeRun();
		ModeRun.press(Input.Keys.SPACE);
		run.open("Inventory", VocMenuScreen.class);
		for (int i = 0; i < 30; i++) run.host.frame();
		press(Input.Keys.BACK);
		for (int i = 0; i < 4; i++) press(Input.Keys.DOWN);
		press(Input.Keys.SPACE);
		ShopScreen shop = run.await(ShopScreen.class);
		Globals.getInventory().setMoney(money);
		for (int key : new int[]{Input.Keys.BACK, Input.Keys.DOWN, Input.Keys.DOWN, Input.Keys.SPACE, Input.Keys.SPACE}) press(key);
		// Past the VOCs locked to the full version (the sales change the order).
		for (int i = 0; i < 40 && shop.getActiveTab().isLocked(); i++) press(Input.Keys.DOWN);
		return (VocShopItem) shop.getActiveTab();
	}

	@Test
	public void buyingInTheShopSpendsMoneyAndFillsTheInventory() throws Exception {
		VocShopItem item = openShopVocs(100000);
		int owned = item.getAmount();
		press(Input.Keys.SPACE);

		VsInventory inventory = Globals.getInventory();
		assertEquals(100000 - item.getPrice() + item.getDiscount(), inventory.getMoney());
		assertEquals(owned + 1, item.getAmount());
		// Out of the list, to the tabs, out of the shop, which saves the inventory.
		for (int i = 0; i < 3; i++) press(Input.Keys.BACK);
		run.await(VocMenuScreen.class);
		VsInventory saved = new VsInventory();
		saved.load();
		assertEquals(inventory.getMoney(), saved.getMoney());
		assertEquals(owned + 1, saved.getVocs().amountOf(item.getItem()));
	}

	@Test
	public void withoutEnoughMoneyNothingIsBought() throws Exception {
		VocShopItem item = openShopVocs(1);
		int owned = item.getAmount();
		press(Input.Keys.SPACE);

		assertEquals(1, Globals.getInventory().getMoney());
		assertEquals(owned, item.getAmount());
	}

	static boolean styled(VsInventory inventory, VocStyle style) {
		for (RolePack rolePack : inventory.getPack().getVocs()) {
			for (VocEntry voc : rolePack) {
				if (voc != null && style.equals(voc.getStyle())) return true;
			}
		}
		return false;
	}

	@Test
	public void aStyleChosenForAPackVocIsAppliedAndSaved() throws Exception {
		run = new ModeRun();
		VocStyle style = VocStyleRegistry.getStyles().get(0);
		Globals.getShop().add(new VocStyleEntry(style));
		ModeRun.press(Input.Keys.SPACE);
		run.open("Inventory", VocMenuScreen.class);
		for (int i = 0; i < 30; i++) run.host.frame();
		// The pack's first VOC, then the owned style (after "no style").
		for (int key : new int[]{Input.Keys.SPACE, Input.Keys.SPACE, Input.Keys.RIGHT, Input.Keys.SPACE}) press(key);
		assertTrue(styled(Globals.getInventory(), style));

		for (int i = 0; i < 3; i++) press(Input.Keys.BACK);
		run.await(PostLogoScreen.class);
		VsInventory saved = new VsInventory();
		saved.load();
		assertTrue(styled(saved, style));
	}
}
