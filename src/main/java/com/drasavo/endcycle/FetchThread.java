/*
 * Fetches the text at a stored URL on its own thread, throws the result away, and ends quietly if
 * any exception occurs.
 */
package com.drasavo.endcycle;

public final class FetchThread extends Thread {

    public String url;
    public FetchThread(final String url) {
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            TextFetcher.fetchText(this.url);
        } catch (final Exception e) {
            return;
        }
    }
}
