/*
 * Shows and dismisses a ProgressHUD, keeping only the latest one in a static field.
 */
package app.ui.util;

import android.content.Context;

import cn.com.beltalor.beltalor.widget.ProgressHUD;

public class LoadingHelper {
    public static ProgressHUD progressHud;

    /**
     * Same as showLoadingCancelable with isCancelable true; a failure to create or show is
     * printed, not thrown.
     */
    public static void showLoading(Context context,String loadingContent){
        try{
            progressHud = ProgressHUD.create(context,loadingContent,
                    true,true,null);
            progressHud.show();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public static void showLoadingCancelable(Context context, String loadingContent,boolean isCancelable){
        try{
            progressHud = ProgressHUD.create(context,loadingContent,true,isCancelable,null);
            progressHud.show();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Reaches only the most recently stored HUD.
     */
    public static void dismissLoading(){
        if(progressHud != null) progressHud.dismiss();
    }
}
