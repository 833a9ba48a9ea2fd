/*
 * Represents a parameter kind identified only by a name string, which drives equality, hashing and
 * printing, and exposes two shared constants of the generic subtype. While the class loads, the
 * static block sets four char keys and then builds each constant's name with decode. decode runs
 * XteaCipher.decrypt over pairs of characters, trims the output to the requested length, and the
 * result is interned.
 */
package welvavex.jssi.interfaces.totalstation.targetaiming;

import android.view.ViewConfiguration;

import welvavex.licensing.internal.XteaCipher;

public class TargetAimingParameterType {
    /**
     * Lost target follow time.
     */
    public static TargetAimingParameterTypeGeneric<ITargetAimingParameterLostTargetFollowTime> LostTargetFollowTime;
    /**
     * Knob speed.
     */
    public static TargetAimingParameterTypeGeneric<ITargetAimingParameterLostTargetFollowTime> KnobSpeed;

    private String name;

    /**
     * Create a TargetAimingParameterType with the given name.
     * @param name The name.
     */
    protected TargetAimingParameterType(String name) {
        this.name = name;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Only name contributes to the hash, which keeps it consistent with equals.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        TargetAimingParameterType other = (TargetAimingParameterType) obj;
        if (name == null) {
            if (other.name != null)
                return false;
        } else if (!name.equals(other.name))
            return false;
        return true;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return name;
    }

    private static char keyB;
    private static char keyD;
    private static char keyC;
    private static char keyA;

    static {
        // Must run first, because decode passes these keys to XteaCipher.decrypt.
        initKeys();
        LostTargetFollowTime = new TargetAimingParameterTypeGeneric<ITargetAimingParameterLostTargetFollowTime>(
                TargetAimingParameterType.decode(
                        "",
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 20 // length of the decoded string
                ).intern()
        );
        KnobSpeed = new TargetAimingParameterTypeGeneric<ITargetAimingParameterLostTargetFollowTime>(
                TargetAimingParameterType.decode(
                        "",
                        (ViewConfiguration.getEdgeSlop() >> 16) + 9 // length of the decoded string
                ).intern()
        );
    }

    // Decodes an obfuscated string two characters at a time and keeps the first length characters.
    private static String decode(String name, int length) {

        char[] chName = name.toCharArray();
        // The output buffer is as long as the input. Because the later String constructor reads
        // the first length characters, length must not exceed the input length, or that
        // constructor throws.
        char[] namechar = new char[chName.length];
        char[] cchName = new char[2];
        // Characters are handled as pairs, so the input is expected to have an even length.
        for (int i = 0; i < chName.length; i += 2) {

            cchName[0] = chName[i];
            cchName[1] = chName[i + 1];
            // The keys are passed in the order B, D, A, C, not the order they are declared in. The
            // decrypted pair is read back from the same two-element buffer.
            XteaCipher.decrypt(cchName, keyB, keyD, keyA, keyC);
            namechar[i] = cchName[0];
            namechar[i + 1] = cchName[1];
        }
        // For example, with an 8-character input and length 5, pairs 0-1, 2-3, 4-5 and 6-7 are all
        // decrypted, but only characters 0 to 4 are kept.
        String string = new String(namechar, 0, length);
        return string;

    }


    static void initKeys() {
        // These fixed keys feed decode, so changing any of them alters both decoded names.
        keyA = '\u742d';
        keyC = '\u91f4';
        keyB = '\ud2c1';
        keyD = '\u0f6e';
    }

}
