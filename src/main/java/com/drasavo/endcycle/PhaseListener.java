package com.drasavo.endcycle;

/**
 * Callbacks for each phase transition; each receives the event for that transition.
 */
public interface PhaseListener extends Marker2 {
   void onStart(PhaseEvent event);

   void onUpdate(PhaseEvent event);

   void onPause(PhaseEvent event);

   void onResume(PhaseEvent event);

   void onEnd(PhaseEvent event);

   void onReset(PhaseEvent event);
}
