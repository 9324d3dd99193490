/*
 * Dialog that shows a title and a message from the dialog_course_target layout. The setters or the
 * nested Builder only store the values, and initView reads them when onCreate runs. initView
 * inflates the layout, makes both texts scrollable and sets the window width from the screen width
 * and orientation.
 */
package cn.com.beltalor.beltalor.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.beltalor.beltalor.R;

public class CourseTargetDialog extends Dialog {

    public String title;
    public String message;
    public Context context;

    public CourseTargetDialog(@NonNull Context context) {
        super(context);
    }

    public CourseTargetDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Optional; when it is unset, initView falls back to the dialog's own getContext().
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Overloads Dialog's setTitle, so a String argument only stores the text for initView and does
     * not change a dialog that is already created.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    public final void initView() {
        if (context==null){
            context=getContext();
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_course_target, null);
        setContentView(contentView);
        TextView tvTitle = contentView.findViewById(R.id.tv_dialog_title);
        TextView tvMessage = contentView.findViewById(R.id.tv_dialog_message);
        tvTitle.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        // A null or empty value leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }
        //调整宽度
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: a portrait screen 1080 px wide gives a dialog 864 px wide; a landscape screen
        // 2400 px wide gives 960 px.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = (int) (dm.widthPixels * 0.4); // 宽度
        } else {
            lp.width = (int) (dm.widthPixels * 0.8); // 宽度
        }
        dialogWindow.setAttributes(lp);

    }

    public static class Builder {
        public Context context;
        public String title;
        public String message;

        public Builder(Context context) {
            this.context=context;
        }

        public Builder setMessage(String message) {
            this.message=message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title=title;
            return this;
        }

        /**
         * Creates the dialog with the AEDialog style and copies the stored context, message and
         * title into it; any of the three may be null.
         */
        public CourseTargetDialog build(){
            CourseTargetDialog courseTargetDialog = new CourseTargetDialog(context,R.style.AEDialog);
            courseTargetDialog.setContext(context);
            courseTargetDialog.setMessage(message);
            courseTargetDialog.setTitle(title);
            return courseTargetDialog;
        }

    }
}
