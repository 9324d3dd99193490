/*
 * Template activity whose onCreate sets the layout from getLayoutId, then calls initView and then
 * initData, so subclasses find their views inflated before loading data.
 */
package app.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public abstract  class BaseActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData();
    }

    protected abstract void initView();

    protected abstract int getLayoutId();

    protected abstract void initData();
}
