/*
 * Blocks the calling test thread while each step runs on the event dispatch thread. call hands
 * back the step's value or rethrows its checked exception, open builds and shows a window there,
 * and waitFor polls a condition until its deadline.
 */
package DordeVel;

import static org.junit.jupiter.api.Assertions.fail;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

/**
 * Runs test steps on the event dispatch thread, where the window and its timers work.
 */
final class Edt {

    static <T> T call(Callable<T> step) throws Exception {
        // Atomic references carry the value and the error out of the lambda to the waiting thread.
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(step.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        if (error.get() != null) throw error.get();
        return result.get();
    }

    static void run(Runnable step) throws Exception {
        SwingUtilities.invokeAndWait(step);
    }

    static DordeVel_2 open() throws Exception {
        return call(() -> {
            DordeVel_2 window = new DordeVel_2();
            window.setVisible(true);
            return window;
        });
    }

    /** Waits for the window's timers to bring the condition about. */
    static void waitFor(String what, long millis, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!call(condition)) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            // Sleeping here, off the event thread, lets the window's timers run between checks.
            Thread.sleep(50);
        }
    }
}
