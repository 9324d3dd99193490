/*
 * Prepares a PDF preview screen. It wraps its context with LanguageUtils, sets a white status bar
 * and the title, sends the back button through normal back handling, finds the PDF view and shows
 * a cancelable progress dialog. showProgress also fixes the path of a temporary PDF in the
 * external cache directory, and onDestroy deletes that file if it exists.
 */
package cn.com.beltalor.beltalor.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util2.LanguageUtils;
import app.util.StatusBarUtils;

import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.widget.changelanguage.AppTextView;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

public class PreviewActivity extends Activity {
    public TextView titleView;
    public PDFView pdfView;

    public ProgressDialog progressDialog;

    public String filePath;

    @Override
    public void attachBaseContext(Context newBase) {
        // Resources read later come from the wrapped context, so the wrapping has to happen here,
        // before onCreate reads any strings.
        super.attachBaseContext(LanguageUtils.wrapContext(newBase));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preview);

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.color_ffffff));
        StatusBarUtils.setLightStatusBar(this, true);

        AppTextView title = (AppTextView) findViewById(R.id.title);
        title.setText(getResources().getString(R.string.phone_cloud_resource));

        View backButton = (View) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through onBackPressed rather than finish lets any back handling in the
                // activity apply.
                onBackPressed();
            }
        });

        titleView = findViewById(2131362932);
        getIntent().getStringExtra("path");

        pdfView = findViewById(R.id.pdf);

        showProgress();
    }


    public final void showProgress() {
        // The dialog is built once and reused on later calls, so its message is set only at
        // creation.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.text_download_wait));
        }
        // The user can dismiss the dialog with back or by touching outside it.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.show();

        // onDestroy builds a File from filePath, so it relies on this assignment, which onCreate
        // always reaches through this call.
        filePath = getExternalCacheDir().getPath() + "/temp.pdf";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the temporary PDF when the screen closes; a file that was never written is
        // simply skipped.
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }
}
