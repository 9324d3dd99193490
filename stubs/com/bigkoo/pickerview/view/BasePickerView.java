// Stand-in for Android-PickerView's view.BasePickerView: shows a picker in a dialog with cancel and submit buttons.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Shows the picker inside a platform AlertDialog whose positive and negative buttons carry the
 * submit and cancel text and colours, instead of the library's own layout.
 */
public abstract class BasePickerView {
    protected final Context context;
    public String textContentConfirm = "OK";
    public String textContentCancel = "Cancel";
    public Integer textColorConfirm;
    public Integer textColorCancel;
    private AlertDialog dialog;

    protected BasePickerView(Context context) {
        this.context = context;
    }

    /** The picker's wheels, made once per dialog. */
    protected abstract View createContentView();

    /** The submit button was pressed: report the picked value. */
    protected abstract void returnData(View content);

    public void show() {
        final View content = createContentView();
        dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setNegativeButton(textContentCancel, null)
                .setPositiveButton(textContentConfirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        returnData(content);
                    }
                })
                .create();
        dialog.show();
        if (textColorConfirm != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(textColorConfirm);
        }
        if (textColorCancel != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(textColorCancel);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
