/*
 * Builds a GeoidModelTran from a name, a note, two datums, transformation parameters, a type and a
 * year, month and day. It creates an empty instance and sets each property in turn, without
 * checking or converting any value.
 */
package com.selrivex.surveymath

/**
 * 由 Name Note TheBLHDatum TheTranPara TheProjectDatum
 * TranTime TranType 七分量
 * 构造 GeoidModelTran
 */
fun GeoidModelTran(tranName: String, tranNote: String, theBLHDatum: DatumParameter, theTranPara: TransParameter,
                   theProjectDatum: DatumParameter, tranType: String,
                   theYear: Int, theMonth: Int, theDay: Int): GeoidModelTran {
    val geoidModelTran = GeoidModelTran()
    geoidModelTran.tranName = tranName
    geoidModelTran.tranNote = tranNote
    geoidModelTran.theBLHDatum = theBLHDatum
    geoidModelTran.theTranPara = theTranPara
    geoidModelTran.theProjectDatum = theProjectDatum
    geoidModelTran.tranType = tranType
    geoidModelTran.theYear = theYear
    geoidModelTran.theMonth = theMonth
    geoidModelTran.theDay = theDay
    return geoidModelTran
}
