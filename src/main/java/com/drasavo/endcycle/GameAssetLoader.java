/*
 * Loads the game's assets in two stages. load runs one-time setup (mod reset, asset store
 * creation, registries, services, engine settings, serializer registration) around a first asset
 * pass. postLoad runs a second pass and then loads colours. loadAssets is shared by both: its flag
 * chooses between a first Assets2 load and reloading Assets2 plus every input source from
 * GameSettings.instance. dispose releases the asset store, the shadow frame buffer and the frame
 * recorder.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.assets.AssetManager;
import com.drasavo.endcycle.engine.input.binders.bindings.images.ButtonImages;
import com.drasavo.endcycle.engine.language.LocaleInfo;
import com.drasavo.endcycle.features.online.database.Database;
import com.drasavo.endcycle.features.online.serialization.KryoRegister;
import com.drasavo.endcycle.features.scripts.ScriptCatalog;

public class GameAssetLoader implements AssetStage {

    @Override
    public void load(AssetManager assets) {
        GameModManager.resetMods();
        Assets2.create();
        PatchworkCaches.init();
        // First pass with postLoad false, so Assets2 is loaded rather than reloaded and
        // GameSettings.instance is not read; initEngine only constructs GameSettings after this
        // call.
        loadAssets(assets, false);
        Serializers.registerAll();
        ShadowRenderer.ensureFrameBuffer();
        AttackRegistry.registerAll();
        AttackAttributeRegistry.registerAll();
        ScriptCatalog.load();
        initServices();
        initEngine();
        KryoRegister.registerClasses(null);
    }

    @Override
    public void postLoad(AssetManager assets) {
        loadAssets(assets, true);
        GameColors.load();
    }

    @Override
    public void dispose() {
        Assets2.getInstance().dispose();
        ShadowRenderer.disposeFrameBuffer();
        FrameRecorder.instance.release();
    }


    /**
     * Constructs GameSettings without keeping a reference to it.
     */
    public void initEngine() {
        new GameSettings();
    }

    public final void loadAssets(final AssetManager assets, final boolean postLoad) {
        GameModManager.clearDirty();
        LocalizationManager.setLocale(LocaleInfo.ENGLISH);
        MusicRegistry.reload();
        SoundManager.reloadAll();
        // On the second pass, existing assets and each input source are reloaded in place instead
        // of being loaded from scratch.
        if (postLoad) {
            Assets2.getInstance().reload();
            for (InputSource source : GameSettings.instance.getInputSources()) {
                source.reload();
            }
        } else {
            Assets2.getInstance().load();
        }
        ButtonImages.loadAll();
        PatchworkFactory.load();
        FontGlyphSources.load();
        AssetRegistry.load(assets);
        VocRegistry.refresh();
        VocStyleRegistry.reload();
        VocPackStore.clearVocPacks();
        VocDebugLogger.logVocStats();
        BackgroundRegistry.reload();
        BattleRepository.reload();
        BattleMapRepository.reload();
        BattleEntityRegistry.reload();
        ActionLookup.actions.reload();
        CampaignRepository.reloadCampaigns();
        DialogueRegistry.reload();
        AffinityRepository.reload();
        HelpDataRegistry.reload();
        MenuThemeLookup.themes.reload();
        CreditsData.reloadCredits();
    }

    /**
     * Constructs a FrameRecorder without keeping it, and initialises the database.
     */
    public void initServices() {
        new FrameRecorder();
        Database.init();
    }
}
