/*
 * Parses an INS calibration acknowledgement into a target heading, a step id, four point counts,
 * and the current heading and inclination. The values are read by fixed position from the
 * comma-split body, starting at index 1. Each field is parsed only when the array reaches its
 * index, so a short message leaves the trailing values at zero. All the numeric parsing sits in
 * one try block, so the first malformed field stops parsing: values already read are kept and the
 * rest stay zero.
 */
package com.example.mygnss.GPS.DevicePack.callBackAck;

public class GetInsCalAck extends BaseAck {

    private float targetHeading;
    private int stepId;
    private int effectPointCount_1;
    private int effectPointCount_2;
    private int effectPointCount_3;
    private int effectPointCount_4;



    private float curHeading;
    private float curInsAngle;
    private int effectCode_1;
    private int effectCode_2;
    private int effectCode_3;
    private int effectCode_4;


    public float getCurHeading() {
        return curHeading;
    }

    public float getCurInsAngle() {
        return curInsAngle;
    }

    public int getEffectCode_1() {
        return effectCode_1;
    }

    public int getEffectCode_2() {
        return effectCode_2;
    }

    public int getEffectCode_3() {
        return effectCode_3;
    }

    public int getEffectCode_4() {
        return effectCode_4;
    }

    public int getEffectPointCount_1() {
        return effectPointCount_1;
    }

    public int getEffectPointCount_2() {
        return effectPointCount_2;
    }

    public int getEffectPointCount_3() {
        return effectPointCount_3;
    }

    public int getEffectPointCount_4() {
        return effectPointCount_4;
    }

    public int getStepId() {
        return stepId;
    }

    public float getTargetHeading() {
        return targetHeading;
    }

    public GetInsCalAck(String head, String body) {
        super(head, body);
        // String.split drops trailing empty strings, so "X,1.5,," has length 2 and only
        // targetHeading is read; an empty field in the middle stays "" and fails to parse.
        String[] items = getBody().split(",");

        if (items != null) {
            // With body "X,90.0,abc,5", targetHeading becomes 90.0, then parseInt("abc") throws,
            // so stepId and effectPointCount_1 both stay 0.
            try {
                if (items.length >= 2)
                    this.targetHeading = Float.parseFloat(items[1].trim());
                if (items.length >= 3)
                    this.stepId = Integer.parseInt(items[2].trim());
                if (items.length >= 4)
                    this.effectPointCount_1 = Integer.parseInt(items[3].trim());
                if (items.length >= 5)
                    this.effectPointCount_2 = Integer.parseInt(items[4].trim());
                if (items.length >= 6)
                    this.effectPointCount_3 = Integer.parseInt(items[5].trim());
                if (items.length >= 7)
                    this.effectPointCount_4 = Integer.parseInt(items[6].trim());
                if (items.length >= 8)
                    this.curHeading = Float.parseFloat(items[7].trim());
                if (items.length >= 9)
                    this.curInsAngle = Float.parseFloat(items[8].trim());
            } catch (NumberFormatException e) {
                // The failure is only printed, so the caller receives a normally constructed
                // object and cannot tell a parse error from genuine zero values.
                e.printStackTrace();
            }
        }
    }
    @Override
    public String toString() {
        // Prints one labelled value per line, including the four effectCode fields.
        return "GetInsCalAck{" +
                "目标航向=" + targetHeading +
                "\n阶段ID=" + stepId +
                "\n有效点数1=" + effectPointCount_1 +
                "\n有效点数2=" + effectPointCount_2 +
                "\n有效点数3=" + effectPointCount_3 +
                "\n有效点数4=" + effectPointCount_4 +
                "\n实时航向=" + curHeading +
                "\n实时倾角=" + curInsAngle +
                "\n倾角编码1=" + effectCode_1 +
                "\n倾角编码2=" + effectCode_2 +
                "\n倾角编码3=" + effectCode_3 +
                "\n倾角编码4=" + effectCode_4 +
                '}';
    }
}
