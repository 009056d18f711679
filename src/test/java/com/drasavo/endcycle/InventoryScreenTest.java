package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Rectangle;
import com.drasavo.endcycle.engine.screens.faders.FadeType;
import com.drasavo.endcycle.features.battle.entities.BattleEntities;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.features.shops.data.ShopData;
import com.drasavo.endcycle.features.vocs.Role;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.features.vocs.packs.RolePack;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.features.vocs.styles.VocStyleEntry;
import com.drasavo.endcycle.player.versus.VsInventory;
import com.drasavo.endcycle.utils.ID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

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
		ShopScreen shop = openShopVocs();
		Globals.getInventory().setMoney(money);
		press(Input.Keys.SPACE);
		// Past the VOCs locked to the full version (the sales change the order).
		for (int i = 0; i < 40 && shop.getActiveTab().isLocked(); i++) press(Input.Keys.DOWN);
		return (VocShopItem) shop.getActiveTab();
	}

	/** The hub's Inventory, its Shop tab, there the VOCs tab. */
	ShopScreen openShopVocs() throws Exception {
		run = new ModeRun();
		ModeRun.press(Input.Keys.SPACE);
		run.open("Inventory", VocMenuScreen.class);
		for (int i = 0; i < 30; i++) run.host.frame();
		press(Input.Keys.BACK);
		for (int i = 0; i < 4; i++) press(Input.Keys.DOWN);
		press(Input.Keys.SPACE);
		ShopScreen shop = run.await(ShopScreen.class);
		for (int key : new int[]{Input.Keys.BACK, Input.Keys.DOWN, Input.Keys.DOWN, Input.Keys.SPACE}) press(key);
		return shop;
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

	/** A shop with nothing in one category leaves that tab out and lays out the others in both orientations. */
	@Test
	public void aShopWithoutPacksShowsItsOtherTabsUprightAndTurned() throws Exception {
		run = new ModeRun();
		ModeRun.press(Input.Keys.SPACE);
		VocMenuScreen screen = run.open("Inventory", VocMenuScreen.class);
		ShopData noPacks = VocShopFactory.createVocShop();
		noPacks.getPacks().clear();
		screen.switchTo(new ShopScreen().setShopData(noPacks), FadeType.FADE_TO_BLACK);
		ShopScreen shop = run.await(ShopScreen.class);
		int width = run.host.graphics.getWidth(), height = run.host.graphics.getHeight();
		for (int[] size : new int[][]{{height, width}, {width, height}}) {
			run.host.graphics.onSurfaceChanged(run.host.gl10, size[0], size[1]);
			for (int i = 0; i < 30; i++) run.host.frame();
		}
		assertSame(shop, BaseScreen.getCurrent());
		assertNull(shop.packsTab);
		assertEquals(noPacks.getVocs().size(), shop.vocsTab.getObjectCount());
		assertTrue(shop.vocsTab.getWidth() > 0);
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

	@Test
	public void theShopsVocsAreFilteredAndSortedWithTheFilterWindow() throws Exception {
		ShopScreen shop = openShopVocs();
		// Into the list; special opens the filter, on Apply.
		press(Input.Keys.SPACE);
		press(Input.Keys.TAB);
		VocFilterScreen filter = shop.findObject(VocFilterScreen.class);
		assertNotNull("filter window", filter);
		// Up to the sort, one option on (name A-Z); up past the type to the role, one on (attack); down to Apply.
		for (int key : new int[]{Input.Keys.UP, Input.Keys.SPACE, Input.Keys.UP, Input.Keys.UP, Input.Keys.SPACE}) press(key);
		assertSame(VocSorts.NAME_ASC, filter.sortFilter.getValue());
		assertSame(Role.ATTACK, filter.roleFilter.getValue());
		for (int key : new int[]{Input.Keys.DOWN, Input.Keys.DOWN, Input.Keys.DOWN, Input.Keys.SPACE}) press(key);
		assertNull(shop.findObject(VocFilterScreen.class));

		VocOrderScreen vocs = shop.vocsTab;
		assertTrue(vocs.getObjectCount() > 0 && vocs.getObjectCount() < vocs.vocs.size());
		for (VocShopItem item : vocs.getObjects()) assertSame(Role.ATTACK, ((Voc) item.getItem()).getRole());
		for (int i = 1; i < vocs.vocs.size(); i++) {
			assertTrue(((Voc) vocs.vocs.get(i - 1).getItem()).name().compareTo(((Voc) vocs.vocs.get(i).getItem()).name()) <= 0);
		}
	}

	@Test
	public void aSavedRecipeLoadsIntoAnotherPack() throws Exception {
		run = new ModeRun();
		ModeRun.press(Input.Keys.SPACE);
		VocMenuScreen screen = run.open("Inventory", VocMenuScreen.class);
		VsInventory inventory = Globals.getInventory();
		Globals.getInventory().setMoney(100000);
		VocPack first = inventory.getPack();
		screen.packsPanel.selectPackIndex(inventory.getPacks().indexOf(first));
		screen.packsPanel.recipesButton.select();
		RecipeMenu recipes = screen.findObject(RecipeMenu.class);
		recipes.saveButton.select();
		assertEquals(1, recipes.recipeList.getObjects().size());
		recipes.close();

		screen.packsPanel.newPackButton.select();
		VocPack second = inventory.getPack();
		assertNotSame(first, second);
		assertEquals(0, second.count());
		screen.packsPanel.recipesButton.select();
		for (int i = 0; i < 30; i++) run.host.frame();
		recipes = screen.findObject(RecipeMenu.class);
		recipes.loadButton.select();
		for (int i = 0; i < 30; i++) run.host.frame();
		screen.findObject(MissingVocsDialog.class).buyButton.select();

		// The recipe's name, and its VOCs as far as their slots allow.
		assertEquals(first.getName(), second.getName());
		assertTrue(second.count() > 0);
		List<ID> recipe = new ArrayList<>();
		for (RolePack rolePack : first.getVocs()) for (VocEntry voc : rolePack) if (voc != null) recipe.add(voc.getId());
		for (RolePack rolePack : second.getVocs()) for (VocEntry voc : rolePack) if (voc != null) assertTrue(recipe.remove(voc.getId()));
	}

	@Test
	public void aCharacterChosenForThePackIsSetAndSavedAndOneOfTheFullVersionAsksToBuy() throws Exception {
		run = new ModeRun();
		ModeRun.press(Input.Keys.SPACE);
		VocMenuScreen screen = run.open("Inventory", VocMenuScreen.class);
		VocPack pack = Globals.getInventory().getPack();
		ID current = pack.getCharacter();
		// A character unlocked here but kept for the full version asks to buy it; the stand-in answers unpaid.
		BattleEntityData fullVersion = BattleEntityRegistry.get(BattleEntities.AV_atar.getId());
		Globals.getProgress().charactersUnlocked.add(fullVersion.getId());
		screen.vocsPanel.characterButton.select();
		CharacterSelectScreen select = screen.findObject(CharacterSelectScreen.class);
		List<BattleEntityData> characters = select.selector.getObjects();
		select.selector.selectIndex(characters.indexOf(fullVersion));
		press(Input.Keys.SPACE);
		assertNotNull(screen.findObject(BuyFullDialog.class));
		press(Input.Keys.SPACE);
		assertNull(screen.findObject(BuyFullDialog.class));
		assertTrue(LockedContent.isBattleEntityLocked(fullVersion));
		assertEquals(current, pack.getCharacter());

		int other = 0;
		while (ID.equals(characters.get(other).getId(), pack.getCharacter()) || LockedContent.isBattleEntityLocked(characters.get(other))
				|| !Globals.getProgress().isCharacterUnlocked(characters.get(other).getId())) other++;
		// The list in the window moves with the menu keys, by rows, then along the row.
		int columns = select.selector.getColumnCount();
		for (int i = 0, at; i < characters.size() && (at = select.selector.getSelectedIndexRaw()) != other; i++) {
			press(at / columns > other / columns ? Input.Keys.UP : at / columns < other / columns ? Input.Keys.DOWN
					: at > other ? Input.Keys.LEFT : Input.Keys.RIGHT);
		}
		assertEquals(other, select.selector.getSelectedIndexRaw());
		press(Input.Keys.SPACE);

		ID chosen = characters.get(other).getId();
		assertEquals(chosen, Globals.getInventory().getPack().getCharacter());
		assertNull(screen.findObject(CharacterSelectScreen.class));
		for (int i = 0; i < 3; i++) press(Input.Keys.BACK);
		run.await(PostLogoScreen.class);
		VsInventory saved = new VsInventory();
		saved.load();
		assertEquals(chosen, saved.getPack().getCharacter());
	}

	/** Opens the customizer of the character from the inventory's character list. */
	CustomizeWindow openCustomizer(VocMenuScreen screen, BattleEntityData character) throws Exception {
		screen.vocsPanel.characterButton.select();
		CharacterSelectList characters = screen.findObject(CharacterSelectScreen.class).selector;
		characters.selectIndex(characters.getObjects().indexOf(character));
		for (int i = 0; i < 30; i++) run.host.frame();
		// Special 2 (the list's Customize header) customizes the cell; the window opens on Done.
		press(Input.Keys.ENTER);
		CustomizeWindow customize = screen.findObject(CustomizeWindow.class);
		assertNotNull("customize window", customize);
		return customize;
	}

	@Test
	public void aColourPickedInTheCustomizerIsKeptAndSaved() throws Exception {
		run = new ModeRun();
		ModeRun.press(Input.Keys.SPACE);
		VocMenuScreen screen = run.open("Inventory", VocMenuScreen.class);
		BattleEntityData character = BattleEntityRegistry.get(BattleEntities.Fin.getId());
		Globals.getProgress().customizationUnlocked.add(character.getId());
		List<Integer> before = new ArrayList<>(Globals.getCustomizations().get(character).getCustomizations());
		CustomizeWindow customize = openCustomizer(screen, character);
		// Up to the last colour, one colour on, down to Done.
		int last = customize.entries.size() - 1;
		ColorPicker picker = customize.entries.get(last);
		for (int key : new int[]{Input.Keys.UP, Input.Keys.RIGHT, Input.Keys.DOWN, Input.Keys.SPACE}) press(key);
		assertNotEquals((int) before.get(last), picker.getSelectedIndex());
		assertNull(screen.findObject(CustomizeWindow.class));

		assertEquals(picker.getSelectedIndex(), (int) Globals.getCustomizations().get(character).getCustomizations().get(last));
		for (int i = 0; i < 3; i++) press(Input.Keys.BACK);
		run.await(PostLogoScreen.class);
		VsInventory saved = new VsInventory();
		saved.load();
		assertEquals(picker.getSelectedIndex(), (int) saved.getCustomizations().get(character).getCustomizations().get(last));
	}

	/** Another patchwork chosen in the customizer gets pickers for its own colours, and Done keeps it. */
	@Test
	public void anotherPatchworkChosenInTheCustomizerGetsItsOwnPickers() throws Exception {
		run = new ModeRun();
		ModeRun.press(Input.Keys.SPACE);
		VocMenuScreen screen = run.open("Inventory", VocMenuScreen.class);
		BattleEntityData character = BattleEntityRegistry.get(BattleEntities.Fin.getId());
		Globals.getProgress().customizationUnlocked.add(character.getId());
		// A second patchwork, as a mod may give one, with no colours to choose.
		BattleEntityData other = BattleEntityRegistry.getAll().get(1);
		character.patchworks.add(other.patchworks.get(0));
		try {
			CustomizeWindow customize = openCustomizer(screen, character);
			assertEquals(1, customize.entries.size());
			// Up past the colour to the patchwork, which the select key moves on to the next one, then down to Done.
			for (int key : new int[]{Input.Keys.UP, Input.Keys.UP, Input.Keys.SPACE}) press(key);
			assertEquals(other.getPatchworkData(null).getCustomizables().size(), customize.entries.size());
			for (int key : new int[]{Input.Keys.DOWN, Input.Keys.SPACE}) press(key);
			assertNull(screen.findObject(CustomizeWindow.class));
			assertEquals(1, Globals.getCustomizations().get(character).getPatchwork());
		} finally {
			character.patchworks.remove(1);
		}
	}

	@Test
	public void theInventoryTabsThePackListAndTheCharacterWindowAreOnTheScreen() throws Exception {
		run = new ModeRun();
		ModeRun.press(Input.Keys.SPACE);
		VocMenuScreen screen = run.open("Inventory", VocMenuScreen.class);
		for (int i = 0; i < 30; i++) run.host.frame();

		for (MenuElement tab : screen.getTabs().getChildren()) {
			assertTrue(tab.getAbsoluteY() >= 0 && tab.getAbsoluteY() + tab.getHeight() <= ScreenMetrics.getHeight());
		}
		// The Packs tab holds its pack list under the pack box, its chosen pack in a row of some height.
		assertTrue(screen.packsPanel.packList.getHeight() > 0);
		for (int key : new int[]{Input.Keys.BACK, Input.Keys.DOWN, Input.Keys.SPACE}) press(key);
		Rectangle row = new Rectangle();
		screen.packsPanel.packList.getBounds(row);
		assertFalse(screen.packsPanel.isHidden());
		assertTrue(row.height > 0);
		// The character window of the VOCs tab stands on the screen too.
		screen.vocsPanel.characterButton.select();
		CharacterSelectList characters = screen.findObject(CharacterSelectScreen.class).selector;
		assertTrue(characters.getAbsoluteY() >= 0 && characters.getAbsoluteY() + characters.getHeight() <= ScreenMetrics.getHeight());
	}
	@Test
	public void oneArrowKeyMovesTheFocusOneStepAndAtTheEdgeTheTabsTakeTheKeys() throws Exception {
		run = new ModeRun();
		ModeRun.press(Input.Keys.SPACE);
		VocMenuScreen screen = run.open("Inventory", VocMenuScreen.class);
		for (int i = 0; i < 30; i++) run.host.frame();
		// The Packs tab; special jumps to Rename, right to Recipes, one left back to Rename.
		for (int key : new int[]{Input.Keys.BACK, Input.Keys.DOWN, Input.Keys.SPACE, Input.Keys.TAB, Input.Keys.RIGHT, Input.Keys.LEFT}) press(key);
		Layout layout = screen.findObject(Layout.class);
		VocPackPanel packs = screen.packsPanel;
		assertSame(packs.renameButton, layout.getFocused());
		// Up from Rename through the pack list: the read-only preview's slot columns take no focus.
		for (int i = 0; i < 5; i++) {
			press(Input.Keys.UP);
			assertFalse(layout.getFocused() instanceof VocPackButton);
		}
		// At the left edge one left hands the keys to the tabs.
		press(Input.Keys.TAB);
		press(Input.Keys.LEFT);
		assertTrue(screen.getTabs().isSelected());
		assertNull(layout.getFocused());
	}
}
