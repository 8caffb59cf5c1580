/*
 * Sends one post action report per call through RestApi.postaction and ignores the answer. Errors
 * only reach RestContinuation's default logging.
 */
package com.tornenor.client.rest;

import com.tornenor.client.rest.continuation.RestContinuation;

/**
 * Reports to the backend what the user did with a post: "VIEW" (opened its detail), "VIEW_PORTION" (opened its
 * pictures), "MARK" (liked it), "COMMENT" (commented on it).
 */
public class PostActionUtil {
    private static final PostActionUtil INSTANCE = new PostActionUtil();

    public static PostActionUtil getInstance() {
        return INSTANCE;
    }

    public void init(String postId, String action) {
        // Nothing is done with a successful answer, so the report is fire-and-forget.
        Rest.api().postaction(postId, action).continueWith(new RestContinuation<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
            }
        });
    }
}
