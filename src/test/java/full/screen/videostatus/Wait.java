/*
 * Polls a condition for up to ten seconds: before each check it idles the main looper so that
 * posted callbacks run, and it sleeps 10 ms between tries. On timeout, fail throws an
 * AssertionError, which ends the loop and fails the test.
 */
package full.screen.videostatus;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until an answer from another thread (server, stand-ins) has landed. */
public final class Wait {
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
