package com.drasavo.endcycle;

/**
 * Overlay state codes, numbered 1 through 4 in the order shown.
 */
@Deprecated
public interface CaptureOverlayState {
   int CAPTURE_OVERLAY_STATE_SHOWN = 1;
   int CAPTURE_OVERLAY_STATE_CAPTURE_STARTED = 2;
   int CAPTURE_OVERLAY_STATE_CAPTURE_STOPPED = 3;
   int CAPTURE_OVERLAY_STATE_DISMISSED = 4;
}
