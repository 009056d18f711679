/*
 * Turns a spawn event into the matching "add" replay action. The constructor registers one factory
 * per game class, keyed by that class. create takes the event trigger and unwraps ObjectWrapper2
 * layers recursively. It then lets ClassLookup.findMatch choose a registered class for the
 * object's runtime class and calls that class's factory with the recorder and the object. Objects
 * that match no registered class yield null, so nothing is recorded for them.
 */
package com.drasavo.endcycle.features.replays.actions.data;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.BattleEntry;
import com.drasavo.endcycle.BattleMessage;
import com.drasavo.endcycle.BattlePortal;
import com.drasavo.endcycle.ClassLookup;
import com.drasavo.endcycle.EntityEffect;
import com.drasavo.endcycle.GameEvent;
import com.drasavo.endcycle.Grenade;
import com.drasavo.endcycle.HitScanObject;
import com.drasavo.endcycle.ObjectWrapper2;
import com.drasavo.endcycle.OverlayEffect;
import com.drasavo.endcycle.ParticleEffect;
import com.drasavo.endcycle.ParticleEmitter;
import com.drasavo.endcycle.ParticleSprite;
import com.drasavo.endcycle.ProjectileEntity;
import com.drasavo.endcycle.RainingObject;
import com.drasavo.endcycle.ReboundObject;
import com.drasavo.endcycle.SimpleAttackObject;
import com.drasavo.endcycle.SpriteEntity;
import com.drasavo.endcycle.StringDisplay;
import com.drasavo.endcycle.VinePusher;
import com.drasavo.endcycle.ActorOverlay;
import com.drasavo.endcycle.features.replays.ReplayAction;
import com.drasavo.endcycle.features.replays.actions.data.attached.AttachedParticleAddRA;
import com.drasavo.endcycle.features.replays.actions.data.boost.BoostAnimAddRA;
import com.drasavo.endcycle.features.replays.actions.data.dissolving.DissolvingParticlesAddRA;
import com.drasavo.endcycle.features.replays.actions.data.entity.EntityAddRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.ObjectAddRA;
import com.drasavo.endcycle.features.replays.actions.data.hitscan.HitScanObjectAddRA;
import com.drasavo.endcycle.features.replays.actions.data.others.BattleOverMessageAddRA;
import com.drasavo.endcycle.features.replays.actions.data.others.NoiseFaderAddRA;
import com.drasavo.endcycle.features.replays.actions.data.others.PlayerNameAddRA;
import com.drasavo.endcycle.features.replays.actions.data.particle.BattleParticleAddRA;
import com.drasavo.endcycle.features.replays.actions.data.player.PlayerAddRA;
import com.drasavo.endcycle.features.replays.actions.data.portal.AttackPortalAddRA;
import com.drasavo.endcycle.features.replays.actions.data.raining.RainingObjectAddRA;
import com.drasavo.endcycle.features.replays.actions.data.rebound.ReboundObjectAddRA;
import com.drasavo.endcycle.features.replays.actions.data.simple.SimpleAttackObjectAddRA;
import com.drasavo.endcycle.features.replays.actions.data.stringdisplay.StringDisplayAddRA;
import com.drasavo.endcycle.features.replays.actions.data.thrown.ThrownObjectAddRA;
import com.drasavo.endcycle.features.replays.actions.data.travellingshot.ProjectileAddRA;
import com.drasavo.endcycle.features.replays.actions.data.vinepull.VinePullAddRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecordActions;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

import java.util.HashMap;
import java.util.Map;

public class AddProviders implements ReplayRecordActions.ActionProvider {

    /**
     * Factory for the add action of one object type; constructor references such as
     * ObjectAddRA::new fit it because they take a recorder and a T.
     */
    public interface AddProvider<T> {

        ReplayAction get(ReplayRecorder recorder, T object);

    }

    /**
     * Its keys are only the registered classes; create never looks up an object's class directly
     * but passes this key set to ClassLookup.findMatch.
     */
    public Map<Class<?>, AddProvider<?>> addActions;

    public AddProviders() {
        addActions = new HashMap<>();
        // HashMap gives its key set no order, so the order of these registrations sets no priority
        // among classes an object might match.
        put(SpriteEntity.class, ObjectAddRA::new);
        put(BattleEntity.class, EntityAddRA::new);
        put(OverlayEffect.class, AttachedParticleAddRA::new);
        put(ParticleSprite.class, BattleParticleAddRA::new);
        put(ParticleEffect.class, BoostAnimAddRA::new);
        put(SimpleAttackObject.class, SimpleAttackObjectAddRA::new);
        put(VinePusher.class, VinePullAddRA::new);
        put(ParticleEmitter.class, DissolvingParticlesAddRA::new);
        put(RainingObject.class, RainingObjectAddRA::new);
        put(BattlePortal.class, AttackPortalAddRA::new);
        put(HitScanObject.class, HitScanObjectAddRA::new);
        put(ReboundObject.class, ReboundObjectAddRA::new);
        put(Grenade.class, ThrownObjectAddRA::new);
        put(BattleEntry.class, PlayerAddRA::new);
        put(StringDisplay.class, StringDisplayAddRA::new);
        put(BattleMessage.class, BattleOverMessageAddRA::new);
        put(ProjectileEntity.class, ProjectileAddRA::new);
        put(EntityEffect.class, NoiseFaderAddRA::new);
        put(ActorOverlay.class, PlayerNameAddRA::new);
    }

    /**
     * Typed helper that pairs each class with a provider for that same class, a pairing the
     * wildcard map type cannot check on its own.
     */
    private <T> void put(Class<T> clazz, AddProvider<T> provider) {
        addActions.put(clazz, provider);
    }

    @Override
    public ReplayAction create(ReplayRecorder recorder, GameEvent event) {
        return getProvider(recorder, event.getTrigger());
    }

    public <T> ReplayAction getProvider(ReplayRecorder recorder, T object) {
        // Unwrapping repeats, so nested wrappers resolve to the innermost object, and that object
        // is what the chosen provider receives.
        if (object instanceof ObjectWrapper2) {
            return getProvider(recorder, ((ObjectWrapper2) object).getWrapped());
        }
        // Registered class matching the object's type
        Class<?> type = ClassLookup.findMatch(addActions.keySet(), object.getClass());
        if (type == null) {
            return null;
        }
        // This raw cast relies on put having paired each key only with a provider for that key's
        // type.
        AddProvider<T> provider = (AddProvider) addActions.get(type);
        return provider.get(recorder, object);
    }
}
