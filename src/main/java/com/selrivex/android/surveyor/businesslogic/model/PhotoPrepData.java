/*
 * Mutable settings for preparing a photo file: a folder name, a file name, a flag named asPrefix
 * and a flag for overwriting an existing file. Each field has a plain getter and setter with no
 * checks.
 */
package com.selrivex.android.surveyor.businesslogic.model;

public class PhotoPrepData {
    private String
            folderName;
    private boolean
            asPrefix;
    private String
            fileName;
    private boolean
            overwriteExistsFile;

    /**
     * The default state uses empty strings rather than null for both names and false for both
     * flags, so getters on a fresh default instance never return null.
     */
    public PhotoPrepData() {
        this.folderName = "";
        this.asPrefix = false;
        this.fileName = "";
        this.overwriteExistsFile = false;
    }

    /**
     * Stores the arguments as given with no checks, so null names passed here go straight through
     * to the getters.
     */
    public PhotoPrepData(String folderName, boolean asPrefix, String fileName, boolean overwriteExistsFile) {
        this.folderName = folderName;
        this.asPrefix = asPrefix;
        this.fileName = fileName;
        this.overwriteExistsFile = overwriteExistsFile;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public boolean isAsPrefix() {
        return asPrefix;
    }

    public void setAsPrefix(boolean asPrefix) {
        this.asPrefix = asPrefix;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isOverwriteExistsFile() {
        return overwriteExistsFile;
    }

    public void setOverwriteExistsFile(boolean overwriteExistsFile) {
        this.overwriteExistsFile = overwriteExistsFile;
    }
}
