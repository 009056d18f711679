/*
 * Draws a gold list of objectives near the top-right corner of a campaign battle, on top of a
 * timer overlay. It also counts the player's casts and the hits the player's party takes from
 * others. On init it registers as a battle listener, copies the goals from the battle flow, builds
 * the Protect and Defeat lines from highlighted units, and renders the text. After that, each
 * event updates the counters and rebuilds the text when there are goals. dispose removes the
 * listener.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracker for battle objectives.
 */
public class ObjectiveTracker extends TimerOverlay2 implements EventHandler {
    public final WrappedText label = new WrappedText();
    public final java.util.List<Toggleable> objectives = new java.util.ArrayList<Toggleable>();
    public String enemyDefeatText;
    public String allyProtectText;
    public boolean hidden;
    /**
     * castCount counts BATTLE_CAST events triggered by the sole entity. hitCount counts
     * BATTLE_HIT_HURT events on a player-party unit when the hit's owner is not that unit.
     */
    public int castCount, hitCount;

    public ObjectiveTracker(CampaignBattle battle) {
        // Passes the node's two-star and one-star times to the timer overlay.
        super(battle, battle.getNode().getTimeTwoStars(), battle.getNode().getTimeOneStar());
    }

    public void setHidden(boolean b) {
        hidden = b;
    }

    public final String sideLabel(Party party) {
        Party playerParty = getBattle().getPlayerParty();
        // A null party gives null, and appendLine then writes no side word.
        if (party == null) return null;
        return party == playerParty? "Ally" : "Enemy";
    }

    @Override
    public void dispose() {
        getBattle().removeListener(this);
    }

    @Override
    public void draw(DrawBatch layer, float x, float y) {
        // While the UI is hidden nothing is drawn, and that includes the timer.
        if (GameSettings.getInstance().isHideUI()) return;
        super.draw(layer, x, y);
        if (label != null) {
            // The label is anchored 5 pixels from the right edge and 15 pixels below the top of
            // the screen.
            LabelBuilder labelBuilder = FontDraw.lookup(layer)
                    .setOffsetX(ScreenMetrics.getWidth() - 5)
                    .setIndex(1)
                    .setTint(Color.GOLD);
            labelBuilder.setY(ScreenMetrics.getHeight() - 15);
            labelBuilder.setLength(1);
            labelBuilder.draw(label);
        }
    }

    public int getCastCount() {
        return castCount;
    }

    public int getHitCount() {
        return hitCount;
    }

    public void refreshText() {
        StringBuilder stringBuilder = new StringBuilder();
        // Main objectives
        stringBuilder.append(allyProtectText);
        // A newline goes between the ally and enemy lines only when both are non-empty, because
        // appendNewlineIfNeeded adds one only after existing content.
        if (enemyDefeatText != null && enemyDefeatText.length() > 0) appendNewlineIfNeeded(stringBuilder);
        stringBuilder.append(enemyDefeatText);

        // Extra goals
        for (Toggleable goal : objectives) {
            // Goals whose isActive returns true are left out of the text.
            if (goal.isActive()) continue;
            appendNewlineIfNeeded(stringBuilder);
            if (goal instanceof CrushCounter) {
                CrushCounter crushCounter = (CrushCounter) goal;
                stringBuilder.append("Crush ");
                appendLine(stringBuilder, this.sideLabel(crushCounter.getParty()));
                stringBuilder.append(resolveTargetName(crushCounter.getNameFilter(), crushCounter.getLabel()));
                stringBuilder.append(' ');
                // For example, target 5 and count 3 give "Crush Enemy <name> 2 Times". A remaining
                // count of exactly 1 uses "Time".
                int remaining = crushCounter.getTarget() - crushCounter.getCount();
                stringBuilder.append(remaining);
                stringBuilder.append(remaining == 1 ? " Time" : " Times");
            } else if (goal instanceof KillCounter) {
                KillCounter killCounter = (KillCounter) goal;
                // For example, target 4 and count 1 give "Enemy <name>s left: 3 " with a trailing
                // space.
                appendLine(stringBuilder, this.sideLabel(killCounter.getParty()));
                stringBuilder.append(resolveTargetName(killCounter.getUnitName(), killCounter.getTag()));
                stringBuilder.append("s left: ");
                stringBuilder.append(killCounter.getTarget() - killCounter.getCount());
                stringBuilder.append(' ');
            }
        }
        // Fills the shared label, which draw then renders.
        WrappedText.fill(this.label, Fonts.FONT_WHITED, stringBuilder.toString());
    }

    public void refreshTargetNames() {
        BattleEntity player = getBattle().getSoleEntity();
        List<BattleEntity> enemies = new ArrayList<BattleEntity>();
        List<BattleEntity> allies = new ArrayList<BattleEntity>();
        for (BattleEntity unit : getBattle().getEntities()) {
            // Lists only highlighted units other than the sole entity, split by whether they share
            // its party.
            if (!unit.isHighlighted() || unit == player) continue;
            List<BattleEntity> unitList = unit.getParty() == player.getParty() ? allies : enemies;
            unitList.add(unit);
        }
        StringBuilder builder = new StringBuilder();
        for (BattleEntity ally : allies) {
            // The first name gets "Protect " and each later name goes on a new line after "and ".
            // For example, allies A and B give "Protect A\nand B".
            builder.append(this.appendNewlineIfNeeded(builder) ? "and " : "Protect ");
            builder.append(ally.getDisplayName());
        }
        allyProtectText = builder.toString();
        // The builder is emptied and reused. Enemy names are joined in the same way, with "Defeat
        // " and "or ".
        builder.setLength(0);
        for (BattleEntity enemy : enemies) {
            builder.append(this.appendNewlineIfNeeded(builder) ? "or " : "Defeat ");
            builder.append(enemy.getDisplayName());
        }
        enemyDefeatText = builder.toString();
    }

    @Override
    public void handle(GameEvent event) {
        if (event.getType() == EventType.BATTLE_CAST) {
            BattleEntity player = getBattle().getSoleEntity();
            if (event.getTrigger() == player) {
                castCount += 1;
            }
        } else if (event.getType() == EventType.BATTLE_HIT_HURT) {
            // Assumes the trigger of a hurt event is a BattleEntity and its first argument is a
            // HitProperty. Otherwise the casts throw.
            if (((BattleEntity) event.getTrigger()).getParty() == getBattle().getPlayerParty()) {
                // First arg is HitProperty
                HitProperty hitProperty = (HitProperty) event.getArgument(0);
                // A hit whose owner is the unit it hurt is not counted.
                if (hitProperty.getOwner() != event.getTrigger()) {
                    hitCount += 1;
                }
            }
        }
        // Without goals the text would come out unchanged, so it is rebuilt only when goals exist.
        if (!this.objectives.isEmpty()) this.refreshText();
    }

    @Override
    public void init(BaseScreen valueSource) {
        super.init(valueSource);
        // Only hitCount is reset here; castCount keeps whatever value it already had.
        this.hitCount = 0;
        getBattle().addListener(this);
        BattleGoalTracker goalTracker = getBattle().getBattleFlow();
        if (goalTracker != null) this.objectives.addAll(goalTracker.getGoals());
        refreshTargetNames();
        refreshText();
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    public void appendLine(StringBuilder stringBuilder, String message) {
        if (message != null) {
            stringBuilder.append(message);
            stringBuilder.append(' ');
        }
    }

    public boolean appendNewlineIfNeeded(StringBuilder builder) {
        // Returns whether a newline was added. Callers use this to choose between the opening word
        // and the joining word.
        if (builder.length() != 0) {
            builder.append('\n');
            return true;
        }
        return false;
    }

    public final String resolveTargetName(String unitName, String tag) {
        // A non-empty tag is used as is. Otherwise the unit name is looked up, and "Entities" is
        // used when no entity has that name.
        if (tag != null && tag.length() > 0) {
            return tag;
        }
        BattleEntity entity = getBattle().findEntityByName(unitName);
        return entity == null? "Entities" : entity.getDisplayName();
    }
}
