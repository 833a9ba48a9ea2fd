package welvavex.jssi.driver.proxydriver.interfaces.gnss.satellites;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import welvavex.jssi.driver.proxydriver.interfaces.ListenerHolder;
import welvavex.jssi.driver.proxydriver.interfaces.ProxyWrapper;
import welvavex.jssi.driver.proxydriver.interfaces.SsiInterfaceBase;
import welvavex.jssi.driver.proxydriver.interfaces.gnss.datalog.DatalogSatelliteClassLookup;
import welvavex.jssi.driver.proxydriver.interfaces.gnss.rtkinitialization.RtkSatelliteMaskParameterLookup;
import welvavex.jssi.driver.proxydriver.wrapped.ISsiInterfaceProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.ISatelliteMaskParameterProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.ISatelliteProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.ISatelliteUpdateListenerProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.ISatelliteVector;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.ISsiSatellitesProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.SatelliteContainerProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.SatelliteMaskParameterTypeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.SatelliteMaskParameterTypeVector;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.SatelliteMaskProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.SatelliteTypeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.SatelliteTypeVector;
import welvavex.jssi.interfaces.AsyncCallback;
import welvavex.jssi.interfaces.ISensor;
import welvavex.jssi.interfaces.MappingTable;
import welvavex.jssi.interfaces.SsiException;
import welvavex.jssi.interfaces.gnss.satellites.ISatellite;
import welvavex.jssi.interfaces.gnss.satellites.ISatelliteMaskParameter;
import welvavex.jssi.interfaces.gnss.satellites.ISatelliteUpdateListener;
import welvavex.jssi.interfaces.gnss.satellites.ISsiSatellites;
import welvavex.jssi.interfaces.gnss.satellites.SatelliteContainer;
import welvavex.jssi.interfaces.gnss.satellites.SatelliteMask;
import welvavex.jssi.interfaces.gnss.satellites.SatelliteMaskParameterType;
import welvavex.jssi.interfaces.gnss.satellites.SatelliteType;

public class SsiSatellites extends SsiInterfaceBase<ISsiSatellitesProxy>  implements ISsiSatellites
{
	private ListenerHolder<ISatelliteUpdateListener, ISatelliteUpdateListenerProxy> updateListeners;
	private List<ISatelliteMaskParameter> maskParameters;
	private static final MappingTable<SatelliteMaskParameterType, SatelliteMaskParameterTypeProxy> maskTypeMapping;
	
	private static int guardCounter;
	private static int guardIndex;
	private static char[] charTable;

	public SsiSatellites(ISensor sensor)
	{
		super(sensor);
		try {
			ListenerHolder<ISatelliteUpdateListener, ISatelliteUpdateListenerProxy> holder;
			try {
				holder = (ListenerHolder<ISatelliteUpdateListener, ISatelliteUpdateListenerProxy>) ((Class<?>) SatelliteClassLookup.resolveClass('\0', 74, 74))
						.getDeclaredConstructor(SsiSatellites.class).newInstance(this);
			} catch (Throwable cause) {
				Throwable t;
				Throwable cause2 = cause.getCause();
				if (cause2 != null) {
					t = cause2;
				} else {
					t = cause;
				}
				throw t;
			}
			updateListeners = holder;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public static ISsiInterfaceProxy proxyOf(SsiSatellites satellites)
	{
		int i = guardCounter + 103;
		guardIndex = i % 128;
		int i2 = i % 2 == 0 ? 1 : 0;
		ISsiInterfaceProxy proxy = satellites.proxyInterface;
		if (i2 != 0) {
			int i3 = 28 / 0;
		}
		return proxy;
	}

	public static ISsiInterfaceProxy interfaceProxyOf(SsiSatellites satellites)
	{
		int i = guardIndex + 47;
		guardCounter = i % 128;
		int i2 = i % 2 != 0 ? 0 : 1;
		ISsiInterfaceProxy proxy = satellites.proxyInterface;
		if (i2 != 1) {
			((SsiSatellites) null).superHashCode();
		}
		return proxy;
	}

	public static ListenerHolder updateListenersOf(SsiSatellites satellites)
	{
		int i = guardCounter + 43;
		guardIndex = i % 128;
		int i2 = i % 2 == 0 ? 65 : 28;
		ListenerHolder<ISatelliteUpdateListener, ISatelliteUpdateListenerProxy> listeners = satellites.updateListeners;
		if (i2 != 28) {
			int length = ((Object[]) null).length;
		}
		return listeners;
	}
	
	@Override
	public Collection<SatelliteMaskParameterType> listSupportedSatelliteMaskParameterTypes()
	{
		SatelliteMaskParameterTypeVector proxyVector = proxyInterface.listSupportedSatelliteMaskParameterTypes();
		Collection<SatelliteMaskParameterType> target = new ArrayList<>();
		int i = guardCounter + 93;
		guardIndex = i % 128;
		int i2 = i % 2;
		int index = 0;
		while (index < proxyVector.size()) {
			int i3 = guardCounter + 95;
			guardIndex = i3 % 128;
			int i4 = i3 % 2;
			target.add(maskTypeMapping.mapValueToKey(proxyVector.get(index)));
			index++;
		}
		return target;
	}

	@Override
	public Collection<SatelliteType> listSupportedSatelliteTypes()
	{
		try {
			SatelliteTypeVector proxyVector = proxyInterface.listSupportedSatelliteTypes();
			Collection<SatelliteType> target = new ArrayList<>();
			int i = guardCounter + 11;
			guardIndex = i % 128;
			int i2 = i % 2;
			int index = 0;
			while (index < proxyVector.size()) {
				target.add((SatelliteType) ((MappingTable) ((Class<?>) DatalogSatelliteClassLookup.resolveClass(287, '\ubac6', 60))
						.getField("").get(null)).mapValueToKey(proxyVector.get(index)));
				index++;
				int i3 = guardIndex + 81;
				guardCounter = i3 % 128;
				int i4 = i3 % 2;
			}
			return target;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	@Override
	public boolean isSupported(SatelliteMaskParameterType satelliteMaskParameterType)
	{
		int i = guardIndex + 101;
		guardCounter = i % 128;
		boolean supported;
		if (i % 2 != 0) {
			supported = proxyInterface.isSupported(maskTypeMapping.mapKeyToValue(satelliteMaskParameterType));
			int i2 = 41 / 0;
		} else {
			supported = proxyInterface.isSupported(maskTypeMapping.mapKeyToValue(satelliteMaskParameterType));
		}
		return supported;
	}

	@Override
	public void beginSetSatelliteMask(SatelliteMask mask,
			AsyncCallback<Void> callback)
	{
		try {
			Thread thread;
			try {
				thread = (Thread) ((Class<?>) SatelliteMaskTrackParameterLookup.resolveClass(74, '\u47a9', 328))
						.getDeclaredConstructor(SsiSatellites.class, AsyncCallback.class, SatelliteMask.class)
						.newInstance(this, callback, mask);
			} catch (Throwable cause) {
				Throwable t;
				Throwable cause2 = cause.getCause();
				if (cause2 != null) {
					t = cause2;
				} else {
					t = cause;
				}
				throw t;
			}
			thread.start();
			int i = guardIndex + 61;
			guardCounter = i % 128;
			int i2 = i % 2;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}
	
	@Override
	public void beginStartSatelliteStreaming(AsyncCallback<Void> callback)
	{
		try {
			Thread thread;
			try {
				thread = (Thread) ((Class<?>) SatelliteMaskTrackParameterLookup.resolveClass(74, '\ua870', 402))
						.getDeclaredConstructor(SsiSatellites.class, AsyncCallback.class, Void.class)
						.newInstance(this, callback, null);
			} catch (Throwable cause) {
				Throwable t;
				Throwable cause2 = cause.getCause();
				if (cause2 != null) {
					t = cause2;
				} else {
					t = cause;
				}
				throw t;
			}
			thread.start();
			int i = guardIndex + 95;
			guardCounter = i % 128;
			if (i % 2 != 0) {
				int i2 = 38 / 0;
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}
	
	@Override
	public void beginStopSatelliteStreaming(AsyncCallback<Void> callback)
	{
		try {
			Thread thread;
			try {
				thread = (Thread) ((Class<?>) SatelliteClassLookup.resolveClass('\0', 0, 74))
						.getDeclaredConstructor(SsiSatellites.class, AsyncCallback.class, Void.class)
						.newInstance(this, callback, null);
			} catch (Throwable cause) {
				Throwable t;
				Throwable cause2 = cause.getCause();
				if (cause2 != null) {
					t = cause2;
				} else {
					t = cause;
				}
				throw t;
			}
			thread.start();
			int i = guardCounter + 49;
			guardIndex = i % 128;
			if (i % 2 == 0) {
				int i2 = 71 / 0;
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	@Override
	public synchronized void startSatelliteStreaming()
	{
		int i = guardIndex + 19;
		guardCounter = i % 128;
		if (i % 2 != 0) {
			proxyInterface.startSatelliteStreaming();
			((SsiSatellites) null).superHashCode();
		} else {
			proxyInterface.startSatelliteStreaming();
		}
	}

	@Override
	public synchronized void stopSatelliteStreaming()
	{
		int i = guardIndex + 51;
		guardCounter = i % 128;
		int i2 = i % 2;
		proxyInterface.stopSatelliteStreaming();
		int i3 = guardCounter + 15;
		guardIndex = i3 % 128;
		if (i3 % 2 != 0) {
			return;
		}
		int i4 = 89 / 0;
	}

	@Override
	public void addSatelliteUpdateListener(ISatelliteUpdateListener listener)
	{
		int i = guardIndex + 57;
		guardCounter = i % 128;
		if (i % 2 != 0) {
			updateListeners.addListener(listener);
			((SsiSatellites) null).superHashCode();
		} else {
			updateListeners.addListener(listener);
		}
		int i2 = guardCounter + 69;
		guardIndex = i2 % 128;
		if (i2 % 2 != 0) {
			return;
		}
		int i3 = 52 / 0;
	}

	@Override
	public void removeSatelliteUpdateListener(ISatelliteUpdateListener listener)
	{
		int i = guardCounter + 27;
		guardIndex = i % 128;
		int i2 = i % 2;
		updateListeners.removeListener(listener);
		int i3 = guardCounter + 89;
		guardIndex = i3 % 128;
		if (i3 % 2 != 0) {
			return;
		}
		int i4 = 59 / 0;
	}
	
	@Override
	public void setSatelliteEnabled(ISatellite satellite, boolean enabled)
	{
		int i = guardCounter + 125;
		guardIndex = i % 128;
		int i2 = i % 2;
		if (!(satellite instanceof ProxyWrapper)) {
			throw new SsiException(decode(new int[]{}, false, "").intern(), -1);
		}
		int i3 = guardCounter + 45;
		guardIndex = i3 % 128;
		int i4 = i3 % 2;
		ProxyWrapper wrapper = (ProxyWrapper) satellite;
		proxyInterface.setSatelliteEnabled((ISatelliteProxy) wrapper.getWrappedProxy(), enabled);
		int i5 = guardCounter + 3;
		guardIndex = i5 % 128;
		if (i5 % 2 != 0) {
			return;
		}
		int length = ((Object[]) null).length;
	}	
	
	@Override
	public void beginSetSatelliteEnabled(ISatellite satellite, boolean enabled, AsyncCallback<Void> callback)
	{
		try {
			Object request;
			try {
				request = ((Class<?>) SatelliteMaskTrackParameterLookup.resolveClass(74, '\0', 254))
						.getDeclaredConstructor(SsiSatellites.class).newInstance(this);
			} catch (Throwable cause) {
				Throwable t;
				Throwable cause2 = cause.getCause();
				if (cause2 != null) {
					t = cause2;
				} else {
					t = cause;
				}
				throw t;
			}
			((Class<?>) SatelliteMaskTrackParameterLookup.resolveClass(74, '\0', 254)).getField("").set(request, satellite);
			((Class<?>) SatelliteMaskTrackParameterLookup.resolveClass(74, '\0', 254)).getField("").setBoolean(request, enabled);
			Thread thread;
			try {
				thread = (Thread) ((Class<?>) SatelliteMaskTrackParameterLookup.resolveClass(74, '\0', 476))
						.getDeclaredConstructor(SsiSatellites.class, AsyncCallback.class, (Class<?>) SatelliteMaskTrackParameterLookup.resolveClass(74, '\0', 254))
						.newInstance(this, callback, request);
			} catch (Throwable cause) {
				Throwable t;
				Throwable cause2 = cause.getCause();
				if (cause2 != null) {
					t = cause2;
				} else {
					t = cause;
				}
				throw t;
			}
			thread.start();
			int i = guardCounter + 55;
			guardIndex = i % 128;
			int i2 = i % 2;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}
	
	@Override
	public boolean isSupported(SatelliteType type)
	{
		try {
			int i = guardIndex + 7;
			guardCounter = i % 128;
			boolean supported;
			if (i % 2 == 0) {
				supported = proxyInterface.isSupported((SatelliteTypeProxy) ((MappingTable) ((Class<?>) DatalogSatelliteClassLookup.resolveClass(287, '\ubac6', 60))
						.getField("").get(null)).mapKeyToValue(type));
			} else {
				supported = proxyInterface.isSupported((SatelliteTypeProxy) ((MappingTable) ((Class<?>) DatalogSatelliteClassLookup.resolveClass(287, '\ubac6', 60))
						.getField("").get(null)).mapKeyToValue(type));
				int length = ((Object[]) null).length;
			}
			return supported;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}		
	
	@Override
	public ISatelliteMaskParameter createSatelliteMaskParameter(SatelliteMaskParameterType type) {
		try {
			int i = guardCounter + 105;
			guardIndex = i % 128;
			int satelliteMaskParameterTypeIndex;
			if (i % 2 != 0) {
				satelliteMaskParameterTypeIndex = ((int[]) ((Class<?>) SatelliteClassLookup.resolveClass('\u19d4', 373, 74))
						.getDeclaredField("").get(null))[type.ordinal()];
			} else {
				satelliteMaskParameterTypeIndex = ((int[]) ((Class<?>) SatelliteClassLookup.resolveClass('\u19d4', 373, 74))
						.getField("").get(null))[type.ordinal()];
				((SsiSatellites) null).superHashCode();
			}
			switch (satelliteMaskParameterTypeIndex) {
				case 1: {
					ISatelliteMaskParameterProxy minElevationProxy = proxyInterface
							.createSatelliteMaskParameter(SatelliteMaskParameterTypeProxy.MinElevation);
					try {
						return (ISatelliteMaskParameter) ((Class<?>) RtkSatelliteMaskParameterLookup.resolveClass(490, 60, '\0'))
								.getDeclaredConstructor(ISatelliteMaskParameterProxy.class).newInstance(minElevationProxy);
					} catch (Throwable cause) {
						Throwable t;
						Throwable cause2 = cause.getCause();
						if (cause2 != null) {
							t = cause2;
						} else {
							t = cause;
						}
						throw t;
					}
				}
				case 2: {
					ISatelliteMaskParameterProxy trackGpsProxy = proxyInterface
							.createSatelliteMaskParameter(SatelliteMaskParameterTypeProxy.TrackGPS);
					try {
						return (ISatelliteMaskParameter) ((Class<?>) SatelliteTrackParameterLookup.resolveClass(60, '\u055c', 60))
								.getDeclaredConstructor(ISatelliteMaskParameterProxy.class).newInstance(trackGpsProxy);
					} catch (Throwable cause) {
						Throwable t;
						Throwable cause2 = cause.getCause();
						if (cause2 != null) {
							t = cause2;
						} else {
							t = cause;
						}
						throw t;
					}
				}
				case 3: {
					ISatelliteMaskParameterProxy trackGlonassProxy = proxyInterface
							.createSatelliteMaskParameter(SatelliteMaskParameterTypeProxy.TrackGLONASS);
					try {
						return (ISatelliteMaskParameter) ((Class<?>) SatelliteTrackParameterLookup.resolveClass(60, '\ubf2f', 0))
								.getDeclaredConstructor(ISatelliteMaskParameterProxy.class).newInstance(trackGlonassProxy);
					} catch (Throwable cause) {
						Throwable t;
						Throwable cause2 = cause.getCause();
						if (cause2 != null) {
							t = cause2;
						} else {
							t = cause;
						}
						throw t;
					}
				}
				case 4: {
					ISatelliteMaskParameterProxy trackGalileoProxy = proxyInterface
							.createSatelliteMaskParameter(SatelliteMaskParameterTypeProxy.TrackGalileo);
					ISatelliteMaskParameter parameter;
					try {
						parameter = (ISatelliteMaskParameter) ((Class<?>) SatelliteTrackParameterLookup.resolveClass(60, '\0', 120))
								.getDeclaredConstructor(ISatelliteMaskParameterProxy.class).newInstance(trackGalileoProxy);
					} catch (Throwable cause) {
						Throwable t;
						Throwable cause2 = cause.getCause();
						if (cause2 != null) {
							t = cause2;
						} else {
							t = cause;
						}
						throw t;
					}
					int i3 = guardIndex + 117;
					guardCounter = i3 % 128;
					if (i3 % 2 != 0) {
						((SsiSatellites) null).superHashCode();
					}
					return parameter;
				}
				case 5: {
					ISatelliteMaskParameterProxy trackBeiDouProxy = proxyInterface
							.createSatelliteMaskParameter(SatelliteMaskParameterTypeProxy.TrackBeiDou);
					try {
						return (ISatelliteMaskParameter) ((Class<?>) RtkSatelliteMaskParameterLookup.resolveClass(550, 60, '\0'))
								.getDeclaredConstructor(ISatelliteMaskParameterProxy.class).newInstance(trackBeiDouProxy);
					} catch (Throwable cause) {
						Throwable t;
						Throwable cause2 = cause.getCause();
						if (cause2 != null) {
							t = cause2;
						} else {
							t = cause;
						}
						throw t;
					}
				}
				case 6: {
					ISatelliteMaskParameterProxy trackQzssProxy = proxyInterface
							.createSatelliteMaskParameter(SatelliteMaskParameterTypeProxy.TrackQZSS);
					try {
						return (ISatelliteMaskParameter) ((Class<?>) SatelliteMaskTrackParameterLookup.resolveClass(60, '\0', 60))
								.getDeclaredConstructor(ISatelliteMaskParameterProxy.class).newInstance(trackQzssProxy);
					} catch (Throwable cause) {
						Throwable t;
						Throwable cause2 = cause.getCause();
						if (cause2 != null) {
							t = cause2;
						} else {
							t = cause;
						}
						throw t;
					}
				}
				case 7: {
					ISatelliteMaskParameterProxy trackL2cProxy = proxyInterface
							.createSatelliteMaskParameter(SatelliteMaskParameterTypeProxy.TrackL2C);
					try {
						return (ISatelliteMaskParameter) ((Class<?>) SatelliteTrackParameterLookup.resolveClass(60, '\0', 240))
								.getDeclaredConstructor(ISatelliteMaskParameterProxy.class).newInstance(trackL2cProxy);
					} catch (Throwable cause) {
						Throwable t;
						Throwable cause2 = cause.getCause();
						if (cause2 != null) {
							t = cause2;
						} else {
							t = cause;
						}
						throw t;
					}
				}
				case 8: {
					ISatelliteMaskParameterProxy trackL5Proxy = proxyInterface
							.createSatelliteMaskParameter(SatelliteMaskParameterTypeProxy.TrackL5);
					try {
						return (ISatelliteMaskParameter) ((Class<?>) SatelliteMaskTrackParameterLookup.resolveClass(60, '\u2d5d', 0))
								.getDeclaredConstructor(ISatelliteMaskParameterProxy.class).newInstance(trackL5Proxy);
					} catch (Throwable cause) {
						Throwable t;
						Throwable cause2 = cause.getCause();
						if (cause2 != null) {
							t = cause2;
						} else {
							t = cause;
						}
						throw t;
					}
				}
				case 9: {
					ISatelliteMaskParameterProxy trackSbasProxy = proxyInterface
							.createSatelliteMaskParameter(SatelliteMaskParameterTypeProxy.TrackSBAS);
					try {
						return (ISatelliteMaskParameter) ((Class<?>) SatelliteMaskTrackParameterLookup.resolveClass(60, '\0', 120))
								.getDeclaredConstructor(ISatelliteMaskParameterProxy.class).newInstance(trackSbasProxy);
					} catch (Throwable cause) {
						Throwable t;
						Throwable cause2 = cause.getCause();
						if (cause2 != null) {
							t = cause2;
						} else {
							t = cause;
						}
						throw t;
					}
				}
				case 10: {
					ISatelliteMaskParameterProxy trackIrnssProxy = proxyInterface
							.createSatelliteMaskParameter(SatelliteMaskParameterTypeProxy.TrackIRNSS);
					try {
						return (ISatelliteMaskParameter) ((Class<?>) SatelliteTrackParameterLookup.resolveClass(60, '\uc27b', 180))
								.getDeclaredConstructor(ISatelliteMaskParameterProxy.class).newInstance(trackIrnssProxy);
					} catch (Throwable cause) {
						Throwable t;
						Throwable cause2 = cause.getCause();
						if (cause2 != null) {
							t = cause2;
						} else {
							t = cause;
						}
						throw t;
					}
				}
				default:
					break;
			}
			throw new SsiException(decode(new int[]{}, false, "").intern(), -1);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}		
	
	@Override
	public synchronized void setSatelliteMask(SatelliteMask mask) {
		SatelliteMaskProxy proxyMask = new SatelliteMaskProxy();
		maskParameters = mask.getParameters();
		Iterator<ISatelliteMaskParameter> maskIterator = maskParameters.iterator();
		int i = guardCounter + 107;
		guardIndex = i % 128;
		int i2 = i % 2;
		while (maskIterator.hasNext()) {
			ISatelliteMaskParameter param = maskIterator.next();
			if (!(param instanceof ProxyWrapper)) {
				throw new SsiException(decode(new int[]{}, false, "").intern(), -1);
			}
			int i3 = guardCounter + 51;
			guardIndex = i3 % 128;
			if (i3 % 2 == 0) {
				proxyMask.addParameter(((ISatelliteMaskParameterProxy)((ProxyWrapper) param).getWrappedProxy()));
				int length = ((Object[]) null).length;
				continue;
			}
			proxyMask.addParameter(((ISatelliteMaskParameterProxy)((ProxyWrapper) param).getWrappedProxy()));
		}
		proxyInterface.setSatelliteMask(proxyMask);
	}

	@Override
	public synchronized SatelliteMask getSatelliteMask()
	{
		Collection<SatelliteMaskParameterType> sparamTypes = listSupportedSatelliteMaskParameterTypes();
		ArrayList<ISatelliteMaskParameter> newParams = new ArrayList<>();
		Iterator<SatelliteMaskParameterType> iter = sparamTypes.iterator();
		while (iter.hasNext()) {
			int i = guardIndex + 53;
			guardCounter = i % 128;
			int i2 = i % 2;
			newParams.add(createSatelliteMaskParameter(iter.next()));
			int i3 = guardCounter + 33;
			guardIndex = i3 % 128;
			int i4 = i3 % 2;
		}
		SatelliteMask newMask = new SatelliteMask(newParams);
		return newMask;
	}
	
	@Override
	public void beginGetSatelliteMask(AsyncCallback<SatelliteMask> callback) {
		try {
			Thread thread;
			try {
				thread = (Thread) ((Class<?>) SatelliteClassLookup.resolveClass('\0', 224, 75))
						.getDeclaredConstructor(SsiSatellites.class, AsyncCallback.class, Void.class)
						.newInstance(this, callback, null);
			} catch (Throwable cause) {
				Throwable t;
				Throwable cause2 = cause.getCause();
				if (cause2 != null) {
					t = cause2;
				} else {
					t = cause;
				}
				throw t;
			}
			thread.start();
			int i = guardIndex + 57;
			guardCounter = i % 128;
			if (i % 2 == 0) {
				return;
			}
			int i2 = 65 / 0;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}	
	
	@Override
	public synchronized void resetSatelliteTracking()
	{
		int i = guardCounter + 97;
		guardIndex = i % 128;
		if (i % 2 == 0) {
			proxyInterface.resetSatelliteTracking();
			((SsiSatellites) null).superHashCode();
		} else {
			proxyInterface.resetSatelliteTracking();
		}
	}	

	@Override
	public void beginResetSatelliteTracking(AsyncCallback<Void> callback)
	{
		try {
			Thread thread;
			try {
				thread = (Thread) ((Class<?>) SatelliteClassLookup.resolveClass('\0', 299, 74))
						.getDeclaredConstructor(SsiSatellites.class, AsyncCallback.class, Void.class)
						.newInstance(this, callback, null);
			} catch (Throwable cause) {
				Throwable t;
				Throwable cause2 = cause.getCause();
				if (cause2 != null) {
					t = cause2;
				} else {
					t = cause;
				}
				throw t;
			}
			thread.start();
			int i = guardIndex + 81;
			guardCounter = i % 128;
			if (i % 2 == 0) {
				return;
			}
			int length = ((Object[]) null).length;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}
	
	public static SatelliteContainer toSatelliteContainer(SatelliteContainerProxy satelliteContainer) {
		try {
			ISatelliteVector proxyVector = satelliteContainer.getSatellites();
			List<ISatellite> target = new ArrayList<>();
			int index = 0;
			while (index < proxyVector.size()) {
				ISatelliteProxy proxy = proxyVector.get(index).clone();
				Object satellite;
				try {
					satellite = ((Class<?>) DatalogSatelliteClassLookup.resolveClass(287, '\ubac6', 60))
							.getDeclaredConstructor(ISatelliteProxy.class).newInstance(proxy);
				} catch (Throwable cause) {
					Throwable t;
					Throwable cause2 = cause.getCause();
					if (cause2 != null) {
						t = cause2;
					} else {
						t = cause;
					}
					throw t;
				}
				target.add((ISatellite) satellite);
				index++;
				int i = guardIndex + 1;
				guardCounter = i % 128;
				int i2 = i % 2;
			}
			SatelliteContainer ca = new SatelliteContainer(target);
			int i = guardCounter + 23;
			guardIndex = i % 128;
			if (i % 2 != 0) {
				return ca;
			}
			((SsiSatellites) null).superHashCode();
			return ca;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}
	
	static {
		try {
			guardIndex = 1;
			initCharTable();
			MappingTable<SatelliteMaskParameterType, SatelliteMaskParameterTypeProxy> ca;
			try {
				ca = (MappingTable<SatelliteMaskParameterType, SatelliteMaskParameterTypeProxy>) ((Class<?>) SatelliteMaskTrackParameterLookup.resolveClass(74, '\0', 180))
						.getDeclaredConstructor().newInstance();
			} catch (Throwable cause) {
				Throwable t;
				Throwable cause2 = cause.getCause();
				if (cause2 != null) {
					t = cause2;
				} else {
					t = cause;
				}
				throw t;
			}
			maskTypeMapping = ca;
			int i = guardCounter + 101;
			guardIndex = i % 128;
			if (i % 2 == 0) {
				int length = ((Object[]) null).length;
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// Rebuilds an obfuscated string from a slice of the character table
	private static String decode(int[] params, boolean flag, String pattern)
	{
		try {
			byte[] bytes = pattern.getBytes("");
			int index = 0;
			int offset = params[0];
			int length = params[1];
			int shift = params[2];
			int rotation = params[3];
			char[] table = charTable;
			char[] chars = new char[length];
			System.arraycopy(table, offset, chars, 0, length);
			if (bytes != null) {
				int i = guardIndex + 93;
				guardCounter = i % 128;
				char[] decoded;
				char previous;
				if (i % 2 == 0) {
					decoded = new char[length];
					previous = '\0';
				} else {
					decoded = new char[length];
					previous = '\u0001';
				}
				for (int k = 0; k < length; k++) {
					int i2 = guardIndex + 27;
					guardCounter = i2 % 128;
					if (bytes[k] == 1) {
						decoded[k] = (char) ((chars[k] << 1) + 1 - previous);
					} else {
						decoded[k] = (char) ((chars[k] << 1) - previous);
					}
					previous = decoded[k];
				}
				chars = decoded;
			}
			if (rotation > 0) {
				char[] copy = new char[length];
				System.arraycopy(chars, 0, copy, 0, length);
				int split = length - rotation;
				System.arraycopy(copy, 0, chars, split, rotation);
				System.arraycopy(copy, rotation, chars, 0, split);
			}
			if (shift > 0) {
				int i = guardIndex + 91;
				guardCounter = i % 128;
				int i2 = i % 2;
				for (; index < length; index++) {
					chars[index] -= params[2];
				}
			}
			return new String(chars);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	static void initCharTable()
	{
		charTable = new char[]{};
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

	private int superHashCode()
	{
		return super.hashCode();
	}
}
