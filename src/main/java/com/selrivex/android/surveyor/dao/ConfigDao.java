/*
 * Defines the schema of the config_template table for the BaseDao subclass that manages it: the
 * table and column names as constants, and the create statement built from them. The column names
 * in Table.Cols are the same strings used in Config's @DbField annotations, so the two have to
 * change together.
 */
package com.selrivex.android.surveyor.dao;

import com.selrivex.android.surveyor.database.BaseDao;

import java.util.List;

public class ConfigDao extends BaseDao {

    public static final class Table {
        public static final String NAME = "config_template";

        /**
         * Cols is package-private, so only classes in this package can use these constants.
         */
        static final class Cols {
            public static final String TEMPLATE_NAME = "template_name";
            public static final String ACCURACY_TOLERANCE = "accuracy_tolerance";
            public static final String DRIVER_TYPE = "driver_type";
            public static final String CONNECTION_TYPE = "connection_type";
            public static final String DEVICE_ADDRESS = "device_address";
            public static final String SURVEY_TYPE = "survey_type";
            public static final String TARGET_REFERENCE_FRAME = "target_reference_frame";
            public static final String NTRIP_SERVER = "ntrip_server";
            public static final String NTRIP_PORT = "ntrip_port";
            public static final String NTRIP_USERNAME = "ntrip_username";
            public static final String NTRIP_PASSWORD = "ntrip_password";
            public static final String NTRIP_SOURCE = "ntrip_source";
            public static final String REDUCED_ANTENNA_HEIGHT = "reduced_antenna_height";
        }
    }

    @Override
    protected String createTable() {
        // The autoincrement _id is the key, and template_name adds a NOT NULL UNIQUE constraint.
        // The accuracy tolerance and reduced antenna height columns are REAL and all others are
        // TEXT. Because of "if not exists", running the statement against an existing table leaves
        // it unchanged.
        return "create table if not exists config_template( "
                + "_id integer primary key autoincrement, "
                + Table.Cols.TEMPLATE_NAME + " TEXT NOT NULL UNIQUE, "
                + Table.Cols.ACCURACY_TOLERANCE + " REAL, "
                + Table.Cols.DRIVER_TYPE + " TEXT, "
                + Table.Cols.CONNECTION_TYPE + " TEXT, "
                + Table.Cols.DEVICE_ADDRESS + " TEXT, "
                + Table.Cols.SURVEY_TYPE + " TEXT, "
                + Table.Cols.TARGET_REFERENCE_FRAME + " TEXT, "
                + Table.Cols.NTRIP_SERVER + " TEXT, "
                + Table.Cols.NTRIP_PORT + " TEXT, "
                + Table.Cols.NTRIP_USERNAME + " TEXT, "
                + Table.Cols.NTRIP_PASSWORD + " TEXT, "
                + Table.Cols.NTRIP_SOURCE + " TEXT, "
                + Table.Cols.REDUCED_ANTENNA_HEIGHT + " REAL)";
    }

    @Override
    public List query(String condition) {
        return null;
    }
}
