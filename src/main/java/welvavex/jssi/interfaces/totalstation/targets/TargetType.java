/*
 * Defines a fixed set of target types as public static constants, each built from a name string
 * produced at class load by decodeString and then interned. equals(), hashCode() and toString() on
 * a TargetType all work from its name field. decodeString reads a slice of the shared cipherText
 * table, XORs it with multiples of cipherKey and a per-constant char, and returns the result. The
 * static counters cipherIndex and cipherState are shared by most methods and stepped modulo 128 on
 * most calls, so they change with each use of the class.
 */
package welvavex.jssi.interfaces.totalstation.targets;

/**
 * The type of target
 */
public class TargetType {

	// Counters stepped by the string protection
	private static int cipherIndex;

	/**
	 * Together with cipherIndex, this is updated by adding a constant and reducing modulo 128, so
	 * after the first update it stays in 0..127; it starts at 1 before any call.
	 */
	private static int cipherState = 1;

	/**
	 * decodeString multiplies this key by the character position, so position 0 gets no key
	 * contribution and every later position gets a different multiple.
	 */
	private static final long cipherKey = -6696573768805325230L;

	/**
	 * Each constant reads the slice that starts where the previous one ended: 0+13=13, 13+30=43,
	 * and so on up to 360+23=383. A new constant would therefore start at 383. Because
	 * start+length may not pass the table length, reading past the end throws
	 * ArrayIndexOutOfBoundsException during class loading.
	 */
	private static char[] cipherText = { //
	};

	/**
	 * Direct reflector.
	 */
	@SuppressWarnings("rawtypes")
	public static TargetTypeGeneric<IDirectReflexTarget> DirectReflex = new TargetTypeGeneric(
			decodeString(0, 13, (char) 0).intern());

	/**
	 * Direct reflector with a High Power Laser
	 */
	@SuppressWarnings("rawtypes")
	public static TargetTypeGeneric<IDirectReflexHighPowerLaserTarget> DirectReflexHighPowerLaser = new TargetTypeGeneric(
			decodeString(13, 30, (char) 0).intern());

	/**
	 * Advanced direct reflector.
	 */
	@SuppressWarnings("rawtypes")
	public static TargetTypeGeneric<IDirectReflexAdvancedTarget> DirectReflexAdvanced = new TargetTypeGeneric(
			decodeString(43, 22, (char) 0).intern());

	/**
	 * Prism.
	 */
	@SuppressWarnings("rawtypes")
	public static TargetTypeGeneric<IPrismTarget> Prism = new TargetTypeGeneric(
			decodeString(65, 5, (char) 0).intern());

	/**
	 * Prism with identification.
	 */
	@SuppressWarnings("rawtypes")
	public static TargetTypeGeneric<IPrismIdTarget> PrismId = new TargetTypeGeneric(
			decodeString(70, 8, (char) 49964).intern());

	/**
	 * Advanced prism.
	 */
	@SuppressWarnings("rawtypes")
	public static TargetTypeGeneric<IPrismAdvancedTarget> PrismAdvanced = new TargetTypeGeneric(
			decodeString(78, 14, (char) 0).intern());

	/**
	 * Welvavex 360deg target.
	 */
	@SuppressWarnings("rawtypes")
	public static TargetTypeGeneric<IWelvavex360Target> Welvavex360 = new TargetTypeGeneric(
			decodeString(92, 11, (char) 0).intern());

	/**
	 * Passive Welvavex 360deg target.
	 */
	@SuppressWarnings("rawtypes")
	public static TargetTypeGeneric<IWelvavex360PassiveTarget> Welvavex360Passive = new TargetTypeGeneric(
			decodeString(103, 19, (char) 0).intern());

	/**
	 * Welvavex MultiTrack target.
	 */
	@SuppressWarnings("rawtypes")
	public static TargetTypeGeneric<IWelvavexMultiTrackTarget> WelvavexMultiTrack = new TargetTypeGeneric(
			decodeString(122, 19, (char) 8319).intern());

	/**
	 * Welvavex MultiTrack passive target.
	 */
	@SuppressWarnings("rawtypes")
	public static TargetTypeGeneric<IWelvavexMultiTrackPassiveTarget> WelvavexMultiTrackPassive = new TargetTypeGeneric(
			decodeString(141, 27, (char) 34121).intern());

	/**
	 * Welvavex MultiTrack target for machine control.
	 */
	@SuppressWarnings("rawtypes")
	public static TargetTypeGeneric<IWelvavexMultiTrackMachineControlTarget> WelvavexMultiTrackMachineControl = new TargetTypeGeneric(
			decodeString(168, 35, (char) 0).intern());

	/**
	 * The Finelock prism.
	 */
	@SuppressWarnings("rawtypes")
	public static TargetTypeGeneric<IPrismFinelockTarget> PrismFinelock = new TargetTypeGeneric(
			decodeString(203, 15, (char) 50257).intern());

	/**
	 * Finelock prism for long range measuring.
	 */
	@SuppressWarnings("rawtypes")
	public static TargetTypeGeneric<IPrismFinelockLongRangeTarget> PrismFinelockLongRange = new TargetTypeGeneric(
			decodeString(218, 25, (char) 11764).intern());

	/**
	 * Prism for long range measurements.
	 */
	@SuppressWarnings("rawtypes")
	public static TargetTypeGeneric<IPrismLongRangeTarget> PrismLongRange = new TargetTypeGeneric(
			decodeString(243, 16, (char) 0).intern());

	/**
	 * Welvavex 360 mini target.
	 */
	@SuppressWarnings("rawtypes")
	public static TargetTypeGeneric<IWelvavex360MiniTarget> Welvavex360Mini = new TargetTypeGeneric(
			decodeString(259, 16, (char) 0).intern());

	/**
	 * Prism defined by its size.
	 */
	@SuppressWarnings("rawtypes")
	public static TargetTypeGeneric<IPrismWithSizeTarget> PrismWithSize = new TargetTypeGeneric(
			decodeString(275, 15, (char) 0).intern());

	/**
	 * Reflective foil sticker.
	 */
	@SuppressWarnings("rawtypes")
	public static TargetTypeGeneric<IReflectiveFoilStickerTarget> ReflectiveFoilSticker = new TargetTypeGeneric(
			decodeString(290, 23, (char) 531).intern());

	/**
	 * Cateye sticker.
	 */
	@SuppressWarnings("rawtypes")
	public static TargetTypeGeneric<ICateyeStickerTarget> CateyeSticker = new TargetTypeGeneric(
			decodeString(313, 14, (char) 21711).intern());

	/**
	 * 360 degree prism.
	 */
	@SuppressWarnings("rawtypes")
	public static TargetTypeGeneric<IPrism360DegreeTarget> Prism360Degree = new TargetTypeGeneric(
			decodeString(327, 16, (char) 60344).intern());

	/**
	 * 360 degree cateye.
	 */
	@SuppressWarnings("rawtypes")
	public static TargetTypeGeneric<ICateye360DegreeTarget> Cateye360Degree = new TargetTypeGeneric(
			decodeString(343, 17, (char) 0).intern());

	/**
	 * Welvavex active 360 deg target.
	 */
	@SuppressWarnings("rawtypes")
	public static TargetTypeGeneric<IWelvavexActiveTrack360Target> WelvavexActiveTrack360 = new TargetTypeGeneric(
			decodeString(360, 23, (char) 0).intern());

	static {
		// Static initializers run in source order, so this block runs after every constant above
		// has been built. cipherIndex here is whatever the last decodeString call left.
		int step = cipherIndex + 81;
		cipherState = step % 128;
		// Deliberately fails when the counter ends up even
		if (step % 2 == 0) {
			int trap = 36 / 0;
		}
	}

	/**
	 * Name of the target type
	 */
	private String name;

	/**
	 * Initializes a new instance of the TargetType class.<br>
	 */
	protected TargetType(String name) {
		this.name = name;
	}

	/**
	 * The result is name.hashCode(), or 0 when name is null, added to a small constant. Along the
	 * way it rewrites cipherIndex, and also cipherState when name is null.
	 */
	@Override
	public int hashCode() {
		int step = cipherState + 113;
		cipherIndex = step % 128;
		boolean odd = step % 2 != 0;
		int i = 0;
		int prime;
		if (!odd) {
			prime = 31;
			if (name == null) {
				int nextStep = cipherIndex + 65;
				cipherState = nextStep % 128;
				int parity = nextStep % 2;
			} else {
				i = name.hashCode();
			}
		} else {
			prime = 79;
			if (name == null) {
				int nextStep = cipherIndex + 65;
				cipherState = nextStep % 128;
				int parity = nextStep % 2;
			} else {
				i = name.hashCode();
			}
		}
		return prime + i;
	}

	/**
	 * Identity returns true and null returns false before anything else; otherwise the two names
	 * decide, with two null names counted as equal. The counter updates in some branches do not
	 * affect the returned value.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			int step = cipherState + 117;
			cipherIndex = step % 128;
			int parity = step % 2;
			return true;
		}

		if (obj == null) {
			int step = cipherState + 3;
			cipherIndex = step % 128;
			int parity = step % 2;
			return false;
		}

		TargetType other = (TargetType) obj;
		if (name == null) {
			if (other.name != null) {
				return false;
			}
		} else if (!name.equals(other.name)) {
			int step = cipherIndex + 65;
			cipherState = step % 128;
			int parity = step % 2;
			return false;
		}

		return true;
	}

	/**
	 * Returns the stored name unchanged, which is null if the constructor was given null; the two
	 * counter updates do not touch the returned value.
	 */
	@Override
	public String toString() {
		int step = cipherIndex + 87;
		cipherState = step % 128;
		int parity = step % 2;
		String str = name;
		int nextStep = cipherIndex + 11;
		cipherState = nextStep % 128;
		int nextParity = nextStep % 2;
		return str;
	}

	/**
	 * Builds a string of length characters from cipherText[start..start+length-1], each XORed with
	 * its position times cipherKey and with manipulator. The start, length and manipulator values
	 * come from the constant declarations above.
	 */
	private static String decodeString(int start, int length, char manipulator) {
		int step = cipherState + 41;
		cipherIndex = step % 128;
		char[] text;
		int index;
		// The parity of cipherState plus 41 decides whether filling begins at position 0 or
		// position 1; both branches allocate the same array.
		if (step % 2 == 0) {
			text = new char[length];
			index = 0;
		} else {
			text = new char[length];
			index = 1;
		}
		while (index < length) {
			int loopStep = cipherIndex + 97;
			cipherState = loopStep % 128;
			int loopParity = loopStep % 2;
			// Multiplication binds tighter than XOR, so this computes table char ^ (index *
			// cipherKey) ^ manipulator as a long. The cast through int to char keeps only the low
			// 16 bits, so any overflow in the product is discarded.
			text[index] = (char) (int) (cipherText[start + index] ^ index
					* cipherKey
					^ manipulator);
			index++;
			int nextStep = cipherState + 89;
			cipherIndex = nextStep % 128;
			int nextParity = nextStep % 2;
		}
		// A fresh String is returned each time; the intern() call at each constant maps equal
		// results to one shared instance.
		return new String(text);
	}
}
