/*
 * Base for reward cards placed in a shared grid of six slots. shuffleSlots builds the slot order,
 * and each panel's constructor takes the next slot through placeSlot, which gives the card a
 * jittered centre. Subclasses supply the title and background, and renderCard draws the frame,
 * header and title around that centre.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.drasavo.endcycle.engine.fonts.Fonts;

public abstract class BattleRewardPanel<T extends Loot> {

  public static Array<Integer> slotOrder = new Array<Integer>();
  public static int shuffleIndex;

  /**
   * Interleaves three shuffled pairs, so the first three placements land in different pairs. For
   * example, pairs {3,0}, {2,4} and {5,1} give the order 3, 2, 5, 0, 4, 1. The start index is 0, 1
   * or 2.
   */
  public static void shuffleSlots(){
    shuffleIndex = MathUtils.random(2);

    Array<Integer> slot0 = new Array<Integer>(new Integer[]{0, 3});
    Array<Integer> slot1 = new Array<Integer>(new Integer[]{2, 4});
    Array<Integer> slot2 = new Array<Integer>(new Integer[]{1, 5});

    slot0.shuffle();
    slot1.shuffle();
    slot2.shuffle();

    if (MathUtils.randomBoolean()){
      Array<Integer> tmp = slot1;
      slot1 = slot2;
      slot2 = tmp;
    }

    slotOrder.clear();
    for (int i = 0; i < slot0.size; i++) {
      slotOrder.add(slot0.get(i));
      slotOrder.add(slot1.get(i));
      slotOrder.add(slot2.get(i));
    }
  }
  public static final float WIDTH = 90, HEIGHT = 90;

  public final T data;
  public final WrappedText titleLabel;
  public final WrappedText rewardLabel;
  public final ThumbAnimator frame = new ThumbAnimator(null);
  public float offsetX;
  public float offsetY;

  public BattleRewardPanel(T data) {
    this.data = data;
    this.titleLabel = WrappedText.create(Fonts.FONT_WHITED, getTitle(data));
    this.rewardLabel = WrappedText.create(Fonts.FONT_BATTLE_MSG, "BATTLE REWARD:");

    this.frame.show();
    this.placeSlot();
  }

  public void updateFrame(float delta) {
    frame.update(delta);
  }

  public abstract String getTitle(T data);

  public void placeSlot() {

    // The index advances before use. slotOrder must already be filled by shuffleSlots, because an
    // empty order makes the modulo divide by zero.
    shuffleIndex++;

    int slot = slotOrder.get(shuffleIndex % slotOrder.size);

    // Six slots form 2 rows of 3 in landscape and 3 rows of 2 otherwise. In landscape, slot 4 is
    // column 1, row 1, and on a 480-wide screen its X is 1*408/3+72 = 208, plus up to 10 of
    // jitter.
    int rows = ScreenMetrics.isLandscape() ? 2 : slotOrder.size / 2;
    int cols = slotOrder.size / rows;

    int xSlot = slot % cols;
    int ySlot = slot / cols;

    this.offsetX = (int) (xSlot * (ScreenMetrics.getWidth() - 72f) / cols + 72f + MathUtils.random(-10, 10));
    this.offsetY = (int) (ySlot * (ScreenMetrics.getHeight() - HEIGHT) / rows + HEIGHT + MathUtils.random(-10, 10) - 20f);
  }

  public Color getAccentColor() {
    return Colors.ACCENT;
  }

  public void renderCard(DrawBatch batch, float originX, float originY) {
    if (frame.isVisible()) {

      float x = originX + (offsetX - WIDTH / 2);
      float y = originY + (offsetY - HEIGHT / 2);
      frame.begin(batch, x, y, WIDTH, HEIGHT);
      batch.setColor(Colors.PANEL_TINT);
      Colors.PANEL_FRAME.drawBox(batch, x, y, WIDTH, HEIGHT);
      drawBackground(batch, x, y, WIDTH, HEIGHT);

      FontDraw.lookup(batch)
          .setPosition(x + WIDTH / 2, y + HEIGHT - HEIGHT / 18)
          .setRange(0, 1).setTint(getAccentColor()).draw(rewardLabel);

      FontDraw.lookup(batch)
          .setPosition(x + WIDTH / 2, y + HEIGHT / 18)
          .setRange(0,-1)
          .draw(titleLabel);

      frame.end(batch);
    }
  }

  public abstract void drawBackground(DrawBatch batch, float x, float y, float width, float height);
}
