/*
 * Shows live receiver or phone positions in the survey panel and records averaged survey points
 * into the current task's point table. Mosby's MVI binds the injected presenter to this view: each
 * user or lifecycle intent is a PublishSubject emitted here, and render applies the view states
 * that come back. Each position goes through renderPosition, which updates the text and the
 * stake-out guidance and, while a Measurement is running, feeds that measurement; when it
 * completes, it is saved as a Point. initPointDao reopens the point and layer tables on the first
 * start, on a sticky PointDaoEvent and on a ReInitPointDao state.
 */
package com.selrivex.android.surveyor.ui.main.surveypanel;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.mosby3.mvi.MviFragment;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.businesslogic.interactor.surveypanel.ConnectStatus;
import com.selrivex.android.surveyor.businesslogic.interactor.surveypanel.SurveyPanelViewState;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.AndroidPosition;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.CatalystPosition;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.IPosition;
import com.selrivex.android.surveyor.convert.Converter;
import com.selrivex.android.surveyor.convert.GaussCoordConverter;
import com.selrivex.android.surveyor.dao.Layer;
import com.selrivex.android.surveyor.dao.Point;
import com.selrivex.android.surveyor.dao.PointType;
import com.selrivex.android.surveyor.dao.Task;
import com.selrivex.android.surveyor.dao.TaskState;
import com.selrivex.android.surveyor.database.DaoLab;
import com.selrivex.android.surveyor.database.IBaseDao;
import com.selrivex.android.surveyor.models.PointDaoEvent;
import com.selrivex.android.surveyor.models.Remark;
import com.selrivex.android.surveyor.ui.main.phototake.PhotoPrepareDialog;
import com.selrivex.android.surveyor.ui.main.views.RemarksAdapter;
import com.selrivex.android.surveyor.utils.MathCalcExKt;
import com.selrivex.surveymath.AngleDist;
import com.selrivex.surveymath.COOR_BLH;
import com.selrivex.surveymath.COOR_xyh;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen's bottom-sheet survey panel: live position, solution, accuracy, satellites and
 * correction data, and recording of survey points into the selected task, with remarks, layers,
 * photos and stake-out guidance. The host activity must implement Callbacks.
 */
public class SurveyPanelFragment extends MviFragment<SurveyPanelView, SurveyPanelPresenter>
    implements HasAndroidInjector, SurveyPanelView, RemarksAdapter.Callbacks {

  /**
   * Child fragment manager, injected under this name; showPhotoDialog shows the photo dialog
   * through it.
   */
  @Inject
  @Named("BaseFragmentModule.childFragmentManager")
  FragmentManager childFragmentManager;

  /**
   * Returned by androidInjector, so child fragments that inject themselves get their injector from
   * this fragment.
   */
  @Inject
  DispatchingAndroidInjector<Object> childFragmentInjector;

  /**
   * The one presenter instance; createPresenter hands it to Mosby, so injection in onAttach must
   * come before that.
   */
  @Inject
  SurveyPanelPresenter mPresenter;

  /**
   * A PublishSubject passes on only what is emitted while something is subscribed. Each onNext
   * here therefore only reaches the presenter after it has bound the intents.
   */
  private final PublishSubject<Boolean> mHasInitializedPointDaoRelay = PublishSubject.create();
  private final PublishSubject<Boolean> mRetrievePrefUseGpsOnlyRelay = PublishSubject.create();
  private final PublishSubject<Boolean> mObservePrefUseGpsOnlyRelay = PublishSubject.create();
  private final PublishSubject<Boolean> mObserveLostLocationRelay = PublishSubject.create();
  private final PublishSubject<Boolean> mObserveCatalystLocationRelay = PublishSubject.create();
  private final PublishSubject<Boolean> mObserveSatelliteStatusRelay = PublishSubject.create();
  private final PublishSubject<Boolean> mObserveDataReceiveRelay = PublishSubject.create();
  private final PublishSubject<Boolean> mObserveBehaviorStateRelay = PublishSubject.create();
  private final PublishSubject<Boolean> mReInitializePointDaoRelay = PublishSubject.create();
  /**
   * Carries the files given to postDxf and postDxfV2 to the presenter; the outcome comes back as
   * ParsedSuccess or ParsedError.
   */
  private final PublishSubject<File> mPostDxfRelay = PublishSubject.create();
  private final PublishSubject<File> mPostDxfV2Relay = PublishSubject.create();
  /**
   * Emitted by a tap on the TCP status text.
   */
  private final PublishSubject<Boolean> mReconnectTcpClientRelay = PublishSubject.create();

  private TextView mPositionText;
  private TextView mSolutionText;
  private TextView mAccuracyText;
  private TextView mSatellitesText;
  private TextView mCorrectionDataText;
  private TextView mGpsOnlyText;
  private TextView mTcpStatusText;
  private TextView mMeasureProgressText;
  private TextView mStickOutText;
  private EditText mPointNameEdit;
  private Button mMeasureButton;
  private RemarksAdapter mRemarksAdapter;

  private Callbacks mCallbacks;
  private IBaseDao<Point> mPointDao;
  private IBaseDao<Layer> mLayerDao;
  /**
   * When set, it takes the place of the task marked selected in the local task table.
   */
  private Task mAppliedTask;
  /**
   * Null while the survey settings give a converter that is not a GaussCoordConverter. Stake-out
   * then only shows a hint, and points are saved without local coordinates.
   */
  private GaussCoordConverter mGaussConverter;
  private String mModelName;
  /**
   * Non-null exactly while a measurement runs. It decides what the measure button does and whether
   * positions are fed to a measurement.
   */
  private Measurement mMeasurement;
  /**
   * Target as [east, north, h], kept until replaced; null while no stake-out was asked for.
   */
  private double[] mStickOutTarget;
  /**
   * Guards the one-shot intents in onStart.
   */
  private boolean mIntentsStarted;

  @Override
  public void onAttach(@NonNull Context context) {
    // Injects the fields before super.onAttach, so they are set before anything else in the
    // fragment runs.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
    // The cast fails if the host activity does not implement Callbacks.
    mCallbacks = (Callbacks) context;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Cleared when detached; every use of mCallbacks checks it for null.
    mCallbacks = null;
  }

  @Override
  public AndroidInjector<Object> androidInjector() {
    return childFragmentInjector;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_survey_panel, container, false);
    mPositionText = v.findViewById(R.id.tv_panel_position);
    mSolutionText = v.findViewById(R.id.tv_panel_solution);
    mAccuracyText = v.findViewById(R.id.tv_panel_accuracy);
    mSatellitesText = v.findViewById(R.id.tv_panel_satellites);
    mCorrectionDataText = v.findViewById(R.id.tv_panel_correction_data);
    mGpsOnlyText = v.findViewById(R.id.tv_panel_gps_only);
    mTcpStatusText = v.findViewById(R.id.tv_panel_tcp_status);
    mTcpStatusText.setOnClickListener(clicked -> mReconnectTcpClientRelay.onNext(true));
    mMeasureProgressText = v.findViewById(R.id.tv_panel_measure_progress);
    mStickOutText = v.findViewById(R.id.tv_panel_stick_out);
    mPointNameEdit = v.findViewById(R.id.et_panel_point_name);
    mMeasureButton = v.findViewById(R.id.btn_panel_measure);
    mMeasureButton.setOnClickListener(clicked -> toggleMeasurement());
    v.findViewById(R.id.btn_panel_photo).setOnClickListener(clicked -> showPhotoDialog());

    RecyclerView remarks = v.findViewById(R.id.rv_panel_remarks);
    // Remarks show as one horizontal row.
    remarks.setLayoutManager(
        new LinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false));
    // Starts with an empty list. feedMeasurement reads positions 0 and 1 as buried depth and
    // layer, so the adapter must hold those items before a point is saved.
    mRemarksAdapter = new RemarksAdapter(new ArrayList<Remark>(), this, v.getContext());
    remarks.setAdapter(mRemarksAdapter);
    return v;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registering in onStart delivers any sticky PointDaoEvent posted while the fragment was
    // stopped.
    EventBus.getDefault().register(this);
    // Read again on every start, so changes to the survey settings made elsewhere take effect when
    // the panel returns.
    setConverterByPref();
    // The presenter keeps its streams across stop/start, so the one-shot intents fire once.
    if (!mIntentsStarted) {
      mIntentsStarted = true;
      // Opens the tables before the first intents are emitted.
      initPointDao();
      mHasInitializedPointDaoRelay.onNext(false);
      mReInitializePointDaoRelay.onNext(false);
      mRetrievePrefUseGpsOnlyRelay.onNext(true);
      mObservePrefUseGpsOnlyRelay.onNext(true);
      mObserveLostLocationRelay.onNext(true);
      mObserveCatalystLocationRelay.onNext(true);
      mObserveSatelliteStatusRelay.onNext(true);
      mObserveDataReceiveRelay.onNext(true);
      mObserveBehaviorStateRelay.onNext(true);
    }
  }

  @Override
  public void onStop() {
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  /**
   * Sticky, so an event posted while the panel was stopped still arrives on the next registration.
   * Removing it stops the same event from arriving again on a later start.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onPointDaoInitEvent(PointDaoEvent event) {
    EventBus.getDefault().removeStickyEvent(event);
    if (event.isShouldInitPointDao()) {
      initPointDao();
    }
  }

  /**
   * The task a task list (local or cloud) applied, by the id and time it returned; initPointDao
   * opens its tables from now on.
   */
  public void setAppliedTask(String taskId, long taskTime) {
    // Only the id and time matter, because initPointDao opens the tables by task.getTime() and
    // task.getId().
    mAppliedTask = new Task();
    mAppliedTask.uuid = taskId;
    mAppliedTask.createTime = taskTime;
  }

  /**
   * Opens the point and layer tables of the applied task, else of the selected local task; with
   * neither both stay null.
   */
  private void initPointDao() {
    Context context = getContext();
    if (context == null) return;
    Task template = new Task();
    // Query by example: the template matches tasks whose status is selected.
    template.setStatus(TaskState.selected.getState());
    List<Task> selected = mAppliedTask != null ? Collections.singletonList(mAppliedTask)
        : DaoLab.getTaskDao(context).query(template);
    // With no task, both tables are null; toggleMeasurement then refuses to start and the layer
    // callbacks do nothing.
    if (selected == null || selected.isEmpty()) {
      mPointDao = null;
      mLayerDao = null;
      return;
    }
    // If several tasks match, only the first is used.
    Task task = selected.get(0);
    mPointDao = DaoLab.getPointDao(context, task.getTime(), task.getId());
    mLayerDao = DaoLab.getLayerDao(context, task.getTime(), task.getId());
  }

  /**
   * Local Gauss coordinates are computed only while the Gauss switch is on, with the converter
   * the presenter's interactor chose from the survey settings when the panel attached.
   */
  private void setConverterByPref() {
    Converter converter = getGaussConverter();
    // Any other converter gives null, which turns off local coordinates and stake-out distances.
    mGaussConverter =
        converter instanceof GaussCoordConverter ? (GaussCoordConverter) converter : null;
    // Stored as the model of points that receive local coordinates; it is empty when the setting
    // is absent.
    mModelName = PreferenceManager.getDefaultSharedPreferences(requireContext())
        .getString(getString(R.string.pref_model_of_coordinate_tran), "");
  }

  /**
   * The converter of the survey settings (a NoNeedConverter while the Gauss switch is off).
   */
  public Converter getGaussConverter() {
    return mPresenter.getGaussConverter();
  }

  /**
   * Starts a measurement, or cancels the running one.
   */
  private void toggleMeasurement() {
    // A second tap on the button cancels the running measurement.
    if (mMeasurement != null) {
      stopMeasurement(getString(R.string.msg_measure_canceled));
      return;
    }
    // Needs an open point table and a non-blank point name before a measurement can start.
    if (mPointDao == null) {
      onMakeToast(getString(R.string.msg_no_selected_task));
      return;
    }
    if (mPointNameEdit.getText().toString().trim().isEmpty()) {
      onMakeToast(getString(R.string.msg_input_point_name));
      return;
    }
    // The settings are read once here; changes made during the measurement do not apply to it.
    mMeasurement = Measurement.fromPrefs(requireContext());
    // Removes the previous point's track from the map.
    if (mCallbacks != null) mCallbacks.onClearSurveyPointTrack();
    mMeasureButton.setText(R.string.btn_cancel_measure);
    mMeasureProgressText.setText(getString(R.string.text_measuring, 0));
  }

  private void stopMeasurement(String message) {
    // Clearing the measurement stops renderPosition from feeding epochs.
    mMeasurement = null;
    mMeasureButton.setText(R.string.btn_measure);
    mMeasureProgressText.setText(message);
  }

  private void feedMeasurement(long time, double lat, double lon, double h, double hAcc,
                               double vAcc, String solution) {
    // A refused epoch is not counted; the measurement keeps running and waits for the next
    // position.
    if (!mMeasurement.add(time, lat, lon, h, hAcc, vAcc, solution)) {
      mMeasureProgressText.setText(R.string.msg_accuracy_out_of_tolerance);
      return;
    }
    mMeasureProgressText.setText(getString(R.string.text_measuring, mMeasurement.getCount()));
    if (!mMeasurement.isComplete()) return;
    // The table may have been closed while measuring, because initPointDao sets it to null when no
    // task is found.
    if (mPointDao == null) {
      stopMeasurement(getString(R.string.msg_no_selected_task));
      return;
    }

    String name = mPointNameEdit.getText().toString().trim();
    Point point = mMeasurement.toPoint(name, mGaussConverter, mModelName);
    // Positions 0 and 1 of the remarks list hold buried depth and layer; the whole list also goes
    // into the remarks JSON.
    point.setBuriedDepth(mRemarksAdapter.getItems().get(0).getRemarkBody());
    point.setLayer(mRemarksAdapter.getItems().get(1).getRemarkBody());
    point.setRemarks(mRemarksAdapter.getRemarkFieldJson());
    // Taken before stopMeasurement clears mMeasurement.
    List<double[]> track = mMeasurement.getTrack();
    Long rowId = mPointDao.insert(point);
    // A null or negative row id is reported as a duplicate point name, and the point is not
    // recorded.
    if (rowId == null || rowId < 0) {
      stopMeasurement(getString(R.string.msg_point_name_exists, name));
      return;
    }
    stopMeasurement(getString(R.string.msg_point_saved, name));
    if (mCallbacks != null) mCallbacks.onShowSurveyPointTrack(track);
    // Resets the remark fields for the next point only after a successful save.
    mRemarksAdapter.initRemarkViewsBody();
  }

  private void showPhotoDialog() {
    // Checks the tag, so repeated taps do not stack several dialogs.
    if (childFragmentManager.findFragmentByTag(PhotoPrepareDialog.TAG) == null) {
      new PhotoPrepareDialog().show(childFragmentManager, PhotoPrepareDialog.TAG);
    }
  }

  /**
   * Stake-out target from the map, xyh = [east, north, h] in local Gauss coordinates.
   */
  public void stickOut(double[] xyh) {
    // Only stored and announced here; the next position computes the guidance.
    mStickOutTarget = xyh;
    mStickOutText.setVisibility(View.VISIBLE);
    mStickOutText.setText(R.string.text_stick_out_waiting);
  }

  private void updateStickOut(double lat, double lon, double h) {
    if (mStickOutTarget == null) return;
    // Distances need local Gauss coordinates, so without a Gauss converter only a hint is shown.
    if (mGaussConverter == null) {
      mStickOutText.setText(R.string.text_stick_out_needs_gauss);
      return;
    }
    COOR_BLH blh = new COOR_BLH();
    // The converter takes latitude and longitude in the form AngleDist.DEGToDMS returns.
    blh.B = AngleDist.DEGToDMS(lat);
    blh.L = AngleDist.DEGToDMS(lon);
    blh.H = h;
    COOR_xyh xyh = mGaussConverter.blh(blh).convert();
    if (xyh == null) return;
    // xyh.x is northing and xyh.y is easting, while the target is [east, north, h]. With current x
    // 1000, y 500 and target [510, 1003, h], dNorth is 3 and dEast is 10. Positive values mean the
    // target lies north, east or above.
    double dNorth = mStickOutTarget[1] - xyh.x;
    double dEast = mStickOutTarget[0] - xyh.y;
    // The arguments go in east, north, height order for both points.
    double dist = MathCalcExKt.calcSpaceDist(
        xyh.y, xyh.x, xyh.h, mStickOutTarget[0], mStickOutTarget[1], mStickOutTarget[2]);
    mStickOutText.setText(getString(R.string.text_stick_out, dNorth, dEast,
        mStickOutTarget[2] - xyh.h, dist));
  }

  public void postDxf(File file) {
    // Posting starts right away; the presenter reports the parse result later as ParsedSuccess or
    // ParsedError.
    onMakeToast(getString(R.string.msg_dxf_posting));
    mPostDxfRelay.onNext(file);
  }

  public void postDxfV2(File file) {
    onMakeToast(getString(R.string.msg_dxf_posting));
    mPostDxfV2Relay.onNext(file);
  }

  /*
   * RemarksAdapter.Callbacks: the layers of the selected task.
   */

  @Override
  public void onRemoveLayer(String layerName) {
    // Deletes by example: every layer row with this name matches.
    if (mLayerDao == null) return;
    Layer where = new Layer();
    where.layerName = layerName;
    mLayerDao.delete(where);
  }

  @Override
  public void onCreateLayer(String layerName) {
    if (mLayerDao == null) return;
    Layer layer = new Layer();
    layer.layerName = layerName;
    mLayerDao.insert(layer);
  }

  @Override
  public List<String> onQueryLayerBase() {
    List<String> names = new ArrayList<>();
    if (mLayerDao == null) return names;
    // An empty Layer queries all rows; null names are skipped and repeated names are kept once, in
    // query order.
    for (Layer layer : mLayerDao.query(new Layer())) {
      if (layer.getLayerName() != null && !names.contains(layer.getLayerName())) {
        names.add(layer.getLayerName());
      }
    }
    return names;
  }

  @Override
  public void onMakeToast(String message) {
    // requireContext throws if the fragment is not attached.
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
  }

  /*
   * MVI
   */

  @NonNull
  @Override
  public SurveyPanelPresenter createPresenter() {
    // Mosby uses the injected presenter instead of building one.
    return mPresenter;
  }

  @Override
  public Observable<Boolean> hasInitializedPointDaoIntent() {
    return mHasInitializedPointDaoRelay;
  }

  @Override
  public Observable<Boolean> retrievePrefUseGpsOnlyIntent() {
    return mRetrievePrefUseGpsOnlyRelay;
  }

  @Override
  public Observable<Boolean> observePrefUseGpsOnlyIntent() {
    return mObservePrefUseGpsOnlyRelay;
  }

  @Override
  public Observable<Boolean> observeLostLocationIntent() {
    return mObserveLostLocationRelay;
  }

  @Override
  public Observable<Boolean> observeCatalystLocationIntent() {
    return mObserveCatalystLocationRelay;
  }

  @Override
  public Observable<Boolean> observeSatelliteStatusIntent() {
    return mObserveSatelliteStatusRelay;
  }

  @Override
  public Observable<Boolean> observeDataReceiveIntent() {
    return mObserveDataReceiveRelay;
  }

  @Override
  public Observable<Boolean> observeBehaviorStateIntent() {
    return mObserveBehaviorStateRelay;
  }

  @Override
  public Observable<Boolean> reInitializePointDaoIntent() {
    return mReInitializePointDaoRelay;
  }

  @Override
  public Observable<File> postDxfIntent() {
    return mPostDxfRelay;
  }

  @Override
  public Observable<File> postDxfV2Intent() {
    return mPostDxfV2Relay;
  }

  @Override
  public Observable<Boolean> reconnectTcpClientIntent() {
    return mReconnectTcpClientRelay;
  }

  @Override
  public void render(SurveyPanelViewState viewState) {
    // Each view state type updates only its own part of the panel; a state of any other type
    // changes nothing.
    if (viewState instanceof SurveyPanelViewState.UpdatePosition) {
      renderPosition(((SurveyPanelViewState.UpdatePosition) viewState).getPosition());
    } else if (viewState instanceof SurveyPanelViewState.UpdateSatelliteStatus) {
      SurveyPanelViewState.UpdateSatelliteStatus status =
          (SurveyPanelViewState.UpdateSatelliteStatus) viewState;
      // A negative in-use count means no satellite data, shown as none.
      mSatellitesText.setText(status.getInUse() < 0 ? getString(R.string.text_none)
          : getString(R.string.text_satellites, status.getInUse(), status.getInView()));
    } else if (viewState instanceof SurveyPanelViewState.UpdateDataReceive) {
      mCorrectionDataText.setText(
          ((SurveyPanelViewState.UpdateDataReceive) viewState).getRCDString());
    } else if (viewState instanceof SurveyPanelViewState.UseGpsOnly) {
      mGpsOnlyText.setVisibility(
          ((SurveyPanelViewState.UseGpsOnly) viewState).isOnly() ? View.VISIBLE : View.GONE);
    } else if (viewState instanceof SurveyPanelViewState.TcpConnect) {
      ConnectStatus status = ((SurveyPanelViewState.TcpConnect) viewState).getStatus();
      // NOT_IN_USE hides the status; every other status except CONNECTED shows the connect-failed
      // text.
      mTcpStatusText.setVisibility(status == ConnectStatus.NOT_IN_USE ? View.GONE : View.VISIBLE);
      mTcpStatusText.setText(status == ConnectStatus.CONNECTED
          ? R.string.text_tcp_connected : R.string.text_tcp_connect_failed);
    } else if (viewState instanceof SurveyPanelViewState.SurveyEnd) {
      // A SurveyEnd state cancels a running measurement.
      if (mMeasurement != null) stopMeasurement(getString(R.string.msg_measure_canceled));
    } else if (viewState instanceof SurveyPanelViewState.ReInitPointDao) {
      // After reopening the tables, hasInitializedPointDao is emitted again just as on the first
      // start.
      if (((SurveyPanelViewState.ReInitPointDao) viewState).isNeedReInitialize()) {
        initPointDao();
        mHasInitializedPointDaoRelay.onNext(false);
      }
    } else if (viewState instanceof SurveyPanelViewState.ParsedSuccess) {
      onMakeToast(getString(R.string.msg_dxf_parsed));
    } else if (viewState instanceof SurveyPanelViewState.ParsedError) {
      onMakeToast(getString(R.string.msg_dxf_parse_failed,
          String.valueOf(((SurveyPanelViewState.ParsedError) viewState).getThrowable())));
    }
  }

  private void renderPosition(IPosition position) {
    double lat;
    double lon;
    double h;
    double hAcc;
    double vAcc;
    String solution;
    if (position instanceof CatalystPosition) {
      CatalystPosition p = (CatalystPosition) position;
      // A receiver position with time 0 blanks the panel and is not fed to a measurement.
      if (p.getTime() == 0) {
        clearPosition();
        return;
      }
      lat = p.getLatitude();
      lon = p.getLongitude();
      h = p.getHeight();
      hAcc = p.getHorizontalAccuracy();
      vAcc = p.getVerticalAccuracy();
      solution = p.getSolution();
    } else if (position instanceof AndroidPosition) {
      Location l = ((AndroidPosition) position).getLocation();
      lat = l.getLatitude();
      lon = l.getLongitude();
      h = l.getAltitude();
      // Missing accuracy becomes NaN. NaN never exceeds a tolerance, so such epochs are accepted,
      // and toPoint then leaves that accuracy unset.
      hAcc = l.hasAccuracy() ? l.getAccuracy() : Double.NaN;
      vAcc = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && l.hasVerticalAccuracy()
          ? l.getVerticalAccuracyMeters() : Double.NaN;
      solution = l.getProvider();
    } else {
      // IgnorePosition: a phone fix shortly after a receiver fix.
      return;
    }
    mPositionText.setText(getString(R.string.text_position, lat, lon, h));
    mSolutionText.setText(solution);
    mAccuracyText.setText(getString(R.string.text_accuracy, hAcc, vAcc));
    // Stake-out guidance is updated from every shown position, whether or not a measurement is
    // running.
    updateStickOut(lat, lon, h);
    if (mMeasurement != null) {
      feedMeasurement(position.getTime(), lat, lon, h, hAcc, vAcc, solution);
    }
  }

  private void clearPosition() {
    // The correction data text is cleared as well, although it comes from a separate view state.
    mPositionText.setText(R.string.text_none);
    mSolutionText.setText(null);
    mAccuracyText.setText(null);
    mCorrectionDataText.setText(null);
  }

  /**
   * One multi-epoch measurement as the survey settings ask for it: by count (method 0) it takes
   * the set number of epochs, by duration (method 1) it takes epochs for the set number of
   * seconds. An epoch whose accuracy exceeds a set tolerance is refused and not counted. The
   * point is the mean of the taken epochs.
   */
  static final class Measurement {
    /**
     * Method codes as stored in the measure-method setting.
     */
    static final int METHOD_BY_COUNT = 0;
    static final int METHOD_BY_DURATION = 1;

    private final int method;
    private final int number;
    private final String hTolerance;
    private final String vTolerance;
    /**
     * Each epoch is {latitude, longitude, height, hAcc, vAcc}.
     */
    private final List<double[]> epochs = new ArrayList<>();
    private long startTime;
    private long endTime;
    private String solution;

    Measurement(int method, int number, String hTolerance, String vTolerance) {
      this.method = method;
      // Raised to at least 1, so a count of 0 or less still needs one epoch, and a duration of 0
      // or less still needs one second.
      this.number = Math.max(number, 1);
      // A blank tolerance becomes null, which turns that check off.
      this.hTolerance = emptyToNull(hTolerance);
      this.vTolerance = emptyToNull(vTolerance);
    }

    static Measurement fromPrefs(Context context) {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      // The method setting is stored as a string; parseInt throws on any value that is not a
      // number.
      int method = Integer.parseInt(
          prefs.getString(context.getString(R.string.pref_measure_method), "0"));
      // Three epochs, or three seconds, unless set otherwise.
      int number = prefs.getInt(context.getString(R.string.pref_num_of_measure), 3);
      return new Measurement(method, number,
          prefs.getString("h_accuracy_tolerance", null),
          prefs.getString("v_accuracy_tolerance", null));
    }

    private static String emptyToNull(String s) {
      return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    private static boolean exceeds(double accuracy, String tolerance) {
      // A non-numeric tolerance makes parseDouble throw. A NaN accuracy compares false and passes.
      return tolerance != null && accuracy > Double.parseDouble(tolerance);
    }

    /**
     * @return false when the epoch is refused by a tolerance
     */
    boolean add(long time, double lat, double lon, double h, double hAcc, double vAcc,
                String solution) {
      if (exceeds(hAcc, hTolerance) || exceeds(vAcc, vTolerance)) return false;
      // The start time comes from the first accepted epoch, not from when the measurement began.
      if (epochs.isEmpty()) startTime = time;
      endTime = time;
      // The saved solution type is that of the last accepted epoch.
      this.solution = solution;
      epochs.add(new double[]{lat, lon, h, hAcc, vAcc});
      return true;
    }

    int getCount() {
      return epochs.size();
    }

    boolean isComplete() {
      if (method == METHOD_BY_DURATION) {
        // The span runs from the first to the last accepted epoch, with number seconds taken as
        // milliseconds. With number 5, epochs at 0 and 4000 are not enough, but one at 5000
        // completes the measurement.
        return !epochs.isEmpty() && endTime - startTime >= number * 1000L;
      }
      return epochs.size() >= number;
    }

    /**
     * The taken epochs as {latitude, longitude, height}, for the map's track.
     */
    List<double[]> getTrack() {
      List<double[]> track = new ArrayList<>();
      // Copies only position and height; the accuracies stay out of the track.
      for (double[] e : epochs) track.add(new double[]{e[0], e[1], e[2]});
      return track;
    }

    /**
     * The mean as a survey point; with a converter, its local Gauss coordinates too.
     */
    Point toPoint(String name, GaussCoordConverter converter, String modelName) {
      double[] mean = new double[5];
      for (double[] e : epochs) {
        // Each value is divided by the count as it is added. Heights 10 and 12 give 5 + 6 = 11. A
        // NaN accuracy in any epoch makes that mean NaN.
        for (int i = 0; i < mean.length; i++) mean[i] += e[i] / epochs.size();
      }
      Point point = new Point(PointType.SurveyPoint);
      point.setPointName(name);
      point.setSolutionType(solution);
      point.setLatitude(String.format(Locale.US, "%.9f", mean[0]));
      point.setLongitude(String.format(Locale.US, "%.9f", mean[1]));
      point.setHeight(String.format(Locale.US, "%.4f", mean[2]));
      // An accuracy that is NaN is left unset rather than written as text.
      if (!Double.isNaN(mean[3])) {
        point.setHorizontalAccuracy(String.format(Locale.US, "%.4f", mean[3]));
      }
      if (!Double.isNaN(mean[4])) {
        point.setVerticalAccuracy(String.format(Locale.US, "%.4f", mean[4]));
      }
      // The tolerances in force are stored with the point, or null when that check was off.
      point.setHaTolerance(hTolerance);
      point.setVaTolerance(vTolerance);
      point.setNumberOfMeasurements(epochs.size());
      point.setStartTime(startTime);
      point.setEndTime(endTime);
      // "null" marks local coordinates that were not computed, as the point editor and import do
      point.setLocalNorthing("null");
      point.setLocalEasting("null");
      point.setLocalElevation("null");
      // Local coordinates and the model are written only when a converter exists and the
      // conversion gives a result.
      if (converter != null) {
        COOR_BLH blh = new COOR_BLH();
        blh.B = AngleDist.DEGToDMS(mean[0]);
        blh.L = AngleDist.DEGToDMS(mean[1]);
        blh.H = mean[2];
        COOR_xyh xyh = converter.blh(blh).convert();
        if (xyh != null) {
          // Northing comes from x and easting from y, as in updateStickOut.
          point.setLocalNorthing(String.format(Locale.US, "%.4f", xyh.x));
          point.setLocalEasting(String.format(Locale.US, "%.4f", xyh.y));
          point.setLocalElevation(String.format(Locale.US, "%.3f", xyh.h));
          point.setModel(modelName);
        }
      }
      return point;
    }
  }

  /**
   * What the main activity does for the panel.
   */
  public interface Callbacks {
    /**
     * Shows the epochs of a recorded point on the map, each {latitude, longitude, height}.
     */
    void onShowSurveyPointTrack(List<double[]> track);

    /**
     * Called when a new measurement starts.
     */
    void onClearSurveyPointTrack();
  }
}
