/*
 * Burst of sparks drawn around a fixed origin. init takes sparks from a pool shared by every
 * emitter and gives each one a random start within the spread, a drawable cycled from the array
 * and a drift offset. update advances the sparks and draw paints those not yet removed. Once every
 * spark reports removal the emitter is finished: it is then removed if autoRemove is set, or, if
 * oneShot is off, its sparks go back to the pool and a new burst begins.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.graphics.Drawable;

import java.util.ArrayList;
import java.util.List;

public class ParticleEmitter implements ScreenElement
{
    /**
     * A single static pool serves all emitters; dispose hands each spark back, so a spark belongs
     * to one emitter between init and dispose.
     */
    public final static ObjectPool<Spark> particlePool = new ObjectPool<>(Spark::new, 128);

    public final Drawable[] drawables;
    public final List<Spark> particles;
    public final int particleCount;
    public final float originX, originY;
    public final byte layer;

    public float comparisonKey;
    public float sparkSize = 7f;
    public float spreadX = 70f;
    public float spreadY = 70f;
    public float driftX, driftY;

    public boolean finished;
    public boolean reverse;
    public boolean autoRemove = true;
    public boolean oneShot = true;
    public boolean fading = true;

    public Drawable[] getDrawables()
    {
        return drawables;
    }

    public float getOriginX()
    {
        return originX;
    }

    public float getOriginY()
    {
        return originY;
    }

    public float getSparkSize()
    {
        return sparkSize;
    }

    public float getSpreadX()
    {
        return spreadX;
    }

    public int getParticleCount()
    {
        return particleCount;
    }

    @Override public String getName()
    { return NotificationHooks.getName(this); }

    @Override public void hide(BaseScreen transition)
    { NotificationHooks.hide(this, transition); }

    @Override public boolean isHidden()
    { return NotificationHooks.isHidden(this); }

    @Override public void resize(Input.Orientation orientation, int width, int height)
    { NotificationHooks.resize(this, orientation, width, height); }

    @Override public void show(BaseScreen transition)
    { NotificationHooks.show(this, transition); }

    public ParticleEmitter(Drawable[] drawables, int particleCount, float originX, float originY,
            byte layer
    )
    {
        this.drawables = drawables;

        this.particleCount = particleCount;
        this.originX = originX;
        this.originY = originY;
        this.particles = new ArrayList<Spark>();

        this.layer = layer;
    }

    @Override
    public float getComparisonKey()
    {
        return comparisonKey;
    }

    public void setComparisonKey(float comparisonKey)
    {
        this.comparisonKey = comparisonKey;
    }

    @Override
    public byte getLayer()
    {
        return layer;
    }

    public void setSparkSize(float sparkSize)
    {
        this.sparkSize = sparkSize;
    }

    public void setSpreadX(float spreadX)
    {
        this.spreadX = spreadX;
    }

    public void setSpreadY(float spreadY)
    {
        this.spreadY = spreadY;
    }

    public float getSpreadY()
    {
        return spreadY;
    }

    public float getDriftX()
    {
        return driftX;
    }

    public void setDriftX(float driftX)
    {
        this.driftX = driftX;
    }

    public float getDriftY()
    {
        return driftY;
    }

    public void setDriftY(float driftY)
    {
        this.driftY = driftY;
    }

    @Override public void dispose()
    {
        // Sparks are released from the end of the list and removed from it, so the list is empty
        // afterwards and the next init fills it again.
        while(particles.size() > 0)
        { particlePool.release(particles.remove(particles.size() - 1)); }
    }

    @Override
    public void init(BaseScreen transition)
    {
        int i = 0;

        // init only tops up: sparks already in the list count toward particleCount, so a second
        // call without dispose adds none.
        while(particles.size() < particleCount)
        {
            Spark p = particlePool.acquire();
            float x = MathUtils.random(-spreadX, spreadX);
            // Reverse starts sparks only on the positive side, between 0.3 and 1 times spreadY,
            // which is 21 to 70 for the default spread of 70.
            float y = reverse ? MathUtils.random(0.3f * spreadY, spreadY) : MathUtils.random(-spreadY, spreadY);

            // drawables must be non-empty, since i % 0 throws ArithmeticException; with three
            // drawables the sparks take them in the order 0, 1, 2, 0. When fading is off, 0 is
            // passed instead of sparkSize.
            p.setupSpark(drawables[i % drawables.length], fading ? sparkSize : 0f, x, y);
            // The offset grows with how far out the spark starts: x = 35 with spreadX 70 and
            // driftX 40 gives 0.5 × 40 × 0.5 = 10. A zero spread makes x / spreadX equal 0/0,
            // which is NaN.
            p.setOffset((x / spreadX) * driftX * 0.5f, (y / spreadY) * driftY * 0.5f);

            particles.add(p);
            ++i;
        }
    }

    public boolean isReverse()
    {
        return reverse;
    }

    public void setReverse(boolean reverse)
    {
        this.reverse = reverse;
    }

    /** Sets whether the emitter removes itself once all its sparks have faded. */
    public void setAutoRemove(boolean autoRemove)
    {
        this.autoRemove = autoRemove;
    }

    /** Sets whether the sparks are emitted once; otherwise a new burst starts when all have faded. */
    public void setOneShot(boolean oneShot)
    {
        this.oneShot = oneShot;
    }

    /** Sets whether the sparks fade out; sparks that do not fade keep their alpha. */
    public void setFading(boolean fading)
    {
        this.fading = fading;
    }

    /** Sets how far from the origin sparks start: a spark at the spread edge starts radius away. */
    public void setRadius(float radius)
    {
        // For example, radius 15 sets the drift to 30, and init halves it, so a spark at the
        // spread edge gets an offset of 15.
        this.driftX = radius * 2f;
        this.driftY = radius * 2f;
    }

    /** Sets how fast the sparks drift, in pixels per second, on both axes. */
    public void setVelocity(float velocity)
    {
        // Both values become the random start range in init, so they take effect only at the next
        // init.
        this.spreadX = velocity;
        this.spreadY = velocity;
    }


    @Override
    public void draw(DrawBatch batch, float x, float y)
    {
        for(Spark particle : particles)
        {
            if(!particle.remove())
            {
                particle.draw(batch, originX + x, originY + y);
            }
        }
    }

    @Override
    public void update(float delta)
    {
        // finished starts true and any spark not yet removed clears it; with no sparks at all the
        // emitter is finished at once.
        finished = true;

        for(Spark particle : particles)
        {
            particle.advance(delta, reverse);

            if(!particle.remove())
            {
                finished = false;
            }
        }

        if(finished && !oneShot)
        {
            // Hands the faded sparks back and emits a fresh burst.
            dispose();
            init(null);
            // Resetting finished keeps remove() false after a restart, even when autoRemove is
            // set.
            finished = false;
        }
    }

    @Override
    public boolean remove()
    {
        return autoRemove && finished;
    }
}
