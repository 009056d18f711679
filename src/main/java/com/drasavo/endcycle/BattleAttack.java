package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.drasavo.endcycle.engine.audio.sound.SoundInfo;
import com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.screens.battle.attacks.TargetType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for a battle skill: cast binds user and targets, start runs the timer and charges the
 * gauge, update ticks timer and tasks, finish resets.
 */
public abstract class BattleAttack implements InputListener, Named
{
	public static final float CAST_DURATION = 0.35f;

	public boolean    timerStopped;       // Whether the timer is stopped or not
	public BattleEntity user;             // The user attacking
	public Controller controller;         // The controller calling this command (if any)
	public BattleScreen battle;           // The battle engine
	public EmptyMarker       castAnimation    = BattlePatchworkState.CASTING;
	public EmptyMarker       attackAnimation  = BattlePatchworkState.ATTACKING;
	public TargetType        targetType;        // The type of target the skill targets
	public EntityList        targets;           // The targets in this attack
	public List<TimedRunnable> attackTasks;     // Pending tasks for the attack (requires time)
	public float      duration;            // The duration of the skill
	public float      timer;               // The timer for the skill
	public String     name;                // The skill name
	public int        level;               // The skill level
	public HitProperty hitProperty;        // The hit property this attack causes
	public int gaugeIndex;                 // The gauge this attack uses
	public double gaugeConsume;            // The gauge consumption
	public boolean singleTarget;           // Whether the skill selects only one target
	public boolean locksTurn;              // Whether the skill locks the turn of the user
	public boolean interruptable;          // Whether the skill can be interrupted with movement
	public Party   party;                  // The party preference this attack used to determine targets
	public KeyCode keyCode;                // The key code that triggers this attack
	public boolean moveable;               // Whether the attack should be moveable while in this attack
	public boolean locksControls;          // Whether the attack should lock the controls

	/**
	 * Constructs a basic attack with the given duration
	 * @param duration the duration
	 */
	public BattleAttack(float duration)
	{
		// Attacks lock the user's turn unless a subclass clears this.
		this.locksTurn = true;
		setDuration(duration);
		this.targetType = TargetType.ALL;
		this.hitProperty = new HitProperty();
		this.attackTasks = new ArrayList<>();
	}

	/**
	 * Returns true if this attack targets only one entity
	 * @return true if only one
	 */
	public boolean isSingleTarget()
	{
		return singleTarget;
	}

	/**
	 * Sets whether this attack is only targeting one entity
	 * @param singleTarget
	 *            true if so
	 */
	public void setSingleTarget(boolean singleTarget)
	{
		this.singleTarget = singleTarget;
	}

	/**
	 * Schedules a runnable on the attack, running it at once if there is no wait time
	 * @param runnable the runnable
	 * @param waitTime the time to wait
	 */
	public void schedule(final Runnable runnable, float waitTime)
	{
		// Only an exact zero runs at once; any other wait, even a negative one, goes into the task
		// list for update.
		if (waitTime == 0)
			runnable.run();
		else
			attackTasks.add(new TimedRunnable(runnable, waitTime));
	}

	/**
	 * Returns true while the attack timer is running
	 * @return true if so
	 */
	public boolean active()
	{
		// A NaN timer counts as inactive because NaN > 0 is false.
		return timer > 0;
	}

	/**
	 * Performs the attack animation (Casting animation if the user has no attack state, may contain sound)
	 */
	public void attackAnimation()
	{
		if (hasAnimationState(attackAnimation))
		{
			setAnimationState(attackAnimation);
			final BattleEntityData data = getUser().getData();
			// With no entity data a null sound is passed to playSound.
			playSound(data == null ? null : data.getAttackSound());
		}
		else
			castAnimation();
	}
	/**
	 * Prepares the attack but does not execute it
	 * @param user the user that did the cast
	 */
	public BattleAttack cast(BattleEntity user)
	{
		// The user must be non-null; its battle, controller and, if unset, party are copied here.
		this.battle = user.getBattle();
		// Basic callback settings
		this.user = user;
		this.controller = user.getController();
		// A party set before casting is kept, so a skill can aim at another side than its user's.
		if (this.party == null)
			this.party = user.getParty();

		// Basic settings
		if (hitProperty != null)
		{
			hitProperty.setOwner(user);
			hitProperty.setStrength(user.getComboCount());
		}

		// Set targets
		if (targetType != null && this.targets == null)
		{
			targets = targetType.getEntities(null, party, user);
			if (isSingleTarget())
			{
				// Single-target skills drop from the end of the list until one entity is left.
				while (this.targets.size > 1)
				{
					this.targets.pop();
				}
			}
		}

		return this;
	}
	/**
	 * Performs the casting animation (Casting animation by default)
	 */
	public void castAnimation()
	{
		setAnimationState(castAnimation);
		final BattleEntityData data = getUser().getData();
		playSound(data == null ? null : data.getCastSound());
	}
	/**
	 * Attempts to convert a panel in the given row into another party
	 * @param side the party that is being converted (e.g. ENEMY for taking the entire side of the enemy)
	 * @param convertTo the party to convert to (e.g. PLAYER for taking the side of the enemy)
	 * @param y the y in rows to convert
	 * @return true if a panel was converted
	 */
	public boolean convertPanelsHorizontal(final Party side, final Party convertTo, final int y)
	{
		// Neutral panels belong to no side, so there is nothing to convert.
		if (side == Party.NEUTRAL)
			return false;

		final BattleScreen battle = getBattle();

		// The facing direction used for the walk
		boolean forward = !battle.isRunning() && !battle.isDoubleSide() ? (side == Party.ENEMY) : user.isFlipped();

		// The field to convert
		final BattlePanelGrid field = battle.getField();

		// The column to start from
		int dropOff = battle.isRunning() || battle.isDoubleSide() ? getXTileInFront() : (forward ? (field.getWidth() - 1) : 0);

		// Go through up to eight panels of the row
		for (int x, i = 0; i < 8; i++)
		{
			// The x
			x = (forward ? dropOff - i : dropOff + i);
			// Leaving the field stops the walk with no conversion.
			if (x < 0 || x >= field.getWidth())
				return false;

			// The panel behind and the panel itself
			BattleFieldPanel front = field.getPanel(x + (forward ? -1 : 1), y);
			BattleFieldPanel panel = field.getPanel(x, y);

			// No panel here
			if (panel == null)
			{
				return false;
			}
			else
			{
				// Skip if panel already belongs to side or convertTo
				if (panel.getParty() == side || panel.getParty() == convertTo)
				{
					continue;
				}
				else
				{
					// Neutralize the panel first if it holds a unit not of side
					if (panel.getParty() != side && panel.hasUnitNotOf(side))
					{
						if (panel.getParty() == Party.NEUTRAL)
						{
							return false;
						}
						else
						{
							panel.takeOver(Party.NEUTRAL, front);
							return true;
						}
					}
					else if (panel.takeOver(convertTo, front))
						return true;
				}
			}
		}

		return false;
	}
	/**
	 * Attempts to convert a panel in each of the three rows around the user
	 * @param side the party that is being converted (e.g. ENEMY for taking the entire side of the enemy)
	 * @param convertTo the party to convert to (e.g. PLAYER for taking the side of the enemy)
	 * @return the number of rows in which a panel was converted
	 */
	public int convertRow(final Party side, final Party convertTo)
	{
		final BattlePanelGrid field = getField();
		// Clamped so the three rows stay inside the field: user row 0 gives rows 0 to 2. The field
		// needs at least three rows, or the upper bound drops below the lower.
		final int middleY = MathUtils.clamp(getUser().getGridY() - 1, 0, field.getHeight() - 3);
		int count = 0;
		for (int i = 0; i < 3; i++)
		{
			if (!convertPanelsHorizontal(side, convertTo, middleY + i))
				continue;
			count += 1;
		}
		return count;
	}
	/**
	 * Finishes up
	 */
	public void finish()
	{
		// Clearing the party lets the next cast take the user's party again.
		party = null;
		targets = null;
		timer = 0;
		InputManager.removeActiveListener(this);
	}
	/**
	 * @return the attackAnimation
	 */
	public EmptyMarker getAttackAnimation()
	{
		return attackAnimation;
	}
	/**
	 * @return the attackTasks
	 */
	public List<TimedRunnable> getAttackTasks()
	{
		return attackTasks;
	}
	/**
	 * The battle of this attack
	 * @return the battle
	 */
	public BattleScreen getBattle()
	{
		return battle;
	}
	/**
	 * Gets all entities in the battle
	 * @return the entities
	 */
	public EntityList getBattleEntities()
	{
		return battle.getEntities();
	}
	/**
	 * @return the castAnimation
	 */
	public EmptyMarker getCastAnimation()
	{
		return castAnimation;
	}
	/**
	 * @return the controller or null if none called it
	 */
	public Controller getController()
	{
		return controller;
	}
	/**
	 * @return the duration
	 */
	public float getDuration()
	{
		return duration;
	}
	/**
	 * @return the field of the battle
	 */
	public BattlePanelGrid getField()
	{
		return battle.getField();
	}
	/**
	 * @return the gaugeConsume
	 */
	public double getGaugeConsume()
	{
		return gaugeConsume;
	}
	/**
	 * Gets the gauge this attack uses
	 * @return the index
	 */
	public int getGaugeIndex()
	{
		return gaugeIndex;
	}
	/**
	 * @return the gauge value
	 */
	public double getGaugeProgress()
	{
		return getUser().getGaugeValue(gaugeIndex);
	}
	/**
	 * @return the hit property for this attack
	 */
	public HitProperty getHitProperty()
	{
		return hitProperty;
	}
	/**
	 * @return the keyCode
	 */
	public KeyCode getKeyCode()
	{
		return keyCode;
	}
	/**
	 * @return the level
	 */
	public int getLevel()
	{
		return level;
	}
	@Override
	public String getName()
	{
		return name;
	}
	/**
	 * @return the party
	 */
	public Party getParty()
	{
		return party;
	}
	/**
	 * Returns a portal effect for the battle position
	 * @param e the entity to apply the effect on
	 * @param x the x on battle grid
	 * @param y the y on battle grid
	 * @param scale the scale
	 * @return the portal
	 */
	public BattlePortal getPortal(final BattleEntity e, final float x, final float y, final float scale)
	{
		final BattlePortal portal = new BattlePortal(e, e.getLayer(), e.getComparisonKey(), x, y, e.isFlipped(), scale);
		portal.setTint(e.getElement().getPortalColor());
		return portal;
	}
	/**
	 * Gets the main target in this attack
	 * @return the target or null if no target(s)
	 */
	public BattleEntity getTarget()
	{
		// Null for a missing or empty target list; otherwise the first entity, which is the one a
		// single-target cast keeps.
		return (targets == null || targets.size == 0 ? null : targets.get(0));
	}
	/**
	 * @return the targetType
	 */
	public TargetType getTargetType()
	{
		return targetType;
	}
	/**
	 * Gets all targets this attack has
	 * @return the targets
	 */
	public EntityList getTargets()
	{
		return targets;
	}
	/**
	 * @return the timer
	 */
	public float getTimer()
	{
		return timer;
	}
	@Override
	public boolean triggerButton(InputEvent event)
	{
		// Consumes an accepted input when controls are locked, or when the turn is locked and the
		// key is the turn key.
		return acceptsInput(event) && (locksControls || (locksTurn && event.matchesKey(KeyCode.BATTLE_TURN)));
	}
	/**
	 * Returns the turn of the user (-1 for backwards, 1 for forwards)
	 * @return the turn
	 */
	public int getTurn()
	{
		// A flipped user faces toward lower x.
		return user.isFlipped() ? -1 : 1;
	}
	/**
	 * @return the user
	 */
	public BattleEntity getUser()
	{
		return user;
	}
	/**
	 * Converts a grid x to screen x (needs field to do the convert)
	 * @param x the x to convert
	 * @return the screen x
	 */
	public float getX(int x)
	{
		return getField().toScreenX((float) x);
	}
	/**
	 * Returns the main x in the field
	 * @return the x
	 */
	public int getXTile()
	{
		return user.getGridX();
	}
	/**
	 * The x next to the user
	 * @return the x
	 */
	public int getXTileInFront()
	{
		return getXTile() + getTurn();
	}
	/**
	 * Converts a grid y to a screen y
	 * @param y the y to convert
	 * @return the screen y
	 */
	public float getY(final int y)
	{
		return getField().toScreenY(y);
	}
	/**
	 * Returns the main y in the field
	 * @return the y
	 */
	public int getYTile()
	{
		return user.getGridY();
	}
	/**
	 * Returns true if the user has an animation state
	 * @param animation the animation
	 * @return true if so
	 */
	public boolean hasAnimationState(final EmptyMarker animation)
	{
		return user.hasState(animation);
	}
	/**
	 * Increases the gauge of user
	 * @param value the value to increase the gauge with
	 */
	public void increaseGauge(final double value)
	{
		getUser().getGauge(gaugeIndex).increase(value);
	}
	/**
	 * Inflicts a hit on the given array of targets with a given hit property
	 * @param targets the targets to attack
	 * @param hit the hit property
	 */
	public void inflict(Array<BattleEntity> targets, final HitProperty hit)
	{
		if (targets != null)
		{
			for (int i = 0; i < targets.size; i++)
			{
				// Each target should have its own hit property
				HitProperty hitProperty = hit.copy();

				// Deal the effect
				targets.get(i).takeHit(hitProperty);
			}
		}
	}
	/**
	 * Inflicts an ailment on targets
	 * @param targets the targets to apply ailments to
	 * @param inflict the ailment access to apply
	 */
	public void inflictAilment(Array<BattleEntity> targets, AilmentInflict inflict)
	{
		if (targets != null)
		{
			for (int i = 0; i < targets.size; i++)
			{
				targets.get(i).inflictAilment(user, inflict);
			}
		}
	}
	/**
	 * @return the interruptable
	 */
	public boolean isInterruptable()
	{
		return interruptable;
	}
	/**
	 * @return the locksControls
	 */
	public boolean isLocksControls()
	{
		return locksControls;
	}
	/**
	 * @return the locksTurn
	 */
	public boolean isLocksTurn()
	{
		return locksTurn;
	}
	/**
	 * @return the moveable
	 */
	public boolean isMoveable()
	{
		return moveable;
	}
	/**
	 * @return the timerStopped
	 */
	public boolean isTimerStopped()
	{
		return timerStopped;
	}
	@Override
	public boolean priority()
	{
		return true;
	}
	public boolean acceptsInput(InputEvent event)
	{
		// Only the casting controller's input counts, or any if none was bound; role switch, pause
		// and analyze keys always pass through.
		return (controller == null || controller == event.getController()) && !(event.matchesKey(KeyCode.BATTLE_ROLE_LEFT) || event.matchesKey(KeyCode.BATTLE_ROLE_RIGHT) || event.matchesKey(KeyCode.BATTLE_PAUSE) || event.matchesKey(KeyCode.BATTLE_ANALYZE));
	}
	@Override
	public boolean triggerTouch(TouchEvent event)
	{
		return false;
	}
	/**
	 * Tries to mark the given field panel
	 * @param x the x
	 * @param y the y
	 * @param solid whether the mark is solid or a flicker
	 * @param time how long the mark lasts
	 * @param speed the speed
	 */
	public void markField(int x, int y, boolean solid, float time, float speed)
	{
		getField().addFieldFlicker(getParty(), x, y, solid, time, speed);
	}
	/**
	 * Returns true if the panel at x & y are given side
	 * @param side the side
	 * @param x the x in battle coordinates
	 * @param y
	 *            the y in battle coordinates
	 * @return true if the panel is side
	 */
	public boolean panelIsParty(Party side, int x, int y)
	{
		return getField().getPanelParty(x, y) == side;
	}
	/**
	 * Plays a sound
	 * @param sound the sound
	 */
	public void playSound(SoundInfo sound)
	{
		battle.playSound(sound);
	}
	/**
	 * Reduces the gauge
	 * @return true if gauge can be reduced, false otherwise
	 */
	public boolean reduceGauge()
	{
		return getUser().chargeGauge(gaugeIndex, level, gaugeConsume);
	}
	/**
	 * Reduces the gauge by the given gauge value instead of the attack's consumption
	 * @param gaugeConsume the gauge consumption
	 * @return whether the charge affected the gauge
	 */
	public boolean reduceGauge(final double gaugeConsume)
	{
		return getUser().chargeGaugeBy(gaugeIndex, gaugeConsume);
	}
	/**
	 * Sets the active animation duration of the user
	 * @param duration the duration
	 */
	public void setAnimationDuration(float duration)
	{
		user.setSpeed(duration);
	}
	/**
	 * Used to switch the battle patchwork to the given status
	 * @param status the status
	 */
	public void setAnimationState(final EmptyMarker status)
	{
		// Resets the state when the event is not consumed, then sets the animation to the
		// remaining timer.
		if (!user.setState(status))
			user.resetAppearance();
		setAnimationDuration(getTimer());
	}
	/**
	 * @param attackAnimation the attackAnimation to set
	 */
	public void setAttackAnimation(EmptyMarker attackAnimation)
	{
		this.attackAnimation = attackAnimation;
	}
	/**
	 * @param attackTasks the attackTasks to set
	 */
	public void setAttackTasks(List<TimedRunnable> attackTasks)
	{
		this.attackTasks = attackTasks;
	}
	/**
	 * @param battle the battle to set
	 */
	public void setBattle(BattleScreen battle)
	{
		this.battle = battle;
	}
	/**
	 * @param castAnimation the castAnimation to set
	 */
	public void setCastAnimation(EmptyMarker castAnimation)
	{
		this.castAnimation = castAnimation;
	}
	/**
	 * @param controller the controller to set
	 */
	public void setController(Controller controller)
	{
		this.controller = controller;
	}
	/**
	 * @param duration the duration to set
	 */
	public void setDuration(float duration)
	{
		this.duration = duration;
	}
	/**
	 * @param gaugeConsume the gaugeConsume to set
	 */
	public void setGaugeConsume(double gaugeConsume)
	{
		this.gaugeConsume = gaugeConsume;
	}
	/**
	 * @param gaugeIndex the gaugeIndex to set
	 */
	public void setGaugeIndex(int gaugeIndex)
	{
		this.gaugeIndex = gaugeIndex;
	}
	/**
	 * @param hitProperty the hit properties
	 */
	public void setHitProperty(HitProperty hitProperty)
	{
		this.hitProperty = hitProperty;
	}
	/**
	 * @param interruptable the interruptable to set
	 */
	public void setInterruptable(boolean interruptable)
	{
		this.interruptable = interruptable;
	}
	/**
	 * @param keyCode the keyCode to set
	 */
	public void setKeyCode(KeyCode keyCode)
	{
		this.keyCode = keyCode;
	}
	/**
	 * @param level the level to set
	 */
	public void setLevel(int level)
	{
		this.level = level;
	}
	/**
	 * @param locksControls the locksControls to set
	 */
	public void setLocksControls(boolean locksControls)
	{
		this.locksControls = locksControls;
	}
	/**
	 * @param locksTurn the locksTurn to set
	 */
	public void setLocksTurn(boolean locksTurn)
	{
		this.locksTurn = locksTurn;
	}
	/**
	 * @param moveable the moveable to set
	 */
	public void setMoveable(boolean moveable)
	{
		this.moveable = moveable;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name)
	{
		this.name = name;
	}
	/**
	 * @param party the party to set
	 */
	public void setParty(Party party)
	{
		this.party = party;
	}
	/**
	 * @param targetType the targetType to set
	 */
	public void setTargetType(TargetType targetType)
	{
		this.targetType = targetType;
	}
	/**
	 * @param targets the targets to set
	 */
	public void setTargets(EntityList targets)
	{
		this.targets = targets;
	}
	/**
	 * @param time the time to set
	 */
	public void setTimer(float time)
	{
		this.timer = time;
	}
	/**
	 * @param timerStopped the timerStopped to set
	 */
	public void setTimerStopped(boolean timerStopped)
	{
		this.timerStopped = timerStopped;
	}
	/**
	 * @param user the user to set
	 */
	public void setUser(BattleEntity user)
	{
		this.user = user;
	}
	/**
	 * Starts this attack
	 */
	public void start()
	{
		// cast must run first, since start needs the user.
		if (user == null)
			throw new NullPointerException("Tried starting an attack without a user! Call cast(BattleEntity user) first!");
		setTimer(duration);
		setTimerStopped(false);
		// The result is ignored, so the attack starts whether or not the gauge could be charged.
		reduceGauge();
		// Input is watched only when the user is already moving at start.
		if (user.isMoving())
			InputManager.activateListener(this);
	}
	/**
	 * Updates the attack
	 * @param delta the delta value
	 */
	public void update(float delta)
	{
		if (active())
		{
			// A NaN timer is never decremented, though active() already skips it.
			if (!timerStopped && !Float.isNaN(this.timer))
				setTimer(this.timer - delta);
			// Walks backwards so removing a finished task doesn't skip the next one.
			for (int r = attackTasks.size() - 1; r >= 0; --r)
				if (attackTasks.get(r).update(delta))
					attackTasks.remove(r);
		}
	}

	/**
	 * @return whether this attack fills the player's gauge
	 */
	public boolean fillsBar() {
	    return false;
    }

	@Override
	public void controllerConnected(Controller controller)
	{
		NullInputHandler.onControllerAdded(this, controller);
	}

	@Override
	public boolean keyDown(int keycode)
	{
		return NullInputHandler.consumesKey(this, keycode);
	}

	@Override
	public boolean keyUp(int keycode)
	{
		return NullInputHandler.consumesKeyUp(this, keycode);
	}

	@Override
	public boolean handlesKeycode(int keycode)
	{
		return NullInputHandler.consumesKeyTyped(this, keycode);
	}

	@Override
	public void controllerDisconnected(Controller controller)
	{
		NullInputHandler.onControllerRemoved(this, controller);
	}

	@Override
	public boolean addButtonTips(ButtonTips tips)
	{
		return NullInputHandler.consumesAxis(this, tips);
	}
}
