/*
 * Stand-in for BottomSheetBuilder (com.github.rubensousa:bottomsheetbuilder), which no Maven
 * registry serves: builds a list-mode BottomSheetMenuDialog from a title and menu items.
 * Only the members the surveyor's map screen calls.
 */
package com.github.rubensousa.bottomsheetbuilder;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetBuilder {
    public static final int MODE_LIST = 0;

    static final class Item {
        final int id;
        final CharSequence title;
        final int iconRes;

        Item(int id, CharSequence title, int iconRes) {
            this.id = id;
            this.title = title;
            this.iconRes = iconRes;
        }
    }

    private final Context context;
    private final int theme;
    private int mode = MODE_LIST;
    private CharSequence title;
    private boolean expandOnStart;
    private final List<Item> items = new ArrayList<>();

    public BottomSheetBuilder(Context context, @StyleRes int theme) {
        this.context = context;
        this.theme = theme;
    }

    public BottomSheetBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public BottomSheetBuilder addTitleItem(CharSequence title) {
        this.title = title;
        return this;
    }

    public BottomSheetBuilder addItem(int id, CharSequence title, @DrawableRes int icon) {
        items.add(new Item(id, title, icon));
        return this;
    }

    public BottomSheetBuilder addItem(int id, @StringRes int title, @DrawableRes int icon) {
        return addItem(id, context.getString(title), icon);
    }

    public BottomSheetBuilder expandOnStart(boolean expand) {
        this.expandOnStart = expand;
        return this;
    }

    public BottomSheetMenuDialog createDialog() {
        return new BottomSheetMenuDialog(context, theme, title, items, expandOnStart);
    }
}
