/*
 * Declares what a connected client of the APIs offers its caller: connecting with or without
 * blocking, disconnecting, reconnecting, clearing the default account, registering and
 * unregistering connection callbacks, and dumping its state. Every method is abstract, so each
 * subclass decides how these steps work together and in which order they may be called.
 */
package com.google.android.gms.common.api;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import unnamed.ClientConnectionCallbacks;
import unnamed.ConnectionResult;
import unnamed.PendingResult;

/**
 * A client of the APIs: what every client offers its caller.
 */
public abstract class GoogleApiClient {
    /**
     * Connection callbacks that a client is handed to register or unregister.
     */
    public interface c extends ClientConnectionCallbacks {
    }

    public abstract ConnectionResult blockingConnect();

    public abstract PendingResult<Status> clearDefaultAccountAndReconnect();

    /** Registers the callbacks. */
    public abstract void a(c callback);

    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    /** Whether the client is connected. */
    public abstract boolean a_6();

    /** Reconnects the client. */
    public abstract void b();

    /** Unregisters the callbacks. */
    public abstract void b(c callback);

    public abstract void connect();

    public abstract void disconnect();
}
