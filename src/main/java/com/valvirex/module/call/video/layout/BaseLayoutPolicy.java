/*
 * Holds the inputs a layout policy works from: conference management info, roster info, a layout
 * builder and a locked layout id. Each setter stores its value and returns this, so calls can be
 * chained. resetLayout puts all four back to null or 0. The class is abstract, so it is only used
 * through subclasses.
 */
package com.valvirex.module.call.video.layout;

import com.valvirex.sdk.otf.ConfMgmtInfo;
import com.valvirex.sdk.otf.LayoutPolicy;

import vulture.module.call.sdk.CallSdkJniListener;

/**
 * 基础的布局策略
 */
public abstract class BaseLayoutPolicy implements LayoutPolicy {
  public ConfMgmtInfo confMgmtInfo;
  public CallSdkJniListener.PostRosterInfo rosterInfo;
  public LayoutBuilder layoutBuilder;
  /**
   * 0 is both the starting value and the value resetLayout restores.
   */
  public int lockLayoutId;

  @Override
  public ConfMgmtInfo getConfMgmtInfo() {
    return confMgmtInfo;
  }

  @Override
  public LayoutBuilder getLayoutBuilder() {
    return layoutBuilder;
  }

  @Override
  public int getLockLayoutId() {
    return lockLayoutId;
  }

  @Override
  public CallSdkJniListener.PostRosterInfo getRosterInfo() {
    return rosterInfo;
  }

  @Override
  public void resetLayout() {
    // All four fields are cleared together, so after a reset the getters return null, or 0 for the
    // lock id, until the setters run again.
    layoutBuilder = null;
    rosterInfo = null;
    lockLayoutId = 0;
    confMgmtInfo = null;
  }

  /**
   * Returning this allows chains such as
   * policy.setConfMgmtInfo(info).setRosterInfo(roster).setLockLayout(id).
   */
  @Override
  public LayoutPolicy setConfMgmtInfo(ConfMgmtInfo confMgmtInfo) {
    this.confMgmtInfo = confMgmtInfo;
    return this;
  }

  @Override
  public LayoutPolicy setLayoutBuilder(LayoutBuilder layoutBuilder) {
    this.layoutBuilder = layoutBuilder;
    return this;
  }

  @Override
  public LayoutPolicy setLockLayout(int layoutId) {
    this.lockLayoutId = layoutId;
    return this;
  }

  @Override
  public LayoutPolicy setRosterInfo(CallSdkJniListener.PostRosterInfo postRosterInfo) {
    this.rosterInfo = postRosterInfo;
    return this;
  }

}
