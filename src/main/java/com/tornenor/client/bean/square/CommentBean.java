/*
 * Holds one page of comments; the paging fields come from BaseList, and the comments themselves
 * are read through getRecords().
 */
package com.tornenor.client.bean.square;

import com.tornenor.client.bean.BaseList;

import java.util.List;

/**
 * A page of comments of a post or of a book grade.
 */
public class CommentBean extends BaseList {
    private static final long serialVersionUID = -1389255759612288102L;

    private List<CommentListVo> records;

    public List<CommentListVo> getRecords() {
        return records;
    }
}
