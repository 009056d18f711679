/*
 * Fetches text over HTTP with a GET request and returns it wrapped in a Maybe. The result is empty
 * on an error status or an I/O failure. readText decodes the response as UTF-8 and stops after
 * roughly the first 1024 characters.
 */
package com.drasavo.endcycle;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class TextFetcher {


    /**
     * Reads in chunks of 256. The 1024 check runs after each chunk, so the result can pass 1024 by
     * up to 255 characters. For example, reads of 1000 and then 256 return 1256 characters.
     */
    public static String readText(InputStream is) throws IOException {
        int numRead = 0;
        int total = 0;
        char[] buf = new char[256];

        StringBuilder str = new StringBuilder();
        InputStreamReader reader = new InputStreamReader(is, "UTF-8");
        // The loop also ends when read returns -1 at the end of the stream, and a short stream is
        // returned whole.
        while((numRead = reader.read(buf, 0, buf.length)) > 0) {
            str.append(buf, 0, numRead);
            total += numRead;
            if(total >= 1024) return str.toString(); // Stop once 1024 characters have been read
        }
        return str.toString();
    }
    public static Maybe<String> fetchText(String url) {
        InputStream is = null;
        HttpURLConnection conn;

        try {
            URL u = new URL(url);
            conn = (HttpURLConnection)u.openConnection();
            conn.setUseCaches(false);
            // The connect limit is 15 seconds and each read may block for up to 10 seconds.
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);


            conn.connect();
            int response = conn.getResponseCode();
            // Any status from 400 up gives an empty result before the body is opened, so is stays
            // null and finally has nothing to close.
            if(response >= 400) return Maybe.empty();
            is = conn.getInputStream();
            return Maybe.of(readText(is));

        } catch(IOException ex) {
            return Maybe.empty();
        } finally {
            // The stream is closed on every path where it was opened. An error while closing is
            // ignored.
            if(is != null)
                try {
                    is.close();
                } catch(IOException ignored) {
                }
        }
    }
}
