/*
 * Static factories that return animation frame arrays built from Drawables constants, listing
 * frames in index order.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;

public class DrawableSets {

  /**
   * Five frames, indices 0 to 4.
   */
  public static Drawable[] iceCubeChunkFrames()
  {
    return Drawables.array(Drawables.Ice_Cube_Chunk_0, Drawables.Ice_Cube_Chunk_1, Drawables.Ice_Cube_Chunk_2, Drawables.Ice_Cube_Chunk_3, Drawables.Ice_Cube_Chunk_4);
  }

  /**
   * Three frames.
   */
  public static Drawable[] sliderFrames() {
    return Drawables.array(Drawables.Slider_0, Drawables.Slider_1, Drawables.Slider_2);
  }

  /**
   * Eight frames, matching volumeOnFrames in count.
   */
  public static Drawable[] volumeOffFrames() {
    return Drawables.array(Drawables.Volume_Off_0, Drawables.Volume_Off_1, Drawables.Volume_Off_2, Drawables.Volume_Off_3, Drawables.Volume_Off_4, Drawables.Volume_Off_5, Drawables.Volume_Off_6, Drawables.Volume_Off_7);
  }

  public static Drawable[] volumeOnFrames() {
    return Drawables.array(Drawables.Volume_On_0, Drawables.Volume_On_1, Drawables.Volume_On_2, Drawables.Volume_On_3, Drawables.Volume_On_4, Drawables.Volume_On_5, Drawables.Volume_On_6, Drawables.Volume_On_7);
  }

  /**
   * Six frames.
   */
  public static Drawable[] boulderPartFrames() {
    return Drawables.array(Drawables.b_boulder_part_0, Drawables.b_boulder_part_1, Drawables.b_boulder_part_2, Drawables.b_boulder_part_3, Drawables.b_boulder_part_4, Drawables.b_boulder_part_5);
  }

  /**
   * Three frames.
   */
  public static Drawable[] iceChunkFrames() {
    return Drawables.array(Drawables.b_ice_chunk_0, Drawables.b_ice_chunk_1, Drawables.b_ice_chunk_2);
  }

  /**
   * Six frames.
   */
  public static Drawable[] meteorChunkFrames() {
    return Drawables.array(Drawables.b_meteor_chunk_0, Drawables.b_meteor_chunk_1, Drawables.b_meteor_chunk_2, Drawables.b_meteor_chunk_3, Drawables.b_meteor_chunk_4, Drawables.b_meteor_chunk_5);
  }

  /**
   * Two frames.
   */
  public static Drawable[] battleDeathFrames() {
    return Drawables.array(Drawables.battle_death_0, Drawables.battle_death_1);
  }

  /**
   * Four frames. PingIndicator indexes 0 to 3 of this array, so it must keep at least four.
   */
  public static Drawable[] emptyNoiseBarFrames() {
    return Drawables.array(Drawables.empty_noise_bars_0, Drawables.empty_noise_bars_1, Drawables.empty_noise_bars_2, Drawables.empty_noise_bars_3);
  }

  /**
   * Four frames, indexed 0 to 3 by PingIndicator alongside emptyNoiseBarFrames.
   */
  public static Drawable[] fullNoiseBarFrames() {
    return Drawables.array(Drawables.full_noise_bars_0, Drawables.full_noise_bars_1, Drawables.full_noise_bars_2, Drawables.full_noise_bars_3);
  }
}
