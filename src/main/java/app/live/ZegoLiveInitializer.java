/*
 * Prepares the static ZegoLiveRoom environment before any service is built. It registers an SDK
 * context whose only non-empty answer is the given Application, sets the user identity, chooses
 * the test or production environment from a boolean resource, and turns on verbose output. SDK
 * initialization itself happens later, in ZegoLiveService.initSdk.
 */
package app.live;

import android.app.Application;
import android.util.Log;

import androidx.annotation.Nullable;

import com.zego.zegoliveroom.ZegoLiveRoom;

import app.res.ResourceIds;

public class ZegoLiveInitializer {
    public static void initialize(final Application context, String userId, String userName) {
        Log.e("ZegoLiveManager", "init all==");
        // 设置SDKContext
        ZegoLiveRoom.setSDKContext(new ZegoLiveRoom.SDKContextEx() {
            @Override
            public String getSoFullPath() {
                // The path, log-size and folder hooks all return null or 0; only getAppContext
                // hands the SDK a real value.
                return null;
            }

            @Override
            public long getLogFileSize() {
                return 0;
            }

            @Override
            public String getLogPath() {
                return null;
            }

            @Override
            @Nullable
            public String getSubLogFolder() {
                return null;
            }

            @Override
            public Application getAppContext() {
                return context;
            }
        });


        Log.e("ZegoLiveManager", "userId===" + userId + "   userName===" + userName);
        // ZegoLiveService.loginRoom calls setUser again with the ZegoUser fields, so the identity
        // in effect at login is the later one.
        ZegoLiveRoom.setUser(userId, userName);


        // The boolean resource alone picks the environment: true gives the test environment, false
        // gives production.
        boolean isdebug = context.getResources().getBoolean(ResourceIds.isdebug);

        if (isdebug) {
            Log.e("ZegoLiveManager", "设置测试环境===");
            ZegoLiveRoom.setTestEnv(true);
        } else {
            Log.e("ZegoLiveManager", "设置正式环境===");
            ZegoLiveRoom.setTestEnv(false);
        }

        ZegoLiveRoom.setVerbose(true);
    }
}
