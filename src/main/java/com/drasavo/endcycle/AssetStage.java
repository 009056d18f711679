/*
 * Each loading step is handed the asset manager in load and postLoad and frees what it holds in
 * dispose.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.assets.AssetManager;

/**
 * A step of the game's start that loads assets: load runs while the loading screen shows,
 * postLoad once the asset manager has finished, dispose when the game ends.
 */
public interface AssetStage {

    void load(AssetManager assets);

    void postLoad(AssetManager assets);

    void dispose();
}
