/*
 * Shows a bottom-sheet dialog that lets the user connect, disconnect or configure a survey
 * receiver over USB, Bluetooth or the GartaTor path, and restart a survey. It is an MVI view: the
 * presenter subscribes to the *Intent observables and pushes DConnViewState objects back through
 * render. Those observables come from button clicks, one-shot Observable.just(true) triggers and
 * PublishSubject relays that the dialog feeds itself. render drives the progress dialog, the error
 * alert and the subscription-loading views, and through updateDriverType and parseBtName it also
 * sets the receiver image and prompts. GartaTor Bluetooth status arrives separately through
 * EventBus, which is registered in onCreateView and unregistered in onDestroyView, and is passed
 * to the host through Callbacks.
 */
package com.selrivex.android.surveyor.ui.main.deviceconnect;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.example.mygnss.GPS.interfaces.InterFaceFuntion;
import com.jakewharton.rxbinding3.view.RxView;
import com.selrivex.android.surveyor.Constant;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.businesslogic.interactor.deviceconnect.DConnViewState;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.ConnectStatus;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.DriverType;
import com.selrivex.android.surveyor.service.DlBgNotificationService;
import com.selrivex.android.surveyor.ui.common.MviBottomSheetDialogFragment;
import com.selrivex.android.surveyor.ui.main.MainActivity;
import com.selrivex.android.surveyor.ui.settings.CatalystConfigActivity;
import com.selrivex.android.surveyor.utils.AnimationUtils;
import com.selrivex.android.surveyor.utils.AppUtils;
import com.selrivex.android.surveyor.utils.MarketUtils;
import com.selrivex.android.surveyor.utils.SurveyorPreferences;
import com.squareup.picasso.Picasso;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import sdk.gartator.com.bluetoothlibrary.AppEvent;
import sdk.gartator.com.bluetoothlibrary.BlueToothField;
import sdk.gartator.com.bluetoothlibrary.BluetoothChatService;

import timber.log.Timber;

/**
 * The view fields are assigned in onCreateView and read without null checks by render,
 * updateDriverType and the click intents, so those calls depend on the view having been created.
 */
public class DConnDialog
        extends MviBottomSheetDialogFragment<DConnView, DConnPresenter>
        implements DConnView {

    /**
     * Implemented by the host activity; onAttach casts the context to this interface, so a host
     * without it fails with ClassCastException there.
     */
    public interface Callbacks {
        void onCloseDeviceConnectDialog();
        boolean openGsFuncWithPermissionCheck();
        void onGsBtConnected();
        void onGsBtDisconnected();
    }

    /**
     * The host activity, stored in onAttach and used for dialogs, preferences, resources and
     * starting services.
     */
    private Context mContext;

    private Callbacks mCallbacks;

    @Inject
    DConnPresenter mPresenter;

    /**
     * Request code for the login activity started by startTmmLogin; onActivityResult acts only on
     * results carrying it.
     */
    private final static int REQUEST_LOGIN = 1;

    /**
     * Prefix that makes Picasso read receiver images from the app's assets; loadImage appends one
     * of the file names below.
     */
    private static final String IMAGE_ASSETS_PATH = "file:///android_asset/images/";

    /**
     * Image file names that parseBtName can return. UNKNOWN is its no-match sentinel, and
     * updateDriverType compares against it to show a fallback icon instead.
     */
    private static final String R2   = "R2-receiver.png";
    private static final String R6   = "R6-receiver.png";
    private static final String R8s  = "R8s-receiver.png";
    private static final String R10  = "R10-receiver.png";
    private static final String R12  = "R12.png";
    private static final String R12i = "R12i.png";
    private static final String sp60 = "sp60-receiver.png";
    private static final String sp80 = "sp80-receiver.png";
    private static final String UNKNOWN = "Unknown";

    /**
     * Images chosen directly by driver type in updateDriverType: DA1 for USB, DA2 for a Bluetooth
     * Catalyst, HL8 for GartaTor.
     */
    private static final String DA1 = "DA1.png";
    private static final String DA2 = "DA2.png";
    private static final String HL8 = "HL8.png";

    private ImageView mReceiverImage;
    private TextView  mBtConnectStatusPrompt;  // BT: GPS接收机的名字和状态
    private TextView  mUsbConnectStatusPrompt; // USB: Catalyst电缆的连接状态
    private TextView  mDA2ConnectStatusPrompt; // BT: Catalyst的名字和状态

    private LinearLayout mLoadSubsView;

    private LinearLayout mConnectView;
    private Button       mConnectButton;

    private LinearLayout mDisconnectView;
    private Button       mDisconnectButton;
    private Button       mRestartSurveyButton;

    private CardView     mGetTmmAppCardView;
    private CardView     mGetBluebottleAppCardView;

    private TextView     mGartaTorPrompt;
    private FrameLayout  mGartaTorView;
    private Button       mGsInstConnButton;

    private AlertDialog mAlertDialog;
    private ProgressDialog mProgressDialog;

    /**
     * Emits when the error alert is dismissed; returned as dismissAlertIntent.
     */
    private final PublishSubject<Boolean> mDismissAlertRelay = PublishSubject.create();

    /**
     * Emits after render has applied a driver-type change; returned as
     * hasRenderedDeviceInfoIntent.
     */
    private final PublishSubject<Boolean> mHasRenderedDriverInfo = PublishSubject.create();

    /**
     * Carries the account TID from the login result; returned as loadSubsWithTmmIntent.
     */
    private final PublishSubject<String>  mTmmResultBackRelay = PublishSubject.create();

    /**
     * Emits when a Bluetooth receiver is shown and the state says subscriptions are not loaded;
     * returned as loadSubsAgainIntent.
     */
    private final PublishSubject<Boolean> mLoadSubsRelay = PublishSubject.create();

    /**
     * Returned as updateGsBtConnectIntent.
     */
    private final PublishSubject<Boolean> mGsBtConnStatusRelay = PublishSubject.create();

    @Override
    public void onAttach(Context context) {
        // Injection runs before anything else so that mPresenter is already set when
        // createPresenter hands it out.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        mContext   = context;
        // The host must implement Callbacks. The GartaTor buttons also cast it to MainActivity,
        // so MainActivity is the only host those buttons accept.
        mCallbacks = (Callbacks) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view field is looked up here, and later code relies on these references being set.
        View layout = inflater.inflate(R.layout.layout_bsd, container, false);

        mReceiverImage            = layout.findViewById(R.id.img_receiver);
        mBtConnectStatusPrompt    = layout.findViewById(R.id.text_bt_connect_prompt);
        mUsbConnectStatusPrompt   = layout.findViewById(R.id.text_usb_connect_prompt);
        mDA2ConnectStatusPrompt   = layout.findViewById(R.id.text_da2_connect_prompt);

        ImageView closeButton = layout.findViewById(R.id.img_device_connect_close);
        // Closing is left to the host through the callback instead of being handled here.
        closeButton.setOnClickListener(v -> mCallbacks.onCloseDeviceConnectDialog());

        mLoadSubsView = layout.findViewById(R.id.ll_load_subs);

        Button loadSubsButton = layout.findViewById(R.id.btn_load_subs);
        loadSubsButton.setOnClickListener(v -> startTmmLogin());

        mConnectView = layout.findViewById(R.id.ll_connect);
        mConnectButton = layout.findViewById(R.id.btn_connect_device);
        mConnectButton.setOnClickListener(v -> updateProgress(""));

        Button configButton = layout.findViewById(R.id.btn_config_device);
        configButton.setOnClickListener(v ->
            startActivity(new Intent(mContext, CatalystConfigActivity.class))
        );

        mDisconnectView = layout.findViewById(R.id.ll_disconnect);
        mDisconnectButton = layout.findViewById(R.id.btn_disconnect_device);
        mDisconnectButton.setOnClickListener(v -> updateProgress(""));

        mRestartSurveyButton = layout.findViewById(R.id.btn_restart_survey);
        mRestartSurveyButton.setOnClickListener(v -> updateProgress(""));

        mGetTmmAppCardView = layout.findViewById(R.id.card_get_tmm_app);
        TextView getTmmApp = layout.findViewById(R.id.text_tmm_dl);
        // startApkDownload opens the store page when it can and otherwise downloads in the
        // background.
        getTmmApp.setOnClickListener(v -> startApkDownload(Constant.PKG_NAME_TMM));

        mGetBluebottleAppCardView = layout.findViewById(R.id.card_get_bluebottle_app);
        TextView getBluebottleApp = layout.findViewById(R.id.text_bluebottle_dl);
        getBluebottleApp.setOnClickListener(v -> startApkDownload(Constant.PKG_NAME_BLUEBOTTLE));

        // Paired with the unregister in onDestroyView, so onReceive gets events only while this
        // view exists.
        EventBus.getDefault().register(this);

        mGartaTorPrompt = layout.findViewById(R.id.text_good_survey_prompt);
        mGartaTorView = layout.findViewById(R.id.view_good_survey);
        mGsInstConnButton = layout.findViewById(R.id.btn_gs_instrument_connect);
        mGsInstConnButton.setOnClickListener(v -> {
                // The Bluetooth connection screen opens only when the host's permission check
                // returns true.
                if (mCallbacks.openGsFuncWithPermissionCheck())
                    InterFaceFuntion.open_bluetooth_connect_activity((MainActivity) mCallbacks);}
        );

        // Syncs the button with a connection made before this view registered, since onReceive
        // sees only later changes.
        if (BlueToothField.mChatService != null) {
            if(BlueToothField.mChatService.getState() == BluetoothChatService.STATE_CONNECTED){
                setGsBtConnButton(true);
            }
        }

        Button gsConnCorsButton = layout.findViewById(R.id.btn_gs_cors_connect);
        gsConnCorsButton.setOnClickListener(v -> {
                if(mCallbacks.openGsFuncWithPermissionCheck())
                    InterFaceFuntion.open_cors_connect_activity((MainActivity) mCallbacks);
                }
        );

        Button configButtonGs = layout.findViewById(R.id.btn_config_device_2);
        configButtonGs.setOnClickListener(v ->
                startActivity(new Intent(mContext, CatalystConfigActivity.class))
        );

        return layout;
    }

    @Override
    public void onDestroyView() {
        // Dismisses any progress dialog before the view is torn down, so it does not stay over the
        // host.
        hideProgress();
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // BottomSheetDialogFragment会把startActivity返回的值自动转发过来。
        if ((requestCode == REQUEST_LOGIN) && (resultCode == Activity.RESULT_OK) && (data != null)) {
            // The TID is pushed on mTmmResultBackRelay after a 300 ms delay, on a Handler bound to
            // the calling thread's looper.
            String userTid = data.getStringExtra("accountTID");
            Timber.d("userTID: %s", userTid);
            new Handler().postDelayed(() -> mTmmResultBackRelay.onNext(userTid), 300);
        }
    }

    private void startTmmLogin() {
        String appId = "YOUR_TMM_APPLICATION_ID";
        Intent intent = new Intent("com.welvavex.tmm.LOGIN");
        intent.putExtra("applicationID", appId);
        try {
            // If no installed app handles the login action, the catch shows an install prompt
            // instead of letting the exception escape.
            startActivityForResult(intent, REQUEST_LOGIN);
        } catch (ActivityNotFoundException e) {
            new android.app.AlertDialog.Builder(mContext)
                    .setTitle("Note")
                    .setMessage("Install Welvavex Mobile Manager")
                    .show();
        }
    }

    /**
     * Opens the app's page in the store app only when that app is installed and launchAppDetail
     * reports success. Otherwise it starts DlBgNotificationService with the package name under
     * DOWNLOAD_TASK_KEY.
     */
    private void startApkDownload(String appName) {
        if (AppUtils.checkAppInstalled(mContext, Constant.PKG_NAME_PLAY_STORE)) {
            if (MarketUtils.launchAppDetail(mContext, appName, Constant.PKG_NAME_PLAY_STORE)) {
                return;
            }
        }
        Intent intent = new Intent(mContext, DlBgNotificationService.class);
        intent.putExtra(DlBgNotificationService.DOWNLOAD_TASK_KEY, appName);
        mContext.startService(intent);
    }

    private void loadImage(String fileName) {
        // fit() waits until mReceiverImage is measured, then centerInside scales the asset to fit
        // without cropping.
        Picasso.get()
                .load(IMAGE_ASSETS_PATH + fileName)
                .fit()
                .centerInside()
                .into(mReceiverImage);
    }

    /**
     * Keeps a single ProgressDialog: the first call creates and shows it, and later calls only
     * change its message until hideProgress dismisses and clears it.
     */
    private void updateProgress(String message) {
        if (mProgressDialog != null) {
            mProgressDialog.setMessage(message);
        } else {
            mProgressDialog = ProgressDialog.show(mContext, "", message);
        }
    }

    private void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
    * 根据GPS接收机的蓝牙设备的名字来判断是什么型号的机器？
     */
    private String parseBtName(String btName) {
        // Splits on ", ", a double space or ": ". A valid name must yield exactly three tokens.
        // For example, "R10xyz, A1B2C3D4E5, 01" gives ["R10xyz", "A1B2C3D4E5", "01"] and passes
        // the checks below.
        String[] tokens = btName.split(", | {2}|: ");

        if (tokens.length != 3) {
            return UNKNOWN;
        }
        // The middle token must be exactly ten characters long.
        if (tokens[1].length() != 10) {
            return UNKNOWN;
        }
        // Any character outside 0-9 and A-Z, such as a lowercase letter, rejects the name.
        if (Pattern.compile("[^0-9A-Z]").matcher(tokens[1]).find()) {
            return UNKNOWN;
        }

        String receiverName = tokens[0];

        // Keeps only the first R followed by digits (or R12i), so "R10xyz" becomes "R10". A DA
        // name longer than three characters is cut to its first three.
        if (receiverName.startsWith("R")) {
            // R12i comes first in the alternation so that "R12i" is kept whole instead of being
            // cut to "R12".
            Pattern pattern = Pattern.compile("R12i|R\\d+");
            Matcher matcher = pattern.matcher(receiverName);
            if (matcher.find()) {
                matcher.start();
                matcher.end();
                receiverName = matcher.group();
            }
        } else if (receiverName.length() > 3 && receiverName.startsWith("DA")) {
            receiverName = receiverName.substring(0, 3);
        }

        // 型号在该字符串中的起始位置决定对应的图片
        switch ("R2R6R8R10R12R12iDA2".indexOf(receiverName)) {
            case 0:
                return R2;
            case 2:
                return R6;
            case 4:
                return R8s;
            case 6:
                return R10;
            case 9:
                return R12;
            case 12:
                return R12i;
            default:
                return UNKNOWN;
        }
    }

    /*
     *
     * MviBase's builtin methods
     *
     */

    @Override
    public DConnPresenter createPresenter() {
        // Returns the instance Dagger injected in onAttach.
        return mPresenter;
    }

    @Override
    public void render(final DConnViewState state) {
        // An empty waiting message hides the progress dialog; any other text is shown in it.
        if ("".equals(state.getWaitingMsg())) {
            hideProgress();
        } else {
            updateProgress(state.getWaitingMsg());
        }

        // A non-empty failure shows the alert and returns early, so the subscription, driver and
        // connection parts of this state are not applied.
        if (!"".equals(state.getFailedResult())) {
            // One AlertDialog is created and then reused. Its dismiss listener emits on
            // mDismissAlertRelay, which reaches the presenter through dismissAlertIntent.
            if (mAlertDialog == null) {
                mAlertDialog = new AlertDialog.Builder(mContext)
                        .setMessage(state.getFailedResult())
                        .setPositiveButton(R.string.ok, null)
                        .setOnDismissListener(dialog -> mDismissAlertRelay.onNext(true))
                        .show();
            } else {
                mAlertDialog.setMessage(state.getFailedResult());
                mAlertDialog.show();
            }
            return;
        }

        // The load-subscriptions panel and the connect button replace each other: while
        // subscriptions still need loading the panel is shown and the button hidden, and once they
        // are loaded the button returns. The visibility checks make each swap happen once, so the
        // log lines mark real changes.
        if (state.isNeedLoadSubsWithTmm()) {
            if (state.isHasLoadSubsWithTmm()) {
                if (mGetTmmAppCardView.getVisibility() == View.VISIBLE)
                    mGetTmmAppCardView.setVisibility(View.GONE);

                if (mLoadSubsView.getVisibility() == View.VISIBLE) {
                    mLoadSubsView.setVisibility(View.GONE);
                    mConnectButton.setVisibility(View.VISIBLE);
                    Timber.d("render(), set LoadSubsView GONE");
                }
            } else {
                // The card offering the login app is shown only while that app is not installed.
                if (!AppUtils.checkAppInstalled(mContext, Constant.PKG_NAME_TMM)) {
                    mGetTmmAppCardView.setVisibility(View.VISIBLE);
                } else {
                    mGetTmmAppCardView.setVisibility(View.GONE);
                }

                if (mLoadSubsView.getVisibility() != View.VISIBLE) {
                    mConnectButton.setVisibility(View.GONE);
                    mLoadSubsView.setVisibility(View.VISIBLE);
                    Timber.d("render(), set LoadSubsView Visible");
                }
            }
        } else {
            if (mLoadSubsView.getVisibility() == View.VISIBLE) {
                mLoadSubsView.setVisibility(View.GONE);
                mConnectButton.setVisibility(View.VISIBLE);
            }

            if (mGetTmmAppCardView.getVisibility() == View.VISIBLE) {
                mGetTmmAppCardView.setVisibility(View.GONE);
            }
        }

        // Driver views are rebuilt only when the state flags a driver change;
        // mHasRenderedDriverInfo then tells the presenter they have been drawn.
        if (state.isNeedUpdateDriverType()) {

            updateDriverType(state);

            mHasRenderedDriverInfo.onNext(true);
            Timber.d("mHasRenderedDriverInfo.onNext(true)");
        }

        // A null status leaves the panels as they are. Disconnected shows the connect panel and
        // any other status shows the disconnect panel; only Surveying also shows the restart
        // button.
        if (state.getConnectStatus() != null) {

            ConnectStatus status = state.getConnectStatus();

            if (status instanceof ConnectStatus.Disconnected) {

                showConnectView();

            } else {

                showDisconnectView();

            }

            if (status instanceof ConnectStatus.Surveying) {

                mRestartSurveyButton.setVisibility(View.VISIBLE);
            } else {

                mRestartSurveyButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The three instanceof checks are separate ifs. Each sets the image and decides which prompts,
     * GartaTor view and Bluebottle card are visible for its type, and a type matching none leaves
     * the views unchanged.
     */
    private void updateDriverType(DConnViewState viewState) {

        if (viewState.getDriverType() instanceof DriverType.Usb) {
            mGartaTorView.setVisibility(View.GONE);
            loadImage(DA1);
            mBtConnectStatusPrompt.setVisibility(View.GONE);
            mDA2ConnectStatusPrompt.setVisibility(View.GONE);
            mUsbConnectStatusPrompt.setVisibility(View.VISIBLE);
            mGartaTorPrompt.setVisibility(View.GONE);

            if (!AppUtils.checkAppInstalled(mContext, Constant.PKG_NAME_BLUEBOTTLE)) {
                mGetBluebottleAppCardView.setVisibility(View.VISIBLE);
            } else {
                mGetBluebottleAppCardView.setVisibility(View.GONE);
            }

            // With the cable plugged in, connecting is enabled only when the Bluebottle card is
            // hidden, which means the app checked above is installed.
            if (((DriverType.Usb) viewState.getDriverType()).hasCablePlugIn()) {
                mUsbConnectStatusPrompt.setText(R.string.prompt_catalyst_cable_connected);
                mConnectButton.setEnabled(mGetBluebottleAppCardView.getVisibility() == View.GONE);
            } else {
                mUsbConnectStatusPrompt.setText(R.string.prompt_catalyst_cable_no_connect);
                mConnectButton.setEnabled(false);
            }
        }

        if (viewState.getDriverType() instanceof DriverType.Bluetooth) {
            mGartaTorView.setVisibility(View.GONE);

            if (mGetBluebottleAppCardView.getVisibility() == View.VISIBLE) {
                mGetBluebottleAppCardView.setVisibility(View.GONE);
            }

            mUsbConnectStatusPrompt.setVisibility(View.GONE);
            mGartaTorPrompt.setVisibility(View.GONE);

            String btName = ((DriverType.Bluetooth) viewState.getDriverType()).getBtName();

            // A Catalyst over Bluetooth gets the DA2 image and prompt and skips name parsing.
            if (((DriverType.Bluetooth) viewState.getDriverType()).isCatalyst()) {
                loadImage(DA2);
                mBtConnectStatusPrompt.setVisibility(View.GONE);
                mDA2ConnectStatusPrompt.setVisibility(View.VISIBLE);
                mDA2ConnectStatusPrompt.setText(getString(R.string.prompt_da2_bt_no_connect, btName));
            } else {
                mDA2ConnectStatusPrompt.setVisibility(View.GONE);

                mBtConnectStatusPrompt.setVisibility(View.VISIBLE);

                // An empty Bluetooth name returns before the connect button is enabled or
                // subscriptions are requested.
                if (btName.equals("")) {
                    mReceiverImage.setImageResource(R.drawable.vector_bluetooth_stop);
                    mBtConnectStatusPrompt.setText(R.string.prompt_no_bt_address);
                    mConnectButton.setEnabled(false);
                    return;
                }

                String receiverImage = parseBtName(btName);

                // An unparsed name still leaves connecting enabled below; only the image and
                // prompt change.
                if (receiverImage.equals(UNKNOWN)) {
                    mReceiverImage.setImageResource(R.drawable.vector_bluetooth_unknown);
                    mBtConnectStatusPrompt.setText(R.string.prompt_unknown_bt_device);
                } else {
                    loadImage(receiverImage);
                }

                if (mLoadSubsView.getVisibility() == View.VISIBLE) {
                    mLoadSubsView.setVisibility(View.GONE);
                }

                mConnectButton.setEnabled(true);

                // When the state says subscriptions are missing, this asks the presenter to load
                // them again through loadSubsAgainIntent.
                if(!viewState.isHasLoadSubs())
                    mLoadSubsRelay.onNext(true);
            }
        }

        // GartaTor hides the other prompts and shows its own panel, the HL8 image and a fixed
        // prompt.
        if (viewState.getDriverType() instanceof DriverType.GartaTor) {
            if (mGetBluebottleAppCardView.getVisibility() == View.VISIBLE) {
                mGetBluebottleAppCardView.setVisibility(View.GONE);
            }

            mUsbConnectStatusPrompt.setVisibility(View.GONE);
            mBtConnectStatusPrompt.setVisibility(View.GONE);
            mDA2ConnectStatusPrompt.setVisibility(View.GONE);
            mGartaTorPrompt.setVisibility(View.VISIBLE);
            mGartaTorView.setVisibility(View.VISIBLE);

            loadImage(HL8);
            mGartaTorPrompt.setText("当前设置支持HL8接收机连接");
        }
    }

    //监听广播
    @Subscribe
    public void onReceive(AppEvent connectMessageEvent) {
        // EventBus calls this for every AppEvent posted while the dialog is registered. Only
        // Bluetooth notifications whose String payload equals the connect or disconnect update
        // type name change the button and notify the host; other messages are ignored.
        if(connectMessageEvent.msg == AppEvent.Message.蓝牙通知){
            String msg = (String)connectMessageEvent.getData();
            if(msg.equals(BlueToothField.BroadcastTypes.连接更新界面.toString())) {  //连接成功
                setGsBtConnButton(true);
                mCallbacks.onGsBtConnected();
            }else if(msg.equals(BlueToothField.BroadcastTypes.断开更新界面.toString())){
                setGsBtConnButton(false);
                mCallbacks.onGsBtDisconnected();
            }
        }
    }

    /**
     * Returns early if onCreateView has not yet found the button. Otherwise it shows the accept
     * icon and connected text, or clears the icon and restores the default label.
     */
    private void setGsBtConnButton(boolean isOnline) {
        if(mGsInstConnButton == null)
            return;
        if (isOnline) {
            Drawable img = mContext.getResources().getDrawable(R.mipmap.accept);
            mGsInstConnButton.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
            mGsInstConnButton.setText("蓝牙已连接");
        } else {
            mGsInstConnButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mGsInstConnButton.setText(R.string.gs_instrument_connection);
        }
    }

    private void showConnectView() {
        // Updates whichever Bluetooth prompt is visible with the saved device name before the
        // early return below, so the text refreshes even when the connect panel is already
        // showing.
        String btDeviceName = SurveyorPreferences.getBtDeviceName(mContext);

        if(mBtConnectStatusPrompt.getVisibility() == View.VISIBLE)
            mBtConnectStatusPrompt.setText(getString(R.string.prompt_gnss_bt_no_connect, btDeviceName));

        if(mDA2ConnectStatusPrompt.getVisibility() == View.VISIBLE)
            mDA2ConnectStatusPrompt.setText(getString(R.string.prompt_da2_bt_no_connect, btDeviceName));

        if (mConnectView.getVisibility() == View.VISIBLE) {
            return;
        }

        // Cross-fades from the disconnect panel when that panel is showing; on first display the
        // connect panel simply becomes visible.
        if (mDisconnectView.getVisibility() == View.VISIBLE) {
            AnimationUtils.fadeOutAnimation(mDisconnectView);
            AnimationUtils.fadeInAnimation(mConnectView);
        } else {
            mConnectView.setVisibility(View.VISIBLE);
        }
    }

    private void showDisconnectView() {
        // Mirror of showConnectView, with the connected prompts and the two panels swapped.
        String btDeviceName = SurveyorPreferences.getBtDeviceName(mContext);

        if(mBtConnectStatusPrompt.getVisibility() == View.VISIBLE)
            mBtConnectStatusPrompt.setText(getString(R.string.prompt_gnss_bt_connected, btDeviceName));

        if(mDA2ConnectStatusPrompt.getVisibility() == View.VISIBLE)
            mDA2ConnectStatusPrompt.setText(getString(R.string.prompt_da2_bt_connected, btDeviceName));

        if (mDisconnectView.getVisibility() == View.VISIBLE) {
            return;
        }

        if (mConnectView.getVisibility() == View.VISIBLE) {
            AnimationUtils.fadeOutAnimation(mConnectView);
            AnimationUtils.fadeInAnimation(mDisconnectView);
        } else {
            mDisconnectView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Observable<Boolean> loadSubsIntent() {
        // This and the other Observable.just(true) intents emit one value on subscription, acting
        // as start-up triggers rather than user actions.
        return Observable.just(true);
    }

    @Override
    public Observable<Boolean> loadSubsAgainIntent() {
        return mLoadSubsRelay;
    }

    @Override
    public Observable<String> loadSubsWithTmmIntent() {
        return mTmmResultBackRelay;
    }

    @Override
    public Observable<Boolean> observeSubsDownloadIntent() { return Observable.just(true); }

    @Override
    public Observable<Boolean> retrieveDeviceInfoIntent() {
        return Observable.just(true);
    }

    @Override
    public Observable<Boolean> hasRenderedDeviceInfoIntent() {
        return mHasRenderedDriverInfo;
    }

    @Override
    public Observable<Boolean> connectClickIntent() {
        // share() lets several subscribers use the one listener RxView installs. It reads
        // mConnectButton, so onCreateView must have run first.
        return RxView.clicks(mConnectButton).share().map(o -> true);
    }

    @Override
    public Observable<Boolean> observeActionReturnIntent() {
        return Observable.just(true);
    }

    @Override
    public Observable<Boolean> observeConnectStatusIntent() {
        return Observable.just(true);
    }

    @Override
    public Observable<Boolean> disconnectClickIntent() {
        // Same pattern as connectClickIntent, for the disconnect button.
        return RxView.clicks(mDisconnectButton).share().map(o -> true);
    }

    @Override
    public Observable<Boolean> dismissAlertIntent() { return mDismissAlertRelay; }

    @Override
    public Observable<Boolean> restartSurveyClickIntent() {
        // Same pattern as connectClickIntent, for the restart button.
        return RxView.clicks(mRestartSurveyButton).share().map(o -> true);
    }

    @Override
    public Observable<Boolean> updateGsBtConnectIntent() {
        return mGsBtConnStatusRelay;
    }
}
