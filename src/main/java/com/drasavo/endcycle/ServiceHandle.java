package com.drasavo.endcycle;

/**
 * A remote service object handed back by a binder interface such as {@link RemoteService}.
 */
public interface ServiceHandle {
}
