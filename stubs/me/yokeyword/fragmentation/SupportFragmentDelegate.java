// Stand-in for Fragmentation's SupportFragmentDelegate: works out when its fragment becomes visible or hidden to the user and tells it (first time: onLazyInitView).
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragmentDelegate {
    private static final String KEY_INVISIBLE_WHEN_LEAVE = "fragmentation_invisible_when_leave";
    private final ISupportFragment mSupportF;
    private final Fragment mFragment;
    private FragmentActivity mActivity;
    private ISupportActivity mSupport;
    private boolean mIsSupportVisible;
    private boolean mIsFirstVisible = true;
    private boolean mInvisibleWhenLeave;
    private Bundle mSaveInstanceState;
    // As the library: the first visible dispatch (onLazyInitView) is posted, so transactions committed just before it have run.
    private Runnable mTaskDispatchSupportVisible;
    private boolean mAbortInitVisible;
    private Handler mHandler;

    public SupportFragmentDelegate(ISupportFragment support) {
        if (!(support instanceof Fragment)) {
            throw new RuntimeException("Must extends Fragment");
        }
        mSupportF = support;
        mFragment = (Fragment) support;
    }

    public void onAttach(Activity activity) {
        if (!(activity instanceof ISupportActivity)) {
            throw new RuntimeException(activity.getClass().getSimpleName() + " must impl ISupportActivity!");
        }
        mSupport = (ISupportActivity) activity;
        mActivity = (FragmentActivity) activity;
    }

    public FragmentActivity getActivity() {
        return mActivity;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mInvisibleWhenLeave = savedInstanceState.getBoolean(KEY_INVISIBLE_WHEN_LEAVE);
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        mSaveInstanceState = savedInstanceState;
        // onEnterAnimationEnd runs at once in this stub, whereas the library waits for the enter
        // animation to finish when there is one.
        mSupportF.onEnterAnimationEnd(savedInstanceState);
        if (!mInvisibleWhenLeave && !mFragment.isHidden() && mFragment.getUserVisibleHint()) {
            safeDispatchUserVisibleHint(true);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_INVISIBLE_WHEN_LEAVE, mInvisibleWhenLeave);
    }

    public void onResume() {
        if (mIsFirstVisible) {
            if (mAbortInitVisible) {
                mAbortInitVisible = false;
                enqueueDispatchVisible();
            }
            return;
        }
        if (!mIsSupportVisible && !mIsSupportVisible && !mInvisibleWhenLeave && isFragmentVisible(mFragment)) {
            dispatchSupportVisible(true);
        }
    }

    public void onPause() {
        if (mTaskDispatchSupportVisible != null) {
            getHandler().removeCallbacks(mTaskDispatchSupportVisible);
            mTaskDispatchSupportVisible = null;
            mAbortInitVisible = true;
            return;
        }
        if (mIsSupportVisible && isFragmentVisible(mFragment)) {
            mInvisibleWhenLeave = false;
            dispatchSupportVisible(false);
        } else {
            mInvisibleWhenLeave = true;
        }
    }

    public void onHiddenChanged(boolean hidden) {
        if (!hidden && !mFragment.isResumed()) {
            mInvisibleWhenLeave = false;
            return;
        }
        if (hidden) {
            safeDispatchUserVisibleHint(false);
        } else {
            enqueueDispatchVisible();
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (mFragment.isResumed()) {
            if (!mIsSupportVisible && isVisibleToUser) {
                safeDispatchUserVisibleHint(true);
            } else if (mIsSupportVisible && !isVisibleToUser) {
                dispatchSupportVisible(false);
            }
        }
    }

    public boolean isSupportVisible() {
        return mIsSupportVisible;
    }

    public void onDestroyView() {
        mIsFirstVisible = true;
    }

    public void onDestroy() {
    }

    /**
     * No animation is returned, so the FragmentAnimator's values never play, whereas the library
     * builds the enter, exit and pop animations from them.
     */
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public boolean onBackPressedSupport() {
        return false;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return mSupport.getFragmentAnimator();
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    private static boolean isFragmentVisible(Fragment fragment) {
        return !fragment.isHidden() && fragment.getUserVisibleHint();
    }

    private boolean isParentInvisible() {
        Fragment parent = mFragment.getParentFragment();
        if (parent instanceof ISupportFragment) {
            return !((ISupportFragment) parent).isSupportVisible();
        }
        return parent != null && !parent.isVisible();
    }

    private void safeDispatchUserVisibleHint(boolean visible) {
        if (mIsFirstVisible) {
            if (visible) {
                enqueueDispatchVisible();
            }
        } else {
            dispatchSupportVisible(visible);
        }
    }

    private void enqueueDispatchVisible() {
        if (mTaskDispatchSupportVisible != null) {
            getHandler().removeCallbacks(mTaskDispatchSupportVisible);
        }
        mTaskDispatchSupportVisible = new Runnable() {
            @Override
            public void run() {
                mTaskDispatchSupportVisible = null;
                dispatchSupportVisible(true);
            }
        };
        getHandler().post(mTaskDispatchSupportVisible);
    }

    private Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible && isParentInvisible()) {
            return;
        }
        if (mIsSupportVisible == visible) {
            return;
        }
        if (!mFragment.isAdded()) {
            return;
        }
        mIsSupportVisible = visible;
        if (visible) {
            mSupportF.onSupportVisible();
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                mSupportF.onLazyInitView(mSaveInstanceState);
            }
            dispatchChild(true);
        } else {
            dispatchChild(false);
            mSupportF.onSupportInvisible();
        }
    }

    private void dispatchChild(boolean visible) {
        if (!mFragment.isAdded()) {
            return;
        }
        for (Fragment child : mFragment.getChildFragmentManager().getFragments()) {
            if (child instanceof ISupportFragment && !child.isHidden() && child.getUserVisibleHint()) {
                ((ISupportFragment) child).getSupportDelegate().dispatchSupportVisible(visible);
            }
        }
    }
}
