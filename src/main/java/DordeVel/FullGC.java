package DordeVel;

/**
 * Asks the JVM to collect the garbage left after a round or a cancel.
 */
public class FullGC {

    public static void fullGC() {
        System.gc();
    }
}
