/*
 * Signs in against the stub server over plain HTTP, outside the app's own REST stack. token asks
 * for a code, reads it back from the stub's store and logs in with it. login also puts that token
 * and the fetched user info into UserUtil, so the app then acts as that user. post is the JSON
 * call both use: it sends to api/<method>, adds the token header when one is given, and returns
 * only the answer's data object.
 */
package com.tornenor.client.square;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tornenor.client.bean.user.TokenBean;
import com.tornenor.client.bean.user.UserInfoBean;
import com.tornenor.client.util.UserUtil;
import com.tornenor.stubserver.StubServer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The tests' one sign-in: the stub server's phone-code login with the code its "SMS" sent, as LoginActivity does. */
public final class SquareLogin {
    private SquareLogin() {}

    /** Signs the app in as this phone's user; returns the token. */
    public static String login(StubServer server, String phone) throws Exception {
        JsonObject token = token(server, phone);
        Gson gson = new Gson();
        UserUtil.setToken(gson.fromJson(token, TokenBean.class));
        // The user info is fetched with the new token, so UserUtil holds the user the token
        // belongs to.
        UserUtil.login(gson.fromJson(post(server, "getUserInfo", token.get("token").getAsString(), "{}"), UserInfoBean.class));
        return token.get("token").getAsString();
    }

    /** Signs in on the server only (the app stays as it is); gives the login answer, whose "token" later calls carry. */
    public static JsonObject token(StubServer server, String phone) throws Exception {
        post(server, "getCheckCode", null, "{\"phoneNumber\":\"" + phone + "\"}");
        String code = server.getStore().sentCode(phone);
        // The code comes from the stub's store rather than a message, so the login needs nothing
        // outside the test.
        return post(server, "login", null, "{\"phoneNumber\":\"" + phone + "\",\"code\":\"" + code + "\"}");
    }

    public static JsonObject post(StubServer server, String method, String token, String json) throws Exception {
        Request.Builder b = new Request.Builder().url(server.getBaseUrl() + "api/" + method)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        if (token != null) b.header(StubServer.TOKEN_HEADER, token);
        String body = new OkHttpClient().newCall(b.build()).execute().body().string();
        JsonObject data = new Gson().fromJson(body, JsonObject.class);
        // Returns null when the answer has no data or its data is not an object, such as a refused
        // call, so callers must allow for null.
        return data.has("data") && data.get("data").isJsonObject() ? data.getAsJsonObject("data") : null;
    }
}
