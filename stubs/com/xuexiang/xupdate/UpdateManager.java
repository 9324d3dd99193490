// Stand-in for XUpdate's UpdateManager: asks the update URL (through the http service), parses the answer, prompts, and downloads the file it names into the cache folder.
package com.xuexiang.xupdate;

import android.content.Context;
import android.util.Log;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class UpdateManager implements IUpdateProxy {
    private final Builder builder;

    private UpdateManager(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private final Context context;
        private String updateUrl;
        private final Map<String, Object> params = new LinkedHashMap<>();
        private IUpdateParser parser;
        private IUpdatePrompter prompter;
        private boolean supportBackgroundUpdate;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder param(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public Builder updatePrompter(IUpdatePrompter prompter) {
            this.prompter = prompter;
            return this;
        }

        public Builder supportBackgroundUpdate(boolean support) {
            supportBackgroundUpdate = support;
            return this;
        }

        public void update() {
            new UpdateManager(this).check();
        }
    }

    private void check() {
        XUpdate x = XUpdate.get();
        if (x.httpService == null || builder.updateUrl == null) {
            x.fail(UpdateError.CHECK_NET_REQUEST, "no http service or update url");
            return;
        }
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                onChecked(result);
            }

            @Override
            public void onError(Throwable throwable) {
                x.fail(UpdateError.CHECK_NET_REQUEST, throwable == null ? null : throwable.getMessage());
            }
        };
        // The request goes out at once, with no check for a network or for Wi-Fi first, unlike
        // XUpdate, which fails early with its no-network and Wi-Fi-only errors.
        if (x.isGet) {
            x.httpService.asyncGet(builder.updateUrl, builder.params, callback);
        } else {
            x.httpService.asyncPost(builder.updateUrl, builder.params, callback);
        }
    }

    private void onChecked(String json) {
        XUpdate x = XUpdate.get();
        UpdateEntity entity;
        try {
            entity = builder.parser == null ? null : builder.parser.parseJson(json);
        } catch (Exception e) {
            entity = null;
        }
        if (entity == null) {
            x.fail(UpdateError.CHECK_PARSE, json);
        } else if (!entity.isHasUpdate()) {
            x.fail(UpdateError.CHECK_NO_NEW_VERSION, "already the latest version");
        } else if (entity.isIgnorable() && UpdateUtils.isIgnoreVersion(builder.context, entity.getVersionName())) {
            x.fail(UpdateError.CHECK_IGNORED_VERSION, "version " + entity.getVersionName() + " is ignored");
        } else if (builder.prompter != null) {
            builder.prompter.showPrompt(entity, this, new PromptEntity());
        } else {
            startDownload(entity, null);
        }
    }

    @Override
    public void startDownload(UpdateEntity updateEntity, OnFileDownloadListener listener) {
        XUpdate x = XUpdate.get();
        String url = updateEntity.getDownloadUrl();
        if (url == null || url.isEmpty()) {
            x.fail(UpdateError.DOWNLOAD_FAILED, "no download url");
            return;
        }
        File base = builder.context.getExternalCacheDir() != null ? builder.context.getExternalCacheDir() : builder.context.getCacheDir();
        File dir = new File(base, "xupdate");
        dir.mkdirs();
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        name = query >= 0 ? name.substring(0, query) : name;
        x.httpService.download(url, dir.getPath(), name.isEmpty() ? "update.apk" : name, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onProgress(float progress, long total) {
                if (listener != null) {
                    listener.onProgress(progress, total);
                }
            }

            @Override
            public void onSuccess(File file) {
                // The stub only logs the file when the listener agrees to install, unlike XUpdate,
                // which goes on to install the downloaded APK.
                if (listener == null || listener.onCompleted(file)) {
                    Log.i("XUpdate", "downloaded " + file + " (background " + builder.supportBackgroundUpdate + "): install it from there");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (listener != null) {
                    listener.onError(throwable);
                }
                x.fail(UpdateError.DOWNLOAD_FAILED, throwable == null ? null : throwable.getMessage());
            }
        });
    }
}
