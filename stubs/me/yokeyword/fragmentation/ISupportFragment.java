// Stand-in for Fragmentation's ISupportFragment: a fragment told when it becomes visible to the user (and first so: lazy init).
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {

    SupportFragmentDelegate getSupportDelegate();

    boolean isSupportVisible();

    void onEnterAnimationEnd(Bundle savedInstanceState);

    /** Called the first time the fragment is visible. */
    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    /** Returns true when the fragment took the back key. */
    boolean onBackPressedSupport();

    FragmentAnimator onCreateFragmentAnimator();

    void onFragmentResult(int requestCode, int resultCode, Bundle data);
}
