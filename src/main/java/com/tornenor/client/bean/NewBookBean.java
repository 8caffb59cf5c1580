/*
 * Holds one book list's id, name, style number and entries as a list row that reports a fixed view
 * type through ItemModel.
 */
package com.tornenor.client.bean;

import com.tornenor.client.widgets.recyclerview.multitypeadapter.ItemModel;

import java.util.List;

public class NewBookBean implements ItemModel {

    private List<BookListVo> bookList;
    private String bookListId;
    private String bookListName;
    private int styleType;

    public List<BookListVo> getBookList() {
        return bookList;
    }

    /**
     * Stores the caller's list reference without copying it; null is accepted.
     */
    public void setBookList(List<BookListVo> bookList) {
        this.bookList = bookList;
    }

    public String getBookListId() {
        return bookListId;
    }

    public void setBookListId(String bookListId) {
        this.bookListId = bookListId;
    }

    public String getBookListName() {
        return bookListName;
    }

    public void setBookListName(String bookListName) {
        this.bookListName = bookListName;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    /**
     * Returns 0, the same code SquareHeadBean and SquareBean return, so all three share one view
     * type.
     */
    @Override
    public int getViewType() {
        return 0;
    }
}
