/*
 * Defines the tasks table for the base DAO: its create statement and its column names, with status
 * set to 0 whenever an insert leaves it out.
 */
package com.selrivex.android.surveyor.dao;

import com.selrivex.android.surveyor.database.BaseDao;

import java.util.List;

public class TaskDao extends BaseDao {
    @Override
    public List query(String sql) {
        return null;
    }

    @Override
    protected String createTable() {
        // The statement uses if not exists, so BaseDao.init can run it on every initialisation
        // without error once the table exists.
        return "create table if not exists " + Table.NAME + "( _id integer primary key autoincrement, "
                + Table.Cols.UUID + " TEXT, "
                + Table.Cols.TASK_NAME + " TEXT, "
                + Table.Cols.OPERATOR + " TEXT, "
                + Table.Cols.CREATE_TIME + " INTEGER, "
                + Table.Cols.CONFIG_TEMPLATE + " TEXT, "
                + Table.Cols.STATUS + " INTEGER DEFAULT 0)";
    }

    public static final class Table {
        public static final String NAME = "tasks";

        /**
         * Cols has package access, so code outside this package cannot use these names even though
         * Table and the constants are public.
         */
        static final class Cols {

            public static final String UUID = "uuid";
            public static final String TASK_NAME = "task_name";
            public static final String OPERATOR = "operator";
            public static final String CREATE_TIME = "create_time";
            public static final String CONFIG_TEMPLATE = "config_template";
            public static final String STATUS = "status";
        }
    }
}
