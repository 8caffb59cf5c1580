/*
 * A subclass that only reports view type 0, so the header grade can share an adapter with the
 * GradeVo rows.
 */
package com.tornenor.client.bean;

/**
 * The grade shown at the top of its detail screen (view type 0,
 * BookReviewDetailHeaderAdapterDelegate); same fields as GradeVo.
 */
public class GradeVo2 extends GradeVo {
    private static final long serialVersionUID = 3381462795513001874L;

    @Override
    public int getViewType() {
        return 0;
    }
}
