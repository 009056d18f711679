/*
 * Draws a battle timer in the top-right corner of the screen. update adds delta to elapsed while
 * the battle is in state 2 and not stopped. When the battle flow has a positive total time, the
 * remaining time from that tracker is shown with a label. Otherwise the elapsed time is shown. The
 * colour always follows elapsed, measured against the gold and white limits.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.utils.time.Time;

public class TimerOverlay2 implements ScreenElement {
    public final WrappedText timeText = new WrappedText();
    public BattleGoalTracker level;
    /**
     * Accumulated from update deltas, and used for the colour even when remaining time is
     * displayed.
     */
    public double elapsed;
    public WrappedText label;
    /**
     * The last value shown, which update compares with the total time after the battle stops.
     */
    public double displayedTime;

    public final double goldLimit;
    public final double whiteLimit;

    public final BattleScreen owner;

    public TimerOverlay2(BattleScreen owner, double goldLimit, double whiteLimit){
        this.owner = owner;
        this.goldLimit = goldLimit;
        this.whiteLimit = whiteLimit;
    }

    public BattleScreen getBattle(){
        return owner;
    }

    public double getElapsed() {
        return elapsed;
    }

    public void refreshTimeText() {
        displayedTime = (level == null ? elapsed : level.getRemainingTime());
        WrappedText.fill(timeText, Fonts.FONT_WHITED, Time.formatTime(displayedTime));
        timeText.measureWidth();
    }

    @Override
    public void draw(DrawBatch batch, float parentAlpha, float order) {
        // With goldLimit 30 and whiteLimit 60, elapsed 20 is gold, 45 is white and 70 is coral.
        Color tint = elapsed < goldLimit ? Color.GOLD : elapsed < whiteLimit ? Color.WHITE : Color.CORAL;
        LabelBuilder builder = FontDraw.lookup(batch).
                setPosition((float)(ScreenUtils.getWidth() - 5), (float)(ScreenUtils.getHeight() - 5)).
                setIndexAndLength(1).
                setTint(tint);
        builder.draw(timeText);
        if(label != null){
            // The label is drawn to the left of the time text, shifted by the text's width plus 5.
            builder.translateX(-timeText.getWidth() - 5).draw(label);
        }

    }

    @Override
    public void init(BaseScreen screen) {
        BattleGoalTracker flow = getBattle().getBattleFlow();
        if(flow != null && flow.getTotalTime() > 0){
            level = flow;
            label = WrappedText.create(Fonts.FONT_WHITED, level.isTimeWin() ? "Survive:" : "Time left:");
        } else {
            label = null;
        }
        // A zero advance builds the first text without changing elapsed.
        advance(0);
    }

    @Override
    public void update(float delta) {
        if(getBattle().isState(2) && !getBattle().isStopped()) {
            advance(delta);
        } else if (level != null && getBattle().isStopped() && displayedTime != level.getTotalTime()){
            advance(0);
        }
    }

    public void advance(float delta) {
        elapsed += delta;
        refreshTimeText();
    }

    @Override
    public float getComparisonKey() {
        return -1.0F;
    }

    @Override
    public byte getLayer() {
        return 13;
    }

    @Override
    public boolean remove() {
        // The overlay never asks to be removed.
        return false;
    }

}
