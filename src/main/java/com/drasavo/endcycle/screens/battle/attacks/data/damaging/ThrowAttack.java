/*
 * Throws a grenade at a selected panel. When it lands, delayed hits go on that tile, or with
 * explode also on its four orthogonal neighbours. start arms throwTimer and lengthens the
 * animation by the throw time. update launches the grenade when the timer fills and only then lets
 * the parent update run. The grenade is given this attack as its listener, and land builds the
 * hits, all of which share one EntityList.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.damaging;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.BattlePanelGrid;
import com.drasavo.endcycle.DelayedHit;
import com.drasavo.endcycle.EntityList;
import com.drasavo.endcycle.Effects;
import com.drasavo.endcycle.Grenade;
import com.drasavo.endcycle.PatchworkSprite;
import com.drasavo.endcycle.SimplePatchwork;
import com.drasavo.endcycle.engine.graphics.DrawableId;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.screens.battle.attacks.data.abstracts.PanelSelectAttack;
import com.drasavo.endcycle.screens.battle.field.PanelType;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

import java.util.ArrayList;
import java.util.List;

public class ThrowAttack extends PanelSelectAttack implements Grenade.Listener2 {

    public static final float HIT_DURATION = 0.1f;
    public static final float HIT_DELAY = 0.05f;
    public PanelType changePanels;
    public DrawableId drawable = new DrawableId(Drawables.Grenade);
    public float speed = 1f;
    public float throwDuration = 0.1f;
    public boolean explode = true;
    public boolean trigger = false;

    /**
     * The particle drawables handed to the thrown grenade.
     */
    public List<DrawableId> particles = new ArrayList<>();
    public float particleSpeedX;
    public float particleSpeedY;
    public float particleTimer;

    public transient BoundedFloat throwTimer;

    public ThrowAttack() {
        super(0.2f);
    }

    public void explode(EntityList group, float hitDelay, int x, int y) {
        DelayedHit hit = getHit(group, x, y, hitDelay);
        getBattle().addObject(hit, true);
    }

    @Override
    public void flickerField(BattlePanelGrid field, int x, int y) {
        // With explode, the same four neighbours that land hits are flickered too, so the preview
        // matches the blast.
        super.flickerField(field, x, y);
        if (explode) {
            super.flickerField(field, x - 1, y);
            super.flickerField(field, x + 1, y);
            super.flickerField(field, x, y - 1);
            super.flickerField(field, x, y + 1);
        }
    }

    /**
     * Builds the hit from the hit property alone plus the attacker's party. It lasts HIT_DURATION
     * and uses Effects.NO_OP as its hit action.
     */
    public DelayedHit getHit(EntityList entities, int x, int y, float delay) {
        return Effects.builderFor(getHitProperty())
                .setParty(getParty()).setHitEntities(entities).setXTile(x).setYTile(y)
                .setDelay(delay).setDuration(ThrowAttack.HIT_DURATION)
                .setHitAction(Effects.NO_OP)
                .build();
    }

    @Override
    public boolean isBannedPanel(BattleEntity user,
                                 int targetX, int targetY,
                                 int cursorX, int cursorY) {
        // Returns true for the plus shape around the cursor: the cursor column within one row of
        // it, or the cursor row within one column of it. Without explode it returns true only for
        // the cursor tile.
        if (explode) {
            if (targetX == cursorX) {
                return targetY >= cursorY - 1
                        && targetY <= cursorY + 1;
            } else {
                return targetY == cursorY
                        && targetX >= cursorX - 1
                        && targetX <= cursorX + 1;
            }
        } else {
            return targetX == cursorX && targetY == cursorY;
        }
    }

    @Override
    public void land(int x, int y) {
        EntityList group = new EntityList();
        if (explode) {
            for (int i = -1; i < 2; i++) {
                for (int j = -1; j < 2; j++) {
                    // Keeps the centre and the four tiles where exactly one offset is nonzero, and
                    // skips the diagonals. The delay grows with distance: the centre gets 0 and
                    // each neighbour 1 × 0.05 = 0.05 s, so the blast spreads outward.
                    if ((i == 0 && j == 0) || Math.abs(i) != Math.abs(j)) {
                        float delay = HIT_DELAY * (Math.abs(i) + Math.abs(j));
                        explode(group, delay, x + i, y + j);
                    }
                }
            }
        } else {
            explode(group, 0, x, y);
        }
    }

    @Override
    public void start() {
        super.start();
        // The throw timer starts from zero and fills after throwDuration seconds. The animation is
        // lengthened by the same amount so it covers the throw.
        throwTimer = new BoundedFloat(throwDuration);
        throwTimer.toMin();
        attackAnimation();
        float duration = getDuration() + throwTimer.getMax();
        setAnimationDuration(duration);
    }

    @Override
    public void update(float timeDelta) {
        // The grenade is created on the update where the timer advances and reaches its max.
        if (throwTimer.increase(timeDelta)) {
            if (throwTimer.atMax()) {
                BattleEntity user = getUser();
                // The launch point is 0.4 of the user's width toward the facing side and halfway
                // up its height. The speed is signed by getFacing, so the grenade flies toward the
                // side the user faces.
                float x = user.getX() + user.getWidth() * 0.4f * getTurn();
                float y = user.getY() + user.getHeight() * 0.5f;
                PatchworkSprite q = new SimplePatchwork(drawable.create());
                q.setFrame(0);
                q.setFrameIndex(-1);
                float speed = this.speed * user.getFacing();
                Grenade g = new Grenade(q, x, y, getSelectedXTile(), getSelectedYTile(),
                        speed, getParty(), this);
                g.setShader(getHitProperty().getShader());
                g.setColor(getHitProperty().getTint());
                g.setFlipX(user.isFlipped());
                g.setDrawablesWithTimer(this.particles, particleSpeedX, particleSpeedY, particleTimer);
                getBattle().addObject(g, true);
            }
        }
        // The parent's update is held back until the throw is done, so its timing starts only
        // after the grenade leaves.
        if (throwTimer.atMax()) {
            super.update(timeDelta);
        }
    }
}
