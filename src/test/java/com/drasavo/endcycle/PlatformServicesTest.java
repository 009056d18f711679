package com.drasavo.endcycle;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;

import com.android.billingclient.api.Purchase;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.chartboost.sdk.Chartboost;
import com.drasavo.endcycle.features.online.base.servers.AccountType;
import com.drasavo.endcycle.features.online.base.servers.PlayerID;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.packs.VocPackRecipe;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The platform services in the game as Android starts it, with the stand-ins of stubs/java: Google sign-in from the
 * online menu's button, the full-version purchase, interstitial ads, and the file picker.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformServicesTest {
	/**
	 * A fresh folder per test holds the recipe file the picker returns.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	ModeRun run;

	/**
	 * Nobody signed in, nothing bought, no ad; the ad handlers of earlier games off the event bus.
	 */
	@Before
	@After
	public void reset() {
		SignInHelper.account = null;
		BillingService.purchases.clear();
		Chartboost.requested.clear();
		Chartboost.ready.clear();
		// An interstitial left open would hold the game still at the next test's start.
		Chartboost.closeInterstitial();
		EventBus.clearAll();
	}

	ShadowActivity activity() {
		return shadowOf((Activity) run.host.activity);
	}

	/** Android resumes the activity; the game hears of it on the next frame. */
	void resume() throws Exception {
		// Calls onResume directly; purchase and sign-in checks react to it, and the frame after
		// lets the game act on what changed.
		new Instrumentation().callActivityOnResume(run.host.activity);
		run.host.frame();
	}

	@Test
	public void aSignInFromTheOnlineMenuBecomesTheOnlineIdentityUntilSignOut() throws Exception {
		run = new ModeRun();
		GoogleSignInHandler signIn = run.host.game().signInHandler;
		assertFalse(signIn.isSignedIn());

		OnlineMenuScreen online = run.open("Online Multiplayer", OnlineMenuScreen.class);
		// Signed out, the online menu's extra button is a sign-in button.
		assertTrue(online.extraButton instanceof SignInButton);

		online.extraButton.select();
		// Selecting starts an activity for result; the shadow hands back its intent so the test
		// can answer as the sign-in screen would.
		Intent request = activity().getNextStartedActivityForResult().intent;
		// A cancelled result leaves the player signed out and shows the failure toast.
		activity().receiveResult(request, Activity.RESULT_CANCELED, null);
		assertFalse(signIn.isSignedIn());
		assertEquals("Sign-in failed.", ShadowToast.getTextOfLatestToast());

		online.extraButton.select();
		request = activity().getNextStartedActivityForResult().intent;
		// An OK result carrying the completed sign-in makes that account the online identity, with
		// the ANDROID account type.
		activity().receiveResult(request, Activity.RESULT_OK, SignInHelper.completeSignIn("g-4711", "Ann"));
		assertTrue(signIn.isSignedIn());
		assertEquals(new PlayerID(AccountType.ANDROID, "g-4711"), Globals.getOnlineInformation().getId());
		assertEquals("Ann", Globals.getOnlineInformation().getUsername());

		// The same button signs her out; then it signs in another account.
		online.extraButton.select();
		assertFalse(signIn.isSignedIn());
		assertEquals("You are signed out.", ShadowToast.getTextOfLatestToast());
		// A resume after sign-out must not sign the account back in silently.
		resume();
		assertFalse(signIn.isSignedIn());

		online.extraButton.select();
		request = activity().getNextStartedActivityForResult().intent;
		activity().receiveResult(request, Activity.RESULT_OK, SignInHelper.completeSignIn("g-0815", "Ben"));
		assertEquals(new PlayerID(AccountType.ANDROID, "g-0815"), Globals.getOnlineInformation().getId());
		assertEquals("Ben", Globals.getOnlineInformation().getUsername());
	}

	@Test
	public void theFullVersionStaysLockedUntilThePlayAccountOwnsIt() throws Exception {
		run = new ModeRun();
		run.open("Inventory", VocMenuScreen.class).openShop();
		ShopScreen shop = run.await(ShopScreen.class);
		List<VocShopItem> vocs = shop.vocsTab.getObjects();
		int locked = 0;
		// Stops at the first locked VOC; locked equals vocs.size() when none is locked.
		while (locked < vocs.size() && !vocs.get(locked).isLocked()) {
			locked++;
		}
		assertTrue("a VOC is locked", locked < vocs.size());
		VocShopItem voc = vocs.get(locked);

		// The stand-in's purchase screen closes unpaid: the code tells nothing and the VOC stays locked.
		shop.vocsTab.onSelect(locked, voc);
		// Chooses the dialog's first option, which opens the purchase screen.
		shop.findObject(BuyFullDialog.class).choose(0);
		assertTrue(voc.isLocked());
		assertNull(ShadowToast.getLatestToast());

		// This purchase, unlike the next one, leaves the VOC locked after the resume.
		BillingService.addPurchase(new Purchase("{\"productId\": \"fullversion\", \"purchaseToken\": \"p1\", \"purchaseState\": 2}", null));
		resume();
		assertTrue(voc.isLocked());

		Purchase bought = new Purchase("{\"productId\": \"fullversion\", \"purchaseToken\": \"b1\", \"purchaseState\": 1}", null);
		// A purchase with another token and state, which the resume honours by unlocking the full
		// version.
		BillingService.addPurchase(bought);
		resume();
		assertFalse(voc.isLocked());
		assertTrue(bought.f());
	}

	@Test
	public void theRestrictedHubOffersTheFullVersionForOnslaughtReplaysAndMods() throws Exception {
		run = new ModeRun();
		// The hub is the current screen as soon as the run is created.
		PostLogoScreen hub = (PostLogoScreen) BaseScreen.getCurrent();
		// "Press start", then down to Onslaught (the fourth mode), Replays (the eighth) and Mods (the tenth).
		ModeRun.press(Input.Keys.SPACE);
		// Down presses between targets: 3 from the first mode reach the fourth, 4 more the eighth,
		// 2 more the tenth. Focus stays put while a dialog is open and closed, so the counts add
		// up.
		for (int down : new int[] {3, 4, 2}) {
			for (int i = 0; i < down; i++) {
				ModeRun.press(Input.Keys.DOWN);
			}
			run.host.frame();
			ModeRun.press(Input.Keys.SPACE);
			run.frames(() -> hub.findObject(BuyFullDialog.class) != null);
			// Sixty more frames confirm the dialog leads nowhere else: the hub must still be the
			// current screen.
			for (int i = 0; i < 60; i++) {
				run.host.frame();
			}
			assertSame(hub, BaseScreen.getCurrent());
			// The dialog's default button, Cancel, closes it.
			ModeRun.press(Input.Keys.SPACE);
			run.frames(() -> hub.findObject(BuyFullDialog.class) == null);
		}
		assertEquals("Mods", hub.focused.getLabel());
	}

	@Test
	public void anAdIsCachedAfterTwoBattlesAndShownWhenTheCampaignMapReturns() throws Exception {
		run = new ModeRun();
		MenuScreen select = run.open("Campaign", MenuScreen.class);
		select.campaign.selectIndex(0);
		select.startCampaign();
		select.findObject(CampaignPlayDialog.class).startFromBeginning();
		CampaignLevelScreen level = run.await(CampaignLevelScreen.class);
		BattleScreen2 runner = (BattleScreen2) level.overlay;

		// Starts the first battle; after its rewards the level screen returns with the battle
		// maxed, and the next confirm passes it, all without an ad request.
		runner.onConfirm();
		ModeRun.defeat(run.battle(CampaignBattle.class), Party.ENEMY);
		run.framesPastRewards(() -> BaseScreen.getCurrent() == level && runner.battle != null && runner.isBattleMaxed());
		runner.onConfirm();
		assertTrue(Chartboost.requested.isEmpty());

		// Opening the second battle makes exactly one request, for the "Level Complete" placement.
		runner.onConfirm();
		CampaignBattle second = run.battle(CampaignBattle.class);
		assertEquals(Collections.singleton("Level Complete"), Chartboost.requested);
		// Marks that ad loaded, so it is shown when the level screen returns after the second
		// battle.
		Chartboost.adReady("Level Complete");
		ModeRun.defeat(second, Party.ENEMY);
		run.framesPastRewards(() -> BaseScreen.getCurrent() == level && Chartboost.isAnyViewVisible());

		// The game stands still under the ad, and goes on once it is closed.
		double time = ScreenUtils.stateTime;
		// While the ad view is visible a frame must leave state time unchanged.
		run.host.frame();
		assertEquals(time, ScreenUtils.stateTime, 0);
		Chartboost.closeInterstitial();
		run.host.frame();
		assertTrue(ScreenUtils.stateTime > time);
	}

	@Test
	public void aRecipePickedWithTheFilePickerIsImportedIntoTheRecipeMenu() throws Exception {
		run = new ModeRun();
		VocMenuScreen inventory = run.open("Inventory", VocMenuScreen.class);
		inventory.packsPanel.recipesButton.select();
		RecipeMenu recipes = inventory.findObject(RecipeMenu.class);
		assertTrue(recipes.recipeList.getObjects().isEmpty());
		File shared = folder.newFile("shared.recipe");
		// Writes a recipe of the current pack into the temporary file, so the imported recipe's
		// pack name can be compared with it.
		GameFiles.write(new FileHandle(shared), new VocPackRecipe(new ArrayList<>(), inventory.inventory.getPack(), null), null);

		recipes.importButton.select();
		Intent request = activity().getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
		double time = ScreenUtils.stateTime;
		run.host.frame();
		assertEquals("the game waits for the picker", time, ScreenUtils.stateTime, 0);

		// Returns a file Uri as the picked content; the recipe is in the list right after the
		// result, before any further frame.
		activity().receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shared)));
		assertEquals(1, recipes.recipeList.getObjects().size());
		String name = inventory.inventory.getPack().getName();
		assertEquals(name, recipes.selectedRecipe.getPack().getName());
		assertEquals("Imported Recipe: " + name, inventory.findObject(MenuScreen2.class).display);
	}
}
