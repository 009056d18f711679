/*
 * Stage select menu that draws a title and eight battle field previews in rows of AMOUNT,
 * highlighting the selected one, and moves the selection with the menu direction keys. Key presses
 * go through moveHorizontal and moveVertical into select, which normalizes the index, updates
 * selected and plays the navigate sound only when the index changes; the other input callbacks are
 * handed to NullInputHandler.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.utils.ID;

public class StageSelectScreen extends BaseScreenObject implements InputListener {
    public static final int AMOUNT = 4;
    public static final float X_DST = 85.0F;
    public static final float Y_DST = 73.0F;

    /**
     * Index into panels; starts at 0, and the arrow moves keep it within 0..7.
     */
    public int selected;

    // only moves while the target stays inside the current row
    public void moveHorizontal(int n){
        int next = (selected + n) % AMOUNT;
        // Java's % keeps the dividend's sign: from 0, left gives -1 and fails; from 3, right gives
        // 0 and fails; from 4, left gives 3, which fails the < AMOUNT - 1 test.
        if(n > 0 ? next > 0 : next >= 0 && next < AMOUNT - 1){
            select(selected + n);
        }

    }

    public void moveVertical(int n){
        select(selected + n * AMOUNT);
    }

    public BattleFieldPreview[] panels = new BattleFieldPreview[8];

    public StageSelectScreen() {
        for(int i = 0; i < panels.length; i++){
            panels[i] = new BattleFieldPreview(new ID(0,i));
        }
    }

    @Override
    public void draw(DrawBatch b, float camX, float camY) {
        FontDraw.lookup(b)
                .position(ScreenUtils.getWidth() * 0.5f, ScreenUtils.getHeight() - 20)
                .align(0, 1)
                .font(Fonts.FONT_THICK_WHITED)
                .scale(2f)
               .draw("STAGE SELECT");

        // 148.75 is 1.75 * X_DST, so with the 0.25 column shift the four columns land at -127.5,
        // -42.5, 42.5 and 127.5 from the horizontal centre.
        float x = ScreenUtils.getWidth() * 0.5f - 148.75f;
        // With two rows the offset is 0.5 * 0.5 * 73 = 18.25, plus 4, so row 0 sits 22.25 above
        // and row 1 50.75 below the screen middle.
        float y = ScreenUtils.getHeight() * 0.5f + 4 + (panels.length/AMOUNT - 1.5f) * 0.5f * Y_DST;

        for(int i = 0; i < panels.length; i++){
            int j = i / AMOUNT;
            panels[i].draw(b, selected == i, x+ ((i%AMOUNT) + 0.25f) * X_DST, y-j*Y_DST);
        }
    }

    @Override
    public void update(float delta) {

    }

    @Override
    public boolean triggerTouch(TouchEvent event) {
        return false;
    }

    @Override
    public boolean triggerButton(InputEvent event) {
        if(event.isPressed()){
            if(event.matchesKey(KeyCode.MENU_DOWN)){
                moveVertical(1);
            }
            else if(event.matchesKey(KeyCode.MENU_UP)){
                moveVertical(-1);
            }
            else if(event.matchesKey(KeyCode.MENU_LEFT)) {
                moveHorizontal(-1);
            }
            else if(event.matchesKey(KeyCode.MENU_RIGHT)) {
                moveHorizontal(1);
            }

        }
        return false;
    }

    @Override
    public boolean addButtonTips(ButtonTips buttonTips) {
        return NullInputHandler.consumesAxis(this,buttonTips);
    }

    @Override
    public boolean remove() {
        return false;
    }

    @Override
    public byte getLayer() {
        return 5;
    }

    @Override
    public void dispose() {

    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean priority() {
        return true;
    }

    public void select(int i){
        // Going up from the top row adds the row back, e.g. -3 from column 1 becomes 1, so the
        // selection stays put.
        while(i < 0){
            i+=AMOUNT;
        }
        // indices past the end fall back into the last row
        i = i / panels.length * AMOUNT + i % panels.length;
        // E.g. down from 5 gives 9, which maps to 4 + 1 = 5; the index is unchanged, so no sound
        // plays.
        if(selected != i){
            selected = i;
            getScreen().playSound(Sounds.ui_navigate);
        }
    }

    public BattleFieldPreview getSelectedPanel(){
        return panels[selected];
    }

    @Override
    public void controllerConnected(Controller controller) {
        NullInputHandler.onControllerAdded(this,controller);
    }

    @Override
    public void controllerDisconnected(Controller controller) {
        NullInputHandler.onControllerRemoved(this,controller);
    }

    @Override
    public boolean keyDown(int keycode) {
        return NullInputHandler.consumesKey(this,keycode);
    }

    @Override
    public boolean keyUp(int keycode) {
        return NullInputHandler.consumesKeyUp(this, keycode);
    }

    @Override
    public boolean handlesKeycode(int i) {
        return NullInputHandler.consumesKeyTyped(this,i);
    }
}
