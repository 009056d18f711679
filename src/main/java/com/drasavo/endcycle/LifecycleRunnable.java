/*
 * Brings a LifecycleCallback up to its owner's current lifecycle stage by calling the callback's
 * step methods in a fixed order, one for each stage reached.
 */
package com.drasavo.endcycle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class LifecycleRunnable implements Runnable
{
   public final LifecycleHost owner;

   public final LifecycleCallback callback;

   /**
    * The bundle key.
    */
   public final String key;

   public LifecycleRunnable(LifecycleHost owner, LifecycleCallback lifecycleCallback, String str)
   {
      this.owner = owner;
      this.callback = lifecycleCallback;
      this.key = str;
   }

   /**
    * Replays on the callback each lifecycle step the owner has already reached.
    */
   @Override
   public final void run()
   {
      if (LifecycleHost.getState(this.owner) > 0)
      {
         // The first step receives the owner's saved bundle under key, or null when the owner has
         // no saved state.
         this.callback.a(LifecycleHost.getSavedState(this.owner) != null ? LifecycleHost.getSavedState(this.owner).getBundle(this.key) : null);
      }
      // The checks are cumulative: stage 4 makes the first four calls, in order.
      if (LifecycleHost.getState(this.owner) >= 2)
      {
         this.callback.d();
      }
      if (LifecycleHost.getState(this.owner) >= 3)
      {
         this.callback.c();
      }
      if (LifecycleHost.getState(this.owner) >= 4)
      {
         this.callback.e();
      }
      if (LifecycleHost.getState(this.owner) >= 5)
      {
         this.callback.b();
      }
   }
}
