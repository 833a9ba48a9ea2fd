/*
 * Test helper for screens that open the file chooser. grantStorage gives the app both storage
 * permissions. pick finds the chooser fragment, locates the row showing the file's name and clicks
 * it as a user would. pick needs the chooser to have been requested already, since it only idles
 * the main looper to let the dialog appear.
 */
package com.selrivex.android.surveyor.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.folderselector.FileChooserDialog;

import java.io.File;
import java.util.List;

/** Picks a file in the file chooser the screen opened, as a user taps its row. */
public final class FileChooserPick {
  private FileChooserPick() {
  }

  public static void grantStorage(FragmentActivity activity) {
    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  public static void pick(FragmentActivity activity, File file) {
    shadowOf(Looper.getMainLooper()).idle();
    // The chooser is looked up by this fragment tag; a chooser shown under another tag gives null
    // here.
    FileChooserDialog chooser = (FileChooserDialog) activity.getSupportFragmentManager()
        .findFragmentByTag("optional-identifier");
    MaterialDialog dialog = (MaterialDialog) chooser.getDialog();
    List<CharSequence> rows = dialog.getItems();
    int row = -1;
    // There is no break, so when several rows show the same name the last one wins.
    for (int i = 0; i < rows.size(); i++) {
      row = file.getName().contentEquals(rows.get(i)) ? i : row;
    }
    assertTrue(file.getName() + " in " + rows, row >= 0);
    RecyclerView list = dialog.getRecyclerView();
    // Robolectric lays out nothing by itself, so the list is measured and laid out at 480 by 2000
    // pixels to create view holders; a row beyond that height would have none.
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 2000);
    list.findViewHolderForAdapterPosition(row).itemView.performClick();
    // Runs the click's callbacks queued on the main thread.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
