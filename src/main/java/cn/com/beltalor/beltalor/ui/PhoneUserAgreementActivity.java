/*
 * Adds nothing to BaseUserAgreementActivity; its onCreate only delegates, so the page, the title
 * and all web view settings come from the base class.
 */
package cn.com.beltalor.beltalor.ui;

import android.os.Bundle;

import cn.com.beltalor.beltalor.ui.base.BaseUserAgreementActivity;

public class PhoneUserAgreementActivity extends BaseUserAgreementActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
