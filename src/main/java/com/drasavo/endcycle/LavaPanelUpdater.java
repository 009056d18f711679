/*
 * A skill listener that lets its owner repair fluid panels by standing on them. Each update, while
 * the owner is not casting, one timer runs against the panel under the owner. On lava, a full 0.8
 * timer applies CRACKED damage to the panel, spawns five steam particles and plays a sound. On any
 * other fluid panel, a full 0.25 timer applies NORMAL damage and plays the sound. Stepping off
 * fluid or starting a cast empties the timer. Player-driven movement is replaced by a
 * BattleMoveAction.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.screens.battle.attacks.AttackShell;
import com.drasavo.endcycle.screens.battle.field.PanelType;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class LavaPanelUpdater implements SkillListener {

	public BoundedFloat crackTimer = new BoundedFloat();
	public final BattleEntity owner;
	
	public LavaPanelUpdater(BattleEntity owner) {
		this.owner = owner;
	}
	
	@Override
	public Mover modifyMove(Mover original) {
		if (original instanceof PlayerMover) {
			return new BattleMoveAction(owner);
		}
		return original;
	}

	@Override
	public void update(float dt) {
		if (!owner.isCasting()) {
			int x = owner.getGridX(), y = owner.getGridY();
			BattleFieldPanel panel = owner.getField().getPanel(x, y);
			if (panel.getType() == PanelType.LAVA) {
				// Both panel branches share one timer, so its maximum is set again every frame to
				// match the panel underfoot.
				crackTimer.setMax(0.8f);
				if (!crackTimer.increase(dt)) {
					panel.applyDamage(PanelType.CRACKED);
					crackTimer.toMin();
					// Particles spread up to 40 percent of a panel width to either side, e.g. a
					// panel 40 wide gives plus or minus 16.
					float systemSpread = panel.getField().getPanelWidth() * 0.4f;
					for (int j = 0; j < 5; ++j) {
						float px = owner.getX() + MathUtils.random(-systemSpread, systemSpread), py = owner.getY();
						float pushVert = (float) MathUtils.random(-3, 3);
						// The random integer from -3 to 3 becomes the particle's vertical speed;
						// loop count -1 is passed through to the animation.
						owner.getBattle().addObject(new ParticleSprite(Drawables.steam_particle.get(), px, py, 0, pushVert, 0, -1), true);
					}
					owner.getBattle().playSound(Sounds.battle_panels_fluid_fix);	
				}
			} else if (panel.isFluid()) {
				crackTimer.setMax(0.25f);
				if (!crackTimer.increase(dt)) {
					panel.applyDamage(PanelType.NORMAL);
					crackTimer.toMin();
					owner.getBattle().playSound(Sounds.battle_panels_fluid_fix);
				}
			} else {
				crackTimer.toMin();
			}
		} else {
			crackTimer.toMin();
		}
	}

	@Override
	public void onAttack(BattleAttack action) {
		// The remaining SkillListener methods all delegate to SkillListenerDefaults.
		SkillListenerDefaults.onAttack(this, action);
	}

	@Override
	public void onAttack(AttackShell shell) {
		SkillListenerDefaults.onAttack(this, shell);
	}

	@Override
	public void onValueChanged(double scale) {
		SkillListenerDefaults.onValueChanged(this, scale);
	}

	@Override
	public void reset() {
		SkillListenerDefaults.reset(this);
	}

	@Override
	public void dispose() {
		SkillListenerDefaults.dispose(this);
	}

	@Override
	public void init() {
		SkillListenerDefaults.init(this);
	}

}
