/*
 * Read-aloud record that links a chapter id and name to the path of its synthesized audio. Every
 * field has a setter, so the player and its list can update a chapter in place.
 */
package com.tornenor.client.bean;

import java.io.Serializable;

/**
 * A chapter of a book listened to by speech (greenDAO entity of BookChapterVoDao, keyed by
 * chapterId). chapterPath is the local audio file once the chapter was synthesized; select marks the
 * chapter playing in the list and is not stored.
 */
public class BookChapterVo implements Serializable {
    private static final long serialVersionUID = 1516779560623575649L;

    private String chapterId;
    private String name;
    private String chapterPath;
    private boolean select;

    /**
     * Lets code create an empty instance and then fill it through the setters.
     */
    public BookChapterVo() {
    }

    /**
     * select stays false here, so a newly built chapter is never marked as playing.
     */
    public BookChapterVo(String chapterId, String name, String chapterPath) {
        this.chapterId = chapterId;
        this.name = name;
        this.chapterPath = chapterPath;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChapterPath() {
        return chapterPath;
    }

    public void setChapterPath(String chapterPath) {
        this.chapterPath = chapterPath;
    }

    public boolean getSelect() {
        return select;
    }

    /**
     * Nothing here keeps this flag unique across a list. The caller must clear it on the other
     * chapters when it marks one as playing.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
