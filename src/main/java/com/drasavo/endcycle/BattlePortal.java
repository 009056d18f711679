/*
 * Runs a portal effect tied to a sprite. It keeps two PortalLayer objects that sort just before
 * and after the portal, pushes a collision rectangle onto the anchor, and times the portal's
 * growing and shrinking. init registers the layers and sets the bounds, and dispose undoes both.
 * update advances life, appearance and a swinging offset, which the layers read when drawing. A
 * portal without a life limit stays open until its anchor's remove() is true, and then stop()
 * begins closing it.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class BattlePortal extends BaseScreenObject {
  public final PortalLayer frontLayer;
  public final PortalLayer backLayer;
  public final SpriteEntity anchor;
  public BoundedFloat lifeProgress;
  public BoundedFloat appearProgress = new BoundedFloat(0, 1, 8);
  public float pulseScale, pulseValue;
  public float animationTime;
  public final byte layer;
  public final float comparisonKey;
  public final float x, y;
  public final boolean reversed;
  public float swingX;
  public float swingY;
  public Color tint;
  public boolean active = true;

  public BattlePortal(SpriteEntity anchor, float maxLife) {
    this(anchor, maxLife, 0, 0);
  }

  public Color getTint() {
    return tint;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }

  public boolean isActive() {
    return active;
  }

  public boolean isExpired() {
    return lifeProgress != null && lifeProgress.atMax();
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  @Override
  public void dispose() {
    getScreen().removeObject(frontLayer);
    getScreen().removeObject(backLayer);
    if (anchor != null) {
      anchor.setBounds(null);
    }
  }

  public boolean isReversed() {
    return reversed;
  }

  @Override
  public float getComparisonKey() {
    return comparisonKey;
  }

  @Override
  public byte getLayer() {
    return layer;
  }

  @Override
  public void init(BaseScreen screen) {
    super.init(screen);

    if (screen instanceof BattleScreen) {
      ((BattleScreen) screen).addObject(frontLayer, true);
      ((BattleScreen) screen).addObject(backLayer, true);
    }
    else {
      screen.addObject(frontLayer);
      screen.addObject(backLayer);
    }

    if (anchor != null && active) {
      // The rectangle is one screen wide and one screen high, centred vertically on y. It starts 2
      // units behind x and extends forward; when reversed, it ends 2 units past x. With a width of
      // 320 and x of 100, it spans 98 to 418, or -218 to 102 when reversed.
      Rectangle collisionBounds = new Rectangle();
      collisionBounds.setWidth(ScreenMetrics.getWidth());
      collisionBounds.setHeight(ScreenMetrics.getHeight());
      if (reversed) {
        collisionBounds.setX(this.x - ScreenMetrics.getWidth() + 2);
      }
      else {
        collisionBounds.setX(this.x - 2);
      }
      collisionBounds.setY(this.y - ScreenMetrics.getHeight() * 0.5f);
      anchor.setBounds(collisionBounds);
    }
  }

  @Override
  public boolean remove() {
    // Removal waits until life has run out and appearance has shrunk back to its minimum, so the
    // closing animation finishes first.
    return appearProgress.atMin() && lifeProgress != null && lifeProgress.atMax();
  }

  /**
   * With no life tracker, one is created so that update switches to its timed branch. Otherwise
   * life is pushed to its maximum, which makes appearance start shrinking.
   */
  public void stop() {
    if (lifeProgress == null) {
      lifeProgress = new BoundedFloat(0);
    }
    else {
      lifeProgress.toMax();
    }
  }

  @Override
  public void update(float delta) {
    if (lifeProgress != null) {
      lifeProgress.increase(delta);
      appearProgress.move(!lifeProgress.atMax(), delta);
    }
    else if (anchor != null && anchor.remove()) {
      stop();
    }
    else {
      appearProgress.increase(delta);
    }
    // Horizontal scale runs from 0.5 at appearance 0 to 1 at full appearance; for example, 0.4
    // gives 0.7.
    pulseScale = appearProgress.getVal() * 0.5f + 0.5f;
    pulseValue = appearProgress.getVal();

    animationTime += delta;

    // X swings by 2 around +3, or around -3 when reversed, so it stays within 1..5 or -5..-1. Y
    // uses the same frequency with a phase shift.
    swingX = (float) (Math.cos(animationTime * Math.PI * 3) * 2 + (reversed ? -3 : 3));
    swingY = (float) (Math.cos((animationTime + Math.PI) * Math.PI * 3) * 2);
  }

  public SpriteEntity getAnchor() {
    return anchor;
  }

  public float getMaxLife() {
    return lifeProgress == null ? 0 : lifeProgress.getMax();
  }

  public BoundedFloat getLifeProgress() {
    return lifeProgress;
  }

  /**
   * Placement comes from the anchor, so anchor must be non-null here. The point is the anchor's
   * position plus its origin plus the offset, and facing follows the anchor's horizontal flip.
   */
  public BattlePortal(SpriteEntity anchor,
                      float maxLife,
                      float offsetX, float offsetY) {
    this(anchor, anchor.getLayer(), anchor.getComparisonKey(), anchor.getX() + anchor.getOriginX() + offsetX, anchor.getY() + anchor.getOriginY() + offsetY, anchor.isFlipX(), maxLife);
  }

  public void setTint(Color tint) {
    this.tint = tint;
  }

  public BattlePortal(SpriteEntity anchor, byte layer, float comparisonKey, float x, float y, boolean reversed, float maxLife) {
    this.anchor = anchor;
    // A max life of 0 or NaN leaves lifeProgress null, meaning no timed life. With null, isExpired
    // and remove return false and getMaxLife returns 0.
    this.lifeProgress = maxLife == 0 || Float.isNaN(maxLife) ? null : new BoundedFloat(maxLife);
    this.layer = layer;
    this.comparisonKey = comparisonKey;
    this.x = x;
    this.y = y;
    this.reversed = reversed;
    // The front layer sorts one below the portal's comparison key and the back layer one above it.
    this.frontLayer = new PortalLayer(Drawables.battle_portal_fg.get(), -1, reversed);
    this.backLayer = new PortalLayer(Drawables.battle_portal_bg.get(), 1, reversed);
  }

  public class PortalLayer implements ScreenElement {
    public final Drawable drawable;
    public final float offset;

    public PortalLayer(Drawable drawable, float offset, boolean reversed) {
      this.drawable = drawable;
      this.offset = offset;
    }

    @Override
    public void draw(DrawBatch batch, float originX, float originY) {
      FontDraw.lookup(batch)
          .setPosition(originX + x + (isReversed() ? -swingX : swingX), originY + y + swingY)
          .setScaleXY(pulseScale * (isReversed() ? -1 : 1), pulseValue)
          .setIndexAndLength(0)
          .setTint(tint)
          .setMaxWidth(animationTime)
          .draw(drawable);
    }

    @Override
    public float getComparisonKey() {
      return BattlePortal.this.comparisonKey + offset;
    }

    @Override
    public byte getLayer() {
      return BattlePortal.this.layer;
    }

    @Override
    public void update(float delta) {
    }

  }
}
