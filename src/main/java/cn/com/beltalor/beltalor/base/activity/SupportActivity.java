/*
 * Activity shell for the Fragmentation library that forwards lifecycle, back-press and animator
 * calls to a SupportActivityDelegate so that fragments built on SupportFragment can work with it.
 * The delegate is created with the activity. It receives onCreate and onPostCreate after the
 * framework's own handling, and onDestroy before it.
 */
package cn.com.beltalor.beltalor.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.SupportActivityDelegate;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends FragmentActivity implements ISupportActivity {
  public final SupportActivityDelegate supportDelegate = new SupportActivityDelegate(this);

  @Override
  public FragmentAnimator getFragmentAnimator() {
    return supportDelegate.getFragmentAnimator();
  }

  @Override
  public void onBackPressedSupport() {
    supportDelegate.onBackPressedSupport();
  }

  @Override
  public FragmentAnimator onCreateFragmentAnimator() {
    return supportDelegate.onCreateFragmentAnimator();
  }

  /**
   * 拦截物理返回键
   */
  @Override
  final public void onBackPressed() {
    // Declared final so that subclasses cannot bypass the delegate; they change back handling
    // through onBackPressedSupport instead.
    supportDelegate.onBackPressed();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    supportDelegate.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    supportDelegate.onDestroy();
    super.onDestroy();
  }

  @Override
  public void onPostCreate(@Nullable Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    supportDelegate.onPostCreate(savedInstanceState);
  }

  @Override
  public SupportActivityDelegate getSupportDelegate() {
    return supportDelegate;
  }
}
