/*
 * One book entry in a book list. It reports TYPE_BOOK_LIST_ITEM as its view type, is Serializable,
 * and stores id, author, title, cover, word count, type, description, popularity, grade and a free
 * flag. Three constructors fill none, three or five of the fields; the rest keep the Java defaults
 * of null or zero. The title and cover live in name and imageUrl but are reached through
 * getBookName and getBookImageUrl.
 */
package com.tornenor.client.bean;

import java.io.Serializable;

public class BookListVo  implements BookListItemBean, Serializable {
    private static final long serialVersionUID = 6679531723141129116L;

    private String bookId;
    private String authorName;
    private String authorId;
    private String name;
    private String imageUrl;
    private int wordCount;
    private String bookType;
    private String description;
    private String popularity;
    private int grade;

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    /**
     * Declared after its accessors. Unlike the other fields, it is not printed by toString.
     */
    private int free;
    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getPopularity() {
        return popularity;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public String getBookType() {
        return bookType;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    /**
     * Sets only id, title and cover, so authorName, authorId, wordCount and the rest stay null or
     * 0.
     */
    public BookListVo(String bookId, String name, String imageUrl) {
        this.bookId = bookId;
        this.name = name;
        this.imageUrl = imageUrl;
    }

    /**
     * Leaves every field at its default, so values arrive through the setters.
     */
    public BookListVo() {
    }

    /**
     * Adds author name and id to the three-field form; wordCount, grade, free and the remaining
     * text fields stay unset.
     */
    public BookListVo(String bookId, String authorName, String authorId, String name, String imageUrl) {
        this.bookId = bookId;
        this.authorName = authorName;
        this.authorId = authorId;
        this.name = name;
        this.imageUrl = imageUrl;
    }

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

    public String getBookName() {
        return name;
    }

    public void setBookName(String name) {
        this.name = name;
    }

    public String getBookImageUrl() {
        return imageUrl;
    }

    public void setBookImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String toString() {
        // Labels name and imageUrl as bookName and bookImageUrl, the accessor names rather than
        // the field names.
        return "BookListVo{" +
                "bookId='" + bookId + '\'' +
                ", authorName='" + authorName + '\'' +
                ", authorId='" + authorId + '\'' +
                ", bookName='" + name + '\'' +
                ", bookImageUrl='" + imageUrl + '\'' +
                ", wordCount=" + wordCount +
                ", bookType='" + bookType + '\'' +
                ", description='" + description + '\'' +
                ", popularity='" + popularity + '\'' +
                ", grade=" + grade +
                '}';
    }

    @Override
    public int getViewType() {
        // Always returns TYPE_BOOK_LIST_ITEM, which is 0, whatever the field values.
        return BookListItemBean.TYPE_BOOK_LIST_ITEM;
    }
}
