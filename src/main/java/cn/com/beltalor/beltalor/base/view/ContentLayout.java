/*
 * Switches one frame between a content view and several state views (loading, empty, server error,
 * network error, no network, H5 error) so that only one is visible at a time. showLayer and
 * setViewLayer ask getLayerView for the target view, which records currentLayer and inflates each
 * state view on first use. setViewLayer then hides every other child and adds the target if it is
 * not yet a child. Clicking the network-error view shows loading, unless needCustomOnReload is
 * true, and then calls the registered OnReloadListener.
 */
package cn.com.beltalor.beltalor.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.beltalor.beltalor.R;

public class ContentLayout extends FrameLayout {

    public View loadingView;
    public View contentView;
    public View emptyView;
    public View serverErrorView;//服务异常页
    public View networkErrorView;//网络异常页
    public View noNetworkView; //没有网络页
    public View h5ErrorView; //无连接h5
    public OnReloadListener onReloadListener;//重新加载监听器
    /**
     * When false, a reload click switches to the loading layer before calling onReload; when true
     * the listener alone decides what to show.
     */
    public boolean needCustomOnReload = false;        //是否需要自定义重新加载的操作
    /**
     * Set by getLayerView before setViewLayer checks the view for null, so it holds the last
     * requested layer even when that layer had no view to show.
     */
    public IContentLayout.Layout currentLayer;

    public ContentLayout(Context context) {
        this(context,null);
    }

    public ContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ContentLayout);

        String serverError = typedArray.getString(1);
        String noNetwork = typedArray.getString(2);
        int emptyText = typedArray.getResourceId(0, 0);
        boolean showServerErrorImg = typedArray.getBoolean(4, false);
        boolean showEmptyImg = typedArray.getBoolean(3, false);

        typedArray.recycle();

    }

    public void showLayer(IContentLayout.Layout layout) {
        setViewLayer(layout);
    }

    public View getContentView() {
        // Falls back to child 0 on the first call, e.g. content declared in XML as the only child;
        // returns null when nothing was set and there are no children.
        if (contentView == null && getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        return contentView;
    }

    public IContentLayout.Layout getCurrentLayer() {
        return currentLayer;
    }

    public View getEmptyView() {
        if (emptyView == null) {
            emptyView = inflate(getContext(), 2131558464, null);

        }
        return emptyView;
    }

    public View getH5ErrorView() {
        if (h5ErrorView == null) {
            h5ErrorView = inflate(getContext(), 2131558479,null);
        }
        return h5ErrorView;
    }

    public View getLoadingView() {
        if (loadingView == null) {
            loadingView = inflate(getContext(), 2131558480, null);
            // Starts hidden so that fetching it alone shows nothing; setViewLayer makes it visible
            // when it is chosen.
            loadingView.setVisibility(GONE);
        }
        return loadingView;
    }

    public View getNetworkErrorView() {
        if (networkErrorView == null) {
            networkErrorView = inflate(getContext(), 2131558481, null);
            // The other state getters attach no click handler, and neither does
            // setNetworkErrorView, so such views reload only if the caller attaches
            // getOnClickListener.
            networkErrorView.setOnClickListener(onClickListener);
        }
        return networkErrorView;
    }

    public View getNoNetworkView() {
        if (noNetworkView == null) {
            noNetworkView = inflate(getContext(), 2131558482, null);
        }
        return noNetworkView;
    }

    public OnReloadListener getOnReloadListener() {
        return onReloadListener;
    }

    public View getServerErrorView() {
        if (serverErrorView == null) {
            serverErrorView = inflate(getContext(), 2131558483, null);
        }
        return serverErrorView;
    }

    /**
     * Replacing a layer view leaves the old one in the frame; the next setViewLayer call hides it
     * like any other non-target child.
     */
    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }

    public void setNeedCustomOnReload(boolean needCustomOnReload) {
        this.needCustomOnReload = needCustomOnReload;
    }

    public void setNetworkErrorView(View networkErrorView) {
        this.networkErrorView = networkErrorView;
    }

    public void setNoNetworkView(View noNetworkView) {
        this.noNetworkView = noNetworkView;
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    public void setServerErrorView(View serverErrorView) {
        this.serverErrorView = serverErrorView;
    }

    /**
     * 设置显示的页面
     */
    public void setViewLayer(IContentLayout.Layout layer) {
        View view = getLayerView(layer);
        if (view == null)
            return;

        //隐藏其他子View，目标View不在其中时再添加
        boolean contains = false;
        // Example: with children [content, loading] and target loading, content is hidden and
        // loading is marked contained; a first request for the empty view hides both and appends
        // it as child 2.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == view) {
                contains = true;
                continue;
            }
            child.setVisibility(GONE);
        }
        // An inflated state view has no layout params, so FrameLayout's defaults apply and it
        // fills the frame.
        if (!contains)
            addView(view);

        view.setVisibility(VISIBLE);
    }

    public View getLayerView(IContentLayout.Layout layout) {
        View view = null;

        switch (layout) {
            case LAYER_LOADING:
                view = getLoadingView();
                currentLayer = IContentLayout.Layout.LAYER_LOADING;
                break;
            case LAYER_CONTENT:
                view = getContentView();
                currentLayer = IContentLayout.Layout.LAYER_CONTENT;
                break;
            case LAYER_EMPTY:
                view = getEmptyView();
                currentLayer = IContentLayout.Layout.LAYER_EMPTY;
                break;
            case LAYER_SERVER_ERROR:
                view = getServerErrorView();
                currentLayer = IContentLayout.Layout.LAYER_SERVER_ERROR;
                break;
            case LAYER_NETWORK_ERROR:
                view = getNetworkErrorView();
                currentLayer = IContentLayout.Layout.LAYER_NETWORK_ERROR;
                break;
            case LAYER_NO_NETWORK:
                view = getNoNetworkView();
                currentLayer = IContentLayout.Layout.LAYER_NO_NETWORK;
                break;
            case LAYER_H5_ERROR:
                view = getH5ErrorView();
                currentLayer = IContentLayout.Layout.LAYER_H5_ERROR;
                break;
            default:
                break;
        }
        return view;
    }

    public interface OnReloadListener {
        /**
         * 重新获取数据
         */
        void onReload();
    }

    // 按钮点击的监听事件
    public OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
                //主动加载，自动添加loading
            if (onReloadListener != null) {
                // Loading is shown before onReload so a listener that calls showLayer
                // synchronously ends on its own layer. With no listener registered, a click does
                // nothing at all.
                if (!needCustomOnReload) {
                    setViewLayer(IContentLayout.Layout.LAYER_LOADING);
                }
                onReloadListener.onReload();
            }
        }
    };

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

}
