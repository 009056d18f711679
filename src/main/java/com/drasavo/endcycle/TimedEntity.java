/*
 * A screen state that places itself in the scene while a timer runs, then proceeds. enter stores
 * the scene, adds this object to it and rewinds the timer to its minimum. update advances the
 * timer by each frame delta and calls proceed on the stored scene once the timer reaches its
 * maximum; at that point remove also returns true. exit takes the object out of the stored scene.
 * Every ScreenElement method passes this instance to the matching NotificationHooks method.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class TimedEntity extends ScreenState implements ScreenElement {
  public final BoundedFloat timer;
  public BaseScreen scene;

  public TimedEntity(ActionContext context, float duration) {
    super(context);
    this.timer = new BoundedFloat(duration);
  }

  @Override
  public void enter(BaseScreen scene) {
    this.scene = scene;
    // The layer is added to the scene while it runs; exit removes it.
    scene.addObject(this);
    this.timer.toMin();
  }

  @Override
  public void exit() {
    // The scene is null until enter runs, so exit called before enter does nothing.
    if (this.scene != null) {
      this.scene.removeObject(this);
    }

  }

  @Override
  public boolean remove() {
    return this.timer.atMax();
  }

  @Override
  public void update(float delta) {
    // proceed runs only when increase returns true and the timer also reports atMax. It uses the
    // scene saved by enter.
    boolean finished = this.timer.increase(delta);
    if (finished) {
      finished = this.timer.atMax();
      if (finished) {
        this.proceed(this.scene);
      }
    }

  }

  @Override
  public void dispose() {
    NotificationHooks.dispose(this);
  }

  @Override
  public void draw(DrawBatch batch, float x, float y) {
    NotificationHooks.draw(this, batch, x, y);
  }

  @Override
  public float getComparisonKey() {
    return NotificationHooks.getComparisonKey(this);
  }

  @Override
  public byte getLayer() {
    return NotificationHooks.getLayer(this);
  }

  @Override
  public String getName() {
    return NotificationHooks.getName(this);
  }

  @Override
  public void hide(BaseScreen transition) {
    NotificationHooks.hide(this, transition);
  }

  @Override
  public void init(BaseScreen transition) {
    NotificationHooks.init(this, transition);
  }

  @Override
  public boolean isHidden() {
    return NotificationHooks.isHidden(this);
  }

  @Override
  public void resize(Input.Orientation orientation, int width, int height) {
    NotificationHooks.resize(this, orientation, width, height);
  }

  @Override
  public void show(BaseScreen transition) {
    NotificationHooks.show(this, transition);
  }
}
