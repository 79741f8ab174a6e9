package app.net.internal;

import javax.annotation.Nullable;
import javax.net.ssl.SSLSocket;

import okhttp3.d0_2;
import okhttp3.h0_2;
import okhttp3.j0_2;
import okhttp3.m_2;
import okhttp3.n_2;
import okhttp3.y_2;

import zg.c_2;
import zg.g_2;

// Abstract bridge to okhttp classes; the implementation is held in instance.
public abstract class InternalAccess {
    /**
     * Stays null until something assigns it.
     */
    public static InternalAccess instance;

    /**
     * Only constructs a d0_2; instance is not assigned in this method.
     */
    public static void initialize() {
        new d0_2();
    }

    public abstract void addLenient(y_2.a_2 builder, String line);

    public abstract void addLenient(y_2.a_2 builder, String name, String value);

    public abstract void setCache(j0_2.a_2 builder, c_2 cacheResponse);

    @Nullable
    public abstract c_2 cacheOf(j0_2 response);

    public abstract g_2 getConnection(m_2 connectionEntry);

    public abstract void applyConnectionSpec(n_2 connectionSpec, SSLSocket sslSocket, boolean b);

    public abstract okhttp3.f_2 newCall(d0_2 client, h0_2 request);

    public abstract int code(j0_2.a_2 builder);

    public abstract boolean isEqualAddress(okhttp3.a_2 first, okhttp3.a_2 second);
}
