/*
 * Shared test doubles for the Api classes. FakeClient is an Api.Client whose answers each test
 * sets through its fields. Call is an ApiCall that runs on a FakeClient and keeps the Status it
 * ends with. Listener records every connection callback so tests can count them.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

/**
 * Clients and calls as the library's caller makes them.
 */
final class TestApis {
    private TestApis() {
    }

    static final class FakeClient implements Api.Client {
        final boolean required;
        final boolean signInRequired;
        boolean installed = true;
        boolean dead;
        /**
         * Returned by every connect call; set it to a failure to make connecting fail.
         */
        ConnectionResult next = ConnectionResult.SUCCESS;
        /**
         * Counts connect calls, so tests can see how often the library connected.
         */
        int connects;
        /**
         * Calls that ran on this client, in the order they ran.
         */
        final List<Call> ran = new ArrayList<>();

        FakeClient(boolean required, boolean signInRequired) {
            this.required = required;
            this.signInRequired = signInRequired;
        }

        @Override
        public boolean isRequired() {
            return required;
        }

        @Override
        public boolean isSignInRequired() {
            return signInRequired;
        }

        @Override
        public boolean isInstalled() {
            return installed;
        }

        @Override
        public ConnectionResult connect() {
            connects++;
            return next;
        }
    }

    /** A call whose result is its status; it keeps the status it ends with. */
    static final class Call extends ApiCall<Status, Api.Client> {
        Status status;

        Call(Api.ClientKey<?> key) {
            super(key);
            // status stays null until the lambda given to a runs, which lets tests tell an open
            // call from a finished one.
            a(received -> status = received);
        }

        @Override
        protected Status createFailedResult(Status status) {
            // A failed call's result is the failure status itself, so tests can compare it with
            // assertSame.
            return status;
        }

        @Override
        protected Status doExecute(Api.Client client) throws DeadObjectException {
            FakeClient fake = (FakeClient) client;
            // Throws before recording, so a dead client's ran list stays empty.
            if (fake.dead) {
                throw new DeadObjectException();
            }
            fake.ran.add(this);
            return new Status(0);
        }
    }

    /** Counts what a client tells its caller. */
    static final class Listener implements ClientConnectionCallbacks, ClientConnectionFailedListener {
        int connected;
        final List<String> suspensions = new ArrayList<>();
        final List<ConnectionResult> failures = new ArrayList<>();

        @Override
        public void onConnected(Bundle connectionHint) {
            connected++;
        }

        @Override
        public void notifyConnectionSuspended(int cause, boolean reconnecting) {
            // Each suspension is kept as "cause,reconnecting" so a test can compare it with one
            // string.
            suspensions.add(cause + "," + reconnecting);
        }

        @Override
        public void onConnectionFailed(ConnectionResult result) {
            failures.add(result);
        }
    }
}
