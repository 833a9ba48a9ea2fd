package com.selrivex.android.surveyor.models;

/**
 * A POJO to store a key-value remark.
 */

public class Remark {
    private String remarkTag;
    // 0 for string data, otherwise numeric data
    private Integer dataType;
    // Whether or not the data is fixed.
    // e.g. RemarkRepo#getOthersRemark
    private boolean isFixed;
    // The value of a fixed data type.
    // @see RemarkRepo#getOthersRemark
    private String remarkBody;

    public Remark(String remarkTag, int dataType, boolean isFixed, String remarkBody) {
        this.remarkTag = remarkTag;
        this.dataType = dataType;
        this.isFixed = isFixed;
        this.remarkBody = remarkBody;
    }

    public String getRemarkTag() {
        return remarkTag;
    }

    public void setRemarkTag(String remarkTag) {
        this.remarkTag = remarkTag;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public boolean isFixed() {
        return isFixed;
    }

    public void setFixed(boolean fixed) {
        isFixed = fixed;
    }

    public String getRemarkBody() {
        return remarkBody;
    }

    public void setRemarkBody(String remarkBody) {
        this.remarkBody = remarkBody;
    }

    @Override
    public String toString() {
        return "Remark{" +
                "remarkTag='" + remarkTag + '\'' +
                ", dataType=" + dataType +
                '}';
    }

    /**
     * Prepare the string as `{"remarkTag":"remarkBody"}` or `{"remarkTag":remarkBody}`.
     *
     * @return The json format string.
     */
    public String toJson() {
        if (dataType == 0) {
            return "{\"" + escapeJson(remarkTag) + "\":\"" + escapeJson(remarkBody) + "\"}";
        } else { // numeric data
            return "{\"" + escapeJson(remarkTag) + "\":" + remarkBody + "}";
        }
    }

    private static String escapeJson(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
