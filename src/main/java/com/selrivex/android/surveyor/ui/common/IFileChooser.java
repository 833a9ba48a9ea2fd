/*
 * Callback for showing a file chooser dialog, with distinct int flags, 1000 to 1003, passed to the
 * implementer together with the builder.
 */
package com.selrivex.android.surveyor.ui.common;

import com.afollestad.materialdialogs.folderselector.FileChooserDialog;

public interface IFileChooser {
	/*
	 * File flags
	 */
	int FILE_FLAG_CSV_TXT = 1000;
	int FILE_FLAG_GEOPACKAGE = 1001;
	int FILE_FLAG_DXF = 1002;
	int FILE_FLAG_DXF_V2 = 1003;

	void onShowFileChooserDialog(FileChooserDialog.Builder builder, int fileFlag);
}
