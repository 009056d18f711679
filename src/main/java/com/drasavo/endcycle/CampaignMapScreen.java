/*
 * Horizontal carousel of campaign mission nodes, with one widget per campaign node, a row of
 * progress circles and a best-score panel for the selected node. Moving the selection retargets a
 * scroll value measured in node indices and plays a sound. update advances that scroll unless it
 * is locked, and ticks every widget. Drawing renders only the five slots around the scroll's
 * integer part. Scores are stored by finding a node's index in the campaign list. A battle starts
 * only when the selected node is unlocked.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.screens.faders.FadeType;
import com.drasavo.endcycle.features.campaign.CampaignData;
import com.drasavo.endcycle.features.campaign.CampaignDataNode;
import com.drasavo.endcycle.player.progress.CampaignProgress;
import com.drasavo.endcycle.player.progress.MissionScore;
import com.drasavo.utils.time.Time;

import java.util.ArrayList;
import java.util.List;

public class CampaignMapScreen extends BaseScreenObject {
    public final AnimatedDrawable panel = Colors.PANEL;
    public final Drawable smallCircle = Drawables.small_circle.get();
    public final Drawable bigCircle = Drawables.big_circle.get();
    public final CampaignData campaign;
    public final List<CampaignNodeWidget> nodes;
    public CampaignNodeWidget selectedNode;
    public boolean scrollLocked;
    /**
     * Scroll position in node indices. draw uses its integer part as the centre node and its
     * fraction as the offset within one slot.
     */
    public NumberFormatter scroll = new NumberFormatter(6);
    /**
     * Stays -1 only until the constructor selects node 0.
     */
    public int selectedIndex = -1;
    public float nodeWidth = 200, nodeHeight = 140;

    public CampaignMapScreen(CampaignData campaignData) {
        campaign = campaignData;
        nodes = new ArrayList<>();
        for (CampaignDataNode node : campaign.getNodes())
            nodes.add(new CampaignNodeWidget(campaign, node));
        // Needs at least one campaign node, since nodes.get(0) throws on an empty list.
        select(0);
    }

    public CampaignNodeWidget getSelectedNode() {
        return selectedNode;
    }

    public float getNodeHeight() {
        return nodeHeight;
    }

    /**
     * Distance between neighbouring node positions is the node width plus a 40 gap, for example
     * 240 at the default width of 200.
     */
    public float getSpacing() {
        return nodeWidth + 40;
    }

    /**
     * Centres one node horizontally. For example, an 800-wide screen and a 200-wide node give 300.
     */
    public float getOffsetX() {
        return (ScreenMetrics.getWidth() - nodeWidth) * .5f;
    }

    public float getOffsetY() {
        return (ScreenMetrics.getHeight() - nodeHeight) * .5f + (ScreenMetrics.isPortrait() ? 0 : 10);
    }

    public List<CampaignNodeWidget> getNodes() {
        return nodes;
    }

    public float getNodeWidth() {
        return nodeWidth;
    }

    public void unlock() {
        scrollLocked = false;
    }

    public CampaignNodeWidget applyScore(MissionScore score) {
        return recordScore(selectedNode.getNode(), score);
    }

    /**
     * Stops update from moving the scroll and sets it to the selected index minus a distance
     * measured in node widths. For example, index 2, v 100 and width 200 give 1.5. Call unlock to
     * let the scroll move again.
     */
    public void lockAndSnap(float v) {
        this.scrollLocked = true;
        scroll.setValue(selectedIndex - v / nodeWidth);
    }

    public boolean moveSelection(int direction) {
        int newIndex = selectedIndex + direction;
        // Moves past either end return false and change nothing.
        if (newIndex < 0 || newIndex >= nodes.size()) return false;
        scroll.setTarget(newIndex);
        select(newIndex);
        getScreen().playSound(Sounds.ui_navigate);
        return true;
    }

    /**
     * Clears the old widget's flag so that only one widget is marked selected. newIndex is not
     * range-checked here.
     */
    public void select(int newIndex) {
        if (selectedNode != null)
            selectedNode.setSelected(false);
        selectedIndex = newIndex;
        selectedNode = nodes.get(selectedIndex);
        selectedNode.setSelected(true);
    }

    @Override
    public void draw(DrawBatch batch, float originX, float originY) {
        float spacing = getSpacing();
        float x = originX + getOffsetX();
        float y = originY + getOffsetY();
        float scrollVal = scroll.getValue();
        // For example, scroll 2.25 with spacing 240 gives 60. Node 2 then draws 60 left of centre
        // and node 3 draws 180 right of it.
        float offset = (scrollVal % 1) * spacing;

        float offsetCoord = x - offset;
        int offsetIndex = (int) scrollVal;
        // Only indices two before to two after are drawn; drawNode skips any index outside the
        // list.
        drawNode(batch, offsetIndex - 2, offsetCoord - spacing * 2, y, nodeWidth, nodeHeight);
        drawNode(batch, offsetIndex - 1, offsetCoord - spacing, y, nodeWidth, nodeHeight);
        drawNode(batch, offsetIndex, offsetCoord, y, nodeWidth, nodeHeight);
        drawNode(batch, offsetIndex + 1, offsetCoord + spacing, y, nodeWidth, nodeHeight);
        drawNode(batch, offsetIndex + 2, offsetCoord + spacing * 2, y, nodeWidth, nodeHeight);

        // Big circles are one step apart, small ones sit halfway between neighbours, and the row
        // is centred. For example, 5 nodes with a step of 30 on an 800-wide screen start at 340.
        float circleSpace = bigCircle.getWidth() + smallCircle.getWidth() + 6;
        float circleOffset = (ScreenMetrics.getWidth() - (nodes.size() - 1) * circleSpace) * .5f;
        float bigCircleY = y - 15;
        CampaignProgress campaignProgress = Globals.getProgress().getCampaign(campaign.getId());
        for (int i = 0; i < nodes.size(); i++) {
            boolean completed = campaignProgress.getHighScore(i) != null;
            Color color = completed ? Colors.COMPLETED : Color.GRAY;
            // The highlight follows the scroll's integer index, so it can differ from
            // selectedIndex while the scroll is moving.
            bigCircle.setTint(i == offsetIndex ? Colors.HIGHLIGHT : color);
            float x2 = circleOffset + (i * circleSpace);
            bigCircle.draw(batch, x2, bigCircleY, 0, 0);
            if (i > 0) {
                smallCircle.setTint(color);
                smallCircle.draw(batch, x2 - circleSpace * .5f, bigCircleY, 0, 0);
            }
        }

        // The panel is drawn only when the selected node has a high score. It sits 13 below the
        // top edge in portrait and at 24 otherwise.
        MissionScore highScore = campaignProgress.getHighScore(selectedIndex);
        if (highScore != null) {
            float w = 150, h = 25;
            float y2;
            if (ScreenMetrics.isPortrait()) {
                y2 = ScreenMetrics.getHeight() - h - 13;
            } else {
                y2 = 24;
            }
            float x2 = ScreenMetrics.getWidth() - w;
            batch.setColor(Colors.HIGHLIGHT);
            panel.drawBox(batch, x2, y2, w, h);
            y2 += h * .5f;
            float textX = x2 + 4;
            FontDraw.lookup(batch).setPosition(textX, y2).setLength(0).draw("Best: " + Time.formatTime(highScore.getTime()));
            CampaignNodeWidget.drawStars(batch, x2 + w - 40, y2, highScore.getStars(selectedNode.getNode()));
            if (selectedNode.isCompleted()) {
                float r = Interpolations.triangleEase(2);
                if (r > .5f)
                    FontDraw.lookup(batch).setPosition(textX, y2 + h * .5f).setLength(1).setFont(Fonts.FONT_TINY_WHITED).draw("NEW HIGHSCORE!");
            }
        }
    }

    @Override
    public void resize(Input.Orientation orientation, int width, int height) {
        // Width is capped at 200 and height has a floor of 140. For example, 1000x600 gives
        // 200x360, while a 150-wide screen gives width 120.
        nodeWidth = Math.min(200, width * .8f);
        nodeHeight = Math.max(140, height * .6f);
    }

    @Override
    public void update(float v) {
        if (!scrollLocked)
            scroll.update(v);
        for (CampaignNodeWidget node : nodes) {
            node.update(getScreen(), v);
        }
    }

    public List<MissionScore> collectScores() {
        List<MissionScore> result = new ArrayList<>();
        for (CampaignNodeWidget node : nodes) {
            result.add(node.getScore());
        }
        return result;
    }

    public CampaignData getCampaign2() {
        return campaign;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * indexOf returns -1 for a node that is not in this campaign, which makes nodes.get throw.
     */
    public CampaignNodeWidget recordScore(CampaignDataNode node, MissionScore score) {
        int index = campaign.getNodes().indexOf(node);
        CampaignNodeWidget widget = nodes.get(index);
        widget.setScore(score);
        return widget;
    }

    /**
     * Returns null and stays on this screen if the selected node is locked. Otherwise the battle's
     * next screen is set to this object's screen before the switch.
     */
    public CampaignBattle startBattle(boolean instant) {
        if (!selectedNode.isLocked()) {
            CampaignBattle battle = new CampaignBattle(campaign, selectedNode.getNode(), instant);
            battle.setNextScreen(getScreen());
            getScreen().switchTo(battle, FadeType.BATTLE_FADE_2);
            return battle;
        }
        return null;
    }

    public final void drawNode(DrawBatch batch, int index, float x, float y, float width, float height) {
        if (index >= 0 && index < nodes.size())
            nodes.get(index).render(batch, x, y, width, height);
    }

    @Override
    public byte getLayer() {
        return 7;
    }
}
