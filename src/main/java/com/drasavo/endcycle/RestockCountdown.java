/*
 * Draws a minutes:seconds countdown to the shop's sale end at the screen's top right, setting
 * restocked once time runs out or the object is hidden.
 */
package com.drasavo.endcycle;

public class RestockCountdown extends BaseScreenObject {

    public final ShopState shop;

    public boolean restocked;

    public RestockCountdown(ShopState shop) {
        this.shop = shop;
    }

    @Override
    public void draw(DrawBatch spriteBatch, float originX, float originY) {
        // Clamped at zero so an ended sale shows 00:00.
        double secondsLeft = Math.max(getSecondsLeft(), 0.0);
        // E.g. 125.9 seconds left gives 2 minutes and 5 seconds, both truncated, shown as 02:05.
        String text = String.format("Time until restock %02d:%02d", Integer.valueOf((int) (secondsLeft / 60.0)),
                Integer.valueOf((int) (secondsLeft % 60.0)));
        FontDraw.lookup(spriteBatch).setPosition((float) (ScreenUtils.getWidth() - 5), (float) (ScreenUtils.getHeight() - 20)).setAlign(1).draw(text);
    }

    @Override
    public byte getLayer() {
        return 13;
    }

    @Override
    public void hide(BaseScreen screen) {
        restocked = true;
    }

    @Override
    public void update(float delta) {
        if (!restocked && getSecondsLeft() <= 0) {
            restocked = true;
        }
    }

    public double getSecondsLeft() {
        return shop.getSaleEnd() - (System.currentTimeMillis() * 0.001);
    }

}
