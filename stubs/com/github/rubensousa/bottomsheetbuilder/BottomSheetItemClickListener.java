/*
 * Stand-in for BottomSheetBuilder's item click listener (com.github.rubensousa:bottomsheetbuilder,
 * not served by any Maven registry).
 */
package com.github.rubensousa.bottomsheetbuilder;

import android.view.MenuItem;

public interface BottomSheetItemClickListener {
    void onBottomSheetItemClick(MenuItem item);
}
