/*
 * Shows battle rewards one at a time over a game screen. init must run first: it keeps the screen,
 * puts the fade at its maximum and activates this as the input listener. Each pressed select key
 * or first-pointer touch calls showNextReward, which takes the front pending loot, plays two
 * sounds and a shake, and adds a panel for the loot's type. Once nothing is left, a further press
 * runs onFinish and drops the listener. update eases the fade down and advances the panels, while
 * draw renders the dimmed backdrop, the cards, the title and a blinking hint.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.features.loot.MoneyLoot;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.features.vocs.styles.VocStyleEntry;
import com.drasavo.endcycle.player.progress.AffinityLoot;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

import java.util.ArrayList;
import java.util.List;

public class BattleRewardsOverlay extends ShopSession implements InputListener {

	/**
	 * Read by draw. At 1 the backdrop is fully clear and both labels sit 40 units off their
	 * resting places. As update lowers it to 0, the backdrop reaches 0.4 alpha and the labels
	 * slide into place.
	 */
	public final BoundedFloat fade = new BoundedFloat(0f, 1f, 4f);
	public final WrappedText titleLabel = WrappedText.create(Fonts.FONT_THICK_WHITED, "BATTLE REWARDS:");
	public final WrappedText hintLabel = WrappedText.create(Fonts.FONT_THICK_WHITED, "PRESS TO UNLOCK");
	public final Runnable onFinish;
	public final List<BattleRewardPanel<?>> rewardItems = new ArrayList<>();
	public BaseScreen gameScreen;
	public Input.Orientation orientation;

	public BattleRewardsOverlay(Runnable onFinish) {
		this.onFinish = onFinish;
	}

	/**
	 * VocStyleEntry is tested before VocEntry, so a value that is both gets the style panel. A
	 * loot of none of the four types is still removed but gets no panel.
	 */
	public final void showNextReward() {
		// The empty check runs before any sound or shake, so the closing press is silent.
		if (pendingItems.isEmpty()) {
			onFinish.run();
			InputManager.removeActiveListener(this);
			return;
		}

		gameScreen.playSound(Sounds.explosions_4);
		gameScreen.playSound(Sounds.ui_item_buy);
		gameScreen.shake(2f, 2f, 0.5f);
		Loot item = pendingItems.remove(0);
		if (item instanceof VocStyleEntry) {
			rewardItems.add(new VocStyleEntryItem((VocStyleEntry) item));
		} else if (item instanceof VocEntry) {
			rewardItems.add(new VocEntryListItem((VocEntry) item));
		} else if (item instanceof MoneyLoot) {
			rewardItems.add(new MoneyLootItem((MoneyLoot) item));
		} else if (item instanceof AffinityLoot) {
			rewardItems.add(new AffinityLootLabel((AffinityLoot) item));
		}
	}

	@Override
	public void dispose() {
		NotificationHooks.dispose(this);
		InputManager.removeActiveListener(this);
	}

	@Override
	public void draw(DrawBatch batch, float dx, float dy) {
		Color c = Colors.BACKGROUND;
		batch.fillScreen(c.r * 0.7f, c.g * 0.7f, c.b * 0.7f, 0.4f * (1 - fade.getVal()));


		float mx = gameScreen.getCamera().getOffsetX();
		float my = gameScreen.getCamera().getOffsetY();


		for (BattleRewardPanel<?> rewardItem : rewardItems) {
			rewardItem.renderCard(batch, mx, my);
		}

		LabelBuilder texter = FontDraw.lookup(batch).setPosition(ScreenMetrics.getWidth() * 0.5f, ScreenMetrics.getHeight() - 10 + fade.getVal() * 40f).setRange(0, 1);
		texter.draw(titleLabel);

		// The hint hangs 10 units above the bottom edge and is pushed down by fade times 40. It
		// shows for 0.2 s of every 0.4 s while rewards remain.
		texter = FontDraw.lookup(batch).setPosition(ScreenMetrics.getWidth() * 0.5f, 10 - fade.getVal() * 40).setRange(0, -1);
		// The hint blinks while rewards are left
		if (!pendingItems.isEmpty() && ScreenMetrics.getTime() % 0.4f > 0.2f) {
			texter.draw(hintLabel);
		}
	}

	@Override
	public byte getLayer() {
		return 15;
	}

	@Override
	public void init(BaseScreen game) {
		super.init(game);
		this.gameScreen = game;
		if (game instanceof BattleScreen) {
			((BattleScreen) game).setState(0);
		}
		fade.toMax();
		InputManager.activateListener(this);

	}

	@Override
	public boolean priority() {
		return NullInputHandler.allowsInput(this);
	}

	@Override
	public boolean remove() {
		return false;
	}

	@Override
	public void resize(Input.Orientation orientation, int width, int height) {
		// Slots are reshuffled and panels re-placed only when the orientation changes, not on
		// every size change, while notification hooks get every resize.
		if (this.orientation != orientation) {
			this.orientation = orientation;
			BattleRewardPanel.shuffleSlots();

			for (BattleRewardPanel<?> rewardItem : rewardItems) {
				rewardItem.placeSlot();
			}
		}

		NotificationHooks.resize(this, orientation, width, height);
	}

	@Override
	public boolean triggerButton(InputEvent event) {
		if (event.matchesKey(KeyCode.MENU_SELECT) && event.isPressed()) {
			showNextReward();
		}
		// True is returned for every button event, whether or not it advanced the rewards.
		return true;
	}

	@Override
	public boolean triggerTouch(TouchEvent event) {
		if (event.isTouchDown() && event.isFirstPointer()) {
			showNextReward();
		}
		return true;
	}

	@Override
	public void update(float delta) {
		fade.decrease(delta);
		for (BattleRewardPanel<?> rewardItem : rewardItems) {
			rewardItem.updateFrame(delta);
		}

	}

	@Override
	public void controllerConnected(Controller controller) {
		NullInputHandler.onControllerAdded(this, controller);
	}

	@Override
	public boolean keyDown(int keycode) {
		return NullInputHandler.consumesKey(this, keycode);
	}

	@Override
	public boolean handlesKeycode(int keycode) {
		return NullInputHandler.consumesKeyTyped(this, keycode);
	}

	@Override
	public boolean addButtonTips(ButtonTips tipsPanel) {

		return true;
	}

	@Override
	public void controllerDisconnected(Controller controller) {
		NullInputHandler.onControllerRemoved(this, controller);
	}

	@Override
	public boolean keyUp(int keycode) {
		return NullInputHandler.consumesKeyUp(this, keycode);
	}


}
