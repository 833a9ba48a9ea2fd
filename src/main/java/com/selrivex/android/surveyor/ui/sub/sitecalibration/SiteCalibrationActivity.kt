/*
 * Hosts the site calibration fragment and fetches points for it from the point manager screen. The
 * task id and creation time arrive as intent extras set by newIntent. They are read in
 * createFragment, which must run before onPointSelect or onActivityResult touch taskId or
 * fragment. When the fragment asks for a point, the activity starts the point manager for that
 * position. The chosen point comes back through onActivityResult and is passed to the fragment
 * with the selection number returned alongside it.
 */
package com.selrivex.android.surveyor.ui.sub.sitecalibration

import android.content.Context
import android.content.Intent
import android.view.Menu

import androidx.fragment.app.Fragment

import com.selrivex.android.surveyor.R
import com.selrivex.android.surveyor.dao.Point
import com.selrivex.android.surveyor.ui.sub.BaseSubActivity
import com.selrivex.android.surveyor.ui.sub.pointmanage.PointManageActivity

import kotlin.jvm.JvmStatic

class SiteCalibrationActivity : BaseSubActivity(),
        SiteCalibrationFragment.Callbacks {

    private lateinit var taskId: String
    private var  taskCreateTime: Long = 0

    private lateinit var fragment: SiteCalibrationFragment

    override fun createFragment(): Fragment {
        // If the extra is missing, toString gives the text "null" instead of failing, and that
        // text is then sent on to the point manager.
        taskId = intent.getStringExtra(EXTRA_TASK_ID).toString()
        // Falls back to 0 when the extra is absent.
        taskCreateTime = intent.getLongExtra(EXTRA_TASK_CREATE_TIME, 0)
        fragment = SiteCalibrationFragment.newInstance()
        return fragment
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_site_calibration, menu)
        return super.onCreateOptionsMenu(menu)
    }

    // 从选点界面获取数据
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result, missing data or a missing point each ends here, so the fragment is
        // only updated when a point is actually delivered.
        if (resultCode != RESULT_OK) return
        if (data == null) return
        val selectedPoint: Point = data.getParcelableExtra(PointManageActivity.EXTRA_SELECTED_POINT) ?: return
        if (requestCode == REQUEST_SELECT_POINT) {
            // Falls back to 0 if the point manager sent no selection number.
            val selectNumber = data.getIntExtra(PointManageActivity.EXTRA_SELECTABLE_MODE_NUM, 0)  // 选点交互号
            fragment.updatePointPair(selectNumber, selectedPoint)
        }
    }

    override fun onPointSelect(pointPosition: Int) {
        val intent = PointManageActivity.newIntent(this, taskId, taskCreateTime, pointPosition)
        // The request code marks the reply so that onActivityResult can tell it apart from other
        // results.
        startActivityForResult(intent, REQUEST_SELECT_POINT)
    }

    companion object {
        private const val EXTRA_TASK_ID = "task_id"
        private const val EXTRA_TASK_CREATE_TIME = "task_create_time"

        private const val REQUEST_SELECT_POINT = 0

        @JvmStatic
        fun newIntent(packageContext: Context, taskId: String, taskCreateTime: Long): Intent {
            return Intent(packageContext, SiteCalibrationActivity::class.java).apply {
                putExtra(EXTRA_TASK_ID, taskId)
                putExtra(EXTRA_TASK_CREATE_TIME, taskCreateTime)
            }
        }
    }
}
