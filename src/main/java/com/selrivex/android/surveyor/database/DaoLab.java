package com.selrivex.android.surveyor.database;

import android.content.Context;

import com.selrivex.android.surveyor.dao.CoordTranModel;
import com.selrivex.android.surveyor.dao.CoordTranModel2;
import com.selrivex.android.surveyor.dao.CoordTranModel2Dao;
import com.selrivex.android.surveyor.dao.CoordTranModelDao;
import com.selrivex.android.surveyor.dao.Layer;
import com.selrivex.android.surveyor.dao.LayerDao;
import com.selrivex.android.surveyor.dao.Point;
import com.selrivex.android.surveyor.dao.PointDao;
import com.selrivex.android.surveyor.dao.Task;
import com.selrivex.android.surveyor.dao.TaskDao;
import com.selrivex.android.surveyor.utils.AppUtils;

import java.util.Date;

/**
 * 数据库访问类实体（DAO）工厂类。
 */
public class DaoLab {

    /**
     * 获取“点”数据库操作类
     *
     * @param context 当前应用上下文
     * @param date    测量日期
     * @param taskId  测量任务 id
     * @return 返回此“测量任务”相关操作类
     */
    public static IBaseDao<Point> getPointDao(Context context, long date, String taskId) {
        // date is in epoch milliseconds. AppUtils.getDateDir turns it into the subfolder that
        // TaskBaseHelper puts in front of "task_{id}.db".
        String datePath = AppUtils.getDateDir(new Date(date));
        return BaseDaoFactory.get(context).getTaskDataHelper(datePath, taskId, PointDao.class, Point.class);
    }

    /**
     * 获取“线层”数据库操作类
     *
     * @param context 当前应用上下文
     * @param date    测量日期
     * @param taskId  测量任务 id
     * @return 返回此“测量任务”相关操作类
     */
    public static IBaseDao<Layer> getLayerDao(Context context, long date, String taskId) {
        // The same date and taskId as in getPointDao resolve to the same task database file, so
        // the points and layers of one task share it.
        String datePath = AppUtils.getDateDir(new Date(date));
        return BaseDaoFactory.get(context).getTaskDataHelper(datePath, taskId, LayerDao.class, Layer.class);
    }

    /**
     * 获取“任务”数据库操作类
     *
     * @param context 当前应用上下文
     * @return 返回此“测量任务”相关操作类
     */
    public static IBaseDao<Task> getTaskDao(Context context) {
        // Tasks are kept in an app-wide database rather than a per-task file, so no date or task
        // id is needed here.
        return BaseDaoFactory.get(context).getAppDataHelper(TaskDao.class, Task.class);
    }

    /**
     * 获取“转换模型”数据库操作类
     *
     * @param context 当前应用上下文
     * @return 返回此“转换模型”相关操作类
     */
    public static IBaseDao<CoordTranModel> getCoordTranModelDao(Context context) {
        return BaseDaoFactory.get(context).getCoordTranModelDataHelper(CoordTranModelDao.class, CoordTranModel.class);
    }

    /**
     * 获取“转换模型 2”数据库操作类
     *
     * @param context 当前应用上下文
     * @return 返回此“转换模型 2”相关操作类
     */
    public static IBaseDao<CoordTranModel2> getCtm2Dao(Context context) {
        return BaseDaoFactory.get(context).getCtm2DataHelper(CoordTranModel2Dao.class, CoordTranModel2.class);
    }

}
