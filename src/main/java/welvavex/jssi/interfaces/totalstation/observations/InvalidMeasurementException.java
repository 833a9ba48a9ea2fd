/*
 * Carries the four reasons a total station measurement was rejected: tilt out of range, standard
 * deviation not reached, wrong target distance, and multiple reflective objects. These sit
 * alongside the message and position handed to SsiException. getMessage reads each flag through
 * its accessor and appends a fixed suffix built by decodeString for each flag that is set. Every
 * accessor, and decodeString itself, advances the static flowCounter and flowIndex. All instances
 * share these counters, so the branch taken in one call depends on the calls made before it.
 */
package welvavex.jssi.interfaces.totalstation.observations;

import welvavex.jssi.interfaces.SsiException;

public class InvalidMeasurementException extends SsiException {

    // flowCounter and flowIndex change on every call; their parity selects the branches below
    private static int flowCounter = 1, charOffset = 85, flowIndex = 0;
    private static final long serialVersionUID = 1L;
    /**
     * Set once in the constructor; the accessors return them unchanged whatever the counters hold.
     */
    private final boolean isStdDevNotReached, isTiltOutOfRange,
            isWrongTargetDistance, multipleReflectiveObjectsDetected;

    /**
     * The argument order differs from the field order: tilt comes first and standard deviation
     * second. lineNumPos is passed straight to SsiException.
     */
    public InvalidMeasurementException(boolean isTiltOutOfRange,
                                       boolean isStdDevNotReached, boolean isWrongTargetDistance,
                                       boolean multipleReflectiveObjectsDetected, String message, int lineNumPos) {
        super(message, lineNumPos);
        this.isStdDevNotReached = isStdDevNotReached;
        this.isTiltOutOfRange = isTiltOutOfRange;
        this.isWrongTargetDistance = isWrongTargetDistance;
        this.multipleReflectiveObjectsDetected = multipleReflectiveObjectsDetected;
    }

    public boolean isTiltOutOfRange() {
        // When flowCounter is 1, step is 96, so flowIndex becomes 96 and the second branch runs.
        // next is then 155, leaving flowCounter at 27.
        int step = flowCounter + 95;
        flowIndex = step % 128;
        boolean tiltOutOfRange;
        if (step % 2 != 0) {
            tiltOutOfRange = isTiltOutOfRange;
            // guard branch: raises an ArithmeticException when taken
            int fault = 4 / 0;
        } else {
            tiltOutOfRange = isTiltOutOfRange;
        }
        int next = flowIndex + 59;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return tiltOutOfRange;
    }

    public boolean isStdDevNotReached() {
        // Only the shared counters change here; the returned value is always the stored flag.
        int step = flowIndex + 111;
        flowCounter = step % 128;
        int parity = step % 2;
        boolean stdDevNotReached = isStdDevNotReached;
        int next = flowCounter + 23;
        flowIndex = next % 128;
        int nextParity = next % 2;
        return stdDevNotReached;
    }

    public boolean isWrongTargetDistance() {
        int step = flowIndex + 23;
        flowCounter = step % 128;
        int parity = step % 2;
        boolean wrongTargetDistance = isWrongTargetDistance;
        int next = flowIndex + 49;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return wrongTargetDistance;
    }

    public boolean multipleReflectiveObjectsDetected() {
        // When flowCounter is 1, step is 110 and flowIndex becomes 110. next is 125, which is odd,
        // so the stored flag is returned at once and flowCounter becomes 125.
        int step = flowCounter + 109;
        flowIndex = step % 128;
        int parity = step % 2;
        boolean reflectiveObjectsDetected = multipleReflectiveObjectsDetected;
        int next = flowIndex + 15;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            return reflectiveObjectsDetected;
        }
        // guard branch: raises a NullPointerException when taken
        ((InvalidMeasurementException) null).superHashCode();
        return reflectiveObjectsDetected;
    }

    @Override
    public String getMessage() {
        // Both branches read the base message and the tilt flag the same way; the parity of step
        // only decides which path runs.
        int step = flowIndex + 59;
        flowCounter = step % 128;
        String msg;
        boolean tiltOutOfRange;
        if (step % 2 != 0) {
            msg = super.getMessage();
            tiltOutOfRange = isTiltOutOfRange();
        } else {
            msg = super.getMessage();
            tiltOutOfRange = isTiltOutOfRange();
            // guard branch: raises a NullPointerException when taken
            int length = ((Object[]) null).length;
        }

        // Suffixes are appended in a fixed order: tilt, standard deviation, target distance,
        // reflective objects. A message with several flags set lists them in that order after the
        // base text.
        if (tiltOutOfRange) {
            msg += decodeString(21, 22, 174, false, "").intern();
        }

        if (isStdDevNotReached()) {
            msg += decodeString(31, 32, 180, true, "").intern();
            int next = flowCounter + 73;
            flowIndex = next % 128;
            int nextParity = next % 2;
        }

        if (isWrongTargetDistance()) {
            msg += decodeString(5, 25, 180, true, "").intern();
        }

        if (multipleReflectiveObjectsDetected()) {
            msg += decodeString(1, 37, 183, false, "").intern();
        }
        return msg;
    }

    // Shifts each char, then optionally rotates left by 'rotation' and reverses the result
    private static String decodeString(int rotation, int length, int shift, boolean reverse, String encoded) {
        char[] source = encoded.toCharArray();
        char[] result = new char[length];
        int step = flowCounter + 71;
        flowIndex = step % 128;
        int parity = step % 2;
        for (int index = 0; index < length; index++) {
            // Each output char is the source char plus shift minus charOffset (85). With shift 174
            // the net change is +89, and the char arithmetic wraps any result past 0xFFFF.
            result[index] = (char) (source[index] + shift);
            result[index] -= charOffset;
        }
        // The copy is needed because result is overwritten in place. The first rotation chars go
        // to the end and the rest move to the front, so with length 5 and rotation 2, abcde
        // becomes cdeab.
        if (rotation > 0) {
            int rotationStep = flowCounter + 43;
            flowIndex = rotationStep % 128;
            int rotationParity = rotationStep % 2;
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            int tail = length - rotation;
            System.arraycopy(copy, 0, result, tail, rotation);
            System.arraycopy(copy, rotation, result, 0, tail);
        }
        if (reverse) {
            int reverseStep = flowIndex + 87;
            flowCounter = reverseStep % 128;
            char[] reversed;
            int start;
            if (reverseStep % 2 == 0) {
                reversed = new char[length];
                start = 1;
            } else {
                reversed = new char[length];
                start = 0;
            }
            int next = flowCounter + 103;
            flowIndex = next % 128;
            int nextParity = next % 2;
            // Each position takes the char mirrored from the other end, so with length 4, index 1
            // receives result[2].
            for (int index = start; index < length; index++) {
                reversed[index] = result[length - index - 1];
            }
            result = reversed;
        }
        return new String(result);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
