/*
 * Keeps at most one horizontal, non-cancelable progress dialog in a static field shared by all
 * callers. show replaces any open dialog with a new one, setProgress advances it and closes it at
 * the maximum, and dismiss closes it; each closing path also clears the field.
 */
package app.progress;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

public class ProgressHelper {

    public static ProgressDialog dialog;

    @SuppressLint("NewApi")
    public static void show(Context context, String message, boolean showNumber){
        // Dismissing first always leaves dialog null, so the check below always builds a fresh
        // dialog for this context.
        ProgressHelper.dismiss();
        if(dialog == null){
            dialog = new ProgressDialog(context);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setCancelable(false);

            if(showNumber) {
                // ProgressDialog fills the two %d fields with the current progress and then the
                // maximum, each followed by MB.
                dialog.setProgressNumberFormat("%2dMB/%1dMB");
            }
        }
        if(!TextUtils.isEmpty(message)){
            dialog.setMessage(message);}

        dialog.show();
    }

    public static void dismiss(){
        if(dialog != null){
            dialog.dismiss();
            dialog = null;
        }
    }

    public static void setProgress(int progress){
        if(dialog == null){
            return ;
        }
        dialog.setProgress(progress);

        // With ProgressDialog's default maximum of 100, setProgress(100) closes the dialog and
        // clears the field, so later calls return early.
        if(dialog.getProgress() >= dialog.getMax()){
            dialog.dismiss();
            dialog = null;
        }
    }

}
