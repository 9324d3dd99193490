package com.pelnevo.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.beltalor.beltalor.R;

/**
 * A list in a dialog: an optional title, the rows of the given adapter and an optional cancel
 * button. The content is set at once, so the window can be sized before show().
 */
public class ListViewDialog extends Dialog {

    public TextView titleTv;
    public RecyclerView recyclerView;
    public TextView negativeTv;

    public ListViewDialog(@NonNull Context context) {
        super(context, R.style.AEDialog);
        setContentView(R.layout.dialog_list_view);
        titleTv = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.rv);
        negativeTv = findViewById(R.id.tv_cancel);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        getWindow().setLayout((int) (dm.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setDialogTitle(String title) {
        titleTv.setText(title);
        titleTv.setVisibility(View.VISIBLE);
    }

    /**
     * The button runs listener (if any) and closes the dialog.
     */
    public void setNegativeButton(String text, View.OnClickListener listener) {
        negativeTv.setText(text);
        negativeTv.setVisibility(View.VISIBLE);
        negativeTv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        });
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }
}
