/*
 * A window for saved pack recipes, with a recipe list, a preview of the selected recipe, and Save,
 * Load, Import and Delete buttons. Selection changes from navigation, presses, refreshes and
 * deletion all go through selectRecipe, which keeps selectedIndex, selectedRecipe and the preview
 * in step. The window also renders each list cell and receives files from the import picker.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.player.VocInventory;
import com.drasavo.endcycle.screens.packs.VocPackRecipe;

import java.util.List;

public class RecipeMenu extends BaseWindow implements AssetLoader.LoadCallback, RequestQueue<VocPackRecipe>, SlotCollection<VocPackRecipe> {
	public static final VocPack EMPTY_RECIPE = new VocPack("Empty Recipe");

	/**
	 * Kept as given; only the list lookup in selectRecipe clamps it.
	 */
	public int selectedIndex;
	public VocPackRecipe selectedRecipe;

	public final VocInventory inventory;
	public final VocPack pack;

	public LayoutContainer buttonPanel;
	public Button saveButton;
	public Button loadButton;
	public Button deleteButton;
	public Button importButton;

	public BaseListScreen<VocPackRecipe> recipeList;
	public JoinDialog packPreview;

	public RecipeMenu(final VocInventory inventory, final VocPack pack, final JoinDialog packPreview) {
		this.inventory = inventory;
		this.pack = pack;

		buttonPanel = new LayoutContainer();

		saveButton = new Button("Save");
		saveButton.setAction(this::saveRecipe).setSelectable(true);
		buttonPanel.addChild(saveButton);
		loadButton = new Button("Load");
		loadButton.setAction(this::loadRecipe).setSelectable(true);
		buttonPanel.addChild(loadButton);
		importButton = new Button("Import");
		importButton.setAction(this::importRecipe).setSelectable(true);
		buttonPanel.addChild(importButton);
		deleteButton = new Button("Delete");
		deleteButton.setAction(this::deleteRecipe).setSelectable(true);
		buttonPanel.addChild(deleteButton);

		recipeList = new BaseListScreen<>("Saved", PackRecipes.loadRecipes(), this);
		recipeList.setWrapAround(false);
		recipeList.setWrapHorizontal(false);
		recipeList.setSelectionListener(this);
		buttonPanel.addChild(recipeList);

		// The passed preview is not used, a fresh one is always created
		this.packPreview = new JoinDialog(null);
		this.packPreview.setBackgroundVisible(false);
		buttonPanel.addChild(this.packPreview);

		setContent(buttonPanel);
		setInitialFocus(recipeList);
	}

	public void deleteRecipe() {
		if (selectedRecipe != null) {
			// On confirm the recipe is removed from storage and from the list, and the selection
			// stays at the same slot or moves to the new last one. Deleting index 2 of 3 selects
			// index 1, and deleting the only recipe passes -1 into the empty-list branch.
			getScreen().addObject(new MessageDialog("Delete Recipe?", action -> {
				PackRecipes.deleteRecipe(selectedRecipe);
				recipeList.getObjects().remove(selectedRecipe);
				selectRecipe(Math.min(selectedIndex, recipeList.getObjects().size() - 1));
				return true;
			}));
		}
	}

	public void importRecipe() {
		ScreenMetrics.instance.createFilePicker().loadFile("Select Recipe File...", "recipe", this);
	}

	public void loadRecipe() {
		VocPackRecipe recipe = selectedRecipe;

		if (recipe != null) {
			// A valid pack closes this window and opens a dialog that is given onRecipeLoaded as
			// its callback; otherwise a dialog is built from the recipe's mods.
			if (recipe.getPack().isValid()) {
				close();
				getScreen().addObject(new MissingVocsDialog(this::onRecipeLoaded, inventory, pack, this.selectedRecipe.getPack()));
			} else {
				getScreen().addObject(MissingModsDialog.create(selectedRecipe.getMods()));
			}
		}
	}

	public final void refreshRecipes() {
		// The stored index is reapplied, so the selection keeps its position rather than its
		// recipe.
		recipeList.setObjects(PackRecipes.loadRecipes());
		selectRecipe(this.selectedIndex);
	}

	public void saveRecipe() {
		if (pack != null) {
			if (pack.count() == 0) {
				getScreen().addObject(new MenuScreen2("Pack empty!"));
			} else {
				PackRecipes.createRecipe(pack);
				refreshRecipes();
				getScreen().addObject(new MenuScreen2("Saved recipe!"));
			}
		}
	}

	@Override
	public void onNavigate(final int index) {
		selectRecipe(index);
	}

	public void selectRecipe(int index) {
		selectedIndex = index;

		List<VocPackRecipe> objects = this.recipeList.getObjects();
		if (objects.isEmpty()) {
			selectedRecipe = null;
			packPreview.setPack(EMPTY_RECIPE);
		} else {
			// With 3 recipes, index 5 picks the last one and -1 picks the first.
			selectedRecipe = objects.get(MathUtils.clamp(index, 0, objects.size() - 1));
			packPreview.setPack(selectedRecipe.getPack());
		}
	}

	@Override
	public void retry(final RenderContext<VocPackRecipe> cell) {
		LabelBuilder label = submit(cell, -1, 0)//
				.translateX(5);
		VocPackRecipe packRecipe = cell.getItem();
		String name = packRecipe.getPack().getName();
		// Matching is by reference, so the marker and tint follow the object held in
		// selectedRecipe.
		if (packRecipe == selectedRecipe) {
			name = "> " + name;
			label.color(1.0f, 0.6f, 0.4f);
		}
		label.text(name);
	}

	@Override
	public void init(final BaseScreen screen) {
		super.init(screen);
		recipeList.scrollToIndex(0);
		selectRecipe(0);
	}

	@Override
	public void resize(final Input.Orientation orientation, final int width, final int height) {
		recipeList.setCellWidth(140).setCellHeight(12);
		recipeList.setGridSize(1, 0);
		// Portrait sizes the list from the preview's height less 29. Landscape aligns the preview
		// to the top and places the list below it, with the window height less 230.
		if (ScreenMetrics.isPortrait()) {
			ActorBuilder.wrap(recipeList).setHeight(packPreview.getHeight() - 29f).resetAll().setX(-60f).setY(30f);
			ActorBuilder.wrap(packPreview).attachBottom(recipeList, 5).alignRight().setY(-3);
		} else {
			ActorBuilder.wrap(packPreview).align(Alignment.TOP, 15);
			ActorBuilder.wrap(recipeList).setHeight(height - 230f).attachBelow(packPreview, 5);
		}

		// The other buttons copy Save's size, which is half the list's width and 25 high, and each
		// is placed relative to an earlier button.
		ActorBuilder.wrap(saveButton).matchWidthScaled(recipeList, 0.5f).setHeight(25).attachBelow(recipeList, 0).alignBottom();
		ActorBuilder.wrap(loadButton).matchSize(saveButton).attachBottom(saveButton, 0);
		ActorBuilder.wrap(importButton).matchSize(saveButton).attachBelow(saveButton, 0);
		ActorBuilder.wrap(deleteButton).matchSize(importButton).attachBottom(importButton, 0);

		ActorBuilder.wrap(buttonPanel).resetAll().setY(-8f);
		buttonPanel.onReset();
		super.resize(orientation, width, height);
	}

	@Override
	public boolean triggerButton(final InputEvent event) {
		if (event.isDown()) {
			// Cancel first returns focus to the list; only when the list is already focused does
			// it reach the base handling.
			if (event.isKey(KeyCode.MENU_CANCEL)) {
				Layout layout = getLayout();
				if (layout.getFocused() != recipeList) {
					layout.setFocused(recipeList);
					return true;
				}
			}
		}

		return super.triggerButton(event);
	}

	public void onRecipeLoaded(final VocPack pack) {
		// The dialog's pack is applied to the inventory and to the pack this menu was opened with.
		PackRecipes.applyRecipe(inventory, this.pack, pack);
	}

	@Override
	public void onFileLoaded(final FileHandle file) {
		// A null file or a directory is ignored. A readable recipe is saved to the store before
		// the reload, so it shows in the list.
		if (file != null && !file.isDirectory()) {
			VocPackRecipe recipe = PackRecipes.readRecipe(file);
			if (recipe != null) {
				PackRecipes.saveRecipe(recipe);
				refreshRecipes();
				getScreen().addObject(new MenuScreen2("Imported Recipe: " + recipe.getPack().getName()));
			} else {
				getScreen().addObject(new MenuScreen2("Invalid Recipe file!"));
			}
		}
	}

	@Override
	public void onPress(final int index, final VocPackRecipe item, final float amount, final float value) {
		selectRecipe(index);
	}

	@Override
	public void onSelect(final int index, final VocPackRecipe slot) {
		// Confirming an entry moves focus to Import rather than loading the recipe.
		getLayout().setFocused(importButton);
	}

}
