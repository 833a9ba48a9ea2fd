/*
 * Shows the browse screen for one task. It offers export and share buttons for four file formats,
 * plus buttons for point management, coordinate update and site calibration. onCreate builds each
 * export file's name and path from the task name and id. onCreateView wires the buttons. Export
 * buttons only tell the host activity whether the target file already exists. Share buttons are
 * enabled only while their file exists, and they send it through a chooser. The host must
 * implement Callbacks, and onAttach must run before onCreate, which uses that host as its Context.
 */
package com.selrivex.android.surveyor.ui.sub.taskbrowse;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.models.ExportType;

import java.io.File;

import timber.log.Timber;

public class TaskBrowseFragment extends Fragment {

    /**
     * Host activity, cast in onAttach and cleared in onDetach. It receives every button click and
     * is also the Context used for preferences, toasts and the FileProvider.
     */
    private Callbacks mCallbacks;

    // 从偏好设置中读取
    private boolean mIsGaussCoordAvailable;


    //region  ---------------------------------------------- 2: download to file button initialize

    private static final String ARGS_TASK_NAME = "task_name";
    private static final String ARGS_TASK_ID = "task_id";
    private static final String ARGS_TASK_CREATE_TIME = "task_create_time";

    /**
     * Export file names and absolute paths, built once in onCreate from the task name and id. They
     * stay null when the fragment has no arguments.
     */
    private String csvFileName, csvFilePath;
    private String hb1FileName, hb1FilePath;
    private String dxfFileName, dxfFilePath;
    private String taskFileName, taskFilePath;

    private Button shareCsvButton; // 分享到,和ExportType一样
    private Button shareHB1Button;
    private Button shareDxfButton;
    private Button shareTaskButton;

    /**
     * get one instance of TaskBrowseFragment to initialize the download button<br/>
     * 'task_name': selected task name, to set the export file name<br/>
     * 'task_id': unique id<br/>
     * 'task_create_time': ... unused value
     */
    public static TaskBrowseFragment newInstance(String taskName, String taskId,
                                                 long taskCreateTime) {
        // The creation time is stored alongside the name and id, but onCreate reads back only the
        // name and id.
        Bundle args = new Bundle();
        args.putString(ARGS_TASK_NAME, taskName);
        args.putString(ARGS_TASK_ID, taskId);
        args.putLong(ARGS_TASK_CREATE_TIME, taskCreateTime);

        TaskBrowseFragment fragment = new TaskBrowseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //endregion --------------------------------------------

    public interface Callbacks {

        void onSiteCalibration();

        void onUpdateCoord();

        void onManagePoints();

        /**
         * 请求activity那边处理导出csv格式的关于点的信息的逻辑
         *
         * @param isFileExisted 是否文件存在
         */
        void onExportCSV(boolean isFileExisted);

        /**
         * 请求activity那边处理导出dxf文件
         *
         * @param isFileExisted 是否文件存在
         */
        void onExportDxf(boolean isFileExisted);

        /**
         * 请求activity那边处理导出result<1>格式的信息
         *
         * @param isFileExist 是否文件存在
         */
        void onExportHBResult1(boolean isFileExist);

        /**
         * 请求activity那边去导出.sar文件
         *
         * @param isFileExist 是否文件存在
         */
        void onExportTask(boolean isFileExist);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement Callbacks.
        mCallbacks = (Callbacks) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() == null) {
            Timber.w("#getArguments() == null, maybe you should use " +
                    "TaskBrowseFragment.newInstance() instead of new TaskBrowseFragment()");
        } else {
            String taskName = getArguments().getString(ARGS_TASK_NAME);
            String taskId = getArguments().getString(ARGS_TASK_ID);

            // result<0>
            csvFileName = taskName + "_" + taskId + ".csv";
            // For taskName "Survey" and taskId "42" this gives Survey_42.csv under <external
            // storage>/Surveyor/Export/. The other three formats share the same prefix and folder
            // and differ only in their suffix.
            csvFilePath = Environment.getExternalStorageDirectory() + "/Surveyor/Export/" + csvFileName;
            // result<1>
            hb1FileName = taskName + "_" + taskId + "_SHSMQI.txt";
            hb1FilePath = Environment.getExternalStorageDirectory() + "/Surveyor/Export/" + hb1FileName;
            // dxf
            dxfFileName = taskName + "_" + taskId + ".dxf";
            dxfFilePath = Environment.getExternalStorageDirectory() + "/Surveyor/Export/" + dxfFileName;
            // task
            taskFileName = taskName + "_" + taskId + ".sar";
            taskFilePath =
                    Environment.getExternalStorageDirectory() + "/Surveyor/Export/" + taskFileName;
        }


        // 设置参数项目,useGaussCoord
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences((Context) mCallbacks);

        // The key comes from a string resource, and a missing entry counts as false. Reading it
        // here fixes the coordinate update button's state for the life of this fragment.
        // mCallbacks must already be set by onAttach.
        mIsGaussCoordAvailable = preferences.getBoolean(((Context) mCallbacks).getString(R.string
                        .pref_switch_gauss_coordinate_system),
                false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_browsing, container, false);

        // export csv
        Button exportCSV = view.findViewById(R.id.export_csv);
        // The existence check runs at click time, and only its result goes to the host. The
        // fragment itself writes no file.
        exportCSV.setOnClickListener(v -> mCallbacks.onExportCSV(new File(csvFilePath).exists()));
        shareCsvButton = view.findViewById(R.id.share_csv);
        shareCsvButton.setOnClickListener(v -> share(csvFileName, csvFilePath, ExportType.CSV));
        // Each share button starts enabled or disabled according to whether its file exists when
        // the view is built.
        setShareButtonEnable(ExportType.CSV);

        // export hb1
        Button exportHB1 = view.findViewById(R.id.export_hb1);
        exportHB1.setOnClickListener(v -> mCallbacks.onExportHBResult1(new File(hb1FilePath)
                .exists()));
        shareHB1Button = view.findViewById(R.id.share_hb1);
        shareHB1Button.setOnClickListener(v -> share(hb1FileName, hb1FilePath, ExportType.HB1));
        setShareButtonEnable(ExportType.HB1);

        // export dxf
        Button exportDxf = view.findViewById(R.id.export_dxf);
        exportDxf.setOnClickListener(v -> mCallbacks.onExportDxf(new File(dxfFilePath).exists()));
        shareDxfButton = view.findViewById(R.id.share_dxf);
        shareDxfButton.setOnClickListener(v -> share(dxfFileName, dxfFilePath, ExportType.DXF));
        setShareButtonEnable(ExportType.DXF);

        // export task
        Button exportTask = view.findViewById(R.id.export_task);
        exportTask.setOnClickListener(v -> mCallbacks.onExportTask(new File(taskFilePath).exists
                ()));

        shareTaskButton = view.findViewById(R.id.share_task);
        shareTaskButton.setOnClickListener(v -> share(taskFileName, taskFilePath, ExportType.TASK));
        setShareButtonEnable(ExportType.TASK);

        // point manager
        Button pointManager = view.findViewById(R.id.point_manager);
        pointManager.setOnClickListener(v -> mCallbacks.onManagePoints());

        // coord update
        Button coordUpdate = view.findViewById(R.id.coord_update);
        coordUpdate.setOnClickListener(v -> mCallbacks.onUpdateCoord());
        // Enabled only when the Gauss coordinate preference read in onCreate was true.
        coordUpdate.setEnabled(mIsGaussCoordAvailable);

        // site calibration
        Button siteCalibration = view.findViewById(R.id.site_calibration);
        siteCalibration.setOnClickListener(v -> mCallbacks.onSiteCalibration());

        return view;
    }

    // set enable or disable of share buttons, depending on whether the export file exists.
    void setShareButtonEnable(ExportType exportType) {
        // Picks the button and path for the given format. Any other ExportType returns without
        // touching a button.
        Button button;
        String filePath;
        switch (exportType) {
            case CSV:
                button = shareCsvButton;
                filePath = csvFilePath;
                break;
            case HB1:
                button = shareHB1Button;
                filePath = hb1FilePath;
                break;
            case DXF:
                button = shareDxfButton;
                filePath = dxfFilePath;
                break;
            case TASK:
                button = shareTaskButton;
                filePath = taskFilePath;
                break;
            default:
                return;
        }

        // setEnabled is called only when the state actually changes. For example, a missing file
        // with an enabled button disables it, while an existing file with an already enabled
        // button does nothing.
        if (!new File(filePath).exists()) {
            if (button.isEnabled()) {
                button.setEnabled(false);
            }
        } else { // 文件存在
            if (!button.isEnabled()) {
                button.setEnabled(true);
            }
        }
    }

    /**
     * Builds a share intent for one export file. The mime type depends on the format, and the task
     * (.sar) format uses its own subject string.
     */
    private void share(String fileName, String filePath, ExportType exportType) {
        Button button;
        String mimeType;
        String shareSubject;
        switch (exportType) {
            case CSV:
                button = shareCsvButton;
                mimeType = "application/csv";
                shareSubject = getString(R.string.subject_share_export_file);
                break;
            case HB1:
                button = shareHB1Button;
                mimeType = "text/plain";
                shareSubject = getString(R.string.subject_share_export_file);
                break;
            case DXF:
                button = shareDxfButton;
                mimeType = "application/dxf";
                shareSubject = getString(R.string.subject_share_export_file);
                break;
            case TASK:
                button = shareTaskButton;
                mimeType = "application/sar";
                shareSubject = getString(R.string.subject_share_task_file);
                break;
            default:
                return;
        }

        // The file may have been removed since the button was enabled, so existence is checked
        // again. When it is missing, the user sees a toast and the button stays disabled until
        // setShareButtonEnable finds the file again.
        if (!new File(filePath).exists()) {
            Toast.makeText((Context) mCallbacks, R.string.toast_file_loss, Toast.LENGTH_SHORT).show();
            button.setEnabled(false);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        // FileProvider turns the path into a content URI under the app's provider authority, so
        // the receiving app reads the file through that provider. getUriForFile throws
        // IllegalArgumentException if the path lies outside what the provider is configured to
        // serve.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile((Context) mCallbacks, "com" +
                ".selrivex.android.surveyor.fileProvider", new File(filePath)));
        intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.text_share_export_file, fileName));
        // The chooser lets the user pick the target app, and the body text names the shared file.
        startActivity(Intent.createChooser(intent, getString(R.string.title_share_export_file)));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to a detached activity.
        mCallbacks = null;
    }
}
