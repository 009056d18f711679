/*
 * Shows a notice about a menu theme as two panels: one titled with the theme's name and one saying
 * where to change the theme in settings. Each is drawn inside a ThumbAnimator transition. The
 * constructor and resize build the wrapped labels. start opens the transition and fetches the
 * theme's images, and for an automatic theme it applies and saves that theme at once. isDone
 * follows the transition, and render tints each panel with a theme color faded by t. Call start
 * before render, since the images are set there.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.features.settings.SettingsModel;
import com.drasavo.endcycle.features.theme.MenuTheme;

public class MenuThemeNotice implements Transition {

    public final MenuTheme theme;
    public WrappedText titleLabel;
    public WrappedText descriptionLabel;
    public AnimatedDrawable smallMessageImage;
    public AnimatedDrawable panelImage;
    public ThumbAnimator transition;

    public MenuThemeNotice(MenuTheme theme) {
        this.transition = new ThumbAnimator(null);

        this.theme = theme;
        this.createLabels();
    }

    public final void createLabels() {

        // Wrap widths are 190 or 160, and the title gets 50 less. The boxes in render are 10
        // wider, so in wide mode the title wraps at 140 inside a 150 box and the description wraps
        // at 190 inside a 200 box.
        final float panelWidth = (ScreenUtils.isWide() ? 190 : 160);

        this.titleLabel = WrappedText.create(
                Fonts.FONT_THICK_WHITED,
                this.theme.getName() + " Menu Theme",
                panelWidth - 50
        );

        this.descriptionLabel = WrappedText.create(
                Fonts.FONT_WHITED,
                "You can change your Menu Theme in the Settings menu under the Gameplay section!",
                panelWidth
        );
    }

    @Override
    public boolean isDone() {
        return this.transition.isComplete();
    }

    @Override
    public void resize(int width, int height) {
        // The labels are rebuilt because their wrap width depends on whether the screen is wide.
        this.createLabels();
    }

    @Override
    public void update(float delta) {
        this.transition.update(delta);
    }

    @Override
    public void start(BaseScreen previous) {
        this.transition.show();
        this.smallMessageImage = this.theme.getSmallMessage().getImage();
        this.panelImage = this.theme.getPanel().getImage();

        //Switch menu theme immediately if the theme is in automatic mode
        if (this.theme.isAutomatic()) {
            // The theme ID is written both to the settings model and to the metrics, and only then
            // saved.
            final SettingsModel settings = GameSettings.getInstance();
            settings.setMenuTheme(this.theme.getId());
            GameSettings.instance.getMetrics().setMenuTheme(theme.getId());
            GameSettings.instance.save();
        }
    }

    @Override
    public void render(DrawBatch r, float dX, float dY, float t) {

        // Multiplying alpha by t fades the panel with the transition; at t = 0.5 an opaque theme
        // color is drawn at half alpha. The shared tint is set again before the second panel.
        r.setColor(ColorScheme.tint
                .set(this.theme.getMenuColor())
                .mul(1, 1, 1, t));

        final float panelWidth = (ScreenUtils.isWide() ? 200 : 170);

        this.renderPanel(
                r,
                this.titleLabel,
                this.smallMessageImage,
                ScreenUtils.getWidth() * 0.5f,
                ScreenUtils.getHeight() * 0.6f,
                panelWidth - 50,
                50
        );

        r.setColor(ColorScheme.tint
                .set(this.theme.getDefaultColor())
                .mul(1, 1, 1, t));

        this.renderPanel(
                r,
                this.descriptionLabel,
                this.panelImage,
                ScreenUtils.getWidth() * 0.5f,
                ScreenUtils.getHeight() * 0.2f,
                panelWidth,
                60
        );
    }

    /**
     * Centres a box of the given size on (x, y), so the left edge is x - width/2; a 150-wide box
     * at x = 400 starts at 325. The box and label are drawn between the transition's begin and
     * end, and nothing is drawn while the transition is not visible.
     */
    public void renderPanel(DrawBatch r, WrappedText label, AnimatedDrawable img, float x, float y, float width, float height) {
        if (this.transition.isVisible()) {

            this.transition.begin(
                    r,
                    x - width * 0.5f,
                    y - height * 0.5f,
                    width,
                    height
            );

            img.drawBox(r, x - width * 0.5f, y - height * 0.5f, width, height);

            FontDraw.lookup(r)
                    .setPosition(x, y)
                    .setRotation(0)
                    .draw(label);

            this.transition.end(r);
        }
    }

}
