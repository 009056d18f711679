/*
 * Sets up a Kryo for replay data with strict class registration, so every class reachable from a
 * ReplayData graph must be listed here. The constructor sets the log level, turns on required
 * registration, then registers classes one at a time. Kryo gives each class the next numeric ID in
 * call order and writes that ID instead of the class name. A writer and a reader therefore need
 * the same registrations in the same order, and a replay written by one ReplayKryo reads correctly
 * only through another built by this same sequence.
 */
package com.drasavo.endcycle.features.replays;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.minlog.Log;
import com.drasavo.endcycle.IdList;
import com.drasavo.endcycle.engine.EndCycleProperties;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.DrawableId;
import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState;
import com.drasavo.endcycle.engine.graphics.patchworks.states.NamedPatchworkState;
import com.drasavo.endcycle.engine.language.messages.MenuMessages;
import com.drasavo.endcycle.engine.objects.flickers.types.FadeTintTo;
import com.drasavo.endcycle.engine.objects.flickers.types.ModulateTint;
import com.drasavo.endcycle.engine.objects.flickers.types.TintFlickerer;
import com.drasavo.endcycle.engine.objects.flickers.types.TintPulsate;
import com.drasavo.endcycle.engine.objects.visuals.StringDisplayAnimation;
import com.drasavo.endcycle.engine.shaders.ShaderType;
import com.drasavo.endcycle.features.online.model.battle.entity.status.AilmentHolderInfo;
import com.drasavo.endcycle.features.online.model.battle.field.types.ExpiringTileInfo;
import com.drasavo.endcycle.features.online.model.battle.field.types.IceTileInfo;
import com.drasavo.endcycle.features.online.model.battle.objects.delayedhit.DelayedHitInfo;
import com.drasavo.endcycle.features.online.serialization.serializers.DrawableSerializer;
import com.drasavo.endcycle.features.online.serialization.serializers.DrawableStateSerializer;
import com.drasavo.endcycle.features.replays.actions.BackgroundSetRA;
import com.drasavo.endcycle.features.replays.actions.EntityHealRA;
import com.drasavo.endcycle.features.replays.actions.EntityHurtRA;
import com.drasavo.endcycle.features.replays.actions.PlaySoundRA;
import com.drasavo.endcycle.features.replays.actions.data.RemoveRA;
import com.drasavo.endcycle.features.replays.actions.data.attached.AttachedParticleAddRA;
import com.drasavo.endcycle.features.replays.actions.data.attached.info.AttachedParticleActiveRA;
import com.drasavo.endcycle.features.replays.actions.data.attached.info.AttachedParticleDrawableRA;
import com.drasavo.endcycle.features.replays.actions.data.attached.info.AttachedParticleMiscRA;
import com.drasavo.endcycle.features.replays.actions.data.attached.info.AttachedParticlePositionRA;
import com.drasavo.endcycle.features.replays.actions.data.attached.info.AttachedParticleVitalRA;
import com.drasavo.endcycle.features.replays.actions.data.boost.BoostAnimAddRA;
import com.drasavo.endcycle.features.replays.actions.data.boost.info.BoostAnimPositionRA;
import com.drasavo.endcycle.features.replays.actions.data.boost.info.BoostAnimSpreadRA;
import com.drasavo.endcycle.features.replays.actions.data.dissolving.DissolvingParticlesAddRA;
import com.drasavo.endcycle.features.replays.actions.data.dissolving.info.DissolvingParticlesSpeedRA;
import com.drasavo.endcycle.features.replays.actions.data.dissolving.info.DissolvingParticlesSpreadRA;
import com.drasavo.endcycle.features.replays.actions.data.entity.EntityAddRA;
import com.drasavo.endcycle.features.replays.actions.data.entity.EntityProvider;
import com.drasavo.endcycle.features.replays.actions.data.entity.info.BattleEntityAliveRA;
import com.drasavo.endcycle.features.replays.actions.data.entity.info.BattleEntityAttributesRA;
import com.drasavo.endcycle.features.replays.actions.data.entity.info.BattleEntityCrushRA;
import com.drasavo.endcycle.features.replays.actions.data.entity.info.BattleEntityDeathRA;
import com.drasavo.endcycle.features.replays.actions.data.entity.info.BattleEntityHealthRA;
import com.drasavo.endcycle.features.replays.actions.data.entity.info.BattleEntityMiscRA;
import com.drasavo.endcycle.features.replays.actions.data.entity.info.BattleEntityPatchworkRA;
import com.drasavo.endcycle.features.replays.actions.data.entity.info.BattleEntityShadowRA;
import com.drasavo.endcycle.features.replays.actions.data.entity.info.BattleEntitySpeedRA;
import com.drasavo.endcycle.features.replays.actions.data.entity.info.BattleEntityStatusRA;
import com.drasavo.endcycle.features.replays.actions.data.entity.info.BattleEntityTurnedRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.ObjectAddRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectFlipRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectLayerRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectMaskRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectNameRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectOffsetRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectPatchworkRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectPatchworkStateRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectPositionRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectScaleRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectShaderRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectTintRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectTintShiftRA;
import com.drasavo.endcycle.features.replays.actions.data.hitscan.HitScanObjectAddRA;
import com.drasavo.endcycle.features.replays.actions.data.hitscan.info.HitScanObjectVisualRA;
import com.drasavo.endcycle.features.replays.actions.data.others.BattleOverMessageAddRA;
import com.drasavo.endcycle.features.replays.actions.data.others.NoiseFaderAddRA;
import com.drasavo.endcycle.features.replays.actions.data.others.PlayerNameAddRA;
import com.drasavo.endcycle.features.replays.actions.data.particle.BattleParticleAddRA;
import com.drasavo.endcycle.features.replays.actions.data.particle.info.BattleParticleMiscRA;
import com.drasavo.endcycle.features.replays.actions.data.player.PlayerAddRA;
import com.drasavo.endcycle.features.replays.actions.data.portal.AttackPortalAddRA;
import com.drasavo.endcycle.features.replays.actions.data.portal.info.AttackPortalActiveRA;
import com.drasavo.endcycle.features.replays.actions.data.raining.RainingObjectAddRA;
import com.drasavo.endcycle.features.replays.actions.data.raining.info.RainingObjectVisualRA;
import com.drasavo.endcycle.features.replays.actions.data.rebound.ReboundObjectAddRA;
import com.drasavo.endcycle.features.replays.actions.data.rebound.info.ReboundObjectActiveRA;
import com.drasavo.endcycle.features.replays.actions.data.simple.SimpleAttackObjectAddRA;
import com.drasavo.endcycle.features.replays.actions.data.simple.info.SimpleAttackObjectDrawableRA;
import com.drasavo.endcycle.features.replays.actions.data.simple.info.SimpleAttackObjectPositionRA;
import com.drasavo.endcycle.features.replays.actions.data.simple.info.SimpleAttackObjectShaderRA;
import com.drasavo.endcycle.features.replays.actions.data.stringdisplay.StringDisplayAddRA;
import com.drasavo.endcycle.features.replays.actions.data.thrown.ThrownObjectAddRA;
import com.drasavo.endcycle.features.replays.actions.data.thrown.info.ThrownObjectParticleRA;
import com.drasavo.endcycle.features.replays.actions.data.thrown.info.ThrownObjectPositionRA;
import com.drasavo.endcycle.features.replays.actions.data.travellingshot.ProjectileAddRA;
import com.drasavo.endcycle.features.replays.actions.data.travellingshot.info.ProjectileMiscRA;
import com.drasavo.endcycle.features.replays.actions.data.vinepull.VinePullAddRA;
import com.drasavo.endcycle.features.replays.actions.data.vinepull.info.VinePullMiscRA;
import com.drasavo.endcycle.features.replays.actions.field.BattleFieldPanelRA;
import com.drasavo.endcycle.features.replays.actions.field.FieldSetRA;
import com.drasavo.endcycle.features.replays.actions.old.AilmentHolderOldInfo;
import com.drasavo.endcycle.features.replays.actions.old.BattleEntityStatusOldRA;
import com.drasavo.endcycle.features.replays.actions.old.EntityHealOldRA;
import com.drasavo.endcycle.features.replays.actions.old.EntityHurtOldRA;
import com.drasavo.endcycle.features.replays.actions.old.HoleTileInfoOld;
import com.drasavo.endcycle.features.replays.actions.old.ReboundObjectAddOldRA;
import com.drasavo.endcycle.features.replays.actions.old.StringDisplayAddOldRA;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.player.CustomCache;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentType;
import com.drasavo.endcycle.screens.battle.entities.data.attached.transitions.ScaleDownTransition;
import com.drasavo.endcycle.screens.battle.entities.data.attached.transitions.ScaleUpTransition;
import com.drasavo.endcycle.screens.battle.entities.data.attached.transitions.SpeedTransition;
import com.drasavo.endcycle.screens.battle.field.PanelType;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.utils.CColor;
import com.drasavo.utils.time.Date;
import com.drasavo.utils.time.DateTime;
import com.drasavo.utils.time.Time;

import java.util.ArrayList;

/**
 * A plain Kryo lacks these registrations and IDs, so it cannot read replay files written by this
 * class.
 */
public class ReplayKryo extends Kryo
{
	public ReplayKryo()
	{
		// minlog keeps its level in static state, so this call affects every Kryo in the process.
		// The DEV platform logs warnings and above; every other platform logs errors only.
		Log.set(EndCycleProperties.platform == EndCycleProperties.Platform.DEV ? Log.LEVEL_WARN : Log.LEVEL_ERROR);
		// With registration required, writing or reading any unregistered class throws instead of
		// falling back to the full class name. An action type recorded into a frame before it is
		// added below therefore fails when the replay is saved.
		setRegistrationRequired(true);

		// Drawable and DrawableState go through the online serializers instead of field-by-field
		// writing, so a change to those serializers also changes the replay format.
		register(Drawable.class, new DrawableSerializer());
		register(DrawableState.class, new DrawableStateSerializer());
		register(DrawableId.class);

		// ID must be registered because ReplayData.song holds one.
		register(ID.class);
		register(PanelType.class);

		register(Rectangle.class);
		register(Color.class);
		register(CColor.class);

		register(BattlePatchworkState.class);
		register(NamedPatchworkState.class);
		// ReplayData.frames and ReplayFrame.actions are created as ArrayList, and Kryo records the
		// concrete class of a field value rather than its declared List type, so ArrayList needs
		// its own entry.
		register(ArrayList.class);
		register(ShaderType.class);

		register(Fonts.class);

		// Patchwork Flickerers
		register(TintFlickerer.class);
		// Each concrete class gets its own entry; Kryo does not match a value to the registration
		// of a parent type.
		register(FadeTintTo.class);
		register(ModulateTint.class);
		register(TintPulsate.class);

		register(Party.class);
		register(VocElement.class);
		register(CustomCache.class);

		// BattleEntityStatusOldRA
		register(AilmentHolderOldInfo.class);
		// These follow AilmentHolderOldInfo directly, so their IDs depend on its position; moving
		// this group renumbers everything after it.
		register(AilmentInflict.class);
		register(AilmentType.class);

		register(MenuMessages.class);

		// ReplayData.time is a DateTime, so every ReplayData write needs this entry. A replay
		// saved with a null time still reads back, and isCorrupt then reports it.
		register(DateTime.class);
		register(Date.class);
		register(Time.class);

		// An array class is a separate registration from its element type, so Drawable[] and
		// DrawableState[] are listed even though Drawable and DrawableState are already
		// registered.
		register(Drawable[].class);
		register(DrawableState[].class);
		register(ScaleUpTransition.class);
		register(ScaleDownTransition.class);
		register(SpeedTransition.class);
		register(IdList.class);
		register(DelayedHitInfo.class);

		// ReplayData and ReplayFrame form the top of the graph: a ReplayData holds frames, and
		// each frame holds ReplayAction values of the classes registered below. The transient
		// handle field is skipped, which is why FileHandle needs no entry.
		register(ReplayData.class);
		register(ReplayFrame.class);

		// Each concrete class that can appear in a frame's actions list needs an entry, because
		// Kryo writes the registered ID of every element's class. For example, if a class were
		// inserted just above RemoveRA, it would take RemoveRA's old ID. Data written as RemoveRA
		// in an existing file would then be decoded as that new class, and every later class would
		// be shifted by one.
		register(RemoveRA.class);

		register(BackgroundSetRA.class);
		register(FieldSetRA.class);
		register(ObjectAddRA.class);
		register(ObjectFlipRA.class);
		register(ObjectLayerRA.class);
		register(ObjectNameRA.class);
		register(ObjectOffsetRA.class);
		register(ObjectPatchworkRA.class);
		register(ObjectPatchworkStateRA.class);
		register(ObjectPositionRA.class);
		register(ObjectScaleRA.class);
		register(ObjectShaderRA.class);
		register(ObjectTintRA.class);
		register(ObjectTintShiftRA.class);
		register(ObjectMaskRA.class);

		// Each group of Add and info actions sits together, but its IDs still come from its
		// absolute position in the whole sequence.
		register(EntityAddRA.class);
		register(EntityProvider.class);
		register(BattleEntityAttributesRA.class);
		register(BattleEntityCrushRA.class);
		register(BattleEntityPatchworkRA.class);
		register(BattleEntityDeathRA.class);
		register(BattleEntityHealthRA.class);
		register(BattleEntityMiscRA.class);
		register(BattleEntityShadowRA.class);
		register(BattleEntitySpeedRA.class);
		// The Old classes keep their positions. Dropping any one of them would shift every later
		// ID and break reading existing files that use the later classes.
		register(BattleEntityStatusOldRA.class);
		register(BattleEntityTurnedRA.class);
		register(BattleEntityAliveRA.class);
		register(EntityHealOldRA.class);
		register(EntityHurtOldRA.class);

		register(AttachedParticleAddRA.class);
		register(AttachedParticleActiveRA.class);
		register(AttachedParticleDrawableRA.class);
		register(AttachedParticleMiscRA.class);
		register(AttachedParticlePositionRA.class);
		register(AttachedParticleVitalRA.class);

		register(BattleParticleAddRA.class);
		register(BattleParticleMiscRA.class);

		register(BoostAnimAddRA.class);
		register(BoostAnimSpreadRA.class);
		register(BoostAnimPositionRA.class);

		register(SimpleAttackObjectAddRA.class);
		register(SimpleAttackObjectDrawableRA.class);
		register(SimpleAttackObjectPositionRA.class);
		register(SimpleAttackObjectShaderRA.class);

		register(VinePullAddRA.class);
		register(VinePullMiscRA.class);

		register(DissolvingParticlesAddRA.class);
		register(DissolvingParticlesSpeedRA.class);
		register(DissolvingParticlesSpreadRA.class);

		register(RainingObjectAddRA.class);
		register(RainingObjectVisualRA.class);

		register(HitScanObjectAddRA.class);
		register(HitScanObjectVisualRA.class);

		// ReboundObjectAddOldRA keeps this slot while ReboundObjectAddRA is registered near the
		// end, so data naming either class resolves.
		register(ReboundObjectAddOldRA.class);
		register(ReboundObjectActiveRA.class);

		register(ThrownObjectAddRA.class);
		register(ThrownObjectParticleRA.class);
		register(ThrownObjectPositionRA.class);

		register(AttackPortalAddRA.class);
		register(AttackPortalActiveRA.class);

		register(BattleFieldPanelRA.class);

		// Tile info classes are registered as plain value types beside the field actions. Any such
		// type reached while writing a replay needs an entry like these.
		register(IceTileInfo.class);
		register(HoleTileInfoOld.class);
		register(ExpiringTileInfo.class);

		register(PlaySoundRA.class);
		register(PlayerAddRA.class);
		// StringDisplayAddOldRA keeps its slot here; StringDisplayAddRA gets a separate entry
		// further down.
		register(StringDisplayAddOldRA.class);
		register(BattleOverMessageAddRA.class);
		register(ProjectileAddRA.class);
		register(ProjectileMiscRA.class);
		register(PlayerNameAddRA.class);
		register(NoiseFaderAddRA.class);
		// The entries from here on come after all the earlier ones, so every earlier ID stays
		// unchanged. Appending is the only way to add a class without renumbering existing ones.
		register(BattleEntityStatusRA.class);
		register(StringDisplayAddRA.class);
		// StringDisplayAnimation is an engine visual class rather than an action, and it takes its
		// ID in sequence like the rest.
		register(StringDisplayAnimation.class);
		register(ReboundObjectAddRA.class);
		register(AilmentHolderInfo.class);
		// A replay containing EntityHealRA or EntityHurtRA cannot be read by a ReplayKryo built
		// without these last two calls, and any new class must be registered after them.
		register(EntityHealRA.class);
		register(EntityHurtRA.class);
	}
}
