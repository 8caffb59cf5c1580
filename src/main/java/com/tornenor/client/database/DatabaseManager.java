/*
 * Keeps one shared greenDAO session over the SQLite file "umi.db" and offers queries and deletes
 * for bookshelf entries, reading history and sign-in info. init(context) must run once on the
 * getInstance() object before any other call, because the DAO fields stay null until then. The
 * query helpers reach the cached DAOs through getInstance(), which is the same object as this.
 */
package com.tornenor.client.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tornenor.client.bean.BookStackVo;
import com.tornenor.client.bean.HistoryReadBookVo;
import com.tornenor.client.bean.SignInfoVo;
import com.tornenor.client.dao.BookStackVoDao;
import com.tornenor.client.dao.DaoMaster;
import com.tornenor.client.dao.DaoSession;
import com.tornenor.client.dao.HistoryReadBookVoDao;
import com.tornenor.client.dao.SignInfoVoDao;
import com.tornenor.client.util.ListUtils;

import java.util.List;

/**
 * 管理数据库，提供基本的增删改查
 */
public class DatabaseManager {
    private DaoSession mDaoSession = null;
    private SQLiteDatabase mDb;
    private DaoMaster mDaoMaster;
    private ReleaseOpenHelper helper;


    private BookStackVoDao stackVoDao = null;
    private HistoryReadBookVoDao historyReadBookVoDao = null;
    private SignInfoVoDao signInfoVoDao = null;

    private DatabaseManager() {
    }

    /**
     * Returns this so it can be chained as getInstance().init(context); a second call replaces the
     * helper, database and session with new ones.
     */
    public DatabaseManager init(Context context) {
        initDao(context);
        return this;
    }


    public static DatabaseManager getInstance() {
        return DatabaseManager.Holder.INSTANCE;
    }


    /**
     * Each step needs the one before it: opening the writable database runs ReleaseOpenHelper's
     * create or upgrade, the DaoMaster wraps that database, and the session yields the DAOs.
     */
    private void initDao(Context context) {
        //构建DaoMaster对象，同时创建数据库和表
        helper = new ReleaseOpenHelper(context, "umi.db");

        mDb = helper.getWritableDatabase();

        mDaoMaster = new DaoMaster(mDb);
        //构建DaoSession对象
        mDaoSession = mDaoMaster.newSession();

        stackVoDao = mDaoSession.getBookStackVoDao();
        historyReadBookVoDao = mDaoSession.getHistoryReadBookVoDao();
        signInfoVoDao = mDaoSession.getSignInfoVoDao();
    }

    public DaoSession getSession() {
        return mDaoSession;
    }

    public SQLiteDatabase getDatabase() {
        return mDb;
    }

    /**
     * The holder class defers creating the instance until the first getInstance() call.
     */
    private static final class Holder {
        private static final DatabaseManager INSTANCE = new DatabaseManager();
    }

    public final BookStackVoDao getStackVoDao() {
        return stackVoDao;
    }

    public final SignInfoVoDao getSignInfoVoDao() {
        return signInfoVoDao;
    }

    public final HistoryReadBookVoDao getHistoryReadBookDao() {
        return historyReadBookVoDao;
    }

    /**
     * 查询书架所有书籍信息，无数据时返回null
     */
    public List<BookStackVo> getBookStackList() {
        List<BookStackVo> articles = DatabaseManager.getInstance().getStackVoDao().queryBuilder().list();
        // Gives null rather than an empty list when nothing is stored, so callers must check for
        // null.
        if (!ListUtils.listIsEmpty(articles)) {
            return articles;
        } else {
            return null;
        }
    }

    /**
     * 根据用户ID查询书架所有书籍信息
     */
    public List<BookStackVo> getUserBookStacks(long userid) {
        // Unlike getBookStackList, an empty result is returned as it is, and rows come sorted
        // newest LastReadDate first.
        return DatabaseManager.getInstance().getStackVoDao().queryBuilder()
                .where(BookStackVoDao.Properties.UserId.eq(userid))
                .orderDesc(BookStackVoDao.Properties.LastReadDate).list();
    }

    /**
     * 查询最近阅读历史
     */
    public List<HistoryReadBookVo> getHistoryReadBook() {
        List<HistoryReadBookVo> articles = DatabaseManager.getInstance().getHistoryReadBookDao().queryBuilder().
                list();
        if (!ListUtils.listIsEmpty(articles)) {
            return articles;
        } else {
            return null;
        }
    }

    public void deleteHistoryBook() {
        List<HistoryReadBookVo> historyReadBookVos = getHistoryReadBook();
        // deleteAll runs only when some history exists.
        if (!ListUtils.listIsEmpty(historyReadBookVos)) {
            DatabaseManager.getInstance().getHistoryReadBookDao().deleteAll();
        }
    }

    public void deleteStack() {
        List<BookStackVo> articles = getBookStackList();
        if (!ListUtils.listIsEmpty(articles)) {
            for (int i = 0; i < articles.size(); i++) {
                BookStackVo bookStackVo = articles.get(i);
                // Only rows with userId 0 are removed; for example, rows with ids 0, 0 and 42
                // leave just the 42 row.
                if (bookStackVo.getUserId() == 0) {
                    DatabaseManager.getInstance().getStackVoDao().delete(bookStackVo);
                }
            }
        }
    }

    public void cacheSignInfo(SignInfoVo signInfoVo) {
        // Clearing the table first leaves only this record once the insert succeeds.
        DatabaseManager.getInstance().getSignInfoVoDao().deleteAll();
        DatabaseManager.getInstance().getSignInfoVoDao().insertOrReplace(signInfoVo);
    }

}
