/*
 * Forwards this helper's lifecycle and error events to the GoogleApiManager instance fetched in
 * the constructor. Each overridden lifecycle step runs the base class first and then notifies the
 * manager, while errors and resets pass straight through along with their request id.
 */
package unnamed;

import android.support.v4.util.ArraySet;

/**
 * Registers with apiManager on start while it holds sign-in keys, and unregisters on stop and
 * destroy.
 */
public class AutoManagedHelper extends AutoManagedHelperBase {
    private GoogleApiManager apiManager;
    private ArraySet<ApiKey<?>> signInKeys;

    private final void registerIfPending() {
        // With no keys, onStart leaves apiManager untouched.
        if(!this.signInKeys.isEmpty()) {
            this.apiManager.registerHelper(this);
        }
    }

    /**
     * Returns the live set rather than a copy, so keys added through it decide whether the next
     * onStart registers this helper.
     */
    final ArraySet<ApiKey<?>> getSignInKeys() {
        return this.signInKeys;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.registerIfPending();
    }

    @Override
    protected final void onError(ConnectionResult connectionResult, int clientRequestId) {
        this.apiManager.reportError(connectionResult, clientRequestId);
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.apiManager.unregisterHelper(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.apiManager.unregisterHelper(this);
    }

    @Override
    protected final void onReset() {
        this.apiManager.reset();
    }

    protected AutoManagedHelper() {
        super(null);
        this.apiManager = GoogleApiManager.getInstance();
        this.signInKeys = new ArraySet<>();
    }
}
