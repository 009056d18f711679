package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.DelayedHit.DelayedHitBuilder;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.shaders.ShaderType;
import com.drasavo.endcycle.screens.battle.hits.HitAction;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Utility class that reduces some of the boilerplate of creating effects.
 *
 */
public final class Effects {

    /*
     * Explosion patterns accepted by createExplosion.
     */
    public static final int EXPLOSION_3_BEHIND = 3;
    /**
     * These values must match the case labels in createExplosion.
     */
    public static final int EXPLOSION_ALL_ADJACENT = 2;
    public static final int EXPLOSION_DIRECTLY_ADJACENT = 1;
    public static final int EXPLOSION_ROW = 4;

    /**
     * Placed first in every explosion built with a non-negative index.
     */
    public static final HitAction NO_OP = new ExplosionHitAction();

    /**
     * Creates a single hit action that combines the base hit with the explosion pattern selected by the index value.
     *
     * @param swap       Selects the column side used by EXPLOSION_3_BEHIND.
     * @param indexValue One of the EXPLOSION_* constants; negative values add no hits.
     * @return A single action representative of the specified explosion.
     */
    public static HitAction createExplosion(boolean swap, int indexValue) {
        // Every pattern hit carries damage 0.2.
        float damage = 0.2f;

        List<HitAction> list = new ArrayList<>();
        
        // A negative index gives an empty composite. An index above 4 gives only NO_OP.
        if (indexValue >= 0) {
            list.add(NO_OP);
            switch (indexValue) {
                case 1:
                case 2: {
                    for (int x = -1; x < 2; ++x) {
                        for (int y = -1; y < 2; ++y) {
                            if (indexValue == 1) {
                                // EXPLOSION_DIRECTLY_ADJACENT
                                if (Math.abs(x) == Math.abs(y)) {
                                    continue;
                                }
                            } else if (x == 0 && y == 0) {
                                // EXPLOSION_ALL_ADJACENT
                                continue;
                            }
                            list.add(hitAt(damage, x, y));
                        }
                    }
                    break;
                }
                case 3: {
                    for (int y = -1; y < 2; ++y) {
                        // A single column of three rows, at column -1 when swap is set and +1
                        // otherwise.
                        list.add(hitAt(damage, swap ? -1 : 1, y));
                    }
                    break;
                }
                case 4: {
                    // Column 0 at rows -1, 0 and 1, which includes the centre.
                    for (int y = -1; y < 2; ++y) {
                        list.add(hitAt(damage, 0, y));
                    }
                    break;
                }
                default:
                    break;
            }
        }

        HitAction[] array = new HitAction[list.size()];
        return combine(list.toArray(array));
    }

    public static List<ParticleSprite> explosionAt(BattleScreen object, int x, int y, Drawable drawable, ShaderType shader, Color color, int sparkCount, float scatter, float rise) {
        BattlePanelGrid grid = object.getField();
        // Anchors the effect at the panel's horizontal centre and 2 units above its label y. The
        // rise is raised by 17.
        return spawnParticles(grid.toScreenX(x) + grid.getPanelHalfWidth(), grid.toScreenY(y) + grid.getPanelLabelY() - 2f, drawable, shader, color, sparkCount, scatter, rise + 17f);
    }

    /**
     * Creates a particle effect out of some the data.
     *
     * @param originX                 World-origin, anchor for the emitting sprite.
     * @param originY                 World-origin, anchor for the emitting sprite.
     * @param effect                  The effect drawable, will be fed into each sprite.
     * @param shader                  The shader.
     * @param playerSparkColor        The tint color.
     * @param numberOfParticles       The amount of sparkles, each one is a distinct sprite.
     * @param sparkleScatterDirection The base horizontal offset of each particle.
     * @param sparkleBaseHeight       The base vertical offset of each particle.
     * @return The list of newly created particle sprites.
     */
    public static List<ParticleSprite> spawnParticles(float originX, float originY, Drawable effect, ShaderType shader, Color playerSparkColor,
                                                       int numberOfParticles, float sparkleScatterDirection, float sparkleBaseHeight) {

        // Spacing is 30 divided by the particle count, so 5 particles are 6 apart. Their offsets
        // are -15, -9, -3, 3 and 9, each plus a random 0 to 6. A count of zero or less returns an
        // empty list.
        originY -= 1f;

        // Particles are spaced evenly across 30 units.
        float particleSpacingHorizontal = 30f / numberOfParticles;
        float particleSpacingVertical = particleSpacingHorizontal;

        List<ParticleSprite> array = new LinkedList<>();

        for (int i = 0; i < numberOfParticles; ++i) {
            float sparkleXAdjust = sparkleScatterDirection + MathUtils.random(0, particleSpacingHorizontal);
            // The vertical offset uses the same index offset, so the particles form a diagonal.
            float sparkleYAdjust = sparkleBaseHeight + MathUtils.random(0, particleSpacingVertical) + (i - 0.5f * numberOfParticles) * particleSpacingHorizontal;

            ParticleSprite sprite = new ParticleSprite(effect, originX, originY, sparkleXAdjust + (i - 0.5f * numberOfParticles) * particleSpacingHorizontal, sparkleYAdjust, 0, 0);
            sprite.addShader(shader);
            sprite.setColor(playerSparkColor);

            // With several particles, give each a small random hide time.
            if (numberOfParticles > 1) {
                // A single particle always shows at once. Several particles each get a random
                // delay of up to 0.15.
                sprite.setHideTime(MathUtils.random(0f, .15f));
            }

            array.add(sprite);
        }

        return array;

    }

    /**
     * Creates a single hit action at an offset given by the column and row.
     *
     * @param col    The column offset.
     * @param row    The row offset.
     * @param damage The damage value held by the hit.
     * @return The generated hit action.
     */
    public static HitAction hitAt(float damage, int col, int row) {
        return new DamageOffsetHit(damage, col, row);
    }

    /**
     * Delegates a call to {@link CompositeHitAction#CompositeHitAction(HitAction...)} to keep code consistent.
     *
     * @param properties The multiple hit actions to account for.
     * @return The composite action.
     */
    public static HitAction combine(HitAction... properties) {
        return new CompositeHitAction(properties);
    }

    public static DelayedHitBuilder builderFor(HitProperty property) {
        DelayedHitBuilder builder = DelayedHit.newBuilder();
        builder = builder.setProperty(property);
        return builder;
    }

    public static DelayedHitBuilder builderFor(BattleAttack attack) {
        // The builder gets a copy of the attack's hit property, plus the attack's party and tile.
        DelayedHitBuilder builder = builderFor(attack.getHitProperty().copy());
        builder = builder.setParty(attack.getParty());
        builder = builder.setXTile(attack.getXTile());
        builder = builder.setYTile(attack.getYTile());
        return builder;
    }

    public static void applyHit(BattleScreen screen, DelayedHit hit) {
        // A null hit is ignored.
        if (hit != null) {
            screen.addObject(hit, true);
        }
    }

}
