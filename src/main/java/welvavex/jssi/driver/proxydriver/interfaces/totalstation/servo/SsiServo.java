/*
 * Adapts the public ISsiServo API onto an ISsiServoProxy held in the inherited ApplicationId_2
 * field. Public enums are converted to proxy enums and back through three static MappingTable
 * instances that are built reflectively when the class is initialized. Before a turn, turn-to
 * parameters and features are rebuilt as proxy objects, each one created by the proxy itself.
 * After creation, proxy objects are turned back into public objects. Blocking calls run on the
 * caller's thread, while each begin method starts a reflectively built Thread that receives this
 * servo, the callback and the argument.
 */
package welvavex.jssi.driver.proxydriver.interfaces.totalstation.servo;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;

import welvavex.jssi.driver.proxydriver.interfaces.SsiInterfaceBase;
import welvavex.jssi.driver.proxydriver.interfaces.totalstation.search.createFromParcel;
import welvavex.jssi.driver.proxydriver.interfaces.writeToParcel;
import welvavex.jssi.driver.proxydriver.wrapped.ISsiInterfaceProxy;
import welvavex.jssi.driver.proxydriver.wrapped.SphericalAnglesProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ISsiServoProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ITurnToFeatureDualSpeedProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ITurnToFeatureProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ITurnToFeatureServoFocusProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ITurnToFeatureSpeedProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ITurnToParameterProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ITurnToStateChangedListenerProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.TurnToFeatureTypeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.TurnToFeatureTypeVector;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.TurnToFeatureVector;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.TurnToParameterTypeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.TurnToParameterTypeVector;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.TurnToSettingsProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.TurnToStateProxy;
import welvavex.jssi.interfaces.AsyncCallback;
import welvavex.jssi.interfaces.ISensor;
import welvavex.jssi.interfaces.InvalidParameterException;
import welvavex.jssi.interfaces.MappingTable;
import welvavex.jssi.interfaces.SphericalAngles;
import welvavex.jssi.interfaces.totalstation.servo.ISsiServo;
import welvavex.jssi.interfaces.totalstation.servo.ITurnToFeature;
import welvavex.jssi.interfaces.totalstation.servo.ITurnToFeatureDualSpeed;
import welvavex.jssi.interfaces.totalstation.servo.ITurnToFeatureServoFocus;
import welvavex.jssi.interfaces.totalstation.servo.ITurnToFeatureSpeed;
import welvavex.jssi.interfaces.totalstation.servo.ITurnToParameter;
import welvavex.jssi.interfaces.totalstation.servo.ITurnToParameterAngle;
import welvavex.jssi.interfaces.totalstation.servo.ITurnToParameterHorizontalAngle;
import welvavex.jssi.interfaces.totalstation.servo.ITurnToParameterVerticalAngle;
import welvavex.jssi.interfaces.totalstation.servo.ITurnToStateChangedListener;
import welvavex.jssi.interfaces.totalstation.servo.TurnToFeatureType;
import welvavex.jssi.interfaces.totalstation.servo.TurnToParameterType;
import welvavex.jssi.interfaces.totalstation.servo.TurnToSettings;
import welvavex.jssi.interfaces.totalstation.servo.TurnToState;

public class SsiServo extends SsiInterfaceBase<ISsiServoProxy> implements ISsiServo {
	// String decoding state
	private static boolean useByteInput = true;
	/**
	 * Subtracted from every table entry that decrypt reads, after the lookup.
	 */
	private static int decodeOffset = 155;
	/**
	 * Lookup table that decrypt indexes with each shifted input element.
	 */
	private static char[] decodeTable = {};
	/**
	 * Read only when useByteInput is false; it then selects the char-array path in decrypt over
	 * the int-array path.
	 */
	private static boolean useCharInput = true;

	/**
	 * Converts between public TurnToParameterType values and proxy TurnToParameterTypeProxy values
	 * in both directions: mapKeyToValue goes public to proxy, and mapValueToKey goes proxy to
	 * public.
	 */
	private static final MappingTable<TurnToParameterType, TurnToParameterTypeProxy> parameterTypeMap;
	/**
	 * Runs once at class initialization. If it throws, the class fails to initialize and no
	 * SsiServo can be created.
	 */
	static 
	{
		// Held in a local because a static final field may be assigned only once, after the try
		// block.
		MappingTable<TurnToParameterType, TurnToParameterTypeProxy> tempParameterTypeMap = null;
		try 
		{ 
            // The class comes from createFromParcel.ApplicationId$1 and is instantiated through
            // its no-argument constructor, found with getDeclaredConstructor.
            Class<?> mappingTableClass = (Class<?>) createFromParcel.ApplicationId$1(72, 677, (char) 17856);
            Constructor<?> ctor = mappingTableClass.getDeclaredConstructor();
            Object tempo = ctor.newInstance();
			tempParameterTypeMap = (MappingTable<TurnToParameterType,TurnToParameterTypeProxy>) tempo;
		} 
		catch(Throwable e) 
		{ 
			// Reflection wraps a constructor's own exception in an InvocationTargetException.
			// Taking the cause rethrows the original; when there is no cause, the throwable itself
			// is rethrown.
			Throwable cause = e.getCause();
			throw rethrow$(cause != null ? cause : e);
		}
		parameterTypeMap = tempParameterTypeMap;
	}
	
	/**
	 * Converts between public TurnToFeatureType values and proxy TurnToFeatureTypeProxy values,
	 * with the same key/value direction as parameterTypeMap.
	 */
	private static final MappingTable<TurnToFeatureType, TurnToFeatureTypeProxy> featureTypeMap;
	static 
	{
		MappingTable<TurnToFeatureType, TurnToFeatureTypeProxy> tempFeatureTypeMap = null;
		try 
		{ 
            // Same pattern as the parameter map, but the class is obtained from
            // ApplicationId.ApplicationId$1.
            Class<?> mappingTableClass = (Class<?>) ApplicationId.ApplicationId$1(72, 0, (char) 16015);
            Constructor<?> ctor = mappingTableClass.getDeclaredConstructor();
            Object tempo = ctor.newInstance();
			tempFeatureTypeMap = (MappingTable<TurnToFeatureType,TurnToFeatureTypeProxy>) tempo;
		} 
		catch(Throwable e) 
		{ 
			Throwable cause = e.getCause();
			throw rethrow$(cause != null ? cause : e);
		}
		featureTypeMap = tempFeatureTypeMap;
	}
	
	/**
	 * Converts TurnToStateProxy values reported by the proxy back into public TurnToState values.
	 */
	private static final MappingTable<TurnToState, TurnToStateProxy> stateMap;
	static 
	{
		MappingTable<TurnToState, TurnToStateProxy> tempStateMap = null;
		try 
		{ 
            Class<?> mappingTableClass = (Class<?>) ApplicationId.ApplicationId$1(72, 72, (char) 37828);
            Constructor<?> ctor = mappingTableClass.getDeclaredConstructor();
            Object tempo = ctor.newInstance();
			tempStateMap = (MappingTable<TurnToState,TurnToStateProxy>) tempo;
		} 
		catch(Throwable e) 
		{ 
			Throwable cause = e.getCause();
			throw rethrow$(cause != null ? cause : e);
		}
		stateMap = tempStateMap;
	}
	
	/**
	 * Holds the proxy built by the most recent turnTo(ITurnToParameter), so it stays referenced
	 * until the next such call replaces it.
	 */
	private ITurnToParameterProxy lastParameterProxy;
	/**
	 * Holds the settings proxy built by the most recent turnTo(TurnToSettings).
	 */
	private TurnToSettingsProxy settingsProxy;
	/**
	 * Receives listener add and remove calls. It is built in the constructor with this servo as
	 * its only constructor argument.
	 */
	private writeToParcel<ITurnToStateChangedListener, ITurnToStateChangedListenerProxy> listenerWrapper;
	
	// Static accessors for the servo's internal state
	public static writeToParcel ApplicationId(SsiServo servo) {
		// Static accessors let code outside the class reach the private listener wrapper and the
		// inherited proxy field of a given instance.
		return servo.listenerWrapper;
	}
	
	public static ISsiInterfaceProxy readFromParcel(SsiServo servo) {
		// readFromParcel and writeToParcel(SsiServo) return the same inherited proxy field.
		return servo.ApplicationId_2;
	}
	
	public static ISsiInterfaceProxy writeToParcel(SsiServo servo) {
		return servo.ApplicationId_2;
	}
	
	public static MappingTable writeToParcel() {
		// Returns the static state map as a raw type. No instance is needed.
		return stateMap;
	}
	
	@SuppressWarnings("unchecked")
	public SsiServo(ISensor parent) {
		// The super constructor runs first, so inherited state such as ApplicationId_2 is set up
		// by SsiInterfaceBase before the wrapper receives this.
		super(parent);
		try 
		{
			// The wrapper class is loaded by name, and its constructor that takes an SsiServo is
			// invoked with this instance. Any failure aborts construction.
			listenerWrapper = (writeToParcel<ITurnToStateChangedListener, ITurnToStateChangedListenerProxy>) ((Class<?>) createFromParcel.ApplicationId$1(72, 531, (char) 11884))
					.getDeclaredConstructor(SsiServo.class)
					.newInstance(this);
		} 
		catch (Throwable e) 
		{
			Throwable cause = e.getCause();
			throw rethrow$(cause != null ? cause : e);
		}
	}
	
	/* (non-Javadoc)
	 * @see welvavex.jssi.interfaces.totalstation.servo.ISsiServo#addTurnToStateChangedListener(welvavex.jssi.interfaces.totalstation.servo.ITurnToStateChangedListener)
	 */
	@Override
	public void addTurnToStateChangedListener(ITurnToStateChangedListener listener) {
		// Delegates to listenerWrapper, so what happens with a null or duplicate listener depends
		// on that wrapper.
		listenerWrapper.writeToParcel(listener);
	}
	
	/* (non-Javadoc)
	 * @see welvavex.jssi.interfaces.totalstation.servo.ISsiServo#removeTurnToStateChangedListener(welvavex.jssi.interfaces.totalstation.servo.ITurnToStateChangedListener)
	 */
	@Override
	public void removeTurnToStateChangedListener(ITurnToStateChangedListener listener) {
		listenerWrapper.ApplicationId(listener);
	}
	
	/* (non-Javadoc)
	 * @see welvavex.jssi.interfaces.totalstation.servo.ISsiServo#getTurnToState()
	 */
	@Override
	public TurnToState getTurnToState() {
		// The proxy reports a TurnToStateProxy, which the table maps back to the public enum. The
		// cast is needed because the result is used as TurnToState.
		return (TurnToState) stateMap.mapValueToKey(ApplicationId_2.getTurnToState());
	}
	
	/* (non-Javadoc)
	 * @see welvavex.jssi.interfaces.totalstation.servo.ISsiServo#isTurnToParameterSupported(welvavex.jssi.interfaces.totalstation.servo.TurnToParameterType)
	 */
	@Override
	public boolean isTurnToParameterSupported(TurnToParameterType type) {
		// The public type is mapped to its proxy counterpart before the proxy is asked, and the
		// answer is returned unchanged.
		return (boolean)ApplicationId_2.isTurnToParameterSupported(parameterTypeMap.mapKeyToValue(type));
	}
	
	/* (non-Javadoc)
	 * @see welvavex.jssi.interfaces.totalstation.servo.ISsiServo#listSupportedTurnToParameters()
	 */
	@Override
	public Collection<TurnToParameterType> listSupportedTurnToParameters() {
        // A new list is built on every call, so callers may change it without touching the proxy's
        // vector. An empty vector yields an empty list.
        Collection<TurnToParameterType> returnValue = new ArrayList<TurnToParameterType>();
        TurnToParameterTypeVector vector = ApplicationId_2.listSupportedTurnToParameterTypes();
        
        for (int index = 0; index < vector.size(); index++)
        {
            TurnToParameterTypeProxy proxy = vector.get(index);
            // Each proxy type is mapped back to its public type, in the proxy vector's order.
            returnValue.add((TurnToParameterType) parameterTypeMap.mapValueToKey(proxy));
        }
        
        return returnValue;
	}
	
	/* (non-Javadoc)
	 * @see welvavex.jssi.interfaces.totalstation.servo.ISsiServo#listSupportedTurnToFeatureTypes(welvavex.jssi.interfaces.totalstation.servo.TurnToParameterType)
	 */
	@Override
	public Collection<TurnToFeatureType> listSupportedTurnToFeatureTypes(TurnToParameterType parameterType) {
        Collection<TurnToFeatureType> returnValue = new ArrayList<TurnToFeatureType>();
        // Feature types are reported for one parameter type only, so the parameter type is mapped
        // to its proxy value first.
        TurnToFeatureTypeVector vector = ApplicationId_2.listSupportedTurnToFeatureTypes(parameterTypeMap.mapKeyToValue(parameterType));
        
        for (int index = 0; index < vector.size(); index++)
        {
            returnValue.add((TurnToFeatureType) featureTypeMap.mapValueToKey(vector.get(index)));
        }
        
        return returnValue;
	}
	
	/* (non-Javadoc)
	 * @see welvavex.jssi.interfaces.totalstation.servo.ISsiServo#isTurnToFeatureSupported(welvavex.jssi.interfaces.totalstation.servo.TurnToParameterType, welvavex.jssi.interfaces.totalstation.servo.TurnToFeatureType)
	 */
	@Override
	public boolean isTurnToFeatureSupported(TurnToParameterType parameterType, TurnToFeatureType featureType) {
		// Both arguments are mapped through their own tables before the single proxy query.
		return (boolean)ApplicationId_2.isTurnToFeatureSupported(parameterTypeMap.mapKeyToValue(parameterType), featureTypeMap.mapKeyToValue(featureType));
	}
	
	/* (non-Javadoc)
	 * @see welvavex.jssi.interfaces.totalstation.servo.ISsiServo#createTurnToParameter(welvavex.jssi.interfaces.totalstation.servo.TurnToParameterType)
	 */
	@Override
	public ITurnToParameter createTurnToParameter(TurnToParameterType parameterType) {
    	ISsiServoProxy servoProxy1 	= ApplicationId_2;
    	MappingTable<TurnToParameterType, TurnToParameterTypeProxy> 
    	paramMap 					= parameterTypeMap;
    	// The proxy creates the parameter. The branches below test the type the proxy reports
    	// back, not the requested one.
    	ITurnToParameterProxy proxy = servoProxy1.createTurnToParameter(paramMap.mapKeyToValue(parameterType));
        TurnToParameterType type 	= (TurnToParameterType) paramMap.mapValueToKey(proxy.getTurnToParameterType());
        
        if (TurnToParameterTypeProxy.TTPT_HorizontalAngle == proxy.getTurnToParameterType())
        {
            // A horizontal-angle parameter is copied into a public object whose constructor takes
            // the horizontal angle as a double.
            double value = ITurnToParameterProxy.getTurnToParameterHorizontalAngle(proxy).getHorizontalAngle();
            try 
            {
            	// The loaded class must declare a constructor taking one double. The boxed value
            	// is unboxed by reflection.
            	return (ITurnToParameter) ((Class<?>) ApplicationId.ApplicationId$1(78, 707, (char) 31845))
            	.getDeclaredConstructor(double.class)
            	.newInstance(value);
            } 
            catch(Throwable e) 
            {
            	Throwable cause = e.getCause();
            	throw rethrow$(cause != null ? cause : e);
            }
        }

        if (TurnToParameterTypeProxy.TTPT_VerticalAngle == proxy.getTurnToParameterType())
        {
            // Vertical-angle case: same as the horizontal branch, but the class is obtained from
            // newArray.ApplicationId.
            double value = ITurnToParameterProxy.getTurnToParameterVerticalAngle(proxy).getVerticalAngle();
            try 
            {
            	return (ITurnToParameter) ((Class<?>) newArray.ApplicationId((char) 35219, 90, 0))
            	.getDeclaredConstructor(double.class)
            	.newInstance(value);
            } 
            catch(Throwable e) 
            {
            	Throwable cause = e.getCause();
            	throw rethrow$(cause != null ? cause : e);
            }
        }

        // Any reported type other than horizontal, vertical or spherical angle ends here with
        // error code -1.
        if (TurnToParameterTypeProxy.TTPT_Angle != proxy.getTurnToParameterType())
        {
            throw new InvalidParameterException(decrypt(null, null, "", 127).intern(), -1);
        }

        SphericalAnglesProxy    angles  = ITurnToParameterProxy.getTurnToParameterAngle(proxy).getAngles();
        // The proxy's SphericalAnglesProxy is copied into a public SphericalAngles, horizontal
        // angle first and then vertical.
        SphericalAngles         sAngles = new SphericalAngles(angles.getHorizontalAngle(), angles.getVerticalAngle());
        try 
        {
        	return (ITurnToParameter) ((Class<?>) ApplicationId.ApplicationId$1(116, 591, (char) 0))
        	.getDeclaredConstructor(SphericalAngles.class)
        	.newInstance(sAngles);
        } 
        catch(Throwable e) 
        {
        	Throwable cause = e.getCause();
        	throw rethrow$(cause != null ? cause : e);
        }
	}
	
	/**
	 * Create a turn-to feature.
	 * 
	 * @param type The type of the new turn-to feature.
	 * @return the new turn-to feature.
	 */
	@Override
	public ITurnToFeature createTurnToFeature(TurnToFeatureType type) {
		ISsiServoProxy servoProxy1 		 = ApplicationId_2;
		MappingTable<TurnToFeatureType, TurnToFeatureTypeProxy> 
		featureMap 						 = featureTypeMap;
		// The proxy creates the feature, and each branch maps the proxy's reported type back to
		// the public enum to choose the wrapper.
		ITurnToFeatureProxy proxy		 = servoProxy1.createTurnToFeature(featureMap.mapKeyToValue(type));
		
		if (TurnToFeatureType.Speed == featureMap.mapValueToKey(proxy.getType()))
		{	
			// Both values are read from the proxy. Their order in parms must match the two double
			// parameters of the loaded constructor.
			double maximumSpeed = ITurnToFeatureProxy.getTurnToFeatureSpeed(proxy).getMaximumSpeed();
			double speed		= ITurnToFeatureProxy.getTurnToFeatureSpeed(proxy).getSpeed();
			// newInstance takes varargs, so this Object[] is spread into separate arguments. The
			// boxed doubles are then unboxed to match the double parameters.
			Object[] parms = new Object[] {maximumSpeed, speed};
			try 
			{
				return (ITurnToFeature) ((Class<?>) ApplicationId.ApplicationId$1(78, 513, (char) 7871))
						.getDeclaredConstructor(double.class, double.class)
						.newInstance(parms);
			} 
			catch(Throwable e) 
			{
				Throwable cause = e.getCause();
				throw rethrow$(cause != null ? cause : e);
			}
		}
		else if (TurnToFeatureType.DualSpeed == featureMap.mapValueToKey(proxy.getType()))
        {
            // The array is built as maximum speed, horizontal speed, vertical speed, matching the
            // three double constructor parameters in that order.
            double maximumSpeed 		   = ITurnToFeatureProxy.getTurnToFeatureDualSpeed(proxy).getMaximumSpeed();
            double horizontalAngleSpeed    = ITurnToFeatureProxy.getTurnToFeatureDualSpeed(proxy).getHorizontalAngleSpeed();
		    double verticalAngleSpeed      = ITurnToFeatureProxy.getTurnToFeatureDualSpeed(proxy).getVerticalAngleSpeed();
            Object[] parms= 				 new Object[] {maximumSpeed, horizontalAngleSpeed, verticalAngleSpeed};
            try 
            {
            	return (ITurnToFeature) ((Class<?>) ApplicationId.ApplicationId$1(77, 360, (char) 46484))
            			.getDeclaredConstructor(double.class, double.class, double.class)
            			.newInstance(parms);
            } 
            catch(Throwable e) 
            {
            	Throwable cause = e.getCause();
            	throw rethrow$(cause != null ? cause : e);
            }
        }
		else if (TurnToFeatureType.ServoFocus == featureMap.mapValueToKey(proxy.getType()))
        {
            // Even a one-element array is spread by newInstance, so the constructor receives the
            // slope distance as its single double.
            double slopeDistance = ITurnToFeatureProxy.getTurnToFeatureServoFocus(proxy).getSlopeDistance();
            Object[] parms       = new Object[] {slopeDistance};
            try 
            {
            	return (ITurnToFeature) ((Class<?>) ApplicationId.ApplicationId$1(76, 437, (char) 0))
            			.getDeclaredConstructor(double.class)
            			.newInstance(parms);
            } 
            catch(Throwable e) 
            {
            	Throwable cause = e.getCause();
            	throw rethrow$(cause != null ? cause : e);
            }
        }
		else
		{
			// A feature type with no matching branch is rejected with error code -1.
			throw new InvalidParameterException(decrypt(null, null, "", 127).intern(), -1);	
		}
	}
	
	/* (non-Javadoc)
	 * @see welvavex.jssi.interfaces.totalstation.servo.ISsiServo#turnTo(welvavex.jssi.interfaces.totalstation.servo.ITurnToParameter)
	 */
	@Override
	public void turnTo(ITurnToParameter due) {
        // The public parameter is converted into a proxy created by the device proxy. The result
        // is stored before the blocking turn starts.
        lastParameterProxy = toParameterProxy(due);
        ApplicationId_2.turnTo(lastParameterProxy);
	}
	
	/* (non-Javadoc)
	 * @see welvavex.jssi.interfaces.totalstation.servo.ISsiServo#beginTurnTo(welvavex.jssi.interfaces.totalstation.servo.ITurnToParameter, welvavex.jssi.interfaces.AsyncCallback)
	 */
	@Override
	public void beginTurnTo(ITurnToParameter due, AsyncCallback<Void> callback) {
		Thread thread;
		try 
		{ 
		   // Builds a Thread subclass whose constructor takes this servo, the callback and the
		   // parameter. Failures surface on the caller's thread before anything starts.
		   thread = (Thread) ((Class<Thread>)(Class<?>) ApplicationId.ApplicationId$1(72, 144, (char) 0))
        		        	.getDeclaredConstructor(SsiServo.class, AsyncCallback.class, ITurnToParameter.class)
        		            .newInstance(this, callback, due);
    	} 
		catch(Throwable e) 
		{
			Throwable cause = e.getCause();
			throw rethrow$(cause != null ? cause : e);
		}
		// Returns right after start. The outcome is reported only through whatever the thread does
		// with the callback.
		thread.start();
	}
	
	@Override
	public void turnTo(TurnToSettings settings) {
		// The parameter is converted first, so an unsupported parameter throws before any feature
		// proxy is created.
		ITurnToParameterProxy 	iParamProxy = toParameterProxy(settings.getParameter());
		TurnToFeatureVector 	vector 		= new TurnToFeatureVector();

		for (ITurnToFeature iT2Feature: settings.getFeatures())
		{
			ITurnToFeatureProxy proxy = null;
			
			// getType decides the branch, and the object is then cast to the matching interface. A
			// type that disagrees with the object's real interface throws ClassCastException.
			if (TurnToFeatureType.Speed == iT2Feature.getType())
			{
				// A fresh speed proxy comes from ApplicationId_2, and only the speed is copied
				// into it. A maximum speed is never written, though createTurnToFeature reads one.
				ITurnToFeatureSpeedProxy speedProxy = ITurnToFeatureProxy.getTurnToFeatureSpeed(ApplicationId_2.createTurnToFeature(TurnToFeatureTypeProxy.TTFT_Speed));
				ITurnToFeatureSpeed t2FSpeedProxy  = (ITurnToFeatureSpeed) iT2Feature;
				
				speedProxy.setSpeed(t2FSpeedProxy.getSpeed());
				
				proxy = speedProxy;
			}
			else if (TurnToFeatureType.DualSpeed == iT2Feature.getType())
			{
                ITurnToFeatureDualSpeedProxy dualProxy = ITurnToFeatureProxy.getTurnToFeatureDualSpeed(ApplicationId_2.createTurnToFeature(TurnToFeatureTypeProxy.TTFT_DualSpeed));
                ITurnToFeatureDualSpeed t2FDualProxy 	= (ITurnToFeatureDualSpeed) iT2Feature;
				
				// Only the horizontal and vertical speeds are copied. The dual-speed maximum is
				// left as the proxy created it.
				dualProxy.setHorizontalAngleSpeed(t2FDualProxy.getHorizontalAngleSpeed());
				dualProxy.setVerticalAngleSpeed(t2FDualProxy.getVerticalAngleSpeed());
				
				proxy = dualProxy;
			}
			else if (TurnToFeatureType.ServoFocus == iT2Feature.getType())
			{
				ITurnToFeatureServoFocusProxy servoProxy1 = ITurnToFeatureProxy.getTurnToFeatureServoFocus(ApplicationId_2.createTurnToFeature(TurnToFeatureTypeProxy.TTFT_ServoFocus));
				ITurnToFeatureServoFocus s2FServoProxy   = (ITurnToFeatureServoFocus) iT2Feature;
				
				// The slope distance is the only value a servo-focus feature carries across.
				servoProxy1.setSlopeDistance(s2FServoProxy.getSlopeDistance());
				
				proxy = servoProxy1;
			}
			else
			{
				// An unknown feature type aborts the whole call. Proxies built for earlier
				// features are dropped without any turn.
				throw new InvalidParameterException(decrypt(null, null, "", 127).intern(), -1);	
			}
			
			// Features keep the order of settings.getFeatures(). An empty feature collection sends
			// the parameter with an empty vector.
			vector.add(proxy);
		}	
		
		// The settings proxy is stored in a field before the blocking turn.
		settingsProxy = new TurnToSettingsProxy(iParamProxy, vector);
		ApplicationId_2.turnTo(settingsProxy);
	}
	
	/* (non-Javadoc)
	 * @see welvavex.jssi.interfaces.totalstation.servo.ISsiServo#beginTurnTo(welvavex.jssi.interfaces.totalstation.servo.TurnToSettings, welvavex.jssi.interfaces.AsyncCallback)
	 */
	@Override
	public void beginTurnTo(TurnToSettings settings, AsyncCallback<Void> callback) {
		Thread thread;
		try 
		{ 
    	   // Same pattern as the parameter overload, but the thread class's constructor takes
    	   // TurnToSettings as its third argument.
    	   thread = (Thread) ((Class<Thread>)(Class<?>) ApplicationId.ApplicationId$1(72, 216, (char) 26254))
		        	.getDeclaredConstructor(SsiServo.class, AsyncCallback.class, TurnToSettings.class)
		            .newInstance(this, callback, settings);
    	} 
		catch(Throwable e) 
		{
			Throwable cause = e.getCause();
			throw rethrow$(cause != null ? cause : e);
		}
		thread.start();
	}
	
	/* (non-Javadoc)
	 * @see welvavex.jssi.interfaces.totalstation.servo.ISsiServo#cancelTurnTo()
	 */
	@Override
	public void cancelTurnTo() {
        // Blocks on the caller's thread until the proxy call returns.
        ApplicationId_2.cancelTurnTo();
	}
	
	/* (non-Javadoc)
	 * @see welvavex.jssi.interfaces.totalstation.servo.ISsiServo#beginCancelTurnTo(welvavex.jssi.interfaces.AsyncCallback)
	 */
	@Override
	public void beginCancelTurnTo(AsyncCallback<Void> callback) {
		Thread thread;
		try 
		{ 
    	   // The third constructor parameter is declared as Void and given null, so this thread
    	   // class takes the same three-argument shape as the turn threads.
    	   thread = (Thread) ((Class<Thread>)(Class<?>) ApplicationId.ApplicationId$1(72, 288, (char) 0))
		        	.getDeclaredConstructor(SsiServo.class, AsyncCallback.class, Void.class)
		            .newInstance(this, callback, null);
    	} 
		catch(Throwable e) 
		{
			Throwable cause = e.getCause();
			throw rethrow$(cause != null ? cause : e);
		}
		thread.start();
	}
	
	/**
	 * Checks the public interfaces in a fixed order: horizontal, vertical, spherical. An object
	 * implementing more than one is converted by the first match. Null matches none and throws.
	 */
	private ITurnToParameterProxy toParameterProxy(ITurnToParameter due) {
		if (due instanceof ITurnToParameterHorizontalAngle)
		{
			double value = ((ITurnToParameterHorizontalAngle) due).getHorizontalAngle();
			
			// The proxy is created first and filled in afterwards, so its type always matches the
			// branch.
			ITurnToParameterProxy proxy = ApplicationId_2.createTurnToParameter(TurnToParameterTypeProxy.TTPT_HorizontalAngle);
			ITurnToParameterProxy.getTurnToParameterHorizontalAngle(proxy).setHorizontalAngle(value);
			return proxy;
		}
		else if (due instanceof ITurnToParameterVerticalAngle)
		{
			double value = ((ITurnToParameterVerticalAngle) due).getVerticalAngle();
			
			ITurnToParameterProxy proxy = ApplicationId_2.createTurnToParameter(TurnToParameterTypeProxy.TTPT_VerticalAngle);
			ITurnToParameterProxy.getTurnToParameterVerticalAngle(proxy).setVerticalAngle(value);
			return proxy;
		}
		else if (due instanceof ITurnToParameterAngle)
		{
			ITurnToParameterAngle angleProxy = (ITurnToParameterAngle) due;
			// The public angles are copied into a new SphericalAnglesProxy. getAngles is called
			// once per component.
			SphericalAnglesProxy anglesProxy = new SphericalAnglesProxy(angleProxy.getAngles().getHorizontalAngle(), angleProxy.getAngles().getVerticalAngle());
			
			ITurnToParameterProxy proxy = ApplicationId_2.createTurnToParameter(TurnToParameterTypeProxy.TTPT_Angle);
			ITurnToParameterProxy.getTurnToParameterAngle(proxy).setAngles(anglesProxy);
			return proxy;
		}
		
		// Reached for any parameter that is not one of the three known interfaces, including null.
		throw new InvalidParameterException(decrypt(null, null, "", 127).intern(), -1);
	}

	// Decodes an encoded string through the lookup table, reading the input in reverse order
	private static String decrypt(String o, int[] i, String s, int j)
	{
		try 
		{
			// The string input is turned into bytes and the object input into chars. The int array
			// i is used as given.
			byte[] bytes = s != null ? s.getBytes("") : null;
			char[] chars = o != null ? o.toCharArray() : null;
			char[] table = decodeTable;
			int offset = decodeOffset;
			
			// The static flags choose one of three input paths, checked in order: bytes, then
			// chars, then the int array.
			if (useByteInput)
			{
				int length = bytes.length;
				char[] result = new char[length];
				for (int index = 0; index < length; index++)
				{
					// The input is read from its last element to its first. For a length of 3,
					// result[0] comes from element 2 and result[2] from element 0. Each element is
					// shifted by j to index the table, and decodeOffset is subtracted from the
					// entry.
					result[index] = (char) (table[bytes[length - 1 - index] + j] - offset);
				}
				return new String(result);
			}
			
			if (useCharInput)
			{
				int length = chars.length;
				char[] result = new char[length];
				for (int index = 0; index < length; index++)
				{
					// The char and int paths subtract j from each element, where the byte path
					// adds it.
					result[index] = (char) (table[chars[length - 1 - index] - j] - offset);
				}
				return new String(result);
			}
			
			int length = i.length;
			char[] result = new char[length];
			for (int index = 0; index < length; index++)
			{
				result[index] = (char) (table[i[length - 1 - index] - j] - offset);
			}
			return new String(result);
		} 
		catch(Throwable e) 
		{
			// Any failure, such as a null input for the chosen path or an index outside the table,
			// is rethrown unchanged.
			throw rethrow$(e);
		}
	}
	
	// Throws any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// Generic erasure turns the cast into a no-op, so a checked exception escapes without a
		// throws clause. The RuntimeException return type only lets callers write throw; the
		// method never returns normally.
		throw (T) thrown;
	}
}
