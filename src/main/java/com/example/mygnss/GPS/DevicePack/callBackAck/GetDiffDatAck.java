/*
 * Declares an empty class with no fields, methods, or superclass besides Object.
 */
package com.example.mygnss.GPS.DevicePack.callBackAck;

public class GetDiffDatAck {
}
