/*
 * Builds one greenDAO session over a single Database. For each of the nine entities it copies the
 * DaoConfig from the supplied map, gives the copy an identity scope of the requested type, wraps
 * the copy in its DAO and registers that DAO under its entity class. All nine DAOs share this
 * session's database, and the getters hand out these fixed instances. clear() empties the identity
 * scopes of all nine configs in one call.
 */
package com.tornenor.client.dao;

import com.tornenor.client.bean.BookChapterVo;
import com.tornenor.client.bean.BookStackVo;
import com.tornenor.client.bean.HistoryReadBookVo;
import com.tornenor.client.bean.SignInfoVo;
import com.tornenor.client.ireader.BookChapterBean;
import com.tornenor.client.ireader.CollBookBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession
{

    /**
     * One config per entity, each a clone owned by this session; clear() reaches the identity
     * scopes through these fields, so they are kept after the DAOs are built.
     */
    private final DaoConfig bookChapterVoDaoConfig;
    private final DaoConfig bookStackVoDaoConfig;
    private final DaoConfig historyReadBookVoDaoConfig;
    private final DaoConfig signInfoVoDaoConfig;
    private final DaoConfig bookChapterDaoConfig;
    private final DaoConfig bookRecordBeanDaoConfig;
    private final DaoConfig downloadTaskBeanDaoConfig;
    private final DaoConfig bookChapterBeanDaoConfig;
    private final DaoConfig collBookBeanDaoConfig;

    /**
     * Built once in the constructor and returned unchanged by the getters, so every caller of one
     * session shares the same DAO instance.
     */
    private final BookChapterVoDao bookChapterVoDao;
    private final BookStackVoDao bookStackVoDao;
    private final HistoryReadBookVoDao historyReadBookVoDao;
    private final SignInfoVoDao signInfoVoDao;
    private final BookChapterDao bookChapterDao;
    private final BookRecordBeanDao bookRecordBeanDao;
    private final DownloadTaskBeanDao downloadTaskBeanDao;
    private final BookChapterBeanDao bookChapterBeanDao;
    private final CollBookBeanDao collBookBeanDao;

    /**
     * daoConfigMap needs an entry for every DAO class used below; a missing one makes get return
     * null, and the clone call then throws NullPointerException before any DAO exists.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap)
    {
        super(db);

        // Cloning leaves the map's config untouched, so the identity scope set up on the next line
        // belongs only to this session; initIdentityScope has to run before the DAO is built from
        // this config.
        bookChapterVoDaoConfig = daoConfigMap.get(BookChapterVoDao.class).clone();
        bookChapterVoDaoConfig.initIdentityScope(type);

        bookStackVoDaoConfig = daoConfigMap.get(BookStackVoDao.class).clone();
        bookStackVoDaoConfig.initIdentityScope(type);

        historyReadBookVoDaoConfig = daoConfigMap.get(HistoryReadBookVoDao.class).clone();
        historyReadBookVoDaoConfig.initIdentityScope(type);

        signInfoVoDaoConfig = daoConfigMap.get(SignInfoVoDao.class).clone();
        signInfoVoDaoConfig.initIdentityScope(type);

        bookChapterDaoConfig = daoConfigMap.get(BookChapterDao.class).clone();
        bookChapterDaoConfig.initIdentityScope(type);

        bookRecordBeanDaoConfig = daoConfigMap.get(BookRecordBeanDao.class).clone();
        bookRecordBeanDaoConfig.initIdentityScope(type);

        downloadTaskBeanDaoConfig = daoConfigMap.get(DownloadTaskBeanDao.class).clone();
        downloadTaskBeanDaoConfig.initIdentityScope(type);

        bookChapterBeanDaoConfig = daoConfigMap.get(BookChapterBeanDao.class).clone();
        bookChapterBeanDaoConfig.initIdentityScope(type);

        collBookBeanDaoConfig = daoConfigMap.get(CollBookBeanDao.class).clone();
        collBookBeanDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config carries its identity scope, and each is given
        // this session as its owner.
        bookChapterVoDao = new BookChapterVoDao(bookChapterVoDaoConfig, this);
        bookStackVoDao = new BookStackVoDao(bookStackVoDaoConfig, this);
        historyReadBookVoDao = new HistoryReadBookVoDao(historyReadBookVoDaoConfig, this);
        signInfoVoDao = new SignInfoVoDao(signInfoVoDaoConfig, this);
        bookChapterDao = new BookChapterDao(bookChapterDaoConfig, this);
        bookRecordBeanDao = new BookRecordBeanDao(bookRecordBeanDaoConfig, this);
        downloadTaskBeanDao = new DownloadTaskBeanDao(downloadTaskBeanDaoConfig, this);
        bookChapterBeanDao = new BookChapterBeanDao(bookChapterBeanDaoConfig, this);
        collBookBeanDao = new CollBookBeanDao(collBookBeanDaoConfig, this);

        // Registering links each entity class to its DAO in the base session, so the session's
        // generic entity methods can find the DAO from an object's class; each class key must be
        // the entity type its DAO handles.
        registerDao(BookChapterVo.class, bookChapterVoDao);
        registerDao(BookStackVo.class, bookStackVoDao);
        registerDao(HistoryReadBookVo.class, historyReadBookVoDao);
        registerDao(SignInfoVo.class, signInfoVoDao);
        registerDao(BookChapter.class, bookChapterDao);
        registerDao(BookRecordBean.class, bookRecordBeanDao);
        registerDao(DownloadTaskBean.class, downloadTaskBeanDao);
        registerDao(BookChapterBean.class, bookChapterBeanDao);
        registerDao(CollBookBean.class, collBookBeanDao);
    }

    /**
     * Drops the cached entities from all nine identity scopes; the DAOs and the database stay
     * usable.
     */
    public void clear()
    {
        bookChapterVoDaoConfig.clearIdentityScope();
        bookStackVoDaoConfig.clearIdentityScope();
        historyReadBookVoDaoConfig.clearIdentityScope();
        signInfoVoDaoConfig.clearIdentityScope();
        bookChapterDaoConfig.clearIdentityScope();
        bookRecordBeanDaoConfig.clearIdentityScope();
        downloadTaskBeanDaoConfig.clearIdentityScope();
        bookChapterBeanDaoConfig.clearIdentityScope();
        collBookBeanDaoConfig.clearIdentityScope();
    }

    /**
     * None of these getters creates a DAO; each returns the instance built in the constructor.
     */
    public BookChapterVoDao getBookChapterVoDao()
    {
        return bookChapterVoDao;
    }

    public BookStackVoDao getBookStackVoDao()
    {
        return bookStackVoDao;
    }

    public HistoryReadBookVoDao getHistoryReadBookVoDao()
    {
        return historyReadBookVoDao;
    }

    public SignInfoVoDao getSignInfoVoDao()
    {
        return signInfoVoDao;
    }

    public BookChapterDao getBookChapterDao()
    {
        return bookChapterDao;
    }

    public BookRecordBeanDao getBookRecordBeanDao()
    {
        return bookRecordBeanDao;
    }

    public DownloadTaskBeanDao getDownloadTaskBeanDao()
    {
        return downloadTaskBeanDao;
    }

    public BookChapterBeanDao getBookChapterBeanDao()
    {
        return bookChapterBeanDao;
    }

    public CollBookBeanDao getCollBookBeanDao()
    {
        return collBookBeanDao;
    }
}
