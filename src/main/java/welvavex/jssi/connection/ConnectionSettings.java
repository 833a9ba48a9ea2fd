package welvavex.jssi.connection;

import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import welvavex.jssi.interfaces.InvalidParameterException;
import welvavex.jssi.internal.onTimeLimitReached;

/**
 * Class that holds a connection type and a list of parameters.
 * A connection type describes which kind of connection to use.
 * A connection parameter describes a specific parameter of the connection.
 */
public class ConnectionSettings {

    private ConnectionType type;
    private List<IConnectionParameter> parameters = new ArrayList<IConnectionParameter>();
    private static int lastState;
    private static int state = 1;

    private static char keyA = '\u7745';
    private static char keyB = '\u81b8';
    private static char keyC = '\u5aa5';
    private static char keyD = '\u9461';

    // Decodes an obfuscated string two characters at a time and cuts it to the given length.
    private static String decode(String str, int bufColSize) {
        int next = lastState + 51;
        state = next % 128;
        char[] chars;
        if (str != null) {
            next = state + 77;
            lastState = next % 128;
            chars = str.toCharArray();
            if (next % 2 != 0) {
                int fail = 19 / 0;
            }
            lastState = (state + 117) % 128;
        } else {
            chars = null;
        }
        char[] result = new char[chars.length];
        char[] tmp = new char[2];

        for (int i = 0; i < chars.length; i += 2) {
            tmp[0] = chars[i];
            tmp[1] = chars[i + 1];
            onTimeLimitReached.describeContents(tmp, keyD, keyB, keyA, keyC);
            result[i] = tmp[0];
            result[i + 1] = tmp[1];
        }
        return new String(result, 0, bufColSize);
    }

    /**
     * Constructor of the class.
     * @param type A {@link ConnectionType} object.
     * @exception InvalidParameterException
     */
	public ConnectionSettings (ConnectionType type ) {
        if (type == null)
            throw new InvalidParameterException(decode("", (ViewConfiguration.getScrollBarSize() >> 8) + 31).intern(), -1);
		this.type = type;
	}

    /**
     * Constructor of the class.
     * @param type A {@link ConnectionType} object.
     * @param parameters A {@link Iterable} object containing the list of connection parameters {@link IConnectionParameter}.
     * @see ConnectionType
     * @see IConnectionParameter
     * @exception InvalidParameterException
     */
	public ConnectionSettings (ConnectionType type, Iterable<IConnectionParameter>  parameters ) {
		this(type);
        if (parameters == null)
            throw new InvalidParameterException(decode("", 21 - android.os.Process.getGidForName("")).intern(), -1);
		for(IConnectionParameter param : parameters) {
			this.parameters.add(param);
		}
	}

    /**
     * Gets the connection type to use.
     * @return A {@link ConnectionType} object.
     */
    public ConnectionType getConnectionType() {
        int next = state + 103;
        lastState = next % 128;
        ConnectionType result = type;
        state = (lastState + 55) % 128;
        return result;
    }

	/**
	 * Method used to get a specific parameter. If many parameters of the same type in the list (parameter order preservation), this function will 
	 * get the first parameter found in the list.
	 * @param type The parameter type.
	 * @return An {@link IConnectionParameter} object. Returns null if there is no parameter of the given type.
	 */
    public IConnectionParameter getParameter(ConnectionParameterType type) {
        int next = lastState + 25;
        state = next % 128;
        if (next % 2 != 0) {for (IConnectionParameter current : parameters) {state = (lastState + 1) % 128;
            if (current.getConnectionParameterType() == type) return current;}
            next = lastState + 27;
            state = next % 128;
            if (next % 2 == 0) {int fail = 2 / 0;}
            return null;} else {parameters.iterator();throw null;}
    }
    
    /**
     * Gets the list of parameters to use.
     * @return Iterable list of connection parameters {@link IConnectionParameter}.
     * @see Iterable
     * @see IConnectionParameter
     */
	public Iterable<IConnectionParameter> getConnectionParameters() {
        int next = state + 75;
        lastState = next % 128;
        if (next % 2 == 0) {return parameters;} else throw null;
	}
}
