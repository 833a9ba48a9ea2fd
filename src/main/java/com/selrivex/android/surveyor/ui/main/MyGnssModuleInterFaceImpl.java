/*
 * Answers MyGnssModuleInterFacce with fixed values: no supported total station items, a null
 * station type, and a setter that ignores its argument.
 */
package com.selrivex.android.surveyor.ui.main;

import com.example.mygnss.GPS.interfaces.MyGnssModuleInterFacce;

public class MyGnssModuleInterFaceImpl implements MyGnssModuleInterFacce {


    public MyGnssModuleInterFaceImpl() {
        super();
    }

    @Override
    public String[] getSupportTotalStationItems() {
        return new String[0];
    }

    @Override
    public String getTotalStationType() {
        return null;
    }

    @Override
    public void setTotalStationType(String type) {

    }
}
