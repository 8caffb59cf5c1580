/*
 * Holds the detail of one book as plain fields with getters and setters and no logic: author,
 * title, cover, counts, latest-update info, favourite flag, users and tags. Several accessor pairs
 * are named apart from their field. getBookType and setBookType use type, getBookName uses name,
 * getBookImageUrl uses imageUrl and getBookDescription uses description, so callers must use these
 * outer names, not the field names.
 */
package com.tornenor.client.bean;

import com.tornenor.client.bean.user.UserVo;

import java.io.Serializable;
import java.util.List;

public class BookDetailVo implements Serializable {
    private static final long serialVersionUID = 846711158486626639L;
    //作者id
    private String authorId;
    //作者名
    private String authorName;
    //书ID
    private String bookId;
    //书名
    private String name;
    //书的封面图
    private String imageUrl;
    /**
     * Kept as a String, unlike the int hasShelfCount below; the code never reads one into the
     * other.
     */
    private String hasShelf;
    private String description;
    /**
     * Two word-count values exist: this String and the int wordCount. Each has its own accessors,
     * and nothing keeps them in step.
     */
    private String wordNumber;
    /**
     * An int, not a boolean; the code gives its values no meaning.
     */
    private int finished;
    private int chapterCount;
    private String type;
    private int hasReadCount;
    /**
     * Stored as a long, with no unit or conversion applied here.
     */
    private long lastUpdateTime;
    private int gradeValue;
    private int wordCount;
    private int hasShelfCount;
    private String hot;
    private String lastUpdateChapterName;
    /**
     * An int flag read and written only through getFavorited and setFavorited; no check limits its
     * range.
     */
    private int favorited;
    /**
     * Returned as the stored reference, so changes a caller makes to the list show in this object.
     */
    private List<UserVo> userList;
    /**
     * Separate from lastChapterName below; each chapter field has its own accessors, and none is
     * derived from another.
     */
    private String lastUpdateChapterId;
    private String fileFormat;
    private String status;
    private List<TagBeanVo> tagList;

    public int getFavorited() {
        return favorited;
    }

    public void setFavorited(int favorited) {
        this.favorited = favorited;
    }

    public List<UserVo> getUserList() {
        return userList;
    }

    public void setUserList(List<UserVo> userList) {
        this.userList = userList;
    }

    /**
     * Reads the field type; the accessor name does not match the field.
     */
    public String getBookType(){return type;}

    public void setBookType(String type){this.type = type;}

    public long getLastUpdateTime(){return lastUpdateTime;}

    public void setLastUpdateTime(long lastUpdateTime){this.lastUpdateTime=lastUpdateTime;}

    public String getLastChapterName() {
        return lastChapterName;
    }

    public void setLastChapterName(String lastChapterName) {
        this.lastChapterName = lastChapterName;
    }

    /**
     * Declared after its accessors, which Java allows because field order does not affect access.
     * It is separate from lastUpdateChapterName.
     */
    private String lastChapterName;

    public int getChapterCount(){return chapterCount;}

    public void setChapterCount(int chapterCount){this.chapterCount=chapterCount;}

    public int getHasShelfCount(){return hasShelfCount;}

    public void setHasShelfCount(int hasShelfCount){this.hasShelfCount=hasShelfCount;}

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public int getGradeValue() {
        return gradeValue;
    }

    public void setGradeValue(int gradeValue) {
        this.gradeValue = gradeValue;
    }
    public int getHasReadCount(){return hasReadCount;}

    public void setHasReadCount(int hasReadCount){this.hasReadCount=hasReadCount;}

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }
    /**
     * Returns the field name under the accessor name getBookName.
     */
    public String getBookName(){return name;}

    public void setBookName(String name){this.name=name;}

    /**
     * Returns the field imageUrl under the accessor name getBookImageUrl.
     */
    public String getBookImageUrl(){return imageUrl;}

    public void setBookImageUrl(String imageUrl){this.imageUrl=imageUrl;}

    public String getHasShelf(){return hasShelf;}

    public void setHasShelf(String hasShelf){this.hasShelf=hasShelf;}

    /**
     * Returns the field description under the accessor name getBookDescription.
     */
    public String getBookDescription() {
        return description;
    }

    public void setBookDescription(String description) {
        this.description = description;
    }

    public String getWordNumber(){return wordNumber;}

    public void setWordNumber(String wordNumber){this.wordNumber=wordNumber;}

    public int getFinished(){return finished;}

    public void setFinished(int finished){this.finished=finished;}

    public String getHot(){return hot;}

    public void setHot(String hot){this.hot=hot;}

    public String getLastUpdateChapterName() {
        return lastUpdateChapterName;
    }

    public void setLastUpdateChapterName(String lastUpdateChapterName) {
        this.lastUpdateChapterName = lastUpdateChapterName;
    }

    public String getLastUpdateChapterId() {
        return lastUpdateChapterId;
    }

    public void setLastUpdateChapterId(String lastUpdateChapterId) {
        this.lastUpdateChapterId = lastUpdateChapterId;
    }

    public String getFileFormat() { return fileFormat; }

    public void setFileFormat(String fileFormat) { this.fileFormat = fileFormat; }

    public String getStatus() { return status; }

    public void setStatus(String status) { this.status = status; }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<TagBeanVo> getTagList() { return tagList; }

    public void setTagList(List<TagBeanVo> tagList) { this.tagList = tagList; }
}
