package com.drasavo.endcycle;

import androidx.lifecycle.LifecycleOwner;

/**
 * Callbacks for each phase transition; each receives the owner going through that transition.
 */
public interface PhaseListener extends Marker2 {
   void onStart(LifecycleOwner event);

   void onUpdate(LifecycleOwner event);

   void onPause(LifecycleOwner event);

   void onResume(LifecycleOwner event);

   void onEnd(LifecycleOwner event);

   void onReset(LifecycleOwner event);
}
