/*
 * Time-driven blend helpers that all read `ScreenMetrics.stateTime`, so results change from frame
 * to frame without the caller passing a clock. The lerps mix `a` and `b` by a cosine factor in
 * [0,1] or a triangle-wave factor in [0,1).
 */
package com.drasavo.endcycle;

public class Interpolations
{

    public static float easedLerp(float a, float b, float time)
    {
        return a + (b - a) * cosineEase(time);
    }

    public static float triangleLerp(float a, float b, float time)
    {
        return a + (b - a) * triangleEase(time);
    }

    public static float pulseWave(float speedScale)
    {
        // The wave in [0,1) is scaled by 0.8 and raised by 0.2, so the result stays in [0.2,1.0).
        // Here `speedScale` shifts the phase rather than the speed.
        double wave = Math.abs((ScreenMetrics.stateTime + (double) speedScale) % 2D - 1D) % 1D;
        return (float) wave * 0.8F + 0.2F;
    }

    public static float cosineLerp(float a, float b)
    {
        return a + (b - a) * cosineEaseFull();
    }
    
    public static float triangleLerpFull(float a, float b)
    {
        return a + (b - a) * triangleEaseFull();
    }

    public static float cosineEaseFull()
    {
        return cosineEase(1F);
    }

    public static float triangleEaseFull()
    {
        return triangleEase(1F);
    }

    public static float cosineEase(float offset)
    {
        double phase = ScreenMetrics.stateTime * Math.PI;
        // `offset` multiplies the phase, so offset 1 gives a full cycle every 2 time units, with
        // factor 1 at time 0.
        return (float) (0.5D * (1D + Math.cos(phase * (double) offset)));
    }

    public static float triangleEase(float speedScale)
    {
        // For example, stateTime 0.5 with `speedScale` 1 gives |0.5-1| = 0.5; at stateTime 1 the
        // factor is 0.
        double wave = Math.abs((ScreenMetrics.stateTime * (double) speedScale) % 2D - 1D) % 1D;
        return (float) wave;
    }

}
