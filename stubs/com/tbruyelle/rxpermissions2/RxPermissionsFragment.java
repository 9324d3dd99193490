// Stand-in for RxPermissions' RxPermissionsFragment: a headless fragment that asks Android for permissions and hands back the answers.
package com.tbruyelle.rxpermissions2;

import android.app.Fragment;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableEmitter;

/**
 * Answers go to pending emitters in request order, one emitter per call, where RxPermissions
 * matches answers to waiting subscribers by permission name.
 */
@SuppressWarnings("deprecation")
public class RxPermissionsFragment extends Fragment {
    private static final int PERMISSIONS_REQUEST_CODE = 42;
    private final List<ObservableEmitter<Permission>> pending = new ArrayList<>();
    boolean logging;

    void request(String[] permissions, ObservableEmitter<Permission> emitter) {
        pending.add(emitter);
        log("requestPermissions " + String.join(", ", permissions));
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSIONS_REQUEST_CODE || pending.isEmpty()) {
            return;
        }
        ObservableEmitter<Permission> emitter = pending.remove(0);
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED;
            log("onRequestPermissionsResult " + permissions[i] + " " + granted);
            emitter.onNext(new Permission(permissions[i], granted, !granted && shouldShowRequestPermissionRationale(permissions[i])));
        }
        emitter.onComplete();
    }

    private void log(String message) {
        if (logging) {
            Log.d(RxPermissions.TAG, message);
        }
    }
}
