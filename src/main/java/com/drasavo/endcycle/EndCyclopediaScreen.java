/*
 * Menu screen that lists affinity entries from the saved progress and shows the selected one in a
 * card art panel. Entries with children act as folders: selecting one pushes a LayoutNode whose
 * parent is the current state, and cancel returns to that parent, restoring the selected index and
 * scroll offset saved in it. A leaf opens its art in a zoomable view, unless the card reports
 * complete, in which case an error sound plays instead. clearPanel must build the list and panel
 * before update, resize or navigation touch them.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.screens.faders.FadeType;

import java.util.List;

public class EndCyclopediaScreen extends MenuScreen3 implements SlotCollection<AffinityNode>, RequestQueue<AffinityNode> {

	public final WrappedText newLabel = WrappedText.create(Fonts.FONT_TINY_WHITED, "New!!!");
	public List<AffinityNode> entries;
	public BaseListScreen<AffinityNode> list;
	public CardArtPanel detailPanel;
	/**
	 * The root state has no parent and no owner node, so the list shows the top-level entries, and
	 * onCancel leaves the screen from here.
	 */
	public LayoutNode navState = new LayoutNode(null, null);

	public EndCyclopediaScreen () {
		super("EndCyclopedia", new Color(.3f, .3f, 1f, 1f));
		setFadeType(FadeType.CLOSE_BOX);
	}

	public final void showEntryImage () {
		if (detailPanel.getCard().isComplete()) {
			playSound(Sounds.ui_error);
		} else {
			Texture texture = detailPanel.getArtTexture();
			if (texture != null) {
				addObject(new ZoomableTexture(texture));
			}
		}
	}

	@Override
	public void update (float delta) {
		super.update(delta);
		final AffinityNode n = list.getSelectedObject();
		// The reference check keeps the panel from being reset every frame; only a different
		// selection replaces its card.
		if (n != null && n != detailPanel.getCard()) {
			detailPanel.setCard(n);
		}
	}

	@Override
	public void onShown () {
		super.onShown();
		Globals.getProgress().save();
	}

	@Override
	public void retry (RenderContext<AffinityNode> cell) {
		final LabelBuilder p = submit(cell, -1, 0);
		final AffinityNode entry = cell.getItem();
		// Complete entries are drawn as five question marks instead of their name.
		p.translateX(5).draw(entry.isComplete() ? "? ? ? ? ?" : entry.entry.getName());
		if (entry.hasNew()) {
			p.translateX(cell.getWidth() - 10)
			 .translateY(cell.getHeight() * .5f - 2)
			 .setIndexAndLength(1)
			 .setArg(ColorScheme.getInstance())
			 .draw(newLabel);
		}
	}

	@Override
	public void onDispose () {
		super.onDispose();
		GameServices.background.setColor(Colors.MENU);
		list.selectIndex(0);
	}

	@Override
	public void onCancel () {
		if (navState.getParent() != null) {
			playSound(Sounds.ui_cancel);
			setNavState(navState.getParent());
		} else {
			goBack();
		}
	}

	@Override
	public void clearPanel (LayoutContainer container) {
		entries = Globals.getProgress().getAffinityEntries();
		list = new BaseListScreen<AffinityNode>(entries, this);
		list.setWrapHorizontal(false);
		list.setCancelable(false);
		list.setSelectionListener((SlotCollection) this);
		list.setTitle("View Entry");
		detailPanel = new CardArtPanel();

		container.addChild(list);
		container.addChild(detailPanel);
		container.setPinned(list);
	}

	@Override
	public void resize (Input.Orientation orientation, int width, int height) {
		if (ScreenUtils.isWide()) {
			list.setCellWidth(130).setCellHeight(16f);
			list.setGridSize(1, 0);
			list.fitSize(list.getWidth(), height - 50, true, true);
			ActorBuilder.wrap(detailPanel)
					.setWidth(width - list.getWidth() - 20f)
					.setHeight(list.getHeight())
					.attachBottom(list, 10f);
		} else {
			// In the narrow layout the panel is sized first, at half the height, so the list can
			// be fitted to what is left; for example, height 400 gives a 200 panel and a list
			// fitted to 400 - 200 - 40 = 160.
			list.setCellWidth(width - 10).setCellHeight(16f);
			list.setGridSize(1, 0);
			ActorBuilder.wrap(detailPanel)
					.matchWidth(list)
					.setHeight(height * .5f)
					.attachFrom(list, 5f);
			list.fitSize(list.getWidth(), height - detailPanel.getHeight() - 40f, true, true);
		}
		super.resize(orientation, width, height);
	}

	@Override
	public void onPress (int index, AffinityNode node, float stageX, float stageY) {
		// On mobile, a press on a leaf does nothing, so leaf art opens there only through
		// onSelect; folders open on press on every platform.
		if (!node.children.isEmpty() || !ScreenUtils.isMobile()) {
			onSelect(index, node);
		}
	}

	@Override
	public void onSelect (int index, AffinityNode node) {
		if (node.children.isEmpty()) { //If final then show image
			showEntryImage();
		} else {
			setNavState(new LayoutNode(navState, node));
		}
	}

	public final void setNavState (LayoutNode newState) {
		// The outgoing state keeps the raw selected index and the scroll Y so that a later return
		// to it can restore them.
		if (navState != null) {
			navState.setLevel(list.getSelectedIndexRaw());
			navState.setScale(list.getScrollState().getScrollY());
		}
		navState = newState;

		final boolean isSelected = list.isSelected();
		// A null owner marks the root, which shows the full entry list.
		list.setObjects(newState.getOwner() == null ? entries : newState.getOwner().children);
		// The saved index is reapplied only if the list reported itself selected before its
		// objects were swapped.
		if (isSelected) {
			list.setSelectedIndex(navState.getLevel(), false);
		}

		list.getScrollState().setOffsetY(navState.getScale());
		list.resetScrollBounds();
	}
}
