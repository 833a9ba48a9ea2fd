/*
 * Shows site-calibration inputs as a sectioned list backed by SCItemAdapter, solves a coordinate
 * transformation from them and saves it as a model file. The solve menu item checks the adapter's
 * point pairs, then either a four-parameter or a seven-parameter fit runs, depending on the
 * adapter's tranType. The fit's per-point residuals are shown as a Markdown table in a dialog, and
 * its Save button writes a GeoidModelTranObj built from the adapter's general configuration. Point
 * picking goes from the adapter to the host activity through Callbacks, and the chosen point comes
 * back through updatePointPair.
 */
package com.selrivex.android.surveyor.ui.sub.sitecalibration

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.selrivex.android.surveyor.R
import com.selrivex.android.surveyor.dao.Point
import com.selrivex.android.surveyor.ui.main.views.RecyclerSectionItemDecoration
import com.selrivex.android.surveyor.utils.ToastManager
import com.selrivex.surveymath.AngleDist
import com.selrivex.surveymath.COOR_BLH
import com.selrivex.surveymath.COOR_xyh
import com.selrivex.surveymath.DatumParameter
import com.selrivex.surveymath.GeoidModelTranObj
import io.noties.markwon.Markwon
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.utils.ColorUtils
import io.noties.markwon.utils.Dip

class SiteCalibrationFragment : Fragment(), SCItemAdapter.Callbacks {

    /**
     * Must be implemented by the host activity; onAttach casts the attaching context to it.
     */
    interface Callbacks {
        fun onPointSelect(pointPosition: Int)
    }

    private lateinit var recycler: RecyclerView
    private lateinit var adapter: SCItemAdapter
    /**
     * Set in onAttach and also cast back to Context for toasts and dialogs, so the host must be
     * both a Context and a Callbacks.
     */
    private lateinit var callbacks: Callbacks

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as Callbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this, the fragment never receives onOptionsItemSelected for the solve menu item.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_site_calibration, container, false)

        recycler = view.findViewById(R.id.recycler_site_calibration)
        recycler.layoutManager = LinearLayoutManager(activity)
        val sectionCallback = getSectionCallback()
        // The callback from getSectionCallback decides which adapter positions start a titled
        // group and what each title reads.
        val sectionItemDecoration = RecyclerSectionItemDecoration(
            48,
            true,
            sectionCallback
        )
        recycler.addItemDecoration(sectionItemDecoration)

        // This fragment is passed as the adapter's Callbacks, so point-selection and point-added
        // events from list rows arrive in onPointSelecting and onPointPairAdded.
        adapter = SCItemAdapter(this, view.context)
        recycler.adapter = adapter

        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_solve -> {
                solveTransParameters()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun solveTransParameters() {
        // A non-empty result is the message shown to the user; solving stops there, before any
        // datum or point data is read.
        val insufficientItem = adapter.checkPointPairListIntegrity()
        if (insufficientItem.isNotEmpty()) {
            ToastManager.showToast(callbacks as Context, insufficientItem)
            return
        }
        // 0 selects the four-parameter fit and 1 the seven-parameter fit; any other value makes
        // the solve action do nothing.
        if (adapter.tranType == 0) {
            val prjDatum = adapter.PRJDatum
            // The eight entries of adapter.PRJDatum are passed in order as the projection datum,
            // which is the output datum of the saved model.
            val pPRJ = DatumParameter(
                prjDatum[0],
                prjDatum[1],
                prjDatum[2],
                prjDatum[3],
                prjDatum[4],
                prjDatum[5],
                prjDatum[6],
                prjDatum[7]
            )
            // First holds the geodetic points (latitude, longitude, height) and second the
            // matching local northing, easting and elevation, which are mapped in the same order.
            val dataPointPair = adapter.dataPointPair
            val blhData = dataPointPair.first.map {
                COOR_BLH(
                    it.pointName,
                    AngleDist.DEGToDMS(it.latitude.toDouble()),
                    AngleDist.DEGToDMS(it.longitude.toDouble()),
                    it.height.toDouble()
                )
            }
            val xyhData = dataPointPair.second.map {
                COOR_xyh(
                    it.localNorthing.toDouble(),
                    it.localEasting.toDouble(),
                    it.localElevation.toDouble()
                )
            }
            // The first element of the result is the parameter set written into the model, and the
            // second is the residual array shown in the dialog.
            val coeff4 = calcFourParams(blhData, xyhData, pPRJ)
            showV4TranCoordDialog(
                coeff4.second, blhData.map { it.Name },
                onSave = {
                    // save the transformation model file
                    val insufficientConfig = adapter.checkGeneralConfigIntegrity()
                    if (insufficientConfig.isNotEmpty()) {
                        ToastManager.showToast(callbacks as Context, insufficientConfig)
                        // This only leaves the save lambda; showMarkdownDialog still dismisses the
                        // dialog, so the computed parameters are lost and a new solve is needed.
                        return@showV4TranCoordDialog
                    }
                    val inDatum = DatumParameter(0.0, 0.0)
                    val outDatum = pPRJ
                    val generalConfig: List<String> = adapter.generalConfig
                    val tranModel = GeoidModelTranObj(
                        generalConfig[0],
                        generalConfig[1],
                        inDatum,
                        coeff4.first,
                        outDatum,
                        generalConfig[2],
                        generalConfig[3].toInt(),
                        generalConfig[4].toInt(),
                        generalConfig[5].toInt()
                    )
                    tranModel.saveTRANFile(generalConfig[0])

                    ToastManager.showToast(callbacks as Context, "四参数坐标转换模型已保存")
                }
            )
        } else if (adapter.tranType == 1) {
            val prjDatum = adapter.PRJDatum
            val pPRJ = DatumParameter(
                prjDatum[0],
                prjDatum[1],
                prjDatum[2],
                prjDatum[3],
                prjDatum[4],
                prjDatum[5],
                prjDatum[6],
                prjDatum[7]
            )
            val blhDatum = adapter.BLHDatum
            // Unlike the four-parameter branch, the seven-parameter fit takes an input datum from
            // the first two values of adapter.BLHDatum, and the saved model uses it as the input
            // datum.
            val pBLH = DatumParameter(blhDatum[0], blhDatum[1])
            val dataPointPair = adapter.dataPointPair
            val blhData = dataPointPair.first.map {
                COOR_BLH(
                    it.pointName,
                    AngleDist.DEGToDMS(it.latitude.toDouble()),
                    AngleDist.DEGToDMS(it.longitude.toDouble()),
                    it.height.toDouble()
                )
            }
            val xyhData = dataPointPair.second.map {
                COOR_xyh(
                    it.localNorthing.toDouble(),
                    it.localEasting.toDouble(),
                    it.localElevation.toDouble()
                )
            }
            // Same pairing and result layout as the four-parameter path: first holds the
            // parameters and second the per-point residuals.
            val coeff7 = calcSevenParams(blhData, xyhData, pBLH, pPRJ)

            showV7TranCoordDialog(
                coeff7.second, blhData.map { it.Name },
                onSave = {
                    // save the transformation model file
                    val insufficientConfig = adapter.checkGeneralConfigIntegrity()
                    if (insufficientConfig.isNotEmpty()) {
                        ToastManager.showToast(callbacks as Context, insufficientConfig)
                        // The general configuration is only checked at save time; entries 3 to 5
                        // must be integer text because they are parsed with toInt, which throws
                        // otherwise.
                        return@showV7TranCoordDialog
                    }
                    val inDatum = pBLH
                    val outDatum = pPRJ
                    val generalConfig: List<String> = adapter.generalConfig
                    val tranModel = GeoidModelTranObj(
                        generalConfig[0],
                        generalConfig[1],
                        inDatum,
                        coeff7.first,
                        outDatum,
                        generalConfig[2],
                        generalConfig[3].toInt(),
                        generalConfig[4].toInt(),
                        generalConfig[5].toInt()
                    )
                    tranModel.saveTRANFile(generalConfig[0])

                    ToastManager.showToast(callbacks as Context, "七参数坐标转换模型已保存")
                }
            )
        }
    }

    /**
     * Residuals are read two per point as x then y, and point names come in the same order as the
     * residual pairs.
     */
    private fun showV4TranCoordDialog(
        vTranCoord: DoubleArray,
        lstCoordName: List<String>,
        onSave: () -> Unit
    ) {
        // For example, 6 values give 3 rows: (v0,v1), (v2,v3), (v4,v5). An odd trailing value is
        // dropped, and lstCoordName needs at least pointNum entries.
        val pointNum = vTranCoord.size / 2
        var md =
            "| Name | RMS(m)-x | RMS(m)-y |\n| --- | --- | --- |\n"
        var i = 0
        var j = 0
        var k = 0
        // The counter i counts rows, j indexes names, and k advances twice per row through the
        // residual array.
        while (i < pointNum) {
            md += "| ${lstCoordName[j++]} | ${"%.4f".format(vTranCoord[k++])} | ${"%.4f".format(
                vTranCoord[k++]
            )} |\n"
            i++
        }

        showMarkdownDialog(md, onSave)
    }

    /**
     * Same as the four-parameter table but with three residuals per point, read as X, Y, Z.
     */
    private fun showV7TranCoordDialog(
        vTranCoord: DoubleArray,
        lstCoordName: List<String>,
        onSave: () -> Unit
    ) {
        // For example, 9 values give 3 rows. Any remainder beyond a multiple of three is ignored.
        val pointNum = vTranCoord.size / 3
        var md =
            "| Name | RMS(m)-X | RMS(m)-Y | RMS(m)-Z |\n| --- | --- | --- | --- |\n"

        var i = 0
        var j = 0
        var k = 0
        while (i < pointNum) {
            md += "| ${lstCoordName[j++]} | ${"%.4f".format(vTranCoord[k++])} | ${"%.4f".format(
                vTranCoord[k++]
            )} | ${"%.4f".format(vTranCoord[k++])} |\n"
            i++
        }

        showMarkdownDialog(md, onSave)
    }

    /**
     * The dialog title reads "residuals of the transformation points"; the Markdown table is
     * rendered into the custom scroll_text view.
     */
    private fun showMarkdownDialog(md: String, onSave: () -> Unit) {
        val materialDialog = MaterialDialog.Builder(callbacks as Context)
            .title("转换点残差")
            .customView(R.layout.scroll_text, true)
            .positiveText(R.string.save)
            .negativeText(R.string.cancel)
            .onPositive { dialog, _ ->
                onSave()

                // Dismissal follows onSave whether the save succeeded or returned early after a
                // toast.
                dialog.dismiss()
            }
            .onNegative { dialog, _ ->
                dialog.dismiss()
            }
            .build()

        // The dialog is built before this lookup so that its custom view already exists; the
        // non-null assertion relies on customView having been set in the builder.
        val contentTv = materialDialog.customView!!.findViewById<TextView>(R.id.md_text)
        // TablePlugin is needed for the pipe-delimited table to render as a table, with borders
        // and padding given in dp and light-grey banding on odd rows.
        val markwon: Markwon = Markwon.builder(callbacks as Context)
            .usePlugin(
                TablePlugin.create { theme ->
                    val dip = Dip.create(callbacks as Context)
                    theme
                        .tableBorderWidth(dip.toPx(2))
                        .tableBorderColor(Color.LTGRAY)
                        .tableCellPadding(dip.toPx(4))
                        .tableOddRowBackgroundColor(ColorUtils.applyAlpha(Color.LTGRAY, 80))
                }
            )
            .build()
        markwon.setMarkdown(contentTv, md)

        materialDialog.show()
    }

    companion object {

        fun newInstance(): SiteCalibrationFragment {
            return SiteCalibrationFragment()
        }

        /**
         * The positions are fixed: 0–3 are general model info, 4 is the BLH ellipsoid, 5–11 are
         * the local ellipsoid, and 12 onward are point pairs.
         */
        private fun getSectionCallback(): RecyclerSectionItemDecoration.SectionCallback {
            return object : RecyclerSectionItemDecoration.SectionCallback {

                override fun isSection(position: Int): Boolean {
                    // Only the first position of each group is a section start, so each header is
                    // drawn once per group.
                    return position == 0 || position == 4 || position == 5 || position == 12
                }

                override fun getSectionHeader(position: Int): CharSequence {
                    // For example, position 3 gives the general-info title, 8 the local-ellipsoid
                    // title and 20 the point-pairs title.
                    return if (position < 4) "转换模型通用信息" else if (position == 4) "BLH椭球" else if (5 <= position && position < 12) "当地椭球" else "点对"
                }
            }
        }
    }

    /**
     * Forwards the adapter's row position unchanged to the host, which later answers through
     * updatePointPair.
     */
    override fun onPointSelecting(pointPosition: Int) {
        println("pointPosition = $pointPosition")
        callbacks.onPointSelect(pointPosition)
    }

    /**
     * Called by the adapter after a new pair row is added, so the new row scrolls into view.
     */
    override fun onPointPairAdded(positionToScroll: Int) {
        recycler.scrollToPosition(positionToScroll)
    }

    fun updatePointPair(pointNumFlag: Int, point: Point) {
        // A flag of 0 is ignored. Any other value is passed to the adapter with the point, and
        // nothing happens if the recycler's adapter is not an SCItemAdapter.
        if (pointNumFlag == 0)
            return
        (recycler.adapter as? SCItemAdapter)?.updatePointPair(pointNumFlag, point)
    }

}
