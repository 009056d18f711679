/*
 * A panel for managing a voc inventory's packs: a pack list, buttons to add, delete and rename
 * packs and to open recipes, and a read-only index box. Clicking, navigating, adding or deleting
 * all go through selectPackIndex, which keeps selectedIndex2, selectedPack, the index box and the
 * inventory's pack index in step. The panel registers as an input listener only while it is
 * visible and handles the special and cancel menu keys. Its children are laid out differently in
 * landscape and portrait. When one pack is dropped onto another, movePack swaps their two slots.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.features.vocs.packs.RolePack;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.player.VocInventory;

import java.util.List;

public class VocPackPanel extends LayoutContainer implements SlotCollection, RequestQueue<VocPack>, ValueListener, InputListener {

    public final VocInventory inventory;

    public Button newPackButton, renameButton, deletePackButton, recipesButton;
    public BaseListScreen<VocPack> packList;
    public JoinDialog packIndexBox;
    /**
     * Stays at -1 until a pack is first selected; setHidden checks this to start from the
     * inventory's current pack the first time the panel is shown.
     */
    public int selectedIndex2 = -1;
    public VocPack selectedPack;

    public VocPackPanel(VocInventory inventory) {
        this.inventory = inventory;

        packList = new BaseListScreen<>("Packs", inventory.getPacks(), this);
        packList.setCellWidth(150).setCellHeight(14);
        packList.setWrapHorizontal(false);
        packList.setWrapAround(false);

        // On mobile the list starts focused and also reports value events to this panel.
        if (ScreenUtils.isMobile()) {
            packList.setFocused2(true);
            packList.setValueListener(this);
        }

        packList.setSelectionListener(this);
        addChild(packList);

        newPackButton = new Button("New Pack");
        newPackButton.setAction(this::addPack).setFocusable(true);
        addChild(newPackButton);

        deletePackButton = new Button("Delete Pack");
        deletePackButton.setAction(this::confirmDeletePack).setFocusable(true);
        addChild(deletePackButton);

        renameButton = new Button("Rename");
        renameButton.setAction(this::openRenameDialog).setFocusable(true);
        addChild(renameButton);

        recipesButton = new Button("Recipes");
        recipesButton.setAction(this::openRecipes).setFocusable(true);
        addChild(recipesButton);

        // Read-only preview of the selected pack; it is also handed to the recipe menu.
        packIndexBox = new JoinDialog(inventory);
        packIndexBox.setValue(inventory.getPackIndex());
        packIndexBox.setEditable(false);
        packIndexBox.getHeader().setHidden(true);
        addChild(packIndexBox);

        setPinned(packList);
    }

    public void confirmDeletePack() {
        getScreen().addObject(
                new MessageDialog("Delete \"" + selectedPack.getName() + "\"?", this::deletePack)
        );
    }

    public void addPack() {
        // addPack returns the new pack's index, which then becomes the selection and is scrolled
        // to and hovered.
        int index = inventory.addPack(new VocPack());

        setSelectedIndex(selectedIndex2);
        selectPackIndex(index);

        packList.scrollToIndex(index);
        packList.setHoverIndex(index);
    }

    public void openRecipes() {
        getScreen().addObject(new RecipeMenu(inventory, selectedPack, packIndexBox));
    }

    public void openRenameDialog() {
        // The 24 here is the name length limit, and renamePack checks the same limit.
        getScreen().addObject(
                new TextInputDialog(
                        "Pack Name",
                        selectedPack.getName(),
                        24,
                        this::renamePack
                )
        );
    }

    @Override
    public void onPress(int index, Object value, float x, float y) {
        // Assumes the list holds only VocPack items, since the value is cast without a check.
        onPackClicked(index, (VocPack) value, x, y);
    }

    @Override
    public void onNavigate(int index) {
        // Moving through the list selects the pack immediately, the same as a click.
        selectPackIndex(index);
    }

    @Override
    public MenuElement setHidden(boolean hidden) {
        // Only a real change in visibility adds or removes the input listener, so repeated calls
        // with the same value leave it alone.
        if (hidden != isHidden()) {
            if (hidden) {
                InputManager.removeActiveListener(this);
            } else {
                // On the first show the selection starts from the inventory's current pack index,
                // and the list highlight is synced to it.
                if (selectedIndex2 == -1) {
                    selectPackIndex(inventory.getPackIndex());
                    packList.selectIndex(selectedIndex2);
                }
                // Every show scrolls the selection into view and resets the scroll bounds.
                packList.scrollToIndex(selectedIndex2);
                packList.resetScrollBounds();

                InputManager.activateListener(this);
            }
        }
        super.setHidden(hidden);
        return this;
    }

    @Override
    public void retry(RenderContext<VocPack> context) {
        VocPack widget = context.getItem();

        // Each row is nudged 2 to the right. The selected pack is shifted a further 10, and the
        // inventory's active pack is tinted with the highlight colour, so one row can show both
        // marks.
        LabelBuilder params = submit(context, -1, 0);
        params.translateX(2);

        String text = widget.getName();
        if (widget == selectedPack) {
            params.translateX(10);
        }
        if (widget == inventory.getPack()) {
            params.setTint(Colors.highlight);
        }
        params.draw(text);
    }

    public final void selectPackIndex(int index) {
        selectedIndex2 = index;
        // The index must be valid for the list, because List.get throws on -1 or any index out of
        // range.
        selectedPack = packList.getObjects().get(index);
        packIndexBox.setValue(selectedIndex2);
        // Selecting a pack also makes it the inventory's pack index, so the highlighted row moves
        // with the selection.
        inventory.setPackIndex(index);
    }

    @Override
    public void resize(Input.Orientation orientation, int width, int height) {
        packIndexBox.resize(orientation, width, height);

        // Landscape puts the list at the bottom right with the buttons under it and the index box
        // at the top right. Portrait puts the box at the left and stacks the list beneath it,
        // sizing the list from the box's y.
        if (ScreenUtils.isLandscape()) {
            // The list's height is the panel height minus 105, which leaves room for the buttons
            // below it.
            packList.fitSize(packList.getCellWidth() + packList.getPaddingLeft() * 2, height - 105, false, true);
            ActorBuilder.wrap(packList).attachSide(Alignment.BOTTOM_RIGHT, -25).setY(15);
            ActorBuilder.wrap(renameButton)
                    .setWidth(packList.getWidth() * 0.5F - 2.5F)
                    .setHeight(23)
                    .attachBelow(packList, 5)
                    .alignBottomLeft();

            ActorBuilder.wrap(packIndexBox)
                    .attachSide(Alignment.TOP_RIGHT, 10)
                    .setY(-10);
        } else {
            ActorBuilder.wrap(packIndexBox).align(Alignment.LEFT, 10);

            ActorBuilder.wrap(packList)
                    .attachBelow(packIndexBox, 5);
            packList.fitSize(
                    packList.getCellWidth() + packList.getPaddingLeft() * 2,
                    packIndexBox.y() - 72,
                    false,
                    true
            );

            ActorBuilder.wrap(renameButton)
                    .setWidth(packList.getWidth() * 0.5F)
                    .setHeight(20)
                    .attachBelow(packList, 0);

            renameButton.setPivotX(-1).setAnchorX(-1);
        }
        // Every other button copies renameButton's size and is placed relative to it, directly or
        // through newPackButton, so changing renameButton's layout moves all four buttons.
        ActorBuilder.wrap(recipesButton)
                .matchSize(renameButton)
                .attachBottom(renameButton, 0);
        ActorBuilder.wrap(newPackButton)
                .matchSize(renameButton)
                .attachBelow(renameButton, 0);
        ActorBuilder.wrap(deletePackButton)
                .matchSize(newPackButton)
                .attachBottom(newPackButton, 0);

        super.resize(orientation, width, height);
    }

    @Override
    public boolean triggerButton(InputEvent event) {
        // Only presses are handled. The special key moves focus to the rename button, and cancel
        // returns focus to the pack list from any other child of this panel.
        if (event.isPressed()) {
            if (event.matchesKey(KeyCode.MENU_SPECIAL)) {
                getScreen().findObject(Layout.class).select(renameButton);
            } else if (event.matchesKey(KeyCode.MENU_CANCEL)) {
                Layout layout = getScreen().findObject(Layout.class);
                // Cancel is consumed only when focus was on one of this panel's other children;
                // otherwise false is returned so other listeners can handle it.
                if (layout != null && this.getChildren().contains(layout.getFocused())) {
                    MenuElement focused = layout.getFocused();
                    if (focused != packList) {
                        layout.select(packList);
                        return true;
                    }
                }

            }
        }
        // The special key is not reported as consumed, even though it moved focus.
        return false;
    }

    @Override
    public void onSelect(int index, Object value) {
        // Selecting a pack sends focus to the rename button instead of renaming it directly.
        this.onPackDoubleClicked(index, (VocPack) value);
    }

    @Override
    public void onItemInserted(BaseListScreen menu, Object item, int index) {
        this.focusPack(menu, (VocPack) item, index);
    }

    @Override
    public void onRangeChanged(BaseListScreen menu, Object items, int top, int bottom, int index) {
        this.movePack(menu, (VocPack) items, top, bottom, index);
    }

    /**
     * A dragged pack needs nothing while it moves: the drag draws it under the finger, and the
     * swap is made when it is dropped.
     */
    @Override
    public void onRangeRemoved(BaseListScreen menu, Object item, int index, int x, int y) {
    }

    public void onPackClicked(int index, VocPack pack, float x, float y) {
        selectPackIndex(index);
    }

    public void onPackDoubleClicked(int index, VocPack pack) {
        getScreen().findObject(Layout.class).select(renameButton);
    }

    public boolean renamePack(String newName) {
        // The name is trimmed before its length is checked: "  ab  " is stored as "ab", and an
        // all-space name is refused by returning false.
        newName = newName.trim();
        boolean valid = newName.length() > 0 && newName.length() <= 24;

        if (valid) {
            inventory.setPackName(selectedPack, newName);
        }

        return valid;
    }

    public final boolean deletePack(Dialog2 dialog) {
        List<VocPack> packs = inventory.getPacks();
        // With only one pack left, or with no selection, nothing is removed; true is returned in
        // every case.
        if (packs.size() > 1) {
            if (selectedIndex2 != -1) {
                // Recorded before the removal, because selectPackIndex below overwrites the
                // inventory's pack index.
                boolean wasSelected = inventory.getPackIndex() == selectedIndex2;

                VocPack removed = packs.remove(selectedIndex2);
                // Every non-null voc entry in the removed pack's role packs is added back to the
                // inventory.
                for (RolePack pack : removed.getVocs()) {
                    for (VocEntry vocEntry : pack) { //return vocs to pool
                        if (vocEntry != null) {
                            inventory.add(vocEntry);
                        }
                    }
                }
                // Clamps the selection to the new last index: deleting index 3 of 4 packs selects
                // 2, while deleting index 1 keeps 1, which now holds the next pack.
                selectPackIndex(Math.min(selectedIndex2, packs.size() - 1));

                if (wasSelected) {
                    inventory.setPackIndex(selectedIndex2);
                }
            }
        }
        return true;
    }

    public void focusPack(BaseListScreen<VocPack> menu, VocPack item, int index) {
        menu.setSelectedIndex(index, true);
    }

    public void movePack(BaseListScreen<VocPack> menu, VocPack items, int top, int bottom, int index) {
        // Animations are cleared before deciding whether to swap.
        menu.clearAnimating();
        // findIndexAt gives the list slot under the point (bottom, index). The swap happens only
        // when that slot exists and differs from top, the slot that receives the displaced pack.
        if (menu.containsPoint(bottom, index)) {
            int findIndexAt = menu.findIndexAt(bottom, index);
            if (findIndexAt != -1 && findIndexAt != top) {
                // The inventory's pack index is written back afterwards as the same number, so it
                // stays on that slot even when a different pack has been swapped into it.
                int selectedIndex = inventory.getPackIndex();

                List<VocPack> set = menu.getObjects();

                VocPack item = set.get(findIndexAt);
                set.set(findIndexAt, items);
                set.set(top, item);

                // The selection follows the selected pack to its new slot: if slots 0 and 2 swap
                // while the pack in slot 2 is selected, selectedIndex2 becomes 0.
                if (selectedPack != null) {
                    selectedIndex2 = set.indexOf(selectedPack);
                    packIndexBox.setValue(selectedIndex2);
                }

                inventory.setPackIndex(selectedIndex);
            }
        }
    }
}
