// Stand-in for the video-call SDK's FacePosition: one face of an AI face event (no caller reads its fields).
package com.valvirex.sdk.model;

import java.io.Serializable;

public class FacePosition implements Serializable {
}
