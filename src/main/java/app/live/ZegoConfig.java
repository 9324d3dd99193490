package app.live;

/**
 * Holds the app sign used to initialize the Zego SDK.
 */
public class ZegoConfig {
    /**
     * final fixes only the reference; the 32 bytes stay writable, and initSdk passes this array.
     */
    public static final byte[] signKey = new byte[32];
}
