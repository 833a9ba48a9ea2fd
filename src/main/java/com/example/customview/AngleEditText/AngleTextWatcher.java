/*
 * Keeps an AngleEditText in a fixed-width angle mask in overwrite mode: each keystroke is checked
 * against a character class for its position, then written over the old character instead of being
 * inserted. beforeTextChanged records the old text, its length and the cursor. onTextChanged sorts
 * the edit into rejected input, a single backspace, a multi-character change or an accepted
 * overwrite, and stores that choice in shared fields. afterTextChanged rebuilds the text from the
 * recorded old text and writes it back through setText. The three callbacks must run in this order
 * for one edit, because each reads fields the previous one set.
 */
package com.example.customview.AngleEditText;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AngleTextWatcher implements TextWatcher {
    private static final String LOG_TAG = AngleTextWatcher.class.getSimpleName();
    /**
     * Target view; every callback reads its cursor and angle type and writes results back to it,
     * so a working watcher needs the one-argument constructor.
     */
    private AngleEditText mediText;
    private int len_before = 0;
    /**
     * Old text, captured before each edit; each rebuild in afterTextChanged starts from it, so the
     * mask length is kept.
     */
    CharSequence str_before = "";
    private int mSelectionStart;
    private int mSelectionEnd;
    private boolean mIsMatch;
    /**
     * Set for a single-character backspace; the removed character is put back as a placeholder
     * instead of being removed.
     */
    private boolean isDeleteFail = false;
    /**
     * Set when the length changes by more than one, or by one while characters were also typed;
     * the whole edit is then undone.
     */
    private boolean isDeleteMulti = false;
    /**
     * Cursor just after the edit; in overwrite mode the typed character sits at selectIndex - 1.
     */
    private int selectIndex = 0;
    private int len_after = 0;
    /**
     * Character written into the rebuilt text: the typed character on an accepted keystroke, or a
     * placeholder from strFilter on a deletion.
     */
    private CharSequence deleteReplace = "";
    /**
     * 粗糙过滤器结果
     */
    private CharSequence mResult;


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        isDeleteFail = false;
        isDeleteMulti = false;
        len_before = s.length();
        str_before = s.subSequence(0, s.length());
        // Used to bound the typed range below and to put the cursor back when an edit is undone.
        mSelectionStart = mediText.getSelectionStart();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typed characters; empty for pure deletions, and also empty when the old cursor plus the
        // typed count runs past the new text.
        CharSequence changed = mSelectionStart + count <= s.length() ? s.subSequence(start, start + count) : "";
        selectIndex = mediText.getSelectionStart();
        mIsMatch = dataFilter(changed, s, start, mediText.getAngleType());
        len_after = s.length();
        if ( !mIsMatch) {
            // Rejected input with unchanged length is a replacement, so the old character at start
            // is put back left of the cursor.
            if (len_before - len_after == 0) {
                CharSequence inputChar = str_before.subSequence(start, start + 1);
                String sourceText = s.toString();
                String tempText = "";
                for (int i = 0; i < sourceText.length(); i++) {
                    if (i != selectIndex - 1) {
                        tempText += sourceText.subSequence(i, i + 1);
                    } else {
                        tempText += inputChar;
                    }
                }
                mResult = tempText;
            } else {
                // Rejected insertion drops the character before the cursor: typing 'x' at 0 into
                // "000:..." gives "x000:..." with cursor 1, and index 0 is removed.
                String sourceText = s.toString();
                String tempText = "";
                for (int i = 0; i < sourceText.length(); i++) {
                    if (i != selectIndex - 1) {
                        tempText += sourceText.subSequence(i, i + 1);
                    }
                }
                mResult = tempText;
            }
            mSelectionEnd = start;
        } else {
            // An accepted empty change is a deletion, so a placeholder for the old character at
            // start is kept.
            if (TextUtils.isEmpty(changed)) {
                deleteReplace = strFilter(str_before.subSequence(start, start + 1));
            } else {
                deleteReplace = changed;
            }
        }
        // These flags win over the filter result, because afterTextChanged checks them before
        // mIsMatch.
        if (len_before - len_after == 1) {
            if (TextUtils.isEmpty(changed)) {
                // Backspace leaves the cursor on the removed index, so that old character is
                // restored as a placeholder: deleting '5' at index 1 of "150:..." stores "0".
                deleteReplace = strFilter(str_before.subSequence(selectIndex, selectIndex + 1));
                isDeleteFail = true;
            } else {
                isDeleteMulti = true;
            }
        }else if(Math.abs(len_before - len_after) > 1){
            isDeleteMulti = true;
        }
    }


    @Override
    public void afterTextChanged(Editable s) {
        // Any exception during the rebuild is swallowed, leaving the view with whatever text it
        // holds at that point.
        try {
            if (isDeleteFail) {
                isDeleteFail = false;
                String tempText = "";
                // Old text with the deleted slot replaced by its placeholder, so the length stays
                // the same; a "" placeholder shortens it by one.
                for (int i = 0; i < str_before.length(); i++) {
                    if (i == selectIndex) {
                        tempText += deleteReplace;
                    } else {
                        tempText += str_before.subSequence(i, i + 1);
                    }
                }
                setText(tempText, selectIndex);
            }else if(isDeleteMulti){
                setText(str_before, mSelectionStart);
            } else if (!mIsMatch) {
                setText(mResult, mSelectionEnd);
            } else {
                // Accepted keystroke: the old character left of the cursor is overwritten, so
                // typing '1' at 0 into "000:00:00.00000E" gives "100:00:00.00000E" with cursor 1.
                String tempText = "";
                for (int i = 0; i < str_before.length(); i++) {
                    if (i == selectIndex - 1) {
                        tempText += deleteReplace;
                    } else {
                        tempText += str_before.subSequence(i, i + 1);
                    }
                }
                // Positions 3, 6 and 9 (2, 5 and 8 for 纬度) hold the ':' and '.' separators of the
                // mask, so the cursor steps past them after a digit is written.
                if (mediText.getAngleType() == angleTypes.经度 || mediText.getAngleType() == angleTypes.其他){
                    if (selectIndex == 3 || selectIndex == 6 || selectIndex == 9) {
                        selectIndex = selectIndex + 1;
                    }
                }
                if (mediText.getAngleType() == angleTypes.纬度){
                    if (selectIndex == 2 || selectIndex == 5 || selectIndex == 8) {
                        selectIndex = selectIndex + 1;
                    }
                }
                setText(tempText, selectIndex);
            }
        } catch (Exception e) {
        }
    }

    private void setText(CharSequence text, int selection) {
        // The watcher is detached while writing, so this setText does not run the callbacks again
        // on the rebuilt text.
        mediText.removeTextChangedListener(this);
        mediText.setText(text);
        mediText.addTextChangedListener(this);
        mediText.setSelection(selection);
    }

    /**
     * Checks one typed character against the class of its mask position. Empty text (a deletion)
     * passes. More than one character fails, since each class matches a single character. An index
     * outside the mask and any exception give false.
     */
    public static boolean dataFilter(CharSequence text, CharSequence sourceText, int index, angleTypes mAngleType) {
        try {
            if (TextUtils.isEmpty(text)) { // 删除
                return true;
            } else {
                String[] format;
                if (mAngleType == angleTypes.经度) {
                    format = new String[16];
                    char next = secondDigit(sourceText, 16);
                    // Position 0 allows only '0' when the next digit is 8 or 9, and position 1
                    // allows 8 or 9 only after a leading '0', so the first three digits stay at or
                    // below 179.
                    format[0] = index == 0 && next >= '8' && next <= '9' ? "[0]" : "[0-1]";
                    String str = sourceText.subSequence(0, 1).toString();
                    if (index == 1 && str.equals("0")) {
                        format[1] = "[0-9]";
                    } else {
                        format[1] = "[0-7]";
                    }
                    format[2] = "[0-9]";
                    format[3] = "[:]";
                    format[4] = "[0-5]";
                    format[5] = "[0-9]";
                    format[6] = "[:]";
                    format[7] = "[0-5]";
                    format[8] = "[0-9]";
                    format[9] = "[.]";
                    format[10] = "[0-9]";
                    format[11] = "[0-9]";
                    format[12] = "[0-9]";
                    format[13] = "[0-9]";
                    format[14] = "[0-9]";
                    format[15] = "[WwEe]";
                } else if (mAngleType == angleTypes.纬度) {
                    format = new String[15];
                    format[0] = "[0-8]";
                    format[1] = "[0-9]";
                    format[2] = "[:]";
                    format[3] = "[0-5]";
                    format[4] = "[0-9]";
                    format[5] = "[:]";
                    format[6] = "[0-5]";
                    format[7] = "[0-9]";
                    format[8] = "[.]";
                    format[9] = "[0-9]";
                    format[10] = "[0-9]";
                    format[11] = "[0-9]";
                    format[12] = "[0-9]";
                    format[13] = "[0-9]";
                    format[14] = "[SsNn]";
                } else {
                    format = new String[15];
                    char next = secondDigit(sourceText, 15);
                    // Same scheme as 经度 with 0-3 and 0-5 limits, so the first three digits stay at
                    // or below 359, and there is no trailing letter slot.
                    format[0] = index == 0 && next >= '6' && next <= '9' ? "[0-2]" : "[0-3]";
                    String str = sourceText.subSequence(0, 1).toString();
                    if (index == 1 && str.equals("3")) {
                        format[1] = "[0-5]";
                    } else {
                        format[1] = "[0-9]";
                    }
                    format[2] = "[0-9]";
                    format[3] = "[:]";
                    format[4] = "[0-5]";
                    format[5] = "[0-9]";
                    format[6] = "[:]";
                    format[7] = "[0-5]";
                    format[8] = "[0-9]";
                    format[9] = "[.]";
                    format[10] = "[0-9]";
                    format[11] = "[0-9]";
                    format[12] = "[0-9]";
                    format[13] = "[0-9]";
                    format[14] = "[0-9]";
                }
                if (index >= format.length || index < 0) {
                    return false;
                }
                Pattern pattern = Pattern.compile(format[index]);
                Matcher matcher = pattern.matcher(text);
                return matcher.matches();
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the digit that will follow a character typed at index 0. When the text has grown past
     * the layout, the typed character was inserted and the old second digit sits at index 2.
     */
    private static char secondDigit(CharSequence sourceText, int slots) {
        // For a 16-slot mask, a 17-character text reads index 2; a text too short for that index
        // gives '0', which never narrows position 0.
        int i = sourceText.length() > slots ? 2 : 1;
        return i < sourceText.length() ? sourceText.charAt(i) : '0';
    }

    /**
     * Single-digit test used by strFilter; empty input counts as true.
     */
    private boolean numberFilter(CharSequence source) {
        if (TextUtils.isEmpty(source)) { // 删除
            return true;
        } else {
            String[] format = new String[1];
            format[0] = "[0-9]";
            Pattern pattern = Pattern.compile(format[0]);
            Matcher matcher = pattern.matcher(source);
            return matcher.matches();
        }
    }

    /**
     * Maps a removed character to the placeholder left in its slot: separators stay, direction
     * letters are upper-cased, digits and empty input become '0', and anything else becomes "".
     */
    private CharSequence strFilter(CharSequence source) {
        String str = "";
        if (source.toString().equals(":")) {
            str = ":";
        } else if (source.toString().equals(".")) {
            str = ".";
        } else if (source.toString().toLowerCase().equals("w")) {
            str = "W";
        } else if (source.toString().toLowerCase().equals("e")) {
            str = "E";
        } else if (source.toString().toLowerCase().equals("s")) {
            str = "S";
        } else if (source.toString().toLowerCase().equals("n")) {
            str = "N";
        } else if (numberFilter(source)) { // 数字
            str = "0";
        }
        return str;
    }

    public AngleTextWatcher(AngleEditText editText) {
        this.mediText = editText;
    }

    public AngleTextWatcher() {
    }





    /**
     * The class is abstract, so this anonymous subclass is how an instance is made; each override
     * only delegates.
     */
    public static AngleTextWatcher getNew(AngleEditText editText) {
        return new AngleTextWatcher(editText) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
            }
        };
    }

    /**
     * Chooses the mask used by dataFilter: 纬度 has 15 slots ending in S/N, 经度 has 16 ending in W/E,
     * and 其他 has 15 with no letter.
     */
    public enum angleTypes {
        纬度 ,
        经度,
        其他
    }
}
