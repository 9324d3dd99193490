/*
 * Shows a minimum-width dialog with no title that lists preview files in a RecyclerView and has a
 * close button. When the view is created, it finds both views and appends three fixed entries to
 * fileList: a pdf, an audio and a video item. It then binds that list through PreviewFileAdapter
 * with the one-button item layout. Taps on each row's button go to a child-click listener, and the
 * close button dismisses the dialog.
 */
package cn.com.beltalor.beltalor.mvp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.adpter.PreviewFileAdapter;
import cn.com.beltalor.beltalor.bean.PreviewFileItem;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.log.LogUtil;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

public class PreviewFilesDialogFragment extends DialogFragment {

    public Button closeButton;
    public RecyclerView recyclerView;

    public List<PreviewFileItem> fileList = new ArrayList<>();
    public PreviewFileAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is already in place when the dialog is built; it drops the
        // title area and uses the minimum-width dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Material_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preview_files_dialog, container, true);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LogUtil.logInfo(PreviewFilesDialogFragment.class.getSimpleName(), "init data");
        recyclerView = view.findViewById(R.id.previewFilesDialog_recyclerView);
        closeButton = view.findViewById(R.id.previewFilesDialog_closeBtn);

        // Each item gets a type tag and a display name; the last two constructor arguments are
        // left empty for all three entries.
        PreviewFileItem file1 = new PreviewFileItem(
                "pdf",
                "知识点.pdf",
                "",
                "");
        PreviewFileItem file2 = new PreviewFileItem(
                "audio",
                "儿歌.mp3",
                "",
                "");
        PreviewFileItem file3 = new PreviewFileItem(
                "video",
                "开场舞.mp4",
                "",
                "");

        // fileList is a field and is not cleared first, so it ends up holding whatever it already
        // had plus these three entries.
        fileList.add(file1);
        fileList.add(file2);
        fileList.add(file3);

        adapter = new PreviewFileAdapter(R.layout.item_customize_one_btn, fileList);
        // Registers the row button's id so taps on that button are sent to the child-click
        // listener set just below.
        adapter.addChildClickViewIds(new int[]{R.id.item_customize_one_btn_button});
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        recyclerView.setAdapter(adapter);
        // The close button only dismisses the dialog; nothing else is saved or returned.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
