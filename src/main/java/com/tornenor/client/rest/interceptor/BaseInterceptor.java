/*
 * Rebuilds every outgoing request before it is sent. The URL becomes getBaseUrl() followed by the
 * original URL, and common headers from addCommHeader are merged with the request's own headers.
 * For POST or PUT bodies treated as JSON, the body is read, its top-level keys are handed to
 * addCommParams, and a fresh JSON body is set. Subclasses supply the three abstract hooks:
 * intercept calls addCommHeader first, addCommParams only on the JSON branch, and getBaseUrl once
 * per request. Exceptions from the hooks are wrapped in IOException, the only checked type
 * intercept may throw, so they fail the call.
 */
package com.tornenor.client.rest.interceptor;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.platform.Platform;

import okio.Buffer;

import org.json.JSONObject;

public abstract class BaseInterceptor implements Interceptor {
    private static final String REQUEST_DATA_FORMAT_FORM_DATA = "form-data";
    /**
     * isJsonContentType compares against this full string, so only a body typed exactly
     * application/json; charset=UTF-8, or an untyped body, takes the JSON branch; a plain
     * application/json does not.
     */
    private static final MediaType MEDIA_TYPE_JSON = MediaType
            .parse("application/json; charset=UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {

        // The time logged below covers only the rebuilding of the request, not the network call
        // made by chain.proceed.
        long beginTime = System.currentTimeMillis();

        Request originRequest = chain.request();
        HttpUrl originHttpUrl = originRequest.url();
        String originMethod = originRequest.method();
        Request newRequest;
        if (TextUtils.equals(originMethod, "POST") || TextUtils.equals(originMethod, "PUT")) {
            Request.Builder builder = originRequest.newBuilder();
            // This is a plain string concatenation of the base and the full original URL, which
            // the builder parses again; with an empty base, as RestConfigInterceptor returns, the
            // URL stays the same.
            builder.url(getBaseUrl() + originHttpUrl);
            // 添加公共请求头
            Map<String, String> newHeaderMap = new HashMap<>();
            try {
                addCommHeader(newHeaderMap);
            } catch (Exception e) {
                throw new IOException(e);
            }

            RequestBody requestBody = originRequest.body();
            // POST and PUT requests are expected to carry a body here, since contentType() is
            // called on it directly.
            if (isJsonContentType(requestBody.contentType())) {
                Map<String, Object> bodyParams = new HashMap<>();
                String contentBody = "";

                // A length of 0 or -1 (unknown) skips reading, so contentBody stays empty and the
                // replacement body set below is empty.
                if (requestBody.contentLength() > 0) {
                    Buffer buffer = new Buffer();
                    try {
                        requestBody.writeTo(buffer);
                        Charset charset = Charset.forName("utf-8");
                        // The text is kept even if the JSON parse below fails; parse errors are
                        // only printed, leaving bodyParams empty or partly filled.
                        contentBody = buffer.readString(charset);
                        JSONObject object = new JSONObject(contentBody);
                        Iterator<String> keyIterator = object.keys();
                        while (keyIterator.hasNext()) {
                            String key = keyIterator.next();
                            bodyParams.put(key, object.get(key));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        buffer.close();
                    }
                }
                // 添加公共参数
                try {
                    addCommParams(bodyParams);
                } catch (Exception e) {
                    throw new IOException(e);
                }
                // 重新set 请求参数
                Platform.get().log(Platform.INFO, "POST请求参数：" + contentBody, null);
                // The replacement body is built from contentBody with the fixed JSON media type,
                // so a body that arrived untyped is sent as UTF-8 JSON.
                RequestBody newBody = RequestBody.create(MEDIA_TYPE_JSON, contentBody);
                builder.method(originMethod, newBody);

            } else if (isFormDataRequest(requestBody.contentType())) {
                // This removes Accept-Encoding only when addCommHeader supplied it; the request's
                // own headers are merged afterwards and can still add it back.
                newHeaderMap.remove("Accept-Encoding");
            }

            Headers originHeaders = originRequest.headers();
            Set<String> names = originHeaders.names();
            // Original headers go into the map after the common ones, so an original header
            // replaces a common header of the same name. Headers.get returns the last value, so a
            // header that appears more than once is re-added with a single value.
            for (String name : names) {
                builder.removeHeader(name);
                newHeaderMap.put(name, originHeaders.get(name));
            }

            // 重新set 请求头
            for (Iterator<Map.Entry<String, String>> iterator = newHeaderMap.entrySet().iterator(); iterator
                    .hasNext(); ) {
                Map.Entry<String, String> element = iterator.next();
                builder.addHeader(element.getKey(), element.getValue());
            }

            newRequest = builder.build();
        } else {

            // Other methods get the same URL and header handling, but their body is left as it is
            // and addCommParams is not called.
            Request.Builder builder = originRequest.newBuilder();
            builder.url(getBaseUrl() + originHttpUrl);
            // 添加公共请求头
            Map<String, String> newHeaderMap = new HashMap<>();
            try {
                addCommHeader(newHeaderMap);
            } catch (Exception e) {
                throw new IOException(e);
            }

            Headers originHeaders = originRequest.headers();
            Set<String> names = originHeaders.names();
            for (String name : names) {
                builder.removeHeader(name);
                newHeaderMap.put(name, originHeaders.get(name));
            }

            // 重新set 请求头
            for (Iterator<Map.Entry<String, String>> iterator = newHeaderMap.entrySet().iterator(); iterator
                    .hasNext(); ) {
                Map.Entry<String, String> element = iterator.next();
                builder.addHeader(element.getKey(), element.getValue());
            }

            newRequest = builder.build();
        }

        long totalTime = System.currentTimeMillis() - beginTime;
        Logger.d("拼接公共参数耗时: " + totalTime + "ms");

        return chain.proceed(newRequest);
    }

    public abstract void addCommHeader(Map<String, String> paramsMap) throws Exception;

    public abstract void addCommParams(Map<String, Object> paramsMap) throws Exception;

    public abstract String getBaseUrl();


    private boolean isJsonContentType(MediaType mediaType) {
        boolean flag = false;
        // A missing content type counts as JSON, so an untyped POST body is parsed and re-sent as
        // application/json.
        if (mediaType == null) {
            flag = true;
        } else {
            flag = TextUtils.equals(mediaType.toString(), MEDIA_TYPE_JSON.toString());
        }
        return flag;
    }

    private boolean isFormDataRequest(MediaType mediaType) {
        boolean flag = false;
        if (mediaType == null) {
            flag = false;
        } else {
            // Multipart form data is recognised by subtype alone; a null type is never form data.
            flag = TextUtils.equals(mediaType.subtype(), REQUEST_DATA_FORMAT_FORM_DATA);
        }
        return flag;
    }
}
