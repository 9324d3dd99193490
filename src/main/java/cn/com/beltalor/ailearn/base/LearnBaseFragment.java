/*
 * Base fragment that hands lazy-load visibility to a LazyFragmentHelper. Lifecycle calls (start
 * after the activity is created, pause, resume) and user-visible hints are forwarded to the
 * helper, which calls back through the LazyFragment methods here. The fragment reports page start
 * and end under pageName to MobclickAgent on resume and pause. It stays registered with the
 * default EventBus from onCreate to onDestroy and keeps its arguments across recreation under
 * "argument_params".
 */
package cn.com.beltalor.ailearn.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;

import ui.lazy.LazyFragmentHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LearnBaseFragment   extends Fragment implements LazyFragmentHelper.LazyFragment

{
    public String pageName;
    public Context  context ;
    public Activity activity;
    public LazyFragmentHelper lazyHelper;
    public View   rootView  = null ;

    public LearnBaseFragment() {
        this.lazyHelper =  new LazyFragmentHelper(this, this);
    }

    @Override
    public boolean isPendingLoad() {
        // Pending load is stored as the helper's user-visible flag, and setPendingLoad writes that
        // same flag.
        return lazyHelper.isUserVisible() ;
    }

    @Override
    public void dispatchVisibility(boolean visible , boolean reset) {
        handleVisibility(visible);
    }

    @Override
    public void onUserVisibleChanged(boolean isVisible) {
        // Calls super directly, skipping this class's setUserVisibleHint, so the helper is not
        // notified again of a change it reported itself.
        super.setUserVisibleHint(isVisible);
    }

    @Override
    public void setPendingLoad(boolean pendingLoad) {
        lazyHelper.setUserVisible(pendingLoad);
    }

    public final void handleVisibility(boolean visible) {
        if (visible && !TextUtils.isEmpty(pageName)) {

        }
        if (!visible && !TextUtils.isEmpty(pageName)) {
         }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyHelper.dispatchStart();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        EventBus.getDefault().register(this);  //注册 eventBus
        activity = getActivity();
        // Puts back the arguments saved in onSaveInstanceState, but only when this fragment
        // already has an arguments bundle.
        if (null != bundle && null != getArguments()) {
            getArguments().putAll(bundle.getBundle("argument_params"));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {

        this.context =  getActivity() ;
         // With no cached rootView this returns null and the fragment has no view; a cached
         // rootView is reused each time the view is recreated.
         if( rootView == null  )
         {
            return rootView ;
         }

        // A cached rootView may still sit in a previous container. It is removed from that
        // container so the view can be attached again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
         return rootView ;
    }

    @Override
    public void onDestroy() {
        rootView  =  null  ;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        lazyHelper.dispatchPause();
        // Ends the page started in onResume, under the same pageName.
        MobclickAgent.onPageEnd(this.pageName);
     }

    @Override
    public void onResume() {
        super.onResume();
         lazyHelper.dispatchResume();
        MobclickAgent.onPageStart(this.pageName);
     }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBundle("argument_params", getArguments());
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle bundle) {
        super.onViewStateRestored(bundle);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        // The helper learns of every hint change after Fragment has stored it.
        lazyHelper.onVisibilityChanged(isVisibleToUser);
    }


    // EventBus 订阅回调，由子类按需处理
    @Subscribe
    public void onEvent(Object event) {
    }

    /**
     * As in the activity base, all four handlers use the default thread mode and each receives
     * every posted event.
     */
    @Subscribe
    public void onEventAsync(Object event) {
    }

    @Subscribe
    public void onEventBackgroundThread(Object event) {
    }

    @Subscribe
    public void onEventMainThread(Object event) {
    }
}
