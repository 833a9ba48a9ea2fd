/*
 * Process-wide singleton that lazily opens up to four databases and hands out DAOs bound to them.
 * Each getter opens its database through the matching helper on first use and keeps it open for
 * later calls. It then creates a new DAO of the requested class and initialises it with the entity
 * class and that database. The task database is the exception: it is replaced whenever a different
 * task UUID is requested.
 */
package com.selrivex.android.surveyor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class BaseDaoFactory {
    private static final String TAG = "BaseDaoFactory";
    private static BaseDaoFactory sBaseDaoFactory;
    private final WeakReference<Context> mContextReference;
    //平台数据库助手,其实现BaseDao,管理表
    //任务数据库助手
    //Ctm2库
    private SQLiteDatabase mAppDatabase, mTaskDatabase, mCtm2Database, mCoordTranModelDatabase;
    private String mTaskUUID;
    private String mDatabaseFileDir;

    /**
     * The first caller's context is the one kept; later calls ignore their context argument.
     */
    public static BaseDaoFactory get(Context context) {
        if (sBaseDaoFactory == null) {
            sBaseDaoFactory = new BaseDaoFactory(context);
        }
        return sBaseDaoFactory;
    }

    private BaseDaoFactory(Context context) {
        mContextReference = new WeakReference<>(context);
        // Throws NullPointerException when external storage gives no files directory; the path is
        // later passed to the Ctm2 helper.
        mDatabaseFileDir = Objects.requireNonNull(context.getExternalFilesDir(null)).getAbsolutePath();
    }

    //疑问：可否放一个缓存容器，如
    // Map<String,BaseHelper>,键为数据库文件的路径？有待商榷
    public synchronized <T extends BaseDao<M>, M> T getAppDataHelper(Class<T> daoClass, Class<M> entityClass) {
        if (mAppDatabase == null) {
            mAppDatabase = new SurveyorBaseHelper(mContextReference.get()).getWritableDatabase();
        }
        T baseDao = null;
        try {
            // Each call returns a new DAO instance; a DAO class without an accessible no-arg
            // constructor makes this return null.
            baseDao = daoClass.newInstance();
            baseDao.init(entityClass, mAppDatabase);
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return baseDao;
    }


    public synchronized <T extends BaseDao<M>, M> T getTaskDataHelper(String fileDir, String taskUUID, Class<T> daoClass, Class<M> entityClass) {
        // taskUUID must not be null. A repeat of the current UUID reuses the open database and
        // ignores fileDir; a new one closes the old database first, so DAOs handed out for the
        // previous task now hold a closed database.
        if (!taskUUID.equals(mTaskUUID)) {
            if (mTaskDatabase != null) {
                mTaskDatabase.close();
            }
            mTaskDatabase = new TaskBaseHelper(mContextReference.get(), fileDir, taskUUID).getWritableDatabase();
            // mTaskUUID changes only when opening succeeded, so a failed open is retried on the
            // next call with the same UUID.
            if (mTaskDatabase != null) {
                this.mTaskUUID = taskUUID;
            } else {
                Log.i(TAG, "mTaskDatabase == null");
            }
        }
        T baseDao = null;
        try {
            baseDao = daoClass.newInstance();
            baseDao.init(entityClass, mTaskDatabase);
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return baseDao;
    }

    public synchronized <T extends BaseDao<M>, M> T getCoordTranModelDataHelper(Class<T> daoClass, Class<M> entityClass) {
        if (mCoordTranModelDatabase == null) {
            mCoordTranModelDatabase = new CoordTranModelBaseHelper(mContextReference.get()).getWritableDatabase();
        }
        T baseDao = null;
        try {
            baseDao = daoClass.newInstance();
            baseDao.init(entityClass, mCoordTranModelDatabase);
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return baseDao;
    }


    public synchronized <T extends BaseDao<M>, M> T getCtm2DataHelper(Class<T> daoClass, Class<M> entityClass) {
        if (mCtm2Database == null) {
            mCtm2Database = new Ctm2BaseHelper(mContextReference.get(), mDatabaseFileDir).getWritableDatabase();
        }
        T baseDao = null;
        try {
            baseDao = daoClass.newInstance();
            baseDao.init(entityClass, mCtm2Database);
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return baseDao;
    }

}
