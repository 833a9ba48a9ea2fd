/*
 * Converts an integer color index into an opaque Android color int through a single static lookup
 * method. Indices 1 to 255 map to fixed RGB values: nine basic colors, twenty-four ten-entry hue
 * groups from 10 to 249, and a gray ramp from 250 to 255. Index 0, index 7, MyColor.byLayer and
 * any unmatched value depend instead on the shared static flag blnBackGroundWhite, giving black
 * when it is true and white when it is false. Callers should therefore set that flag before
 * converting colors. Three further MyColor constants get fixed colors of their own.
 */
package com.jalmebex.XiangCunHui.DrawView;

import android.graphics.Color;

import com.jalmebex.XiangCunHui.Entities.MyColor;

/**
 * Has only static members, so it is never instantiated; callers reach both the background flag and
 * the conversion through the class name.
 */
public class ColorFun {
    /**
     * Shared mutable flag read by every conversion of index 0, index 7, MyColor.byLayer or an
     * unmatched value: true yields black (0,0,0), false yields white (255,255,255). It is read at
     * call time, so changing it affects only later calls. Color ints that were already computed
     * and stored keep the choice made when they were converted. It defaults to true, so black is
     * the contrast color until someone clears it.
     */
    public static boolean blnBackGroundWhite = true;

    /**
     * CAD色彩值 到 Android色彩值的转换
     *
     * @param CAD_ColorIndex CAD色彩值
     * @return Android色彩值
     */
    public static int CADtoAndroidColor(int CAD_ColorIndex) {
        // Color.rgb packs the three channels into one int with alpha 255, so every value this
        // method returns is fully opaque. Every channel argument in the table lies between 0 and
        // 255.
        int AndroidColor = Color.rgb(255, 255, 255);
        // Every branch, the default included, assigns AndroidColor, so no input is rejected. An
        // int that matches no case still returns a usable color rather than an error. The switch
        // matches the exact int value, so nearby indices need not share any color.
        switch (CAD_ColorIndex) {
            // Index 0 has no fixed color; it takes whichever of black or white contrasts with the
            // background flag, exactly as index 7, MyColor.byLayer and the default branch do.
            case 0:
                if (blnBackGroundWhite) {
                    AndroidColor = Color.rgb(0, 0, 0);
                } else {
                    AndroidColor = Color.rgb(255, 255, 255);
                }
                break;
            // Indices 1 to 6 are the pure primaries and secondaries, with each channel either 0 or
            // 255. The same six colors reappear as the first entry of the hue groups at 10, 50,
            // 90, 130, 170 and 210.
            case 1: /*红色*/
                AndroidColor = Color.rgb(255, 0, 0);
                break;
            case 2: /*黄色*/
                AndroidColor = Color.rgb(255, 255, 0);
                break;
            case 3: /*绿色*/
                AndroidColor = Color.rgb(0, 255, 0);
                break;
            case 4: /*青色*/
                AndroidColor = Color.rgb(0, 255, 255);
                break;
            case 5: /*蓝色*/
                AndroidColor = Color.rgb(0, 0, 255);
                break;
            case 6: /*紫色*/
                AndroidColor = Color.rgb(255, 0, 255);
                break;
            // Despite the label, index 7 does not always give white. It follows the background
            // flag like index 0, giving black while blnBackGroundWhite is true, so lines drawn in
            // this index stay visible on either background.
            case 7: /*白色*/
                if (blnBackGroundWhite) {
                    AndroidColor = Color.rgb(0, 0, 0);
                } else {
                    AndroidColor = Color.rgb(255, 255, 255);
                }
                break;
            // Indices 8 and 9 are fixed mid and light grays. They are not adjusted for the
            // background, so they keep the same value whichever way the flag is set.
            case 8: /*灰色*/
                AndroidColor = Color.rgb(128, 128, 128);
                break;
            case 9: /*银色*/
                AndroidColor = Color.rgb(192, 192, 192);
                break;
            // Indices 10 to 249 form twenty-four groups of ten, one hue per group. The even
            // offsets 0, 2, 4, 6 and 8 give darker shades whose largest channel steps 255, 204,
            // 153, 127, 76. Each odd offset is the preceding even color with every channel moved
            // halfway toward that color's largest channel, rounded down. For example, 12 (204,0,0)
            // gives 13 (204,102,102), because (0+204)/2 is 102. Index 10 repeats index 1.
            case 10:
                AndroidColor = Color.rgb(255, 0, 0);
                break;
            case 11:
                AndroidColor = Color.rgb(255, 127, 127);
                break;
            case 12:
                AndroidColor = Color.rgb(204, 0, 0);
                break;
            case 13:
                AndroidColor = Color.rgb(204, 102, 102);
                break;
            case 14:
                AndroidColor = Color.rgb(153, 0, 0);
                break;
            case 15:
                AndroidColor = Color.rgb(153, 76, 76);
                break;
            case 16:
                AndroidColor = Color.rgb(127, 0, 0);
                break;
            case 17:
                AndroidColor = Color.rgb(127, 63, 63);
                break;
            case 18:
                AndroidColor = Color.rgb(76, 0, 0);
                break;
            case 19:
                AndroidColor = Color.rgb(76, 38, 38);
                break;
            // The red-to-yellow sweep starts here: across the groups at 10, 20, 30, 40 and 50,
            // green climbs 0, 63, 127, 191, 255 while red stays 255. A worked tint: 20 (255,63,0)
            // becomes 21 (255,159,127), since (63+255)/2 is 159 and (0+255)/2 rounds down to 127.
            case 20:
                AndroidColor = Color.rgb(255, 63, 0);
                break;
            case 21:
                AndroidColor = Color.rgb(255, 159, 127);
                break;
            case 22:
                AndroidColor = Color.rgb(204, 51, 0);
                break;
            case 23:
                AndroidColor = Color.rgb(204, 127, 102);
                break;
            case 24:
                AndroidColor = Color.rgb(153, 38, 0);
                break;
            case 25:
                AndroidColor = Color.rgb(153, 95, 76);
                break;
            case 26:
                AndroidColor = Color.rgb(127, 31, 0);
                break;
            case 27:
                AndroidColor = Color.rgb(127, 79, 63);
                break;
            case 28:
                AndroidColor = Color.rgb(76, 19, 0);
                break;
            case 29:
                AndroidColor = Color.rgb(76, 47, 38);
                break;
            // Group 30 is the midpoint of the red-to-yellow sweep, with green 127 at full
            // brightness. Its darkest even entry, 38, is (76,38,0). The following tint, 39, is
            // (76,57,38), with (38+76)/2 rounding down to 57.
            case 30:
                AndroidColor = Color.rgb(255, 127, 0);
                break;
            case 31:
                AndroidColor = Color.rgb(255, 191, 127);
                break;
            case 32:
                AndroidColor = Color.rgb(204, 102, 0);
                break;
            case 33:
                AndroidColor = Color.rgb(204, 153, 102);
                break;
            case 34:
                AndroidColor = Color.rgb(153, 76, 0);
                break;
            case 35:
                AndroidColor = Color.rgb(153, 114, 76);
                break;
            case 36:
                AndroidColor = Color.rgb(127, 63, 0);
                break;
            case 37:
                AndroidColor = Color.rgb(127, 95, 63);
                break;
            case 38:
                AndroidColor = Color.rgb(76, 38, 0);
                break;
            case 39:
                AndroidColor = Color.rgb(76, 57, 38);
                break;
            // Group 40 puts green at 191. The shading rule holds with unequal channels: 42
            // (204,153,0) tints to 43 (204,178,102), since (153+204)/2 = 178.5 rounds down to 178.
            case 40:
                AndroidColor = Color.rgb(255, 191, 0);
                break;
            case 41:
                AndroidColor = Color.rgb(255, 223, 127);
                break;
            case 42:
                AndroidColor = Color.rgb(204, 153, 0);
                break;
            case 43:
                AndroidColor = Color.rgb(204, 178, 102);
                break;
            case 44:
                AndroidColor = Color.rgb(153, 114, 0);
                break;
            case 45:
                AndroidColor = Color.rgb(153, 133, 76);
                break;
            case 46:
                AndroidColor = Color.rgb(127, 95, 0);
                break;
            case 47:
                AndroidColor = Color.rgb(127, 111, 63);
                break;
            case 48:
                AndroidColor = Color.rgb(76, 57, 0);
                break;
            case 49:
                AndroidColor = Color.rgb(76, 66, 38);
                break;
            // Group 50 restarts at pure yellow, repeating index 2. Since red and green are both at
            // the maximum, each tint only lifts blue, so 51 is (255,255,127) and 53 is
            // (204,204,102).
            case 50:
                AndroidColor = Color.rgb(255, 255, 0);
                break;
            case 51:
                AndroidColor = Color.rgb(255, 255, 127);
                break;
            case 52:
                AndroidColor = Color.rgb(204, 204, 0);
                break;
            case 53:
                AndroidColor = Color.rgb(204, 204, 102);
                break;
            case 54:
                AndroidColor = Color.rgb(153, 153, 0);
                break;
            case 55:
                AndroidColor = Color.rgb(153, 153, 76);
                break;
            case 56:
                AndroidColor = Color.rgb(127, 127, 0);
                break;
            case 57:
                AndroidColor = Color.rgb(127, 127, 63);
                break;
            case 58:
                AndroidColor = Color.rgb(76, 76, 0);
                break;
            case 59:
                AndroidColor = Color.rgb(76, 76, 38);
                break;
            // The yellow-to-green sweep lowers red by the same steps: 60 is (191,255,0), 70 is
            // (127,255,0) and 80 is (63,255,0). Here green is the largest channel, so the tints
            // move red and blue toward green: 61 is (223,255,127).
            case 60:
                AndroidColor = Color.rgb(191, 255, 0);
                break;
            case 61:
                AndroidColor = Color.rgb(223, 255, 127);
                break;
            case 62:
                AndroidColor = Color.rgb(153, 204, 0);
                break;
            case 63:
                AndroidColor = Color.rgb(178, 204, 102);
                break;
            case 64:
                AndroidColor = Color.rgb(114, 153, 0);
                break;
            case 65:
                AndroidColor = Color.rgb(133, 153, 76);
                break;
            case 66:
                AndroidColor = Color.rgb(95, 127, 0);
                break;
            case 67:
                AndroidColor = Color.rgb(111, 127, 63);
                break;
            case 68:
                AndroidColor = Color.rgb(57, 76, 0);
                break;
            case 69:
                AndroidColor = Color.rgb(66, 76, 38);
                break;
            // Group 70 holds red at 127 with green at maximum. Its darkest pair, 78 (38,76,0) and
            // 79 (57,76,38), follows the same halfway rule toward green's 76.
            case 70:
                AndroidColor = Color.rgb(127, 255, 0);
                break;
            case 71:
                AndroidColor = Color.rgb(191, 255, 127);
                break;
            case 72:
                AndroidColor = Color.rgb(102, 204, 0);
                break;
            case 73:
                AndroidColor = Color.rgb(153, 204, 102);
                break;
            case 74:
                AndroidColor = Color.rgb(76, 153, 0);
                break;
            case 75:
                AndroidColor = Color.rgb(114, 153, 76);
                break;
            case 76:
                AndroidColor = Color.rgb(63, 127, 0);
                break;
            case 77:
                AndroidColor = Color.rgb(95, 127, 63);
                break;
            case 78:
                AndroidColor = Color.rgb(38, 76, 0);
                break;
            case 79:
                AndroidColor = Color.rgb(57, 76, 38);
                break;
            // Group 80 is the last step before pure green. Its tints show the rounding: 84
            // (38,153,0) becomes 85 (95,153,76), because (38+153)/2 = 95.5 rounds down to 95.
            case 80:
                AndroidColor = Color.rgb(63, 255, 0);
                break;
            case 81:
                AndroidColor = Color.rgb(159, 255, 127);
                break;
            case 82:
                AndroidColor = Color.rgb(51, 204, 0);
                break;
            case 83:
                AndroidColor = Color.rgb(127, 204, 102);
                break;
            case 84:
                AndroidColor = Color.rgb(38, 153, 0);
                break;
            case 85:
                AndroidColor = Color.rgb(95, 153, 76);
                break;
            case 86:
                AndroidColor = Color.rgb(31, 127, 0);
                break;
            case 87:
                AndroidColor = Color.rgb(79, 127, 63);
                break;
            case 88:
                AndroidColor = Color.rgb(19, 76, 0);
                break;
            case 89:
                AndroidColor = Color.rgb(47, 76, 38);
                break;
            // Group 90 is pure green, repeating index 3. From here the green-to-cyan sweep raises
            // blue through 0, 63, 127, 191 and 255 in the groups at 90, 100, 110, 120 and 130.
            case 90:
                AndroidColor = Color.rgb(0, 255, 0);
                break;
            case 91:
                AndroidColor = Color.rgb(127, 255, 127);
                break;
            case 92:
                AndroidColor = Color.rgb(0, 204, 0);
                break;
            case 93:
                AndroidColor = Color.rgb(102, 204, 102);
                break;
            case 94:
                AndroidColor = Color.rgb(0, 153, 0);
                break;
            case 95:
                AndroidColor = Color.rgb(76, 153, 76);
                break;
            case 96:
                AndroidColor = Color.rgb(0, 127, 0);
                break;
            case 97:
                AndroidColor = Color.rgb(63, 127, 63);
                break;
            case 98:
                AndroidColor = Color.rgb(0, 76, 0);
                break;
            case 99:
                AndroidColor = Color.rgb(38, 76, 38);
                break;
            // Group 100 adds blue 63 to full green. The tint of 100 is 101 (127,255,159): red goes
            // from 0 to 127, and blue goes from 63 to (63+255)/2 = 159.
            case 100:
                AndroidColor = Color.rgb(0, 255, 63);
                break;
            case 101:
                AndroidColor = Color.rgb(127, 255, 159);
                break;
            case 102:
                AndroidColor = Color.rgb(0, 204, 51);
                break;
            case 103:
                AndroidColor = Color.rgb(102, 204, 127);
                break;
            case 104:
                AndroidColor = Color.rgb(0, 153, 38);
                break;
            case 105:
                AndroidColor = Color.rgb(76, 153, 95);
                break;
            case 106:
                AndroidColor = Color.rgb(0, 127, 31);
                break;
            case 107:
                AndroidColor = Color.rgb(63, 127, 79);
                break;
            case 108:
                AndroidColor = Color.rgb(0, 76, 19);
                break;
            case 109:
                AndroidColor = Color.rgb(38, 76, 47);
                break;
            // Group 110 sets blue to 127. A darker tint: 116 (0,127,63) becomes 117 (63,127,95),
            // which keeps green as the reference channel.
            case 110:
                AndroidColor = Color.rgb(0, 255, 127);
                break;
            case 111:
                AndroidColor = Color.rgb(127, 255, 191);
                break;
            case 112:
                AndroidColor = Color.rgb(0, 204, 102);
                break;
            case 113:
                AndroidColor = Color.rgb(102, 204, 153);
                break;
            case 114:
                AndroidColor = Color.rgb(0, 153, 76);
                break;
            case 115:
                AndroidColor = Color.rgb(76, 153, 114);
                break;
            case 116:
                AndroidColor = Color.rgb(0, 127, 63);
                break;
            case 117:
                AndroidColor = Color.rgb(63, 127, 95);
                break;
            case 118:
                AndroidColor = Color.rgb(0, 76, 38);
                break;
            case 119:
                AndroidColor = Color.rgb(38, 76, 57);
                break;
            // Group 120 sets blue to 191, the last step before cyan. Its full-brightness tint 121
            // is (127,255,223).
            case 120:
                AndroidColor = Color.rgb(0, 255, 191);
                break;
            case 121:
                AndroidColor = Color.rgb(127, 255, 223);
                break;
            case 122:
                AndroidColor = Color.rgb(0, 204, 153);
                break;
            case 123:
                AndroidColor = Color.rgb(102, 204, 178);
                break;
            case 124:
                AndroidColor = Color.rgb(0, 153, 114);
                break;
            case 125:
                AndroidColor = Color.rgb(76, 153, 133);
                break;
            case 126:
                AndroidColor = Color.rgb(0, 127, 95);
                break;
            case 127:
                AndroidColor = Color.rgb(63, 127, 111);
                break;
            case 128:
                AndroidColor = Color.rgb(0, 76, 57);
                break;
            case 129:
                AndroidColor = Color.rgb(38, 76, 66);
                break;
            // Group 130 is pure cyan, repeating index 4. The cyan-to-blue sweep then lowers green
            // to 191, 127 and 63 in the groups at 140, 150 and 160.
            case 130:
                AndroidColor = Color.rgb(0, 255, 255);
                break;
            case 131:
                AndroidColor = Color.rgb(127, 255, 255);
                break;
            case 132:
                AndroidColor = Color.rgb(0, 204, 204);
                break;
            case 133:
                AndroidColor = Color.rgb(102, 204, 204);
                break;
            case 134:
                AndroidColor = Color.rgb(0, 153, 153);
                break;
            case 135:
                AndroidColor = Color.rgb(76, 153, 153);
                break;
            case 136:
                AndroidColor = Color.rgb(0, 127, 127);
                break;
            case 137:
                AndroidColor = Color.rgb(63, 127, 127);
                break;
            case 138:
                AndroidColor = Color.rgb(0, 76, 76);
                break;
            case 139:
                AndroidColor = Color.rgb(38, 76, 76);
                break;
            // From group 140 onward, blue is the largest channel, so tints move red and green
            // toward blue. For example, 140 (0,191,255) becomes 141 (127,223,255).
            case 140:
                AndroidColor = Color.rgb(0, 191, 255);
                break;
            case 141:
                AndroidColor = Color.rgb(127, 223, 255);
                break;
            case 142:
                AndroidColor = Color.rgb(0, 153, 204);
                break;
            case 143:
                AndroidColor = Color.rgb(102, 178, 204);
                break;
            case 144:
                AndroidColor = Color.rgb(0, 114, 153);
                break;
            case 145:
                AndroidColor = Color.rgb(76, 133, 153);
                break;
            case 146:
                AndroidColor = Color.rgb(0, 95, 127);
                break;
            case 147:
                AndroidColor = Color.rgb(63, 111, 127);
                break;
            case 148:
                AndroidColor = Color.rgb(0, 57, 76);
                break;
            case 149:
                AndroidColor = Color.rgb(38, 66, 76);
                break;
            // Group 150 holds green at 127. Its mid shade 154 (0,76,153) tints to 155
            // (76,114,153), since (76+153)/2 rounds down to 114.
            case 150:
                AndroidColor = Color.rgb(0, 127, 255);
                break;
            case 151:
                AndroidColor = Color.rgb(127, 191, 255);
                break;
            case 152:
                AndroidColor = Color.rgb(0, 102, 204);
                break;
            case 153:
                AndroidColor = Color.rgb(102, 153, 204);
                break;
            case 154:
                AndroidColor = Color.rgb(0, 76, 153);
                break;
            case 155:
                AndroidColor = Color.rgb(76, 114, 153);
                break;
            case 156:
                AndroidColor = Color.rgb(0, 63, 127);
                break;
            case 157:
                AndroidColor = Color.rgb(63, 95, 127);
                break;
            case 158:
                AndroidColor = Color.rgb(0, 38, 76);
                break;
            case 159:
                AndroidColor = Color.rgb(38, 57, 76);
                break;
            // Group 160 is the last step before pure blue, with green at 63. Its darkest tint 169
            // is (38,47,76).
            case 160:
                AndroidColor = Color.rgb(0, 63, 255);
                break;
            case 161:
                AndroidColor = Color.rgb(127, 159, 255);
                break;
            case 162:
                AndroidColor = Color.rgb(0, 51, 204);
                break;
            case 163:
                AndroidColor = Color.rgb(102, 127, 204);
                break;
            case 164:
                AndroidColor = Color.rgb(0, 38, 153);
                break;
            case 165:
                AndroidColor = Color.rgb(76, 95, 153);
                break;
            case 166:
                AndroidColor = Color.rgb(0, 31, 127);
                break;
            case 167:
                AndroidColor = Color.rgb(63, 79, 127);
                break;
            case 168:
                AndroidColor = Color.rgb(0, 19, 76);
                break;
            case 169:
                AndroidColor = Color.rgb(38, 47, 76);
                break;
            // Group 170 is pure blue, repeating index 5. The blue-to-magenta sweep then raises red
            // through 63, 127 and 191 in the groups at 180, 190 and 200.
            case 170:
                AndroidColor = Color.rgb(0, 0, 255);
                break;
            case 171:
                AndroidColor = Color.rgb(127, 127, 255);
                break;
            case 172:
                AndroidColor = Color.rgb(0, 0, 204);
                break;
            case 173:
                AndroidColor = Color.rgb(102, 102, 204);
                break;
            case 174:
                AndroidColor = Color.rgb(0, 0, 153);
                break;
            case 175:
                AndroidColor = Color.rgb(76, 76, 153);
                break;
            case 176:
                AndroidColor = Color.rgb(0, 0, 127);
                break;
            case 177:
                AndroidColor = Color.rgb(63, 63, 127);
                break;
            case 178:
                AndroidColor = Color.rgb(0, 0, 76);
                break;
            case 179:
                AndroidColor = Color.rgb(38, 38, 76);
                break;
            // Group 180 adds red 63 to full blue. Its tint 181 (159,127,255) moves red from 63 to
            // 159 and green from 0 to 127.
            case 180:
                AndroidColor = Color.rgb(63, 0, 255);
                break;
            case 181:
                AndroidColor = Color.rgb(159, 127, 255);
                break;
            case 182:
                AndroidColor = Color.rgb(51, 0, 204);
                break;
            case 183:
                AndroidColor = Color.rgb(127, 102, 204);
                break;
            case 184:
                AndroidColor = Color.rgb(38, 0, 153);
                break;
            case 185:
                AndroidColor = Color.rgb(95, 76, 153);
                break;
            case 186:
                AndroidColor = Color.rgb(31, 0, 127);
                break;
            case 187:
                AndroidColor = Color.rgb(79, 63, 127);
                break;
            case 188:
                AndroidColor = Color.rgb(19, 0, 76);
                break;
            case 189:
                AndroidColor = Color.rgb(47, 38, 76);
                break;
            // Group 190 sets red to 127, halfway between blue and magenta. Its darkest pair is 198
            // (38,0,76) and 199 (57,38,76).
            case 190:
                AndroidColor = Color.rgb(127, 0, 255);
                break;
            case 191:
                AndroidColor = Color.rgb(191, 127, 255);
                break;
            case 192:
                AndroidColor = Color.rgb(102, 0, 204);
                break;
            case 193:
                AndroidColor = Color.rgb(153, 102, 204);
                break;
            case 194:
                AndroidColor = Color.rgb(76, 0, 153);
                break;
            case 195:
                AndroidColor = Color.rgb(114, 76, 153);
                break;
            case 196:
                AndroidColor = Color.rgb(63, 0, 127);
                break;
            case 197:
                AndroidColor = Color.rgb(95, 63, 127);
                break;
            case 198:
                AndroidColor = Color.rgb(38, 0, 76);
                break;
            case 199:
                AndroidColor = Color.rgb(57, 38, 76);
                break;
            // Group 200 sets red to 191, the last step before magenta. Its tint 201 is
            // (223,127,255).
            case 200:
                AndroidColor = Color.rgb(191, 0, 255);
                break;
            case 201:
                AndroidColor = Color.rgb(223, 127, 255);
                break;
            case 202:
                AndroidColor = Color.rgb(153, 0, 204);
                break;
            case 203:
                AndroidColor = Color.rgb(178, 102, 204);
                break;
            case 204:
                AndroidColor = Color.rgb(114, 0, 153);
                break;
            case 205:
                AndroidColor = Color.rgb(133, 76, 153);
                break;
            case 206:
                AndroidColor = Color.rgb(95, 0, 127);
                break;
            case 207:
                AndroidColor = Color.rgb(111, 63, 127);
                break;
            case 208:
                AndroidColor = Color.rgb(57, 0, 76);
                break;
            case 209:
                AndroidColor = Color.rgb(66, 38, 76);
                break;
            // Group 210 is pure magenta, repeating index 6. The magenta-to-red sweep then lowers
            // blue to 191, 127 and 63 in the groups at 220, 230 and 240.
            case 210:
                AndroidColor = Color.rgb(255, 0, 255);
                break;
            case 211:
                AndroidColor = Color.rgb(255, 127, 255);
                break;
            case 212:
                AndroidColor = Color.rgb(204, 0, 204);
                break;
            case 213:
                AndroidColor = Color.rgb(204, 102, 204);
                break;
            case 214:
                AndroidColor = Color.rgb(153, 0, 153);
                break;
            case 215:
                AndroidColor = Color.rgb(153, 76, 153);
                break;
            case 216:
                AndroidColor = Color.rgb(127, 0, 127);
                break;
            case 217:
                AndroidColor = Color.rgb(127, 63, 127);
                break;
            case 218:
                AndroidColor = Color.rgb(76, 0, 76);
                break;
            case 219:
                AndroidColor = Color.rgb(76, 38, 76);
                break;
            // From group 220 onward, red is the largest channel again, so tints move green and
            // blue toward red. For example, 220 (255,0,191) becomes 221 (255,127,223).
            case 220:
                AndroidColor = Color.rgb(255, 0, 191);
                break;
            case 221:
                AndroidColor = Color.rgb(255, 127, 223);
                break;
            case 222:
                AndroidColor = Color.rgb(204, 0, 153);
                break;
            case 223:
                AndroidColor = Color.rgb(204, 102, 178);
                break;
            case 224:
                AndroidColor = Color.rgb(153, 0, 114);
                break;
            case 225:
                AndroidColor = Color.rgb(153, 76, 133);
                break;
            case 226:
                AndroidColor = Color.rgb(127, 0, 95);
                break;
            case 227:
                AndroidColor = Color.rgb(127, 63, 111);
                break;
            case 228:
                AndroidColor = Color.rgb(76, 0, 57);
                break;
            case 229:
                AndroidColor = Color.rgb(76, 38, 66);
                break;
            // Group 230 holds blue at 127. Its mid shade 234 (153,0,76) tints to 235 (153,76,114),
            // since (76+153)/2 = 114.5 rounds down to 114.
            case 230:
                AndroidColor = Color.rgb(255, 0, 127);
                break;
            case 231:
                AndroidColor = Color.rgb(255, 127, 191);
                break;
            case 232:
                AndroidColor = Color.rgb(204, 0, 102);
                break;
            case 233:
                AndroidColor = Color.rgb(204, 102, 153);
                break;
            case 234:
                AndroidColor = Color.rgb(153, 0, 76);
                break;
            case 235:
                AndroidColor = Color.rgb(153, 76, 114);
                break;
            case 236:
                AndroidColor = Color.rgb(127, 0, 63);
                break;
            case 237:
                AndroidColor = Color.rgb(127, 63, 95);
                break;
            case 238:
                AndroidColor = Color.rgb(76, 0, 38);
                break;
            case 239:
                AndroidColor = Color.rgb(76, 38, 57);
                break;
            // Group 240 is the last hue group; its darkest tint, 249 (76,38,47), ends the hue
            // table. The sweep does not reach pure red again, because that color is already held
            // by index 10.
            case 240:
                AndroidColor = Color.rgb(255, 0, 63);
                break;
            case 241:
                AndroidColor = Color.rgb(255, 127, 159);
                break;
            case 242:
                AndroidColor = Color.rgb(204, 0, 51);
                break;
            case 243:
                AndroidColor = Color.rgb(204, 102, 127);
                break;
            case 244:
                AndroidColor = Color.rgb(153, 0, 38);
                break;
            case 245:
                AndroidColor = Color.rgb(153, 76, 95);
                break;
            case 246:
                AndroidColor = Color.rgb(127, 0, 31);
                break;
            case 247:
                AndroidColor = Color.rgb(127, 63, 79);
                break;
            case 248:
                AndroidColor = Color.rgb(76, 0, 19);
                break;
            case 249:
                AndroidColor = Color.rgb(76, 38, 47);
                break;
            // Indices 250 to 255 are a gray ramp in which all three channels are equal. The
            // channels rise 51, 91, 132, 173, 214, 255, a step of 40 and then 41 each time.
            case 250:
                AndroidColor = Color.rgb(51, 51, 51);
                break;
            case 251:
                AndroidColor = Color.rgb(91, 91, 91);
                break;
            case 252:
                AndroidColor = Color.rgb(132, 132, 132);
                break;
            case 253:
                AndroidColor = Color.rgb(173, 173, 173);
                break;
            case 254:
                AndroidColor = Color.rgb(214, 214, 214);
                break;
            // Index 255 is white whatever the background flag says. Unlike 0 and 7, it is never
            // swapped for black when blnBackGroundWhite is true.
            case 255:
                AndroidColor = Color.rgb(255, 255, 255);
                break;
            // ByLayer (256) gets the same background-dependent contrast color as 0 and 7.
            case MyColor.byLayer:
                if (blnBackGroundWhite) {
                    AndroidColor = Color.rgb(0, 0, 0);
                } else {
                    AndroidColor = Color.rgb(255, 255, 255);
                }
                break;
            // This MyColor constant, like byLayer and the two below, must be a compile-time
            // constant to serve as a case label. Each must also differ from 0 to 255 and from the
            // others, or the switch fails to compile with a duplicate label. STBHHX gets a fixed
            // green (41,140,0) that does not depend on the background.
            case MyColor.STBHHX:
                AndroidColor = Color.rgb(41, 140, 0);
                break;
            // YJJBNT maps to a fixed pale yellow (255,255,99), not adjusted for the background.
            case MyColor.YJJBNT:
                AndroidColor = Color.rgb(255, 255, 99);
                break;
            // CZJSBJ maps to a fixed pink-magenta (255,0,196), not adjusted for the background.
            case MyColor.CZJSBJ:
                AndroidColor = Color.rgb(255, 0, 196);
                break;
            // Every other int reaches this branch, including negative values and values above 255
            // that match no MyColor constant. Each gets the background contrast color, so a value
            // of -1 draws black while blnBackGroundWhite is true.
            default: /*其它色彩*/
                if (blnBackGroundWhite) {
                    AndroidColor = Color.rgb(0, 0, 0);
                } else {
                    AndroidColor = Color.rgb(255, 255, 255);
                }
        }
        // Returns the packed opaque ARGB int chosen by the switch, ready to use as a paint color.
        return AndroidColor;
    }

}
