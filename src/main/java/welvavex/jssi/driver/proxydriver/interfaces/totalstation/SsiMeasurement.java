package welvavex.jssi.driver.proxydriver.interfaces.totalstation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import welvavex.jssi.driver.proxydriver.interfaces.ListenerHolder;
import welvavex.jssi.driver.proxydriver.interfaces.SsiInterfaceBase;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.IAngleAccuracyObservationProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.IAngleObservationProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.IAnglePrecisionObservationProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.IMeasurementParameterDistancePrecisionProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.IMeasurementParameterProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.IMeasurementStateChangedListenerProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.IObservationVector;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ISsiMeasurementProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ITSObservationProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ITiltObservationProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ITimeObservationProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.MeasurementParameterTypeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.MeasurementParameterTypeVector;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.MeasurementParameterVector;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.MeasurementSettingsProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.MeasurementStateProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.MeasurementTypeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.MeasurementTypeVector;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.TSObservationContainerProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.TSObservationTypeProxy;
import welvavex.jssi.drivercommon.interfaces.sensorproperties.SensorPropertyClassLookup;
import welvavex.jssi.drivercommon.interfaces.totalstation.observations.ObservationClassLookup;
import welvavex.jssi.interfaces.AsyncCallback;
import welvavex.jssi.interfaces.ISensor;
import welvavex.jssi.interfaces.InvalidParameterException;
import welvavex.jssi.interfaces.MappingTable;
import welvavex.jssi.interfaces.totalstation.observations.IMeasurementParameter;
import welvavex.jssi.interfaces.totalstation.observations.IMeasurementStateChangedListener;
import welvavex.jssi.interfaces.totalstation.observations.MeasurementParameterType;
import welvavex.jssi.interfaces.totalstation.observations.MeasurementSettings;
import welvavex.jssi.interfaces.totalstation.observations.MeasurementState;
import welvavex.jssi.interfaces.totalstation.observations.MeasurementType;
import welvavex.jssi.interfaces.totalstation.observations.TSObservationContainer;

public class SsiMeasurement extends SsiInterfaceBase<welvavex.jssi.driver.proxydriver.wrapped.totalstation.ISsiMeasurementProxy> implements welvavex.jssi.interfaces.totalstation.observations.ISsiMeasurement {

	// substitution table used by decode
	private static char[] decodeTable;
	private static char tableWidth;

	static
	{
		initDecodeTable();
	}

	private ArrayList<welvavex.jssi.driver.proxydriver.wrapped.totalstation.IMeasurementParameterProxy> parameterProxies;
	private welvavex.jssi.driver.proxydriver.wrapped.totalstation.MeasurementSettingsProxy settingsProxy;

	private ListenerHolder<welvavex.jssi.interfaces.totalstation.observations.IMeasurementStateChangedListener, welvavex.jssi.driver.proxydriver.wrapped.totalstation.IMeasurementStateChangedListenerProxy> listeners;

	// the mapping tables are resolved through the class lookup table
	@SuppressWarnings("unchecked")
	private static final MappingTable<MeasurementType, MeasurementTypeProxy> typeMap = 
			(MappingTable<MeasurementType, MeasurementTypeProxy>) construct(ProxyClassLookup.lookup(492, '\0', 72), new Class<?>[0]);

	@SuppressWarnings("unchecked")
	private static final MappingTable<MeasurementState, MeasurementStateProxy> stateMap =
			(MappingTable<MeasurementState, MeasurementStateProxy>) construct(ProxyClassLookup.lookup(564, '\uac04', 72), new Class<?>[0]);

	@SuppressWarnings("unchecked")
	private static final MappingTable<MeasurementParameterType, MeasurementParameterTypeProxy> parameterTypeMap = 
			(MappingTable<MeasurementParameterType, MeasurementParameterTypeProxy>) construct(ProxyClassLookup.lookup(636, '\u76d3', 72), new Class<?>[0]);

	@SuppressWarnings("unchecked")
	public SsiMeasurement(ISensor owner)
	{
		super(owner);
		
		listeners = (ListenerHolder<IMeasurementStateChangedListener, IMeasurementStateChangedListenerProxy>) construct(
				ProxyClassLookup.lookup(346, '\0', 72), new Class<?>[] { SsiMeasurement.class }, this);
		
	}

	public void addMeasurementStateChangedListener(IMeasurementStateChangedListener listener)
	{
		synchronized (listeners) { listeners.addListener(listener);}
	}
	
	public void removeMeasurementStateChangedListener(IMeasurementStateChangedListener listener)
	{
		synchronized (listeners) { listeners.removeListener(listener);}
	}

	public MeasurementState GetMeasurementState()
	{
		
		return stateMap.mapValueToKey(driverProxy.getMeasurementState());
	}

	public boolean isMeasurementTypeSupported(MeasurementType typ)
	{
		
		return driverProxy.isMeasurementTypeSupported(typeMap.mapKeyToValue(typ)) ;
	}

	public Collection<MeasurementType> listSupportedMeasurementTypes()
	{
		
		ArrayList<MeasurementType> types = new ArrayList<MeasurementType>();
		
		MeasurementTypeVector vector = driverProxy.listSupportedMeasurementTypes();
		
		for (int i = 0 ; i < vector.size() ; i++)
		{
			
			types.add(typeMap.mapValueToKey(vector.get(i)));
		}
		
		return types;
	}

	public boolean isMeasurementParameterSupported(MeasurementType mtype, MeasurementParameterType ptype)
	{
		
		return driverProxy.isMeasurementParameterSupported(typeMap.mapKeyToValue(mtype), parameterTypeMap.mapKeyToValue(ptype));
	}

	public Collection<MeasurementParameterType> listSupportedMeasurementParameterTypes(MeasurementType mtype)
	{
		
		MeasurementTypeProxy proxyType = typeMap.mapKeyToValue(mtype);
		 
		MeasurementParameterTypeVector vector = driverProxy.listSupportedMeasurementParameterTypes(proxyType);
		
		List<MeasurementParameterType> types = new ArrayList<MeasurementParameterType>();
		
		for (int i = 0 ; i < vector.size() ; i++)
		{
			types.add(parameterTypeMap.mapValueToKey(vector.get(i)));
		}
		
		return types;
	}

	public IMeasurementParameter  createMeasurementParameter(MeasurementParameterType type)
	{
		
		MeasurementParameterTypeProxy proxyType = parameterTypeMap.mapKeyToValue(type);
		
		IMeasurementParameterProxy proxyParameter = driverProxy.createMeasurementParameter(proxyType);
		
		MeasurementParameterTypeProxy proxy2 = proxyParameter.getMeasurementParameterType();
		
		IMeasurementParameter parameter;
		
		if (MeasurementParameterTypeProxy.MPT_DistancePrecision == proxy2)
		{
			IMeasurementParameterDistancePrecisionProxy realProxy = IMeasurementParameterProxy.getMeasurementParameterDistancePrecision(proxyParameter);
			
			double standardDeviation = realProxy.getStandardDeviation();
			double standardDeviationMinLimit = realProxy.getStandardDeviationMinLimit();
			double standardDeviationMaxLimit = realProxy.getStandardDeviationMaxLimit();
			
			parameter = (IMeasurementParameter) construct(ObservationClassLookup.lookup(320, 64, '\uc54e'),
					new Class<?>[] { double.class, double.class, double.class },
					standardDeviation, standardDeviationMinLimit, standardDeviationMaxLimit);
		}
		else
		{
			throw new InvalidParameterException(decode("", (byte) 6, 54).intern(), -1);
		}
		
		return parameter;
	}


	public TSObservationContainer measure(MeasurementSettings settings)
	{
		parameterProxies = new ArrayList<IMeasurementParameterProxy>();
		
		settingsProxy = buildSettingsProxy(settings, this.driverProxy, parameterProxies);
		
		return toObservationContainer(this.driverProxy.measure(settingsProxy));
	}

	public void beginMeasure(final MeasurementSettings settings, final AsyncCallback<TSObservationContainer> asyncResult)
	{
		// the worker thread class is resolved through the class lookup table
		Thread thread = (Thread) construct(TaskClassLookup.lookup(72, '\0', 0),
				new Class<?>[] { SsiMeasurement.class, AsyncCallback.class, MeasurementSettings.class },
				this, asyncResult, settings);
		thread.start();
	}
	
	public void cancelMeasure()
	{
		
		driverProxy.cancelMeasure();
	}


	public void beginCancelMeasure(final AsyncCallback<Void> asyncResult)
	{
		// the worker thread class is resolved through the class lookup table
		Thread thread = (Thread) construct(TaskClassLookup.lookup(73, '\uf69d', 72),
				new Class<?>[] { SsiMeasurement.class, AsyncCallback.class, Void.class },
				this, asyncResult, null);
		thread.start();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
    public static TSObservationContainer toObservationContainer(TSObservationContainerProxy container)
	{
		IObservationVector vector = container.getObservations();

		List observations = new ArrayList();

		for (int i = 0 ; i < vector.size() ; i++)
		{
			ITSObservationProxy observation = vector.get(i);
			TSObservationTypeProxy type = observation.getObservationType();

			if (TSObservationTypeProxy.OT_AngleObservation == type)
			{
				IAngleObservationProxy values = ITSObservationProxy.getAngleObservation(observation);
				
				double horizontalAngle = values.getAngles().getHorizontalAngle();
				double verticalAngle = values.getAngles().getVerticalAngle();
				
				observations.add(construct(ObservationClassLookup.lookup(0, 64, '\u21b8'),
						new Class<?>[] { double.class, double.class }, horizontalAngle, verticalAngle));
			}
			else if(TSObservationTypeProxy.OT_AngleObservationPrecision == type)
			{
				
				IAnglePrecisionObservationProxy values = ITSObservationProxy.getAnglePrecisionObservation(observation);
				
				double horizontalAnglePrecision = values.getHorizontalAnglePrecision();
				double verticalAnglePrecision = values.getVerticalAnglePrecision();	
				
				observations.add(construct(ObservationClassLookup.lookup(64, 64, '\u7cf5'),
						new Class<?>[] { double.class, double.class }, horizontalAnglePrecision, verticalAnglePrecision));
			}
			else if(TSObservationTypeProxy.OT_DistanceObservation == type)
			{
				double slopeDistance = ITSObservationProxy.getDistanceObservation(observation).getSlopeDistance();
				
				observations.add(construct(ObservationClassLookup.lookup(192, 64, '\0'),
						new Class<?>[] { double.class }, slopeDistance));
			}
			else if(TSObservationTypeProxy.OT_DistanceObservationPrecision == type)
			{
				double slopeDistancePrecision = ITSObservationProxy.getDistancePrecisionObservation(observation).getSlopeDistancePrecision();
								
				observations.add(construct(ObservationClassLookup.lookup(256, 64, '\ud141'),
						new Class<?>[] { double.class }, slopeDistancePrecision));
			}
			else if(TSObservationTypeProxy.OT_TiltObservation == type)
			{
				ITiltObservationProxy values = ITSObservationProxy.getTiltObservation(observation);
				
				double trunnion = values.getTrunnion();
				double sighting = values.getSighting();	
				
				observations.add(construct(ObservationClassLookup.lookup(384, 64, '\0'),
						new Class<?>[] { double.class, double.class }, trunnion, sighting));
			}
			else if(TSObservationTypeProxy.OT_TimeObservation == type)
			{
				ITimeObservationProxy values = ITSObservationProxy.getTimeObservation(observation);
				
				Date date = new Date(((long)(values.getTimeUtc() * 1000.0)));
								
				observations.add(construct(ObservationClassLookup.lookup(448, 64, '\0'),
						new Class<?>[] { Date.class }, date));
			}
			else if(TSObservationTypeProxy.OT_AngleObservationAccuracy == type)
			{
                IAngleAccuracyObservationProxy accuracyObservation = ITSObservationProxy.getAngleAccuracyObservation(observation);

                double horizontalAngleAccuracy = accuracyObservation.getHorizontalAngleAccuracy();
                double verticalAngleAccuracy = accuracyObservation.getVerticalAngleAccuracy();

                observations.add(construct(SensorPropertyClassLookup.lookup(64, '\ub0e4', 364),
                		new Class<?>[] { double.class, double.class }, horizontalAngleAccuracy, verticalAngleAccuracy));
			}
			else if(TSObservationTypeProxy.OT_DistanceObservationAccuracy == type)
			{
                double slopeDistanceAccuracy = ITSObservationProxy.getDistanceAccuracyObservation(observation).getSlopeDistanceAccuracy();

                observations.add(construct(ObservationClassLookup.lookup(128, 64, '\u7a9e'),
                		new Class<?>[] { double.class }, slopeDistanceAccuracy));
			}
		}

		return new TSObservationContainer(observations);
	}

	private static MeasurementSettingsProxy buildSettingsProxy(MeasurementSettings settings, ISsiMeasurementProxy owner, ArrayList<IMeasurementParameterProxy> parameterProxies)
	{
        Collection<IMeasurementParameter> parameters = settings.getMeasurementParameters();

        MeasurementTypeProxy measurementTypeProxy = typeMap.mapKeyToValue(settings.getMeasurementType());

        MeasurementParameterVector parameterProxyVector = new MeasurementParameterVector();

        for (IMeasurementParameter parameter : parameters)
		{
            MeasurementParameterType parameterType = parameter.getMeasurementParameterType();

			if (MeasurementParameterType.DistancePrecision != parameterType)
			{
				throw new InvalidParameterException(decode("", (byte) 84, 49).intern(), -1);
			}

			MeasurementParameterTypeProxy parameterTypeProxy = parameterTypeMap.mapKeyToValue(parameterType);
			IMeasurementParameterProxy parameterProxy = owner.createMeasurementParameter(parameterTypeProxy);
			IMeasurementParameterDistancePrecisionProxy distancePrecisionParameterProxy = IMeasurementParameterProxy.getMeasurementParameterDistancePrecision(parameterProxy);
			double standardDeviation = (Double) invoke(ObservationClassLookup.lookup(320, 64, '\uc54e'), "getStandardDeviation", parameter);
			distancePrecisionParameterProxy.setStandardDeviation(standardDeviation);

			parameterProxies.add(distancePrecisionParameterProxy);

			parameterProxyVector.add(distancePrecisionParameterProxy);
		}

		return new MeasurementSettingsProxy(measurementTypeProxy, parameterProxyVector);
	}

	// creates an instance of a looked-up class, rethrowing the cause of a failure
	private static Object construct(Object type, Class<?>[] parameterTypes, Object... arguments)
	{
		try
		{
			return ((Class<?>) type).getDeclaredConstructor(parameterTypes).newInstance(arguments);
		}
		catch (Throwable e)
		{
			Throwable cause = e.getCause();
			if (cause != null)
			{
				throw rethrow(cause);
			}
			throw rethrow(e);
		}
	}

	// calls a no-argument method of a looked-up class, rethrowing the cause of a failure
	private static Object invoke(Object type, String methodName, Object target)
	{
		try
		{
			return ((Class<?>) type).getMethod(methodName).invoke(target);
		}
		catch (Throwable e)
		{
			Throwable cause = e.getCause();
			if (cause != null)
			{
				throw rethrow(cause);
			}
			throw rethrow(e);
		}
	}

	// decodes a string by digraph substitution over decodeTable
	private static String decode(String encoded, byte shift, int length)
	{
		char[] input = encoded.toCharArray();
		char[] table = decodeTable;
		char width = tableWidth;
		char[] output = new char[length];

		if (length % 2 != 0)
		{
			length--;
			output[length] = (char) (input[length] - shift);
		}

		if (length > 1)
		{
			for (int i = 0; i < length; i += 2)
			{
				char first = input[i];
				char second = input[i + 1];

				if (first == second)
				{
					output[i] = (char) (first - shift);
					output[i + 1] = (char) (second - shift);
				}
				else
				{
					int firstRow = first / width;
					int firstColumn = first % width;
					int secondRow = second / width;
					int secondColumn = second % width;

					if (firstColumn == secondColumn)
					{
						int firstShiftedRow = (firstRow + width - 1) % width;
						int secondShiftedRow = (secondRow + width - 1) % width;
						output[i] = table[firstShiftedRow * width + firstColumn];
						output[i + 1] = table[secondShiftedRow * width + secondColumn];
					}
					else if (firstRow == secondRow)
					{
						int firstShiftedColumn = (firstColumn + width - 1) % width;
						int secondShiftedColumn = (secondColumn + width - 1) % width;
						output[i] = table[firstRow * width + firstShiftedColumn];
						output[i + 1] = table[secondRow * width + secondShiftedColumn];
					}
					else
					{
						output[i] = table[firstRow * width + secondColumn];
						output[i + 1] = table[secondRow * width + firstColumn];
					}
				}
			}
		}

		return new String(output);
	}

	static void initDecodeTable()
	{
		tableWidth = '\u0005';
		decodeTable = new char[]{};
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
	
}
