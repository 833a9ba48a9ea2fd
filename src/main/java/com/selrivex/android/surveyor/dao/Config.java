/*
 * Holds one row of the config_template table as plain string fields, each tagged with @DbField
 * using the same column name that ConfigDao's create statement declares. The fields are public and
 * also have matching getters and setters, so code can read or write a value either way with the
 * same effect. No method here checks or converts a value, so every setting, including the port and
 * the numeric tolerance, travels as text.
 */
package com.selrivex.android.surveyor.dao;

import com.selrivex.android.surveyor.database.annotation.DbField;
import com.selrivex.android.surveyor.database.annotation.DbTable;

/**
 * Matches ConfigDao.Table.NAME; renaming one without the other leaves the class and the create
 * statement referring to different tables.
 */
@DbTable("config_template")
public class Config {

    /**
     * template_name is declared NOT NULL UNIQUE in ConfigDao, so a stored row needs a non-null
     * name and no two rows can share one.
     */
    @DbField("template_name")
    public String templateName;
    /**
     * The column is declared REAL while this field is a String; under SQLite's REAL affinity
     * numeric-looking text such as "0.05" is stored as a number, and other text is kept as text.
     */
    @DbField("accuracy_tolerance")
    public String accuracyTolerance;
    @DbField("driver_type")
    public String driverType;
    @DbField("connection_type")
    public String connectionType;
    @DbField("device_address")
    public String deviceAddress;
    @DbField("survey_type")
    public String surveyType;
    @DbField("target_reference_frame")
    public String targetReferenceFrame;
    @DbField("ntrip_server")
    public String ntripServer;
    @DbField("ntrip_port")
    public String ntripPort;
    @DbField("ntrip_username")
    public String ntripUsername;
    @DbField("ntrip_password")
    public String ntripPassword;
    @DbField("ntrip_source")
    public String ntripSource;
    /**
     * Declared REAL like accuracy_tolerance, so numeric text written here is stored as a number.
     */
    @DbField("reduced_antenna_height")
    public String reducedAntennaHeight;

    /**
     * Leaves every field null.
     */
    public Config() {
    }

    /**
     * Sets only the name, the one column the table requires to be non-null; every other setting
     * stays null.
     */
    public Config(String templateName) {
        this.templateName = templateName;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getAccuracyTolerance() {
        return accuracyTolerance;
    }

    public void setAccuracyTolerance(String accuracyTolerance) {
        this.accuracyTolerance = accuracyTolerance;
    }

    public String getDriverType() {
        return driverType;
    }

    public void setDriverType(String driverType) {
        this.driverType = driverType;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public String getSurveyType() {
        return surveyType;
    }

    public void setSurveyType(String surveyType) {
        this.surveyType = surveyType;
    }

    public String getTargetReferenceFrame() {
        return targetReferenceFrame;
    }

    public void setTargetReferenceFrame(String targetReferenceFrame) {
        this.targetReferenceFrame = targetReferenceFrame;
    }

    public String getNtripServer() {
        return ntripServer;
    }

    public void setNtripServer(String ntripServer) {
        this.ntripServer = ntripServer;
    }

    public String getNtripPort() {
        return ntripPort;
    }

    public void setNtripPort(String ntripPort) {
        this.ntripPort = ntripPort;
    }

    public String getNtripUsername() {
        return ntripUsername;
    }

    public void setNtripUsername(String ntripUsername) {
        this.ntripUsername = ntripUsername;
    }

    public String getNtripPassword() {
        return ntripPassword;
    }

    public void setNtripPassword(String ntripPassword) {
        this.ntripPassword = ntripPassword;
    }

    public String getNtripSource() {
        return ntripSource;
    }

    public void setNtripSource(String ntripSource) {
        this.ntripSource = ntripSource;
    }

    public String getReducedAntennaHeight() {
        return reducedAntennaHeight;
    }

    public void setReducedAntennaHeight(String reducedAntennaHeight) {
        this.reducedAntennaHeight = reducedAntennaHeight;
    }
}
