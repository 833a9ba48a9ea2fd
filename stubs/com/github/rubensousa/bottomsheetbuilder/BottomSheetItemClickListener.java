// Stand-in for BottomSheetBuilder (com.github.rubensousa:bottomsheetbuilder): a click on a sheet's item.
package com.github.rubensousa.bottomsheetbuilder;

import android.view.MenuItem;

public interface BottomSheetItemClickListener {
    void onBottomSheetItemClick(MenuItem item);
}
