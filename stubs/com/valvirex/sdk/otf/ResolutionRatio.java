// Stand-in for the video-call SDK's ResolutionRatio: the video size, priority and quality a layout element asks for.
package com.valvirex.sdk.otf;

public enum ResolutionRatio {
    RESO_720P_HIGH(1280, 720, "kLayoutPriorityHigh", "kVideoQualityHigh"),
    RESO_360P_NORMAL(640, 360, "kLayoutPriorityNormal", "kVideoQualityNormal"),
    RESO_180P_NORMAL(320, 180, "kLayoutPriorityNormal", "kVideoQualityBase");

    public final int width;
    public final int height;
    public final String layoutPriority;
    public final String videoQuality;

    ResolutionRatio(int width, int height, String layoutPriority, String videoQuality) {
        this.width = width;
        this.height = height;
        this.layoutPriority = layoutPriority;
        this.videoQuality = videoQuality;
    }
}
