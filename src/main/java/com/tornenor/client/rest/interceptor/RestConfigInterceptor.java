/*
 * Gives BaseInterceptor an Authorization-Token header from UserUtil's token bean when one exists,
 * adds no body parameters, and returns an empty base URL so request URLs stay as they are.
 */
package com.tornenor.client.rest.interceptor;

import com.tornenor.client.util.UserUtil;

import java.util.Map;

public class RestConfigInterceptor extends BaseInterceptor {

    @Override
    public void addCommHeader(Map<String, String> paramsMap) throws Exception {
        if (UserUtil.getTokenBean() != null){
            paramsMap.put("Authorization-Token", UserUtil.getTokenBean().getToken());
        }
    }

    @Override
    public void addCommParams(Map<String, Object> paramsMap) throws Exception {
        addCommonParams(paramsMap);
    }

    public static void addCommonParams(Map<String, Object> paramsMap) throws Exception {
    }

    @Override
    public String getBaseUrl() {
        return "";
    }
}
