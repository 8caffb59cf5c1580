/*
 * Read-only pair of a replier's nickname and the reply text, nested in GradeVo's commentList.
 */
package com.tornenor.client.bean;

import java.io.Serializable;

/**
 * A reply shown under a book grade.
 */
public class CommnetVo implements Serializable {
    private static final long serialVersionUID = 2538430326883606584L;

    private String nickname;
    private String content;

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }
}
