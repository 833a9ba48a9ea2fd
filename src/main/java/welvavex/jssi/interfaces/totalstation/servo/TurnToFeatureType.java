/*
 * Represents a kind identified only by a name string, which alone drives equality, hashing and
 * printing, and publishes three shared constants of the generic subtype. The static block first
 * sets the key fields and then builds each constant's name with decodeStr, interning it, so all
 * three constants exist once the class has loaded. Inside decodeStr, BlockMixer.mixBlock updates
 * two working arrays before each character, and they supply that character's mask.
 */
package welvavex.jssi.interfaces.totalstation.servo;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.view.View;
import android.view.ViewConfiguration;

import welvavex.licensing.internal.BlockMixer;

public class TurnToFeatureType {
    /**
     * The speed.
     */
    public static TurnToFeatureTypeGeneric<ITurnToFeatureSpeed> Speed;
    /**
     * The dual speed.
     */
    public static TurnToFeatureTypeGeneric<ITurnToFeatureDualSpeed> DualSpeed;
    /**
     * Use of servo and focus.
     */
    public static TurnToFeatureTypeGeneric<ITurnToFeatureServoFocus> ServoFocus;

    /**
     * The name.
     */
    private String name;

    /**
     * Create a TurnToFeatureType with the given name.
     *
     * @param name The name.
     */
    protected TurnToFeatureType(String name) {
        this.name = name;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Only name feeds the hash, which keeps it consistent with equals. A null name gives 31 *
        // 1 + 0 = 31, and any other name gives 31 + name.hashCode().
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
        TurnToFeatureType other = (TurnToFeatureType) obj;
        // Two null names count as equal. Otherwise the names are compared with String.equals, so
        // separate instances with the same text are equal.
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

    private static long keyLong;
    private static char keyChar;
    private static int keyInt;

    static {
        // Must run before the constants below are built, because decodeStr XORs every character
        // with keyLong, keyInt and keyChar.
        initKeys();

        // The char and int arguments are computed from Android framework calls while the class
        // loads. intern() makes equal names share one String instance.
        Speed = new TurnToFeatureTypeGeneric<ITurnToFeatureSpeed>(
                TurnToFeatureType.decodeStr(
                        "",
                        (char) (Color.rgb(0, 0, 0) + 16831332),
                        "",
                        Color.red(0) - 1029814278,
                        ""
                ).intern()
        );
        DualSpeed = new TurnToFeatureTypeGeneric<ITurnToFeatureDualSpeed>(
                TurnToFeatureType.decodeStr(
                        "",
                        (char) View.getDefaultSize(0, 0),
                        "",
                        AndroidCharacter.getMirror('0') + 562596047,
                        ""
                ).intern()
        );
        ServoFocus = new TurnToFeatureTypeGeneric<ITurnToFeatureServoFocus>(
                TurnToFeatureType.decodeStr(
                        "",
                        (char) ((ViewConfiguration.getJumpTapTimeout()) >> 16),
                        "",
                        249889850 - (ViewConfiguration.getTouchSlop() >> 8),
                        ""
                ).intern()
        );
    }

    // Decodes an obfuscated string using two key arrays that are advanced for every character.
    private static String decodeStr(String salt, final char firstChar, String shuffleData, final int firstInt, final String encoded) {

        char[] data = encoded.toCharArray();
        char[] chShuffle = shuffleData.toCharArray();
        char[] chSalt = salt.toCharArray();

        // The seeds go into these copies, and c and cf then carry state from one character to the
        // next. The loop reads c right after each mixBlock call, so the mask for character i
        // depends on every earlier call.
        char[] c = chShuffle.clone();
        char[] cf = chSalt.clone();
        c[0] ^= firstChar;
        // The cast keeps only the low 16 bits of firstInt before they are added to cf[2].
        cf[2] += (char) firstInt;
        int n = data.length;
        char[] namechar = new char[n];
        for (int i = 0; i < n; i++) {
            BlockMixer.mixBlock(c, cf, i);
            // The index cycles 3, 0, 1, 2 as i goes 0, 1, 2, 3, so only the first four entries of
            // c are ever read.
            namechar[i] = (char) (data[i] ^ c[(i + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);

        }
        return new String(namechar);

    }


    static void initKeys() {
        // These fixed values are read by decodeStr for every character, so changing any of them
        // changes all three decoded names.
        keyChar = '\uccdc';
        keyInt = 0;
        keyLong = 0;
    }


}
