/*
 * A one-method callback that is handed only the numeric HTTP status of a reply.
 */
package com.drasavo.endcycle;

/**
 * Callback that receives the HTTP status code of a web request whose reply is not parsed.
 */
public interface ResponseListener {

    void onResponse(int status);

}
