package com.drasavo.endcycle;

/**
 * A mark an API call may be built with; ApiCall2 accepts it and keeps nothing of it.
 */
public interface ApiCallMarker {
}
