// Stand-in for the WeChat OpenSDK's DiffDevOAuthFactory (QR-code login where the WeChat app is missing), in place of
// the served SDK's: its DiffDevOAuth fetches the QR code from WeChat's servers and polls them until the user's phone
// has scanned it. Here the QR code is drawn from the request, and the scan arrives through scan(code), as the user's
// phone, after scanning and confirming, would have WeChat deliver it.
package com.tencent.mm.opensdk.diffdev;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DiffDevOAuthFactory {

    private static final Local INSTANCE = new Local();

    private DiffDevOAuthFactory() {
    }

    public static IDiffDevOAuth getDiffDevOAuth() {
        return INSTANCE;
    }

    public static IDiffDevOAuth getDiffDevOAuth(int version) {
        return INSTANCE;
    }

    /** One QR login at a time: auth shows a QR code to its listener, the scan finishes it. */
    public static class Local implements IDiffDevOAuth {
        private final List<OAuthListener> listeners = new ArrayList<>();
        private String uuid;

        @Override
        public boolean auth(String appId, String scope, String nonceStr, String timestamp, String signature, OAuthListener listener) {
            if (appId == null || appId.isEmpty() || scope == null || scope.isEmpty()) return false;
            uuid = Integer.toHexString((appId + nonceStr + timestamp + signature).hashCode());
            listeners.clear();
            listeners.add(listener);
            String qr = "https://open.weixin.qq.com/connect/confirm?uuid=" + uuid;
            byte[] png = qrImage(qr);
            new Handler(Looper.getMainLooper()).post(() -> {
                for (OAuthListener l : new ArrayList<>(listeners)) l.onAuthGotQrcode(qr, png);
            });
            return true;
        }

        /**
         * The scan: the user's phone scanned the shown QR code and confirmed, and WeChat hands the app the auth code
         * (null when the user declined). False when no QR code is showing.
         */
        public boolean scan(String code) {
            if (uuid == null) return false;
            uuid = null;
            OAuthErrCode err = code == null ? OAuthErrCode.WechatAuth_Err_Cancel : OAuthErrCode.WechatAuth_Err_OK;
            new Handler(Looper.getMainLooper()).post(() -> {
                for (OAuthListener l : new ArrayList<>(listeners)) {
                    l.onQrcodeScanned();
                    l.onAuthFinish(err, code);
                }
            });
            return true;
        }

        @Override
        public boolean stopAuth() {
            uuid = null;
            return true;
        }

        @Override
        public void addListener(OAuthListener listener) {
            if (!listeners.contains(listener)) listeners.add(listener);
        }

        @Override
        public void removeListener(OAuthListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void removeAllListeners() {
            listeners.clear();
        }

        @Override
        public void detach() {
            listeners.clear();
            stopAuth();
        }

        /** A QR-like square of 25 x 25 modules from the text's hash (not a readable QR code), as PNG. */
        private static byte[] qrImage(String text) {
            Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            long bits = text.hashCode() * 0x9E3779B97F4A7C15L;
            for (int y = 0; y < 25; y++) {
                for (int x = 0; x < 25; x++) {
                    bits = bits * 6364136223846793005L + 1442695040888963407L;
                    int color = (bits >>> 63) == 1 ? Color.BLACK : Color.WHITE;
                    for (int dy = 0; dy < 8; dy++) for (int dx = 0; dx < 8; dx++) b.setPixel(x * 8 + dx, y * 8 + dy, color);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
            return out.toByteArray();
        }
    }
}
