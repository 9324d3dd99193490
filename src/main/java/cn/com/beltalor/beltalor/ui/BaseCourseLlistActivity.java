/*
 * Shows the course list layout: onCreate first lets the AppCompat base finish its own setup, then
 * inflates the layout. The class keeps no fields and overrides no other callback.
 */
package cn.com.beltalor.beltalor.ui;

import android.app.NotificationManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.beltalor.beltalor.R;

public class BaseCourseLlistActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_course_list);

        NotificationManager notifiManger = (NotificationManager) this.getSystemService(this.NOTIFICATION_SERVICE);
    }
}
