/*
 * Pairs a grade id with its comment count; both are set once in the constructor.
 */
package com.tornenor.client.event;

/**
 * Posted with the new comment count of a book grade after its comments were loaded.
 */
public class RefreshBookDetailCommentsEvent {
    private String gradeId;
    private int comments;

    public RefreshBookDetailCommentsEvent(String gradeId, int comments) {
        this.gradeId = gradeId;
        this.comments = comments;
    }
}
