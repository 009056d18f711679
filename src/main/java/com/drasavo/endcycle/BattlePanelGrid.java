package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.features.battle.field.BattleFieldData;
import com.drasavo.endcycle.features.battle.field.FieldPanelData;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.field.PanelType;

import java.util.ArrayList;
import java.util.List;

/**
 * Managing combat panels.
 */
public class BattlePanelGrid implements ScreenElement {

    /**
     * Grid of battle panels indexed [column][row]; null entries are holes in the field.
     */
    public final BattleFieldData fieldData;
    public int panelWidth = 40;
    public int panelHeight = 24;
    public BattleFieldPanel[][] panels;
    public Array<BattleFieldPanel> panelList;
    public int width, height;
    public BattleScreen battle;
    public Array<FlickerTile> effects;

    public BattlePanelGrid(BattleFieldData fieldData) {
        this.fieldData = fieldData;
        panelWidth = fieldData.getPanelWidth();
        panelHeight = fieldData.getPanelHeight();
        width = fieldData.getWidth();
        height = fieldData.getHeight();

        // Cells with no panel data stay null; panelList holds only the non-null panels, for fast
        // updates.
        panels = new BattleFieldPanel[width][height];
        panelList = new Array<>(BattleFieldPanel.class);

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                panels[x][y] = createPanel(fieldData.getPanels()[x][y], x, y);
                if (panels[x][y] != null)
                    panelList.add(panels[x][y]);
            }
        }
    }

    public BattleScreen getBattle() {
        return battle;
    }

    public BattleFieldData getFieldData() {
        return fieldData;
    }

    public int getHeight() {
        return height;
    }

    public int getPanelWidth() {
        return panelWidth;
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    public float getPanelHalfWidth() {
        return panelWidth * 0.5f;
    }

    public float getPanelLabelY() {
        return (int) (panelHeight * 0.6f);
    }

    public BattleFieldPanel[][] getPanels() {
        return panels;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public void dispose() {
        effects.clear();

        battle = null;
    }

    @Override
    public void draw(DrawBatch canvas, float gameOffsetX, float gameOffsetY) {

        if (canvas != null && canvas.isDrawing()) {
            // Two columns of margin on each side of the view, so panels partly on screen are still
            // drawn.
            final int startX = toGridX(-gameOffsetX) - 2;
            final int endX = Math.min(width, startX + 5 + (int) Math.ceil(ScreenMetrics.getWidth() / (float) getPanelWidth()));
            // Translate to find rows:
            final int startY = toGridY(-gameOffsetY + ScreenMetrics.getHeight()) - 2;
            final int endY = Math.min(height, startY + 5 + (int) Math.ceil(ScreenMetrics.getHeight() / (float) getPanelHeight()));

            // Start indices are clamped to the grid, and ends are capped at width and height, so
            // indexing stays in bounds.
            for (int x = MathUtils.clamp(startX, 0, width); x < endX; x++) {
                for (int y = MathUtils.clamp(startY, 0, height); y < endY; y++) {
                    if (panels[x][y] != null) {
                        // Fade panels at the far side:
                        final float panelX = toScreenX(x) + gameOffsetX;
                        final float panelY = toScreenY(y) + gameOffsetY;
                        // Alpha depends on screen height: higher panels draw down to 60% opacity.
                        panels[x][y].draw(canvas, panelX, panelY, getPanelAlpha(panelY));
                    }
                }
            }

            // Flickers are drawn only when the battle reports a sole slot.
            if (this.battle.getSoleSlot() != null) {
                final Party localParty = battle.getPlayerParty();
                for (FlickerTile flicker : effects) {
                    // Flickers of the local party are skipped unless neutral:
                    final Party party = flicker.getParty();
                    if (localParty == null || party == Party.NEUTRAL || localParty != party) {
                        // Flickers are centred horizontally on their panel.
                        float x = toScreenX(flicker.getX()) + getPanelHalfWidth();
                        float y = toScreenY(flicker.getY());
                        flicker.draw(canvas, gameOffsetX + x, gameOffsetY + y);
                    }
                }
            }

            // Render panel coordinates if enabled:
            if (ScreenMetrics.debug) {
                for (int x = MathUtils.clamp(startX, 0, width); x < endX; x++) {
                    for (int y = MathUtils.clamp(startY, 0, height); y < endY; y++) {
                        if (panels[x][y] != null) {
                            final float x1 = toScreenX(x) + gameOffsetX;
                            final float y1 = toScreenY(y) + gameOffsetY;
                            FontDraw.lookup(canvas)
                                    .position(x1 + getPanelHalfWidth(), y1 + getPanelHeight() - 8)
                                    .align(0)
                                    .scale(.4f)
                                    .font(Fonts.FONT_BATTLE_MSG)
                                    .args(new Object[]{x, y})
                                    .drawFormatted("X:%d Y:%d");
                        }
                    }
                }
            }
        }
    }

    @Override
    public float getComparisonKey() {
        return NotificationHooks.getComparisonKey(this);
    }

    @Override
    public byte getLayer() {
        return 3;
    }

    @Override
    public String getName() {
        return NotificationHooks.getName(this);
    }

    @Override
    public void hide(BaseScreen currentScreen) {
        NotificationHooks.hide(this, currentScreen);
    }

    @Override
    public void init(BaseScreen currentScreen) {
        // A non-battle screen leaves battle null, and the next line then throws.
        this.battle = (currentScreen instanceof BattleScreen) ? (BattleScreen) currentScreen : null;
        // apply background:
        BackgroundScreen background = this.battle.getBackground();
        for (int i = 0; i < panels.length; i++) {
            for (int j = 0; j < panels[i].length; j++) {
                BattleFieldPanel panel = getPanel(i, j);
                if (panel != null) {
                    panel.initFrames(background);
                }
            }
        }

        // effects is created only here, so update, dispose and addFieldFlicker need init to have
        // run first.
        this.effects = new Array<>();
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean remove() {
        return false;
    }

    @Override
    public void resize(Input.Orientation orientation, int width, int height) {
        NotificationHooks.resize(this, orientation, width, height);
    }

    @Override
    public void show(BaseScreen currentScreen) {
        NotificationHooks.show(this, currentScreen);
    }

    @Override
    public void update(float deltaTime) {

        for (int i = 0; i < panelList.size; i++) {
            panelList.items[i].update(deltaTime);
        }

        // Sort keys:
        effects.sort();
        // Update flickers:
        for (int i = 0; i < effects.size; i++) {
            final FlickerTile flicker = effects.get(i);
            flicker.tick(deltaTime);
            if (flicker.isExpired()) {
                // The index steps back after a removal so the element that shifted into slot i is
                // not skipped.
                effects.removeIndex(i);
                i--;
            }
        }
    }

    /**
     * Create the BattleFieldPanel for the given data.
     * @param panelData the FieldPanelData.
     * @param xTile  x.
     * @param yTile  y.
     * @return the constructed BattleFieldPanel, or null if there is no data.
     */
    public BattleFieldPanel createPanel(FieldPanelData panelData, int xTile, int yTile) {
        return (panelData == null) ? null :
                new BattleFieldPanel(this,
                        xTile,
                        yTile,
                        panelData.getParty(),
                        panelData.getType(),
                        panelData.isFixed());
    }

    /**
     * Convert an x tile index (as in combat panels) into a drawing position.
     *
     * @return the x position (in pixels).
     */
    public float toScreenX(float x) {
        return x * panelWidth;
    }

    /**
     * Convert a y tile index (as in combat panels) into a drawing position.
     *
     * @return the y position (in pixels).
     */
    public float toScreenY(float y) {
        // Rows are flipped: row 0 draws at the top. With height 3 and panelHeight 24, row 0 maps
        // to y 48.
        return (height - y - 1) * (float) panelHeight;
    }

    /**
     * The base of a panel one panel height below the line the units of row y stand on
     * ({@link #getPanelLabelY()} above the row's base), so a panel height above it is that line,
     * where the row's shots fly.
     *
     * @return the y position (in pixels).
     */
    public float getPanelY(int y) {
        return toScreenY(y) + getPanelLabelY() - panelHeight;
    }

    /**
     * Convert a drawing position into a tile index.
     *
     * @param x  the drawing position.
     * @return the tile index.
     */
    public int toGridX(float x) {
        float startX = toScreenX(0);
        // Divides by width after offsetting by half a panel, then rounds. With panelWidth 40, x 60
        // gives 1 and x 100 gives 2.
        return Math.round((x - (startX + (float) panelWidth * 0.5f)) / (float) panelWidth);
    }

    /**
     * Convert a drawing position into a tile index.
     *
     * @param y  the drawing position.
     * @return the tile index.
     */
    public int toGridY(float y) {
        float startY = toScreenY(0);
        float centre = startY + (float) panelHeight * 0.5f;
        // Negated because the rows run opposite to screen Y.
        return -Math.round((y - centre) / (float) panelHeight);
    }

    public boolean isBlocked(int x, int y) {
        // Out-of-grid and hole positions count as blocked.
        return isValidPanel(x, y) ? panels[x][y].hasUnits() : true;
    }

    /**
     * Build the list of all panels that are within view of the given offsets.
     * @param offsetX  game offset x.
     * @param offsetY  game offset y.
     * @return the list of panels (may be empty).
     */
    public List<BattleFieldPanel> getPanelsInView(float offsetX, float offsetY) {
        List<BattleFieldPanel> response = new ArrayList<>();
        // Translate to find columns:
        int startX = toGridX(-offsetX) - 1;
        // A narrower margin than draw uses: one column before and two after.
        int endX = Math.min(this.width, startX + 2 + (int) Math.ceil(ScreenMetrics.getWidth() / (float) getPanelWidth()));

        int startY = toGridY(-offsetY + ScreenMetrics.getHeight());
        int endY = Math.min(this.height, startY + 1 + (int) Math.ceil(ScreenMetrics.getHeight() / (float) getPanelHeight()));

        for (int x = MathUtils.clamp(startX, 0, width); x < endX; x++) {
            for (int y = MathUtils.clamp(startY, 0, height); y < endY; y++) {
                BattleFieldPanel panel = getPanel(x, y);
                if (panel != null) {
                    response.add(panel);
                }
            }
        }

        return response;
    }

    /**
     * @param n the row to check.
     * @return true if and only if this row is valid.
     */
    public boolean isValidRow(int n) {
        return n >= 0 && n < height;
    }

    public PanelType getPanelType(int x, int y) {
        return isValidPanel(x, y) ? panels[x][y].getType() : null;
    }

    public void notifyPanel(int x, int y, BattleEntity unit) {
        if (isValidPanel(x, y)) {
            panels[x][y].addUnit(unit);
        }
    }

    /**
     * Test if the panel at the given tile index is valid.
     * @param x  x tile index.
     * @param y  y tile index.
     * @return true if valid.
     */
    public boolean isValidPanel(int x, int y) {
        return isValidColumn(x) && isValidRow(y) && panels[x][y] != null;
    }

    /**
     * @param x  x tile index.
     * @param y  y tile index.
     * @return false for an invalid tile.
     */
    public boolean isPanelOccupied(int x, int y) {
        return tryOccupyPanel(x, y, false);
    }

    public BattleFieldPanel getPanel(int x, int y) {
        return isValidPanel(x, y) ? panels[x][y] : null;
    }

    public float getPanelAlpha(float index) {
        float factor = ScreenMetrics.getHeight() * 1.2f;
        // Alpha falls linearly as screen y rises and is clamped to [0.6, 1]. With a view height of
        // 100, y 100 gives 0.5, clamped to 0.6.
        return MathUtils.clamp((factor - index * 0.70f) / (float) ScreenMetrics.getHeight(), 0.6f, 1.0f);
    }

    /**
     * Test if the query x tile is a valid index value.
     * <p><b>n</b> must be in the range <tt>[0, width)</tt>.
     *
     * @param n the column to test.
     * @return whether the given column is valid.
     */
    public boolean isValidColumn(int n) {
        return n >= 0 && n < width;
    }

    /**
     * @param x  index X.
     * @param y  index Y.
     * @param phasing if this thing can phase.
     * @return false for an invalid tile.
     */
    public boolean tryOccupyPanel(int x, int y, boolean phasing) {
        return isValidPanel(x, y) ? panels[x][y].canBreak(phasing) : false;
    }

    public Party getPanelParty(int x, int y) {
        return isValidPanel(x, y) ?
                panels[x][y].getParty() :
                null;
    }

    /**
     * Removes a {@link BattleEntity} from the specified panel, if that panel is valid.
     * @param x column index.
     * @param y row index.
     * @param battleEntity entity to remove
     */
    public void placeUnitOnPanel(int x, int y, BattleEntity battleEntity) {
        if (isValidPanel(x, y)) {
            // Despite the name, this removes the unit from the panel.
            panels[x][y].removeUnit(battleEntity);
        }
    }

    public void applyPanelsToUnit(BattleEntity unit) {
        for (int i = 0; i < panelList.size; i++) {
            while (panelList.items[i].removeUnit(unit));
        }
    }

    public void addFieldFlicker(Party party, int x, int y, boolean invert, float i, float j) {
        // Flickers are skipped only when settings exist and have them turned off; with no settings
        // they still show.
        if (GameSettings.instance != null && !GameSettings.getInstance().isFieldFlickers()) {
            return;
        }

        final FlickerTile flicker = new FlickerTile(party, x, y);
        effects.add(flicker);
        flicker.applyFlicker(party, invert, i, j);
    }

    public void setPanelType(int x, int y, PanelType type) {
        if (isValidPanel(x, y)) {
            panels[x][y].setType(type);
        }
    }
}
