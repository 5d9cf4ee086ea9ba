/*
 * Checks that every listed GoogleApiClient operation on an UnsupportedApiClient throws
 * UnsupportedOperationException carrying the message given to its constructor.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class UnsupportedApiClientTest {
    /**
     * Lets methods that declare checked exceptions be listed as method references and lambdas.
     */
    interface Operation {
        void run(GoogleApiClient client) throws Exception;
    }

    @Test
    public void everyOperationThrowsWithTheConstructorsMessage() throws Exception {
        GoogleApiClient client = new UnsupportedApiClient("not here");
        List<Operation> operations = Arrays.asList(
                GoogleApiClient::blockingConnect,
                GoogleApiClient::clearDefaultAccountAndReconnect,
                c -> c.a((GoogleApiClient.c) null),
                c -> c.dump("", null, null, new String[0]),
                GoogleApiClient::a_6,
                GoogleApiClient::b,
                c -> c.b((GoogleApiClient.c) null),
                GoogleApiClient::connect,
                GoogleApiClient::disconnect);
        for (Operation operation : operations) {
            try {
                operation.run(client);
                // fail throws an AssertionError, which the catch below does not take, so an
                // operation that returns normally fails the test.
                fail("no throw");
            } catch (UnsupportedOperationException e) {
                assertEquals("not here", e.getMessage());
            }
        }
    }
}
