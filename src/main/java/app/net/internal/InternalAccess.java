/*
 * Declares hooks into OkHttp's internal header, cache, connection pool, TLS, call and address
 * types, which callers reach through the static instance field.
 */
package app.net.internal;

import javax.annotation.Nullable;
import javax.net.ssl.SSLSocket;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Headers;

import okhttp3.internal.connection.Exchange;
import okhttp3.internal.connection.RealConnectionPool;
import okhttp3.Address;
import okhttp3.Call;

// Abstract bridge to okhttp classes; the implementation is held in instance.
public abstract class InternalAccess {
    /**
     * Shared by all callers; it holds whatever implementation was last assigned and is null until
     * then.
     */
    public static InternalAccess instance;

    /**
     * Only constructs an OkHttpClient; instance is not assigned in this method.
     */
    public static void initialize() {
        // The client is created and discarded; no reference to it is kept.
        new OkHttpClient();
    }

    public abstract void addLenient(Headers.Builder builder, String line);

    public abstract void addLenient(Headers.Builder builder, String name, String value);

    public abstract void setCache(Response.Builder builder, Exchange cacheResponse);

    @Nullable
    public abstract Exchange cacheOf(Response response);

    public abstract RealConnectionPool getConnection(ConnectionPool connectionEntry);

    public abstract void applyConnectionSpec(ConnectionSpec connectionSpec, SSLSocket sslSocket, boolean b);

    public abstract Call newCall(OkHttpClient client, Request request);

    public abstract int code(Response.Builder builder);

    public abstract boolean isEqualAddress(Address first, Address second);
}
