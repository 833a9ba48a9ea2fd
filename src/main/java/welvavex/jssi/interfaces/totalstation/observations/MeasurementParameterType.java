/*
 * Defines named measurement parameter types whose identity is their name. Two public constants,
 * DistancePrecision and EdmTimeout, are built during class initialization with names produced by
 * decodeText. equals, hashCode and toString all work from that name. Most methods also update the
 * static flowCounter and flowIndex, whose parity the branches consult, so branch choices depend on
 * the sequence of earlier calls.
 */
package welvavex.jssi.interfaces.totalstation.observations;

import welvavex.licensing.internal.BlockMixer;

public class MeasurementParameterType {

    private static long unusedLong;
    private static char unusedChar;
    /**
     * Declared before the two constants so it already holds its value when their initializers call
     * decodeText. Static initializers run in textual order, so a later declaration would still
     * read 0 here.
     */
    private static int xorKey = 1060307425;
    // flowCounter and flowIndex change on every call; their parity selects the branches below
    private static int flowCounter = 1;
    public static MeasurementParameterTypeGeneric<IMeasurementParameter> DistancePrecision = new MeasurementParameterTypeGeneric<IMeasurementParameter>(
            decodeText(0, '\u2209', "", "", "").intern());
    public static MeasurementParameterTypeGeneric<IMeasurementParameter> EdmTimeout = new MeasurementParameterTypeGeneric<IMeasurementParameter>(
            decodeText(99379722, '\0', "", "", "").intern());
    /**
     * This field has no initializer, so the value decodeText leaves during the constant
     * initializers stays until the static block below overwrites it.
     */
    private static int flowIndex;
    private String name;

    static {
        int step = flowCounter + 1;
        flowIndex = step % 128;
        int parity = step % 2;
    }

    protected MeasurementParameterType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        int step = flowCounter + 89;
        flowIndex = step % 128;
        int parity = step % 2;
        String name = this.name;
        int next = flowIndex + 43;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            // guard branch: raises a NullPointerException when taken
            ((MeasurementParameterType) null).superHashCode();
            return name;
        }
        return name;
    }

    @Override
    public int hashCode() {
        // When flowCounter is 1, step is 56, so the even branch picks 31 and the result is 31 plus
        // the name hash. A null name contributes 0 instead.
        int step = flowCounter + 55;
        flowIndex = step % 128;
        int parity = step % 2;
        int prime, result;
        if (parity != 0) {
            prime = 21;
            if (name != null) {
                result = name.hashCode();
                return prime + result;
            }
        } else {
            prime = 31;
            if (name != null) {
                result = name.hashCode();
                return prime + result;
            }
        }
        int next = flowCounter + 37;
        flowIndex = next % 128;
        int nextParity = next % 2;
        result = 0;
        return prime + result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null) {
            int step = flowIndex + 27;
            flowCounter = step % 128;
            return step % 2 == 0;
        }
        // The cast throws ClassCastException for any object that is not a
        // MeasurementParameterType, rather than returning false.
        MeasurementParameterType other = (MeasurementParameterType) obj;
        // Two null names compare equal; otherwise the names are compared with String.equals.
        if (name == null) {
            if (other.name != null) {
                int step = flowCounter + 95;
                flowIndex = step % 128;
                int parity = step % 2;
                return false;
            }
        } else if (!name.equals(other.name)) {
            int step = flowCounter + 81;
            flowIndex = step % 128;
            int parity = step % 2;
            return false;
        }
        return true;
    }

    private static String decodeText(int shift, char pas, String name,
                                     String token, String uri) {
        int step = flowCounter + 35;
        flowIndex = step % 128;
        int parity = step % 2;
        char[] cPas = uri.toCharArray();
        char[] cToken = token.toCharArray();
        char[] cName = name.toCharArray();
        char[] cA = (char[]) cName.clone();
        char[] cShift = (char[]) cToken.clone();
        // The first char of the name copy is xor'ed with pas and the third char of the token copy
        // is raised by shift. Both copies are then passed to BlockMixer.mixBlock on each pass.
        cA[0] = (char) (cA[0] ^ pas);
        cShift[2] = (char) (cShift[2] + shift);
        int iN = cPas.length;
        char[] cT = new char[iN];
        // The char comparison amounts to i < iN, so the output has exactly as many chars as uri.
        for (int i = 0; (i < iN ? '%' : ':') == '%'; i++) {
            int loopStep = flowCounter + 5;
            flowIndex = loopStep % 128;
            int loopParity = loopStep % 2;
            BlockMixer.mixBlock(cA, cShift, i);
            // Each output char is the uri char xor'ed with element (i + 3) % 4 of the mixed name
            // copy and with xorKey, then cut to 16 bits. For i = 0 that is element 3; for i = 1 it
            // is element 0.
            cT[i] = (char) (int) ((long) (cPas[i] ^ cA[((i + 3) % 4)]) ^ xorKey);
        }
        String str = new String(cT);
        int next = flowIndex + 45;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return str;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
