package app.lib.core.common.state;

/**
 * Whether the live class screen has finished (set when it is destroyed).
 */
public class LiveStatus {
    public static boolean finished;
}
