/*
 * The three states a connection can report: connected, failed, or not in use.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.surveypanel

enum class ConnectStatus {
    CONNECTED,
    CONNECT_FAILED,
    NOT_IN_USE
}
