/*
 * Manages one binding to a platform service and the interface obtained from it. connect resolves
 * the service and binds on the calling thread. The platform's binding callbacks are moved onto the
 * handler's looper, where service is set and cleared and the caller's callbacks and listener are
 * told. disconnect clears service at once and then unbinds.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/**
 * A client bound to a service: connect binds with an Intent of startAction(), the binder that
 * comes back becomes the service's interface through asInterface(), and the callbacks hear of it
 * on the looper. A bind that fails, or no service answering, reaches the listener as
 * ConnectionResult code 1.
 */
public abstract class BaseServiceClient implements ServiceConnection {
    private final Context context;
    private final Handler handler;
    private final ClientConnectionCallbacks callbacks;
    private final ClientConnectionFailedListener listener;
    private final String servicePackage;
    private IInterface service;

    /**
     * serviceId is the caller's number for the service: the bind goes by startAction(). When
     * servicePackage is not null, only that package's service is bound.
     */
    protected BaseServiceClient(Context context, Looper looper, int serviceId, ClientConnectionCallbacks callbacks, ClientConnectionFailedListener listener, String servicePackage) {
        this.context = context;
        this.handler = new Handler(looper);
        this.callbacks = callbacks;
        this.listener = listener;
        this.servicePackage = servicePackage;
    }

    public abstract IInterface asInterface(IBinder binder);

    protected abstract String startAction();

    protected abstract String serviceName();

    /**
     * Binds to the service that the device resolves the start action to.
     */
    public final void connect() {
        // With servicePackage null, setPackage adds no package restriction, so a service in any
        // package can resolve.
        Intent intent = new Intent(startAction()).setPackage(servicePackage);
        ResolveInfo found = context.getPackageManager().resolveService(intent, 0);
        // The resolved component is set explicitly on the intent before binding. Failure is posted
        // rather than called, so the listener always hears of it on the looper.
        if (found == null || !context.bindService(intent.setComponent(new ComponentName(found.serviceInfo.packageName, found.serviceInfo.name)), this, Context.BIND_AUTO_CREATE)) {
            handler.post(() -> listener.onConnectionFailed(new ConnectionResult(1)));
        }
    }

    public final void disconnect() {
        service = null;
        context.unbindService(this);
    }

    /**
     * The service's interface while connected, else null.
     */
    public final IInterface getService() {
        return service;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // asInterface runs on the thread the platform calls back on; only its result crosses over
        // to the looper.
        IInterface connected = asInterface(binder);
        handler.post(() -> {
            // A binder that asInterface cannot turn into an interface fails the connection with
            // code 1 and leaves service unset.
            if (connected == null) {
                listener.onConnectionFailed(new ConnectionResult(1));
                return;
            }
            service = connected;
            callbacks.onConnected(null);
        });
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        handler.post(() -> {
            service = null;
            // The cause is 1 with reconnecting false, and the binding itself is left in place.
            callbacks.notifyConnectionSuspended(1, false);
        });
    }
}
