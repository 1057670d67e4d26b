/*
 * One OkHttpClient is shared by every HttpClient, while each instance owns a Handler on the main
 * looper. post enqueues the call on OkHttp's threads. Each result comes back through that handler,
 * so Callback methods run on the main thread and may touch views.
 */
package com.sytarex.util;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a JSON body and answers on the main thread: onSuccess with the response text for a 2xx
 * answer, onError with the HTTP status and body otherwise, or "-1" and the error when the request
 * fails.
 */
public class HttpClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * It is static, so every instance reuses one connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onSuccess(String response);

        void onError(String code, String error);
    }

    public void post(String url, String body, final Callback callback) {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, body))
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error("-1", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on OkHttp's worker thread, because string() blocks and
                // the body can be read only once. An empty string stands in for a missing body.
                final String text = response.body() != null ? response.body().string() : "";
                if (response.isSuccessful()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(text);
                        }
                    });
                } else {
                    error(String.valueOf(response.code()), text);
                }
            }

            // Posts instead of calling directly, since this runs off the main thread. For example,
            // a 404 reaches onError as ("404", body text).
            private void error(final String code, final String error) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(code, error);
                    }
                });
            }
        });
    }
}
