/*
 * Bridges the app to a Catalyst GNSS facade. It reads receiver, connection and survey settings
 * from RxSharedPreferences, calls the facade, and turns each result code into a SuccessReturn or a
 * FailedReturn. Each result goes out through CatalystStateSingleton, tagged with the caller's
 * class. The singleton also holds the shared state: subscription flags, recorded driver type, USB
 * state and connect status. This class exposes the singleton's position, satellite and data
 * streams unchanged. NTRIP source tables are cached one record per line in mountPointCacheFile and
 * read back on an IO scheduler.
 */
package com.selrivex.android.surveyor.businesslogic.catalyst;

import com.example.mygnss.GPS.NMEA;
import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.CatalystPosition;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.ConnectStatus;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.DataReceive;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.SatelliteStatus;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.action.ActionReturn;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.action.ActionType;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.action.FailedReturn;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.action.SuccessReturn;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

import welvavex.jssi.android.catalystfacade.CatalystFacade;
import welvavex.jssi.android.catalystfacade.CorrectionFormat;
import welvavex.jssi.android.catalystfacade.DriverReturnCode;
import welvavex.jssi.android.catalystfacade.DriverType;
import welvavex.jssi.android.catalystfacade.ReturnCode;
import welvavex.jssi.android.catalystfacade.ReturnObject;
import welvavex.jssi.android.catalystfacade.TargetReferenceFrame;
import welvavex.jssi.interfaces.gnss.PositionRate;

/**
 * Holds no connection state of its own. Flags, driver type and connect status are read from and
 * written to catalystStateSingleton, so the status methods report whatever the singleton last
 * recorded.
 */
public class CatalystInteractor {
    private final CatalystFacade catalystFacade;
    private final CatalystStateSingleton catalystStateSingleton;
    private final RxSharedPreferences rxPreferences;
    /**
     * File that receives the NTRIP source table on each successful fetch and that
     * readNtripSourceListCache reads back; injected under the name "mountPoint".
     */
    private File mountPointCacheFile;
    /**
     * These prompts are attached to ReturnObject payloads or to FailedReturn error prompts, so
     * receivers of the action stream can show them.
     */
    private static final String PROMPT_USB_CABLE_OUT = "USB线缆未连接";
    private static final String PROMPT_BT_ADDRESS_EMPTY = "蓝牙地址尚未配对";
    private static final String PROMPT_POS_RATE = "无法设置采样频率";

    /**
     * Package-private, so other code obtains instances through injection, via
     * CatalystInteractor_Factory.newInstance.
     */
    @Inject
    CatalystInteractor(
            CatalystFacade catalystFacade,
            CatalystStateSingleton catalystStateSingleton,
            RxSharedPreferences rxPreferences,
            @Named("mountPoint") File mountPointCacheFile) {
        this.catalystFacade = catalystFacade;
        this.catalystStateSingleton = catalystStateSingleton;
        this.rxPreferences = rxPreferences;
        this.mountPointCacheFile = mountPointCacheFile;
    }

    /**
     * Returns the negation of the singleton's loaded flag, which loadSubscription sets only on
     * success, so this keeps returning true after failed loads.
     */
    public Boolean ifNeedLoadSubs() {
        return !catalystStateSingleton.getHasLoadSubscription();
    }

    /**
     * Counterpart for the TMM flag, which only a successful loadSubscriptionWithTMM sets.
     */
    public Boolean ifNeedLoadSubsWithTmm() {
        return !catalystStateSingleton.getHasLoadSubsWithTmm();
    }

    /**
     * The singleton is added as the facade's event listener before the load, on every call,
     * whatever the outcome.
     */
    public boolean loadSubscription() {
        catalystFacade.addCatalystEventListener(catalystStateSingleton);
        ReturnCode returnCode = catalystFacade.loadSubscription();

        // Success is judged only by DriverReturnCode.Success; any other code returns false and
        // leaves the flag unset.
        boolean hasLoadSubs = (returnCode.getCode() == DriverReturnCode.Success);
        if (hasLoadSubs)
            catalystStateSingleton.subscriptionHasLoaded();
        return hasLoadSubs;
    }

    /**
     * Writes each emitted ID to the "welvavexID" preference. Every element maps to an
     * already-completed Completable, so this completes only when the ID stream completes. Errors
     * from that stream pass through.
     */
    public Completable subscriptionDownloaded() {
        return catalystStateSingleton.getWelvavexId()
                .doOnNext(welvavexID -> {
                    // A Preference handle is fetched per emitted ID, so each later ID overwrites
                    // the stored value.
                    Preference<String> welvavexIdSharedPref =
                            rxPreferences.getString("welvavexID");
                    welvavexIdSharedPref.set(welvavexID);
                })
                .flatMapCompletable(
                        (welvavexID) -> Completable.complete());
    }

    /**
     * Unlike loadSubscription, this registers no event listener; success sets the separate TMM
     * flag instead.
     */
    public boolean loadSubscriptionWithTMM(String registrationCode) {
        ReturnCode returnCode = catalystFacade.loadSubscriptionFromWelvavexMobileManager(registrationCode);
        boolean hasLoadSubs = (returnCode.getCode() == DriverReturnCode.Success);
        if (hasLoadSubs)
            catalystStateSingleton.subsHasLoadedWithTmm();
        return hasLoadSubs;
    }

    /**
     * The returned Completable comes from the singleton, so the caller must subscribe for the
     * update to take effect through it.
     */
    public Completable updateWelvavexUsbDeviceState(Boolean deviceState) {
        return catalystStateSingleton.updateUsbDeviceState(deviceState);
    }

    public Observable<Boolean> getWelvavexUsbDeviceState() {
        return catalystStateSingleton.getUsbDeviceStateObservable();
    }

    public Boolean ifNeedInitDriver(String driverTypeToCheck) {
        // The HL8 receiver does not use a Catalyst driver
        if ("HL8".equals(driverTypeToCheck)) {
            return false;
        }

        String currentDriverType = catalystStateSingleton.getDriverType();
        // "DA2" is recorded under its mapped driver name by initDriver
        String mappedDriverType = "DA2".equals(driverTypeToCheck) ? "WelvavexGNSS" : driverTypeToCheck;
        // An empty recorded type means no driver yet. Example: with "WelvavexGNSS" recorded, "DA2"
        // maps to that name and gives false, while "Catalyst" gives true.
        return currentDriverType.isEmpty() || !mappedDriverType.equals(currentDriverType);
    }

    /**
     * "DA2" is initialised as the WelvavexGNSS driver. Any other stored value must equal a
     * DriverType constant name exactly, or valueOf throws IllegalArgumentException. The state
     * records the mapped name, so after "DA2" is initialised the stored type is "WelvavexGNSS", and
     * ifNeedInitDriver("DA2") maps to that name and returns false.
     */
    public void initDriver(Class returnClass) {
        Preference<String> driverTypePref = rxPreferences.getString("driver_type");
        // With no stored value, get() yields the preference's default, which then goes through the
        // same DA2 mapping and valueOf.
        String driverType = driverTypePref.get();
        if ("DA2".equals(driverType)){
            driverType = "WelvavexGNSS";
        }
        // If valueOf throws, the exception leaves before any ActionReturn is emitted, so
        // subscribers of the action stream receive nothing for this call.
        ReturnCode driverReturnCode = catalystFacade.initDriver(DriverType.valueOf(driverType));
        ActionReturn actionReturn;
        if (driverReturnCode.getCode() == DriverReturnCode.Success) {
            // Only a successful init records the type that ifNeedInitDriver compares against
            // later.
            catalystStateSingleton.updateDriverType(driverType);
            actionReturn = new SuccessReturn(ActionType.InitDriver);
        } else
            actionReturn = new FailedReturn(driverReturnCode, ActionType.InitDriver);

        // The result goes to the singleton's action stream tagged with returnClass, so a
        // subscriber can match it to the caller that asked.
        catalystStateSingleton.emitActionReturn(actionReturn, returnClass);
    }

    /**
     * On success the reduced antenna height is reset to 0.0 before the status becomes Connected;
     * on failure the status is left as it was.
     */
    public void connectToSensor(Class returnClass) {
        ReturnCode returnCode = connectOnPref();
        ActionReturn actionReturn;
        if (returnCode.getCode() == DriverReturnCode.Success) {
            catalystFacade.setReducedAntennaHeight(0.0);
            catalystStateSingleton.updateConnectStatus(new ConnectStatus.Connected());
            actionReturn = new SuccessReturn(ActionType.Connect);
        } else {
            ActionReturn failedReturn = new FailedReturn(returnCode, ActionType.Connect);
            // For the two local failures built in connectOnPref, the payload is a String prompt,
            // so toString() yields that prompt text.
            if (returnCode instanceof ReturnObject) {
                Object returnedObject = ((ReturnObject) returnCode).getReturnedObject();
                ((FailedReturn) failedReturn).setErrorPrompt(returnedObject.toString());
            }
            actionReturn = failedReturn;
        }
        catalystStateSingleton.emitActionReturn(actionReturn, returnClass);
    }

    /**
     * Picks the transport from "driver_type". "Catalyst" means USB, refused early with
     * PROMPT_USB_CABLE_OUT when the singleton reports no USB device. Any other value, including
     * "DA2", connects over Bluetooth to the stored "device_address".
     */
    private ReturnCode connectOnPref() {
        ReturnCode returnCode;
        Preference<String> driverTypePref = rxPreferences.getString("driver_type");
        if (driverTypePref.get().equals("Catalyst")) {
            if (!catalystStateSingleton.getUsbDeviceStateBoolean()) {
                return new ReturnObject<>(DriverReturnCode.Error, PROMPT_USB_CABLE_OUT);
            }
            returnCode = catalystFacade.connect();
        } else {
            Preference<String> deviceAddressPref = rxPreferences.getString("device_address");
            String deviceAddress = deviceAddressPref.get();
            // An empty address fails with PROMPT_BT_ADDRESS_EMPTY without calling the facade.
            if ("".equals(deviceAddress))
                return new ReturnObject<>(DriverReturnCode.Error, PROMPT_BT_ADDRESS_EMPTY);
            returnCode = catalystFacade.connectViaBluetooth(deviceAddress);
        }
        return returnCode;
    }

    /**
     * Unset or unrecognised rate strings fall back to OneHz; for example, "TwoHz" hits the default
     * branch and gives OneHz.
     */
    public void setOutputPosRate(Class returnClass) {
        Preference<String> positionRatePref = rxPreferences.getString("position_rate");
        PositionRate positionRate;
        switch (positionRatePref.get()) {
            case "FiveHz":
                positionRate = PositionRate.FiveHz;
                break;
            case "TwentyHz":
                positionRate = PositionRate.TwentyHz;
                break;
            case "TenHz":
                positionRate = PositionRate.TenHz;
                break;
            case "FiftyHz":
                positionRate = PositionRate.FiftyHz;
                break;
            default:
                positionRate = PositionRate.OneHz;
        }

        ActionReturn actionReturn;
        // The facade's result is compared directly with DriverReturnCode.Success, without
        // getCode(). On failure PROMPT_POS_RATE is both the ReturnObject payload and the error
        // prompt.
        if (catalystFacade.setOutputPositionRate(positionRate) != DriverReturnCode.Success) {
            ReturnObject returnObject = new ReturnObject<>(DriverReturnCode.Error,
                    PROMPT_POS_RATE);
            actionReturn = new FailedReturn(returnObject, ActionType.SetOpRate);
            ((FailedReturn) actionReturn).setErrorPrompt(PROMPT_POS_RATE);
        } else {
            actionReturn = new SuccessReturn(ActionType.SetOpRate);
        }
        catalystStateSingleton.emitActionReturn(actionReturn, returnClass);
    }

    public void startSurvey(Class returnClass) {
        Preference<String> surveyTypePref = rxPreferences.getString("survey_type");
        String surveyType = surveyTypePref.get();
        ReturnCode returnCode;
        ActionReturn actionReturn;

        // Checks are ANDed, so any one failing blocks the start. Example: "RtkViaNtrip" with
        // username and password set but an empty "ntrip_source" gives false, and startSurveyOnPref
        // is not called. RTX and hub survey types skip every check.
        boolean ifStartSurvey = true;
        switch (surveyType) {
            case "RtkViaNtrip":
                ifStartSurvey &= isNtripUserConfig();
                ifStartSurvey &= isMountPointConfig();
                // falls through: NTRIP also needs a valid server config
            case "RtkViaDirectIp":
                ifStartSurvey &= isValidNtripServerConfig();
                break;
            default:
                break;
        }

        // The status only moves to Surveying after the facade confirms the start.
        if (ifStartSurvey) {
            returnCode = startSurveyOnPref(surveyType);
            if (returnCode.getCode() == DriverReturnCode.Success) {
                catalystStateSingleton.updateConnectStatus(new ConnectStatus.Surveying());
                actionReturn = new SuccessReturn(ActionType.StartSurvey);
            } else {
                actionReturn = new FailedReturn(returnCode, ActionType.StartSurvey);
            }
        } else {
            // A failed pre-check is reported as ErrorInvalidParameter with a fixed prompt; the
            // connect status stays unchanged.
            returnCode = new ReturnCode(DriverReturnCode.ErrorInvalidParameter);
            actionReturn = new FailedReturn(returnCode, ActionType.StartSurvey);
            ((FailedReturn) actionReturn).setErrorPrompt("未成功开启测量。请检查NTRIP配置是否正确。");
        }
        catalystStateSingleton.emitActionReturn(actionReturn, returnClass);
    }

    /**
     * Maps the survey type to one facade start call. The correction format is parsed before the
     * switch, so "correction_data_format" must name a CorrectionFormat.Type constant, or valueOf
     * throws even for RTX types that never use the format.
     */
    private ReturnCode startSurveyOnPref(String surveyType) {
        Preference<String> correctionFormatPref = rxPreferences.getString("correction_data_format");
        CorrectionFormat correctionFormat = new CorrectionFormat(
                CorrectionFormat.Type.valueOf(
                        correctionFormatPref.get()
                )
        );
        ReturnCode returnCode;
        // Uses the static Enum.valueOf, so every survey type starts with the reference frame
        // constant named "Off".
        TargetReferenceFrame targetReferenceFrame = TargetReferenceFrame.valueOf(TargetReferenceFrame.class, "Off");
        switch (surveyType) {
            case "RtxViaInternet":
                returnCode = catalystFacade.startRtxViaInternet(targetReferenceFrame);
                break;
            case "RtxViaSatellite":
                returnCode = catalystFacade.startRtxViaSatellite(targetReferenceFrame);
                break;
            case "WelvavexCorrectionHub":
                returnCode = catalystFacade.startWelvavexCorrectionHubSurvey(targetReferenceFrame);
                break;
            case "RtkViaNtrip":
                // The stored source is a ';'-separated record; its first field is the mount point
                Preference<String> ntripSourcePref = rxPreferences.getString("ntrip_source");
                String mountPoint = ntripSourcePref.get();
                // With limit 3, "MP1;RTCM3;a;b" splits into "MP1", "RTCM3" and "a;b", and "MP1" is
                // sent as the mount point.
                String[] mountPointInfoSet = mountPoint.split(";", 3);
                if (mountPointInfoSet.length > 0)
                    mountPoint = mountPointInfoSet[0];
                returnCode = catalystFacade.startRTKViaNtrip(
                        rxPreferences.getString("ntrip_server").get(),
                        Integer.parseInt(
                                rxPreferences.getString("ntrip_port").get()
                        ),
                        rxPreferences.getString("ntrip_username").get(),
                        rxPreferences.getString("ntrip_password").get(),
                        mountPoint,
                        targetReferenceFrame,
                        correctionFormat
                );
                break;
            case "RtkViaDirectIp":
                returnCode = catalystFacade.startRTKViaDirectIp(
                        rxPreferences.getString("ntrip_server").get(),
                        Integer.parseInt(
                                rxPreferences.getString("ntrip_port").get()
                        ),
                        targetReferenceFrame,
                        correctionFormat
                );
                break;
            // Unknown survey types fail with ErrorFunctionNotSupported instead of throwing.
            default:
                returnCode = new ReturnCode(DriverReturnCode.ErrorFunctionNotSupported);
        }
        return returnCode;
    }

    /**
     * A successful end moves the status back to Connected, which makes isSurveying false.
     */
    public void endSurvey(Class returnClass) {
        ReturnCode returnCode = catalystFacade.endSurvey();
        ActionReturn actionReturn;
        if (returnCode.getCode() == DriverReturnCode.Success) {
            catalystStateSingleton.updateConnectStatus(new ConnectStatus.Connected());
            actionReturn = new SuccessReturn(ActionType.EndSurvey);
        } else {
            actionReturn = new FailedReturn(returnCode, ActionType.EndSurvey);
        }
        catalystStateSingleton.emitActionReturn(actionReturn, returnClass);
    }

    /**
     * Calls the same facade endSurvey as endSurvey(), but leaves the stored connect status as it
     * was and reports under ActionType.RestartSurvey.
     */
    public void restartSurvey(Class returnClass) {
        ReturnCode returnCode = catalystFacade.endSurvey();
        ActionReturn actionReturn;
        if (returnCode.getCode() == DriverReturnCode.Success) {
            actionReturn = new SuccessReturn(ActionType.RestartSurvey);
        } else {
            actionReturn = new FailedReturn(returnCode, ActionType.RestartSurvey);
        }
        catalystStateSingleton.emitActionReturn(actionReturn, returnClass);
    }

    public void disconnectFromSensor(Class returnClass) {
        ReturnCode returnCode = catalystFacade.disconnectFromSensor();
        ActionReturn actionReturn;
        if (returnCode.getCode() == DriverReturnCode.Success) {
            // Disconnected is recorded only when the facade reports success.
            catalystStateSingleton.updateConnectStatus(new ConnectStatus.Disconnected());
            actionReturn = new SuccessReturn(ActionType.Disconnect);
        } else {
            actionReturn = new FailedReturn(returnCode, ActionType.Disconnect);
        }
        catalystStateSingleton.emitActionReturn(actionReturn, returnClass);
    }

    /**
     * Becomes true once startSurvey succeeds, and false when endSurvey, disconnectFromSensor or
     * updateGartaTorConnectStatus stores another status.
     */
    public Boolean isSurveying() {
        return catalystStateSingleton.getConnectStatusObject() instanceof ConnectStatus.Surveying;
    }

    public Observable<ActionReturn> getActionReturnObservable() {
        return catalystStateSingleton.getActionReturnObservable();
    }

    public Observable<ConnectStatus> getCurrentConnectStatusObservable() {
        return catalystStateSingleton.getConnectStatusObservable();
    }

    /**
     * The fetched list is not put into the SuccessReturn; subscribers read it back from the cache
     * file through readNtripSourceListCache.
     */
    public void getNtripSource(Class returnClass) {
        ReturnObject<Collection<String>> sourceListObject = getNtripSourceOnPref();
        ActionReturn actionReturn;
        if (sourceListObject.getCode() == DriverReturnCode.Success) {
            actionReturn = new SuccessReturn(ActionType.GetNtripSource);
        } else {
            actionReturn = new FailedReturn(sourceListObject, ActionType.GetNtripSource);
            ((FailedReturn) actionReturn).setErrorPrompt("获取源列表出错。请检查NTRIP配置是否正确。");
        }
        catalystStateSingleton.emitActionReturn(actionReturn, returnClass);
    }

    /**
     * The server config is validated before parsing the port, so this parseInt cannot throw; an
     * invalid config returns ErrorInvalidParameter without contacting the server.
     */
    private ReturnObject<Collection<String>> getNtripSourceOnPref() {
        if (!isValidNtripServerConfig()) {
            return new ReturnObject<>(DriverReturnCode.ErrorInvalidParameter);
        }
        ReturnObject<Collection<String>> sourceListReturn = catalystFacade.getNtripSourceTable(
                rxPreferences.getString("ntrip_server").get(),
                Integer.parseInt(
                        rxPreferences.getString("ntrip_port").get()
                )
        );

        if (sourceListReturn.getCode() == DriverReturnCode.Success) {
            // The old cache is deleted first. A failed delete is only logged, and FileWriter then
            // truncates the existing file anyway.
            if (mountPointCacheFile.exists()) {
                if (!mountPointCacheFile.delete())
                    Timber.d("Delete mountPoint file failed");
            }

            BufferedWriter writer = null;
            try {
                writer = new BufferedWriter(new FileWriter(mountPointCacheFile));
                // One record per line, matching the line-by-line read in readMountPointCache.
                for (String sourceItem : sourceListReturn.getReturnedObject()) {
                    writer.write(sourceItem);
                    writer.newLine();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return sourceListReturn;
    }

    /**
     * Any exception, including NumberFormatException from the port, yields false. Example: server
     * set and port "abc" gives false, while port "2101" gives true.
     */
    private boolean isValidNtripServerConfig() {
        try {
            Preference<String> ntripServerPref = rxPreferences.getString("ntrip_server");
            if ("".equals(ntripServerPref.get())){
                return false;
            }
            Preference<String> ntripPortPref = rxPreferences.getString("ntrip_port");
            String ntripPort = ntripPortPref.get();
            if ("".equals(ntripPort)){
                return false;
            }
            Integer.parseInt(ntripPort);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Both username and password must be non-empty.
     */
    private boolean isNtripUserConfig() {
        Preference<String> ntripUsernamePref = rxPreferences.getString("ntrip_username");
        if ("".equals(ntripUsernamePref.get())){
            return false;
        }
        Preference<String> ntripPasswordPref = rxPreferences.getString("ntrip_password");
        return !"".equals(ntripPasswordPref.get());
    }

    private boolean isMountPointConfig() {
        Preference<String> ntripSourcePref = rxPreferences.getString("ntrip_source");
        return !"".equals(ntripSourcePref.get());
    }

    /**
     * Each subscription emits one list. observeOn moves the map, and so the file read, onto
     * Schedulers.io().
     */
    public Observable<List<String>> readNtripSourceListCache() {
        return Observable.just(true)
                .observeOn(Schedulers.io())
                .map( (ignored) -> {
                    return readMountPointCache(mountPointCacheFile);
                });
    }

    /**
     * A missing file gives an empty list. Lines whose first ';' field is empty are dropped:
     * ";RTCM3" and a blank line are skipped, while "MP1;RTCM3" is kept whole.
     */
    private List<String> readMountPointCache(File file){
        List<String> sourceList = new ArrayList<>();
        if (!file.exists())
            return sourceList;

        BufferedReader reader = null;
        try{
            reader = new BufferedReader(new FileReader(file));
            String record;
            while ((record = reader.readLine()) != null) {
                String[] recordSet = record.split(";", 3);
                if (recordSet.length >= 1 && !"".equals(recordSet[0])){
                    sourceList.add(record);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sourceList;
    }

    /**
     * These streams come straight from the singleton without transformation.
     */
    public Observable<CatalystPosition> getCatalystPositionObservable() {
        return catalystStateSingleton.getCatalystPosition();
    }

    public Observable<SatelliteStatus> getSatelliteStatusObservable() {
        return catalystStateSingleton.getSatelliteStatus();
    }

    public Observable<DataReceive> getDataReceiveObservable(){
        return catalystStateSingleton.getDataReceive();
    }

    /**
     * GartaTor data does not go through the facade: NMEA sentences and antenna changes are handed
     * to the singleton for mapping.
     */
    public void updatePositionWithGartaTorNMEA(NMEA nmea) {
        catalystStateSingleton.mapGartaTorNMEA(nmea);
    }

    public void updateGartaTorAntennaType(String antennaType) {
        catalystStateSingleton.onGartaTorAntennaChanged(antennaType);
    }

    /**
     * surveyOn maps to Connected, not Surveying, so isSurveying stays false for this receiver.
     */
    public void updateGartaTorConnectStatus(boolean surveyOn) {
        if (surveyOn)
            catalystStateSingleton.updateConnectStatus(new ConnectStatus.Connected());
        else
            catalystStateSingleton.updateConnectStatus(new ConnectStatus.Disconnected());
    }

}
