/*
 * Shows the changelog as a scrollable panel that slides in over a tiled, fading backdrop. The
 * constructor wraps the changelog text into contentBounds, init registers the message as an active
 * input listener and dispose removes it again. The ScrollArea getters give ScrollPanel the
 * viewport and scroll limits that draw also uses to place and clip the text. Input scrolls by page
 * on right and left presses and continuously while down or up is held, and cancel or a touch
 * outside the panel slides it out.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.messages.KeyMessages;
import com.drasavo.endcycle.engine.ui.messages.SlideInMessage;

public class ChangelogMessage extends SlideInMessage implements ScrollArea, InputListener {

    public final Drawable background;
    public final AnimatedDrawable panel;
    public final ScrollPanel scroller;
    public final Changelog contentLayout;
    public final WrappedText contentBounds;
    public float panelWidth,panelHeight;

    public ChangelogMessage(){
        this.background = Drawables.Menu_Background.get();
        this.panel = Colors.PANEL_FRAME;
        this.scroller = new ScrollPanel(this);
        this.contentLayout = new Changelog();
        setSlideSpeed(10);
        // Must be assigned before layoutPanel runs, because layoutPanel writes the wrapped text
        // into it.
        contentBounds = new WrappedText();
        layoutPanel();
    }

    public final void layoutPanel() {
        // Wide screens get 80% of the width, e.g. 1000 px gives 800; other screens use the full
        // width minus 8, leaving 4 px on each side.
        if(ScreenUtils.isWide()){
            panelWidth = (int) (ScreenUtils.getWidth() * 0.8f);
        }else{
            panelWidth = ScreenUtils.getWidth() - 8;
        }
        panelHeight = (int) (ScreenUtils.getHeight() * 0.8f);
        // Rebuilds the wrapped text so the text size behind getMaxScrollX and getMaxScrollY is
        // current.
        ColoredTextBuilder.buildColoredText(contentBounds,contentLayout.getText());
    }

    @Override
    public boolean addButtonTips(ButtonTips tips) {
        tips.add(KeyCode.MENU_CANCEL, KeyMessages.Tips_Changelog_Close);
        tips.add(KeyCode.MENU_DOWN, KeyMessages.Tips_Changelog_ScrollDown);
        tips.add(KeyCode.MENU_UP,KeyMessages.Tips_Changelog_ScrollUp);
        return true;
    }

    @Override
    public void dispose() {
        super.dispose();
        InputManager.removeActiveListener(this);
    }

    @Override
    public void draw(DrawBatch b, float delta, float y) {
        // Slide progress doubles as the alpha of the fill and the tiled backdrop, so both fade in
        // while the panel slides.
        float f = getSlideProgress() * 1;
        b.fillScreen(Colors.MENU_BACKGROUND.r,Colors.MENU_BACKGROUND.g,Colors.MENU_BACKGROUND.b,f);
        background.setTint(Colors.MENU_BACKGROUND).setTintA(f);
        // Tiles the backdrop from the origin in steps of its own size until the screen is covered;
        // the last row and column can run past the edge.
        for (int i = 0; i < ScreenUtils.getWidth();i+=background.getWidth()){
            for (int j = 0; j < ScreenUtils.getHeight();j+=background.getHeight()){
                background.draw(b,i,j);
            }
        }
        float px = (ScreenUtils.getWidth() - panelWidth) * 0.5f;
        float py = (ScreenUtils.getHeight() - panelHeight) * 0.5f;
        // Moves the panel a full screen height away at progress 0 and to the centre at 1, e.g.
        // progress 0.5 on a 600 px screen adds 300.
        py += ScreenUtils.getHeight() * (1f - getSlideProgress());
        b.setColor(Colors.MENU_PANEL);
        panel.drawBox(b,px,py,panelWidth,panelHeight);
        // Clips 3 px inside the frame so text scrolled past the edge is hidden behind the border.
        b.beginClip(px + 3, py + 3,panelWidth - 6, panelHeight - 6);
        // Text starts 5 px in from the left and 5 px below the top; scrolling shifts it left by
        // scrollX and up by scrollY.
        FontDraw.lookup(b).at(px + 5 - scroller.getScrollX(),py + panelHeight - 5 + scroller.getScrollY()).align(1).draw(contentBounds);
        b.endClip();
        scroller.draw(b, px,py);
    }

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        InputManager.activateListener(this);
    }

    @Override
    public float getViewportWidth() {
        return panelWidth;
    }

    @Override
    public float getMaxScrollY() {
        // The limit is the text's overflow past the panel plus a 10 px margin, e.g. 700 px of text
        // in a 480 px panel gives 230. Short text makes it negative.
        return (contentBounds.getHeight() - panelHeight) + 10;
    }

    @Override
    public float getViewportY() {
        // Uses the centred position without the slide offset, so it matches where draw puts the
        // panel once slid in.
        return (ScreenUtils.getHeight() - panelHeight) * 0.5f;
    }

    @Override
    public float getMaxScrollX() {
        return (contentBounds.getWidth() - panelWidth) + 10;
    }

    @Override
    public float getViewportX() {
        return (ScreenUtils.getWidth() - panelWidth) * 0.5f;
    }

    @Override
    public void resize(Input.Orientation orientation, int w, int h) {
        NotificationHooks.resize(this, orientation, w, h);
        // Recomputes the panel size and rewraps the text before clamping, so the scroll position
        // fits the new limits.
        layoutPanel();
        scroller.clampToBounds(true);
    }

    @Override
    public boolean triggerButton(InputEvent event) {
        // Keys do nothing while the panel is still sliding, and only presses count, not releases.
        if (this.isSlidIn() && event.isPressed()) {
            if (event.matchesKey(KeyCode.MENU_RIGHT)) {
                // Pages by one panel height less 10 px.
                scroller.scrollBy(panelHeight - 10);
            }
            if (event.matchesKey(KeyCode.MENU_LEFT)) {
                scroller.scrollBy(-(panelHeight - 10));
            }
            if (event.matchesKey(KeyCode.MENU_CANCEL)) {
                slideOut();
                playSound(Sounds.ui_cancel);
            }
        }
        // Returns true in every case, so no button event passes to anything below this message
        // while it listens.
        return true;
    }

    @Override
    public boolean triggerTouch(TouchEvent event) {
        // When slid in, the scroller gets the touch first; a drag it handles never closes the
        // panel.
        if (this.isSlidIn() && scroller.handleTouch(event, true)) {
            return true;
        }
        if (event.isTouchDown()) {
            // Uses the centred position without the slide offset, so during the slide the hit area
            // and the drawn panel differ.
            float px = (ScreenUtils.getWidth() - panelWidth) * 0.5f;
            float py = (ScreenUtils.getHeight() - panelHeight) * 0.5f;
            if (!event.isWithin(px,py,panelWidth,panelHeight)) {
                slideOut();
            }
        }
        return true;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // Held keys scroll at MOVE_SPEED pixels per second, e.g. 300 × 0.016 s gives 4.8 px per
        // frame.
        if(KeyCode.MENU_DOWN.isPressed()){
            scroller.scrollBy(MOVE_SPEED * delta);
        }
        if(KeyCode.MENU_UP.isPressed()){
            scroller.scrollBy(-MOVE_SPEED * delta);
        }
    }

    @Override
    public float getViewportHeight() {
        // The viewport is 5 px shorter than the panel, matching the top text inset.
        return panelHeight - 5;
    }

    @Override
    public void controllerConnected(Controller controller) {
        // These listener callbacks and the scroll checks below pass this message to shared helpers
        // instead of holding their own logic.
        NullInputHandler.onControllerAdded(this, controller);
    }

    @Override
    public boolean handlesKeycode(int keycode) {
        return NullInputHandler.consumesKeyTyped(this, keycode);
    }

    @Override
    public void controllerDisconnected(Controller controller) {
        NullInputHandler.onControllerRemoved(this, controller);
    }

    @Override
    public boolean keyDown(int keycode) {
        return NullInputHandler.consumesKey(this, keycode);
    }

    @Override
    public boolean keyUp(int keycode) {
        return NullInputHandler.consumesKeyUp(this, keycode);
    }

    @Override
    public boolean priority() {
        return NullInputHandler.allowsInput(this);
    }

    @Override
    public boolean canScrollHorizontally() {
        return ResourceChecks.canScrollHorizontally(this);
    }

    @Override
    public boolean canScrollVertically() {
        return ResourceChecks.canScrollVertically(this);
    }

    public static final float TEXT_BORDER = 5;
    public static final float MOVE_SPEED = 300;

}
