/*
 * Shared plumbing for a positioning receiver bound to one sensor: listener registries for
 * streaming-state changes and position observations, synchronous delivery of observations, and
 * asynchronous start and stop. Subclasses call setStreamingState and notifyObservation as their
 * receiver reports. notifyObservation first hands each observation and the sensor to a class
 * looked up at runtime, then passes an event to every position listener while holding that list's
 * lock. Start and stop each build a Thread subclass chosen at runtime, start it at once and
 * return, so results arrive only through the caller's callback.
 */
package welvavex.jssi.drivercommon.interfaces.gnss.positioning;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import welvavex.jssi.driver.androidservice.catalyst.describeContents;
import welvavex.jssi.interfaces.AsyncCallback;
import welvavex.jssi.interfaces.ISensor;
import welvavex.jssi.interfaces.IStreamingStateChangedListener;
import welvavex.jssi.interfaces.StreamingState;
import welvavex.jssi.interfaces.StreamingStateChangedEvent;
import welvavex.jssi.interfaces.gnss.positioning.GNSSObservationContainer;
import welvavex.jssi.interfaces.gnss.positioning.IPositionListener;
import welvavex.jssi.interfaces.gnss.positioning.ISsiPositioning;
import welvavex.jssi.interfaces.gnss.positioning.PositioningObservationEvent;
import welvavex.jssi.interfaces.gnss.positioning.PositioningParameterType;
import welvavex.jssi.interfaces.gnss.positioning.PositioningSettings;

public abstract class SsiPositioningBase implements ISsiPositioning{

	/**
	 * Key and character table read only by decode; each output char mixes a table entry, its index
	 * times this key, and a per-call mask.
	 */
	private static long stringKey = -7792894472453725153L;
	private static char[] encodedChars = {};

	/** physical sensor the receiver runs on */
	private final ISensor sensor;
	/**
	 * Also serves as the lock for registration and delivery, so observations and add/remove calls
	 * are serialized against each other.
	 */
	private List<IPositionListener> positionListeners = new ArrayList<IPositionListener>();
	/**
	 * Null until a subclass first calls setStreamingState.
	 */
	private StreamingState streamingState;
	private ArrayList<IStreamingStateChangedListener> streamingListeners = new ArrayList<IStreamingStateChangedListener>();
	
	/**	 
	 * @param sensor physical sensor(port) the receiver is connected to
	 */
	public SsiPositioningBase(ISensor sensor) {
		this.sensor = sensor;		
	}
	
	// ----------------- StreamingListener support -----------
	@Override
	public void addStreamingStateChangedListener(IStreamingStateChangedListener listener) {
		synchronized (this.streamingListeners) {
			// Duplicates are ignored, so a listener registered twice is still notified once per
			// state change.
			if (!this.streamingListeners.contains(listener)) {
				this.streamingListeners.add(listener);
			}
		}
	}

	@Override
	public void removeStreamingStateChangedListener(IStreamingStateChangedListener listener) {
		synchronized (this.streamingListeners) {
			if (this.streamingListeners.contains(listener)) {
				this.streamingListeners.remove(listener);
			}
		}
	}
	
	@Override
	public StreamingState getStreamingState() {
		return streamingState;
	}
	
	/**
	 * The new state is stored before listeners run, so getStreamingState called from inside a
	 * listener already returns it.
	 */
	protected void setStreamingState(StreamingState newState) {
		this.streamingState=newState;
		
		StreamingStateChangedEvent evt=new StreamingStateChangedEvent(this.streamingState);
		synchronized (this.streamingListeners) {
			// Listeners run on the caller's thread under the list lock, so registration from other
			// threads waits until every listener has returned.
			for(IStreamingStateChangedListener listener:this.streamingListeners) {
				listener.streamingStateChanged(evt);
			}
		}
	}

	// ---------- PositionListener support ------------
	@Override
	public void addPositionListener(IPositionListener positionListener) {
		synchronized (this.positionListeners) {
			// Unlike the streaming registry there is no duplicate check: a listener added twice
			// gets each observation twice, and each remove call drops one registration.
			this.positionListeners.add(positionListener);			
		}
	}

	@Override
	public void removePositionListener( IPositionListener positionListener ) {			
		synchronized (this.positionListeners) {
			this.positionListeners.remove(positionListener);
		}
	}
	
	/**
	 * Runs on the subclass's calling thread and returns only after the runtime-resolved processor
	 * and every listener have finished.
	 */
	protected void notifyObservation(GNSSObservationContainer obs) {
		try {
			synchronized (this.positionListeners) {
				try {
					ISensor sensor = this.sensor;
					// hand the observation to the runtime-resolved processor first
					try {
						// Order is sensor then observation, matching the parameter types given to
						// getMethod below.
						Object[] args = new Object[2];
						args[1] = obs;
						args[0] = sensor;
						long uptimeMillis = SystemClock.uptimeMillis();
						((Class<?>) describeContents.writeToParcel((char) ((uptimeMillis < 0L ? -1
								: uptimeMillis == 0L ? 0 : 1) + 16260), 75 - View.getDefaultSize(0, 0),
								2306 - (ViewConfiguration.getPressedStateDuration() >> 16)))
								.getMethod("describeContents",
								(Class<?>) describeContents.writeToParcel((char) (ViewConfiguration.getMaximumDrawingCacheSize()
								>> 24), 52 - TextUtils.getOffsetBefore("", 0), View.MeasureSpec.getSize(0) + 3634),
								GNSSObservationContainer.class).invoke(null, args);
					} catch (Throwable t) {
						// Reflection wraps the callee's exception, so the cause is rethrown to
						// reach the handlers below. A lookup failure with no cause is rethrown as
						// is.
						Throwable cause = t.getCause();
						if (cause != null) {
							throw cause;
						}
						throw t;
					}
					// inform the listener(s) synchronously
					PositioningObservationEvent evt = new PositioningObservationEvent(this, obs);
					for (IPositionListener listener: this.positionListeners) {
						listener.onPostitionObservation(evt);					
					}
				}
				catch(Exception ex) {					
					// report the failure through the sensor
					ISensor sensor = this.sensor;
					// The failure is reported only when the sensor is an instance of the
					// runtime-resolved type; otherwise the Exception is dropped and no listener
					// sees this observation.
					if (((Class<?>) describeContents.writeToParcel((char) (ViewConfiguration.getMinimumFlingVelocity()
							>> 16), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 52,
							3634 - TextUtils.indexOf("", "", 0))).isInstance(sensor)) {
						ISensor reportingSensor = this.sensor;
						if (reportingSensor != null) {
							float complexToFloat = TypedValue.complexToFloat(0);
							String category = decode((char) (63313
									- (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
									TextUtils.getTrimmedLength("") + 18, Color.red(0)).intern();
							String message = decode((char) (-1 - android.os.Process.getGidForName("")),
									(ViewConfiguration.getPressedStateDuration() >> 16) + 41,
									17 - ExpandableListView.getPackedPositionChild(0L)).intern();
							// The exception's message becomes the single element of the argument
							// array passed with the category and message strings.
							Object[] messageArgs = {ex.getMessage()};
							try {
								Object[] args = new Object[3];
								args[2] = messageArgs;
								args[1] = message;
								args[0] = category;
								char mask = (char) (ViewConfiguration.getScrollBarSize() >> 8);
								long elapsedRealtime = SystemClock.elapsedRealtime();
								((Class<?>) describeContents.writeToParcel(mask,
										53 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
										(ViewConfiguration.getScrollDefaultDelay() >> 16) + 3634))
										.getMethod("writeToParcel", String.class, String.class, Object[].class)
										.invoke(reportingSensor, args);
							} catch (Throwable t) {
								// As above, unwrapping means an Exception thrown by the sensor's
								// reporting method escapes the outer handler rather than being
								// swallowed.
								Throwable cause = t.getCause();
								if (cause != null) {
									throw cause;
								}
								throw t;
							}
						}
					}
				}
			}
		}
		catch(Throwable t) {
			// Any Throwable reaching here, including Errors that the Exception handler does not
			// catch, reaches the caller without a throws clause.
			throw sneakyThrow(t);
		}
	}
	
	// ---------- IPositioning support ------------		

	@Override
	public boolean isSupported(PositioningParameterType parameterType) {
		// Relies on the subclass's list; an unlisted type, or null when the list holds no null,
		// gives false.
		return listSupportedPositioningParameterTypes().contains(parameterType);
	}
	
	
	// ---------- Asynchronous support ------------
	@Override
	public void beginStartPositioning(PositioningSettings settings, AsyncCallback<Void> callback) {
		try {
			Thread t;
			// the worker thread class is resolved at runtime
			try {
				// Order is this instance, callback, settings, matching the constructor signature
				// requested below.
				Object[] args = new Object[3];
				args[2] = settings;
				args[1] = callback;
				args[0] = this;
				long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
				t = (Thread) ((Class<?>) describeContents.writeToParcel((char) ((currentThreadTimeMillis < -1L ? -1
						: currentThreadTimeMillis == -1L ? 0 : 1) + 58620), 74 - TextUtils.getOffsetAfter("", 0),
						6312 - Color.alpha(0)))
						.getDeclaredConstructor(SsiPositioningBase.class, AsyncCallback.class,
						PositioningSettings.class).newInstance(args);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			// Returns as soon as the thread starts; errors in starting positioning are left to the
			// thread and its callback.
			t.start();
		}
		catch(Throwable ex) {
			throw sneakyThrow(ex);
		}
	}

	@Override
	public void beginStopPositioning(AsyncCallback<Void> callback) {
		try {
			Thread t;
			// the worker thread class is resolved at runtime
			try {
				Object[] args = new Object[3];
				// Stop takes no settings, so null fills the Void constructor parameter.
				args[2] = null;
				args[1] = callback;
				args[0] = this;
				t = (Thread) ((Class<?>) describeContents.writeToParcel((char) (62516
						- (android.os.Process.myTid() >> 22)), 73 - ImageFormat.getBitsPerPixel(0),
						(ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 6386))
						.getDeclaredConstructor(SsiPositioningBase.class, AsyncCallback.class, Void.class)
						.newInstance(args);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			t.start();
		}
		catch(Throwable ex) {
			throw sneakyThrow(ex);
		}
	}

	// decodes a string stored in encodedChars
	private static String decode(char mask, int length, int offset) {
		// Builds length chars from encodedChars starting at offset; offset plus length must stay
		// within the table. Each char is the table entry XORed with index times stringKey and with
		// mask, truncated to 16 bits by the cast.
		char[] chars = new char[length];
		for (int index = 0; index < length; index++) {
			chars[index] = (char) (int) (encodedChars[offset + index] ^ index * stringKey ^ mask);
		}
		return new String(chars);
	}

	// rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so a checked Throwable is thrown without being declared. The
		// RuntimeException return type lets callers write throw sneakyThrow(t), so the compiler
		// treats that path as ending there.
		throw (T) thrown;
	}
}
