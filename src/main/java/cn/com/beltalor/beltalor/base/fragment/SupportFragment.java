package cn.com.beltalor.beltalor.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.com.beltalor.beltalor.base.activity.SupportActivity;

import j.a.a.c_2;
import j.a.a.i_2;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Forwards lifecycle and fragment-stack calls to supportDelegate, which is created with this
 * fragment.
 */
public class SupportFragment extends Fragment implements c_2 {
  public final i_2 supportDelegate = new i_2(this);
  public SupportActivity supportActivity;
  public FragmentActivity activity;

  @Override
  public final boolean M() {
    return supportDelegate.k();
  }

  @Override
  public void a(Bundle savedInstanceState) {
    supportDelegate.c(savedInstanceState);
  }

  @Override
  public void b(@Nullable Bundle savedInstanceState) {
    supportDelegate.d(savedInstanceState);
  }

  @Override
  public boolean l() {
    return supportDelegate.m();
  }

  @Override
  public FragmentAnimator n() {
    return supportDelegate.n();
  }

  @Override
  public void n0() {
    supportDelegate.s();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    supportDelegate.a(savedInstanceState);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    supportDelegate.a(activity);
    // activity is taken from the delegate after it has seen the host.
    this.activity = supportDelegate.b();
    // The host must be a SupportActivity; any other activity makes this cast throw
    // ClassCastException.
    this.supportActivity = (SupportActivity) activity;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    supportDelegate.b(savedInstanceState);
  }

  @Override
  public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
    return supportDelegate.a(transit, enter, nextAnim);
  }

  @Override
  public void onDestroy() {
    // Delegate cleanup runs before the platform's destroy, and the same holds for the view.
    supportDelegate.o();
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    supportDelegate.p();
    super.onDestroyView();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    supportDelegate.a(hidden);
  }

  @Override
  public void onPause() {
    super.onPause();
    supportDelegate.q();
  }

  @Override
  public void onResume() {
    super.onResume();
    supportDelegate.r();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    supportDelegate.e(outState);
  }

  @Override
  public void s0() {
    supportDelegate.t();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The delegate gets the hint after the platform has stored it.
    supportDelegate.b(isVisibleToUser);
  }

  @Override
  public i_2 y() {
    return supportDelegate;
  }

  @Override
  public void a(int requestCode, int resultCode, Bundle data) {
    supportDelegate.a(requestCode, resultCode, data);
  }

}
