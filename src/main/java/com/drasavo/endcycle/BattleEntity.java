/*
 * Models one combatant on a grid battlefield: its footprint of claimed cells, health, charge
 * gauges, moves, attacks, AI effect, ailments and the floating text and hit effects it shows. Each
 * frame, update drives the loop: it decays the hit timer and health display, then scales time by
 * the attack speed modifiers and advances components, sprite, gauges, the current move, the
 * pending and current attack, and the effect. An attack goes from castAttack (pending), to
 * updateAttack promoting it once its gauge is ready, to cancelAttack when it goes inactive.
 * Boolean states such as locked, guarding, invincible, hidden or stunned are ConditionList gates,
 * which other code can add conditions to. An entity must be attached to a BattleScreen through
 * init before the many methods that reach getBattle or getField are used.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.audio.sound.SoundInfo;
import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.objects.visuals.StringDisplayAnimation;
import com.drasavo.endcycle.features.battle.ai.BattleEntityActionData;
import com.drasavo.endcycle.features.battle.damage.DamageCalculator;
import com.drasavo.endcycle.features.battle.entities.BattleEntityAnimation;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.features.battle.entities.BattleEntitySkills;
import com.drasavo.endcycle.features.battle.entities.BattleEntityTagAnimation;
import com.drasavo.endcycle.features.online.base.servers.PlayerID;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.player.CustomCache;
import com.drasavo.endcycle.screens.battle.attacks.AttackShell;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.entities.attributes.movers.MoveType;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.EffectType;
import com.drasavo.endcycle.screens.battle.entities.data.attached.transitions.ScaleUpTransition;
import com.drasavo.endcycle.screens.battle.field.PanelType;
import com.drasavo.utils.CColor;

import java.util.ArrayList;
import java.util.List;

public class BattleEntity extends SpriteEntity implements Targetable, ShadowParams {
    /**
     * Cells per second a pushed entity slides.
     */
    public static final float PUSH_SPEED = 8;
    static {
        new CColor();
    }

    /**
     * Set by attachToBattle or setBattle; most methods dereference it without a null check, so
     * they need the entity to be attached first.
     */
    public BattleScreen battle;

    public Party party;
    public CustomCache cache;
    /**
     * Extra columns and rows beyond the anchor cell. The claim loops are inclusive, so 0 means a
     * one-cell footprint and 1 means two cells.
     */
    public int gridWidth;
    public int gridHeight;
    /**
     * -256 is the "not placed" sentinel that updateGridPosition and moveToGridCell test for. The
     * constructors overwrite it through setGridCoords.
     */
    public int gridX = -256;
    public int gridY = -256;
    /**
     * The running move. clearMove, updateMove and startMove drop it as soon as it reports
     * finished.
     */
    public Mover currentMove;
    /**
     * The AI or action controller. It receives scaled time only while active and while
     * effectsEnabled is set, and is told about hits in takeHit.
     */
    public AiBehavior effect;
    public AilmentList ailments = new AilmentList(this);
    public Controller controller;
    public final CrushStatus animator = new CrushStatus(this);
    /**
     * The attack being performed. It is filled from pendingAttack by beginAttack and cleared by
     * cancelAttack.
     */
    public BattleAttack currentAttack;
    /**
     * The shell of the last cast. Together with currentAttack it makes isAttacking true, which
     * blocks further casts until cancelAttack clears both.
     */
    public AttackShell attackShell;
    public HitProperty hitProperty;
    /**
     * Created by castAttack and waiting for its gauge. It is cleared only once beginAttack has
     * really started it.
     */
    public BattleAttack pendingAttack;
    public VocElement element;
    public BattleEntityHealth health;
    public VocPack vocPack;
    /**
     * Grown on demand by getGauge, so an index can be used before any gauge exists.
     */
    public final List<VocGauge> gauges = new ArrayList<>();
    public Color tint;
    /**
     * Their product, from computeMultiplier, scales every delta that update passes down after the
     * ailments and crush animator have ticked.
     */
    public List<SpeedProvider> attackModifiers = new ArrayList<>();
    /**
     * Their product further scales the gauge fill rate in fillGauges, on top of the attack factor.
     */
    public List<SpeedProvider> defenseModifiers = new ArrayList<>();
    public SpriteEntity attachedParent;
    public int shakeAmount;
    /**
     * Read by isAttackLocked. When it holds, damage numbers and the whole overlay (crush gauge,
     * ailments, health bar) are suppressed.
     */
    public final ConditionList hitGate = new ConditionList();
    public final ConditionList moveGate = new ConditionList();
    /**
     * Default condition: a dead entity, or one whose battle is stopped, counts as action-locked.
     * setActionLocked rebuilds these two checks because it clears the list.
     */
    public final ConditionList actionGate = new ConditionList(u -> !isAlive() || getBattle().isStopped());
    /**
     * Read by isGuarding. A positive-damage hit on a guarding entity is turned away with a
     * "Guarded!" label.
     */
    public final ConditionList flinchGate = new ConditionList();
    public final ConditionList invincibleGate = new ConditionList(); // Whether we are invincible
    public final ConditionList hiddenGate = new ConditionList();
    /**
     * isActive is the negation of this gate, so by default only a dead entity is inactive.
     */
    public final ConditionList activeGate = new ConditionList(u -> !isAlive());
    /**
     * By default an inactive entity is stunned. canAct refuses whenever any condition here holds.
     */
    public final ConditionList stunGate = new ConditionList(u -> !isActive());
    public final ConditionList blockGate = new ConditionList();
    /**
     * Skill listeners hooked into attacks, moves, gauge charges and updates. They are reset on
     * add, initialised on attach and disposed with the entity.
     */
    public final List<SkillListener> components = new ArrayList<>();
    public PlayerID playerId;
    public float heightOffset;
    public boolean visible = true;
    public boolean ready = true;
    public boolean hasGrid = true;
    /**
     * Filled from the data's crush value by initFromData.
     */
    public int hitCount;
    public boolean shadowEnabled = true;
    /**
     * Filled from the data's power value by initFromData.
     */
    public int comboCount;
    public boolean effectsEnabled = true;
    public LocalizedMessage localizedName; // The localized name
    public boolean flipped;
    public boolean highlighted = false;
    public boolean moving;
    /**
     * The constructor fills this with the shared death frames tinted red, and onDefeat emits them
     * as particles.
     */
    public Drawable[] drawables; // The death frames
    public SoundInfo deathSound; // The death sound
    public BattleEntityData data; // The entity data
    public long timestamp; // The Battle entity timestamp
    public boolean targetable = true;
    /**
     * Returned as the shadow elevation for ShadowParams.
     */
    public float shadowHeight;
    public float flashIntensity;
    /**
     * Draw and turn order; unset until the entity enters a battle.
     */
    public float depth = Integer.MIN_VALUE;
    /**
     * Counts down to 0 in update, never below, and is set to 2 by each accepted hit.
     */
    public float hitTimer;
    public boolean healthBarVisible = true;

    /**
     * Creates a battle entity with custom data.
     *
     * @param info  the info
     * @param cache the cache
     * @param x     the x
     * @param y     the y
     */
    public BattleEntity(BattleEntityData info, CustomCache cache, int x, int y) {
        // With null data the entity gets a null name and 1 health, and initFromData then leaves
        // the remaining fields at the defaults the other constructor set.
        this(info == null ? null : info.getName(), info == null ? 1 : info.getHealth(), x, y);
        this.initFromData(info, cache);
    }

    public BattleEntity(String character, int health, int x, int y) {
        // The position is placed on the grid once the entity is attached to a battle
        super(character, -2.1474836E09F, -2.1474836E09F);
        // The shared death frames are tinted with RGBA (1, 0, 0, 1) before being stored as this
        // entity's death particles.
        Drawable[] deathFrames = DrawableSets.battleDeathFrames();
        DrawableTinter.applyTint(deathFrames, 1.0f, 0.0f, 0.0f, 1.0f);
        this.drawables = deathFrames;
        this.deathSound = Sounds.battle_entity_defeated.get();
        this.setParty(Party.NEUTRAL);
        // Every battle entity starts on draw layer 5; floating texts and damage numbers use layer
        // 7 so they draw above it.
        this.setLayer((byte) 5);
        this.setHealthBar(new BattleEntityHealth(this, health));
        this.setElement(VocElement.NORMAL);
        // Only records the target cell. Placement and the claiming of cells wait for
        // attachToBattle, which sees the off-screen sentinel position.
        this.setGridCoords(x, y);
    }

    public BattleEntityData getData() {
        return data;
    }

    /**
     * The entity has died and is removed from the battle.
     */
    public void die() {
        getBattle().getEntities().removeValue(this, true);
        animator.recover();
        ailments.clear();
        clearActions();
        getField().applyPanelsToUnit(this);
        getBattle().post(EventType.BATTLE_DIED, this);
        onDefeat();
    }

    public ConditionList getActionGate() {
        return actionGate;
    }

    public void cancelAttack() {
        // Does nothing unless a current attack or a shell exists. Otherwise the current attack is
        // finished first, then both references are dropped, which lets castAttack accept a new
        // shell.
        if (isAttacking()) {
            if (currentAttack != null) {
                currentAttack.finish();
            }
            currentAttack = null;
            attackShell = null;
        }
    }

    public ConditionList getHiddenGate() {
        return hiddenGate;
    }

    public List<SkillListener> getComponents() {
        return components;
    }

    public ConditionList getActiveGate() {
        return activeGate;
    }

    public int getMaxHealth() {
        return health.getMaxHealth();
    }

    public Mover getCurrentMove() {
        return currentMove;
    }

    public Color getTint() {
        return tint;
    }

    public VocPack getVocPack() {
        return vocPack;
    }

    public Party getParty() {
        return party;
    }

    public PlayerID getPlayerId() {
        return playerId;
    }

    public int getHitCount() {
        return hitCount;
    }

    public ConditionList getFlinchGateState() {
        return flinchGate;
    }

    public float getHeightOffset() {
        return heightOffset;
    }

    /**
     * Height of the entity's base above its position; 0 here, a ChargeUnit rests at its own.
     */
    public float getBaseOffset() {
        return 0;
    }

    public int getShakeAmount() {
        return shakeAmount;
    }

    public AilmentList getAilments() {
        return ailments;
    }

    public int getComboCount() {
        return comboCount;
    }

    public ConditionList getBlockGate() {
        return blockGate;
    }

    public List<SpeedProvider> getAttackModifiers() {
        return attackModifiers;
    }

    public int getGridWidth() {
        return gridWidth;
    }

    public double getDefenseSpeedFactor() {
        // Product of the defense modifiers; 1 when the list is empty.
        return computeMultiplier(defenseModifiers);
    }

    public int getGridX() {
        return gridX;
    }

    public double getAttackSpeedFactor() {
        // Product of the attack modifiers. update uses it to scale delta, so for example two
        // modifiers of 1.5 and 0.5 give 0.75.
        return computeMultiplier(attackModifiers);
    }

    public int getGridHeight() {
        return gridHeight;
    }

    public boolean isReadyToAct() {
        // True only when active, not blocking and holding neither a current attack nor a shell.
        return isActive() && !isBlocking() && !isAttacking();
    }

    public int getGridY() {
        return gridY;
    }

    public void clearMove() {
        // Resets the running move and keeps it only if the reset left it unfinished; otherwise
        // currentMove becomes null.
        if (currentMove != null) {
            currentMove.reset();
            if (currentMove.isFinished()) {
                currentMove = null;
            }
        }
    }

    public void clearActions() {
        // Stops the move and the attack and stops the effect, but keeps the effect object.
        // clearEffect removes it instead.
        clearMove();
        cancelAttack();
        if (effect != null) {
            effect.stop();
        }
    }

    public boolean isPendingAttackReady() {
        // Needs no running move, no block, and a pending attack whose gauge reports ready.
        // getGauge creates that gauge if its index is new.
        return !isCasting() && !isBlocking() && pendingAttack != null && getGauge(pendingAttack.getGaugeIndex()).isReady();
    }

    public boolean isAlive() {
        return health.getHealth() > 0;
    }

    public void startAttack() {
        // Restores the entity to a fresh state: actions cleared, crush clamped to 0, ailments
        // removed, health set to maximum and redisplayed, appearance and animation reset, and a
        // FadeOutEffect added. update calls this when respawn is enabled and the entity may take a
        // turn.
        clearActions();
        this.getAnimator().clampCrush(0.0);
        this.getAilments().clear();
        this.getHealth().setHealth(getHealth().getMaxHealth());
        this.getHealth().updateDisplay();
        this.setState(getAppearance());
        this.resetAnimation();
        this.getBattle().addObject(new FadeOutEffect(this, true));
    }

    public boolean isAttacking() {
        // True while either reference is set, even when the shell's attack has not started yet.
        return currentAttack != null || attackShell != null;
    }

    public void setAttachedParent(SpriteEntity parent) {
        attachedParent = parent;
    }

    public void stun() {
        // Health drops to 0 at once, so isAlive is false from here on. Without a battle nothing
        // else happens.
        setCurrentHealth(0);
        if (battle != null) {
            // A ready entity plays its stun state, fades out over 1 second and is killed through
            // the battle. An entity that is not ready is removed from the battle directly.
            if (isReady()) {
                setState(BattlePatchworkState.STUN_START);
                fadeOut(1.0f);
                clearMove();
                this.getBattle().killEntity(this);
            } else {
                battle.removeEntity(this);
            }
        }
    }

    public boolean isMoving() {
        return this.moving;
    }

    /**
     * Whether this machine controls the entity: its battle keeps a player slot (input handler) for
     * it. A local battle gives every player entity one; an online battle only the entity whose
     * player id is this client's (OnlineBattleScreen.addEntityIfMissing).
     */
    public boolean isLocallyControlled() {
        return getBattle().indexOfSlot(this) != -1;
    }

    public void setBattle(BattleScreen battle) {
        this.battle = battle;
    }

    public boolean isShadowed() {
        return shadowEnabled;
    }

    public void setHitProperty(HitProperty hitProperty) {
        this.hitProperty = hitProperty;
    }

    public void updateGauges() {
        for (VocGauge gauge : gauges) {
            gauge.reset();
        }
    }

    public boolean isAnimationDone() {
        // True while the crush animator reports crushed.
        return animator.isCrushed();
    }

    public void setMoving(boolean moving) {
        this.moving = moving;
    }

    public void flinch() {
        // Skipped while another tint is running.
        if (!isTinting()) {
            addFlicker(0.06f, 2, 2, 2, 2);
        }
    }

    public boolean canTakeTurn() {
        return getBattle().canTakeTurn(this);
    }

    @Override
    public void dispose() {
        // Releases the effect and every component, then clears actions, ailments and crush. The
        // field is updated only when a battle is set, because getField goes through it.
        if (effect != null) {
            effect.dispose();
        }
        for (int i = 0; i < components.size(); i++) {
            components.get(i).dispose();
        }
        clearActions();
        ailments.clear();
        animator.recover();
        if (battle != null) {
            getField().applyPanelsToUnit(this);
        }
    }

    public void setShadowEnabled(boolean shadowEnabled) {
        this.shadowEnabled = shadowEnabled;
    }

    public void releaseGridCells() {
        // Frees the same footprint that claimGridCells reserves: columns gridX..gridX+gridWidth
        // and rows gridY down to gridY-gridHeight. Unlike claiming, it runs even when hasGrid is
        // false.
        for (int x = 0; x <= gridWidth; x++) {
            for (int y = 0; y <= gridHeight; y++) {
                this.releaseCell(gridX + x, gridY - y);
            }
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }


    public AiBehavior getEffect() {
        return effect;
    }

    public boolean isMoveLocked() {
        return moveGate.testAny(this);
    }

    public void setMoveLocked(boolean moveLocked) {
        // Replaces every condition in the gate with a single one that answers the flag, so
        // conditions other code added are dropped. The same holds for the other set...Locked,
        // setInvincible, setBlocking and setHidden methods.
        moveGate.clear();
        moveGate.add((EntityPredicate) u -> moveLocked);
    }

    public BattleAttack getCurrentAttack() {
        return currentAttack;
    }

    public boolean isInvincibleNow() {
        return invincibleGate.testAny(this);
    }

    public double getGaugeValue(int index) {
        return getGauge(index).getValue();
    }

    public AttackShell getAttackShell() {
        return attackShell;
    }

    public boolean isAttackLocked() {
        return hitGate.testAny(this);
    }

    public void setAttackLocked(boolean attackLocked) {
        hitGate.clear();
        hitGate.add((EntityPredicate) u -> attackLocked);
    }

    public BattleAttack getPendingAttack() {
        return pendingAttack;
    }

    public boolean isActionLocked() {
        return actionGate.testAny(this);
    }

    public void setActionLocked(boolean actionLocked) {
        actionGate.clear();
        // clear() also removed the constructor's default, so the stopped-battle and death checks
        // are added back next to the flag.
        actionGate.add((EntityPredicate) u -> actionLocked || getBattle().isStopped() || !isAlive());
    }

    public void damageUnlessBlocked(int damage) {
        // Damage is dropped while action-locked or guarding. Otherwise it is applied as accurate,
        // so a damage number shows.
        if (!isActionLocked() && !isGuarding()) {
            this.applyDamage(damage, true);
        }
    }

    @Override
    public final void init(BaseScreen screen) {
        super.init(screen);
        if (screen instanceof BattleScreen) {
            this.attachToBattle((BattleScreen) screen);
        } else {
            Gdx.app.error("BattleEntity", "Added battle entity to non-battle screen! Screen: " + screen);
        }
    }

    @Override
    public boolean isHidden() {
        return isHiddenLocked();
    }

    public Controller getController() {
        return controller;
    }

    public boolean isHiddenLocked() {
        return hiddenGate.testAny(this);
    }

    public void spawnEffect(int effectId) {
        // Any previous effect is removed first. Only ids 1 through 9 create a controller, so 0,
        // negative ids or ids of 10 and more leave the entity with no effect.
        clearEffect();
        if (effectId > 0 && effectId < 10) {
            effect = new BattleAiController(this, effectId);
            effect.start();
        }
    }

    public CrushStatus getAnimator() {
        return animator;
    }

    public boolean canAttackNow() {
        return isSelectable(true);
    }

    public void setHeightOffset(float altitude) {
        this.heightOffset = altitude;
    }

    public CustomCache getCache() {
        return this.cache;
    }

    public boolean isCasting() {
        // True only while a move exists and has not finished.
        return currentMove != null && !currentMove.isFinished();
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public Drawable[] getDrawables() {
        return drawables;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public VocElement getElement() {
        return element;
    }

    public void setHasGrid(boolean hasGrid) {
        this.hasGrid = hasGrid;
    }

    public boolean hasGrid() {
        return hasGrid;
    }

    public void setShakeAmount(int shakeAmount) {
        this.shakeAmount = shakeAmount;
    }

    public EntityList getEntities() {
        // Needs an attached battle; it is not null-checked here.
        return battle.getEntities();
    }

    public boolean isGuarding() {
        // Reads the flinch gate.
        return flinchGate.testAny(this);
    }

    public void setComboCount(int comboCount) {
        this.comboCount = comboCount;
    }

    /**
     * The entity runs at this speed factor alone, as a synced speed makes it.
     */
    public void setSpeedFactor(float speedFactor) {
        attackModifiers.clear();
        // Replaces every attack modifier with one constant provider, so a factor of 2 doubles the
        // scaled delta whatever buffs were set before.
        attackModifiers.add(u -> speedFactor);
    }

    public BattleEntityHealth getHealth() {
        return health;
    }

    public boolean isTargeted() {
        return getBattle().isTargeted(this);
    }

    public void setEffectsEnabled(boolean effectsEnabled) {
        this.effectsEnabled = effectsEnabled;
    }

    public BattlePanelGrid getField() {
        return battle.getField();
    }

    public boolean isFlipped() {
        return flipped;
    }

    public void setActiveLocked(boolean activeLocked) {
        activeGate.clear();
        // The gate then holds only the negated flag: passing true makes isActive true, passing
        // false makes isActive false, and the default death check is gone.
        activeGate.add((EntityPredicate) u -> !activeLocked);
    }

    public ConditionList getMoveGate() {
        return moveGate;
    }

    public boolean isBlocking() {
        return blockGate.testAny(this);
    }

    @Override
    public boolean remove() {
        // The entity is ready for removal only once it is dead and its alpha has reached exactly
        // 0, for example after the fade that stun starts.
        return !isAlive() && getAlpha() == 0.0f;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public List<SpeedProvider> getDefenseModifiers() {
        return defenseModifiers;
    }

    public boolean isActive() {
        return !activeGate.testAny(this);
    }

    @Override
    public String getDisplayName() {
        // Name priority: localized message, then a non-empty cache name, then the data's name,
        // then the sprite's own name.
        if (localizedName != null) {
            return localizedName.format();
        } else if (cache != null && cache.getName() != null && !cache.getName().isEmpty()) {
            return cache.getName();
        } else {
            return data == null ? this.getName() : data.getName();
        }
    }

    public List<VocGauge> getGauges() {
        return gauges;
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public String toString() {
        return "[" + getDisplayName() + ",x=" + getGridX() + ",y=" + getGridY() + "]";
    }

    public ConditionList getInvincibleGate() {
        return invincibleGate;
    }

    public void stunIfAlive() {
        if (isAlive()) {
            stun();
        }
    }

    @Override
    public void update(float delta) {
        // The hit timer and the health display advance on unscaled time even for a dead entity.
        // Everything after this is skipped once health reaches 0.
        hitTimer = Math.max(0, hitTimer - delta);
        updateHealth(delta);
        if (isAlive()) {
            // Respawn restores the entity before this frame's ailments and attacks run. It needs
            // respawn enabled, an active, ready, non-moving entity and the battle's permission to
            // take a turn.
            if (getBattle().isRespawnEnabled() && isActive() && isReady() && !isMoving() && canTakeTurn()) {
                startAttack();
            }
            // Ailments and the crush animator use real time, so speed modifiers do not shorten
            // them.
            updateAilments(delta);
            animator.tick(delta);
            // Everything below runs on the time scaled by the speed modifiers
            float scaledDelta = (float) (delta * getAttackSpeedFactor());
            for (int i = 0; i < components.size(); i++) {
                components.get(i).update(scaledDelta);
            }
            super.update(scaledDelta);
            // Gauges get the attack-scaled delta, and fillGauges multiplies it by the defense
            // factor as well. For example, delta 0.016 with an attack factor of 2 and a defense
            // factor of 0.5 fills each gauge by 0.016.
            fillGauges(scaledDelta);
            // Moves, attacks and the effect pause while the entity is inactive, though gauges
            // above still fill.
            if (isActive()) {
                updateMove(scaledDelta);
                updateAttack(scaledDelta);
                updateEffect(scaledDelta);
            }
        }
    }

    public int getCurrentHealth() {
        return health.getHealth();
    }

    public void claimGridCells() {
        // Reserves the inclusive footprint from the anchor rightwards and downwards. For example,
        // gridWidth 1 and gridHeight 0 at (2, 3) claims (2, 3) and (3, 3). Nothing is claimed when
        // hasGrid is false.
        if (hasGrid) {
            for (int x = 0; x <= gridWidth; x++) {
                for (int y = 0; y <= gridHeight; y++) {
                    reserveCell(gridX + x, gridY - y);
                }
            }
        }
    }

    public float getHealthPercent() {
        // Float division, so 30 of 120 health gives 0.25.
        return (float) this.getCurrentHealth() / this.getMaxHealth();
    }

    public void updateGridPosition() {
        // Derives the grid cell from the screen position. The footprint is moved only when the
        // cell changes: old cells are released before the anchor changes, then the new ones are
        // claimed.
        BattlePanelGrid grid = getField();
        if (grid != null) {
            int newGridX = grid.toGridX(getPosX());
            int newGridY = grid.toGridY(getPosY());
            if (gridX != newGridX || gridY != newGridY) {
                releaseGridCells();
                // A move from the -256 sentinel is the first placement and posts no BATTLE_MOVE
                // event.
                boolean wasPlaced = gridX != -256 && gridY != -256;
                gridX = newGridX;
                gridY = newGridY;
                claimGridCells();
                if (wasPlaced) {
                    getBattle().post(EventType.BATTLE_MOVE, this, newGridX, newGridY);
                }
            }
        }
    }

    public ConditionList getHitGate() {
        return hitGate;
    }

    public void clearEffect() {
        // Unlike clearActions, this removes the effect object itself before the field is nulled.
        if (effect != null) {
            effect.remove();
        }
        effect = null;
    }

    @Override
    public CColor getRenderColor() {
        // The panel alpha is sampled at the sprite's top edge adjusted by the camera offset. It
        // darkens the RGB channels only, so the entity's transparency is unchanged.
        final float brightness = getField().getPanelAlpha(getPosY() - getHeight() + getBattle().getCamera().getOffsetY());
        return super.getRenderColor().mul(brightness, brightness, brightness, 1);
    }

    /**
     * Gets the current timestamp of the Battle entity.
     *
     * @return The current timestamp.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public void onDefeat() {
        // The particle emitter is built from this entity's death frames, red-tinted by default.
        playSound(deathSound);
        getBattle().addObject(new ParticleEmitter2(this, drawables), true);
    }

    public ConditionList getStunGate() {
        return stunGate;
    }

    public void cancelAttackIfInvincible() {
        // Despite the name, this starts the pending attack. It needs a shell, no current attack
        // and a ready gauge.
        if (attackShell != null && currentAttack == null && isPendingAttackReady()) {
            if (attackShell.isInvincible()) {
                // An invincible shell adds a transient action lock that holds while any current
                // attack exists.
                getActionGate().add((ConditionList.TransientCondition) u -> u.getCurrentAttack() != null);
            }
            beginAttack(pendingAttack);
            // The pending attack is kept when beginAttack did not take it, for example because
            // start ended it at once, so it can be retried.
            if (currentAttack != null) {
                pendingAttack = null;
            }
        }
    }

    public void setCache(CustomCache cache) {
        this.cache = cache;
    }

    public void setTint(Color col) {
        this.tint = col;
    }

    public void setController(Controller controller) {
        this.controller = controller;
    }

    public void showDamageNumber(int damage) {
        if (isAttackLocked()) return;
        // A negative amount already carries its minus sign, so only positive or zero amounts get
        // "+". For example, -12 shows as red "-12" and 5 as green "+5". The text spawns at a
        // random offset of -10..10 across and -9..1 up.
        final StringDisplay text = TextFactory.create((damage < 0 ? "" : "+") + damage, MathUtils.random(-10, 10), MathUtils.random(-9, 1), 0.5f);
        if (damage < 0) text.setTint(1, 0.1f, 0.1f, 1);
        else text.setTint(0.1f, 1, 0.1f, 1);
        text.setAnimation(StringDisplayAnimation.BOUNCE);
        text.setFollowing(this);
        text.setLayer((byte) 7);
        // A dead entity's number is drawn at double scale.
        if (!this.isAlive()) {
            text.setXScale(2);
            text.setYScale(2);
        }
        this.addFloatingText(text);
    }

    /**
     * Gets whether or not the gauge at the specific index is ready.
     * @param index The index of the gauge to check
     * @return true if the gauge is ready, false otherwise
     */
    public boolean isGaugeReady(int index) {
        // getGauge creates missing gauges up to the index, so a new index answers from a fresh
        // gauge.
        return getGauge(index).isReady();
    }


    public void setInvincible(boolean invincible) {
        invincibleGate.clear();
        invincibleGate.add((EntityPredicate) u -> invincible);
    }

    public void setStunLocked(boolean stunLocked) {
        stunGate.clear();
        // isActive does not read this gate. Passing true leaves it empty of blocking conditions
        // for canAct, while passing false makes canAct refuse; the default inactive check is
        // dropped.
        stunGate.add((EntityPredicate) u -> !stunLocked);
    }

    public final void updateEffect(float delta) {
        // Runs only with an effect present and effects enabled. update passes it the attack-scaled
        // delta.
        if (effect != null && effectsEnabled) {
            effect.update(delta);
        }
    }

    public void setHitCount(int hits) {
        this.hitCount = hits;
    }

    public void setFlipped(boolean isFlipped) {
        // The sprite flip changes only on a real change of direction.
        if (this.flipped != isFlipped) {
            this.flipped = isFlipped;
            this.setFlipX(isFlipped);
        }
    }

    public void setBlocking(boolean block) {
        blockGate.clear();
        blockGate.add((EntityPredicate) u -> block);
    }

    public void setGridHeight(int value) {
        // The old footprint must be released before the height changes, or cells of the previous
        // size would stay reserved.
        this.releaseGridCells();
        this.gridHeight = value;
        this.claimGridCells();
    }

    public void setDrawables(Drawable[] drawables) {
        this.drawables = drawables;
    }

    public void setParty(Party party) {
        this.party = party;
    }

    public void startAction(BattleEntityActionData data) {
        // Any old effect is removed first. A null argument leaves the entity with none.
        clearEffect();
        if (data != null) {
            effect = new BattleEntityActionController(this, data);
            effect.start();
        }
    }

    public void addComponent(SkillListener skill) {
        // Each listener is reset when added. attachToBattle later initialises all listeners
        // present at that time.
        components.add(skill);
        skill.reset();
    }

    public void attachToBattle(BattleScreen battle) {
        this.battle = battle;
        // An entity entering a battle for the first time takes its draw position as its depth.
        if (depth == Integer.MIN_VALUE) {
            depth = getComparisonKey();
        }
        // The constructors place the sprite at a far-off sentinel position. Only then is the
        // entity moved onto its recorded cell. The claim is explicit because updateGridPosition
        // claims only when the cell changes.
        if (this.getPosX() == -2.1474836E09F || this.getPosY() == -2.1474836E09F) {
            this.moveToGridCell(gridX, gridY);
            this.claimGridCells();
        }
        for (SkillListener skill : components) {
            skill.init();
        }
        if(effect != null) {
            effect.init();
        }
    }

    public void setGridCoords(int gridX, int gridY) {
        this.gridX = gridX;
        this.gridY = gridY;
    }

    public void drawBack(DrawBatch batch, float x, float y) {
        // The crush gauge is drawn only for a ready entity.
        if (isReady()) {
            animator.draw(batch, x, y);
        }
    }

    public void applyDamage(int damage, boolean accurate) {
        // Zero or negative damage does nothing at all, not even events. A positive amount posts
        // PRE_HURT, lowers health, shows a red number if accurate, posts HURT, and stuns the
        // entity if its health reached 0.
        if (damage > 0) {
            getBattle().post(EventType.BATTLE_PRE_HURT, this, damage, accurate);
            health.subtractHealth(damage, accurate);
            if (damage > 0 && accurate) {
                showDamageNumber(-damage);
            }
            getBattle().post(EventType.BATTLE_HURT, this, damage, accurate);
            if (!this.isAlive()) {
                this.stun();
            }
        }
    }

    public void setHealthBar(BattleEntityHealth health) {
        this.health = health;
    }

    public boolean useVoc(Voc voc, KeyCode source) {
        // The shell's key code records the input that fired it.
        AttackShell shell = voc.createAttackShell();
        shell.setKeyCode(source);
        if (data != null) {
            // Every tag animation whose tag the voc carries is applied in list order, so later
            // matches override earlier ones.
            for (int i = 0; i < data.getCustomTagAnimations().size(); i++) {
                BattleEntityTagAnimation animationInfo = data.getCustomTagAnimations().get(i);
                if (voc.getTags().contains(animationInfo.getTag())) {
                    if (animationInfo.getAttack() != null) {
                        shell.setAttackAnimation(animationInfo.getAttack());
                    }
                    if (animationInfo.getCast() != null) {
                        shell.setCastAnimation(animationInfo.getCast());
                    }
                }
            }
            // A per-voc animation runs after the tag pass and overrides it. Only the first entry
            // matching the voc id is used.
            for (int i = 0; i < data.getCustomAnimations().size(); i++) {
                BattleEntityAnimation animationInfo = data.getCustomAnimations().get(i);
                if (voc.getId().equals(animationInfo.getVoc())) {
                    if (animationInfo.getAttack() != null) {
                        shell.setAttackAnimation(animationInfo.getAttack());
                    }
                    if (animationInfo.getCast() != null) {
                        shell.setCastAnimation(animationInfo.getCast());
                    }
                    break;
                }
            }
        }
        // The voc's slot is passed as the attack grade.
        return castAttack(shell, voc.getSlot());
    }

    public boolean castAttack(AttackShell shell, int grade) {
        // Refused while a current attack or shell exists. A null shell returns false and leaves
        // the shell field null.
        if (!isAttacking()) {
            attackShell = shell;
            if (attackShell != null) {
                // Components see the shell before the attack is created, so they can change it.
                for (int i = 0; i < components.size(); i++) {
                    components.get(i).onAttack(attackShell);
                }
                pendingAttack = attackShell.createAttack(grade);
                // A shell that produces no attack at this grade is dropped again, leaving the
                // entity free to cast.
                if (pendingAttack == null) {
                    attackShell = null;
                    return false;
                } else {
                    if (hitProperty != null) {
                        pendingAttack.setHitProperty(hitProperty);
                    }
                    // The attack is only cast here. updateAttack starts it once its gauge is
                    // ready.
                    pendingAttack.cast(this);
                    getBattle().post(EventType.BATTLE_CAST, this, attackShell);
                    return true;
                }
            }
        }
        return false;
    }

    public void beginAttack(BattleAttack attack) {
        // Ignores a null attack, and any attack while another is current.
        if (attack != null && currentAttack == null) {
            currentAttack = attack;
            for (int i = 0; i < components.size(); i++) {
                components.get(i).onAttack(attack);
            }
            currentAttack.start();
            // Read again after start() so that an attack that ended during start shows no label
            // and posts no event.
            if (currentAttack != null) {
                String name = currentAttack.getName();
                if (canShowLabel() && name != null) {
                    Color col = Color.GRAY;
                    // The label takes the element's name color when the attack's hit property
                    // carries an element; otherwise it is gray.
                    showLabel(name, currentAttack.getHitProperty() != null && currentAttack.getHitProperty().getElement() != null ? currentAttack.getHitProperty().getElement().getNameColor() : col);
                }
                getBattle().post(EventType.BATTLE_ATTACK, this, currentAttack);
            }
        }
    }

    public void showLabel(String text, Color color) {
        if (text != null) {
            // The text is upper-cased, and floating text is skipped while the UI is hidden.
            showText(text.toUpperCase(), color);
        }
    }

    public StringDisplay createFloatingText(String text, Color color, float scale) {
        // The text is placed 3 units below the sprite height and follows the entity with a jump
        // animation.
        StringDisplay display = TextFactory.create(text, 0, getHeight() - 3, scale);
        display.setFollowing(this);
        display.setLayer((byte) 7);
        display.setTint(color);
        display.setAnimation(StringDisplayAnimation.JUMP);
        addFloatingText(display);
        return display;
    }

    public void addFloatingText(StringDisplay stringDisplay) {
        // With no settings instance, text is still shown.
        if (GameSettings.getInstance() == null || !GameSettings.getInstance().isHideUI()) {
            getBattle().addObject(stringDisplay, false);
        }
    }

    public boolean canBeHit(HitProperty property) {
        // The hit property does not affect the answer: any living, non-invincible entity can be
        // hit.
        return isAlive() && isInvincibleNow() == false;
    }

    public AilmentState inflictAilment(BattleEntity source, AilmentInflict inflict) {
        return ailments.inflict(source, inflict);
    }

    // hit: -1 blocked, 0 normal, 1 weak, 2 resist
    public final void showHitEffect(final int hit, final Color elementColor) {
        Sounds hitSound;
        Drawable hitDrawable;
        if (hit == -1) {
            hitSound = Sounds.battle_entity_hit_immune;
            hitDrawable = Drawables.Hit_Blocked.get();
        } else if (hit == 1) {
            hitSound = Sounds.battle_entity_hit_weakness;
            hitDrawable = Drawables.Hit_Weak.get();
            // A weak hit adds a "Weak" overlay 30% of the width to the left and 30% of the height
            // up, growing in with a scale-up transition.
            OverlayEffect wk = new OverlayEffect(this, Drawables.Weak.get(), true);
            wk.setX(-getWidth() * 0.3f);
            wk.setY(getHeight() * 0.3f);
            wk.setTransition(new ScaleUpTransition());
            battle.addObject(wk, true);
        } else if (hit == 2) {
            hitSound = Sounds.battle_entity_hit_resist;
            hitDrawable = Drawables.Hit_Resist.get();
        } else {
            hitSound = Sounds.battle_entity_hit_normal;
            hitDrawable = Drawables.Hit_Normal.get();
        }
        battle.playSound(hitSound);
        final OverlayEffect effect = new OverlayEffect(this, hitDrawable, true);
        // The hit overlay is jittered by up to 20% of the entity's width and height.
        effect.setX(effect.getX() + getWidth() * MathUtils.random(-0.2f, 0.2f));
        effect.setY(effect.getY() + getHeight() * MathUtils.random(-0.2f, 0.2f));
        if (elementColor != null) {
            effect.getTint().set(elementColor);
            // The element color is halved in RGB unless it is the very color object of the NORMAL
            // element; a null color keeps the overlay's own tint.
            if (elementColor != VocElement.NORMAL.getColor()) {
                effect.getTint().mul(0.5f, 0.5f, 0.5f, 1);
            }
        }
        battle.addObject(effect, true);
    }

    public void applyHeal(int healAmount, boolean accurate) {
        if (this.isAlive()) {
            // Healing is ignored for a dead entity. The second argument is the negation of
            // accurate.
            health.healBy(healAmount, !accurate);
            if (healAmount > 0 && accurate) {
                showDamageNumber(healAmount);
            }
            // The event is posted even for a zero or negative amount, though a number shows only
            // for a positive, accurate heal.
            getBattle().post(EventType.BATTLE_HEAL, this, healAmount, accurate);
        }
    }

    public void addEffect(EffectType effect, int count) {
        // Delegates to the ailment list's eject with the type and count.
        this.ailments.eject(effect, count);
    }

    public Mover startMove(MoveType type, int toX, int toY, float gracePeriod) {
        // The old move is reset first. A null mover from the type leaves currentMove null and
        // returns null.
        clearMove();
        Mover move = currentMove = type.get(this);
        if (currentMove != null) {
            for (int i = 0; i < components.size(); i++) {
                // Each component may wrap or replace the mover. If any returns null, the move is
                // abandoned and currentMove stays null.
                currentMove = components.get(i).modifyMove(currentMove);
                if (currentMove == null) {
                    return null;
                }
            }
            // The mover gets offsets relative to the anchor. For example, moving from (2, 1) to
            // (4, 1) passes (2, 0).
            currentMove.performMove(toX - gridX, toY - gridY, gracePeriod);
            if (currentMove.isFinished()) {
                currentMove = null;
            }
        }
        // The value returned is the mover from the type, not the one the components may have
        // substituted.
        return move;
    }

    public boolean canAct(boolean checkInAction, boolean checkAttack) {
        // By operator precedence the stun gate is tested whether or not checkInAction is set; only
        // the casting test depends on it.
        if (checkInAction && isCasting() || stunGate.testAny(this)) {
            return false;
        } else if (checkAttack && currentAttack != null && !currentAttack.isMoveable()) {
            return false;
        }
        return true;
    }

    public void setData(BattleEntityData data) {
        this.data = data;
    }

    @Override
    public boolean setState(final EmptyMarker event) {
        final boolean out = super.setState(event);
        // A successful state change on a living, crushed entity is redirected to STUN_START. The
        // isState test stops the nested call from recursing.
        if (out && this.isAlive() && this.animator.isCrushed() && !this.isState(BattlePatchworkState.STUN_START)) {
            this.setState(BattlePatchworkState.STUN_START);
        }
        return out;
    }

    public void setVocPack(VocPack vocPack) {
        this.vocPack = vocPack;
    }

    @Override
    public float getWeight() {
        // The entity's alpha serves as its weight.
        return getAlpha();
    }

    public void setPlayerId(PlayerID networkId) {
        this.playerId = networkId;
    }

    public boolean canPlaceAt(int x, int y) {
        return isPlaceable(x, y, true);
    }

    public void setLocalizedName(LocalizedMessage localizedName) {
        this.localizedName = localizedName;
    }

    /**
     * Draws the crush gauge, the ailments and the health of the entity.
     *
     * @param batch The batch to draw with.
     * @param x     The x coordinate.
     * @param y     The y coordinate.
     */
    public void drawOverlay(DrawBatch batch, float x, float y) {
        // Everything in the overlay is hidden while the attack-locked gate holds. The health bar
        // is drawn 9 units below the position, and the crush gauge and ailments 14.5 to the left.
        if (!isAttackLocked()) {
            drawBack(batch, this.getPosX() + x - 14.5f, this.getPosY() + y - 5);
            drawHealth(batch, x, y);
            if (healthBarVisible) {
                health.draw(batch, this.getPosX() + x, this.getPosY() + y - 9f);
            }
        }
    }

    public void initFromData(BattleEntityData data, CustomCache cache) {
        // data and cache are stored even when null. The other settings apply only with data.
        this.data = data;
        this.cache = cache;
        if (data != null) {
            this.setName(data.getName());
            this.setElement(data.getElement());
            // Changes the maximum of the health bar the constructor created. setHealthBar must
            // have run first.
            this.setMaxHealth(data.getHealth());
            this.setTimer(data.getPatchwork(cache, true));
            this.setComboCount(data.getPower());
            // The data's speed fills shakeAmount, and its crush fills hitCount.
            this.setShakeAmount(data.getSpeed());
            this.setHitCount(data.getCrush());
            this.setDeathSound(data.getDeathSound());
            // Each listed skill contributes one listener, which addComponent resets.
            for (BattleEntitySkills skill : data.getSkills()) {
                this.addComponent(skill.getListener(this));
            }
        }
    }

    /**
     * Gets the height value when rendered. Could differ from the height value.
     *
     * @return The height of the sprite.
     */
    @Override
    public float getRenderHeight() {
        return getScaledHeight();
    }

    public void releaseCell(int x, int y) {
        // Hands the cell back through the field's placeUnitOnPanel.
        getField().placeUnitOnPanel(x, y, this);
    }

    /**
     * Draws the entity's ailments.
     *
     * @param batch The batch to draw with.
     * @param x     The x coordinate.
     * @param y     The y coordinate.
     */
    public void drawHealth(DrawBatch batch, float x, float y) {
        ailments.draw(batch, this.getPosX() + x - 14.5f, this.getPosY() + y - 4, this.isFlipped());
    }

    public boolean isCellOccupied(int x, int y) {
        return getField().isBlocked(x, y);
    }

    /**
     * Sets the timer sprite.
     *
     * @param timer - The new timer sprite
     * @return Returns the given timer sprite.
     */
    @Override
    public PatchworkSprite setTimer(PatchworkSprite timer) {
        // The sprite is reset to frame 0 and frame index -1 before being handed to the superclass, and
        // is returned unchanged.
        if (timer != null) {
            timer.setFrame(0);
            timer.setFrameIndex(-1);
        }
        super.setTimer(timer);
        return timer;
    }

    public void moveToGridCell(int x, int y) {
        // Either coordinate at the -256 sentinel skips placement.
        if (x != -256 && y != -256) {
            final BattlePanelGrid grid = getField();
            // The x position is the column's left edge plus half a panel, centring the sprite. The
            // y position uses the row's label offset. updateGridPosition then syncs the footprint.
            setPosX(grid.toScreenX((float) x) + grid.getPanelHalfWidth());
            setPosY(grid.toScreenY(y) + grid.getPanelLabelY());
            updateGridPosition();
        }
    }

    @Override
    public float getRenderY() {
        // The height offset raises or lowers only where the sprite is drawn, not its grid
        // position.
        return this.getPosY() + this.getHeightOffset();
    }

    public void setHidden(boolean forced) {
        hiddenGate.clear();
        hiddenGate.add((EntityPredicate) u -> forced);
    }

    public void setCurrentHealth(int health) {
        this.health.setHealth(health);
    }

    public void setMaxHealth(int value) {
        this.health.setMaxHealth(value);
    }

    public void updateHealth(float delta) {
        this.health.update(delta);
    }

    public void setElement(VocElement element) {
        this.element = element;
    }

    public StringDisplay showText(String text, Color color) {
        return createFloatingText(text, color, 0.5f);
    }

    /**
     * Initiates the sprite draw.
     *
     * @param batch - The batch to draw with.
     * @param x     - The x location to draw by.
     * @param y     - The y location to draw by.
     */
    public void draw2(DrawBatch batch, float x, float y) {
        if (this.isVisible()) {
            // Draw order is what lies behind, then the shadow, then attachments. drawScaled calls
            // this before drawing the sprite itself.
            this.drawBehind(batch, x, y);
            ShadowRenderer.drawShadow(batch, x, y, this);
            this.drawAttachments(batch);
        }
    }

    public void updateAttack(float delta) {
        // Promotes the pending attack when its gauge is ready, then advances the current one.
        if (attackShell != null && isPendingAttackReady()) {
            cancelAttackIfInvincible();
        }
        if (currentAttack != null) {
            currentAttack.update(delta);
            // The field is read again because update may already have cleared it. An attack that
            // stops reporting active is finished and cleared.
            if (currentAttack != null && !currentAttack.active()) {
                this.cancelAttack();
            }
        }
    }

    /**
     * Sets the timestamp for the BattleEntity.
     *
     * @param value the new timestamp value.
     */
    public void setTimestampValue(long value) {
        this.timestamp = value;
    }

    public boolean takeHit(HitProperty property) {
        // A dead or invincible entity refuses the hit, and no event is posted.
        if (!canBeHit(property)) {
            return false;
        }
        // Post the attack event
        getBattle().post(EventType.BATTLE_HIT, this, property);
        // A hit keeps the entity counted as recently hit for two seconds.
        hitTimer = 2f;
        float elementalBonus = 1f;
        // Negative damage, or positive damage while action-locked, falls through to the "Blocked!"
        // path below. Zero damage is processed even when locked, so its ailments and crush still
        // land.
        if (property.getDamage() >= 0 && (property.getDamage() <= 0 || !isActionLocked())) {
            int elementalEffect = 2; // 0 - normal, 1 - weak, 2 - resist
            // A guarding entity turns away positive damage: only half the crush power is applied,
            // using integer division so 5 becomes 2, and no ailments are inflicted.
            if (property.getDamage() > 0 && isGuarding()) {
                showHitEffect(-1, Color.SLATE);
                getBattle().post(EventType.BATTLE_DAMAGE_BLOCK, this, property);
                flashHit(property.getCrushPower() / 2);
                showText("Guarded!", new Color(0.4f, 0.4f, 0.4f, 1));
                return true;
            }
            // Inflict the ailments of the hit
            for (int i = 0; i < property.getAilments().size(); i++) {
                inflictAilment(property.getOwner(), property.getAilments().get(i));
            }
            if (property.getDamage() > 0) {
                if (property.getElement() != null) {
                    Color elementColor = property.getElement().getColor();
                    // Element results: the attacker's element beats the target's, so the bonus is
                    // 1.25 and the hit shows as weak (1); the target's element beats it, so the
                    // bonus is 0.75 and elementalEffect stays 2 (resist); otherwise 1 and normal
                    // (0). A hit with no element shows no hit effect and keeps 1.
                    if (property.getElement().beats(element)) {
                        elementalBonus = 1.25f;
                        elementalEffect = 1;
                    } else if (element.beats(property.getElement())) {
                        elementalBonus = 0.75f;
                    } else {
                        elementalEffect = 0;
                    }
                    showHitEffect(elementalEffect, elementColor);
                }
                // The computed damage still goes through damageUnlessBlocked, which drops it if
                // the entity became action-locked or guarding.
                damageUnlessBlocked(DamageCalculator.calculateDamage(property.getDamage(), property.getStrength(), elementalBonus));
                if (isAlive()) {
                    flinch();
                }
            }
            // Crush is applied at full power after damage, and only to a ready entity, through
            // flashHit.
            if (property.getCrushPower() > 0) {
                flashHit(property.getCrushPower());
            }

            if (this.effect != null) {
                effect.onHit(property);
            }
            // Trigger the attacked notification
            getBattle().post(EventType.BATTLE_HIT_HURT, this, property);
            return true;
        }
        // A blocked hit still returns true, so callers see it as landed.
        showHitEffect(-1, Color.WHITE);
        getBattle().post(EventType.BATTLE_DAMAGE_BLOCK, this, property);
        showText("Blocked!", new Color(0.4f, 0.4f, 0.4f, 1));
        return true;
    }

    public boolean isSelectable(boolean includeAttack) {
        return canAct(true, includeAttack);
    }

    public void reserveCell(int x, int y) {
        getField().notifyPanel(x, y, this);
    }

    public void updateMove(float delta) {
        // The grid footprint is synced from the screen position every active frame, before the
        // move advances.
        updateGridPosition();
        if (this.currentMove != null) {
            currentMove.update(delta);
            if (currentMove.isFinished()) {
                currentMove = null;
            }
        }
    }

    public void flashHit(int amount) {
        // Crush only builds on ready entities.
        if (isReady()) {
            animator.addCrush(amount);
        }
    }

    public boolean isInGridArea(int x, int y) {
        // Matches the claimed footprint: for example, an anchor of (2, 3) with width 1 and height
        // 1 covers x 2..3 and y 2..3.
        return gridX <= x && x <= gridX + gridWidth && gridY - gridHeight <= y && y <= gridY;
    }

    public VocGauge getGauge(int index) {
        // Appends gauges until the index exists. On an empty list, index 3 adds four gauges.
        while (gauges.size() <= index) {
            gauges.add(new VocGauge(this));
        }
        return gauges.get(index);
    }

    public void heal(int healAmount) {
        applyHeal(healAmount, true);
    }

    public void updateAilments(float delta) {
        ailments.update(delta);
    }

    public void setDeathSound(SoundInfo deathSound) {
        this.deathSound = deathSound;
    }

    /**
     * Whether the gauge at the index is nearly full.
     *
     * @param index The gauge index to check
     * @return True if the gauge is nearly full, false otherwise
     */
    public boolean isGaugeFull(int index) {
        VocGauge gauge = getGauge(index);
        // The threshold depends on the rate: rate 1.2 gives 1 - 0.25 = 0.75, and rate 2.9 gives
        // about 0.897.
        return gauge.getValue() >= 1 - 0.3 / gauge.getRate();
    }

    @Override
    public float getRenderX() {
        // The origin offset is mirrored when the sprite is flipped.
        return this.getPosX() + this.getOriginX() * (this.isFlipX() ? -1 : 1);
    }

    /**
     * The easing of the entity's travel when it is thrown: fast at first, slowing as it lands.
     */
    public Interpolation getMoveCurve() {
        return Interpolation.pow2Out;
    }

    /**
     * Attaches the specified effect to the entity.
     *
     * @param effect The attached effect object.
     */
    public void attachEffect(OverlayEffect effect) {
        // Effects attach to the attached parent when there is one, otherwise to this entity.
        effect.setAttached(attachedParent == null ? this : attachedParent);
    }

    public final double computeMultiplier(final List<SpeedProvider> placeholders) {
        // Starts at 1, so an empty list yields a factor of 1 and each provider multiplies in.
        double out = 1;
        for (final SpeedProvider ph : placeholders) {
            out *= ph.getSpeed(this);
        }
        return out;
    }

    public void fillGauges(double rate) {
        // The incoming delta is multiplied by the defense factor first.
        rate *= this.getDefenseSpeedFactor();
        // Nothing fills while crushed, for a zero or negative rate, or during an attack that does
        // not fill the bar. Only gauges that already exist are filled.
        if (!this.animator.isCrushed() && rate > 0 && (this.currentAttack == null || this.currentAttack.fillsBar())) {
            for (int i = 0; i < this.gauges.size(); i++) {
                this.gauges.get(i).addValue(rate);
            }
        }
    }

    public boolean chargeGauge(int index, int multiplier, double amount) {
        VocGauge gauge = this.getGauge(index);
        // Charging needs a ready gauge; otherwise nothing changes and false is returned.
        if (gauge.isReady()) {
            // Rates by multiplier: below 2 gives 1.2, 2 gives 2.9, 3 gives 4.8, and above that (m
            // - 1) * 2.2 + 0.2, so 4 gives 6.8 and 5 gives 9.0. A higher rate also lowers the
            // isGaugeFull threshold.
            if (multiplier < 2) {
                gauge.setRate(1.2f);
            } else if (multiplier == 2) {
                gauge.setRate(2.9f);
            } else if (multiplier == 3) {
                gauge.setRate(4.8f);
            } else {
                gauge.setRate((multiplier - 1) * 2.2f + 0.2f);
            }
            this.chargeGaugeBy(index, amount);
            return true;
        }
        return false;
    }

    public boolean chargeGaugeBy(int index, double amount) {
        VocGauge gauge = getGauge(index);
        boolean success = gauge.applyCharge(amount);
        if (success) {
            // Components are told in reverse order of addition, and only when the charge was
            // applied.
            for (int i = this.components.size() - 1; i >= 0; --i) {
                this.components.get(i).onValueChanged(amount);
            }
        }
        return success;
    }

    /**
     * Draws the sprite.
     *
     * @param batch  - The batch to draw with.
     * @param x      - The x location to draw by.
     * @param y      - The y location to draw by.
     * @param width  - The sprite width.
     * @param height - The sprite height.
     */
    @Override
    public void drawScaled(DrawBatch batch, float x, float y, float width, float height) {
        this.draw2(batch, x, y);
        super.drawScaled(batch, x, y, width, height);
        // Debug mode writes the party name above the sprite.
        if (ScreenMetrics.debug) {
            FontDraw.lookup(batch).atX(this.getPosX() + x).atY(this.getPosY() + y + this.getHeight()).align(0).color(Color.GOLD).font(Fonts.FONT_TINY_WHITED).drawText(party.name());
        }
    }

    public boolean isPlaceable(int x, int y, boolean checkDuplicate) {
        // Four tests: the cell must be free when checkDuplicate is set; a neutral entity may stand
        // anywhere, while others may not stand on the opposite party's panel; a broken panel is
        // allowed only while move-locked; and the panel must be valid.
        return (!checkDuplicate || !this.isCellOccupied(x, y)) && (party == Party.NEUTRAL || getField().getPanelParty(x, y) != party.invert()) && (this.isMoveLocked() || getField().getPanelType(x, y) != PanelType.BROKEN) && getField().isValidPanel(x, y);
    }

    public boolean canShowLabel() {
        return true;
    }

    @Override
    public List<DrawableState> getStates() {
        return VocStateAccessors.getItems(this);
    }

    @Override
    public boolean equals(Object obj) {
        // Identity equality.
        return this == obj;
    }

    public BattleScreen getBattle() {
        return battle;
    }

    public boolean isTargetable() {
        return targetable;
    }

    public void setTargetable(boolean targetable) {
        this.targetable = targetable;
    }

    /**
     * Conditions that keep the entity from acting; the battle adds one that holds while it is
     * stopped.
     */
    public ConditionList getFreezeConditions() {
        // Returns the same list as getStunGate, so conditions added through either make canAct
        // refuse.
        return stunGate;
    }

    @Override
    public float getShadowX() {
        return getX();
    }

    @Override
    public float getShadowY() {
        return getY();
    }

    @Override
    public float getShadowElevation() {
        return shadowHeight;
    }

    @Override
    public float getShadowAlpha() {
        return getAlpha();
    }

    public void setShadowHeight(float shadowHeight) {
        this.shadowHeight = shadowHeight;
    }

    /**
     * Draws what lies behind the sprite; nothing for a plain entity.
     */
    public void drawBehind(DrawBatch batch, float x, float y) {
    }

    /**
     * Draws what is attached in front of the sprite; nothing for a plain entity.
     */
    public void drawAttachments(DrawBatch batch) {
    }

    /**
     * Brightens the sprite with an over-white tint (channels above 1) of the given intensity.
     */
    public void setFlash(float r, float g, float b, float intensity) {
        // The flash color replaces the tint but keeps the current alpha.
        setTint(r, g, b, getAlpha());
        flashIntensity = intensity;
    }

    public void clearFlash() {
        // Restores a white tint at the current alpha and zeroes the intensity.
        setTint(1, 1, 1, getAlpha());
        flashIntensity = 0;
    }

    public float getFlashIntensity() {
        return flashIntensity;
    }

    /**
     * 1 facing right, -1 facing left.
     */
    public int getFacing() {
        return isFlipped() ? -1 : 1;
    }

    public float getDepth() {
        return depth;
    }

    public void setDepth(float depth) {
        this.depth = depth;
    }

    /**
     * Seconds left in which the entity counts as recently hit.
     */
    public float getHitTimer() {
        return hitTimer;
    }

    public boolean isInBattleField() {
        return battle != null && battle.getEntities().contains(this, true);
    }

    /**
     * Whether the sprite is drawn smaller than its natural size.
     */
    public boolean isSmallScale() {
        return getScaleX() < 1;
    }

    /**
     * Player entities are followed by the battle's entity tracker.
     */
    public boolean needsTracking() {
        // True only while the moving flag is set.
        return isMoving();
    }

    /**
     * The battle has ended: everything the entity was doing stops.
     */
    public void onBattleOver() {
        clearActions();
    }

    /**
     * The body of a fixed gate condition: answers the flag whatever the entity.
     */
    public static boolean echoFlagB(boolean flag, BattleEntity entity) {
        return flag;
    }

    public static boolean echoFlagD(boolean flag, BattleEntity entity) {
        return flag;
    }

    public static boolean echoFlagE(boolean flag, BattleEntity entity) {
        return flag;
    }

    /**
     * Returns the flag unchanged and ignores the entity, like the echoFlag methods.
     */
    public static boolean setFlag(boolean flag, BattleEntity entity) {
        return flag;
    }

    public static boolean applyFlag(boolean flag, BattleEntity entity) {
        return flag;
    }

    /**
     * Whether stun does not keep the entity from acting.
     */
    public boolean canAct() {
        // Passing false for both checks leaves only the stun gate to decide.
        return canAct(false, false);
    }

    public void setHealthBarVisible(boolean healthBarVisible) {
        this.healthBarVisible = healthBarVisible;
    }

    /**
     * Pushes the entity by the amount of cells sideways, sliding it there; unless forced, a
     * move-locked entity stays put.
     */
    public void moveX(int amount, boolean force) {
        if (amount != 0 && (force || !isMoveLocked())) {
            // Zero does nothing. For example, moveX(-1, false) at gridX 3 slides to column 2
            // unless move-locked. PUSH_SPEED is passed as startMove's last argument.
            startMove(MoveType.MOVING_TILE, gridX + amount, gridY, PUSH_SPEED);
        }
    }

    /**
     * Pushes the entity by the amount of rows, sliding it there; unless forced, a move-locked
     * entity stays put.
     */
    public void moveY(int amount, boolean force) {
        if (amount != 0 && (force || !isMoveLocked())) {
            // Rows change by the amount while the column stays, for example from (3, 1) to (3, 2)
            // for an amount of 1.
            startMove(MoveType.MOVING_TILE, gridX, gridY + amount, PUSH_SPEED);
        }
    }
}
