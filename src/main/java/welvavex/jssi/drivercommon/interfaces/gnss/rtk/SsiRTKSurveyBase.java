/*
 * Base class for an RTK survey that holds a separate listener list per event kind, the survey and
 * XFill states, and validation of survey settings. Each list is locked on itself in every add,
 * remove and notify, so registration and delivery to the same kind of listener never interleave.
 * Subclasses change the survey state through setSurveyState and raise events through the protected
 * notify methods, which build a fresh event per listener. The begin methods hand the work to
 * helper objects, and checkSettings rejects settings that the isSupported checks refuse, with
 * messages built by decodeString.
 */
package welvavex.jssi.drivercommon.interfaces.gnss.rtk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import welvavex.jssi.interfaces.AsyncCallback;
import welvavex.jssi.interfaces.gnss.TectonicPlate;
import welvavex.jssi.interfaces.gnss.rtk.CorrectionDataReceivedEvent;
import welvavex.jssi.interfaces.gnss.rtk.ICorrectionDataReceivedListener;
import welvavex.jssi.interfaces.gnss.rtk.ICorrectionDataSourceAdvanced;
import welvavex.jssi.interfaces.gnss.rtk.ICorrectionDataSourceRTXSettings;
import welvavex.jssi.interfaces.gnss.rtk.IDatumTransformationTimeDependent;
import welvavex.jssi.interfaces.gnss.rtk.IRTCMOnlineTransformationListener;
import welvavex.jssi.interfaces.gnss.rtk.IRTKFeature;
import welvavex.jssi.interfaces.gnss.rtk.IReferenceFrameDefinition;
import welvavex.jssi.interfaces.gnss.rtk.IReferenceStationUpdateListener;
import welvavex.jssi.interfaces.gnss.rtk.ISsiRTKSurvey;
import welvavex.jssi.interfaces.gnss.rtk.ISurveyStateListener;
import welvavex.jssi.interfaces.gnss.rtk.IVerticalAdjustment;
import welvavex.jssi.interfaces.gnss.rtk.IXFillRTXStateListener;
import welvavex.jssi.interfaces.gnss.rtk.IXFillStateListener;
import welvavex.jssi.interfaces.gnss.rtk.ReferenceFrame;
import welvavex.jssi.interfaces.gnss.rtk.ReferenceFrameEpoch;
import welvavex.jssi.interfaces.gnss.rtk.ReferenceStation;
import welvavex.jssi.interfaces.gnss.rtk.ReferenceStationUpdateEvent;
import welvavex.jssi.interfaces.gnss.rtk.SurveySettings;
import welvavex.jssi.interfaces.gnss.rtk.SurveyState;
import welvavex.jssi.interfaces.gnss.rtk.SurveyStateChangedEvent;
import welvavex.jssi.interfaces.gnss.rtk.XFillRTXState;
import welvavex.jssi.interfaces.gnss.rtk.XFillState;
import welvavex.jssi.internal.onUsbBufferOverFlow;

public abstract class SsiRTKSurveyBase
    implements ISsiRTKSurvey
{
    /**
     * Shared key for decodeString, which clones it on every call so this array is never handed out
     * directly.
     */
    private static int[] decodeKey = {-993799422, 1270445831, 1924576139,
            72149107, -1330049066, 23617949, -1374894526, 1968493119, -2046287543, 1350567027, -653891397, -1971480837,
            -599428480, -1673284834, 1573462280, -373503088, -1166911405, 2135008893};

    public SsiRTKSurveyBase()
    {
        // Creating every list here means the synchronized blocks below never lock on null; the
        // states start as NotRunning and NotReady until a subclass changes the survey state.
        surveyStateListeners = new ArrayList<ISurveyStateListener>();
        referenceStationUpdateListeners = new ArrayList<IReferenceStationUpdateListener>();
        xFillStateListeners = new ArrayList<IXFillStateListener>();
        xFillRtxStateListeners = new ArrayList<IXFillRTXStateListener>();
        correctionDataReceivedListeners = new ArrayList<ICorrectionDataReceivedListener>();
        rtcmOnlineTransformationListeners = new ArrayList<IRTCMOnlineTransformationListener>();
        surveyState = SurveyState.NotRunning;
        xFillState = XFillState.NotReady;
        xFillRtxState = XFillRTXState.NotReady;
    }

    @Override
    public IDatumTransformationTimeDependent createDatumTransformation(boolean inverse)
    {
        // The source frame is auto-selected at its reference epoch and the target is ITRF2014 at
        // the current epoch, both with a trailing 0, and the tectonic plate is left Unknown.
        IReferenceFrameDefinition referenceFrame = new ExtendedReferenceFrameDefinition(ReferenceFrame.AutoSelection, ReferenceFrameEpoch.Reference, 0);
        IReferenceFrameDefinition outputReferenceFrame = new ExtendedReferenceFrameDefinition(ReferenceFrame.ITRF2014, ReferenceFrameEpoch.Current, 0);
        return new DatumTransformationTimeDependent(referenceFrame, outputReferenceFrame, TectonicPlate.Unknown);
    }

    @Override
    public IVerticalAdjustment createVerticalAdjustment(boolean inverse)
    {
        return new VerticalAdjustment();
    }

	private List<ISurveyStateListener>	surveyStateListeners;

	@Override
	public void addSurveyStateListener(ISurveyStateListener listener)
	{
		// Locking the list itself makes adds wait while a notify method is walking the same list
		// on another thread.
		synchronized (this.surveyStateListeners)
		{
			this.surveyStateListeners.add(listener);
		}
	}

	@Override
	public void removeSurveyStateListener(ISurveyStateListener listener)
	{
		synchronized (this.surveyStateListeners)
		{
			this.surveyStateListeners.remove(listener);
		}
	}

	private List<IReferenceStationUpdateListener>	referenceStationUpdateListeners;

	@Override
	public void addReferenceStationUpdateListener(IReferenceStationUpdateListener listener)
	{
		synchronized (this.referenceStationUpdateListeners)
		{
			this.referenceStationUpdateListeners.add(listener);
		}
	}

	@Override
	public void removeReferenceStationUpdateListener(IReferenceStationUpdateListener listener)
	{
		synchronized (this.referenceStationUpdateListeners)
		{
			this.referenceStationUpdateListeners.remove(listener);
		}
	}

	private List<IXFillStateListener>	xFillStateListeners;

	@Override
	public void addXFillStateListener(IXFillStateListener listener)
	{
		synchronized (this.xFillStateListeners)
		{
			this.xFillStateListeners.add(listener);
		}
	}

	@Override
	public void removeXFillStateListener(IXFillStateListener listener)
	{
		synchronized (this.xFillStateListeners)
		{
			this.xFillStateListeners.remove(listener);
		}
	}

	private List<IXFillRTXStateListener>	xFillRtxStateListeners;

	@Override
	public void addXFillRTXStateListener(IXFillRTXStateListener listener)
	{
		synchronized (this.xFillRtxStateListeners)
		{
			this.xFillRtxStateListeners.add(listener);
		}
	}

	@Override
	public void removeXFillRTXStateListener(IXFillRTXStateListener listener)
	{
		synchronized (this.xFillRtxStateListeners)
		{
			this.xFillRtxStateListeners.remove(listener);
		}
	}

	private XFillState	xFillState;

	private XFillRTXState	xFillRtxState;

	@Override
	public XFillState getXFillState()
	{
		return this.xFillState;
	}

	@Override
	public XFillRTXState getXFillRTXState()
	{
		return this.xFillRtxState;
	}

	private List<ICorrectionDataReceivedListener>	correctionDataReceivedListeners;

	@Override
	public void addCorrectionDataReceivedListener(ICorrectionDataReceivedListener listener)
	{
		synchronized (this.correctionDataReceivedListeners)
		{
			this.correctionDataReceivedListeners.add(listener);
		}
	}

	@Override
	public void removeCorrectionDataReceivedListener(ICorrectionDataReceivedListener listener)
	{
		synchronized (this.correctionDataReceivedListeners)
		{
			this.correctionDataReceivedListeners.remove(listener);
		}
	}

	private List<IRTCMOnlineTransformationListener>	rtcmOnlineTransformationListeners;

	@Override
	public void addRTCMOnlineTransformationListener(IRTCMOnlineTransformationListener listener)
	{
		synchronized (this.rtcmOnlineTransformationListeners)
		{
			this.rtcmOnlineTransformationListeners.add(listener);
		}
	}

	@Override
	public void removeRTCMOnlineTransformationListener(IRTCMOnlineTransformationListener listener)
	{
		synchronized (this.rtcmOnlineTransformationListeners)
		{
			this.rtcmOnlineTransformationListeners.remove(listener);
		}
	}

	private SurveyState	surveyState;

	@Override
	public SurveyState getSurveyState()
	{
		return this.surveyState;
	}

	protected void setSurveyState(SurveyState state)
	{
		this.surveyState = state;
		// The field is assigned before notifying, so a listener that calls getSurveyState inside
		// its callback sees the new value; the assignment itself is outside any lock.
		this.notifySurveyStateChanged(state);
	}

	protected void notifySurveyStateChanged(SurveyState state)
	{
		// The lock is held for every callback, so a slow listener delays registration on other
		// threads. A listener that adds or removes a survey-state listener from inside its
		// callback reenters this lock on the same thread and modifies the ArrayList during
		// iteration, which makes the iterator throw ConcurrentModificationException.
		synchronized (this.surveyStateListeners)
		{
			// throw event
			Iterator<ISurveyStateListener> iter = this.surveyStateListeners.iterator();
			while (iter.hasNext())
			{
				ISurveyStateListener current = iter.next();
				// Each listener gets its own event object carrying this survey as source and the
				// new state.
				current.onSurveyStateChanged(new SurveyStateChangedEvent(this, state));
			}
		}
	}

	protected void notifyReferenceStationUpdate(ReferenceStation referenceStation)
	{
		synchronized (this.referenceStationUpdateListeners)
		{
			// throw event
			Iterator<IReferenceStationUpdateListener> iter = this.referenceStationUpdateListeners.iterator();
			while (iter.hasNext())
			{
				IReferenceStationUpdateListener current = iter.next();
				// Same pattern as survey-state delivery: the lock is held throughout, and each
				// listener receives a new event for the same station.
				current.onReferenceStationUpdate(new ReferenceStationUpdateEvent(this, referenceStation));
			}
		}
	}

	protected void notifyCorrectionDataReceived(int dataLength)
	{
		synchronized (this.correctionDataReceivedListeners)
		{
			// throw event
			Iterator<ICorrectionDataReceivedListener> iter = this.correctionDataReceivedListeners.iterator();
			while (iter.hasNext())
			{
				ICorrectionDataReceivedListener current = iter.next();
				// The event only carries the byte count passed in, for example 512, and not the
				// data itself.
				current.onDataReceived(new CorrectionDataReceivedEvent(this, dataLength));
			}
		}
	}

	@Override
	public void beginStartSurvey(SurveySettings settings, AsyncCallback<Void> cb)
	{
		// The settings go to startSurveyImpl unchecked here; cancel and end below pass null in
		// that slot because they take no settings.
		new startSurveyImpl(this, cb, settings).start();
	}

	@Override
	public void beginCancelStartSurvey(AsyncCallback<Void> cb)
	{
		new cancelStartSurveyImpl(this, cb, null).start();
	}

	@Override
	public void beginEndSurvey(AsyncCallback<Void> cb)
	{
		new endSurveyImpl(this, cb, null).start();
	}

	protected void checkSettings(SurveySettings settings)
	{
		// The null check must come first, because every later check calls methods on settings.
		if (settings == null)
			throw new IllegalArgumentException(decodeString(new int[]{642110402, -238878386, -829507682, 1569731170,
					809155630, -127484515, 1701776365, -1461865456, 1478525063, -1958632159, 1465779665, 1707286847},
					23).intern());

		// The link type is paired with the correction source type; both getters must return
		// non-null objects or this line throws NullPointerException rather than the argument
		// exception.
		if (!this.isSupported(settings.getLinkParameter().getType(), settings.getCorrectionDataSource().getType()))
			throw new IllegalArgumentException(decodeString(new int[]{1794334281, 1617071253, 1969777963,
					1267380480, 477708681, 356313713, 642110402, -238878386, -1516092280, 194869948, -2026197714,
					-1149503005, 2014716989, 316960142}, 27).intern());

		// A null feature list skips the per-feature check, and an empty one passes through the
		// loop.
		if (settings.getFeatures() != null)
		{
			for (IRTKFeature feature : settings.getFeatures())
			{
				// Each feature is checked against the correction source type, not the link, and
				// the first unsupported feature ends validation with an exception.
				if (!this.isSupported(settings.getCorrectionDataSource().getType(), feature.getType()))
					throw new IllegalArgumentException(decodeString(new int[]{1794334281, 1617071253, 1969777963,
							1267380480, 477708681, 356313713, 642110402, -238878386, -1516092280, 194869948,
							-2026197714, -1149503005, 31729761, -1968159933, -1475347307, -1256291018, 1584087199,
							-2108363517, 1630873032, -1572006235, -1449491961, 536065323}, 42).intern());
			}
		}

		if (settings.getCorrectionDataSource() instanceof ICorrectionDataSourceAdvanced)
		{
			// Only advanced sources are checked here: the chosen data format must appear in the
			// source's own list of supported formats.
			if (!((ICorrectionDataSourceAdvanced) settings.getCorrectionDataSource()).listSupportedCorrectionDataFormats().contains(((ICorrectionDataSourceAdvanced) settings.getCorrectionDataSource()).getDataFormat()))
				throw new IllegalArgumentException(decodeString(new int[]{1794334281, 1617071253, 1969777963,
						1267380480, 477708681, 356313713, 642110402, -238878386, -1516092280, 194869948,
						-2026197714, -1149503005, 31729761, -1968159933, 1940755101, -996094458, 79064122,
						1020228202, -1546602439, -2040328675, -1618863426, 1027593970, 574684412, -1142292675,
						-1095791075, 40911986}, 50).intern());
		}

		if (settings.getCorrectionDataSource() instanceof ICorrectionDataSourceRTXSettings)
		{
			settings.getCorrectionDataSource();
		}
	}

	// Decodes an encoded string; each pair of ints holds four chars that are transformed in place with the key
	private static String decodeString(int[] data, int length) {
		// Four chars are staged per pass, two from each int of the current pair.
		char[] buffer = new char[4];
		// Every int yields two chars, so 12 ints give a 24-char buffer.
		char[] result = new char[data.length << 1];
		// With a copy per call, whatever ApplicationId does to key stays within this call and
		// never reaches the shared static array.
		int[] key = decodeKey.clone();
		// The step of 2 reads data[i + 1], so data must have an even length or the last pass goes
		// out of bounds.
		for (int i = 0; i < data.length; i += 2) {
			// A right shift by 16 followed by the char cast keeps the high 16 bits, and the plain
			// cast on the next line keeps the low 16 bits.
			buffer[0] = (char) (data[i] >> 16);
			buffer[1] = (char) data[i];
			buffer[2] = (char) (data[i + 1] >> 16);
			buffer[3] = (char) data[i + 1];
			onUsbBufferOverFlow.ApplicationId(buffer, key, false);
			// Pair index i maps to char offset 2i; for example, i = 4 writes result[8] through
			// result[11].
			int offset = i << 1;
			result[offset] = buffer[0];
			result[offset + 1] = buffer[1];
			result[offset + 2] = buffer[2];
			result[offset + 3] = buffer[3];
		}
		// The length trims the padding that the int pairs add, for example 24 chars cut down to
		// 23.
		return new String(result, 0, length);
	}
}
