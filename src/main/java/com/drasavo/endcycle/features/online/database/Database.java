package com.drasavo.endcycle.features.online.database;

import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.drasavo.endcycle.IndexedConsumer;
import com.drasavo.endcycle.ResponseListener;
import com.drasavo.endcycle.features.online.net.OnlineProperties;
import com.drasavo.endcycle.SerializerRegistry;
import com.drasavo.endcycle.utils.net.get.GetRequest;
import com.drasavo.endcycle.utils.net.post.PostModelRequest;
import com.drasavo.endcycle.utils.net.post.PostRequest;
import com.drasavo.endcycle.IndexedConsumer2;
import com.drasavo.endcycle.FailureListener;

/**
 * Web methods.
 */
public enum Database {

    GET_SERVERS("servers/"),
    SERVER_UPDATE("servers/update/"),
    CREATE_SESSION("players/update/"),

    CREATE_MOD("mods/create/"),
    UPDATE_MOD("mods/update/"),
    UPDATE_MOD_FINISH("mods/update/finish/"),
    GET_MODS("mods/"),
    APPROVE_MOD("mods/approve/"),
    GET_MODS_UNAPPROVED("mods/unapproved/"),

    GET_MESSAGES("messages/get"),
    READ_MESSAGE("messages/read"),
    SEND_MESSAGE("messages/send");


    /**
     * One Json instance shared by every web method; init must run before any request relies on its
     * settings.
     */
    public static final Json json = HttpRequestBuilder.json;

    public final String url;
    /**
     * Enum constants are singletons, so this mutable base is shared by all callers of the same web
     * method.
     */
    public String base = OnlineProperties.DATABASE;

    private Database(String url) {
        this.url = url;
    }

    /**
     * @return url associated with this web method
     */
    private String getUrl() {
        // The base is read and then reset, so a redirect from at() applies to exactly one request.
        String url = base + this.url;
        // Every request method calls getUrl once, which restores the default base before the next
        // request on this shared constant.
        base = OnlineProperties.DATABASE;
        return url;
    }


    public static void init() {
        json.setOutputType(JsonWriter.OutputType.json);
        // Setting no type name keeps class names out of the serialized models.
        json.setTypeName(null);
        // Fields the client models do not declare are skipped instead of failing the parse.
        json.setIgnoreUnknownFields(true);
        // Disabling prototypes writes every field, including ones still at their default values.
        json.setUsePrototypes(false);
        SerializerRegistry.registerSerializers(json);
    }

    /**
     * Temporarily redirect request url to the specified base url.
     * @param url web methods base
     * @return this
     */
    public Database at(String url) {
        base = url;
        return this;
    }

    /**
     * @param type class of model to be parsed
     * @param elementType type of elements in collection
     * @param listener listener to receive response from request
     * @param failureListener listener to receive failures from request
     * @param <T> type of the parsed model
     * @return the request
     */
    public <T> GetRequest<T> getAsync(Class<T> type, Class<?> elementType, IndexedConsumer2<T> listener, FailureListener failureListener) {
        return new GetRequest<>(getUrl(), type, elementType, listener, failureListener);
    }


    /**
     * @param model to be sent with this request
     * @return request that sends the specified model
     */
    public PostRequest post(Object model) {
        // Built with async false and no listeners, so nothing receives the response.
        return new PostRequest(getUrl(), model, false, null, null);
    }

    /**
     * @param model to be sent with this request
     * @param listener listener to receive response from request
     * @param failureListener failure listener to receive exceptions from request
     * @param <T> type of the response model
     */
    public <T> void postAsync(Object model, Class<T> type, Class<?> elementType, IndexedConsumer<T> listener, FailureListener failureListener) {
        new PostModelRequest<>(getUrl(), model, true, type, elementType, listener, failureListener);
    }

    /**
     * @param model to be sent with this request
     */
    public void postAsync(Object model) {
        // The cast picks the ResponseListener overload; a bare null would be ambiguous with the
        // model overload.
        postAsync(model, (ResponseListener) null, null);
    }

    /**
     * @param model to be sent with this request
     * @param listener listener to receive response
     * @param failureListener listener to receive exceptions
     */
    public void postAsync(Object model, ResponseListener listener, FailureListener failureListener) {
        new PostRequest(getUrl(), model, true, listener, failureListener);
    }

    public static void shutdown() {}
}
