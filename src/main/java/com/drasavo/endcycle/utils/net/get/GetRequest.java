/*
 * Sends a JSON GET request as soon as it is constructed and acts as its own response listener. On
 * a response it records the status code and body, optionally deserializes the body into
 * requestClass with the shared Json, then passes the code and object to onSuccess. Any exception
 * on that path, like a transport failure, goes to onFail. The response flag marks that the request
 * has finished by any route.
 */
package com.drasavo.endcycle.utils.net.get;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.utils.Json;
import com.drasavo.endcycle.FailureListener;
import com.drasavo.endcycle.IndexedConsumer2;
import com.drasavo.endcycle.ScreenUtils;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.online.database.Database;

@KeepClass
public class GetRequest<T> implements Net.HttpResponseListener {

    /**
     * Shared with Database, so each lock below serializes use of the one Json instance across
     * requests.
     */
    public static final Json json = Database.json;

	public final String url;
    public final Class<T> requestClass;
    /**
     * Element class passed to Json when requestClass is a container; null selects plain
     * deserialization.
     */
    public final Class<?> elementType;
	public final IndexedConsumer2<T> onSuccess;
	public final FailureListener failed;

	public String body;
	public T responseObject;
	/**
	 * Set true once the request ends by response, failure or cancel; nothing here resets it.
	 */
	public boolean response;

	public int code;
	public boolean success;

	public GetRequest(String url, Class<T> requestClass, Class<?> elementType,
			IndexedConsumer2<T> onSuccess, FailureListener failed) {
		this.url = url;
		this.requestClass = requestClass;
		this.elementType = elementType;
		this.onSuccess = onSuccess;
		this.failed = failed;
		
		Net.HttpRequest request = new HttpRequestBuilder().newRequest() //
				.method(Net.HttpMethods.GET) //
				.url(url) //
				.header("Content-Type", "application/json") //
				.header("Accept", "application/json") //
				.build();
		// Sending happens last so every field above is assigned before a listener callback can
		// read it.
		Gdx.net.sendHttpRequest(request, this);
	}

	@Override
	public void cancelled() {
		// A cancel marks the request done but calls neither listener and leaves success unchanged.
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

	public T getResponseObject() {
		return responseObject;
	}

	@Override
	public void handleHttpResponse(Net.HttpResponse response) {
		try {
			// Set before parsing; an exception later in the block reaches onFail, which clears it
			// again.
			success = true;
			code = response.getStatus().getStatusCode();
            body = response.getResultAsString();

			if (ScreenUtils.httpLogging) {
				String msg = "Received get response from " + url + " with code[" + code + "]: " + body;
				// Codes of 400 and above only change the log level; a 404, for example, is logged
				// as an error and still parsed and passed to onSuccess with code 404.
				if (code > 399) {
					Gdx.app.error("Http", msg);
				} else {
					Gdx.app.debug("Http", msg);
				}
			}

			// With no requestClass the body stays raw and responseObject remains null.
			if (requestClass != null) {
				synchronized (json) {
					if (elementType == null) {
						responseObject = json.fromJson(requestClass, body);
					} else {
						responseObject = json.fromJson(requestClass, elementType, body);
					}
				}
			}

			if (onSuccess != null) {
				onSuccess.accept(code, responseObject);
			}
			// Set after the callback, so a caller polling this flag sees the result only once
			// onSuccess has run.
			this.response = true;
		} catch (Throwable t) {
			onFail(t);
		}
	}

	public boolean isSuccess() {
		return success;
	}

	public void onFail(Throwable t) {
		success = false;
		if (ScreenUtils.httpLogging) {
			Gdx.app.error("Http", "Error executing get request!", t);
		}
		if (failed != null) {
			failed.onFailure(t);
		}
		response = true;
	}

}
