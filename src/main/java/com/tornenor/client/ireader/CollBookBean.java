/*
 * Plain data holder with no checks: both constructors and all setters store values as given, and
 * the getters return them unchanged. Every field is a String or a boolean, so the object
 * serializes without extra work when it travels in an Intent. BookRepository stores it and reloads
 * it by _id.
 */
package com.tornenor.client.ireader;

import java.io.Serializable;

/**
 * A book opened in the reader (greenDAO entity of CollBookBeanDao, keyed by _id, the book id).
 * Passed to ReadActivity as the Serializable extra "extra_coll_book". updated and lastRead are
 * "yyyy-MM-dd'T'HH:mm:ss" strings; local is true for a book read from a local file.
 */
public class CollBookBean implements Serializable {
    /**
     * Changing this number makes copies serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 2501926996258389240L;

    private String _id;
    private String title;
    private String author;
    private String shortIntro;
    private String bookImageUrl;
    private String hasShelf;
    private String lastChapter;
    private String updated;
    private String lastRead;
    private boolean local;

    public CollBookBean() {
    }

    /**
     * Arguments follow the field order, and most are Strings, so two swapped arguments still
     * compile.
     */
    public CollBookBean(String _id, String title, String author, String shortIntro, String bookImageUrl, String hasShelf, String lastChapter, String updated, String lastRead, boolean local) {
        this._id = _id;
        this.title = title;
        this.author = author;
        this.shortIntro = shortIntro;
        this.bookImageUrl = bookImageUrl;
        this.hasShelf = hasShelf;
        this.lastChapter = lastChapter;
        this.updated = updated;
        this.lastRead = lastRead;
        this.local = local;
    }

    public String get_id() {
        return _id;
    }

    /**
     * _id is the primary key, so giving a saved book a new id makes saveCollBook write a separate
     * row instead of replacing the old one.
     */
    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getShortIntro() {
        return shortIntro;
    }

    public void setShortIntro(String shortIntro) {
        this.shortIntro = shortIntro;
    }

    public String getBookImageUrl() {
        return bookImageUrl;
    }

    public void setBookImageUrl(String bookImageUrl) {
        this.bookImageUrl = bookImageUrl;
    }

    public String getHasShelf() {
        return hasShelf;
    }

    public void setHasShelf(String hasShelf) {
        this.hasShelf = hasShelf;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getLastRead() {
        return lastRead;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }
}
