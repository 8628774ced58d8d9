/*
 * Single request path for the app: post builds the URL and reads the token on the calling thread,
 * runs the blocking request on a cached thread pool, and posts the outcome to the main looper.
 * request writes a URL-encoded form, parses the JSON body with Gson into the given DTO class, and
 * throws on I/O errors or an empty body; deliver turns the outcome into one delegate result
 * callback.
 */
package com.xiao.bai.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.xiao.bai.MYApplication;
import com.xiao.bai.R;
import com.xiao.bai.api.CurrentUserApi;
import com.xiao.bai.dto.BaseDTO;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 所有接口的请求：POST 表单到 server_base_url + path，带上当前用户的 token，
 * 后台线程执行，Gson 解析，回到主线程回调。
 */
public class HttpClient {

    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();
    private static final Gson sGson = new Gson();

    /**
     * @param params 参数名、参数值成对给出，值为 null 的参数不发送
     */
    public static <T extends BaseDTO> void post(String path, final Class<T> cls, final HttpDelegate<T> delegate, final Object... params) {
        final String url = MYApplication.getInstance().getString(R.string.server_base_url) + path;
        // The token is read when post is called, so a login that finishes later does not change a
        // request already queued.
        final String token = CurrentUserApi.getToken();
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                T dto = null;
                Exception failure = null;
                try {
                    dto = request(url, token, cls, params);
                } catch (Exception e) {
                    failure = e;
                }
                deliver(delegate, dto, failure);
            }
        });
    }

    private static <T extends BaseDTO> T request(String url, String token, Class<T> cls, Object[] params) throws IOException {
        StringBuilder form = new StringBuilder();
        // Reads pairs two at a time; with an odd count the last name has no value and is dropped.
        // Example: ("page", 2, "cids", null) gives page=2.
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] == null) {
                continue;
            }
            // Only values are URL-encoded; names are appended as given.
            form.append(form.length() == 0 ? "" : "&").append(params[i]).append('=')
                    .append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            if (!TextUtils.isEmpty(token)) {
                conn.setRequestProperty("token", token);
            }
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // For an HTTP error status (400 and above) getInputStream throws IOException, which
            // reaches the delegate as a network failure.
            Reader reader = new InputStreamReader(conn.getInputStream(), "UTF-8");
            T dto = sGson.fromJson(reader, cls);
            reader.close();
            // Gson returns null for an empty body; throwing here means deliver never reads code
            // from a null dto.
            if (dto == null) {
                throw new IOException("empty response: " + url);
            }
            return dto;
        } finally {
            conn.disconnect();
        }
    }

    private static <T extends BaseDTO> void deliver(final HttpDelegate<T> delegate, final T dto, final Exception failure) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                delegate.onRequestFinish();
                if (failure != null) {
                    delegate.onNetworkFailure(failure);
                } else if (dto.code == 0) {
                    delegate.onRequestSuccess(dto);
                } else {
                    delegate.onRequestError(dto);
                }
            }
        });
    }
}
