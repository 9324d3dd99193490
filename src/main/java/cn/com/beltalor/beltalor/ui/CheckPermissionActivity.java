/*
 * Abstract and empty subclass of BaseActivity, so all behavior comes from BaseActivity or from its
 * subclasses.
 */
package cn.com.beltalor.beltalor.ui;

import app.base.BaseActivity;

public abstract class CheckPermissionActivity extends BaseActivity {
}
