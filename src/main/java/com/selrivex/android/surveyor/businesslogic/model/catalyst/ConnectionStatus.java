/*
 * Two-value enum for a connection being either connected or suspended.
 */
package com.selrivex.android.surveyor.businesslogic.model.catalyst;

public enum ConnectionStatus {
    CONNECTED,
    SUSPENDED
}
