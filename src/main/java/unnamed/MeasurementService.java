package unnamed;

import android.os.IInterface;

/**
 * The measurement service's interface, as MeasurementServiceClient hands it out.
 */
public interface MeasurementService extends IInterface {
}
