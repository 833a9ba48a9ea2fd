package com.selrivex.android.surveyor.models;

/**
 * A POJO which tells whether a new PointDao should be initialized.
 */

public class PointDaoEvent {
    private boolean shouldInitPointDao;

    public boolean isShouldInitPointDao() {
        return shouldInitPointDao;
    }

    public void setShouldInitPointDao(boolean shouldInitPointDao) {
        this.shouldInitPointDao = shouldInitPointDao;
    }

    public PointDaoEvent(boolean shouldInitPointDao) {
        this.shouldInitPointDao = shouldInitPointDao;
    }
}
