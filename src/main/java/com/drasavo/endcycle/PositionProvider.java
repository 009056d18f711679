/*
 * Supplies a moving entity's position, with hooks for its start and each update.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.Vector2;

public interface PositionProvider<T> {
  void onStart(MovingEntity<T> npc);
  void onUpdate(MovingEntity<T> npc, MovementScreen<T> battleScreen);

  Vector2 getPosition(MovingEntity<T> npc);
}
