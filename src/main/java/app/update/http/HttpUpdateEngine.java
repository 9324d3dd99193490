package app.update.http;

import androidx.annotation.NonNull;

import f.a0.a.m.d_2;
import f.c0.a.a.b.c_2;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import l.a0;
import l.c0;
import l.e_2;

public class HttpUpdateEngine implements d_2 {

    public HttpUpdateEngine(){
        f.c0.a.a.a.e().a(20000);
    }


    /**
     * This method and b both flatten the parameter map with TToStringParams. They forward a
     * failure to listener.onError and the body string to listener.a.
     */
    @Override
    public void a(@NonNull String s, @NonNull Map<String, Object> map, @NonNull final a listener) {
        c_2 builder = f.c0.a.a.a.d();
        builder.a(s);
        // The cast must match the builder type returned above, or it throws ClassCastException.
        f.c0.a.a.b.a getBuilder = (f.c0.a.a.b.a) builder;
        getBuilder.a(TToStringParams(map));
        getBuilder.a().b(new f.c0.a.a.c.c_2() {

            @Override
            public void a(e_2 call, c0 response, Exception e, int id) {
                listener.onError(e);
            }

            @Override
            public void a(String responseBody, int id) {
                listener.a(responseBody);
            }
        });

    }

    @Override
    public void b(@NonNull String s, @NonNull Map<String, Object> map, @NonNull final a listener) {
        c_2 builder = f.c0.a.a.a.f();
        builder.a(s);
        f.c0.a.a.b.d_2 postBuilder = (f.c0.a.a.b.d_2) builder;
        postBuilder.a(TToStringParams(map));
        postBuilder.a().b(new f.c0.a.a.c.c_2() {

            @Override
            public void a(e_2 call, c0 response, Exception e, int id) {
                listener.onError(e);
            }

            @Override
            public void a(String responseBody, int id) {
                listener.a(responseBody);
            }
        });
    }

    /**
     * s1 and s2 go to the download callback's constructor. Progress, failure, the finished file
     * and the start event are each forwarded to listener.
     */
    @Override
    public void a(@NonNull String s, @NonNull String s1, @NonNull String s2, @NonNull final d_2.b_2 listener) {
        c_2 builder = f.c0.a.a.a.d();
        builder.a(s);

        ((f.c0.a.a.b.a) builder).a().b(new f.c0.a.a.c.b_2(s1, s2) {
            @Override
            public void a(float v, long total, int id) {
                listener.a(v,total);
            }

            @Override
            public void a(e_2 call, c0 response, Exception e, int id) {
                listener.onError(e);
            }

            @Override
            public void a(File response, int id) {
                listener.a(response);
            }

            @Override
            public void a(a0 request,int id) {
                // super runs first, so the base callback's own start handling happens before
                // listener.onStart.
                super.a(request,id);
                listener.onStart();
            }


        });

    }

    @Override
    public void a(@NonNull String tag) {

    }


    /**
     * 将params转换成StringParams
     */
    public final Map<String, String> TToStringParams(Map<String, Object> params) {
        Map<String, String> StringParams = new TreeMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            StringParams.put(entry.getKey(), entry.getValue().toString());
        }
        return StringParams;
    }

}
