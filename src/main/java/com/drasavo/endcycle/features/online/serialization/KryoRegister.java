/*
 * Registers, in one fixed sequence, every class that the networking code writes or reads through a
 * Kryo instance, so that Kryo can write a small numeric registration ID instead of a full class
 * name. registerClasses is the entry point. It calls the two register helpers, which pass each
 * class to Kryo only when the instance is non-null, so a null Kryo turns the whole pass into a
 * no-op. Five classes get the custom serializers from the serializers package, and the rest use
 * Kryo's default serializer for their type. Kryo numbers classes in the order they are registered,
 * so every side that exchanges data must run this same sequence on its Kryo before sending or
 * receiving anything.
 */
package com.drasavo.endcycle.features.online.serialization;

import com.badlogic.gdx.graphics.Color;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.drasavo.endcycle.DamageOffsetHit;
import com.drasavo.endcycle.VocGauge;
import com.drasavo.endcycle.CompositeHitAction;
import com.drasavo.endcycle.KillsTimeGameMode;
import com.drasavo.endcycle.PracticeModeEvent;
import com.drasavo.endcycle.LobbyGameModeDefault;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.audio.sound.SoundInfo;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.DrawableId;
import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState;
import com.drasavo.endcycle.engine.graphics.patchworks.states.NamedPatchworkState;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.objects.Direction;
import com.drasavo.endcycle.engine.objects.flickers.types.FadeTintTo;
import com.drasavo.endcycle.engine.objects.flickers.types.ModulateTint;
import com.drasavo.endcycle.engine.objects.flickers.types.TintFlickerer;
import com.drasavo.endcycle.engine.objects.flickers.types.TintPulsate;
import com.drasavo.endcycle.engine.objects.visuals.EmotupType;
import com.drasavo.endcycle.engine.objects.visuals.StringDisplayAnimation;
import com.drasavo.endcycle.engine.online.messages.commands.PlaySoundCommand;
import com.drasavo.endcycle.engine.online.messages.commands.objects.AddScreenObjectCommand;
import com.drasavo.endcycle.engine.online.messages.commands.objects.ObjectInfoCommand;
import com.drasavo.endcycle.engine.online.messages.commands.objects.RemoveScreenObjectCommand;
import com.drasavo.endcycle.engine.online.messages.commands.objects.ShowShortMessageCommand;
import com.drasavo.endcycle.engine.online.model.infos.ObjectInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectFlipInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectOffsetInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectPatchworkInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectPatchworkStateInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectPositionInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.GameObjectScaleInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.ScreenObjectInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.visual.FlickerInfo;
import com.drasavo.endcycle.engine.online.model.infos.objects.visual.GameObjectTintInfo;
import com.drasavo.endcycle.engine.online.model.managers.GameObjectCreator;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectCreator;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.engine.shaders.ShaderType;
import com.drasavo.endcycle.SinglesMode;
import com.drasavo.endcycle.features.battle.field.BattleFieldData;
import com.drasavo.endcycle.features.battle.field.FieldPanelData;
import com.drasavo.endcycle.features.lobby.LobbyConfiguration;
import com.drasavo.endcycle.features.lobby.LobbySlot;
import com.drasavo.endcycle.features.lobby.modes.LobbyGameModeType;
import com.drasavo.endcycle.features.lobby.modes.properties.FlagsModeProperty;
import com.drasavo.endcycle.features.lobby.modes.properties.KillsModeProperty;
import com.drasavo.endcycle.features.lobby.modes.properties.TimeModeProperty;
import com.drasavo.endcycle.features.lobby.modes.properties.WinsModeProperty;
import com.drasavo.endcycle.features.online.base.chat.ChatGroup;
import com.drasavo.endcycle.features.online.base.chat.ChatMessage;
import com.drasavo.endcycle.features.online.base.chat.ChatMessageType;
import com.drasavo.endcycle.features.online.base.lobbies.LobbyInfo;
import com.drasavo.endcycle.features.online.base.servers.AccountType;
import com.drasavo.endcycle.features.online.base.servers.PlayerID;
import com.drasavo.endcycle.features.online.base.servers.ServerInfo;
import com.drasavo.endcycle.features.online.base.servers.ServerModInfo;
import com.drasavo.endcycle.features.online.base.servers.ServerPlayer;
import com.drasavo.endcycle.features.online.commands.authentication.AuthenticateMessage;
import com.drasavo.endcycle.features.online.commands.authentication.AuthenticationResponseMessage;
import com.drasavo.endcycle.features.online.commands.authentication.IncorrectGameVersionMessage;
import com.drasavo.endcycle.features.online.commands.battle.UpdateMode;
import com.drasavo.endcycle.features.online.commands.battle.objects.BattleEntityKillCommand;
import com.drasavo.endcycle.features.online.commands.battle.player.BattlePlayerCancelAttackMessage;
import com.drasavo.endcycle.features.online.commands.battle.player.BattlePlayerEmotupMessage;
import com.drasavo.endcycle.features.online.commands.battle.player.BattlePlayerKeyInputMessage;
import com.drasavo.endcycle.features.online.commands.battle.player.BattlePlayerMoveInputMessage;
import com.drasavo.endcycle.features.online.commands.battle.player.BattlePlayerSetChattingMessage;
import com.drasavo.endcycle.features.online.commands.battle.player.BattlePlayerTurnMessage;
import com.drasavo.endcycle.features.online.commands.battle.player.BattlePlayerUseAttackMessage;
import com.drasavo.endcycle.features.online.commands.battle.player.BattleSpectatorChatMessage;
import com.drasavo.endcycle.features.online.commands.battle.player.BattleSpectatorEmotupMessage;
import com.drasavo.endcycle.features.online.commands.battle.start.CancelBattleCommand;
import com.drasavo.endcycle.features.online.commands.battle.start.LoadBattleCommand;
import com.drasavo.endcycle.features.online.commands.battle.start.SignupBattleCommand;
import com.drasavo.endcycle.features.online.commands.battle.start.SpectateBattleCommand;
import com.drasavo.endcycle.features.online.commands.battle.state.BattleCommands;
import com.drasavo.endcycle.features.online.commands.battle.state.BattleSpectatorsCommand;
import com.drasavo.endcycle.features.online.commands.battle.state.BattleWinCommand;
import com.drasavo.endcycle.features.online.commands.information.UpdateServerPlayerListMessage;
import com.drasavo.endcycle.features.online.commands.lobby.CreateLobbyCommand;
import com.drasavo.endcycle.features.online.commands.lobby.JoinLobbyCommand;
import com.drasavo.endcycle.features.online.commands.lobby.JoinLobbySlotCommand;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyCommands;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyHostChange;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyJoined;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyKickPlayer;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyPlayersUpdate;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyResponses;
import com.drasavo.endcycle.features.online.commands.lobby.LobbySetCPU;
import com.drasavo.endcycle.features.online.commands.lobby.LobbySlotUpdate;
import com.drasavo.endcycle.features.online.commands.lobby.LobbySlotsFullUpdate;
import com.drasavo.endcycle.features.online.commands.lobby.LobbySpectatorUpdate;
import com.drasavo.endcycle.features.online.commands.lobby.ServerLobbyList;
import com.drasavo.endcycle.features.online.commands.world.WorldPlayerMoveToMapCommand;
import com.drasavo.endcycle.features.online.commands.world.WorldPlayerRemoveCommand;
import com.drasavo.endcycle.features.online.commands.world.WorldPlayerRequestInformationCommand;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityAttackInfo;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityAttributesInfo;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityCreator;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityCrushGaugeInfo;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityDeathInfo;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityHealthInfo;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityInfo;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityMoveInfo;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityPartyInfo;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityPatchworkInfo;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityShadowInfo;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityTileInfo;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityUpdateSpeedInfo;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityVocGaugeInfo;
import com.drasavo.endcycle.features.online.model.battle.entity.status.AilmentHolderInfo;
import com.drasavo.endcycle.features.online.model.battle.entity.status.BattleEntityStatusInfo;
import com.drasavo.endcycle.features.online.model.battle.field.FieldPanelInfo;
import com.drasavo.endcycle.features.online.model.battle.field.types.ExpiringTileInfo;
import com.drasavo.endcycle.features.online.model.battle.field.types.IceTileInfo;
import com.drasavo.endcycle.features.online.model.battle.objects.attachedparticle.AttachedParticleCreator;
import com.drasavo.endcycle.features.online.model.battle.objects.attachedparticle.AttachedParticleInfo;
import com.drasavo.endcycle.features.online.model.battle.objects.attachedparticle.AttachedParticlePositionInfo;
import com.drasavo.endcycle.features.online.model.battle.objects.attackportal.AttackPortalCreator;
import com.drasavo.endcycle.features.online.model.battle.objects.attackportal.AttackPortalInfo;
import com.drasavo.endcycle.features.online.model.battle.objects.boostanim.BoostAnimCreator;
import com.drasavo.endcycle.features.online.model.battle.objects.delayedhit.DelayedHitCreator;
import com.drasavo.endcycle.features.online.model.battle.objects.delayedhit.DelayedHitInfo;
import com.drasavo.endcycle.features.online.model.battle.objects.dissolvingparticles.DissolvingParticlesCreator;
import com.drasavo.endcycle.features.online.model.battle.objects.hitscan.HitScanObjectCreator;
import com.drasavo.endcycle.features.online.model.battle.objects.hitscan.HitScanObjectInfo;
import com.drasavo.endcycle.features.online.model.battle.objects.particle.BattleParticleCreator;
import com.drasavo.endcycle.features.online.model.battle.objects.particle.BattleParticleInfo;
import com.drasavo.endcycle.features.online.model.battle.objects.plantrap.PlantrapEntityCreator;
import com.drasavo.endcycle.features.online.model.battle.objects.plantrap.PlantrapEntityInfo;
import com.drasavo.endcycle.features.online.model.battle.objects.rainingobject.RainingObjectCreator;
import com.drasavo.endcycle.features.online.model.battle.objects.rebound.ReboundObjectCreator;
import com.drasavo.endcycle.features.online.model.battle.objects.rebound.ReboundObjectInfo;
import com.drasavo.endcycle.features.online.model.battle.objects.rolechangefader.RoleChangeFaderCreator;
import com.drasavo.endcycle.features.online.model.battle.objects.rolechangefader.RoleChangeFaderInfo;
import com.drasavo.endcycle.features.online.model.battle.objects.spawned.falling.FallingEntityCreator;
import com.drasavo.endcycle.features.online.model.battle.objects.spawned.falling.FallingEntityInfo;
import com.drasavo.endcycle.features.online.model.battle.objects.spawned.falling.FallingEntityMoveInfo;
import com.drasavo.endcycle.features.online.model.battle.objects.spawned.timed.TimedEntityCreator;
import com.drasavo.endcycle.features.online.model.battle.objects.thrown.ThrownObjectCreator;
import com.drasavo.endcycle.features.online.model.battle.objects.travellingshot.ProjectileCreator;
import com.drasavo.endcycle.features.online.model.battle.objects.travellingshot.ProjectileInfo;
import com.drasavo.endcycle.features.online.model.battle.objects.vinepull.VinePullEntityCreator;
import com.drasavo.endcycle.features.online.model.battle.objects.vinepull.VinePullEntityInfo;
import com.drasavo.endcycle.features.online.model.objects.screenflash.ScreenFlashCreator;
import com.drasavo.endcycle.features.online.model.objects.stringdisplay.StringDisplayCreator;
import com.drasavo.endcycle.features.online.model.objects.tracer.TracerCreator;
import com.drasavo.endcycle.features.online.model.objects.tracer.TracerInfo;
import com.drasavo.endcycle.features.online.serialization.serializers.DrawableSerializer;
import com.drasavo.endcycle.features.online.serialization.serializers.DrawableStateSerializer;
import com.drasavo.endcycle.features.online.serialization.serializers.VocEntrySerializer;
import com.drasavo.endcycle.features.online.serialization.serializers.VocPackSerializer;
import com.drasavo.endcycle.features.online.serialization.serializers.VocSerializer;
import com.drasavo.endcycle.features.replays.online.ReplayChunk;
import com.drasavo.endcycle.features.replays.online.ReplayEnd;
import com.drasavo.endcycle.features.replays.online.ReplayStart;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.features.vocs.modifications.ModificationType;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.HitEntry;
import com.drasavo.endcycle.DoublesMode;
import com.drasavo.endcycle.EmptyMarker;
import com.drasavo.endcycle.player.CustomCache;
import com.drasavo.endcycle.player.PlayerCustomizations;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.entities.attributes.movers.MoveType;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentType;
import com.drasavo.endcycle.screens.battle.entities.data.attached.transitions.ScaleUpTransition;
import com.drasavo.endcycle.screens.battle.entities.data.attached.transitions.SpeedTransition;
import com.drasavo.endcycle.screens.battle.field.PanelType;
import com.drasavo.endcycle.screens.battle.hits.HitAction;
import com.drasavo.endcycle.screens.battle.mode.data.WinAmountMode;
import com.drasavo.endcycle.IdList;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.endcycle.HitProperty;
import com.drasavo.endcycle.ExplosionHitAction;
import com.drasavo.utils.CColor;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state, and every method works only on the Kryo passed in. A Kryo instance therefore
 * knows these classes only after registerClasses has been run on that instance itself, and running
 * it on one instance does nothing for another.
 */
@KeepClass
public class KryoRegister {
	/**
	 * Registers clazz with the default serializer Kryo picks for that type, and Kryo hands it the
	 * next free registration ID, so the position of the call inside registerClasses decides the
	 * number on the wire. If Kryo already knows the class, it keeps the existing registration and
	 * ID instead of taking a new one. A null kryo makes the call do nothing.
	 */
	public static void register(Kryo kryo, Class<?> clazz) {
		if(kryo != null) kryo.register(clazz);
	}

	/**
	 * Same as the one-argument form, but the serializer replaces Kryo's default for this class.
	 * The shared type parameter T means a serializer written for one class cannot be paired with
	 * another class without a compile error. A new class still takes the next free ID, and a class
	 * already registered keeps its ID but switches to this serializer.
	 */
	public static <T> void register(Kryo kryo, Class<T> clazz, Serializer<T> serializer) {
		if(kryo != null) kryo.register(clazz, serializer);
	}

	/**
	 * Must run before any object is written or read with this kryo, and in exactly this order on
	 * every peer, because each call below consumes the next ID. For example, if one side
	 * registered PlayerID before ID and the other side after it, an ID written under the first
	 * side's number would be read back by the other side as a PlayerID, and every later class
	 * would be off by one too. The safe way to add a class is to append it after the last call.
	 */
	public static void registerClasses(Kryo kryo) {
		// Only turns on warnings and leaves Kryo's registration-required setting as it is. When
		// that setting lets unregistered classes through, Kryo writes their full class name and,
		// with this flag, logs a warning, which is the quickest sign that a class sent at runtime
		// is missing from the list below.
		if(kryo != null) kryo.setWarnUnregisteredClasses(true);
		// The custom serializers are registered first, so they take the earliest IDs of this pass.
		// Any object whose runtime class is exactly Drawable or DrawableState is then written by
		// these serializers instead of field by field, including elements of the arrays registered
		// further down.
		register(kryo, Drawable.class, new DrawableSerializer());
		register(kryo, DrawableState.class, new DrawableStateSerializer());
		// Voc and VocEntry are written by their own serializers, so a change to the fields of
		// either class has to be matched inside VocSerializer or VocEntrySerializer. Changing the
		// registration here does not change what gets written.
		register(kryo, Voc.class, new VocSerializer());
		register(kryo, VocEntry.class, new VocEntrySerializer());

		// VocPack completes the five custom-serialized classes. Everything registered after this
		// point uses Kryo's default serializer for its type.
		register(kryo, VocPack.class, new VocPackSerializer());

		// Classes registered with the default serializer are created by Kryo's instantiator
		// strategy when they are read back, which by default needs a no-argument constructor. ID
		// and PlayerID are registered separately because Kryo looks up registrations by exact
		// runtime class, never by supertype.
		register(kryo, ID.class);
		register(kryo, PlayerID.class);
		// Kryo treats an array type as a class of its own, so PlayerID and PlayerID[] each need a
		// registration and each take an ID. The same pairing of element and array recurs
		// throughout the list.
		register(kryo, PlayerID[].class);
		register(kryo, AccountType.class);

		register(kryo, AuthenticateMessage.class);
		register(kryo, AuthenticationResponseMessage.class);
		register(kryo, IncorrectGameVersionMessage.class);

		register(kryo, UpdateServerPlayerListMessage.class);
		register(kryo, ShowShortMessageCommand.class);

		register(kryo, ServerInfo.class);
		// The array is registered before its element class here. For correctness the order between
		// the two does not matter, but it fixes which of the two IDs each one gets, so swapping
		// these lines would renumber both.
		register(kryo, ServerModInfo[].class);
		register(kryo, ServerModInfo.class);

		register(kryo, CustomCache.class);
		register(kryo, PlayerCustomizations.class);

		register(kryo, LoadBattleCommand.class);

		register(kryo, LobbyCommands.class);
		register(kryo, LobbyResponses.class);
		register(kryo, LobbyGameModeType.class);

		register(kryo, ServerLobbyList.class);
		register(kryo, LobbyInfo.class);
		// LobbyInfo[] follows its element class, the usual pairing. Dropping the array line would
		// leave arrays of LobbyInfo unregistered even though LobbyInfo itself is known.
		register(kryo, LobbyInfo[].class);
		register(kryo, CreateLobbyCommand.class);

		register(kryo, JoinLobbyCommand.class);
		register(kryo, JoinLobbySlotCommand.class);
		register(kryo, LobbyJoined.class);

		register(kryo, LobbySlot.class);
		// LobbySlot[] needs its own registration for the same reason as the other arrays, since a
		// registered element class does not cover its array type.
		register(kryo, LobbySlot[].class);

		register(kryo, LobbyConfiguration.class);

		register(kryo, LobbySlotsFullUpdate.class);
		register(kryo, LobbySlotUpdate.class);
		register(kryo, LobbySetCPU.class);
		register(kryo, LobbySpectatorUpdate.class);
		register(kryo, LobbyHostChange.class);
		register(kryo, LobbyKickPlayer.class);
		register(kryo, LobbyPlayersUpdate.class);

		register(kryo, SignupBattleCommand.class);
		register(kryo, SpectateBattleCommand.class);
		register(kryo, CancelBattleCommand.class);

		register(kryo, BattleCommands.class);

		register(kryo, BattleWinCommand.class);

		register(kryo, BattleEntityKillCommand.class);

		register(kryo, BattlePlayerCancelAttackMessage.class);
		register(kryo, BattlePlayerKeyInputMessage.class);
		register(kryo, BattlePlayerMoveInputMessage.class);
		register(kryo, BattlePlayerUseAttackMessage.class);
		register(kryo, BattlePlayerTurnMessage.class);
		register(kryo, BattlePlayerSetChattingMessage.class);
		register(kryo, BattlePlayerEmotupMessage.class);
		register(kryo, BattleSpectatorsCommand.class);
		register(kryo, BattleSpectatorEmotupMessage.class);
		register(kryo, BattleSpectatorChatMessage.class);

		register(kryo, ReplayStart.class);
		register(kryo, ReplayChunk.class);
		// byte[] sits among the Replay classes, so it takes the ID right after ReplayChunk. Moving
		// it down beside the other primitive arrays would renumber ReplayEnd and every
		// registration after it.
		register(kryo, byte[].class);
		register(kryo, ReplayEnd.class);

		register(kryo, ObjectInfoCommand.class);
		register(kryo, AddScreenObjectCommand.class);
		// ScreenObjectCreator and, further down, GameObjectCreator are registered by their exact
		// classes. A subclass of either that is sent at runtime is looked up under its own class
		// and needs a registration line of its own.
		register(kryo, ScreenObjectCreator.class);
		register(kryo, RemoveScreenObjectCommand.class);
		register(kryo, PlaySoundCommand.class);

		register(kryo, WorldPlayerMoveToMapCommand.class);
		register(kryo, WorldPlayerRemoveCommand.class);
		register(kryo, WorldPlayerRequestInformationCommand.class);

		// Only the array types are registered here. For arrays of a non-final element type, Kryo
		// writes each element together with its runtime class, so every concrete class actually
		// stored in these arrays must also be registered somewhere in this list.
		register(kryo, ObjectInfo[].class);
		register(kryo, ScreenObjectInfo[].class);

		register(kryo, DrawableId.class);
		// For elements whose runtime class is exactly Drawable or DrawableState, these arrays go
		// through the custom serializers registered at the top, because Kryo chooses the
		// serializer for each element by its class.
		register(kryo, Drawable[].class);
		register(kryo, DrawableState[].class);

		register(kryo, GameObjectCreator.class);
		register(kryo, GameObjectPositionInfo.class);
		register(kryo, GameObjectPatchworkInfo.class);
		register(kryo, GameObjectPatchworkStateInfo.class);
		register(kryo, GameObjectOffsetInfo.class);
		register(kryo, GameObjectScaleInfo.class);
		register(kryo, GameObjectFlipInfo.class);
		register(kryo, GameObjectTintInfo.class);
		register(kryo, FlickerInfo.class);

		register(kryo, EmptyMarker.class);
		register(kryo, BattlePatchworkState.class);
		register(kryo, NamedPatchworkState.class);

		register(kryo, BattleEntityCreator.class);
		register(kryo, BattleEntityPatchworkInfo.class);
		register(kryo, BattleEntityHealthInfo.class);
		register(kryo, BattleEntityPartyInfo.class);
		register(kryo, BattleEntityAttributesInfo.class);
		register(kryo, BattleEntityVocGaugeInfo.class);
		register(kryo, BattleEntityCrushGaugeInfo.class);
		register(kryo, BattleEntityAttackInfo.class);
		register(kryo, BattleEntityStatusInfo.class);
		register(kryo, BattleEntityTileInfo.class);
		register(kryo, BattleEntityMoveInfo.class);
		register(kryo, BattleEntityDeathInfo.class);
		register(kryo, BattleEntityUpdateSpeedInfo.class);
		register(kryo, BattleEntityShadowInfo.class);
		register(kryo, VocGauge.class);

		register(kryo, DelayedHitCreator.class);
		register(kryo, DelayedHitInfo.class);

		register(kryo, TimedEntityCreator.class);
		register(kryo, FallingEntityCreator.class);
		register(kryo, FallingEntityInfo.class);
		register(kryo, FallingEntityMoveInfo.class);

		register(kryo, HitScanObjectCreator.class);
		register(kryo, HitScanObjectInfo.class);

		register(kryo, PlantrapEntityCreator.class);
		register(kryo, PlantrapEntityInfo.class);

		register(kryo, ReboundObjectCreator.class);
		register(kryo, ReboundObjectInfo.class);

		register(kryo, ThrownObjectCreator.class);

		register(kryo, RoleChangeFaderCreator.class);
		register(kryo, RoleChangeFaderInfo.class);

		register(kryo, StringDisplayCreator.class);
		register(kryo, StringDisplayAnimation.class);
		register(kryo, ScreenFlashCreator.class);

		register(kryo, BattleParticleCreator.class);
		register(kryo, BattleParticleInfo.class);

		register(kryo, ProjectileCreator.class);
		register(kryo, ProjectileInfo.class);

		register(kryo, BoostAnimCreator.class);
		// IdList is registered by itself and takes the ID right after BoostAnimCreator.
		register(kryo, IdList.class);

		register(kryo, AttackPortalCreator.class);
		register(kryo, AttackPortalInfo.class);

		register(kryo, TracerCreator.class);
		register(kryo, TracerInfo.class);

		register(kryo, BattleEntityInfo.class);

		register(kryo, FieldPanelInfo.class);
		register(kryo, IceTileInfo.class);
		register(kryo, ExpiringTileInfo.class);

		register(kryo, AttachedParticleCreator.class);
		register(kryo, AttachedParticleInfo.class);
		register(kryo, AttachedParticlePositionInfo.class);

		register(kryo, ScaleUpTransition.class);
		register(kryo, SpeedTransition.class);

		register(kryo, DissolvingParticlesCreator.class);

		register(kryo, RainingObjectCreator.class);

		register(kryo, VinePullEntityCreator.class);
		register(kryo, VinePullEntityInfo.class);

		// Kryo writes the runtime class of a collection value. A List field that holds an
		// ArrayList is therefore written under ArrayList's ID, and any other List implementation
		// sent over the wire would need a registration of its own.
		register(kryo, ArrayList.class);
		// The List interface also takes an ID here, so removing this line would shift the ID of
		// every class registered below it by one.
		register(kryo, List.class);
		register(kryo, HitProperty.class);

		register(kryo, AilmentInflict.class);
		// AilmentInflict and its array are paired the same way as the other element and array
		// types.
		register(kryo, AilmentInflict[].class);

		register(kryo, VocElement.class);
		register(kryo, ModificationType.class);

		register(kryo, AilmentType.class);
		register(kryo, AilmentHolderInfo.class);

		register(kryo, KeyCode.class);

		register(kryo, Sounds.class);
		register(kryo, Fonts.class);
		register(kryo, ChatMessage.class);
		register(kryo, SoundInfo.class);
		register(kryo, ChatGroup.class);
		register(kryo, ChatMessageType.class);
		register(kryo, ServerPlayer.class);
		register(kryo, ServerPlayer[].class);

		// Kryo registers the primitive types and String by default, but not arrays of them, so
		// String[], float[], int[] and long[] each need an explicit line. byte[] was registered
		// earlier among the Replay classes.
		register(kryo, String[].class);
		register(kryo, float[].class);
		register(kryo, int[].class);
		register(kryo, long[].class);

		// Color comes from libGDX and uses Kryo's default serializer for its type. CColor is
		// registered on its own line because Kryo matches registrations by exact runtime class, so
		// one registration never covers another class.
		register(kryo, Color.class);
		register(kryo, CColor.class);
		register(kryo, Direction.class);
		register(kryo, EmotupType.class);
		register(kryo, ShaderType.class);

		// The four tint classes each need their own registration, since Kryo never falls back to a
		// shared supertype when it looks up the class of an object it is writing.
		register(kryo, TintFlickerer.class);
		register(kryo, FadeTintTo.class);
		register(kryo, ModulateTint.class);
		register(kryo, TintPulsate.class);

		register(kryo, BattleFieldData.class);
		register(kryo, FieldPanelData.class);
		register(kryo, FieldPanelData[].class);
		// A two-dimensional array is an array of FieldPanelData[], so a grid of panels needs three
		// registrations: the element class, the row type FieldPanelData[] and the outer type
		// FieldPanelData[][]. Leaving out any one of the three breaks writing the grid.
		register(kryo, FieldPanelData[][].class);

		register(kryo, MoveType.class);
		register(kryo, Party.class);
		register(kryo, PanelType.class);
		register(kryo, HitEntry.class);
		// HitEntry and HitEntry[] follow the usual pairing, and each takes one ID in order.
		register(kryo, HitEntry[].class);

		register(kryo, DamageOffsetHit.class);
		register(kryo, ExplosionHitAction.class);
		register(kryo, CompositeHitAction.class);
		// Each element of a HitAction[] is written with its own runtime class, so registering the
		// array type alone is not enough. Every concrete class stored in such an array needs a
		// registration line of its own.
		register(kryo, HitAction[].class);

		// This group closes the list. A registration appended after the last call keeps every
		// existing ID unchanged, while one inserted anywhere earlier shifts every later ID by one
		// on the side that has it, so both sides must change together.
		register(kryo, SinglesMode.class);
		register(kryo, DoublesMode.class);
		register(kryo, KillsTimeGameMode.class);
		register(kryo, LobbyGameModeDefault.class);
		register(kryo, FlagsModeProperty.class);
		register(kryo, KillsModeProperty.class);
		register(kryo, TimeModeProperty.class);
		register(kryo, WinsModeProperty.class);

		// UpdateMode, WinAmountMode and PracticeModeEvent take the last IDs of the pass. A new
		// class added below them extends the numbering without disturbing anything above.
		register(kryo, UpdateMode.class);
		register(kryo, WinAmountMode.class);
		register(kryo, PracticeModeEvent.class);
	}
}
