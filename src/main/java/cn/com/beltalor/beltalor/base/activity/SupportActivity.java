package cn.com.beltalor.beltalor.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import j.a.a.b_2;
import j.a.a.h_2;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * All fragment-stack work is forwarded to supportDelegate, which is created with this activity.
 */
public class SupportActivity extends FragmentActivity implements b_2 {
  public final h_2 supportDelegate = new h_2(this);

  @Override
  public FragmentAnimator j0() {
    return supportDelegate.b();
  }

  @Override
  public void l() {
    supportDelegate.f();
  }

  @Override
  public FragmentAnimator n() {
    return supportDelegate.g();
  }

  /**
   * 拦截物理返回键
   */
  @Override
  final public void onBackPressed() {
    // Final, so subclasses cannot change back handling; it goes only to the delegate.
    supportDelegate.e();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    supportDelegate.a(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    // The delegate is torn down before the activity's own destroy.
    supportDelegate.h();
    super.onDestroy();
  }

  @Override
  public void onPostCreate(@Nullable Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    supportDelegate.b(savedInstanceState);
  }

  @Override
  public h_2 y() {
    return supportDelegate;
  }
}
