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

/** Signs a seed user in through the stub server's phone-code login, the way LoginActivity ends. */
public final class SquareLogin {
    private SquareLogin() {}

    /** Returns the token. */
    public static String login(StubServer server, String phone) throws Exception {
        post(server, "getCheckCode", null, "{\"phoneNumber\":\"" + phone + "\"}");
        JsonObject token = post(server, "login", null, "{\"phoneNumber\":\"" + phone + "\",\"code\":\"1234\"}");
        Gson gson = new Gson();
        UserUtil.setToken(gson.fromJson(token, TokenBean.class));
        UserUtil.login(gson.fromJson(post(server, "getUserInfo", token.get("token").getAsString(), "{}"), UserInfoBean.class));
        return token.get("token").getAsString();
    }

    public static JsonObject post(StubServer server, String method, String token, String json) throws Exception {
        Request.Builder b = new Request.Builder().url(server.getBaseUrl() + "api/" + method)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        if (token != null) b.header(StubServer.TOKEN_HEADER, token);
        String body = new OkHttpClient().newCall(b.build()).execute().body().string();
        JsonObject data = new Gson().fromJson(body, JsonObject.class);
        return data.has("data") && data.get("data").isJsonObject() ? data.getAsJsonObject("data") : null;
    }
}
