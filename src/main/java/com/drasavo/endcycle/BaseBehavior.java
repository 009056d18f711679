/*
 * Base for the AI behaviour states. init pushes the behaviour's tags to the controller, and update
 * compares the owner's health with panicHealth on every frame. The lifecycle and hit callbacks all
 * go to AiHelper along with this behaviour, so shared behaviour logic lives there.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.VocTag;
import com.drasavo.endcycle.screens.battle.entities.ai.complex.BehaviorType;

/**
 * One state of a {@link BattleAiController}: while it is active the controller prefers vocs with
 * its tags, and it hands over to the panic behaviour once the owner's health falls below its
 * panic share.
 */
public abstract class BaseBehavior implements AiBehavior {
    public final BattleAiController controller;
    /**
     * Share of maximum health below which the owner panics; 0 never panics.
     */
    public final float panicHealth;
    /**
     * The voc tags preferred while this behaviour is active.
     */
    public final VocTag[] tags;

    public BaseBehavior(BattleAiController controller, float panicHealth, VocTag... tags) {
        this.controller = controller;
        this.panicHealth = panicHealth;
        this.tags = tags;
    }

    @Override
    public void init() {
        // The controller's preferred tags follow whichever behaviour was last initialised.
        controller.applyTags(tags);
    }

    @Override
    public void update(float delta) {
        // The comparison is strict: with panicHealth 0.3, a health share of 0.3 keeps this
        // behaviour and 0.29 switches to PANIC.
        if (controller.getOwner().getHealthPercent() < panicHealth) {
            controller.switchBehavior(BehaviorType.PANIC);
        }
    }

    /**
     * Whether another entity of the owner's party is still alive.
     */
    public boolean hasAlly() {
        BattleEntity owner = controller.getOwner();
        for (BattleEntity entity : owner.getEntities()) {
            // Only living members of the owner's party count, and never the owner itself, so a
            // lone survivor has no ally.
            if (entity != owner && entity.getParty() == owner.getParty() && entity.isAlive()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void prepare() {
        // All the lifecycle calls below pass this behaviour to AiHelper, which can reach the
        // controller and tags through its fields.
        AiHelper.prepare(this);
    }

    @Override
    public void start() {
        AiHelper.start(this);
    }

    @Override
    public void stop() {
        AiHelper.stop(this);
    }

    @Override
    public void refresh() {
        AiHelper.refresh(this);
    }

    @Override
    public void reset() {
        AiHelper.reset(this);
    }

    @Override
    public void onHit(HitProperty hit) {
        AiHelper.onHit(this, hit);
    }

    @Override
    public void remove() {
        AiHelper.remove(this);
    }

    @Override
    public void dispose() {
        AiHelper.dispose(this);
    }
}
