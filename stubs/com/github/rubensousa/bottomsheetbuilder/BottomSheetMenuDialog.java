/*
 * Stand-in for BottomSheetBuilder's BottomSheetMenuDialog (com.github.rubensousa:bottomsheetbuilder,
 * not served by any Maven registry): a material BottomSheetDialog showing a title and one row per
 * item; a tap on a row hands that item to the listener as a MenuItem and closes the sheet.
 */
package com.github.rubensousa.bottomsheetbuilder;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class BottomSheetMenuDialog extends BottomSheetDialog {
    private BottomSheetItemClickListener clickListener;

    BottomSheetMenuDialog(Context context, int theme, CharSequence title,
                          List<BottomSheetBuilder.Item> items, boolean expandOnStart) {
        super(context, theme);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setPadding(pad, pad, pad, pad);
            list.addView(titleView);
        }
        // A MenuItem per row, as the library hands out; PopupMenu's menu makes them.
        Menu menu = new PopupMenu(context, list).getMenu();
        for (BottomSheetBuilder.Item item : items) {
            MenuItem menuItem = menu.add(Menu.NONE, item.id, Menu.NONE, item.title);
            TextView row = new TextView(context);
            row.setText(item.title);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0);
            row.setCompoundDrawablePadding(pad);
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onBottomSheetItemClick(menuItem);
                }
                dismiss();
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(list);
        if (expandOnStart) {
            getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public void setBottomSheetItemClickListener(BottomSheetItemClickListener listener) {
        this.clickListener = listener;
    }
}
