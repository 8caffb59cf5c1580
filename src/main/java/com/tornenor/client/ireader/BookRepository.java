/*
 * Lazy singleton whose methods each take the current DaoSession from DatabaseManager and make one
 * greenDAO call on the matching DAO, with nothing cached here. Loads are by primary key. Every
 * save is insertOrReplace, so saving an entity whose key already exists overwrites the stored row
 * instead of adding a second one.
 */
package com.tornenor.client.ireader;

import com.tornenor.client.bean.BookChapterVo;
import com.tornenor.client.dao.BookRecordBean;
import com.tornenor.client.dao.DaoSession;
import com.tornenor.client.database.DatabaseManager;

/**
 * The reader's local store (greenDAO): books opened in the reader, where reading stopped in each,
 * and the chapters of the listening screens with their synthesized audio files.
 */
public class BookRepository {
    private static BookRepository sInstance;

    private BookRepository() {
    }

    public static synchronized BookRepository getInstance() {
        if (sInstance == null) {
            sInstance = new BookRepository();
        }
        return sInstance;
    }

    /**
     * The session is fetched on each call instead of being held, so this class keeps no database
     * handle of its own.
     */
    private DaoSession session() {
        return DatabaseManager.getInstance().getSession();
    }

    /** The kept book with this id, or null. */
    public CollBookBean getCollBook(String bookId) {
        return session().getCollBookBeanDao().load(bookId);
    }

    public void saveCollBook(CollBookBean collBook) {
        session().getCollBookBeanDao().insertOrReplace(collBook);
    }

    /** Where reading stopped in this book, or null. */
    public BookRecordBean getBookRecord(String bookId) {
        return session().getBookRecordBeanDao().load(bookId);
    }

    public void saveBookRecord(BookRecordBean record) {
        session().getBookRecordBeanDao().insertOrReplace(record);
    }

    /** The kept chapter with this id, or null. */
    public BookChapterVo getBookChapterVo(String chapterId) {
        return session().getBookChapterVoDao().load(chapterId);
    }

    public void saveBookChapterVo(BookChapterVo chapter) {
        session().getBookChapterVoDao().insertOrReplace(chapter);
    }
}
