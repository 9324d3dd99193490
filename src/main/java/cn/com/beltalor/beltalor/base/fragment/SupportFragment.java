/*
 * Fragment shell for the Fragmentation library that forwards each lifecycle, visibility,
 * animation, back and result callback to a SupportFragmentDelegate, which drives the lazy-init and
 * visible/invisible callbacks that subclasses use. On creation, pause, resume, state saving and
 * hidden changes, super runs before the delegate; on destroy, the delegate runs first. onAttach
 * also keeps the host in two fields, typed as FragmentActivity and as SupportActivity, for
 * subclasses to use.
 */
package cn.com.beltalor.beltalor.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.com.beltalor.beltalor.base.activity.SupportActivity;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment implements ISupportFragment {
  /**
   * Created with the fragment, so it exists before any lifecycle callback reaches it.
   */
  public final SupportFragmentDelegate supportDelegate = new SupportFragmentDelegate(this);
  /**
   * Cast from the host in onAttach, so the host must extend SupportActivity or attaching throws
   * ClassCastException; null until then.
   */
  public SupportActivity supportActivity;
  /**
   * Taken from the delegate after it has received onAttach, within the same call.
   */
  public FragmentActivity activity;

  @Override
  public final boolean isSupportVisible() {
    return supportDelegate.isSupportVisible();
  }

  @Override
  public void onEnterAnimationEnd(Bundle savedInstanceState) {
    supportDelegate.onEnterAnimationEnd(savedInstanceState);
  }

  @Override
  public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    supportDelegate.onLazyInitView(savedInstanceState);
  }

  @Override
  public boolean onBackPressedSupport() {
    return supportDelegate.onBackPressedSupport();
  }

  @Override
  public FragmentAnimator onCreateFragmentAnimator() {
    return supportDelegate.onCreateFragmentAnimator();
  }

  @Override
  public void onSupportInvisible() {
    supportDelegate.onSupportInvisible();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    supportDelegate.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The delegate is told first and then asked for its activity; this overload runs from the
    // framework's onAttach(Context) when the host is an activity.
    supportDelegate.onAttach(activity);
    this.activity = supportDelegate.getActivity();
    this.supportActivity = (SupportActivity) activity;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    supportDelegate.onCreate(savedInstanceState);
  }

  @Override
  public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
    // Animations come from the delegate, which receives the framework's transit, enter and
    // nextAnim values unchanged.
    return supportDelegate.onCreateAnimation(transit, enter, nextAnim);
  }

  @Override
  public void onDestroy() {
    // The delegate is released before the framework tears the fragment down, matching
    // SupportActivity.onDestroy.
    supportDelegate.onDestroy();
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    supportDelegate.onDestroyView();
    super.onDestroyView();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    supportDelegate.onHiddenChanged(hidden);
  }

  @Override
  public void onPause() {
    super.onPause();
    supportDelegate.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    supportDelegate.onResume();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // super writes the framework state first, and then the delegate gets the same bundle.
    supportDelegate.onSaveInstanceState(outState);
  }

  @Override
  public void onSupportVisible() {
    supportDelegate.onSupportVisible();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Forwarded so that visibility changes made by pager adapters reach the delegate's visibility
    // tracking.
    supportDelegate.setUserVisibleHint(isVisibleToUser);
  }

  @Override
  public SupportFragmentDelegate getSupportDelegate() {
    return supportDelegate;
  }

  @Override
  public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    // Results passed back between fragments arrive through the delegate; requestCode, resultCode
    // and data are forwarded unchanged.
    supportDelegate.onFragmentResult(requestCode, resultCode, data);
  }

}
