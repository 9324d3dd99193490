/*
 * Plain activity that only inflates activity_video_base as its content view, with no further setup
 * of its own.
 */
package cn.com.beltalor.beltalor.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.beltalor.beltalor.R;

public class VideoBaseActivity extends AppCompatActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_video_base);
  }
}
