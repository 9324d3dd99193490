// Stand-in for the video-call SDK's ConfMgmtInfo: the conference-management state a layout policy holds.
package com.valvirex.sdk.otf;

public class ConfMgmtInfo {
}
