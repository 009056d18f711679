package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.utils.Array;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.audio.sound.SoundInfo;
import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.engine.screens.faders.FadeType;

/**
 * Base for game screens: owns the scene objects, event bus, action scheduler and camera shake, and
 * handles switching between screens with parent links.
 */
public class BaseScreen implements InputListener
{
    /**
     * Upper bound on a frame delta, one twenty-fifth of a second (0.04 s); it is not applied
     * anywhere in this class.
     */
    public static final float MAX_DELTA_ORIGINAL = 1 / 25f;
    /**
     * Draws the on-screen tips of the current screen.
     */
    public static final TipOverlay renderer = new TipOverlay();
    /**
     * Shared by all screens; nothing in this class multiplies deltas by it.
     */
    public static float timeScale = 1;
    public final ScreenShake camera = new ScreenShake();
    /**
     * Multiplier applied to the frame delta in {@link #update(float)}.
     */
    public float zoom = 1;
    /**
     * Event manager for this scene.
     */
    public final EventBus events;
    /**
     * Scene objects and layers to be rendered.
     */
    public final ObjectManager2 objects;
    /**
     * Scheduled actions, advanced last in each update after objects and camera.
     */
    public final ActionScheduler effects;
    /**
     * The screen to return to, if any.
     */
    public BaseScreen parent;

    /**
     * Objects receives this screen while it is still being constructed, so ObjectManager2 must not
     * rely on events or effects here, which are assigned after it.
     */
    public BaseScreen()
    {
        objects = new ObjectManager2(this);
        events = new EventBus();
        effects = new ActionScheduler();
    }

    /**
     * Retrieves the asset manager of the running game.
     *
     * @return the current asset manager, or {@code null} if there is no game instance.
     */
    public static AssetManager getAssets()
    {
        ScreenMetrics metrics = ScreenMetrics.instance;
        return metrics == null ? null : metrics.getAssetManager();
    }

    /**
     * Gets the current game screen.
     *
     * @return the active game screen.
     */
    public static BaseScreen getCurrent()
    {
        // Unlike getAssets, this does not check for a missing ScreenMetrics instance and throws if
        // none exists.
        return ScreenMetrics.instance.getScreen();
    }

    public static float getTimeScale()
    {
        return timeScale;
    }

    public void setParent(BaseScreen parent)
    {
        this.parent = parent;
    }

    /**
     * Adds an event listener to this screen.
     *
     * @param listener    The listener to register.
     */
    public void addListener(EventHandler listener)
    {
        events.addListener(listener);
    }

    /**
     * Updates all objects in this screen.
     */
    public void updateObjects(float delta)
    {
        objects.update(delta);
    }

    /**
     * Updates all camera shake effects.
     */
    public void updateCamera(final float delta)
    {
        camera.update(delta);
    }

    /**
     * Updates the active effects of this screen.
     *
     * @param delta    Time passed since last frame.
     */
    public void updateEffects(float delta)
    {
        effects.update(delta);
    }

    /**
     * Retrieves all screen objects in this screen.
     *
     * @return an array with all the screen objects.
     */
    public Array<ScreenElement> getObjects()
    {
        return objects.getObjects();
    }

    public BaseScreen getParent()
    {
        return parent;
    }

    /**
     * Gets an object by its id.
     *
     * @param id        The id to search for.
     * @return the object with the specified id, or null.
     */
    public ScreenElement getObject(String id)
    {
        return objects.getObject(id);
    }

    public ScreenShake getCamera()
    {
        return camera;
    }

    public float getZoom()
    {
        return zoom;
    }

    public ActionScheduler getEffects()
    {
        return effects;
    }

    /**
     * Hides all objects and posts the screen hide event.
     */
    public void hide()
    {
        objects.hide();
        post(EventType.SCREEN_HIDE, this);
    }

    /**
     * Gets whether this scene is the current game screen.
     *
     * @return {@code true} if this scene is the current game screen.
     */
    public boolean isCurrent()
    {
        // Compares by identity, so an equal but different screen never counts as current.
        return getCurrent() == this;
    }

    @Override
    public void controllerConnected(Controller controller)
    {
        NullInputHandler.onControllerAdded(this, controller);
    }

    /**
     * Removes all active effects.
     */
    public void clearEffects()
    {
        effects.clearAll();
    }

    /**
     * Sets the current screen to the parent.
     */
    public void goBack()
    {
        setScreen(parent);
    }

    /**
     * Shows all objects and posts the screen show event.
     */
    public void show()
    {
        objects.show();
        post(EventType.SCREEN_SHOW, this);
    }

    public boolean isCameraShaking()
    {
        return camera.isActive();
    }

    /**
     * Removes an event listener from the screen.
     *
     * @param listener    The listener to remove.
     */
    public void removeListener(EventHandler listener)
    {
        events.removeListener(listener);
    }

    /**
     * Applies the rumble event.
     */
    public void applyShake(float duration, float modifier, float power)
    {
        // Rumble strength is 80% of the power and its length is 30% of the larger of duration and
        // modifier; for example, duration 0.5 and modifier 2 give a 0.6 s rumble.
        Events.vibrate(power * .8f, Math.max(duration, modifier) * .30f);
    }

    /**
     * Removes all scene objects from the manager.
     */
    public void clearObjects()
    {
        objects.clear();
    }

    /**
     * Dispatches an event.
     *
     * @param event    The event to dispatch.
     */
    public void dispatch(GameEvent event)
    {
        events.dispatch(event);
    }

    /**
     * Removes a layer from the screen.
     *
     * @param layer        The {@link LayerRenderer} to remove.
     */
    public void removeLayer(LayerRenderer layer)
    {
        objects.removeLayer(layer);
    }

    /**
     * Posts an event of the given type from this screen.
     *
     * @param type      The event type.
     * @param source    The event's main argument.
     * @param args      Further event arguments.
     */
    public void post(EventType type, Object source, Object... args)
    {
        events.post(this, type, source, args);
    }

    /**
     * Removes a ScreenObject from the screen.
     *
     * @param type        The type of ScreenObject to remove.
     * @param <T>        The type of ScreenObject to remove.
     * @return True if the object was successfully removed.
     */
    public <T extends ScreenElement> boolean removeObject(Class<T> type)
    {
        // When no object of the type is found, the result of findObject (presumably null) is
        // passed on to objects.remove.
        return removeObject(findObject(type));
    }

    /**
     * Plays a sound.
     *
     * @param sound    The sound to play.
     */
    public void playSound(SoundInfo sound)
    {
        // A null sound is ignored silently, so no SOUND_PLAY event is posted.
        if (sound != null)
        {
            SoundManager.playSoundInfo(sound);
            // The event carries the inner sound, not the SoundInfo, so listeners see the same kind
            // of argument as for a sound played by name.
            post(EventType.SOUND_PLAY, sound.getSound());
        }
    }

    /**
     * Removes a ScreenObject from the screen.
     *
     * @param object    The object to remove.
     * @return True if the object was successfully removed.
     */
    public boolean removeObject(ScreenElement object)
    {
        return objects.remove(object);
    }

    /**
     * Called on a screen before it becomes active; does nothing by default.
     */
    public void onDispose()
    {

    }

    /**
     * Switches the active screen to the given screen.
     *
     * @param newScreen the next screen to draw.
     */
    public void setScreen(BaseScreen newScreen)
    {
        // Always links the parent and runs onDispose on the target.
        setScreen(newScreen, true);
    }

    /**
     * Plays a sound.
     *
     * @param sound    The sound to play.
     */
    public void playSound(Sounds sound)
    {
        // Unlike the other overloads, this one throws on a null sound before the null check is
        // reached.
        playSound(sound.get());
    }

    /**
     * Plays a sound.
     *
     * @param sound    The sound to play.
     */
    public void playSound(String sound)
    {
        if (sound != null)
        {
            SoundManager.play(sound);
            post(EventType.SOUND_PLAY, sound);
        }
    }

    /**
     * Plays a sound. The position is not used.
     *
     * @param x        The object x position.
     * @param y        The object y position.
     * @param sound    The sound to play.
     */
    public void playSound(float x, float y, SoundInfo sound)
    {
        if (sound != null)
        {
            SoundManager.playSoundInfo(sound);
            post(EventType.SOUND_PLAY, sound.getSound());
        }
    }

    /**
     * Shakes the camera and applies a matching rumble.
     *
     * @param duration    The duration of the shake effect.
     * @param modifier    The speed of rumbling.
     * @param power        The power of rumble effects.
     */
    public void shake(float duration, float modifier, float power)
    {
        camera.start(duration, modifier, power);
        // The rumble lasts 30% of whichever of duration and modifier is larger.
        applyShake(duration, modifier, power);
    }

    public void render(DrawBatch batch)
    {
        drawObjects(batch, camera.getOffsetX(), camera.getOffsetY());
        // Tips are drawn only for the current screen, so a screen drawn underneath, for example
        // during a fade, shows none.
        if (isCurrent())
            renderer.drawTips(batch);
    }

    /**
     * Draws all active objects on the scene, applying the offsets given.
     *
     * @param batch        The batcher to draw to.
     * @param offsetX    The camera x offset.
     * @param offsetY    The camera y offset.
     */
    public void drawObjects(DrawBatch batch, float offsetX, float offsetY)
    {
        objects.draw(batch, offsetX, offsetY);
    }

    /**
     * Adds {@link LayerRenderer}s to be drawn to the scene.
     *
     * @param layers The layers to be added.
     */
    public void addLayer(LayerRenderer layers)
    {
        objects.addLayer(layers);
    }

    /**
     * Adds a ScreenObject to the screen.
     *
     * @param screenObject    The object to be added.
     * @param <T>        The type of object added.
     */
    public <T extends ScreenElement> T addObject(T screenObject)
    {
        return objects.add(screenObject);
    }

    /**
     * Locates a ScreenObject by type.
     *
     * @param type        The ScreenObject to search for.
     * @param <T>        The type of ScreenObject to search for.
     * @return The located ScreenObject.
     */
    public <T extends ScreenElement> T findObject(Class<T> type)
    {
        return objects.find(type);
    }

    /**
     * Fades back to the parent screen.
     *
     * @param transition type of transition to draw
     */
    public void fadeToParent(FadeType transition)
    {
        // The transition does not link a parent, so going back does not leave this screen as the
        // parent's parent.
        setScreen(new FadeTransition(this, parent, transition).setLinkTarget(false));
    }

    public void switchTo(BaseScreen screen, FadeType type)
    {
        switchTo(screen, type, true);
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    public void onShown()
    {

    }

    /**
     * Returns the screen that gets this screen as parent when switched to.
     */
    public BaseScreen getNextScreen()
    {
        return this;
    }

    public void switchTo(BaseScreen screen, FadeType type, boolean isShot)
    {
        // A null type switches at once with no transition; isShot is only used when a transition
        // is made.
        if (type == null)
            setScreen(screen);
        else
            setScreen(new FadeTransition(this, screen, type).setLinkTarget(isShot));
    }

    /**
     * Changes the active game screen to the given screen.
     *
     * @param s        The new current screen.
     * @param dispose    True to link this screen as parent and call {@link #onDispose()} on the new screen.
     */
    public void setScreen(BaseScreen s, boolean dispose)
    {
        // A null target is ignored and the current screen stays active.
        if (s != null)
        {
            if (dispose)
            {
                // The target may name another screen to receive the parent link; for example, a
                // transition may name its destination.
                BaseScreen possibleParent = s.getNextScreen();

                // Skipping the current parent and this screen avoids making a screen its own
                // parent or forming a two-screen parent cycle.
                if (possibleParent != null && possibleParent != parent && possibleParent != this)
                    possibleParent.setParent(this);

                // The onDispose hook runs before the target becomes current.
                s.onDispose();
            }

            ScreenMetrics.instance.setScreen(s);
        }
    }

    /**
     * Updates all screen objects, effects, objects and the camera.
     *
     * @param delta        Time passed since last frame.
     */
    public void update(float delta)
    {
        // Every step receives the same scaled delta; with zoom 0.5, a 0.04 s frame advances
        // everything by 0.02 s.
        float scaledDelta = delta * getZoom();

        // Order matters: the screen hook runs before objects, then the camera, then effects.
        onUpdate(scaledDelta);
        updateObjects(scaledDelta);
        updateCamera(scaledDelta);
        updateEffects(scaledDelta);
    }

    public void resize(Input.Orientation orientation, int width, int height)
    {
        objects.onOrientationChange(orientation, width, height);
    }

    @Override
    public boolean keyDown(int key)
    {
        return NullInputHandler.consumesKey(this, key);
    }

    @Override
    public boolean keyUp(int key)
    {
        return NullInputHandler.consumesKeyUp(this, key);
    }

    @Override
    public boolean handlesKeycode(int keycode)
    {
        return NullInputHandler.consumesKeyTyped(this, keycode);
    }

    @Override
    public boolean triggerTouch(TouchEvent event)
    {
        return false;
    }

    /**
     * Updates the screen. This method is called before scene objects are
     * updated (by {@link #updateObjects(float)}).
     *
     * @param delta        Time passed since last frame.
     */
    public void onUpdate(float delta)
    {

    }

    @Override
    public void controllerDisconnected(Controller controller)
    {
        NullInputHandler.onControllerRemoved(this, controller);
    }

    @Override
    public boolean priority()
    {
        return true;
    }

    @Override
    public boolean triggerButton(InputEvent key)
    {
        return false;
    }

    @Override
    public boolean addButtonTips(ButtonTips list)
    {
        return NullInputHandler.consumesAxis(this, list);
    }
}
