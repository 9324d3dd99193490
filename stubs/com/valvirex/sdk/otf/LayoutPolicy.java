// Stand-in for the video-call SDK's LayoutPolicy: what a layout builder reads (roster, lock, conference state) to choose the videos of a call.
package com.valvirex.sdk.otf;

import java.util.List;

import vulture.module.call.sdk.CallSdkJniListener;

public interface LayoutPolicy {

    interface LayoutBuilder {
        List<LayoutElement> compute(LayoutPolicy policy);
    }

    ConfMgmtInfo getConfMgmtInfo();

    LayoutBuilder getLayoutBuilder();

    int getLockLayoutId();

    CallSdkJniListener.PostRosterInfo getRosterInfo();

    void resetLayout();

    LayoutPolicy setConfMgmtInfo(ConfMgmtInfo confMgmtInfo);

    LayoutPolicy setLayoutBuilder(LayoutBuilder layoutBuilder);

    LayoutPolicy setLockLayout(int layoutId);

    LayoutPolicy setRosterInfo(CallSdkJniListener.PostRosterInfo rosterInfo);
}
