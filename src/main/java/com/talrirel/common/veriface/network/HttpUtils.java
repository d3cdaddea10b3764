package com.talrirel.common.veriface.network;

import android.content.SharedPreferences;

import androidx.collection.ArrayMap;

import com.lijieandroid.corelib.App;
import com.melvitia.smartyc.corelib.Setting;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The verification service, reached at the app's server address (Setting.baseUrl). The SDK key
 * and secret and the session's token and notifyId are kept in the "veriface" preferences.
 */
public class HttpUtils {
    public interface HttpCallBack<T> {
        void onSucceed(int requestCode, T result);

        void onFail(int requestCode, String msg);
    }

    private static final HttpUtils instance = new HttpUtils();
    private final OkHttpClient client = new OkHttpClient();

    public static HttpUtils getInstance() {
        return instance;
    }

    private String value(String key) {
        SharedPreferences preferences = App.getContext().getSharedPreferences("veriface", 0);
        return preferences.getString(key, "");
    }

    public String getKey() {
        return value("key");
    }

    public String getSecret() {
        return value("secret");
    }

    public String getToken() {
        return value("token");
    }

    public String getNotifyId() {
        return value("notifyId");
    }

    /**
     * Posts the params as a form to uri on the server, on the calling thread. Gives the answer's
     * text, the HTTP status (an Integer) when it is not 2xx, or null when the server cannot be
     * reached.
     */
    public Object requestSync(String uri, ArrayMap<String, Object> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            form.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        String base = Setting.INSTANCE.getBaseUrl().replaceAll("/+$", "");
        Request request = new Request.Builder().url(base + uri).post(form.build()).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) return response.code();
            return response.body().string();
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
