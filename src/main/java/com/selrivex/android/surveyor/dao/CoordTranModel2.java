/*
 * Carries one row of the coord_tran_model_2 table: name, description, type and expiry day as
 * strings, plus the checked and applying flags as Integer. It follows the same constructor pattern
 * as CoordTranModel, and its full constructor sets checked to 1 and applying to 0, matching the
 * column defaults in CoordTranModel2Dao.
 */
package com.selrivex.android.surveyor.dao;

import com.selrivex.android.surveyor.database.annotation.DbField;
import com.selrivex.android.surveyor.database.annotation.DbTable;

@DbTable("coord_tran_model_2")
public class CoordTranModel2 {

    @DbField("name")
    public String modelName;
    @DbField("description")
    public String modelDescription;
    @DbField("type")
    public String type;
    /**
     * Stored as TEXT; nothing in this class parses or checks it.
     */
    @DbField("expiry_day")
    public String expiryDay;
    @DbField("checked")
    public Integer isChecked;
    @DbField("is_applying")
    public Integer isApplying;

    public CoordTranModel2() {
    }

    public CoordTranModel2(String modelName) {
        this.modelName = modelName;
    }

    /**
     * Sets only isApplying; all other fields stay null.
     */
    public CoordTranModel2(int isApplying) {
        this.isApplying = isApplying;
    }

    public CoordTranModel2(String modelName, String modelDescription, String type, String expiryDay) {
        this.modelName = modelName;
        this.modelDescription = modelDescription;
        this.type = type;
        this.expiryDay = expiryDay;
        this.isChecked = 1;
        this.isApplying = 0;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelDescription() {
        return modelDescription;
    }

    public String getType() {
        return type;
    }

    public String getExpiryDay() {
        return expiryDay;
    }

    public Integer getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(Integer isChecked) {
        this.isChecked = isChecked;
    }

    public Integer getIsApplying() {
        return isApplying;
    }

    public void setIsApplying(Integer isApplying) {
        this.isApplying = isApplying;
    }
}
