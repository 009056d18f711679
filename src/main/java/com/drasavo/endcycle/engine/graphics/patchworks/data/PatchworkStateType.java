package com.drasavo.endcycle.engine.graphics.patchworks.data;

import com.drasavo.endcycle.engine.graphics.patchworks.PatchworkState;
import com.drasavo.endcycle.engine.graphics.patchworks.special.TileMovePatchworkState;
import com.drasavo.utils.java.Supplier;

/**
 * The type to create a state as.
 */
public enum PatchworkStateType {
  /**
   * Create a basic {@link PatchworkState}
   */
  DEFAULT(PatchworkState::new),
  /**
   * Create a {@link TileMovePatchworkState} that will be used for forward tile-wise motion.
   */
  TILE_MOVE_FORWARD(() -> new TileMovePatchworkState(false)),
  /**
   * Create a {@link TileMovePatchworkState} that will be used for backward tile-wise motion.
   */
  TILE_MOVE_BACKWARD(() -> new TileMovePatchworkState(true));

  /**
   * Called once per create(), so each call yields a new state rather than a shared one.
   */
  public final Supplier<PatchworkState> supplier;

  PatchworkStateType(Supplier<PatchworkState> supplier) {
    this.supplier = supplier;
  }

  /**
   * Builds a fresh state of this type; the TILE_MOVE types differ only in the backward flag they
   * pass.
   */
  public PatchworkState create() {
    return supplier.get();
  }
}
