package com.selrivex.android.surveyor.database;

import android.database.Cursor;

import java.util.List;

/**
 * Contract returned by every DaoLab getter. Filter arguments are entities of type T themselves, so
 * queries, deletes and updates are described by example, except in the String-based overloads.
 */
public interface IBaseDao<T> {

    /**
     * 插入对象到数据库
     *
     * @param entity 将要插入数据库的对象
     * @return 返回插入对象的行号ID
     */
    Long insert(T entity);

    /**
     * 查询数据
     *
     * @param where 参考条件
     * @return 返回满足条件的所有数据
     */
    List<T> query(T where);

    /**
     * 查询数据
     *
     * @param where  参考条件
     * @param order  排序字段
     * @param offset 偏移量
     * @param limit  提取数据的最大数量
     * @return 返回满足条件的所有数据
     */
    List<T> query(T where, String order, Integer offset, Integer limit);

    /**
     * 查询数据
     *
     * @param sql SELECT 语句
     * @return 返回满足条件的所有数据
     */
    List<T> query(String sql);

    /**
     * 执行 query 语句
     *
     * @param sql 要执行的 SQL 语句
     * @return 返回 Query 的所有数据
     */
    Cursor raw(String sql);

    /**
     * 查询本表的指定列
     *
     * @param columnNames 要查询的列名
     * @return 返回 Query 的所有数据
     */
    Cursor raw(String[] columnNames);

    /**
     * 删除数据
     *
     * @param where 参考条件
     * @return 返回被删除的数据个数
     */
    int delete(T where);

    /**
     * 更新数据
     *
     * @param entity 新数据
     * @param where  参考条件
     * @return 返回被更新的数据个数
     */
    int update(T entity, T where);
}
