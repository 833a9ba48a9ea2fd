/*
 * Defines a layers table with an autoincrement _id and a single nullable layer_name TEXT column;
 * no constraint stops two rows from sharing a name.
 */
package com.selrivex.android.surveyor.dao;

import com.selrivex.android.surveyor.database.BaseDao;

import java.util.List;

public class LayerDao extends BaseDao {

    public static final class Table {
        public static final String NAME = "layers";

        static final class Cols {
            public static final String LAYER_NAME = "layer_name";
        }
    }

    @Override
    protected String createTable() {
        return "create table if not exists "
                + LayerDao.Table.NAME + "( "
                + "_id " + "integer primary key autoincrement, "
                + LayerDao.Table.Cols.LAYER_NAME + " TEXT)";
    }

    @Override
    public List query(String condition) {
        return null;
    }
}
