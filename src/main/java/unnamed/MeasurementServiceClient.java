/*
 * Configures a bound-service client for the measurement service, supplying its start action and
 * interface descriptor to BaseServiceClient.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class MeasurementServiceClient extends BaseServiceClient {
  public MeasurementServiceClient(Context context, Looper looper, ClientConnectionCallbacks connectionCallbacks,  ClientConnectionFailedListener listener) {
    super (context, looper, 93, connectionCallbacks, listener, null);
  }

  @Override
  public final IInterface asInterface (IBinder binder) {
    if (binder == null) {
      return null;
    }
    // When the binder is local its MeasurementService object is used directly; otherwise calls go
    // through a MeasurementServiceProxy wrapping the binder, and a null binder gives null.
    IInterface iinterface
      = binder.queryLocalInterface ("com.google.android.gms.measurement.internal.IMeasurementService");
    if (iinterface instanceof MeasurementService) {
      return iinterface;
    }
    else {
      return new MeasurementServiceProxy (binder);
    }
  }

  @Override
  protected final String startAction () {
    return "com.google.android.gms.measurement.START";
  }

  @Override
  protected final String serviceName () {
    return "com.google.android.gms.measurement.internal.IMeasurementService";
  }
}
