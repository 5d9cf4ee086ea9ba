/*
 * Declares a call outcome whose Status says whether it succeeded.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * What a call gives back; its status tells whether it succeeded.
 */
public interface Result {
    Status getStatus();
}
