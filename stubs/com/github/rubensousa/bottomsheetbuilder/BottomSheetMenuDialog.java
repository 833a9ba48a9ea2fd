// Stand-in for BottomSheetBuilder (com.github.rubensousa:bottomsheetbuilder): the bottom sheet dialog with a
// title row and one clickable row per item; a click reports the item and closes the sheet.
package com.github.rubensousa.bottomsheetbuilder;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class BottomSheetMenuDialog extends BottomSheetDialog {

    private BottomSheetItemClickListener clickListener;

    BottomSheetMenuDialog(Context context, int theme, List<Object> rows, boolean expandOnStart) {
        super(context, theme);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (Object row : rows) {
            TextView text = new TextView(context);
            text.setPadding(pad, pad, pad, pad);
            if (row instanceof MenuItem) {
                MenuItem item = (MenuItem) row;
                text.setText(item.getTitle());
                text.setTextColor(Color.rgb(33, 33, 33));
                text.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
                text.setCompoundDrawablePadding(pad);
                text.setOnClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.onBottomSheetItemClick(item);
                    }
                    dismiss();
                });
            } else {
                text.setText(String.valueOf(row));
                text.setTextColor(Color.rgb(117, 117, 117));
            }
            list.addView(text);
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
