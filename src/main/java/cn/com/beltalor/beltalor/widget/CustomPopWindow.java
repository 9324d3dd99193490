/*
 * Builds and shows a PopupWindow from options set through PopupWindowBuilder. create() runs
 * createPopupWindow, and it must run before any show call, because the show methods do nothing
 * while popupWindow is null. Showing can dim the host Activity window by lowering its alpha. This
 * object is registered as the popup's dismiss listener, so closing the popup calls dismiss(),
 * which runs the caller's listener and restores full alpha.
 */
package cn.com.beltalor.beltalor.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 自定义PopupWindow
 */
public class CustomPopWindow implements PopupWindow.OnDismissListener {

   //上下文对象
   public Context context;
   //显示的View
   public View contentView;
   //弹窗
   public PopupWindow popupWindow;
   //宽
   public int popupWidth;
   //高
   public int popupHeight;
   //是否获取焦点,默认是 true
   public boolean focusable = true;
   //是否点击弹窗外部隐藏,默认是true
   public boolean outsideTouchable = true;
   //加载布局view的id
   public int layoutId = -1;
   //动画
   public int animationStyle = -1;
   //支持OverlapScreen,默认true
   public boolean clippingEnabled = true;
   //是否忽略脸颊触碰
   public boolean ignoreCheekPress = false;
   //设置PopupWindow的内容View的输入法模式。
   public int inputMethodMode = -1;
   //设置PopupWindow的软输入模式。
   public int softInputMode = -1;
   //消失监听
   public PopupWindow.OnDismissListener dismissListener;
   //决定当PopupWindow处于显示状态时，触摸事件派发的行为。
   public boolean touchable = true;
   /**
    * applyOptions installs this interceptor, but the built-in interceptor replaces it when
    * customBackground is false.
    */
   public View.OnTouchListener touchInterceptor;
   //是否需要添加背景阴影
   public boolean dimBackground = false;
   //背景阴影值
   public float dimAmount = 0f;
   //Activity的Window
   public Window window;
   //为true时使用透明背景，为false时拦截外部触摸并由返回键关闭
   public boolean customBackground = true;



   public CustomPopWindow(Context context){
      this.context=context;
   }

   /**
    * 视图消失
    */
   public void dismiss(){
      // A showing popup is closed first; its dismiss callback re-enters here once it is no
      // longer showing, so the listener and alpha restore run a single time.
      if (popupWindow != null && popupWindow.isShowing()) {
         popupWindow.dismiss();
         return;
      }
      if (dismissListener != null) {
         dismissListener.onDismiss();
      }
      // window is non-null only after a dimmed show, so alpha is restored only when it was
      // lowered.
      if (this.window != null) {
         WindowManager.LayoutParams lp = this.window.getAttributes();
         lp.alpha = 1f;
         this.window.setAttributes(lp);
      }
      if (popupWindow != null && popupWindow.isShowing()) {
         popupWindow.dismiss();
      }
   }

   /**
    * 显示PopupWindow
    *
    * @param anchor View
    * @return CustomPopWindow
    */
   public CustomPopWindow showAsDropDown(View anchor) {
      // Dimming is applied before showing so that the background darkens as the popup appears.
      if (popupWindow != null) {
         dimActivityWindow();
         popupWindow.showAsDropDown(anchor);
      }
      return this;
   }

   private void dimActivityWindow() {
      // The content view must carry an Activity context; any other context type makes this cast
      // throw.
      Activity activity = (Activity) contentView.getContext();
      if (activity != null && dimBackground) {
         // dimAmount is used only when it lies strictly between 0 and 1: 0 or 1 both fall back to
         // 0.7, while 0.4 gives 0.4.
         float alpha = 0.7f;
         //需要添加背景阴影
         if (dimAmount > 0 && dimAmount < 1) {
            //修改成自定义值
            alpha = dimAmount;
         }
         // Keeps the Activity window so dismiss() can later set its alpha back to 1.
         WindowManager.LayoutParams lp = (this.window = activity.getWindow()).getAttributes();
         lp.alpha = alpha;
         window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
         window.setAttributes(lp);
      }
   }

   /**
    * 显示PopupWindow 显示在view的正下方有偏移
    *
    * @param anchor view
    * @param xOff x偏移
    * @param yOff y偏移
    * @return 返回一个CustomPopWindow
    */
   public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
      if (popupWindow != null) {
         dimActivityWindow();
         popupWindow.showAsDropDown(anchor,xOff,yOff);
      }
      return this;
   }

   /**
    * 显示PopupWindow
    *
    * @param parent View
    * @param gravity 方式
    * @param x 位置
    * @param y 位置
    * @return CustomPopupWindow
    */
   public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
      if (popupWindow != null) {
         // Same dimming as dimActivityWindow, done inline before showing at the given gravity and
         // position.
         Activity activity = (Activity) contentView.getContext();
         if (activity != null && dimBackground) {
            float alpha = 0.7f;
            //需要添加背景阴影
            if (dimAmount > 0 && dimAmount < 1) {
               //修改成自定义值
               alpha = dimAmount;
            }
            WindowManager.LayoutParams lp = (this.window = activity.getWindow()).getAttributes();
            lp.alpha = alpha;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(lp);
         }
         popupWindow.showAtLocation(parent, gravity, x, y);
      }
      return this;
   }


   /**
    * Copies the optional settings onto the popup; -1 for inputMethodMode or softInputMode means
    * the platform default is kept.
    */
   public final void applyOptions(PopupWindow popupWindow) {
      //支持OverlapScreen
      popupWindow.setClippingEnabled(clippingEnabled);
      //是否忽略脸颊触碰
      if (ignoreCheekPress) {
         popupWindow.setIgnoreCheekPress();
      }
      if (inputMethodMode != -1) {
         popupWindow.setInputMethodMode(inputMethodMode);
      }
      if (softInputMode != -1) {
         popupWindow.setSoftInputMode(softInputMode);
      }
      if (dismissListener != null) {
         // createPopupWindow later replaces this listener with this object; the stored listener is
         // then called from dismiss().
         popupWindow.setOnDismissListener(dismissListener);
      }
      if (touchInterceptor != null) {
         popupWindow.setTouchInterceptor(touchInterceptor);
      }
      //决定当PopupWindow处于显示状态时，触摸事件派发的行为
      popupWindow.setTouchable(touchable);
   }


   public final PopupWindow createPopupWindow() {
      //初始化contentView
      if (contentView == null) {
         // The layout is inflated from layoutId only when no content view was supplied.
         contentView = LayoutInflater.from(context).inflate(layoutId, null);
      }
      //如果宽或者高没有默认占据布局
      if (popupWidth == 0 || popupHeight == 0) {
         // A 0 for either width or height makes both dimensions wrap content, so setSize(300, 0)
         // still wraps.
         popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
      } else {
         popupWindow = new PopupWindow(contentView, popupWidth, popupHeight);
      }
      //设置特定动画
      if (animationStyle != -1) {
         popupWindow.setAnimationStyle(animationStyle);
      }
      // Options are applied before the dismiss listener and touch interceptor set below, so those
      // later settings take precedence.
      applyOptions(popupWindow);

      //未设置宽高时测量内容大小
      if (popupWidth == 0 || popupHeight == 0) {
         //测量
         popupWindow.getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
         // The unspecified measure records the content's natural size, which the outside-touch
         // check below depends on when no size was set.
         popupWidth = popupWindow.getContentView().getMeasuredWidth();
         popupHeight = popupWindow.getContentView().getMeasuredHeight();
      }

      //设置dismiss监听
      popupWindow.setOnDismissListener(this);

      if (!customBackground) {
         //拦截外部触摸，返回键关闭
         popupWindow.setFocusable(true);
         popupWindow.setOutsideTouchable(false);
         // With no background drawable and outside touches off, the popup keeps focus, so the key
         // listener below receives the back key.
         popupWindow.setBackgroundDrawable(null);
         popupWindow.getContentView().setFocusable(true);
         popupWindow.getContentView().setFocusableInTouchMode(true);
         popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
               if (keyCode == KeyEvent.KEYCODE_BACK) {
                  // Dismissing here triggers onDismiss, so the caller's listener and the alpha
                  // restore still run.
                  popupWindow.dismiss();
                  //true 消耗
                  return true;
               }
               return false;
            }
         });
         popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
               int x = (int) event.getX();
               int y = (int) event.getY();
               // A down event outside 0..popupWidth by 0..popupHeight is consumed. With 300 by 200
               // content, a touch at x 310 is swallowed and nothing underneath receives it.
               if ((event.getAction() == MotionEvent.ACTION_DOWN) && ((x < 0) || (x >= popupWidth)
                       || (y < 0) || (y >= popupHeight))) {
                  Log.e("CustomPopWindow", "out side ");
                  Log.e("CustomPopWindow", "width:" + popupWindow.getWidth()+ "height:" + popupWindow.getHeight() + " x:" + x + " y  :" + y);
                  return true;
               } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                  Log.e("CustomPopWindow", "out side ...");
                  return true;
               }
               return false;
            }
         });

      } else {
         // A transparent background plus the focusable and outsideTouchable flags, both true by
         // default, lets an outside tap close the popup.
         popupWindow.setFocusable(focusable);
         popupWindow.setBackgroundDrawable(new ColorDrawable(0));
         popupWindow.setOutsideTouchable(outsideTouchable);
      }
      //设置大小
      popupWindow.update();
      return popupWindow;
   }


   @Override
   public void onDismiss() {
         // Sends the platform's dismiss callback into dismiss(), which by then finds the popup
         // hidden and runs the cleanup.
         dismiss();
   }

   /**
    * - 链式写法
    */
   public static class PopupWindowBuilder {

      /**
       * The instance being configured; create() returns this same object.
       */
      public CustomPopWindow popWindow;

      public PopupWindowBuilder(Context context) {
         popWindow = new CustomPopWindow(context);
      }

      /**
       * 设置视图大小
       */
      public PopupWindowBuilder setSize(int width, int height) {
         // A 0 for either value means wrap content and measure, as handled in createPopupWindow.
         popWindow.popupWidth = width;
         popWindow.popupHeight = height;
         return this;
      }


      /**
       * 是否点击外部视图的时候隐藏
       */
      public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
         popWindow.outsideTouchable = outsideTouchable;
         return this;
      }

      public PopupWindowBuilder setFocusable(boolean focusable) {
         popWindow.focusable = focusable;
         return this;
      }

      public PopupWindowBuilder setCustomBackground(boolean isCustom) {
         popWindow.customBackground = isCustom;
         return this;
      }

      /**
       * 设置contentView
       */
      public PopupWindowBuilder setContentView(View contentView) {
         popWindow.contentView = contentView;
         // With layoutId cleared, the supplied view is the only content source.
         popWindow.layoutId = -1;
         return this;
      }

      /**
       * 设置动画
       */
      public PopupWindowBuilder setLayoutId(int animationStyle) {
         // Stores the value as animationStyle; createPopupWindow applies it only when it is not
         // -1.
         popWindow.animationStyle = animationStyle;
         return this;
      }

      /**
       * dismiss 的时候回调
       */
      public PopupWindowBuilder setDismissListener(PopupWindow.OnDismissListener dismissListener) {
         popWindow.dismissListener = dismissListener;
         return this;
      }

      /**
       * 设置是否允许背景阴影
       */
      public PopupWindowBuilder setDimBackground(boolean dimBackground) {
         popWindow.dimBackground = dimBackground;
         return this;
      }

      /**
       * 设置阴影值
       */
      public PopupWindowBuilder setDimAmount(float dimAmount) {
         // Only values strictly between 0 and 1 take effect when showing; any other value gives
         // 0.7.
         popWindow.dimAmount = dimAmount;
         return this;
      }

      /**
       * 创建CustomPopWindow弹窗
       */
      public CustomPopWindow create() {
         // The PopupWindow is built at this point, so every builder setter must be called before
         // create().
         popWindow.createPopupWindow();
         return popWindow;
      }

   }
}
