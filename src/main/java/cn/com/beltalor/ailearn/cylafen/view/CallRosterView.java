/*
 * Row that shows a name beside a close button, inflated into this RelativeLayout by init, which
 * the constructor runs. Callers write the name through nameText and handle closing through
 * setOnCloseListener, which needs closeButton to be already bound.
 */
package cn.com.beltalor.ailearn.cylafen.view;

import cn.com.beltalor.beltalor.R;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CallRosterView extends RelativeLayout{

    public TextView nameText;
    public ImageView closeButton;

    public CallRosterView(Context context) {
        super(context);
        init(context);
    }

    public final void init(Context context) {
        inflate(context, R.layout.view_call_roster_name,this);
        nameText = findViewById(R.id.nameTextView);
        closeButton = findViewById(R.id.closeButton);
    }

    public void setOnCloseListener(OnClickListener clickListener) {
        closeButton.setOnClickListener(clickListener);
    }
}
