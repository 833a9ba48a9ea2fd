/*
 * Adapts a GNSS antenna proxy to the ISsiAntenna interface by translating between public
 * AntennaType values and proxy values through antennaTypeMap, which the static initializer builds
 * before any instance exists. Synchronous calls go straight to the inherited proxy, while the
 * begin methods pass their arguments to a delegate that the constructor creates reflectively.
 * getAntenna wraps the returned proxy in a class chosen by antenna type, and setAntenna reverses
 * this by unwrapping a ProxyWrapper.
 */
package welvavex.jssi.driver.proxydriver.interfaces.gnss.antenna;

import java.util.ArrayList;
import java.util.Collection;

import welvavex.jssi.driver.proxydriver.interfaces.ClassResolver;
import welvavex.jssi.driver.proxydriver.interfaces.ProxyWrapper;
import welvavex.jssi.driver.proxydriver.interfaces.SsiInterfaceBase;
import welvavex.jssi.driver.proxydriver.interfaces.vision.VisionClassResolver;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.AntennaTypeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.AntennaTypeVector;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.IAntennaProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.ISsiAntennaProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.MeasurementMethodProxy;
import welvavex.jssi.interfaces.AsyncCallback;
import welvavex.jssi.interfaces.ISensor;
import welvavex.jssi.interfaces.MappingTable;
import welvavex.jssi.interfaces.SsiException;
import welvavex.jssi.interfaces.gnss.antenna.AntennaType;
import welvavex.jssi.interfaces.gnss.antenna.IAntenna;
import welvavex.jssi.interfaces.gnss.antenna.ISsiAntenna;
import welvavex.jssi.interfaces.gnss.antenna.MeasurementMethod;

public class SsiAntenna extends SsiInterfaceBase<ISsiAntennaProxy> implements
		ISsiAntenna {

	/**
	 * Sets the key and character table that decryptString reads, so the static initializer calls
	 * it before anything else.
	 */
	static void initStringTable() {
		xorKey = -293455741193495015L;
		encryptedChars = new char[]{};
	}

	// Decodes a 33-character obfuscated string from the character table.
	private static String decryptString(int offset, int length, char key) {
		char[] chars = new char[33];

		for (int index = 0; index < 33; ++index) {
			// Each output character combines the stored character with index times the key, and
			// the cast keeps only the low 16 bits of the product.
			chars[index] = (char) (encryptedChars[index] ^ index * xorKey);
		}

		return new String(chars);
	}

	public SsiAntenna(ISensor sensor) {
		super(sensor);

		// The delegate is built with this instance as its ISsiAntenna, and beginGetAntenna and
		// beginSetAntenna later call into that delegate.
		try {
			// The asynchronous delegate class is resolved at runtime.
			Class<?> delegateClass = (Class<?>) VisionClassResolver.loadClass(51, 85, '\0');
			Object[] args = new Object[] {this};
			this.antennaDelegate = delegateClass.getDeclaredConstructor(ISsiAntenna.class).newInstance(args);
		} catch (Throwable thrown) {
			// Reflection wraps a constructor's exception in another throwable, so the cause is
			// rethrown first and callers see the original failure, while a failure with no cause
			// is rethrown as it is.
			Throwable cause = thrown.getCause();
			if (cause != null) {
				throw sneakyThrow(cause);
			}

			throw sneakyThrow(thrown);
		}
	}

	@Override
	public Collection<AntennaType> listSupportedAntennaTypes() {
		// Each proxy value is mapped back to its AntennaType in vector order, and an empty vector
		// yields an empty list.
		AntennaTypeVector types = this.proxy.listSupportedAntennaTypes();
		Collection<AntennaType> result = new ArrayList<AntennaType>();

		for (int index = 0; index < types.size(); ++index) {
			result.add(antennaTypeMap.mapValueToKey(types.get(index)));
		}

		return result;
	}

	@Override
	public boolean isSupported(AntennaType type) {
		return this.proxy.isSupported(antennaTypeMap.mapKeyToValue(type));
	}

	@Override
	public IAntenna getAntenna(AntennaType type) {
		// The proxy is fetched before the type is checked, so the device call happens even when
		// the method then returns null.
		IAntennaProxy antennaProxy = this.proxy.getAntenna(antennaTypeMap.mapKeyToValue(type));

		try {
			if (type == AntennaType.External) {
				Class<?> externalClass = (Class<?>) ClassResolver.loadClass(421, '\0', 57);
				Object[] args = new Object[] {antennaProxy};
				return (IAntenna) externalClass.getDeclaredConstructor(IAntennaProxy.class).newInstance(args);
			} else {
				if (type == AntennaType.Internal) {
					Class<?> internalClass = (Class<?>) ClassResolver.loadClass(478, '\u01cd', 57);
					Object[] args = new Object[] {antennaProxy};
					return (IAntenna) internalClass.getDeclaredConstructor(IAntennaProxy.class).newInstance(args);
				}

				// Any type other than External or Internal, including null, ends here.
				return null;
			}
		} catch (Throwable thrown) {
			Throwable cause = thrown.getCause();
			if (cause != null) {
				throw sneakyThrow(cause);
			} else {
				throw sneakyThrow(thrown);
			}
		}
	}

	@Override
	public void beginGetAntenna(AntennaType type, AsyncCallback<IAntenna> callback) {
		try {
			Class<?> delegateClass = (Class<?>) VisionClassResolver.loadClass(51, 85, '\0');
			Object[] args = new Object[] {type, callback};
			// Runs on the delegate built in the constructor and returns whatever the invoked
			// method returns.
			delegateClass.getMethod("", AntennaType.class, AsyncCallback.class).invoke(this.antennaDelegate, args);
		} catch (Throwable thrown) {
			Throwable cause = thrown.getCause();
			if (cause != null) {
				throw sneakyThrow(cause);
			}

			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void setAntenna(IAntenna antenna) {

		// The underlying proxy can only be taken from a ProxyWrapper, so any other implementation
		// is rejected with error code -1.
		if (!(antenna instanceof ProxyWrapper)) {
			throw new SsiException(decryptString(0, 33, '\0').intern(), -1);
		} else {
			this.proxy.setAntenna((IAntennaProxy) ((ProxyWrapper) antenna).getProxy());
		}
	}

	@Override
	public void beginSetAntenna(IAntenna antenna, AsyncCallback<Void> callback) {
		try {
			Class<?> delegateClass = (Class<?>) VisionClassResolver.loadClass(51, 85, '\0');
			Object[] args = new Object[] {antenna, callback};
			delegateClass.getMethod("", IAntenna.class, AsyncCallback.class).invoke(this.antennaDelegate, args);
		} catch (Throwable thrown) {
			Throwable cause = thrown.getCause();
			if (cause != null) {
				throw sneakyThrow(cause);
			}

			throw sneakyThrow(thrown);
		}
	}

	static {
		// If either table cannot be created, the rethrown exception makes class initialization
		// fail, and no SsiAntenna can be used.
		initStringTable();
		MappingTable table;
		try {
			Class<?> tableClass = (Class<?>) ClassResolver.loadClass(535, '\ufa4f', 68);
			Object[] args = new Object[0];
			table = (MappingTable) tableClass.getDeclaredConstructor(new Class[0]).newInstance(args);
		} catch (Throwable thrown) {
			Throwable cause = thrown.getCause();
			if (cause != null) {
				throw sneakyThrow(cause);
			}

			throw sneakyThrow(thrown);
		}

		measurementMethodMap = table;

		try {
			Class<?> tableClass = (Class<?>) ClassResolver.loadClass(603, '\0', 68);
			Object[] args = new Object[0];
			table = (MappingTable) tableClass.getDeclaredConstructor(new Class[0]).newInstance(args);
		} catch (Throwable thrown) {
			Throwable cause = thrown.getCause();
			if (cause != null) {
				throw sneakyThrow(cause);
			}

			throw sneakyThrow(thrown);
		}

		antennaTypeMap = table;
	}

	/**
	 * Created once per instance in the constructor and shared by both begin methods.
	 */
	private Object antennaDelegate;
	private static long xorKey;
	public static final MappingTable<MeasurementMethod, MeasurementMethodProxy> measurementMethodMap;
	private static char[] encryptedChars;
	private static final MappingTable<AntennaType, AntennaTypeProxy> antennaTypeMap;

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Returning RuntimeException lets callers write throw sneakyThrow(x), so the compiler sees
		// the path end, while the unchecked cast lets checked exceptions pass undeclared.
		throw (T) thrown;
	}
}
