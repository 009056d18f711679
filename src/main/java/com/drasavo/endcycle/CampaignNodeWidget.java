/*
 * Holds and draws one campaign node card. It tracks whether the node is selected, locked or
 * completed, shows preview sprites of the battle's entities and animates a score reveal.
 * setSelected loads the previews and works out the lock from stored progress. Each frame, update
 * advances the sprites and the two BoundedFloat animations, and render draws from their current
 * values. setScore restarts the completion animation; when update sees it reach its maximum,
 * complete saves progress through Globals and fires the completion listener.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.features.battle.BattleData;
import com.drasavo.endcycle.features.battle.BattleEntityShell;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.features.campaign.CampaignData;
import com.drasavo.endcycle.features.campaign.CampaignDataNode;
import com.drasavo.endcycle.player.progress.MissionScore;
import com.drasavo.endcycle.player.progress.PlayerProgress;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;
import com.drasavo.utils.time.Time;

import java.util.ArrayList;
import java.util.List;

public class CampaignNodeWidget {

    public static final Color LOW_STAR_COLOR = Color.RED;
    public static final Color MID_STAR_COLOR = Color.GREEN;
    public static final Color HIGH_STAR_COLOR = Color.CYAN;

    /**
     * Shared by every drawStars call and cut in width there, so it only holds the last star drawn.
     */
    public static final TextureRegion STAR_REGION = new TextureRegion();

    public final CampaignData campaignData;

    public final CampaignDataNode node;
    /**
     * Null until setScore. While set, update runs the completion animation and render shows the
     * score box.
     */
    public MissionScore score;

    public final AnimatedDrawable panel = Colors.box;
    public final Drawable normalIcon = Drawables.vs.get();
    public final Drawable lockedIcon = Drawables.Lite_Lock.get();

    /**
     * Drives the fade-in of the card contents and icon while selected. update raises it, and
     * setSelected(false) drops it to its minimum.
     */
    public final BoundedFloat selectionAnimation = new BoundedFloat(0f, 1f, 3f);

    /**
     * Runs from 0 to 1 after setScore and scales the displayed stars and time in render.
     */
    public final BoundedFloat completionAnimation = new BoundedFloat(0f, 1f, 1f);
    public boolean completed;

    public boolean locked;
    public boolean selected;

    // Whether the battle is a run
    public boolean battleRun;

    public List<PatchworkSprite> allyPatchworks = new ArrayList<>();
    public List<PatchworkSprite> enemyPatchworks = new ArrayList<>();

    /**
     * Runs at most once, because complete clears it after calling it.
     */
    public Runnable completionListener;

    public CampaignNodeWidget(CampaignData campaignData, CampaignDataNode node) {
        this.campaignData = campaignData;
        this.node = node;
    }

    public void setCompletionListener(Runnable completionListener) {
        this.completionListener = completionListener;
    }

    /**
     * Jumps the animation to full and stores progress. It then calls the listener once and drops
     * it, so a later complete does not fire it again.
     */
    public void complete() {
        completionAnimation.toMax();
        saveCompletion();

        if (completionListener != null) {
            completionListener.run();
            completionListener = null;
        }
    }

    /**
     * Position of this node in the campaign's node list, or -1 if the list does not contain it.
     */
    public int getNodeIndex() {
        return campaignData.getNodes().indexOf(node);
    }

    public CampaignDataNode getNode() {
        return node;
    }

    public MissionScore getScore() {
        return score;
    }

    public BoundedFloat getCompletionAnimation() {
        return completionAnimation;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void unlock() {
        locked = false;
    }

    public void saveCompletion() {
        // completed takes the value completeCampaignNode returns for this node index and score
        // rather than being set to true directly.
        completed = Globals.getProgress().completeCampaignNode(campaignData, getNodeIndex(), score);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // Selecting reloads the preview sprites every time. The first node is never locked.
        if (selected) {
            loadPreviewEntities();

            int index = getNodeIndex();
            if (index == 0)
                locked = false;
            else {
                PlayerProgress progress = Globals.getProgress();

                // Locked while no score is stored for this node index
                locked = progress.getCampaignNodeScore(campaignData, index) == null;
            }
        } else {
            // Remove completion
            completed = false;
            // Dropping to the minimum makes the next selection replay the fade-in and the sound
            // cue.
            selectionAnimation.toMin();
        }
    }

    /**
     * Rebuilds both preview lists from the node's battle. Neutral shells, shells not marked for
     * preview and, in battle runs, enemy shells are left out. Shells whose id is not in the
     * registry are skipped.
     */
    public final void loadPreviewEntities() {
        allyPatchworks.clear();
        enemyPatchworks.clear();

        BattleData battleData = BattleRepository.getBattle(node.getBattle());
        battleRun = battleData != null && battleData.isRun();

        if (battleData != null) {
            for (BattleEntityShell shell : battleData.getEntityShells()) {
                if (shell.getParty() != Party.NEUTRAL && (!battleRun || shell.getParty() != Party.ENEMY) && shell.isPreview()) {
                    ID id = shell.getId();
                    // A player shell without an id uses the campaign's character, or the inventory
                    // pack's character when the campaign sets none.
                    if (shell.getId() == null && shell.isPlayer()) {
                        id = campaignData.getCharacter() == null ? Globals.getInventory().getPack().getCharacter() : campaignData.getCharacter();
                    }

                    BattleEntityData data = BattleEntityRegistry.get(id);
                    if (data != null) {
                        // The player's own customizations apply only to that id-less player shell;
                        // other shells use their own cache.
                        PatchworkSprite patchwork = data.getPatchwork(shell.isPlayer() && shell.getId() == null ? Globals.getCustomizations().get(data) : shell.getCache(), true);
                        patchwork.tryTransition(patchwork.getDefaultKey());
                        patchwork.setFrame(0);
                        // A random start time between 0 and 1 keeps several previews from
                        // animating in step.
                        patchwork.setTime(MathUtils.random(0f, 1f));

                        if (shell.getParty() == Party.FRIENDLY)
                            allyPatchworks.add(patchwork);
                        else
                            enemyPatchworks.add(patchwork);
                    }
                }
            }
        }
    }

    public void setScore(MissionScore score) {
        this.score = score;
        // Restarting from the minimum replays the star and time count-up for the new score.
        completionAnimation.toMin();
    }

    public void update(BaseScreen transition, float delta) {
        // Preview sprites and the selection fade advance only while selected, but the completion
        // animation below runs either way.
        if (selected) {
            // Update patchworks
            for (PatchworkSprite patchwork : allyPatchworks)
                patchwork.advance(delta);
            for (PatchworkSprite patchwork : enemyPatchworks)
                patchwork.advance(delta);

            // Check if selection visuals just finished loading up
            if (selectionAnimation.increase(delta) && selectionAnimation.atMax()) {
                // Sound and shake fire when an increase step leaves the animation at its maximum.
                transition.playSound(Sounds.explosions_3);
                transition.shake(1f, 1f, 0.3f);
            }
        }

        // Check for completion
        if (score != null) {
            // Reaching the maximum here is what calls complete, which saves progress and runs the
            // listener.
            if (completionAnimation.increase(delta) && completionAnimation.atMax()) {
                complete();
            }
        }
    }

    public void render(DrawBatch batch, float x, float y, float width, float height) {
        batch.setColor(Colors.boxColor);
        panel.drawBox(batch, x, y, width, height);

        // The clip is inset 3 units on every side so sprites stay inside the box border.
        batch.beginClip(x + 3, y + 3, width - 6, height - 6);

        float val = selectionAnimation.getVal();
        if (!locked) {
            // Alpha stays 0 for the first half of the selection animation and then rises to 1; for
            // example, val 0.75 gives 0.5.
            Color color = ColorScheme.tmp.set(1f, 1f, 1f, Math.max(val * 2f - 1f, 0f));

            // Draw patchworks
            for (int i = 0; i < allyPatchworks.size(); i++) {
                float offX = 25 + i * 20;

                // With several allies, each gets a gray level v = 0.3 + (i+1)*0.7/n, so later ones
                // are brighter: with two, the first is 0.65 and the second 1.0. A lone ally keeps
                // the colour unchanged.
                if (allyPatchworks.size() > 1) {
                    float v = 0.3f + (i + 1) * 0.7f / allyPatchworks.size();
                    color.r = v;
                    color.g = v;
                    color.b = v;
                }

                PatchworkSprite patchwork = allyPatchworks.get(i);
                patchwork.draw(batch, x + offX, y + height - 70, 1f, 1f, color);
            }
            // Enemy previews are not loaded for battle runs, so a label is drawn in their place at
            // full brightness.
            if (battleRun) {
                color.r = color.g = color.b = 1f;
                FontDraw.lookup(batch).position(x + width - 10, y + height * 0.35f).align(1, -1).font(Fonts.FONT_THICK_WHITED).color(color).draw("BATTLE\nRUN");
            } else {
                for (int i = 0; i < enemyPatchworks.size(); i++) {
                    float offX = width - 25 - i * 20;

                    if (enemyPatchworks.size() > 1) {
                        float v = 0.3f + (i + 1) * 0.7f / enemyPatchworks.size();
                        color.r = v;
                        color.g = v;
                        color.b = v;
                    }

                    PatchworkSprite patchwork = enemyPatchworks.get(i);
                    // Enemies step left from the right edge and are drawn with an x scale of -1,
                    // flipping them horizontally, lower on the card than the allies.
                    patchwork.draw(batch, x + offX, y + height * 0.3f, -1f, 1f, color);
                }
            }
        }
        batch.endClip();

        if (selected) {
            // Draw icon
            Drawable icon = locked ? lockedIcon : normalIcon;
            icon.setScaleFromSize(width * 0.4f, height * 0.4f, true);
            // The factor 3 - 2*val shrinks the icon from three times its size at val 0 to normal
            // size at val 1, while the tint fades in.
            icon.setScale(icon.getScaleX() * (3 - 2 * val));
            icon.setTintA(val);
            icon.draw(batch, x + width * 0.5f, y + height * 0.55f, 0, 0);

            if (score != null) {
                batch.setColor(Colors.scoreBoxColor);
                panel.drawBox(batch, x + width - 70, y + height - 35, 70, 35);

                float ty = y + height - 10;
                // While the count-up runs, the stars and time jitter vertically by up to one unit.
                if (!completionAnimation.atMax())
                    ty += MathUtils.random(-1f, 1f);
                drawStars(batch, x + width - 35, ty, score.getStars(node) * completionAnimation.getVal());

                // The shown time slides from the fixed starting value to the score's time as the
                // completion animation goes from 0 to 1.
                double time = 6039.99 + (score.getTime() - 6039.99) * completionAnimation.getVal();
                String content = "Time: " + Time.formatTime(time);

                FontDraw.lookup(batch).position(x + width - 6, ty - 15).align(1, 0).draw(content);
            }
        }

        // Name and description are hidden entirely on locked nodes and fade in with the selection.
        if (!locked) {
            // Draw name and description
            FontDraw.lookup(batch).position(x + 10, y + height - 5).align(-1, 1).wrap(width - 80).alpha(val).draw(node.getName());
            FontDraw.lookup(batch).position(x + width * 0.5f, y + 10).align(0, -1).wrap(width - 10).alpha(val).draw(node.getDescription());
        }
    }

    /**
     * Draws five star slots centred on x, y. Black backgrounds come first, then the filled stars
     * in the colour for the value, with a fractional last star cut to part of its width. For 3.5,
     * three full stars are drawn and the fourth at half width.
     */
    public static void drawStars(DrawBatch batch, float x, float y, float displayedStars) {
        AnimatedDrawable image = Drawables.node_star.getImage();
        TextureRegion region = STAR_REGION;
        TextureRegion frameRegion = image.getFrameRegion(0);

        // Copying the frame undoes any width cut left by a previous call.
        region.setRegion(frameRegion);
        float starDist = region.getRegionWidth() + 2;
        // The row spans four gaps plus one star width, and half of that is subtracted to centre it
        // on x.
        float sx = x - (4 * starDist + region.getRegionWidth()) * 0.5f;
        float sy = y - region.getRegionHeight() * 0.5f;

        batch.setColor(Color.BLACK);
        for (int i = 0; i < 5; i++) {
            batch.draw(region, sx + i * starDist, sy);
        }

        batch.setColor(getStarColor(displayedStars));
        int i = 0;
        for (i = 0; i < (int) displayedStars; i++) {
            batch.draw(region, sx + i * starDist, sy);
        }
        float rest = displayedStars % 1;
        if (rest != 0f) {
            region.setRegionWidth((int) (rest * region.getRegionWidth()));
            batch.draw(region, sx + i * starDist, sy);
        }
    }

    /**
     * Exactly 5 gives the rainbow colour. Up to 2.5 blends red to green, and above that green to
     * cyan: 1.25 is halfway from red to green, 3.75 halfway from green to cyan. The result is the
     * shared ColorScheme.tmp object, so it changes on the next call.
     */
    public static Color getStarColor(float displayedStars) {
        Color color = ColorScheme.tmp;
        if (displayedStars == 5f)
            color.set(ColorScheme.rainbow());
        else if (displayedStars <= 2.5f)
            color.set(LOW_STAR_COLOR).lerp(MID_STAR_COLOR, displayedStars / 2.5f);
        else
            color.set(MID_STAR_COLOR).lerp(HIGH_STAR_COLOR, (displayedStars - 2.5f) / 2.5f);
        return color;
    }
}
