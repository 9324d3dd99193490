/*
 * A title-less dialog with a transparent background that holds a message, a progress bar, a result
 * icon and a close icon. It shows itself as soon as it is constructed. initView inflates the
 * layout, stores the four child views in public fields for callers to update, then calls show.
 */
package cn.com.beltalor.beltalor.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.beltalor.beltalor.R;

public class RequestStateDialog extends Dialog {
    public TextView messageTv;
    public ProgressBar progressBar;
    public ImageView resultIcon;
    public ImageView closeIcon;

    public RequestStateDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {

        // Has to run before setContentView below, because a window feature cannot be requested
        // once content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(2131558560, null);
        this.setContentView(layout);
        messageTv = layout.findViewById(R.id.message_tv);
        progressBar = layout.findViewById(R.id.progress_bar);
        resultIcon = layout.findViewById(R.id.result_icon);
        closeIcon = layout.findViewById(R.id.close_icon);
        // The dialog is visible when the constructor returns, so callers do not call show
        // themselves.
        show();
    }
}
