/*
 * Stores one transformation record (name, note, source datum, seven transform parameters,
 * projection datum, type and a year-month-day stamp) and moves it to and from a binary .tran2
 * file. saveTRANFile writes the fields in a fixed order, and loadTRANFile reads them back in
 * exactly that order, so the two must change together. convertTRANFile and toGeoidModelTran copy
 * the same nine fields between this immutable class and GeoidModelTran.
 */
package com.selrivex.surveymath

import android.os.Environment
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.JvmStatic

data class GeoidModelTranObj(
    val tranName: String = "",
    val tranNote: String = "",
    val theBLHDatum: DatumParameter = DatumParameter(),
    val theTranPara: TransParameter = TransParameter(),
    val theProjectDatum: DatumParameter = DatumParameter(),
    val tranType: String = "0",
    val theYear: Int = 2023,
    val theMonth: Int = 1,
    val theDay: Int = 1
) {
    @Throws(IOException::class)
    fun saveTRANFile(
        fileName: String = tranName,
        parentPath: String = Environment.getExternalStorageDirectory().toString() + "/Surveyor/"
    ) {
        val writeTran = File(parentPath, "$fileName.tran2")
        // createNewFile throws IOException when parentPath does not exist, since no directory is
        // created here.
        if (!writeTran.exists()) writeTran.createNewFile()

        // Layout: two UTF strings, 2 + 7 + 8 = 17 doubles, one UTF string, three ints; use closes
        // the stream even if a write fails.
        DataOutputStream(FileOutputStream(writeTran)).use { outputStream ->
            // Write descriptor
            listOf(tranName, tranNote).forEach { str -> outputStream.writeUTF(str) }
            // Write BLH datum
            listOf(theBLHDatum.Eps_a, theBLHDatum.Eps_ee).forEach { value -> outputStream.writeDouble(value) }
            // Seven values in the order loadTRANFile passes them by position to TransParameter.
            listOf(theTranPara.x0, theTranPara.y0, theTranPara.z0, theTranPara.alpha, theTranPara.beta,
                theTranPara.gama, theTranPara.kappa).forEach { value -> outputStream.writeDouble(value) }
            // Only Eps_a and Eps_ee of the source datum are stored, but all eight projection
            // values are; reordering them stops existing files loading correctly.
            listOf(theProjectDatum.Eps_a, theProjectDatum.Eps_ee, theProjectDatum.CenterL,
                theProjectDatum.CenterB, theProjectDatum.XAdd, theProjectDatum.YAdd,
                theProjectDatum.ProjectHeight, theProjectDatum.DetaGeoid)
                .forEach { value -> outputStream.writeDouble(value) }
            // writeUTF, here and for name and note, throws UTFDataFormatException past 65535
            // encoded bytes.
            outputStream.writeUTF(tranType)
            // Write Year, Month, Day
            listOf(theYear, theMonth, theDay).forEach { value -> outputStream.writeInt(value) }
        }
    }

    fun toGeoidModelTran() = GeoidModelTran(tranName, tranNote, theBLHDatum, theTranPara, theProjectDatum,
        tranType, theYear, theMonth, theDay)

    companion object{
        @Throws(IOException::class)
        fun convertTRANFile(theTRANFile: String): GeoidModelTranObj {
            // Copies the nine fields one by one from the GeoidModelTran built from the string.
            val theGeoidTran = GeoidModelTran(theTRANFile)
            return GeoidModelTranObj(theGeoidTran.tranName, theGeoidTran.tranNote, theGeoidTran.theBLHDatum,
                theGeoidTran.theTranPara, theGeoidTran.theProjectDatum, theGeoidTran.tranType, theGeoidTran.theYear,
                theGeoidTran.theMonth, theGeoidTran.theDay)
        }
        @JvmStatic
        @Throws(IOException::class)
        fun loadTRANFile(file: File): GeoidModelTranObj {
            // A file shorter than the layout raises EOFException from the read that runs past its
            // end.
            DataInputStream(FileInputStream(file)).use { inputStream ->
                // Read tran name and information
                val (tranName, tranNote) = listOf(inputStream.readUTF(), inputStream.readUTF())
                // Read BLH arrangement
                val theBLHDatum = DatumParameter(inputStream.readDouble(), inputStream.readDouble())
                // Read transform parameters
                val tranParams = DoubleArray(7) { inputStream.readDouble() }
                // Indices 0 to 6 follow the save order x0, y0, z0, alpha, beta, gama, kappa.
                val theTranPara = TransParameter(tranParams[0], tranParams[1], tranParams[2], tranParams[3],
                    tranParams[4], tranParams[5], tranParams[6])
                // Read project datum
                val projParams = DoubleArray(8) { inputStream.readDouble() }
                // Read in save order: Eps_a, Eps_ee, CenterL, CenterB, XAdd, YAdd, ProjectHeight,
                // DetaGeoid.
                val theProjectDatum = DatumParameter(projParams[0], projParams[1], projParams[2], projParams[3],
                    projParams[4], projParams[5], projParams[6], projParams[7])
                // Read tran type
                val projType = inputStream.readUTF()
                // Read time
                val (year, month, day) = IntArray(3) { inputStream.readInt() }
                return GeoidModelTranObj(tranName, tranNote, theBLHDatum, theTranPara, theProjectDatum,
                    projType, year, month, day)
            }
        }
    }
}
