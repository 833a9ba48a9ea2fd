/*
 * Names the steps an ActionReturn can report, plus None for results tied to no step.
 */
package com.selrivex.android.surveyor.businesslogic.model.catalyst.action;

public enum ActionType {
    LoadSubscription,
    InitDriver,
    Connect,
    SetOpRate,
    StartSurvey,
    EndSurvey,
    RestartSurvey,
    Disconnect,

    GetNtripSource,
    ReadMountPointCache,
    None
}
