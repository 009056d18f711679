/*
 * Serializes a request object to JSON with the shared Json, POSTs it and listens for the result
 * itself. Unless async is set, the constructor blocks the calling thread until a response, failure
 * or cancel sets response. A response is logged, then onSuccess parses the body into requestClass
 * and hands code and object to the consumer; an exception on that path goes to onFail, which
 * stores it in error. isSuccess only checks that error is null, so it is true before any outcome
 * and after a cancel.
 */
package com.drasavo.endcycle.utils.net.post;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.utils.Json;
import com.drasavo.endcycle.FailureListener;
import com.drasavo.endcycle.IndexedConsumer;
import com.drasavo.endcycle.ScreenUtils;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.online.database.Database;

@KeepClass
public class PostModelRequest<T> implements Net.HttpResponseListener {

    public static final Json json = Database.json;

    public final String url;
    public final Class<T> requestClass;
    public final Class<?> elementType;
    public final IndexedConsumer<T> onSuccess;
    public final FailureListener failed;

    public String body;
    public T responseObject;
    public boolean response;

    public int code;
    /**
     * Null until onFail stores a throwable; cleared again at the start of each response handling.
     */
    public Throwable error;

    public PostModelRequest(String url, Object requestObject, boolean async, Class<T> requestClass,
                            Class<?> elementType, IndexedConsumer<T> onSuccess, FailureListener failed) {
        this.url = url;
        this.requestClass = requestClass;
        this.elementType = elementType;
        this.onSuccess = onSuccess;
        this.failed = failed;

        // This local shadows the static Json, so the static one is named through the class inside
        // the lock.
        String json;
        synchronized (PostModelRequest.json) {
            json = PostModelRequest.json.toJson(requestObject);
        }
        // Unlike the GET request, no Content-Type or Accept headers are set; only the JSON content
        // is sent.
        Net.HttpRequest request = new HttpRequestBuilder().newRequest() //
                .method(Net.HttpMethods.POST) //
                .url(url).content(json) //
                .build();
        // Sent before the polling loop, since the loop waits on flags that only the callbacks set.
        Gdx.net.sendHttpRequest(request, this);
        // Block until the response arrives unless async is set
        if (!async) {
            // Polls every 50 ms until response is set by handleHttpResponse, failed or cancelled.
            // This runs only when async is false. An interrupt is printed and polling
            // continues.
            while (!response) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void cancelled() {
        response = true;
    }

    @Override
    public void failed(Throwable t) {
        onFail(t);
    }

    public String getBody() {
        return body;
    }

    public int getCode() {
        return code;
    }

    public Throwable getError() {
        return error;
    }

    public T getResponseObject() {
        return responseObject;
    }

    @Override
    public void handleHttpResponse(Net.HttpResponse response) {
        try {
            // Cleared first so a response after an earlier stored error reports success unless
            // this handling throws.
            error = null;
            body = response.getResultAsString();

            code = response.getStatus().getStatusCode();

            if (ScreenUtils.httpLogging) {
                String msg = "Received post response from " + url + " with code[" + code + "]: " + body;
                if (code > 399) {
                    Gdx.app.error("Http", msg);
                } else {
                    Gdx.app.debug("Http", msg);
                }
            }

            // Subclasses override this to change how a response is consumed; anything it throws is
            // caught below and routed to onFail.
            onSuccess();

            // Set only after onSuccess returns, so the blocking constructor resumes with the
            // parsed result in place.
            this.response = true;
        } catch (Throwable t) {
            onFail(t);
        }
    }

    public boolean isSuccess() {
        return error == null;
    }

    public void onFail(Throwable t) {
        if (ScreenUtils.httpLogging) {
            Gdx.app.error("Http", "Error executing post request!", t);
        }
        error = t;
        if (failed != null) {
            failed.onFailure(t);
        }
        response = true;
    }

    public void onSuccess() {
        // Parsing runs before the consumer so responseObject is ready when it is passed along.
        parseResponseObject();

        if (onSuccess != null) {
            onSuccess.accept(code, responseObject);
        }
    }

    /**
     * With elementType set, Json builds a container of that element class, for example an array of
     * elementType; otherwise the body maps straight to requestClass.
     */
    public void parseResponseObject() {
        synchronized (json) {
            if (elementType == null) {
                responseObject = json.fromJson(requestClass, body);
            } else {
                responseObject = json.fromJson(requestClass, elementType, body);
            }
        }
    }

}
