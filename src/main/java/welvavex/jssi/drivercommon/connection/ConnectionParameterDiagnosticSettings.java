/*
 * Collects diagnostic settings as one flat key/value map and hands a caller the entries whose keys
 * start with a given class name, with that prefix and one separator character removed. Set fills
 * keyValues and GetClassSetup reads it, calling back only when at least one key matched. A static
 * initializer loads four key chars, which decodeString passes to XteaCipher to turn encoded text
 * into strings such as the exception message.
 */
package welvavex.jssi.drivercommon.connection;

import java.util.HashMap;
import java.util.Map;

import welvavex.jssi.connection.ConnectionParameterType;
import welvavex.jssi.connection.IConnectionParameterDiagnosticSettings;
import welvavex.licensing.internal.XteaCipher;

public class ConnectionParameterDiagnosticSettings implements
	IConnectionParameterDiagnosticSettings {
    
  
    /**
     * Set once by initCipherKeys from the static initializer, and passed to decryption in the
     * order A, D, E, B.
     */
    private static char cipherKeyE;
    private static char cipherKeyA;
    private static char cipherKeyD;
    private static char cipherKeyB;
    
    static {
	initCipherKeys();
    }
    public interface SetValueCallback {
	void setValues(Map<String, Object> values);
    }

    @Override
    public ConnectionParameterType getConnectionParameterType() {
	return ConnectionParameterType.DiagnosticSettings;
    }

    private Map<String, Object> keyValues = new HashMap<String, Object>();

    @Override
    public void Set(String key, Object value) {
	keyValues.put(key, value);
    }

    public void GetClassSetup(String clazz, SetValueCallback setValueCallback) {
	if (setValueCallback == null)
	    throw new IllegalArgumentException(decodeString("").intern());
	Map<String, Object> ret = new HashMap<String, Object>();
	for (String key : keyValues.keySet()) {
	    // For clazz "Foo", the key "Foo.bar" matches because '.' cannot be part of an identifier,
	    // and it is stored as "bar"; "Foobar" is rejected, and so is "Foo" by the length check.
	    if (key.startsWith(clazz) && key.length() > clazz.length()
		    && !Character.isJavaIdentifierPart(key.charAt(clazz.length()))) {
		ret.put(key.substring(clazz.length() + 1), keyValues.get(key));
	    }
	}
	// An empty result means the callback is never invoked.
	if (!ret.isEmpty()) {
	    setValueCallback.setValues(ret);
	}
    }

    private static final Class<?>[] known_types = { String.class,
	    Boolean.class, Character.class, 
	    Byte.class, Short.class, 
	    Integer.class, Long.class, Float.class, 
	    Double.class };

    private static String decodeString(String encodedString) {
	char[] in = encodedString.toCharArray();
	char[] result = new char[in.length];
	char[] tmp = new char[2];
	// Decodes the input two chars at a time
	for (int i = 0; i < in.length; i += 2) {
	    tmp[0] = in[i];
	    tmp[1] = in[i + 1];
	    XteaCipher.decrypt(tmp, cipherKeyA, cipherKeyD, cipherKeyE, cipherKeyB);
	    result[i] = tmp[0];
	    result[i + 1] = tmp[1];
	}
	// The first decoded char holds the length of the text
	return new String(result, 1, result[0]);
    }
    
    static void initCipherKeys() {
	cipherKeyA = (char) 27335;
	cipherKeyB = (char) 38350;
	cipherKeyD = (char) 39522;
	cipherKeyE = (char) 3822;
    }
}
