/*
 * Models one cell of the battle grid: its column and row, the units standing on it, the party that
 * owns it, the party currently holding it, and a panel type whose effect object reacts to units
 * and turns. initFrames must run first, because it sets the frames, the take-over bar's maximum,
 * the starting party and the type, and so creates the effect that update, draw and the unit
 * methods call. When another party takes the panel, update drains takeOverBar each frame and hands
 * the panel back to its owner once the bar runs out. Meanwhile draw uses takeOverProgress to fade
 * from the previous party's frame to the new one.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.field.PanelType;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class BattleFieldPanel {
    public static final float TAKE_OVER_SPEED = 3;
    public final BattlePanelGrid field;
    public final int column;
    public final int row;
    public Array<BattleEntity> units;
    public Party owner;
    public PanelType defaultType;
    public Party party;
    /**
     * Countdown before a taken panel returns to its owner. initFrames sets its maximum to 16 for a
     * neutral owner and 8 otherwise, and every take-over refills it to that maximum.
     */
    public BoundedFloat takeOverBar = new BoundedFloat();
    public PanelType type;
    public BattlePanel effect;
    /**
     * While set, canBeTakenBy and therefore the draining of takeOverBar depend on whether this
     * panel still forms a valid link.
     */
    public BattleFieldPanel linkedPanel;
    public Drawable enemyFrame, allyFrame, neutralFrame;
    public Party previousParty;
    /**
     * Reset to 0 by each take-over and raised by 3 per second in update with no cap; draw only
     * compares it with 0, 0.5 and 1. For example, at a delta of 0.02 it gains 0.06 a frame and
     * passes 1 after about a third of a second.
     */
    public float takeOverProgress;
    public float offsetX, offsetY;
    /**
     * When true, takeOverWith refuses every change of party, including the revert to the owner.
     */
    public boolean locked;

    /**
     * Sets only the owner, default type and lock; party, type and frames stay unset until
     * initFrames runs.
     */
    public BattleFieldPanel(BattlePanelGrid field, int x, int y, Party owner, PanelType type, boolean locked) {
        this(field, x, y);
        this.owner = owner;
        this.defaultType = type;
        this.locked = locked;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    /**
     * Units may appear more than once in the list (see addUnit), so its size counts entries, not
     * distinct units.
     */
    public BattleFieldPanel(BattlePanelGrid field, int x, int y) {
        this.field = field;
        column = x;
        row = y;
        this.units = new Array<>(2);
    }

    public void update(float delta) {
        effect.onUpdate(delta);
        // The bar only matters while someone other than the owner holds the panel.
        if (party != owner) {
            if (canBeTakenBy(party)) {
                // A false result from decrease leads to revertOwner, which may still refuse and so
                // is tried again on later frames.
                if (!takeOverBar.decrease(delta)) {
                    revertOwner();
                }
            } else
                takeOverBar.setVal(5);
        }
        // Progress keeps growing even after the fade is over; draw treats any value of 1 or more
        // the same.
        takeOverProgress += 3 * delta;
    }

    public void tickEffect() {
        effect.onTurnEnd();
    }

    public void setOwner(Party owner) {
        this.owner = owner;
    }

    public void setParty(Party party) {
        this.party = party;
    }

    public BattlePanelGrid getField() {
        return field;
    }

    public Array<BattleEntity> getUnits() {
        return units;
    }

    public Party getOwner() {
        return owner;
    }

    public PanelType getDefaultType() {
        return defaultType;
    }

    public Party getParty() {
        return party;
    }

    public BoundedFloat getTakeOverBar() {
        return takeOverBar;
    }

    public PanelType getType() {
        return type;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    public boolean isEffectActive() {
        return effect.isActive();
    }

    public boolean isBroken() {
        return type == PanelType.BROKEN;
    }

    public boolean isCracked() {
        return type == PanelType.CRACKED;
    }

    public boolean hasLinkedPanel() {
        return linkedPanel != null;
    }

    public boolean hasUnits() {
        return units.size > 0;
    }

    public String toString() {
        return "BattleFieldPanel(x=" + this.getColumn() + ", y=" + this.getRow() + ", party=" + this.getParty() + ", type=" + this.getType() + ")";
    }

    public void maxTakeOver() {
        takeOverBar.toMax();
    }

    public void revertOwner() {
        // Returns the panel to its owner without a sound, but only if the owner is neutral or no
        // unit of owner.invert() stands here; otherwise the taker keeps it for now.
        if (owner == Party.NEUTRAL || !hasUnitsOf(owner.invert()))
            takeOverWith(owner, null, false);
    }

    public void initFrames(BattleTheme customTheme) {
        enemyFrame = resolveFrame(customTheme, Party.ENEMY, Drawables.Frame_Enemy);
        allyFrame = resolveFrame(customTheme, Party.FRIENDLY, Drawables.Frame_Ally);
        neutralFrame = resolveFrame(customTheme, Party.NEUTRAL, Drawables.Frame_Neutral);

        // For example, a neutral panel gets a bar maximum of 16 and a friendly or enemy one gets
        // 8.
        takeOverBar.setMax(owner == Party.NEUTRAL ? 16 : 8);

        // A progress of 1 skips the previous-frame fade in draw and gives the current frame an
        // alpha of min((1 - 0.5) * 2, 1) = 1.
        takeOverProgress = 1;

        setType(defaultType);
        this.party = owner;
        units.clear();
    }

    /**
     * Setting the type it already has does not rebuild the effect; it only ends the effect's turn
     * through tickEffect.
     */
    public void setType(PanelType type) {
        if (type != this.type) {
            if (effect != null) {
                // Each unit on the panel gets a removal notice before the old effect ends, so it
                // is told to leave before that effect stops.
                for (int i = 0; i < units.size; i++)
                    notifyUnitRemoved(units.get(i));
                releaseEffect();
            }
            this.type = type;
            if (this.type != null) {
                effect = this.type.getEffect(this);
                activateEffect();
                // Units already standing here are reported to the new effect as entering, just as
                // if they had stepped on.
                for (int i = 0; i < units.size; i++)
                    onUnitEnter(units.get(i));
            }
            // The event is posted for any change of type, including a change to null.
            field.getBattle().post(EventType.PANEL_CHANGE_TYPE, this, new Object[]{this.type});
        } else {
            tickEffect();
        }
    }

    public boolean hasOtherUnits(BattleEntity unit) {
        // If the given unit is on the panel, the result is whether any other entry exists; with
        // units [a, a], hasOtherUnits(a) is true. For null or an absent unit, any unit counts.
        return unit != null && units.contains(unit, true) ? units.size > 1 : hasUnits();
    }

    public BattleFieldPanel getLinkedPanel() {
        return linkedPanel;
    }

    public BattlePanel getEffect() {
        return effect;
    }

    public boolean hasUnitNotOf(Party party) {
        // With no party to compare against, any unit counts as not being of it.
        if (party == null) return hasOtherUnits((BattleEntity) null);
        for (int i = 0; i < units.size; i++)
            if (units.get(i).getParty() != party)
                return true;
        return false;
    }

    /**
     * Occurs when an unit steps on this panel
     *
     * @param unit the unit that triggered this
     */
    public void addUnit(BattleEntity unit) {
        // Only the first entry of a unit fires onUnitEnter, but every call adds another entry.
        // Adding a twice gives [a, a] with a single enter notice.
        if (!units.contains(unit, true))
            onUnitEnter(unit);
        units.add(unit);
    }

    public void activateEffect() {
        effect.onStart();
    }

    /**
     * Occurs when an unit steps off this panel
     *
     * @param unit the unit that triggered this
     * @return was the unit on the panel?
     */
    public boolean removeUnit(BattleEntity unit) {
        // The lookup compares by identity, and only one entry is removed per call.
        int index = units.indexOf(unit, true);
        if (index != -1) {
            units.removeIndex(index);
            // Continuing [a, a]: the first removal leaves [a] with no notice; the second empties
            // the list, notifies the effect and then resets it through clearEffect.
            if (!units.contains(unit, true)) {
                notifyUnitRemoved(unit);
                if (units.size == 0)
                    clearEffect();
            }
            return true;
        }
        return false;
    }

    public HitProperty transformEffect(HitProperty property) {
        return effect.transformPanel(property);
    }

    public boolean canBeTakenBy(Party party) {
        // The result depends only on the linked panel, not on the party passed in. A panel without
        // a link can always be taken back, and a linked one can only once the link stops being
        // valid.
        if (hasLinkedPanel())
            return !isValidLink(linkedPanel);
        return true;
    }

    public final boolean isValidLink(BattleFieldPanel panel) {
        // A link is valid while the other panel is held by the same party as this one, or by the
        // neutral party, and is still held by someone other than its owner.
        return panel != null &&
                (panel.getParty() == party || panel.getParty() == Party.NEUTRAL) &&
                panel.getParty() != panel.getOwner();
    }

    public void playSound(Sounds battle_panels_steal) {
        field.getBattle().playSound(battle_panels_steal);
    }

    public void notifyUnitRemoved(BattleEntity unit) {
        effect.onBattleEnd(unit);
    }

    public boolean hasUnitsOf(Party party) {
        if (party == null) return hasUnits();
        for (int i = 0; i < units.size; i++)
            if (units.get(i).getParty() == party)
                return true;
        return false;
    }

    /**
     * Breaking or cracking does nothing while the effect is inactive. An occupied panel is at most
     * cracked. An empty panel that is already cracked and is cracked again breaks: an empty
     * CRACKED panel hit with CRACKED becomes BROKEN, plays the break sound and calls
     * setType(BROKEN).
     */
    public void applyDamage(PanelType panelType) {
        if (!isEffectActive() && (panelType == PanelType.BROKEN || panelType == PanelType.CRACKED))
            return;
        if (hasReadyUnits(true)) {
            if (panelType == PanelType.BROKEN)
                panelType = PanelType.CRACKED;
        } else {
            if (panelType == PanelType.CRACKED && this.type == PanelType.CRACKED)
                panelType = PanelType.BROKEN;
        }
        if (panelType == PanelType.BROKEN)
            playSound(Sounds.battle_panels_break);
        setType(panelType);
    }

    public void clearEffect() {
        effect.onReset();
    }

    public boolean hasReadyUnits(boolean anyUnit) {
        // With anyUnit true, any unit counts. Otherwise only units that are not move-locked count;
        // applyDamage and canBreak both pass true.
        if (anyUnit) return hasUnits();
        for (int i = 0; i < units.size; i++)
            if (!units.get(i).isMoveLocked())
                return true;
        return false;
    }

    public final Drawable getFrame(Party party) {
        // Any party other than these three gets null.
        if (party == Party.ENEMY) return enemyFrame;
        else if (party == Party.FRIENDLY) return allyFrame;
        else if (party == Party.NEUTRAL) return neutralFrame;
        return null;
    }

    public void releaseEffect() {
        effect.onEnd();
    }

    public boolean takeOver(Party party, BattleFieldPanel linkedPanel) {
        return takeOverWith(party, linkedPanel, true);
    }

    public boolean takeOverWith(Party party, BattleFieldPanel linkedPanel, boolean soundEffect) {
        // Nothing changes, and false is returned, when the panel is locked or the party already
        // holds it.
        if (!locked && this.party != party) {
            previousParty = this.party;
            this.party = party;
            this.linkedPanel = linkedPanel;
            // Restarting the progress at 0 starts the frame fade in draw, and refilling the bar
            // starts a new countdown toward reverting.
            takeOverProgress = 0;
            maxTakeOver();
            if (soundEffect)
                playSound(Sounds.battle_panels_steal);
            field.getBattle().post(EventType.PANEL_CHANGE_PARTY, this, new Object[]{party});
            return true;
        }
        return false;
    }

    public void onUnitEnter(BattleEntity unit) {
        effect.onBattleStart(unit);
    }

    public boolean canBreak(boolean isPlayer) {
        // A panel that is not broken can always break for non-players; for a player it can only
        // break while no unit stands on it.
        return type != PanelType.BROKEN && (!isPlayer || !hasReadyUnits(true));
    }

    public void draw(Batch g, float x, float y, float alpha) {
        x += offsetX;
        y += offsetY;

        // Without a grid, half the neutral frame's width is used as the horizontal margin.
        float marginX = getField() == null ? neutralFrame.getWidth() * 0.5f : getField().getPanelHalfWidth();

        if (previousParty != null && takeOverProgress < 1) {
            Drawable prevFrame = getFrame(previousParty);
            // The old frame's alpha is progress * 2 + 1, capped at 2. At progress 0 it is 1, at
            // 0.25 it is 1.5, and from 0.5 on it is 2.
            float prevAlpha = Math.min(takeOverProgress * 2 + 1, 2);
            prevFrame.setTint(2, 2, 2, prevAlpha);
            prevFrame.draw(g, x + marginX, y + 28, 0, 1);
            effect.draw(g, x, y, previousParty, prevAlpha, prevAlpha);
        }

        // The blink needs a panel that can be taken back, a bar below 1 and a fade progress that
        // is neither exactly 0 nor exactly 1. In the second half of each 0.1 step of stateTime,
        // the owner's frame is shown instead of the taker's.
        Party party = this.party;
        if (party != owner) {
            // Blink between the owner's and the taker's frame while the take-over runs out
            if (canBeTakenBy(this.party) && takeOverProgress != 0 && takeOverProgress != 1 && takeOverBar.getVal() < 1
                    && ScreenMetrics.stateTime % 0.1f > 0.05f)
                party = owner;
        }
        Drawable frame = getFrame(party);

        // The new frame fades in only after progress passes 0.5: at 0.75 its alpha is 0.5, and
        // from 1 on it is 1.
        float tAlpha = Math.min((takeOverProgress - 0.5f) * 2, 1);
        if (takeOverProgress > 0.5f) {
            frame.setTint(alpha, alpha, alpha, tAlpha);
            frame.draw(g, x + marginX, y + 28, 0, 1);
            effect.draw(g, x, y, party, alpha, tAlpha);
        }
        // In debug mode a half-transparent black mark shows panels that have units.
        if (ScreenMetrics.debug && hasUnits()) {
            neutralFrame.setTint(0, 0, 0, 0.5f);
            neutralFrame.draw(g, x + 20, y + 28, 0, 1);
        }
    }

    public final Drawable resolveFrame(BattleTheme customTheme, Party party, Drawables icon) {
        // The theme's drawable for the party wins, and the stock icon is used when there is no
        // theme or the theme has no drawable for it.
        if (customTheme == null)
            return icon.get();
        Drawable themeIcon = customTheme.getDrawable(party);
        return themeIcon == null ? icon.get() : themeIcon;
    }

    /**
     * Whether the panel is a fluid one (lava or snow) that a fluid skill mends.
     */
    public boolean isFluid() {
        return type == PanelType.LAVA || type == PanelType.SNOW;
    }
}
