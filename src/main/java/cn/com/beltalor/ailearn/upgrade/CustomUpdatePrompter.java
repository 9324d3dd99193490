/*
 * Shows XUpdate's update prompt as a custom dialog and drives the download that the dialog starts.
 * showPrompt hands off to showUpdateDialog, which builds the dialog and binds its views once the
 * dialog has been created. bindDialog wires the ignore and update-now controls according to
 * whether the update may be ignored. The update-now button calls startDownload, which reports
 * progress through ProgressHelper until the download finishes or fails.
 */
package cn.com.beltalor.ailearn.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.beltalor.beltalor.R;

import app.progress.ProgressHelper;

import com.pelnevo.common.ui.dialog.MessageDialog;
import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;

import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.io.File;

public class CustomUpdatePrompter implements IUpdatePrompter {

    public Context context;
    public int layoutResId = R.layout.view_app_update;

    public CustomUpdatePrompter(Context context) {
        this.context = context;
    }

    /**
     * The layout given here replaces view_app_update. bindDialog null-checks the version, content,
     * ignore, ignore-row and update-now views, so a layout may leave those out.
     */
    public CustomUpdatePrompter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    @Override
    public void showPrompt(@NonNull UpdateEntity updateEntity, @NonNull IUpdateProxy updateAgent, @NonNull PromptEntity promptEntity) {
        // The PromptEntity is not used; the dialog's look comes only from the layout and the 0.8
        // width ratio.
        showUpdateDialog(updateEntity, updateAgent);
    }

    public final void showUpdateDialog(@NonNull final UpdateEntity updateEntity, @NonNull final IUpdateProxy updateAgent) {
        UpdateUtils.getDisplayUpdateInfo(context, updateEntity);
        MessageDialog.Builder builder = new MessageDialog.Builder(context);
        builder.setLayoutId(layoutResId)
                .setWidthRatio(0.8)
                .setListener(new MessageDialog.Listener() {
                    @Override
                    public void onDialogCreated(Dialog dialog) {
                        bindDialog(dialog, updateEntity, updateAgent);
                    }
                }).build().show();
    }


    public final void bindDialog(Dialog dialog, UpdateEntity updateEntity, @NonNull IUpdateProxy updateAgent) {
        TextView tvVersionValue = dialog.findViewById(R.id.tvVersionValue);
        TextView tvUpdateContent = dialog.findViewById(R.id.tvUpdateContent);
        View tvIgnoreUpdate = dialog.findViewById(R.id.tvIgnoreUpdate);
        View btnUpdateNow = dialog.findViewById(R.id.btnUpdateNow);
        View llIgnoreUpdate = dialog.findViewById(R.id.llIgnoreUpdate);
        TextView tvNoActiontoast = dialog.findViewById(R.id.tvNoActiontoast);
        Resources res = context.getResources();
        if (null != tvVersionValue) {
            try {
                // The version name fills the update_version_more_title format; a formatting
                // failure is printed and leaves the layout's own text in place.
                tvVersionValue.setText(String.format(res.getString(R.string.update_version_more_title), updateEntity.getVersionName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != tvUpdateContent) {
            tvUpdateContent.setText(updateEntity.getUpdateContent());
        }
        // An ignorable update can be cancelled and shows both ignore controls; a mandatory update
        // hides them and turns cancelling off.
        if (updateEntity.isIgnorable()) {
            dialog.setCancelable(true);
            if (null != tvIgnoreUpdate) {
                tvIgnoreUpdate.setVisibility(View.VISIBLE);
                tvIgnoreUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saving the version name through UpdateUtils marks this version as
                        // ignored, whereas the second control below only dismisses the dialog.
                        UpdateUtils.saveIgnoreVersion(context, updateEntity.getVersionName());
                        dialog.dismiss();
                    }
                });
            }
            if (null != llIgnoreUpdate) {
                llIgnoreUpdate.setVisibility(View.VISIBLE);
                tvNoActiontoast.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        } else {
            if (null != tvIgnoreUpdate) {
                tvIgnoreUpdate.setVisibility(View.GONE);
            }
            if (null != llIgnoreUpdate) {
                llIgnoreUpdate.setVisibility(View.GONE);
            }
            dialog.setCancelable(false);
        }

        if (null != btnUpdateNow) {
            btnUpdateNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the download starts, and a failure to start
                    // is only printed.
                    dialog.dismiss();
                    try {
                        startDownload(updateEntity, updateAgent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public void startDownload(UpdateEntity updateEntity, @NonNull IUpdateProxy updateAgent) {
        // Turns on the download notification for this entity before it is handed to the update
        // agent.
        updateEntity.getDownLoadEntity().setShowNotification(true);
        updateAgent.startDownload(updateEntity, new OnFileDownloadListener() {
            @Override
            public void onProgress(float progress, long total) {
                try {
                    // Progress arrives as a fraction and becomes a whole percent: for example
                    // 0.456 gives Math.round(45.6) = 46.
                    ProgressHelper.setProgress(Math.round(progress * 100));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onCompleted(File file) {

                try {
                    // The progress display is closed both here and in onError, so it goes away
                    // however the download ends. Each ProgressHelper call is wrapped so that a UI
                    // failure does not escape the callback.
                    ProgressHelper.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onStart() {
                try {
                    ProgressHelper.show(context, context.getResources().getString(R.string.downloading), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                try {
                    ProgressHelper.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
