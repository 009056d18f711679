/*
 * Fills the inherited registry that links each battle object class to the manager class that
 * handles it, with one add call per pair. Twenty-one classes are registered: two with null and
 * nineteen with a distinct manager class. No object class appears twice, so each one gets exactly
 * one pairing here. A new battle object type needs its own add line in this constructor before
 * other code can find its manager.
 */
package com.drasavo.endcycle.features.online.model.battle;

import com.drasavo.endcycle.BattlePortal;
import com.drasavo.endcycle.HitScanObject;
import com.drasavo.endcycle.ProjectileEntity;
import com.drasavo.endcycle.ParticleEmitter;
import com.drasavo.endcycle.TempEntity;
import com.drasavo.endcycle.engine.online.model.managers.GameObjectManager;
import com.drasavo.endcycle.engine.online.model.managers.ObjectManagerMaker;
import com.drasavo.endcycle.Grenade;
import com.drasavo.endcycle.features.online.model.battle.entity.BattleEntityManager;
import com.drasavo.endcycle.features.online.model.battle.objects.attachedparticle.AttachedParticleManager;
import com.drasavo.endcycle.features.online.model.battle.objects.attackportal.AttackPortalManager;
import com.drasavo.endcycle.features.online.model.battle.objects.boostanim.BoostAnimManager;
import com.drasavo.endcycle.features.online.model.battle.objects.delayedhit.DelayedHitManager;
import com.drasavo.endcycle.features.online.model.battle.objects.dissolvingparticles.DissolvingParticlesManager;
import com.drasavo.endcycle.features.online.model.battle.objects.hitscan.HitScanObjectManager;
import com.drasavo.endcycle.features.online.model.battle.objects.particle.BattleParticleManager;
import com.drasavo.endcycle.features.online.model.battle.objects.plantrap.PlantrapEntityManager;
import com.drasavo.endcycle.features.online.model.battle.objects.rainingobject.RainingObjectManager;
import com.drasavo.endcycle.features.online.model.battle.objects.rebound.ReboundObjectManager;
import com.drasavo.endcycle.features.online.model.battle.objects.spawned.falling.FallingEntityManager;
import com.drasavo.endcycle.features.online.model.battle.objects.spawned.timed.TimedEntityManager;
import com.drasavo.endcycle.features.online.model.battle.objects.thrown.ThrownObjectManager;
import com.drasavo.endcycle.features.online.model.battle.objects.travellingshot.ProjectileManager;
import com.drasavo.endcycle.features.online.model.battle.objects.vinepull.VinePullEntityManager;
import com.drasavo.endcycle.features.online.model.objects.stringdisplay.StringDisplayManager;
import com.drasavo.endcycle.features.online.model.objects.tracer.TracerManager;
import com.drasavo.endcycle.RainingObject;
import com.drasavo.endcycle.PlantrapEntity;
import com.drasavo.endcycle.ReboundObject;
import com.drasavo.endcycle.SpriteEntity;
import com.drasavo.endcycle.VinePusher;
import com.drasavo.endcycle.SpawnedEntity;
import com.drasavo.endcycle.ParticleEffect;
import com.drasavo.endcycle.ChargeUnit;
import com.drasavo.endcycle.StringDisplay;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.ParticleSprite;
import com.drasavo.endcycle.CrushIndicator;
import com.drasavo.endcycle.DampedFollower;
import com.drasavo.endcycle.DelayedHit;
import com.drasavo.endcycle.OverlayEffect;

public class BattleObjectManagerMaker extends ObjectManagerMaker {

    /**
     * All registrations run in the constructor, so each new instance holds the full table as soon
     * as it is built.
     */
    public BattleObjectManagerMaker() {
        // simple objects (no manager)
        add(TempEntity.class, null);
        // Passing null, as for TempEntity above, registers the class while naming no manager class
        // for it.
        add(CrushIndicator.class, null);

        // SpriteEntity is paired with the general GameObjectManager, and each class below gets a
        // manager class of its own.
        add(SpriteEntity.class, GameObjectManager.class);
        add(StringDisplay.class, StringDisplayManager.class);
        add(DelayedHit.class, DelayedHitManager.class);
        add(ParticleSprite.class, BattleParticleManager.class);
        add(BattleEntity.class, BattleEntityManager.class);
        add(ProjectileEntity.class, ProjectileManager.class);
        add(ParticleEffect.class, BoostAnimManager.class);
        // Several pairings do not share a name, such as DampedFollower with TracerManager and
        // ChargeUnit with FallingEntityManager, so trust these lines and not the names.
        add(DampedFollower.class, TracerManager.class);
        add(ChargeUnit.class, FallingEntityManager.class);
        add(SpawnedEntity.class, TimedEntityManager.class);
        add(Grenade.class, ThrownObjectManager.class);
        add(BattlePortal.class, AttackPortalManager.class);
        add(OverlayEffect.class, AttachedParticleManager.class);
        add(RainingObject.class, RainingObjectManager.class);
        add(VinePusher.class, VinePullEntityManager.class);
        add(HitScanObject.class, HitScanObjectManager.class);
        add(PlantrapEntity.class, PlantrapEntityManager.class);
        add(ReboundObject.class, ReboundObjectManager.class);
        // ParticleEmitter is handled by DissolvingParticlesManager, and this is the last of the
        // twenty-one registrations.
        add(ParticleEmitter.class, DissolvingParticlesManager.class);
    }
}
