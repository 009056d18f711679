/*
 * Contract for a host that registers and unregisters typed API requests, reports its session and
 * connection, filters calls, dumps state and runs lifecycle steps. register and unregister return
 * the request with its own type T.
 */
package com.drasavo.endcycle;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public interface BattleFeatureHost {
    void initialize();

    <A extends ApiCall.ApiCallRequest, T extends BaseApiRequest<? extends ApiResult, A>> T register(T request);

    <A extends ApiCall.ApiCallRequest, R extends ApiResult, T extends BaseApiRequest<R, A>> T unregister(T request);

    ConnectionResult getSession();

    boolean isConnected();

    boolean canHandle(ApiCallFilter filter);

    void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    void shutdown();

    void reset();

    void destroy();
}
