/*
 * Launches a sofa sprite that slides forward from just ahead of the user, then places a timed hit
 * on the tile in front and may hand that tile back to neutral. start builds the sprite, schedules
 * inflictProperty for when the sprite's own timer has run, and sets the attack timer to that delay
 * plus the slide time. update moves the sprite by a bounded offset while its timer runs. For the
 * attack's lifetime it sits in the user's hidden gate, and test, which checks the user's timer id
 * against the sofa patchwork, picks the animation and the cleanup done in finish.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.field;

import com.drasavo.endcycle.BattleFieldPanel;
import com.drasavo.endcycle.ConditionList;
import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.DelayedHit;
import com.drasavo.endcycle.Effects;
import com.drasavo.endcycle.EntityPredicate;
import com.drasavo.endcycle.ParticleSprite;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.graphics.patchworks.Patchworks;
import com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class SofaGrabAttack extends BattleAttack implements ConditionList.TransientCondition {
	/**
	 * Tile directly in front of the user when the attack started; the delayed hit lands here and
	 * this is the tile that may be neutralised.
	 */
	public transient int x, y;
	
	public transient float beginX;

	/**
	 * Pixels the sprite has slid; it grows by one panel width per unit of delta, up to ten panel
	 * widths.
	 */
	public transient BoundedFloat offset;

	public transient ParticleSprite particle;
	
	/**
	 * Always max / speed + 0.1, so 10.1 whatever the panel width.
	 */
	public transient float stayTime;

	public SofaGrabAttack() {
		super(0f);
	}

	@Override
	public void finish() {
		super.finish();
		// With the sofa patchwork the user walks back and the sprite is removed; otherwise only
		// the sprite's vertical push is zeroed and it stays in the battle.
		if (test(getUser())){
			getUser().setState(BattlePatchworkState.MOVING_BACKWARD);
			getBattle().removeObject(particle);
		} else {
			particle.setVerticalPush(0f);
		}
		// Undoes the hidden-gate registration made in start.
		getUser().getHiddenGate().remove(this);
	}
	
	public transient DelayedHit hit;

	/**
	 * Runs once, scheduled from start after the sprite's timer duration, so the hit appears when
	 * the slide stops and lasts stayTime.
	 */
	public void inflictProperty() {
		hit = Effects.builderFor(this)
				.setXTile(x)
				.setYTile(y)
				.setDuration(stayTime)
				.build();
		getBattle().addObject(hit, true);
		
		BattleFieldPanel panel = getField().getPanel(getXTile(), getYTile());
		
		// Only when the user's own panel is neutral or belongs to the hit's party; the front tile
		// is then made neutral if another party owns it, passing the next tile along the facing
		// direction to takeOver.
		if (panel != null && (panel.getParty() == Party.NEUTRAL || panel.getParty() == hit.getParty())) {
			BattleFieldPanel from = getField().getPanel(x, y);
			BattleFieldPanel to = getField().getPanel(x + getTurn(), y);
			
			if (from != null && from.getParty() != hit.getParty()) {
				from.takeOver(Party.NEUTRAL, to);
			}
		}
	}

	@Override
	public void start() {
		super.start();
		
		// Registered as an EntityPredicate; finish removes it.
		getUser().getHiddenGate().add((EntityPredicate) this);
		
		final float moveSpeed = getField().getPanelWidth();
		offset = new BoundedFloat(0f, moveSpeed * 10f, moveSpeed);
		
		this.x = getXTileInFront();
		this.y = getYTile();
		// Sprite start x: screen x of the user's tile plus one panel plus half a panel times
		// getTurn(); with a 40-pixel panel that is +60 for a turn of 1 and +20 for a turn of -1.
		this.beginX = getField().toScreenX(getXTile()) + moveSpeed + moveSpeed * 0.5f * getTurn();
		final float y = getField().toScreenY(getYTile()) + getField().getPanelHeight();

		particle = new ParticleSprite(
				Drawables.Sofa_Couch.get(),
				beginX, 
				y + 3f, 
				0f, 
				-8f, 
				0,
				-1);
		particle.setHighlighted(true);
		particle.setFlipX(getUser().isFlipped());
		
		
		stayTime = (offset.getMax() / offset.getSpeed()) + 0.1f;
		particle.setVerticalPush(stayTime);
		
		// The sprite slides only while this timer runs, and the hit is scheduled for when it
		// completes.
		final float delay = (float) particle.getTimer().getDuration();
		
		getBattle().addObject(particle, true);

		schedule(this::inflictProperty, delay);

		
		// Covers the wait before the hit plus the hit's whole duration.
		setTimer(delay + stayTime);
		
		// Without the sofa patchwork the user plays its plain attack animation and the sprite gets
		// a small horizontal push.
		if (!test(getUser())) {
			attackAnimation();

			particle.setHorizontalPush(0.2f);
		}
	}
	
	@Override
	public boolean test(BattleEntity entity) {
		// Also the hidden-gate predicate, so it is evaluated for whatever entity the gate passes
		// in.
		return ID.equals(entity.getTimer().getId(), Patchworks.Sofa.getId());
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		
		if (!particle.getTimer().isComplete()) {
			offset.increase(delta);
			// Flipped sprites travel left, so the offset is subtracted.
			particle.setPosX(beginX + offset.getVal() * (particle.isFlipX() ? -1 : 1));
		}
	}
}
