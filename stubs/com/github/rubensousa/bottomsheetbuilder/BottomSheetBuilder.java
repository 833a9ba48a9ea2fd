// Stand-in for BottomSheetBuilder (com.github.rubensousa:bottomsheetbuilder, served by no registry): a small
// replacement with the members the app calls; builds a bottom sheet listing a title and menu items.
package com.github.rubensousa.bottomsheetbuilder;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetBuilder {

    public static final int MODE_LIST = 0;

    private final Context context;
    private final int theme;
    private final MenuBuilder menu;
    private final List<Object> rows = new ArrayList<>();
    private boolean expandOnStart;

    public BottomSheetBuilder(Context context, int theme) {
        this.context = context;
        this.theme = theme;
        this.menu = new MenuBuilder(context);
    }

    /** The sheet is always a list (MODE_LIST), the only mode the app asks for. */
    public BottomSheetBuilder setMode(int mode) {
        return this;
    }

    public BottomSheetBuilder addTitleItem(String title) {
        rows.add(title);
        return this;
    }

    public BottomSheetBuilder addItem(int id, String title, int iconRes) {
        MenuItem item = menu.add(Menu.NONE, id, Menu.NONE, title);
        if (iconRes != 0) item.setIcon(iconRes);
        rows.add(item);
        return this;
    }

    public BottomSheetBuilder addItem(int id, int titleRes, int iconRes) {
        return addItem(id, context.getString(titleRes), iconRes);
    }

    public BottomSheetBuilder expandOnStart(boolean expand) {
        this.expandOnStart = expand;
        return this;
    }

    public BottomSheetMenuDialog createDialog() {
        return new BottomSheetMenuDialog(context, theme, rows, expandOnStart);
    }
}
