/*
 * Performs a melee attack that strikes a fixed set of tiles around the user without moving. start
 * waits 0.1 s before startSlashing, which plays the sound and animation and then waits another 0.1
 * s before hit. hit can pick a panel type to leave behind, places one delayed hit per HitArea, and
 * then shows an optional sprite and portal that follow the user's facing.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.damaging;

import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.BattlePortal;
import com.drasavo.endcycle.DelayedHit;
import com.drasavo.endcycle.Effects;
import com.drasavo.endcycle.EntityList;
import com.drasavo.endcycle.HitVisuals;
import com.drasavo.endcycle.ParticleSprite;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.DrawableId;
import com.drasavo.endcycle.engine.shaders.ShaderType;
import com.drasavo.endcycle.screens.battle.attacks.data.HitArea;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentType;
import com.drasavo.endcycle.screens.battle.field.PanelType;

import java.util.ArrayList;
import java.util.List;

public class StationarySwordAttack extends BattleAttack {
    public List<HitArea> areas = new ArrayList<>();
    public float hitDuration = 0.1f;
    public float delay = 0.1f;
    public boolean changePanels;
    public DrawableId drawable = new DrawableId();
    public float drawableFade = -1;
    public float drawableX;
    public float drawableY;
    public int drawableHAlign = -2;
    public int drawableVAlign = -2;
    public float portal = -1;
    public float portalX;
    public float portalY;
    public boolean separateHits;

    public StationarySwordAttack() {
        this(0.5f);
    }

    public StationarySwordAttack(float casttime) {
        super(casttime);
    }

    /**
     * Returns the panel type a hit turns tiles into. The first push ailment with a nonzero amount
     * picks a move panel; otherwise the element picks one, and any other element gives null. For
     * example, PUSH intensity 1 with turn -1 gives amount -1 and so MOVE_LEFT.
     */
    private PanelType getChangePanel() {
        for (AilmentInflict a : getHitProperty().getAilments()) {
            if (a.getType() == AilmentType.PUSH) {
                float amount = a.getIntensity() * getTurn();
                if (amount > 0) {
                    return PanelType.MOVE_RIGHT;
                } else if (amount < 0) {
                    return PanelType.MOVE_LEFT;
                }
            } else if (a.getType() == AilmentType.PUSH_VERTICAL) {
                float amount = a.getIntensity();
                if (amount > 0) {
                    return PanelType.MOVE_DOWN;
                } else if (amount < 0) {
                    return PanelType.MOVE_UP;
                }
            }
        }
        switch (getHitProperty().getElement()) {
            case ELEC:
                return PanelType.METAL;
            case FIRE:
                return PanelType.LAVA;
            case NATURE:
                return PanelType.GRASS;
            case NORMAL:
                return PanelType.CRACKED;
            case WATER:
                return PanelType.SNOW;
        }
        return null;
    }

    public void hit() {
        if (changePanels) {
            getHitProperty().setPanel(getChangePanel());
        }

        // All areas share one EntityList unless separateHits is set. In that case each later area
        // gets a fresh list once the previous hit is built.
        DelayedHit.DelayedHitBuilder builder = Effects.builderFor(this)
                .setHitEntities(new EntityList());

        for (HitArea area : areas) {
            // area.x is mirrored with the facing while area.y is subtracted. With the user on tile
            // (3, 2), turn -1 and area (1, 1), the hit lands on (2, 1).
            int x = getXTile() + area.x * getTurn();
            int y = getYTile() - area.y;
            float hitDuration = area.duration;
            // The negated test means zero, negative and NaN values all fall back to the
            // attack-wide default.
            if (!(hitDuration > 0)) {
                hitDuration = this.hitDuration;
            }
            float delay = area.timer;
            if (!(delay > 0)) {
                delay = this.delay;
            }
            DelayedHit hit = builder
                    .setXTile(x).setYTile(y)
                    .setDelay(delay).setDuration(hitDuration)
                    .build();
            Effects.applyHit(getBattle(), hit);
            if (separateHits) {
                builder.setHitEntities(new EntityList());
            }
        }

        Drawable drawable = this.drawable.create();

        // The tint is applied only when the hit uses the RECOLOR shader. drawable.create may
        // return null, and then no sprite or portal is shown.
        if (drawable != null && getHitProperty().getShader() == ShaderType.RECOLOR) {
            drawable.setTint(getHitProperty().getTint());
        }

        if (drawable != null) {
            ParticleSprite p = HitVisuals.createDrawableEffect(getUser(),
                    drawable);
            p.setFlipX(getUser().isFlipped());
            p.setPosX(p.getPosX() + drawableX);
            p.setPosY(p.getPosY() + drawableY);
            // A value of -2 in drawableHAlign or drawableVAlign keeps the sprite's own timer
            // value, with the first one multiplied by getTurn; any other value replaces it. A
            // drawableFade of -1 likewise keeps the existing horizontal push.
            p.getTimer().setFrame(drawableHAlign == -2 ?
                    p.getTimer().getFrame() * getTurn() : drawableHAlign);
            p.getTimer().setFrameIndex(drawableVAlign == -2 ?
                    p.getTimer().getFrameIndex() : drawableVAlign);
            p.setHorizontalPush(drawableFade == -1 ? p.getHorizontalPush() : drawableFade);
            getBattle().addObject(p, true);
            // A portal value of -1 means no portal. Any other value is passed, with portalX and
            // portalY, to a BattlePortal on the sprite, tinted with the element's portal color.
            if (portal != -1) {
                BattlePortal ef = new BattlePortal(p,
                        portal, portalX, portalY);
                ef.setTint(getHitProperty().getElement().getPortalColor());
                getBattle().addObject(ef, true);
            }
        }
    }


    @Override
    public void start() {
        super.start();
        schedule(this::startSlashing, 0.1f);
    }

    public void startSlashing() {
        playSound(Sounds.battle_programs_sword_1.get());
        attackAnimation();
        schedule(this::hit, 0.1f);
    }

    @Override
    public void update (float timeDelta) {
        super.update(timeDelta);
    }
}
