/*
 * A GoogleApiClient whose every overridden operation throws UnsupportedOperationException carrying
 * the message given at construction, so any use fails at once with that text.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class UnsupportedApiClient extends GoogleApiClient {
    /**
     * Each method uses this as its exception text; a null message gives exceptions with no text.
     */
    private final String message;

    public UnsupportedApiClient(String message) {
        this.message = message;
    }

    @Override
    public ConnectionResult blockingConnect() {
        // Throws before any connecting, so no ConnectionResult is ever returned.
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public PendingResult<Status> clearDefaultAccountAndReconnect() {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public void a(GoogleApiClient.c callback) {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public boolean a_6() {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public void b() {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public void b(GoogleApiClient.c callback) {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public void connect() {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public void disconnect() {
        // disconnect throws too, so callers that disconnect during cleanup also get the exception.
        throw new UnsupportedOperationException(this.message);
    }
}
