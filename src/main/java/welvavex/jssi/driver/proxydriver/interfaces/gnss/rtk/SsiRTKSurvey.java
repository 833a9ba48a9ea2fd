/*
 * Exposes RTK survey control on a sensor by delegating to the driver proxy `interfaceProxy`, which
 * comes from `SsiInterfaceBase`, and converting between public enums and proxy enums through
 * static `MappingTable` instances built once per class load. Listener registrations go to
 * `ListenerHolder` objects that the constructor builds reflectively, passing this survey. The
 * factory methods create a driver proxy first and then wrap it in a class chosen per enum constant
 * through an int switch table read by reflection. `startSurvey` checks the connection, the survey
 * state and the settings, unwraps the wrapper objects into a `SurveySettingsProxy`, stores the
 * caller's settings for `getSurveySettings` and `endSurvey`, and then hands the proxy to the
 * driver. Reflective calls go through `construct` and `invoke`, which unwrap reflection wrappers,
 * and every failure is rethrown unchanged through `rethrow`.
 */
package welvavex.jssi.driver.proxydriver.interfaces.gnss.rtk;

import java.util.ArrayList;
import java.util.Collection;

import welvavex.jssi.connection.ConnectionState;
import welvavex.jssi.driver.androidservice.catalyst.ClassLookup;
import welvavex.jssi.driver.androidservice.catalyst.features.receiverfiles.ReceiverClassDecoder;
import welvavex.jssi.driver.proxydriver.interfaces.SsiInterfaceBase;
import welvavex.jssi.driver.proxydriver.interfaces.ListenerHolder;
import welvavex.jssi.driver.proxydriver.interfaces.ProxyWrapper;
import welvavex.jssi.driver.proxydriver.wrapped.ISsiInterfaceProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.CorrectionDataSourceTypeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.CorrectionDataSourceTypeVector;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.DatumRtcmGridResidualsUpdateProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.DatumRtcmParametersUpdateProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.DoubleVectorGNSS;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.ICorrectionDataSourceProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.IDatumRtcmGridResidualsProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.IDatumRtcmParametersProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.ILinkParameterProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.IRTCMOnlineTransformationListenerProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.IRTKFeatureProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.IReferenceStationListenerProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.ISsiRTKSurveyProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.ISurveyStateListenerProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.IXFillRTXStateListenerProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.IXFillStateListenerProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.LinkParameterTypeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.LinkParameterTypeVector;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.RTKFeatureTypeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.RTKFeatureTypeVector;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.RtcmDatumCalculationTypeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.RtcmHeightIndicationTypeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.SurveySettingsProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.SurveyStateProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.XFillRTXStateProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.XFillStateProxy;
import welvavex.jssi.drivercommon.interfaces.gnss.rtk.CorrectionUserType;
import welvavex.jssi.drivercommon.interfaces.gnss.rtk.FrameClassDecoder;
import welvavex.jssi.interfaces.AsyncCallback;
import welvavex.jssi.interfaces.ISensor;
import welvavex.jssi.interfaces.InvalidParameterException;
import welvavex.jssi.interfaces.MappingTable;
import welvavex.jssi.interfaces.NotConnectedException;
import welvavex.jssi.interfaces.SsiException;
import welvavex.jssi.interfaces.gnss.TectonicPlate;
import welvavex.jssi.interfaces.gnss.rtk.CorrectionDataFormat;
import welvavex.jssi.interfaces.gnss.rtk.CorrectionDataSourceType;
import welvavex.jssi.interfaces.gnss.rtk.DatumRtcmGridResidualsUpdateEvent;
import welvavex.jssi.interfaces.gnss.rtk.DatumRtcmParametersUpdateEvent;
import welvavex.jssi.interfaces.gnss.rtk.ICorrectionDataReceivedListener;
import welvavex.jssi.interfaces.gnss.rtk.ICorrectionDataSource;
import welvavex.jssi.interfaces.gnss.rtk.ICorrectionDataSourceAdvanced;
import welvavex.jssi.interfaces.gnss.rtk.ICorrectionDataSourceRTXSettings;
import welvavex.jssi.interfaces.gnss.rtk.IDatumRtcmGridResiduals;
import welvavex.jssi.interfaces.gnss.rtk.IDatumRtcmParameters;
import welvavex.jssi.interfaces.gnss.rtk.IDatumTransformationTimeDependent;
import welvavex.jssi.interfaces.gnss.rtk.ILinkParameter;
import welvavex.jssi.interfaces.gnss.rtk.IRTCMOnlineTransformationListener;
import welvavex.jssi.interfaces.gnss.rtk.IRTKFeature;
import welvavex.jssi.interfaces.gnss.rtk.IReferenceFrameDefinition;
import welvavex.jssi.interfaces.gnss.rtk.IReferenceStationUpdateListener;
import welvavex.jssi.interfaces.gnss.rtk.ISsiRTKSurvey;
import welvavex.jssi.interfaces.gnss.rtk.ISurveyStateListener;
import welvavex.jssi.interfaces.gnss.rtk.IVerticalAdjustment;
import welvavex.jssi.interfaces.gnss.rtk.IXFillRTXStateListener;
import welvavex.jssi.interfaces.gnss.rtk.IXFillStateListener;
import welvavex.jssi.interfaces.gnss.rtk.LinkParameterType;
import welvavex.jssi.interfaces.gnss.rtk.NTRIPSetupException;
import welvavex.jssi.interfaces.gnss.rtk.RTKFeatureType;
import welvavex.jssi.interfaces.gnss.rtk.ReferenceFrame;
import welvavex.jssi.interfaces.gnss.rtk.ReferenceFrameEpoch;
import welvavex.jssi.interfaces.gnss.rtk.RtcmDatumCalculationType;
import welvavex.jssi.interfaces.gnss.rtk.RtcmHeightIndicationType;
import welvavex.jssi.interfaces.gnss.rtk.SurveySettings;
import welvavex.jssi.interfaces.gnss.rtk.SurveyState;
import welvavex.jssi.interfaces.gnss.rtk.XFillRTXState;
import welvavex.jssi.interfaces.gnss.rtk.XFillState;

/**
 * Provides access to the RTK survey functions.
 */
public class SsiRTKSurvey extends SsiInterfaceBase<ISsiRTKSurveyProxy> implements ISsiRTKSurvey
{
    /**
     * Creates a new SsiRTKSurvey object interacting with the device.
     * @param  sensor  the related sensor
     */
    @SuppressWarnings("unchecked")
    public SsiRTKSurvey(ISensor sensor) {
        // The base class receives the sensor first; later code relies on the inherited `sensor`
        // and `interfaceProxy` fields, so the holders below are built only after this call.
        super(sensor);

        try {
            // Each holder is created through a constructor that takes exactly one `SsiRTKSurvey`,
            // and receives this instance; the casts are unchecked because `construct` returns
            // `Object`.
            surveyStateListeners                = (ListenerHolder<ISurveyStateListener, ISurveyStateListenerProxy>) construct(MappingClassDecoder.decode(67, 536, '\0'), new Class<?>[]{SsiRTKSurvey.class}, this);
            referenceStationListeners           = (ListenerHolder<IReferenceStationUpdateListener, IReferenceStationListenerProxy>) construct(FeatureClassDecoder.decode(66, 282, '\u6ae9'), new Class<?>[]{SsiRTKSurvey.class}, this);
            xFillStateListeners                 = (ListenerHolder<IXFillStateListener, IXFillStateListenerProxy>) construct(TaskClassDecoder.decode(0, '\u4ed1', 66), new Class<?>[]{SsiRTKSurvey.class}, this);
            xFillRtxStateListeners              = (ListenerHolder<IXFillRTXStateListener, IXFillRTXStateListenerProxy>) construct(TaskClassDecoder.decode(134, '\uf335', 66), new Class<?>[]{SsiRTKSurvey.class}, this);
            rtcmOnlineTransformationListeners   = (ListenerHolder<IRTCMOnlineTransformationListener, IRTCMOnlineTransformationListenerProxy>) construct(TaskClassDecoder.decode(268, '\u1c51', 66), new Class<?>[]{SsiRTKSurvey.class}, this);
            // This holder is kept as a raw type, so nothing checks its listener types at compile
            // time; `addCorrectionDataReceivedListener` and its remove counterpart are its only
            // users here.
            correctionDataListeners             = (ListenerHolder) construct(ReceiverClassDecoder.decode(66, 2854, '\0'), new Class<?>[]{SsiRTKSurvey.class}, this);
        } catch (Throwable t) {
            // Any throwable from reflection or from a holder constructor, checked ones included,
            // leaves the constructor unchanged, so no partly built survey is returned.
            throw SsiRTKSurvey.<RuntimeException>rethrow(t);
        }
    }

    //ISsiRTKSurvey methods
    @Override
    public void addSurveyStateListener(ISurveyStateListener l) {
        // Registration is handed entirely to the holder built in the constructor; this class keeps
        // no listener list of its own, so duplicate and null handling are whatever the holder
        // does.
        surveyStateListeners.add(l);
    }

    @Override
    public void removeSurveyStateListener(ISurveyStateListener l) {
        // Removal also goes straight to the same holder instance that `add` used.
        surveyStateListeners.remove(l);
    }

    @Override
    public void addReferenceStationUpdateListener(IReferenceStationUpdateListener l) {
        // Reference station listeners sit in their own holder, which the static accessor
        // `getReferenceStationListeners` exposes.
        referenceStationListeners.add(l);
    }

    @Override
    public void removeReferenceStationUpdateListener(IReferenceStationUpdateListener l) {
        referenceStationListeners.remove(l);
    }

    @Override
    public void addXFillStateListener(IXFillStateListener l)
    {
        // XFill and XFill RTX listeners are kept in two separate holders, so registering for one
        // kind never delivers the other.
        xFillStateListeners.add(l);
    }

    @Override
    public void removeXFillStateListener(IXFillStateListener l)
    {
        xFillStateListeners.remove(l);
    }

    @Override
    public void addXFillRTXStateListener(IXFillRTXStateListener l)
    {
        // This goes to the RTX-specific holder, not to `xFillStateListeners`.
        xFillRtxStateListeners.add(l);
    }

    @Override
    public void removeXFillRTXStateListener(IXFillRTXStateListener l)
    {
        xFillRtxStateListeners.remove(l);
    }

    @Override
    public void addRTCMOnlineTransformationListener(IRTCMOnlineTransformationListener l)
    {
        // These listeners also have a static accessor, `getRtcmOnlineTransformationListeners`, for
        // code outside this instance.
        rtcmOnlineTransformationListeners.add(l);
    }

    @Override
    public void removeRTCMOnlineTransformationListener(IRTCMOnlineTransformationListener l)
    {
        rtcmOnlineTransformationListeners.remove(l);
    }

    @Override
    public void beginStartSurvey(final SurveySettings s, final AsyncCallback<Void> cb) {
        // Run Async.
        try {
            // The thread class is built with the survey, the callback and the settings, in that
            // order, and started right away; this method returns once the thread starts and does
            // not wait for its work.
            Thread thread = (Thread) construct(TaskClassDecoder.decode(402, '\u4d56', 67),
                    new Class<?>[]{SsiRTKSurvey.class, AsyncCallback.class, SurveySettings.class},
                    this, cb, s);
            // If `construct` fails, no thread exists and the failure reaches the caller
            // synchronously instead of going through `cb`.
            thread.start();
        } catch (Throwable t) {
            throw SsiRTKSurvey.<RuntimeException>rethrow(t);
        }
    }

    @Override
    public void beginCancelStartSurvey(final AsyncCallback<Void> callback) {
        // Run Async.
        try {
            // This thread's constructor takes a `Void` third parameter, so `null` is passed to
            // match the three-argument signature shared with the other async starters.
            Thread thread = (Thread) construct(TaskClassDecoder.decode(469, '\uf950', 66),
                    new Class<?>[]{SsiRTKSurvey.class, AsyncCallback.class, Void.class},
                    this, callback, null);
            thread.start();
        } catch (Throwable t) {
            throw SsiRTKSurvey.<RuntimeException>rethrow(t);
        }
    }

    @Override
    public void beginEndSurvey(final AsyncCallback<Void> callback) {
        // Run Async.
        try {
            // It has the same shape as the cancel starter, but a different thread class is
            // resolved; the caller gets control back as soon as `start()` returns.
            Thread thread = (Thread) construct(TaskClassDecoder.decode(535, '\u0f5b', 66),
                    new Class<?>[]{SsiRTKSurvey.class, AsyncCallback.class, Void.class},
                    this, callback, null);
            thread.start();
        } catch (Throwable t) {
            throw SsiRTKSurvey.<RuntimeException>rethrow(t);
        }
    }

    @Override
    public SurveyState getSurveyState() {
        // The driver's state value is turned back into the public `SurveyState` through the static
        // table; no connection check is made first.
        return surveyStateMapping.mapValueToKey(interfaceProxy.getSurveyState());
    }

    @Override
    public SurveySettings getSurveySettings() {
        // `surveySettings` is null until `startSurvey` has stored settings, and again after
        // `endSurvey` clears them, so callers must handle null.
        if (surveySettings == null) {
            return null;
        }

        // Update the wrapped objects in the stored settings.
        if (surveySettings.getCorrectionDataSource() instanceof ProxyWrapper) {
            ((ProxyWrapper)surveySettings.getCorrectionDataSource()).update();
        }

        // Before the stored object is returned, `update()` is called on any correction source or
        // link parameter that is a `ProxyWrapper`; other implementations are returned exactly as
        // the caller supplied them.
        if (surveySettings.getLinkParameter() instanceof ProxyWrapper) {
            ((ProxyWrapper)surveySettings.getLinkParameter()).update();
        }

        return surveySettings;
    }

    @Override
    public Collection<LinkParameterType> listSupportedLinkParameterTypes() {
        // Map link parameter type values to keys.
        LinkParameterTypeVector listSupportedLinkParameterTypes = interfaceProxy.listSupportedLinkParameterTypes();
        // A fresh list is built on each call, so callers may modify it without affecting later
        // results.
        Collection<LinkParameterType> suppLinkParamTypeCollection = new ArrayList<>();

        for (int i = 0; i < listSupportedLinkParameterTypes.size(); i++) {
            // Driver values without a key in the table are skipped rather than causing an error.
            // For example, if the driver reports three types and only two have public keys, the
            // result holds two; it may be empty.
            if (linkParameterTypeMapping.hasKeyForValue(listSupportedLinkParameterTypes.get(i))) {
                LinkParameterType linkParamType = linkParameterTypeMapping.mapValueToKey(listSupportedLinkParameterTypes.get(i));

                suppLinkParamTypeCollection.add(linkParamType);
            }
        }

        return suppLinkParamTypeCollection;
    }

    @Override
    public boolean isSupported(LinkParameterType linkType) {
        // The whole supported list is fetched from the driver again on every call, so repeated
        // checks each cost a driver round trip.
        return listSupportedLinkParameterTypes().contains(linkType);
    }

    @Override
    public Collection<CorrectionDataSourceType> listSupportedCorrectionDataSourceTypes(LinkParameterType linkType) {
        // Map link parameter type to value for method call.
        LinkParameterTypeProxy linkParameterTypeProxy = linkParameterTypeMapping.mapKeyToValue(linkType);

        // The driver reports only the source types usable over the given link type, after the
        // public link type has been converted to its proxy value.
        CorrectionDataSourceTypeVector listSupportedCorrectionDataSourceTypes = interfaceProxy.listSupportedCorrectionDataSourceTypes(linkParameterTypeProxy);

        // Map correction data source type values to keys.
        Collection<CorrectionDataSourceType> suppCorrDataSrcTypeCollection = new ArrayList<>();
        for (int i = 0; i < listSupportedCorrectionDataSourceTypes.size(); i++) {
            // As with link types, driver values without a public key are dropped, so the
            // collection lists only types this API can express.
            if (correctionDataSourceTypeMapping.hasKeyForValue(listSupportedCorrectionDataSourceTypes.get(i))) {

                CorrectionDataSourceType type = correctionDataSourceTypeMapping.mapValueToKey(listSupportedCorrectionDataSourceTypes.get(i));
                suppCorrDataSrcTypeCollection.add(type);
            }
        }

        return suppCorrDataSrcTypeCollection;
    }

    @Override
    public boolean isSupported(LinkParameterType linkType, CorrectionDataSourceType corrSrcType) {
        // This is used by `startSurvey` to reject link and correction source pairs that the driver
        // does not list.
        return listSupportedCorrectionDataSourceTypes(linkType).contains(corrSrcType);
    }

    @Override
    public Collection<RTKFeatureType> listSupportedRtkFeatureTypes(CorrectionDataSourceType corrSrcType) {
        // Map correction data source type to value for method call.
        CorrectionDataSourceTypeProxy correctionDataSourceTypeProxy = correctionDataSourceTypeMapping.mapKeyToValue(corrSrcType);

        // The feature list depends on the correction source type, so the same feature can be
        // supported for one source and rejected for another.
        RTKFeatureTypeVector listSupportedRTKFeatureTypes = interfaceProxy.listSupportedRTKFeatureTypes(correctionDataSourceTypeProxy);

        // Map RTK feature type values to keys.
        Collection<RTKFeatureType> suppRTKFeatureTypeCollection = new ArrayList<>();
        for (int i = 0; i < listSupportedRTKFeatureTypes.size(); i++) {
            if (rtkFeatureTypeMapping.hasKeyForValue(listSupportedRTKFeatureTypes.get(i))) {
                RTKFeatureType type = rtkFeatureTypeMapping.mapValueToKey(listSupportedRTKFeatureTypes.get(i));
                suppRTKFeatureTypeCollection.add(type);
            }
        }

        return suppRTKFeatureTypeCollection;
    }

    @Override
    public boolean isSupported(CorrectionDataSourceType corrSrcType, RTKFeatureType rtkFeatType) {
        // `startSurvey` calls this once for each feature in the settings, so a survey with N
        // features triggers N driver queries.
        return listSupportedRtkFeatureTypes(corrSrcType).contains(rtkFeatType);
    }

    @Override
    public ILinkParameter createLinkParameter(LinkParameterType linkType) {
        try {
            // Unsupported link types are rejected before any driver proxy is created; the
            // `IllegalArgumentException` passes through the catch below unchanged.
            if (!isSupported(linkType)) {
                throw new IllegalArgumentException(decodeString(0, 43, '\0').intern());
            }

            // The switch reads an `int[]` from a static field of the class returned by
            // `MappingClassDecoder.decode`, indexed by the enum ordinal, so the case labels are
            // table entries, not ordinals.
            ILinkParameter linkParameter = null;
            // Switch over the link parameter type through the enum switch map.
            switch (((int[]) ((Class<?>) MappingClassDecoder.decode(67, 0, '\u0128')).getDeclaredField("").get(null))[linkType.ordinal()]) {
                case 1: {
                    // Each handled case first asks the driver for a link parameter proxy of the
                    // mapped type, then wraps it in a class chosen per case whose constructor
                    // takes one `ILinkParameterProxy`.
                    ILinkParameterProxy linkParameterProxy = interfaceProxy.createLinkParameter(linkParameterTypeMapping.mapKeyToValue(linkType));
                    return (ILinkParameter) construct(SourceClassDecoder.decode('\0', 53, 106),
                            new Class<?>[]{ILinkParameterProxy.class}, linkParameterProxy);
                }
                case 2: {
                    ILinkParameterProxy linkParameterProxy = interfaceProxy.createLinkParameter(linkParameterTypeMapping.mapKeyToValue(linkType));
                    return (ILinkParameter) construct(LinkClassDecoder.decode('\0', 0, 53),
                            new Class<?>[]{ILinkParameterProxy.class}, linkParameterProxy);
                }
                // In this case no proxy is created and `linkParameter` stays null, so the method
                // returns null; the default branch does the same.
                case 3:
                    break;
                case 4: {
                    ILinkParameterProxy linkParameterProxy = interfaceProxy.createLinkParameter(linkParameterTypeMapping.mapKeyToValue(linkType));
                    // Unlike the neighbouring cases, this one assigns and breaks instead of
                    // returning, so the wrapper reaches the caller through the common `return`
                    // below.
                    linkParameter = (ILinkParameter) construct(SourceClassDecoder.decode('\0', 53, 159),
                            new Class<?>[]{ILinkParameterProxy.class}, linkParameterProxy);
                    break;
                }
                case 5: {
                    ILinkParameterProxy linkParameterProxy = interfaceProxy.createLinkParameter(linkParameterTypeMapping.mapKeyToValue(linkType));
                    return (ILinkParameter) construct(SourceClassDecoder.decode('\0', 53, 267),
                            new Class<?>[]{ILinkParameterProxy.class}, linkParameterProxy);
                }
                case 6: {
                    ILinkParameterProxy linkParameterProxy = interfaceProxy.createLinkParameter(linkParameterTypeMapping.mapKeyToValue(linkType));
                    return (ILinkParameter) construct(ParameterClassDecoder.decode(0, '\u374b', 53),
                            new Class<?>[]{ILinkParameterProxy.class}, linkParameterProxy);
                }
                case 7: {
                    ILinkParameterProxy linkParameterProxy = interfaceProxy.createLinkParameter(linkParameterTypeMapping.mapKeyToValue(linkType));
                    // These cases differ only in the wrapper class resolved; the driver call and
                    // the mapped proxy type follow the same pattern as the other cases.
                    return (ILinkParameter) construct(ParameterClassDecoder.decode(53, '\0', 53),
                            new Class<?>[]{ILinkParameterProxy.class}, linkParameterProxy);
                }
                case 8: {
                    ILinkParameterProxy linkParameterProxy = interfaceProxy.createLinkParameter(linkParameterTypeMapping.mapKeyToValue(linkType));
                    return (ILinkParameter) construct(ParameterClassDecoder.decode(161, '\0', 54),
                            new Class<?>[]{ILinkParameterProxy.class}, linkParameterProxy);
                }
                case 9: {
                    ILinkParameterProxy linkParameterProxy = interfaceProxy.createLinkParameter(linkParameterTypeMapping.mapKeyToValue(linkType));
                    // This is the last mapped link case; a table entry outside 1 to 9 falls to the
                    // default and yields null.
                    return (ILinkParameter) construct(FeatureClassDecoder.decode(54, 0, '\u981c'),
                            new Class<?>[]{ILinkParameterProxy.class}, linkParameterProxy);
                }
                default:
                    break;
            }

            return linkParameter;
        } catch (Throwable t) {
            throw SsiRTKSurvey.<RuntimeException>rethrow(t);
        }
    }

    @Override
    public ICorrectionDataSource createCorrectionDataSource(CorrectionDataSourceType corrSrcType) {
        try {
            // This holds the class object to wrap with; it is assigned per case and used right
            // away by `construct`.
            Object sourceClass;
            // Switch over the correction data source type through the enum switch map.
            switch (((int[]) ((Class<?>) MappingClassDecoder.decode(67, 0, '\u0128')).getDeclaredField("").get(null))[corrSrcType.ordinal()]) {
                // The same switch table class and field access as in `createLinkParameter` are
                // used, indexed here by the correction source type's ordinal.
                case 1: {
                    // The driver proxy is created before the wrapper class is resolved, so a
                    // failure during wrapping comes after the driver has already created its
                    // proxy.
                    ICorrectionDataSourceProxy correctionDataSourceProxy = interfaceProxy.createCorrectionDataSource(correctionDataSourceTypeMapping.mapKeyToValue(corrSrcType));
                    sourceClass = ReceiverClassDecoder.decode(53, 1491, '\u63e0');
                    return (ICorrectionDataSource) construct(sourceClass, new Class<?>[]{ICorrectionDataSourceProxy.class}, correctionDataSourceProxy);
                }
                case 2: {
                    ICorrectionDataSourceProxy correctionDataSourceProxy = interfaceProxy.createCorrectionDataSource(correctionDataSourceTypeMapping.mapKeyToValue(corrSrcType));
                    sourceClass = ReceiverClassDecoder.decode(53, 1711, '\0');
                    return (ICorrectionDataSource) construct(sourceClass, new Class<?>[]{ICorrectionDataSourceProxy.class}, correctionDataSourceProxy);
                }
                case 3: {
                    ICorrectionDataSourceProxy correctionDataSourceProxy = interfaceProxy.createCorrectionDataSource(correctionDataSourceTypeMapping.mapKeyToValue(corrSrcType));
                    sourceClass = ReceiverClassDecoder.decode(53, 1931, '\0');
                    return (ICorrectionDataSource) construct(sourceClass, new Class<?>[]{ICorrectionDataSourceProxy.class}, correctionDataSourceProxy);
                }
                case 4: {
                    ICorrectionDataSourceProxy correctionDataSourceProxy = interfaceProxy.createCorrectionDataSource(correctionDataSourceTypeMapping.mapKeyToValue(corrSrcType));
                    sourceClass = ReceiverClassDecoder.decode(53, 2039, '\uc2c7');
                    return (ICorrectionDataSource) construct(sourceClass, new Class<?>[]{ICorrectionDataSourceProxy.class}, correctionDataSourceProxy);
                }
                case 5: {
                    ICorrectionDataSourceProxy correctionDataSourceProxy = interfaceProxy.createCorrectionDataSource(correctionDataSourceTypeMapping.mapKeyToValue(corrSrcType));
                    // This case resolves its wrapper class through `SourceClassDecoder`, unlike
                    // the `ReceiverClassDecoder` used by most neighbouring cases; the constructor
                    // signature is the same.
                    sourceClass = SourceClassDecoder.decode('\u6176', 53, 53);
                    return (ICorrectionDataSource) construct(sourceClass, new Class<?>[]{ICorrectionDataSourceProxy.class}, correctionDataSourceProxy);
                }
                case 6: {
                    ICorrectionDataSourceProxy correctionDataSourceProxy = interfaceProxy.createCorrectionDataSource(correctionDataSourceTypeMapping.mapKeyToValue(corrSrcType));
                    sourceClass = ReceiverClassDecoder.decode(53, 2147, '\0');
                    return (ICorrectionDataSource) construct(sourceClass, new Class<?>[]{ICorrectionDataSourceProxy.class}, correctionDataSourceProxy);
                }
                case 7: {
                    ICorrectionDataSourceProxy correctionDataSourceProxy = interfaceProxy.createCorrectionDataSource(correctionDataSourceTypeMapping.mapKeyToValue(corrSrcType));
                    sourceClass = ReceiverClassDecoder.decode(53, 2365, '\uec5f');
                    return (ICorrectionDataSource) construct(sourceClass, new Class<?>[]{ICorrectionDataSourceProxy.class}, correctionDataSourceProxy);
                }
                case 8: {
                    ICorrectionDataSourceProxy correctionDataSourceProxy = interfaceProxy.createCorrectionDataSource(correctionDataSourceTypeMapping.mapKeyToValue(corrSrcType));
                    sourceClass = ReceiverClassDecoder.decode(53, 2418, '\u18c4');
                    return (ICorrectionDataSource) construct(sourceClass, new Class<?>[]{ICorrectionDataSourceProxy.class}, correctionDataSourceProxy);
                }
                case 9: {
                    ICorrectionDataSourceProxy correctionDataSourceProxy = interfaceProxy.createCorrectionDataSource(correctionDataSourceTypeMapping.mapKeyToValue(corrSrcType));
                    sourceClass = ReceiverClassDecoder.decode(53, 1328, '\u1648');
                    return (ICorrectionDataSource) construct(sourceClass, new Class<?>[]{ICorrectionDataSourceProxy.class}, correctionDataSourceProxy);
                }
                case 10: {
                    ICorrectionDataSourceProxy correctionDataSourceProxy = interfaceProxy.createCorrectionDataSource(correctionDataSourceTypeMapping.mapKeyToValue(corrSrcType));
                    // The class resolved here is the one `startSurvey` later uses for its
                    // reflective setter calls on the correction source.
                    sourceClass = ReceiverClassDecoder.decode(53, 2471, '\0');
                    return (ICorrectionDataSource) construct(sourceClass, new Class<?>[]{ICorrectionDataSourceProxy.class}, correctionDataSourceProxy);
                }
                case 11: {
                    ICorrectionDataSourceProxy correctionDataSourceProxy = interfaceProxy.createCorrectionDataSource(correctionDataSourceTypeMapping.mapKeyToValue(corrSrcType));
                    sourceClass = SourceClassDecoder.decode('\0', 53, 0);
                    return (ICorrectionDataSource) construct(sourceClass, new Class<?>[]{ICorrectionDataSourceProxy.class}, correctionDataSourceProxy);
                }
                // Unlike `createLinkParameter` and `createRTKFeature`, an unmatched entry here
                // throws instead of returning null.
                default:
                    throw new IllegalArgumentException(decodeString(43, 36, '\u8b2c').intern());
            }
        } catch (Throwable t) {
            throw SsiRTKSurvey.<RuntimeException>rethrow(t);
        }
    }

    @Override
    public IRTKFeature createRTKFeature(RTKFeatureType rtkFeatureType) {
        try {
            // Only three table entries are handled; every other feature type returns null without
            // a driver call.
            Object featureClass;
            // Switch over the RTK feature type through the enum switch map.
            switch (((int[]) ((Class<?>) MappingClassDecoder.decode(67, 0, '\u0128')).getDeclaredField("").get(null))[rtkFeatureType.ordinal()]) {
                case 1: {
                    // Each case asks the driver for a feature proxy of the mapped type and wraps
                    // it in a class whose single constructor parameter is `IRTKFeatureProxy`.
                    IRTKFeatureProxy iRTKFeatureProxy = interfaceProxy.createRTKFeature(rtkFeatureTypeMapping.mapKeyToValue(rtkFeatureType));
                    featureClass = FeatureClassDecoder.decode(54, 108, '\0');
                    return (IRTKFeature) construct(featureClass, new Class<?>[]{IRTKFeatureProxy.class}, iRTKFeatureProxy);
                }
                case 2: {
                    IRTKFeatureProxy iRTKFeatureProxy = interfaceProxy.createRTKFeature(rtkFeatureTypeMapping.mapKeyToValue(rtkFeatureType));
                    featureClass = FeatureClassDecoder.decode(54, 54, '\u9888');
                    return (IRTKFeature) construct(featureClass, new Class<?>[]{IRTKFeatureProxy.class}, iRTKFeatureProxy);
                }
                case 3: {
                    IRTKFeatureProxy iRTKFeatureProxy = interfaceProxy.createRTKFeature(rtkFeatureTypeMapping.mapKeyToValue(rtkFeatureType));
                    featureClass = FeatureClassDecoder.decode(54, 162, '\0');
                    return (IRTKFeature) construct(featureClass, new Class<?>[]{IRTKFeatureProxy.class}, iRTKFeatureProxy);
                }
                default:
                    // Callers must check for null, because no exception signals an unhandled
                    // feature type.
                    return null;
            }
        } catch (Throwable t) {
            throw SsiRTKSurvey.<RuntimeException>rethrow(t);
        }
    }

    @Override
    public synchronized void startSurvey(SurveySettings settings) {
        // The checks run in a fixed order: connection, survey state, null settings, link/source
        // pair, each feature, then data format. The first failure throws, and nothing is stored or
        // sent. For example, null settings on a disconnected sensor raise `NotConnectedException`,
        // not `IllegalArgumentException`.
        try {
            // Throw NotConnectedException if not connected.
            if (invoke(ClassLookup.lookup(3608, 38, '\ubeee'), "getConnectionState", null, sensor) != ConnectionState.Connected) {
                throw new NotConnectedException(decodeString(79, 43, '\0').intern());
            }

            // Throw SsiException if a survey is already running.
            if (interfaceProxy.getSurveyState() != SurveyStateProxy.SurveyState_NotRunning) {
                // Any driver state other than `NotRunning` is rejected with error code -1,
                // including a survey that is still starting.
                throw new SsiException(decodeString(122, 32, '\ue3d7').intern(), -1);
            }

            // Throw IllegalArgumentException if settings is null.
            if (settings == null) {
                throw new IllegalArgumentException(decodeString(249, 23, '\ua3eb').intern());
            }

            // Throw IllegalArgumentException if combination of ILinkParameter and ICorrectionDataSource are not supported.
            if (!isSupported(settings.getLinkParameter().getType(), settings.getCorrectionDataSource().getType())) {
                // The settings must carry a non-null link parameter and correction source, because
                // `getType()` is called on both; a null in either raises `NullPointerException`
                // here.
                throw new IllegalArgumentException(decodeString(272, 27, '\0').intern());
            }

            // Throw IllegalArgumentException if combination of ICorrectionDataSource and IRTKFeature are not supported.
            if (settings.getFeatures() != null) {
                // A null feature collection skips this check and an empty one passes it; otherwise
                // every feature must be supported by the correction source type.
                for (IRTKFeature feature:settings.getFeatures()) {
                    if (!isSupported(settings.getCorrectionDataSource().getType(), feature.getType())) {
                        throw new IllegalArgumentException(decodeString(299, 42, '\0').intern());
                    }
                }
            }

            // Check that the selected correction data format is supported.
            if (settings.getCorrectionDataSource() instanceof ICorrectionDataSourceAdvanced) {
                // Only advanced sources are checked for format; their current data format must
                // appear in the list they report as supported.
                ICorrectionDataSourceAdvanced cds = (ICorrectionDataSourceAdvanced) settings.getCorrectionDataSource();
                if (!cds.listSupportedCorrectionDataFormats().contains(cds.getDataFormat())) {
                    throw new IllegalArgumentException(decodeString(341, 50, '\0').intern());
                }
            }

            if (settings.getCorrectionDataSource() instanceof ICorrectionDataSourceRTXSettings) {
                settings.getCorrectionDataSource();
            }

            // Get the proxies of the link parameter and the correction data source.
            ILinkParameterProxy linkParameterProxy = null;
            // A link parameter that is not a `ProxyWrapper` leaves `linkParameterProxy` null, and
            // it is passed on as null, with no check like the one below.
            if (settings.getLinkParameter() instanceof ProxyWrapper){
                linkParameterProxy = (ILinkParameterProxy) ((ProxyWrapper) settings.getLinkParameter()).getProxy();
            }

            ICorrectionDataSourceProxy correctionDataSourceProxy = null;
            if (settings.getCorrectionDataSource() instanceof ProxyWrapper){
                correctionDataSourceProxy = (ICorrectionDataSourceProxy) ((ProxyWrapper) settings.getCorrectionDataSource()).getProxy();
            }

            // The correction source must be a `ProxyWrapper` with a non-null proxy; otherwise
            // `InvalidParameterException` is thrown before any sensor settings are read.
            if (correctionDataSourceProxy == null) {
                throw new InvalidParameterException(decodeString(154, 37, '\u6a9d').intern());
            }

            // Configure the correction data source from the settings read from the sensor.
            if ((settings.getLinkParameter().getType() == LinkParameterType.ControllerInternet) &&
                    (settings.getCorrectionDataSource().getType() == CorrectionDataSourceType.WelvavexHub))
            {
                // Only for this link type and source type pair are values copied from a settings
                // object, filled from sensor data, into the correction source; all other pairs use
                // the source as the caller configured it.
                ICorrectionDataSource correctionDataSource = settings.getCorrectionDataSource();

                // The settings object is made with its no-arg constructor and then filled through
                // a method that takes a `String` obtained from the sensor, so it reflects this
                // particular sensor.
                Object ntripSettings = construct(ClassLookup.lookup(5975, 47, '\0'), null);
                Object sensorInfo = invoke(ClassLookup.lookup(2207, 44, '\u8230'), "", null, sensor);
                invoke(ClassLookup.lookup(5975, 47, '\0'), "", new Class<?>[]{String.class}, ntripSettings, sensorInfo);

                // The mode enum read from the settings is translated through the shared switch
                // table, and the result selects how many values are copied; table entries other
                // than 1 to 4 copy nothing.
                int[] switchMap = (int[]) ((Class<?>) MappingClassDecoder.decode(67, 0, '\u0128')).getDeclaredField("").get(null);
                Enum<?> mode = (Enum<?>) invoke(ClassLookup.lookup(5975, 47, '\0'), "", null, ntripSettings);
                int modeIndex = switchMap[mode.ordinal()];
                Object value;

                // Modes 1 and 2 copy only a `CorrectionUserType` value, set through a method
                // resolved by that parameter type on the correction source's class.
                if (modeIndex == 1 || modeIndex == 2) {
                    value = invoke(ClassLookup.lookup(5975, 47, '\0'), "", null, ntripSettings);
                    invoke(ReceiverClassDecoder.decode(53, 2471, '\0'), "", new Class<?>[]{CorrectionUserType.class}, correctionDataSource, value);
                } else if (modeIndex == 3) {
                    // Mode 3 requires a non-null, non-empty string from the settings. Otherwise
                    // `NTRIPSetupException` is thrown with only the third flag set, before any
                    // value is copied.
                    if (invoke(ClassLookup.lookup(5975, 47, '\0'), "", null, ntripSettings) == null
                            || ((String) invoke(ClassLookup.lookup(5975, 47, '\0'), "", null, ntripSettings)).isEmpty()) {
                        throw new NTRIPSetupException(false, false, true, false, decodeString(191, 17, '\0').intern(), -1);
                    }

                    // Mode 3 copies seven values in order: user type, data format, two strings, an
                    // int, then two more strings. Each goes to a setter chosen by its parameter
                    // type.
                    value = invoke(ClassLookup.lookup(5975, 47, '\0'), "", null, ntripSettings);
                    invoke(ReceiverClassDecoder.decode(53, 2471, '\0'), "", new Class<?>[]{CorrectionUserType.class}, correctionDataSource, value);
                    value = invoke(ClassLookup.lookup(5975, 47, '\0'), "", null, ntripSettings);
                    invoke(ReceiverClassDecoder.decode(53, 2471, '\0'), "", new Class<?>[]{CorrectionDataFormat.class}, correctionDataSource, value);
                    value = invoke(ClassLookup.lookup(5975, 47, '\0'), "", null, ntripSettings);
                    invoke(ReceiverClassDecoder.decode(53, 2471, '\0'), "", new Class<?>[]{String.class}, correctionDataSource, value);
                    value = invoke(ClassLookup.lookup(5975, 47, '\0'), "", null, ntripSettings);
                    invoke(ReceiverClassDecoder.decode(53, 2471, '\0'), "", new Class<?>[]{String.class}, correctionDataSource, value);
                    // The value is unboxed from `Integer`, so a null returned by the settings
                    // getter would raise `NullPointerException` at this line.
                    int intValue = (Integer) invoke(ClassLookup.lookup(5975, 47, '\0'), "", null, ntripSettings);
                    invoke(ReceiverClassDecoder.decode(53, 2471, '\0'), "", new Class<?>[]{int.class}, correctionDataSource, intValue);
                    value = invoke(ClassLookup.lookup(5975, 47, '\0'), "", null, ntripSettings);
                    invoke(ReceiverClassDecoder.decode(53, 2471, '\0'), "", new Class<?>[]{String.class}, correctionDataSource, value);
                    value = invoke(ClassLookup.lookup(5975, 47, '\0'), "", null, ntripSettings);
                    invoke(ReceiverClassDecoder.decode(53, 2471, '\0'), "", new Class<?>[]{String.class}, correctionDataSource, value);
                } else if (modeIndex == 4) {
                    // Mode 4 copies four values: user type, data format, one string and one int.
                    // It has no empty-string guard like mode 3.
                    value = invoke(ClassLookup.lookup(5975, 47, '\0'), "", null, ntripSettings);
                    invoke(ReceiverClassDecoder.decode(53, 2471, '\0'), "", new Class<?>[]{CorrectionUserType.class}, correctionDataSource, value);
                    value = invoke(ClassLookup.lookup(5975, 47, '\0'), "", null, ntripSettings);
                    invoke(ReceiverClassDecoder.decode(53, 2471, '\0'), "", new Class<?>[]{CorrectionDataFormat.class}, correctionDataSource, value);
                    value = invoke(ClassLookup.lookup(5975, 47, '\0'), "", null, ntripSettings);
                    invoke(ReceiverClassDecoder.decode(53, 2471, '\0'), "", new Class<?>[]{String.class}, correctionDataSource, value);
                    int intValue = (Integer) invoke(ClassLookup.lookup(5975, 47, '\0'), "", null, ntripSettings);
                    invoke(ReceiverClassDecoder.decode(53, 2471, '\0'), "", new Class<?>[]{int.class}, correctionDataSource, intValue);
                }
            }

            // Create SurveySettingsProxy object and set the data.
            surveySettingsProxy = new SurveySettingsProxy(linkParameterProxy, correctionDataSourceProxy);

            // Add the features
            Collection<IRTKFeature> features = settings.getFeatures();
            // Features that are not `ProxyWrapper` instances are skipped here without error, after
            // having already passed the support check above.
            if (features != null)
            {
                for (IRTKFeature rtkFeature : features)
                {
                    if (rtkFeature instanceof ProxyWrapper)
                    {
                        IRTKFeatureProxy rtkFeatureProxy = (IRTKFeatureProxy) ((ProxyWrapper) rtkFeature).getProxy();
                        // Each unwrapped feature proxy is added to the settings proxy in the
                        // collection's iteration order.
                        surveySettingsProxy.addRTKFeatures(rtkFeatureProxy);
                    }
                }
            }

            // Save the raw survey settings.
            this.surveySettings = settings;

            // Pass survey settings to driver.
            interfaceProxy.startSurvey(surveySettingsProxy);
        } catch (Throwable t) {
            // Every check failure, reflective failure and driver failure is rethrown unchanged.
            // Settings are stored just before the driver call, so they remain stored if that call
            // throws.
            throw SsiRTKSurvey.<RuntimeException>rethrow(t);
        }
    }

    @Override
    public IDatumTransformationTimeDependent createDatumTransformation(boolean performInitialization) {
        try {
            // Both frame definitions are built through the same three-argument constructor: the
            // source uses `AutoSelection` at `Reference`, the target `ITRF2014` at `Current`, each
            // with `0.0` as the double argument.
            Object from = construct(FrameClassDecoder.decode(48, '\uceaf', 0),
                    new Class<?>[]{ReferenceFrame.class, ReferenceFrameEpoch.class, double.class},
                    ReferenceFrame.AutoSelection, ReferenceFrameEpoch.Reference, 0.0);
            Object to = construct(FrameClassDecoder.decode(48, '\uceaf', 0),
                    new Class<?>[]{ReferenceFrame.class, ReferenceFrameEpoch.class, double.class},
                    ReferenceFrame.ITRF2014, ReferenceFrameEpoch.Current, 0.0);
            // The transformation starts with `TectonicPlate.Unknown`, and the initialization below
            // never changes the plate.
            IDatumTransformationTimeDependent datumTransformation = (IDatumTransformationTimeDependent) construct(
                    ClassLookup.lookup(6163, 47, '\u3135'),
                    new Class<?>[]{IReferenceFrameDefinition.class, IReferenceFrameDefinition.class, TectonicPlate.class},
                    from, to, TectonicPlate.Unknown);

            // When initialization is requested, sensor-specific settings are loaded the same way
            // as in `startSurvey` and used to override the frames; without it, the defaults above
            // are returned.
            if (performInitialization) {
                Object ntripSettings = construct(ClassLookup.lookup(5975, 47, '\0'), null);
                Object sensorInfo = invoke(ClassLookup.lookup(2207, 44, '\u8230'), "", null, sensor);
                invoke(ClassLookup.lookup(5975, 47, '\0'), "", new Class<?>[]{String.class}, ntripSettings, sensorInfo);

                // The source frame is changed only when the user type read from the settings is
                // `NTRIP` or `DirectIP`; for any other user type it keeps `AutoSelection` at
                // `Reference`.
                if (invoke(ClassLookup.lookup(5975, 47, '\0'), "", null, ntripSettings) == CorrectionUserType.NTRIP
                        || invoke(ClassLookup.lookup(5975, 47, '\0'), "", null, ntripSettings) == CorrectionUserType.DirectIP) {

                    ((IReferenceFrameDefinition) invoke(ClassLookup.lookup(6163, 47, '\u3135'), "getSourceFrame", null, datumTransformation))
                            .setReferenceFrame((ReferenceFrame) invoke(ClassLookup.lookup(5975, 47, '\0'), "", null, ntripSettings));

                    // If the value read from the settings is null, the source epoch is set to
                    // `Reference`; otherwise `UserInput` is set first, followed by the epoch read
                    // from the settings.
                    if (invoke(ClassLookup.lookup(5975, 47, '\0'), "", null, ntripSettings) == null) {
                        ((IReferenceFrameDefinition) invoke(ClassLookup.lookup(6163, 47, '\u3135'), "getSourceFrame", null, datumTransformation))
                                .setReferenceFrameEpoch(ReferenceFrameEpoch.Reference);
                    } else {
                        ((IReferenceFrameDefinition) invoke(ClassLookup.lookup(6163, 47, '\u3135'), "getSourceFrame", null, datumTransformation))
                                .setReferenceFrameEpoch(ReferenceFrameEpoch.UserInput);
                        ((IReferenceFrameDefinition) invoke(ClassLookup.lookup(6163, 47, '\u3135'), "getSourceFrame", null, datumTransformation))
                                .setReferenceFrameEpoch((ReferenceFrameEpoch) invoke(ClassLookup.lookup(5975, 47, '\0'), "", null, ntripSettings));
                    }
                }

                ((IReferenceFrameDefinition) invoke(ClassLookup.lookup(6163, 47, '\u3135'), "getTargetFrame", null, datumTransformation))
                        .setReferenceFrame((ReferenceFrame) invoke(ClassLookup.lookup(5975, 47, '\0'), "", null, ntripSettings));
                ((IReferenceFrameDefinition) invoke(ClassLookup.lookup(6163, 47, '\u3135'), "getTargetFrame", null, datumTransformation))
                        .setReferenceFrameEpoch((ReferenceFrameEpoch) invoke(ClassLookup.lookup(5975, 47, '\0'), "", null, ntripSettings));
            }

            // The target frame and epoch are always taken from the settings when initialization
            // runs, whatever the user type.
            return datumTransformation;
        } catch (Throwable t) {
            throw SsiRTKSurvey.<RuntimeException>rethrow(t);
        }
    }

    @Override
    public void cancelStartSurvey() {
        // Unlike start and end, this is neither synchronized nor preceded by a connection check;
        // it goes straight to the driver.
        interfaceProxy.cancelStartSurvey();
    }

    @Override
    public synchronized void endSurvey() {
        // Any failure here leaves `surveySettings` as it was, because clearing is the last step.
        try {
            // Throw NotConnectedException if not connected.
            if (invoke(ClassLookup.lookup(3608, 38, '\ubeee'), "getConnectionState", null, sensor) != ConnectionState.Connected) {
                // The connection is checked before anything else, so a disconnected sensor keeps
                // its stored settings and vertical adjustment untouched.
                throw new NotConnectedException(decodeString(208, 41, '\udced').intern());
            }

            // End survey
            interfaceProxy.endSurvey();

            // Close vertical adjustment object
            if (surveySettings != null && surveySettings.getVerticalAdjustment() != null) {
                // The vertical adjustment is closed only after the driver has ended the survey, so
                // it stays open while the survey is still running.
                surveySettings.getVerticalAdjustment().close();
            }

            // Clear survey settings.
            surveySettings = null;
        } catch (Throwable t) {
            throw SsiRTKSurvey.<RuntimeException>rethrow(t);
        }
    }

    @Override
    public void disconnectCorrectionSource(LinkParameterType linkType) {
        
        // Map link parameter type to value for method call.
        LinkParameterTypeProxy linkParameterTypeProxy = linkParameterTypeMapping.mapKeyToValue(linkType);
        
        // The link type is converted to its proxy value and passed straight to the driver, without
        // a connection or state check.
        interfaceProxy.disconnectCorrectionSource(linkParameterTypeProxy);
    }

    @Override
    public void begindisconnectCorrectionSource(final LinkParameterType linkType, final AsyncCallback<Void> cb) {
        try {
            // The thread is built with the survey, the callback and the link type; the method
            // returns once the thread starts.
            Thread thread = (Thread) construct(TaskClassDecoder.decode(601, '\0', 66),
                    new Class<?>[]{SsiRTKSurvey.class, AsyncCallback.class, LinkParameterType.class},
                    this, cb, linkType);
            thread.start();
        } catch (Throwable t) {
            throw SsiRTKSurvey.<RuntimeException>rethrow(t);
        }
    }

    @Override
    public IVerticalAdjustment createVerticalAdjustment(boolean performInitialization) {
        try {
            // The adjustment is created through a no-arg constructor; without initialization its
            // geoid grid path is left at that constructor's default.
            IVerticalAdjustment verticalAdjustment = (IVerticalAdjustment) construct(ClassLookup.lookup(6308, 48, '\0'), null);

            if (performInitialization) {
                Object ntripSettings = construct(ClassLookup.lookup(5975, 47, '\0'), null);
                Object sensorInfo = invoke(ClassLookup.lookup(2207, 44, '\u8230'), "", null, sensor);
                invoke(ClassLookup.lookup(5975, 47, '\0'), "", new Class<?>[]{String.class}, ntripSettings, sensorInfo);

                // The geoid grid path comes from the same sensor-specific settings object used by
                // `startSurvey` and `createDatumTransformation`.
                verticalAdjustment.setGeoidGridFileFullPath((String) invoke(ClassLookup.lookup(5975, 47, '\0'), "", null, ntripSettings));
            }

            return verticalAdjustment;
        } catch (Throwable t) {
            throw SsiRTKSurvey.<RuntimeException>rethrow(t);
        }
    }

    @Override
    public XFillState getXFillState() {
        // It reads the current driver value on every call and converts it to `XFillState`.
        return xFillStateMapping.mapValueToKey(interfaceProxy.getXFillState());
    }

    @Override
    public XFillRTXState getXFillRTXState() {
        // This uses a table separate from `xFillStateMapping`, because the RTX state has its own
        // proxy enum.
        return xFillRtxStateMapping.mapValueToKey(interfaceProxy.getXFillRTXState());
    }

    @Override
    public void addCorrectionDataReceivedListener(ICorrectionDataReceivedListener listener) {
        // These listeners go into the raw-typed holder, so the listener type is not checked
        // against the holder's parameters.
        correctionDataListeners.add(listener);
    }

    @Override
    public void removeCorrectionDataReceivedListener(ICorrectionDataReceivedListener listener) {
        correctionDataListeners.remove(listener);
    }

    //ISsiRTKSurvey methods end

    /**
     * Converts a proxy object into an interface object including the internal data
     * @param d The proxy object
     * @return The interface object including the internal data
     */
    public static DatumRtcmParametersUpdateEvent toDatumRtcmParametersUpdateEvent(DatumRtcmParametersUpdateProxy d) {
        // It reads the 32 parameter values from the proxy in order and passes them to a
        // 32-argument constructor; the type list and the argument list must keep the same order.
        // `d` must not be null.
        try {
            IDatumRtcmParametersProxy p = d.getDatumRTCMParameters();

            int messageNumber = p.getMessageNumber();
            int sourceNameCounter = p.getSourceNameCounter();
            String sourceName = p.getSourceName();
            String sourceKey = p.getSourceKey();
            int targetNameCounter = p.getTargetNameCounter();
            String targetName = p.getTargetName();
            String targetKey = p.getTargetKey();
            int systemIDNumber = p.getSystemIDNumber();
            int involvedTransformationMessages = p.getInvolvedTransformationMessages();
            int plateNumber = p.getPlateNumber();
            // Both indicator fields are converted from proxy enums through the static tables; all
            // other fields are copied as read.
            RtcmDatumCalculationType computationIndicator = rtcmDatumCalculationMapping.mapValueToKey(p.getComputationIndicator());
            RtcmHeightIndicationType heightIndicator = rtcmHeightIndicationMapping.mapValueToKey(p.getHeightIndicator());
            double validAreaLatOrigin = p.getValidAreaLatOrigin();
            double validAreaLongOrigin = p.getValidAreaLongOrigin();
            double validAreaLatExtents = p.getValidAreaLatExtents();
            double validAreaLongExtents = p.getValidAreaLongExtents();
            double dX = p.getDX();
            double dY = p.getDY();
            double dZ = p.getDZ();
            double rX = p.getRX();
            double rY = p.getRY();
            double rZ = p.getRZ();
            double sF = p.getSF();
            double moloBadekasX = p.getMoloBadekasX();
            double moloBadekasY = p.getMoloBadekasY();
            double moloBadekasZ = p.getMoloBadekasZ();
            double sourceSemiMajorAxis = p.getSourceSemiMajorAxis();
            double sourceSemiMinorAxis = p.getSourceSemiMinorAxis();
            double targetSemiMajorAxis = p.getTargetSemiMajorAxis();
            double targetSemiMinorAxis = p.getTargetSemiMinorAxis();
            int horz7PQualityIndicator = p.getHorz7PQualityIndicator();
            int vert7PQualityIndicator = p.getVert7PQualityIndicator();

            // internal Data
            IDatumRtcmParameters iDatumRtcmParameters = (IDatumRtcmParameters) construct(ClassLookup.lookup(6069, 47, '\0'),
                    new Class<?>[]{int.class, int.class, String.class, String.class, int.class,
                            String.class, String.class, int.class, int.class, int.class, RtcmDatumCalculationType.class,
                            RtcmHeightIndicationType.class, double.class, double.class, double.class, double.class,
                            double.class, double.class, double.class, double.class, double.class, double.class,
                            double.class, double.class, double.class, double.class, double.class, double.class,
                            double.class, double.class, int.class, int.class},
                    messageNumber,
                    sourceNameCounter,
                    sourceName,
                    sourceKey,
                    targetNameCounter,
                    targetName,
                    targetKey,
                    systemIDNumber,
                    involvedTransformationMessages,
                    plateNumber,
                    computationIndicator,
                    heightIndicator,
                    validAreaLatOrigin,
                    validAreaLongOrigin,
                    validAreaLatExtents,
                    validAreaLongExtents,
                    dX,
                    dY,
                    dZ,
                    rX,
                    rY,
                    rZ,
                    sF,
                    moloBadekasX,
                    moloBadekasY,
                    moloBadekasZ,
                    sourceSemiMajorAxis,
                    sourceSemiMinorAxis,
                    targetSemiMajorAxis,
                    targetSemiMinorAxis,
                    horz7PQualityIndicator,
                    vert7PQualityIndicator);

            // The event wraps the freshly built parameters object, which holds only values, not
            // the proxy.
            return new DatumRtcmParametersUpdateEvent(iDatumRtcmParameters);
        } catch (Throwable t) {
            throw SsiRTKSurvey.<RuntimeException>rethrow(t);
        }
    }

    /**
     * Converts a proxy object into an interface object including the internal data
     * @param d The proxy object
     * @return The interface object including the internal data
     */
    public static DatumRtcmGridResidualsUpdateEvent toDatumRtcmGridResidualsUpdateEvent(DatumRtcmGridResidualsUpdateProxy d) {
        try {
            // It reads 19 values, including three offset vectors converted to Java arrays, and
            // passes them in constructor order.
            IDatumRtcmGridResidualsProxy p = d.getDatumRTCMGridResiduals();

            int messageNumber = p.getMessageNumber();
            int systemIDNumber = p.getSystemIDNumber();
            int horizontalShiftIndicator = p.getHorizontalShiftIndicator();
            int verticalShiftIndicator = p.getVerticalShiftIndicator();
            double gridAreaLatOrigin = p.getGridAreaLatOrigin();
            double gridAreaLongOrigin = p.getGridAreaLongOrigin();
            double gridAreaLatSpacing = p.getGridAreaLatSpacing();
            double gridAreaLongSpacing = p.getGridAreaLongSpacing();
            double meanLatOffset = p.getMeanLatOffset();
            double meanLongOffset = p.getMeanLongOffset();
            double meanAltOffset = p.getMeanAltOffset();
            // Each vector is copied into a new array, so the event does not depend on the proxy
            // vectors after conversion.
            double[] latOffsets = toDoubleArray(p.getLatOffsets());
            double[] longOffsets = toDoubleArray(p.getLongOffsets());
            double[] altOffsets = toDoubleArray(p.getAltOffsets());
            int horizontalInterpolationMethod = p.getHorizontalInterpolationMethod();
            int verticalInterpolationMethod = p.getVerticalInterpolationMethod();
            int horizontalGridQualityIndicator = p.getHorizontalGridQualityIndicator();
            int verticalGridQualityIndicator = p.getVerticalGridQualityIndicator();
            // The modified Julian date is the last constructor argument and is copied as an int
            // without conversion.
            int modifiedJulianDate = p.getModifiedJulianDate();

            // internal Data
            IDatumRtcmGridResiduals iDatumRtcmGridResiduals = (IDatumRtcmGridResiduals) construct(ClassLookup.lookup(6022, 47, '\0'),
                    new Class<?>[]{int.class, int.class, int.class, int.class, double.class, double.class,
                            double.class, double.class, double.class, double.class, double.class,
                            double[].class, double[].class, double[].class, int.class,
                            int.class, int.class, int.class, int.class},
                    messageNumber,
                    systemIDNumber,
                    horizontalShiftIndicator,
                    verticalShiftIndicator,
                    gridAreaLatOrigin,
                    gridAreaLongOrigin,
                    gridAreaLatSpacing,
                    gridAreaLongSpacing,
                    meanLatOffset,
                    meanLongOffset,
                    meanAltOffset,
                    latOffsets,
                    longOffsets,
                    altOffsets,
                    horizontalInterpolationMethod,
                    verticalInterpolationMethod,
                    horizontalGridQualityIndicator,
                    verticalGridQualityIndicator,
                    modifiedJulianDate);

            // The returned event carries only the copied values.
            return new DatumRtcmGridResidualsUpdateEvent(iDatumRtcmGridResiduals);
        } catch (Throwable t) {
            throw SsiRTKSurvey.<RuntimeException>rethrow(t);
        }
    }

    // accessors for the listener holders and other helper classes
    public static ListenerHolder getReferenceStationListeners(SsiRTKSurvey survey) {
        // Static accessors hand out this instance's holders and proxy to code outside the class;
        // each one just returns a field.
        return survey.referenceStationListeners;
    }

    public static MappingTable getSurveyStateMapping() {
        // Mapping tables are static, so these accessors need no survey instance and return the
        // same table for every survey.
        return surveyStateMapping;
    }

    public static ISsiInterfaceProxy interfaceProxyOf(SsiRTKSurvey survey) {
        // Every `ISsiInterfaceProxy` accessor in this block returns the same inherited
        // `interfaceProxy` field; they differ only in name.
        return survey.interfaceProxy;
    }

    public static ISsiInterfaceProxy proxyOf(SsiRTKSurvey survey) {
        return survey.interfaceProxy;
    }

    public static ISsiInterfaceProxy proxyFor(SsiRTKSurvey survey) {
        return survey.interfaceProxy;
    }

    public static MappingTable getXFillRtxStateMapping() {
        return xFillRtxStateMapping;
    }

    public static ListenerHolder getSurveyStateListeners(SsiRTKSurvey survey) {
        // This returns the holder filled by `addSurveyStateListener`.
        return survey.surveyStateListeners;
    }

    public static MappingTable getXFillStateMapping() {
        return xFillStateMapping;
    }

    public static ListenerHolder getXFillRtxStateListeners(SsiRTKSurvey survey) {
        // This returns the RTX holder, not the plain XFill holder returned by
        // `getXFillStateListeners`.
        return survey.xFillRtxStateListeners;
    }

    public static ListenerHolder getXFillStateListeners(SsiRTKSurvey survey) {
        return survey.xFillStateListeners;
    }

    public static ISsiInterfaceProxy fetchProxy(SsiRTKSurvey survey) {
        return survey.interfaceProxy;
    }

    public static ISsiInterfaceProxy surveyProxyOf(SsiRTKSurvey survey) {
        return survey.interfaceProxy;
    }

    public static ISsiInterfaceProxy getSurveyProxy(SsiRTKSurvey survey) {
        return survey.interfaceProxy;
    }

    public static ISsiInterfaceProxy rtkProxyOf(SsiRTKSurvey survey) {
        return survey.interfaceProxy;
    }

    public static ISsiInterfaceProxy getRtkProxy(SsiRTKSurvey survey) {
        return survey.interfaceProxy;
    }

    public static ISsiInterfaceProxy accessProxy(SsiRTKSurvey survey) {
        return survey.interfaceProxy;
    }

    public static ISsiInterfaceProxy accessInterfaceProxy(SsiRTKSurvey survey) {
        return survey.interfaceProxy;
    }

    public static ListenerHolder getRtcmOnlineTransformationListeners(SsiRTKSurvey survey) {
        // This returns the holder filled by `addRTCMOnlineTransformationListener`.
        return survey.rtcmOnlineTransformationListeners;
    }

    public static ISsiInterfaceProxy accessSurveyProxy(SsiRTKSurvey survey) {
        return survey.interfaceProxy;
    }

    public static ISsiInterfaceProxy accessRtkProxy(SsiRTKSurvey survey) {
        return survey.interfaceProxy;
    }

    // members
    private SurveySettings surveySettings;
    /**
     * It is rebuilt on each pass of `startSurvey` that reaches the driver call, and is not read
     * anywhere else in this class.
     */
    private SurveySettingsProxy surveySettingsProxy;
    /**
     * Each listener holder is assigned once, in the constructor.
     */
    private ListenerHolder<ISurveyStateListener, ISurveyStateListenerProxy> surveyStateListeners;
    private ListenerHolder<IReferenceStationUpdateListener, IReferenceStationListenerProxy> referenceStationListeners;
    private ListenerHolder<IXFillStateListener, IXFillStateListenerProxy> xFillStateListeners;
    private ListenerHolder<IXFillRTXStateListener, IXFillRTXStateListenerProxy> xFillRtxStateListeners;
    private ListenerHolder<IRTCMOnlineTransformationListener, IRTCMOnlineTransformationListenerProxy> rtcmOnlineTransformationListeners;
    /**
     * Raw type, matching the raw cast in the constructor.
     */
    private ListenerHolder correctionDataListeners;

    /**
     * The character table and key are read by `decodeString` and set by `initStringTable`, which
     * the static initializer runs first.
     */
    private static char[] encodedChars;
    private static long decodeKey;

    /**
     * There is one table per public/proxy enum pair, created once when the class loads and shared
     * by every instance and static converter.
     */
    private final static MappingTable<SurveyState, SurveyStateProxy> surveyStateMapping;
    private static final MappingTable<LinkParameterType, LinkParameterTypeProxy> linkParameterTypeMapping;
    private static final MappingTable<RTKFeatureType, RTKFeatureTypeProxy> rtkFeatureTypeMapping;
    private static final MappingTable<XFillState, XFillStateProxy> xFillStateMapping;
    private static final MappingTable<XFillRTXState, XFillRTXStateProxy> xFillRtxStateMapping;
    private static final MappingTable<CorrectionDataSourceType, CorrectionDataSourceTypeProxy> correctionDataSourceTypeMapping;
    private static final MappingTable<RtcmHeightIndicationType, RtcmHeightIndicationTypeProxy> rtcmHeightIndicationMapping;
    private static final MappingTable<RtcmDatumCalculationType, RtcmDatumCalculationTypeProxy> rtcmDatumCalculationMapping;

    // static ctor
    static
    {
        // This must run before anything calls `decodeString`, which is why it comes first in the
        // static block.
        initStringTable();
        try {
            surveyStateMapping = (MappingTable<SurveyState, SurveyStateProxy>) construct(FeatureClassDecoder.decode(66, 216, '\0'), null);
            linkParameterTypeMapping = (MappingTable<LinkParameterType, LinkParameterTypeProxy>) construct(MappingClassDecoder.decode(67, 67, '\u54f4'), null);
            rtkFeatureTypeMapping = (MappingTable<RTKFeatureType, RTKFeatureTypeProxy>) construct(MappingClassDecoder.decode(67, 134, '\0'), null);
            xFillStateMapping = (MappingTable<XFillState, XFillStateProxy>) construct(MappingClassDecoder.decode(67, 201, '\0'), null);
            xFillRtxStateMapping = (MappingTable<XFillRTXState, XFillRTXStateProxy>) construct(MappingClassDecoder.decode(67, 268, '\0'), null);
            correctionDataSourceTypeMapping = (MappingTable<CorrectionDataSourceType, CorrectionDataSourceTypeProxy>) construct(MappingClassDecoder.decode(67, 335, '\u40dc'), null);
            rtcmHeightIndicationMapping = (MappingTable<RtcmHeightIndicationType, RtcmHeightIndicationTypeProxy>) construct(MappingClassDecoder.decode(67, 402, '\ubfaf'), null);
            rtcmDatumCalculationMapping = (MappingTable<RtcmDatumCalculationType, RtcmDatumCalculationTypeProxy>) construct(MappingClassDecoder.decode(67, 469, '\ud585'), null);
        } catch (Throwable t) {
            // A failure here makes class initialization fail; for a non-`Error` throwable the JVM
            // reports it as `ExceptionInInitializerError`, and later uses of the class fail too.
            throw SsiRTKSurvey.<RuntimeException>rethrow(t);
        }
    }

    private static double[] toDoubleArray(DoubleVectorGNSS d) {
        // The cast shows `size()` is not an int; an empty vector gives an empty array.
        double[] doubleArray = new double[(int)(d.size())];

        // `size()` is called again on each pass, so the vector must not change size during the
        // copy.
        for (int i = 0; i < d.size(); i++) {
            doubleArray[i] = d.get(i);
        }

        return doubleArray;
    }

    /**
     * Each output char is the table char at `offset + index`, XOR `index` times the key, XOR
     * `mask`, cut to 16 bits. Indices `offset` through `offset + length - 1` are read, so they
     * must lie within the table.
     */
    private static String decodeString(int offset, int length, char mask) {
        char[] chars = new char[length];

        for (int index = 0; index < length; index++) {
            chars[index] = (char) (int) (encodedChars[offset + index] ^ index * decodeKey ^ mask);
        }

        return new String(chars);
    }

    /**
     * This is package-private and resets both static fields, so calling it again replaces the key
     * and table used by `decodeString`.
     */
    static void initStringTable() {
        decodeKey = 8124744129615385520L;
        encodedChars = new char[]{};
    }

    // Creates an instance through the given class; the cause of a failed reflective call is thrown instead of the wrapper.
    private static Object construct(Object type, Class<?>[] parameterTypes, Object... arguments) throws Throwable {
        try {
            // A null `parameterTypes` is treated by reflection as an empty array, which selects
            // the no-arg constructor; the varargs arguments are then empty.
            return ((Class<?>) type).getDeclaredConstructor(parameterTypes).newInstance(arguments);
        } catch (Throwable t) {
            Throwable cause = t.getCause();
            if (cause != null) {
                throw cause;
            }
            throw t;
        }
    }

    // Calls a public method of the given class; the cause of a failed reflective call is thrown instead of the wrapper.
    private static Object invoke(Object type, String name, Class<?>[] parameterTypes, Object target, Object... arguments) throws Throwable {
        try {
            // `getMethod` finds only public methods, including inherited ones; a null parameter
            // list selects a no-parameter method, and `target` is ignored for static methods.
            return ((Class<?>) type).getMethod(name, parameterTypes).invoke(target, arguments);
        } catch (Throwable t) {
            Throwable cause = t.getCause();
            if (cause != null) {
                throw cause;
            }
            throw t;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because `T` is erased, the cast does nothing at runtime and the original throwable,
        // checked or not, is thrown; callers write `throw rethrow(t)` so the compiler sees each
        // branch end, and the declared return value is never produced.
        throw (T) thrown;
    }
}
