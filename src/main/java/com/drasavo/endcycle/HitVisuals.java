/*
 * Battle feedback helpers: party-based hit tints, a green healing flash, and icon and particle
 * effects placed around an entity. getTintForIndex shades one party color by the entity's rank
 * among same-party player slots.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.utils.ID;

public final class HitVisuals
{
	public static void flashHit(BattleEntity e)
	{
		// The scheme color is copied into a new Color because lerp in getTintForIndex changes the
		// color it is called on.
		e.setTint(HitVisuals.getTintForIndex(e, new Color(ColorScheme.forParty(e.getParty()))));
	}

	public static Color getTintForIndex(BattleEntity e, Color basicColor)
	{
		// Counts same-party entities listed before e; if e is in no slot, every same-party slot is
		// counted.
		int index = 0;
		for (BattleEntry entry : e.getBattle().getPlayerSlots())
		{
			if (e == entry.getEntity())
			{
				break;
			}
			if (entry.getEntity().getParty() == e.getParty())
			{
				index++;
			}
		}
		// Example: e third in the slots after two allies gives index 2, darkened 25% toward black;
		// any index above 3 keeps the base color.
		switch (index)
		{
		case 0:
			return basicColor;
		case 1:
			return basicColor.lerp(Color.WHITE, 0.35f);
		case 2:
			return basicColor.lerp(Color.BLACK, 0.25f);
		case 3:
			return basicColor.lerp(Color.WHITE, 0.6f);
		}
		return basicColor;
	}

	public static void showDamagePercent(BattleEntity entity, float percent)
	{
		if (entity != null)
		{
			// The amount is truncated, so max health 200 at 0.15 gives 30; a result of zero or
			// less shows nothing.
			showDamageNumber(entity, (int) (entity.getMaxHealth() * percent));
		}
	}

	public static void showDamageNumber(BattleEntity e, int amount)
	{
		if (amount > 0 && e != null)
		{
			// The amount is added as health and the entity flashes green.
			e.heal(amount);

			final Color color = new Color(0.1f, 0.8f, 0.2f, 1f);
			EntityEffects.attach(new ColorFlashEffect(color), e);
		}
	}

	public static ParticleSprite createIconEffect(BattleEntity mEntity, ID iconId)
	{
		return createDrawableEffect(mEntity, Assets2.getInstance().getDrawable(iconId));
	}

	public static ParticleSprite createDrawableEffect(BattleEntity mEntity, Drawable icon)
	{
		final BattlePanelGrid handler = mEntity.getField();
		final float x = mEntity.getPosX();
		final boolean flip = mEntity.isFlipped();
		final float panelHalfWidth = handler.getPanelHalfWidth();
		return new ParticleSprite(icon, x + (flip ? -panelHalfWidth : panelHalfWidth), mEntity.getPosY() - 1f, 0f, 1f + mEntity.getHeight() * 0.5f, 0, 0);
	}

	public static void spawnEffect(BattleEntity entity, Drawable... effects)
	{
		ParticleEmitter emitter = new ParticleEmitter(effects, 10, entity.getPosX(), entity.getPosY() + entity.getElevation(), entity.getLayer());
		emitter.setSpreadX(entity.getWidth() * 0.5f);
		emitter.setSpreadY(entity.getHeight());
		emitter.setSparkSize(emitter.getSpreadY() * 0.7f);
		emitter.setFading(true);
		emitter.setComparisonKey(entity.getComparisonKey() - 1);
		entity.getBattle().addObject(emitter, true);
	}
}
