/*
 * Carries one row of the coord_tran_model table, with every transformation parameter held as a
 * string and only the two flag columns held as Integer. Each field's @DbField value equals a
 * column declared in CoordTranModelDao's create statement. The full constructor fills all
 * parameters and sets both flags to the values the table gives as column defaults, while the
 * shorter constructors set a single field and leave the rest null.
 */
package com.selrivex.android.surveyor.dao;

import com.selrivex.android.surveyor.database.annotation.DbField;
import com.selrivex.android.surveyor.database.annotation.DbTable;

@DbTable("coord_tran_model")
public class CoordTranModel {

    @DbField("name")
    public String modelName;
    @DbField("description")
    public String modelDescription;
    @DbField("type")
    public String type;
    @DbField("blh_a")
    public String blhA;
    @DbField("blh_ee")
    public String blhEE;
    @DbField("delta_x")
    public String deltaX;
    @DbField("delta_y")
    public String deltaY;
    @DbField("delta_z")
    public String deltaZ;
    @DbField("x_rotation")
    public String xRotation;
    @DbField("y_rotation")
    public String yRotation;
    @DbField("z_rotation")
    public String zRotation;
    @DbField("scale")
    public String scale;
    @DbField("xyz_a")
    public String xyzA;
    @DbField("xyz_ee")
    public String xyzEE;
    @DbField("center_b")
    public String centerB;
    @DbField("center_l")
    public String centerL;
    @DbField("x_add")
    public String xAdd;
    @DbField("y_add")
    public String yAdd;
    @DbField("project_height")
    public String projectHeight;
    @DbField("delta_geoid")
    public String deltaGeoid;
    /**
     * Boxed, so the flag can be null; the no-arg, name-only and isApplying-only constructors leave
     * it null.
     */
    @DbField("checked")
    public Integer isChecked;
    @DbField("is_applying")
    public Integer isApplying;

    public CoordTranModel() {
    }

    /**
     * Sets only the name; every other field, including both flags, stays null.
     */
    public CoordTranModel(String modelName) {
        this.modelName = modelName;
    }

    /**
     * Sets only isApplying, boxing the int argument into the Integer field; every other field
     * stays null.
     */
    public CoordTranModel(int isApplying) {
        this.isApplying = isApplying;
    }

    /**
     * The parameter list takes centerL before centerB, the reverse of the field order, so callers
     * must pass them in that order; the assignments below go by name and are unaffected.
     */
    public CoordTranModel(String modelName, String modelDescription, String type, String blhA, String blhEE, String deltaX,
                          String deltaY, String deltaZ, String xRotation, String yRotation, String zRotation, String scale,
                          String xyzA, String xyzEE, String centerL, String centerB, String xAdd, String yAdd, String projectHeight,
                          String deltaGeoid) {
        this.modelName = modelName;
        this.modelDescription = modelDescription;
        this.type = type;
        this.blhA = blhA;
        this.blhEE = blhEE;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.deltaZ = deltaZ;
        this.xRotation = xRotation;
        this.yRotation = yRotation;
        this.zRotation = zRotation;
        this.scale = scale;
        this.xyzA = xyzA;
        this.xyzEE = xyzEE;
        this.centerB = centerB;
        this.centerL = centerL;
        this.xAdd = xAdd;
        this.yAdd = yAdd;
        this.projectHeight = projectHeight;
        this.deltaGeoid = deltaGeoid;
        // Checked 1 and applying 0 equal the column defaults in CoordTranModelDao, so an object
        // built here carries the same flags as a row inserted without those columns.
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

    public String getBlhA() {
        return blhA;
    }

    public String getBlhEE() {
        return blhEE;
    }

    public String getDeltaX() {
        return deltaX;
    }

    public String getDeltaY() {
        return deltaY;
    }

    public String getDeltaZ() {
        return deltaZ;
    }

    public String getXRotation() {
        return xRotation;
    }

    public String getYRotation() {
        return yRotation;
    }

    public String getZRotation() {
        return zRotation;
    }

    public String getScale() {
        return scale;
    }

    public String getXyzA() {
        return xyzA;
    }

    public String getXyzEE() {
        return xyzEE;
    }

    public String getCenterB() {
        return centerB;
    }

    public String getCenterL() {
        return centerL;
    }

    public String getXAdd() {
        return xAdd;
    }

    public String getYAdd() {
        return yAdd;
    }

    public String getProjectHeight() {
        return projectHeight;
    }

    public String getDeltaGeoid() {
        return deltaGeoid;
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
