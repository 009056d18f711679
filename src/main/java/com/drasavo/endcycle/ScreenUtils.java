/*
 * Base game application. It implements the libGDX lifecycle (create, resize, render, dispose) and
 * holds process-wide static screen state. create builds the draw batch, render surface, input and
 * asset loading, then hands control to a loading screen, which later calls onBooted to finish
 * assets, load player data and move to the logo screen. Each frame, render advances the shared
 * clock, updates the services and the screen, draws the screen into the surface's framebuffer and
 * composites that buffer into the window. The static getters that go through instance need a
 * constructed game first.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.drasavo.audio.AudioManager;

/**
 * The game: its ApplicationListener, which boots it (assets, input, the loading screen) and then
 * updates and draws the current screen each frame, and the static screen metrics (logical size,
 * orientation, layout and clock) that screens lay themselves out by. Callers name it ScreenMetrics
 * or ScreenUtils; ScreenMetrics is the subclass the platform game extends.
 */
public abstract class ScreenUtils implements ApplicationListener {
    /**
     * The running game; null until one is constructed.
     */
    public static ScreenMetrics instance;
    /**
     * Logical size of the game view in game units, set by the render surface to fit the window.
     */
    public static int width, height;
    /**
     * Logical size of the window's view as the render surface last fitted it; off-screen renderers
     * that set the logical size to their buffers' while they draw leave it as it is.
     */
    public static int viewportWidth, viewportHeight;
    /**
     * Starts as Landscape and is recomputed on every resize from the window's proportions.
     */
    public static Input.Orientation orientation = Input.Orientation.Landscape;
    /**
     * Seconds of game time since start; drives animations and blinking.
     */
    public static double stateTime;
    /**
     * Rate, against game time, at which menus play character animations; 1 plays them as in battle.
     */
    public static float scaling = 1;
    /**
     * Text reveal limit that draws every glyph (painters use it when none is given).
     */
    public static final double defaultMax = Double.MAX_VALUE;
    /**
     * These debugging switches are never set in this class.
     */
    public static boolean debug;
    public static boolean httpLogging;
    /**
     * Whether battles show the game's logo in the corner ({@link CornerIconOverlay}); off unless
     * a run turns it on.
     */
    public static boolean iconVisible;
    /**
     * Whether passing texts such as score popups are drawn without fading out; off unless a run
     * turns it on.
     */
    public static boolean fadeDisabled;
    /**
     * Created once when the class loads, and shared by every game instance.
     */
    public static final AudioManager audioManager = new AudioManager();

    /**
     * Fixed per instance. isTablet reads it through instance.
     */
    public final boolean tablet;
    /**
     * This field and the four below are null until create assigns them.
     */
    public DrawBatch batch;
    public RenderSurface surface;
    public AssetManager assetManager;
    public AssetStage assetStage;
    public BaseScreen screen;

    /**
     * @param baseWidth  logical width until the render surface sizes the view
     * @param baseHeight logical height until then
     * @param tablet     whether the device counts as a tablet
     */
    protected ScreenUtils(int baseWidth, int baseHeight, boolean tablet) {
        // Each new instance overwrites the shared static size.
        width = baseWidth;
        height = baseHeight;
        this.tablet = tablet;
        // The cast throws ClassCastException unless the object is a ScreenMetrics, so every
        // concrete game must extend ScreenMetrics.
        instance = (ScreenMetrics) this;
    }

    /**
     * Builds the batch, render surface and input, starts loading the assets, and shows the
     * loading screen, which calls {@link #onBooted()} once everything is loaded.
     */
    @Override
    public void create() {
        batch = new DrawBatch();
        // The surface is built with the batch just made, and input is then bound to the surface,
        // so these lines keep this order.
        surface = createSurface(batch);
        // The new InputManager is not stored here. Listeners are added through the static
        // addListener afterwards.
        new InputManager(surface);
        InputManager.addListener(new RestartComboHandler());
        assetManager = new AssetManager();
        assetStage = new GameAssetLoader();
        // Queues the assets on the manager. postLoad in onBooted finishes them later.
        assetStage.load(assetManager);
        // Runs after asset loading has been queued and before any screen is shown. The base
        // version does nothing.
        initServices();

        BaseScreen loading = new LoadingScreen(this);
        loading.onDispose();
        // screen is still null at this point, so setScreen has nothing to hide and just shows the
        // loading screen and hands it to the surface.
        setScreen(loading);
    }

    /**
     * Called by the loading screen when assets and mods are loaded: finishes loading, loads the
     * player's data and moves on to the logo.
     */
    public void onBooted() {
        // Order matters: assets are finished first, then progress and inventory are loaded, and
        // only then is the logo screen set.
        assetStage.postLoad(assetManager);
        Globals.getProgress().load();
        Globals.reloadInventory();
        // The switch goes through the current screen, the loading screen, rather than through this
        // class's setScreen.
        screen.setScreen(new LogoScreen());
    }

    /**
     * Loads every asset again, for example after the mods changed.
     */
    public void reloadAssets() {
        // Only postLoad runs again. Nothing new is queued with load here.
        assetStage.postLoad(assetManager);
    }

    @Override
    public void resize(int w, int h) {
        // A square window counts as landscape.
        orientation = w >= h ? Input.Orientation.Landscape : Input.Orientation.Portrait;
        // The projection uses the window's size in pixels, while FrameRecorder below receives the
        // logical width and height.
        batch.getProjectionMatrix().setToOrtho2D(0, 0, w, h);
        surface.setOrientation(orientation);
        surface.resize(w, h);
        // Reads the static logical size after surface.resize, so any value the surface set there
        // is used.
        FrameRecorder.instance.resize(width, height);
    }

    /**
     * Advances the clock and the screen, clears the window, draws the screen into the surface's
     * buffer over the theme colour and draws the buffer into the window at the surface's insets.
     * The window is cleared first because in fullscreen the battle's portrait scene is drawn
     * straight into it while the screen draws ({@link ScreenBufferRenderer}).
     */
    @Override
    public void render() {
        float delta = Gdx.graphics.getDeltaTime();
        // The clock accumulates in a double. getTime hands it out narrowed to a float.
        stateTime += delta;
        // Services update every frame, even while there is no screen or buffer yet.
        GameServices.instance.update(delta);
        if (screen != null) {
            screen.update(delta);
        }
        FrameBuffer buffer = surface.getFrameBuffer();
        // With no buffer or no screen nothing is drawn, but the clock and updates above have
        // already advanced.
        if (buffer == null || screen == null) {
            return;
        }
        batch.clearBuffer();
        batch.begin(buffer);
        batch.clear(GameServices.instance.color);
        // The surface's quality is applied equally on both axes while the screen draws into the
        // buffer.
        batch.setScale(surface.getQuality(), surface.getQuality());
        screen.render(batch);
        batch.end();

        // Size in window pixels: the logical size times the surface's scale on each axis. A width
        // of 480 at scale 2.5 gives 1200.
        float w = width * surface.getScaleX();
        float h = height * surface.getScaleY();
        // The quality scaling is undone before the buffer is drawn into the window.
        batch.setScale(1, 1);
        batch.drawFrameBuffer(buffer, surface.getScale(), surface.getAlpha(), w, h);
        batch.end();
        // Runs last, after the buffer has been drawn into the window this frame.
        FrameRecorder.instance.update(batch, delta);
    }

    /**
     * Nothing is paused. The clock only advances when render runs.
     */
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        assetStage.dispose();
        assetManager.dispose();
        batch.dispose();
    }

    /**
     * Hides the current screen and shows the given one, sized to the view.
     */
    public void setScreen(BaseScreen screen) {
        // On the first call no screen is set yet, so nothing is hidden.
        if (this.screen != null) {
            this.screen.hide();
        }
        // The field is assigned before show, so code inside show already sees the new screen
        // through getScreen.
        this.screen = screen;
        screen.show();
        // The surface is told last, after show has run.
        surface.setGame(screen);
    }

    public BaseScreen getScreen() {
        return screen;
    }

    /**
     * A new start screen, the main menu, for restarting the game.
     */
    public BaseScreen getStartScreen() {
        // Each call builds a new PostLogoScreen instead of reusing one.
        return new PostLogoScreen();
    }

    public AssetManager getAssetManager() {
        return assetManager;
    }

    public RenderSurface getRenderer() {
        return surface;
    }

    /**
     * Platform services; none on the base game.
     */
    public void initServices() {
    }

    /**
     * Called once from create with the batch just built. The result becomes surface.
     */
    public abstract RenderSurface createSurface(DrawBatch batch);

    public abstract AssetLoader createFilePicker();

    public abstract Button createSignInButton();

    /**
     * Starts buying the full version.
     */
    public abstract void requestPurchase();

    /**
     * Whether the full version is not bought, so the demo limits apply.
     */
    public abstract boolean hasNoPurchase();

    /**
     * Reads through instance, so it throws NullPointerException before any game is constructed.
     */
    public static boolean isRestricted() {
        return instance.hasNoPurchase();
    }

    public static int getWidth() {
        return width;
    }

    public static int getHeight() {
        return height;
    }

    /**
     * Returns the same logical size as getWidth and getHeight, not the window's pixel size.
     */
    public static int getScreenWidth() {
        return width;
    }

    public static int getScreenHeight() {
        return height;
    }

    /**
     * Nothing in this class writes viewportWidth or viewportHeight. They hold whatever value was
     * last stored there.
     */
    public static int getViewportWidth() {
        return viewportWidth;
    }

    public static int getViewportHeight() {
        return viewportHeight;
    }

    /**
     * Sets the logical size; the render surface does this when the window changes, and
     * off-screen renderers while they draw into buffers of their own.
     */
    public static void setViewport(int w, int h) {
        // viewportWidth and viewportHeight are left alone, so they keep the window's size while
        // width and height change.
        width = w;
        height = h;
    }

    /**
     * The view's y axis points up, as libGDX draws it.
     */
    public static boolean isYDown() {
        return false;
    }

    public static Input.Orientation getOrientation() {
        return orientation;
    }

    public static boolean isPortrait() {
        return orientation == Input.Orientation.Portrait;
    }

    public static boolean isLandscape() {
        return orientation == Input.Orientation.Landscape;
    }

    /**
     * Wide layouts (landscape) put panels side by side.
     */
    public static boolean isWide() {
        return isLandscape();
    }

    public static boolean isTablet() {
        return instance.tablet;
    }

    /**
     * A phone or tablet: touch input, a fixed logical size, and touch-friendly layouts.
     */
    public static boolean isMobile() {
        // Every other libGDX application type counts as not mobile.
        return Gdx.app.getType() == com.badlogic.gdx.Application.ApplicationType.Android
                || Gdx.app.getType() == com.badlogic.gdx.Application.ApplicationType.iOS;
    }

    /**
     * Whether the game fills the whole display: always on phones and tablets, and on the desktop
     * when not windowed (the video setting).
     */
    public static boolean isFullscreen() {
        // Asks libGDX directly, so the answer follows the current display mode.
        return Gdx.graphics.isFullscreen();
    }

    /**
     * Compact layouts (mobile) use larger text and fixed sizes.
     */
    public static boolean isCompact() {
        return isMobile();
    }

    /**
     * Menus sit on the left side of the screen, except on mobile, where they sit on the right.
     */
    public static boolean isLeftSide() {
        // Both this and isCompact follow isMobile, so compact layouts and right-side menus always
        // switch together.
        return !isMobile();
    }

    public static boolean isIconVisible() {
        return iconVisible;
    }

    public static boolean isFadeDisabled() {
        return fadeDisabled;
    }

    /**
     * The layer a battle adds over its scene for the game's own marks: the corner logo.
     */
    public static ScreenElement createNoticeLayer() {
        // Each call makes a new overlay, so each battle gets its own.
        return new CornerIconOverlay();
    }

    public static float getTime() {
        return (float) stateTime;
    }

    public static AudioManager getAudioManager() {
        return audioManager;
    }

    public static Sound newSound(FileHandle handle) {
        // libGDX Sounds hold native resources, so the caller disposes the returned one.
        return Gdx.audio.newSound(handle);
    }
}
