package standin.backend;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Runs the back-end stand-in for one test, with fresh state from its seed, and points the app at it
 * (BackendStandIn.start sets AppConfig.HOST).
 */
public class BackendRule extends ExternalResource {
    @Override
    protected void before() throws IOException {
        BackendStandIn.start();
    }

    @Override
    protected void after() {
        try {
            BackendStandIn.stop();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
