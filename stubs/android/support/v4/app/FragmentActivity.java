// Stand-in for the Android Support Library (not served; SmartRefreshLayout 2.x is built against it): a type SmartRefreshLayout 2.x tests its context against (AndroidX activities are not support activities); an Activity, as zxing-android-embedded's IntentIntegrator is verified against that.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {

    public FragmentManager getSupportFragmentManager() {
        return null;
    }
}
