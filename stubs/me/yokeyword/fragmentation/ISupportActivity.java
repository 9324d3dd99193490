// Stand-in for Fragmentation's ISupportActivity: an activity whose back key goes through its fragments first.
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportActivity {

    SupportActivityDelegate getSupportDelegate();

    FragmentAnimator getFragmentAnimator();

    FragmentAnimator onCreateFragmentAnimator();

    /** The back key, when no fragment took it. */
    void onBackPressedSupport();
}
