/*
 * Lists replays with Start and Delete buttons and an info panel, and tracks one selected replay.
 * The list calls back here as both cell renderer and selection listener: press, select and
 * navigate all end in setSelectedReplay, and retry draws each cell, marking the selected one.
 * Start reloads the replay from its file and switches to a replay battle screen, while Delete
 * confirms through a dialog before removing the file and its list entry. resize lays the children
 * out side by side in landscape or stacked in portrait, then calls onReset.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.engine.screens.faders.FadeType;
import com.drasavo.endcycle.features.replays.ReplayData;
import com.drasavo.endcycle.features.replays.recorder.ReplayVault;

import java.util.List;

public class ReplayListScreen extends LayoutContainer implements RequestQueue<ReplayData>, SlotCollection {


	public BaseListScreen<ReplayData> replayList;
	public Button startButton;
	public ReplayData selectedReplay;
	public Button deleteButton;
	public ReplayInfoPanel actionPanel;


	public ReplayListScreen(String header, List<ReplayData> replays) {


		replayList = new BaseListScreen<>(header);
		replayList.setItemRenderer(this);
		replayList.setSelectionListener(this);
		replayList.setObjects(replays);
		replayList.setWrapHorizontal(false);
		addChild(replayList);


		startButton = new Button("Start");
		startButton.onClick(this::startReplay).setFocusable(true);
		addChild(startButton);

		// Added after Start, so resize treats Delete as an extra button stacked under Start at the
		// same size.
		createDeleteButton();

		actionPanel = new ReplayInfoPanel(this);

		addChild(actionPanel);

	}


	public void createDeleteButton() {
		deleteButton = new Button("Delete");
		deleteButton.onClick(this::confirmDelete).setFocusable(true);
		addChild(deleteButton);
	}

	public void confirmDelete() {

		ReplayData replay = getSelectedReplay();
		if (replay != null) {
			// The file is deleted and the entry removed only after the dialog confirms; with no
			// selection, no dialog is shown.
			getScreen().addObject(new MessageDialog(replay.getName() + "\nDelete Replay?", dialog -> {
				replay.getHandle().delete();
				removeSelectedReplay();
				return true;
			}));
		}
	}

	public ReplayData getSelectedReplay() {
		return selectedReplay;
	}

	public void removeSelectedReplay() {
		List<ReplayData> replays = replayList.getObjects();

		// Removing from [A, B, C] with C selected (index 2) selects index min(2, 1) = 1, which is
		// B. With B selected, C moves into index 1 and is selected. An emptied list or an unknown
		// selection clears the selection.
		int selectedIndex = replays.indexOf(selectedReplay);

		if (selectedIndex != -1) {
			replays.remove(selectedReplay);
			if (replays.size() > 0) {
				setSelectedReplay(replays.get(Math.min(selectedIndex, replays.size() - 1)));
			} else {
				setSelectedReplay((ReplayData) null);
			}

		} else {
			setSelectedReplay((ReplayData) null);
		}
	}


	@Override
	public void onPress(int position, Object obj, float cx, float cy) {
		selectReplayAt(position, (ReplayData) obj, cx, cy);
	}


	public void startReplay() {

		// A missing or corrupt selection does nothing. Otherwise the replay is loaded again from
		// its handle, and a null load shows an error instead of switching.
		if (selectedReplay == null || selectedReplay.isCorrupt()) {
			return;
		}

		ReplayData replay = ReplayVault.loadReplay(selectedReplay.getHandle());

		if (replay == null) {
			getScreen().addObject(new MenuScreen2("Error: Corrupt replay!".toUpperCase()));
		} else {

			BattleScreen replayScreen = new ReplayScreen2(replay).createScreen(this.getScreen());
			this.getScreen().switchTo(replayScreen, FadeType.BATTLE_FADE_2);
		}
	}


	@Override
	public void onNavigate(int index) {
		// The index is ignored; the list's own selected object is used.
		setSelectedReplay(replayList.getSelectedObject());
	}


	@Override
	public void retry(RenderContext<ReplayData> cell) {
		LabelBuilder texter = submit(cell, -1, 0).translateX(3.0f);

		ReplayData replay = cell.getItem();
		String label = replay.getName();

		// Compared by identity, so only the exact selected object gets the highlight and the "> "
		// prefix.
		if (replay == selectedReplay) {
			texter.setTint(Colors.HIGHLIGHT);
			label = "> " + label;
		}

		texter.draw(label);
	}


	@Override
	public void resize(Input.Orientation orientation, int width, int height) {
		super.resize(orientation, width, height);
		if (ScreenMetrics.isLandscape()) {
			replayList.setCellWidth(185f).setCellHeight(16f);
			replayList.setGridSize(1, 0);
			replayList.setHeight(height - 40f);

			ActorBuilder.wrap(actionPanel).attachBottom(replayList, 5f).alignRight().setWidth(width - replayList.getLocalX() - replayList.getWidth() - 75f).setHeight(110f);
			// The offset is minus one Start height for each child beyond the list, Start and
			// panel: −20 with only Delete and a 20-high Start.
			ActorBuilder.wrap(startButton).attachBottom(replayList, 5f).matchWidth(actionPanel).setHeight(20f).attachTop(replayList, -(getChildren().size() - 3) * startButton.getHeight());

			MenuElement last = startButton;
			// Each extra child goes under the previous one at its size, in the order the children
			// were added.
			for (MenuElement child : getChildren()) {
				if (child != replayList && child != startButton && child != actionPanel) {
					ActorBuilder.wrap(child).attachBelow(last, 0f).matchSize(last);
					last = child;
				}
			}

		} else {

			replayList.setCellWidth(width - replayList.getPaddingLeft() * 2f - 26f).setCellHeight(16f);
			replayList.setGridSize(1, 0);
			// With a height of 400, one extra button and a 20-high Start, the list gets 400 − 180
			// − 20 = 200.
			replayList.setHeight(height - 180f - (getChildren().size() - 3) * startButton.getHeight());

			ActorBuilder.wrap(actionPanel).attachFrom(replayList, 5f).matchWidth(replayList).setHeight(110f);
			ActorBuilder.wrap(startButton).attachBelow(replayList, 5f).matchWidth(actionPanel).setHeight(20f);

			MenuElement last = startButton;
			for (MenuElement child : getChildren()) {
				if (child != replayList && child != startButton && child != actionPanel) {
					ActorBuilder.wrap(child).attachBelow(last, 0f).matchSize(last);
					last = child;
				}
			}


		}

		onReset();
	}


	@Override
	public void onSelect(int position, Object obj) {
		selectReplay(position, (ReplayData) obj);
	}


	public void selectReplay(int position, ReplayData item) {
		setSelectedReplay(item);
	}

	public void selectReplayAt(int position, ReplayData item, float cx, float cy) {
		setSelectedReplay(item);
	}

	public void setSelectedReplay(ReplayData selectedReplay) {
		this.selectedReplay = selectedReplay;
	}



	/* Bridge */

	@Override
	public LabelBuilder submit(RenderContext<ReplayData> cell, int offset, int length) {
		// The cell and list-handler methods from here down pass this screen to the static helpers
		// in TileHelper and ListHandler.
		return TileHelper.submit(this, cell, offset, length);
	}

	@Override
	public void addListener(RenderContext<ReplayData> cell) {
		TileHelper.addListener(this, cell);
	}

	@Override
	public boolean onSpecial() {
		return ListHandler.onSpecial(this);
	}

	@Override
	public LabelBuilder peek(RenderContext<ReplayData> cell) {
		return TileHelper.peek(this, cell);
	}

	@Override
	public void onConfirm(int position, Object obj) {
		ListHandler.onConfirm(this, position, obj);
	}

	@Override
	public void remove2(RenderContext<ReplayData> cell) {
		TileHelper.remove2(this, cell);
	}

	@Override
	public void cancel(RenderContext<ReplayData> cell) {
		TileHelper.cancel(this, cell);
	}


}
