/*
 * Bottom-anchored dialog where the user picks a folder and a photo name, launches the camera to
 * write a JPEG into that folder, and manages the photos already in it. It follows Mosby MVI: the
 * intent methods turn widget changes and three subjects into streams for PhotoPrepPresenter, and
 * render applies each view state that comes back, such as saved form data, folder suggestions, the
 * photo list and a name prompt. Camera launches go through
 * PhotoPrepareDialogPermissionsDispatcher, which calls back takePhoto once CAMERA is granted.
 * currentPhotoPath links that launch to onActivityResult. The exit button dismisses the dialog
 * only after the circular hide animation ends.
 */
package com.selrivex.android.surveyor.ui.main.phototake;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.hannesdorfmann.mosby3.mvi.MviDialogFragment;
import com.jakewharton.rxbinding3.widget.RxCompoundButton;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.selrivex.android.surveyor.Constant;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.businesslogic.interactor.photoprep.PhotoPrepViewState;
import com.selrivex.android.surveyor.businesslogic.model.PhotoPrepData;
import com.selrivex.android.surveyor.ui.widget.CircularRevealAnim;
import com.selrivex.android.surveyor.utils.AppUtils;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import permissions.dispatcher.PermissionRequest;

/**
 * Implements OnPreDrawListener and AnimListener itself, so the reveal animation starts from its
 * own onPreDraw and the exit button's dismissal waits for onHideAnimationEnd.
 */
public class PhotoPrepareDialog
        extends MviDialogFragment<PhotoPrepView, PhotoPrepPresenter>
        implements PhotoPrepView, ViewTreeObserver.OnPreDrawListener, CircularRevealAnim.AnimListener {

    public static final String TAG = "PhotoPrepareDialog";

    /**
     * Set in onAttach; every view, dialog, toast and FileProvider URI built later here uses it.
     */
    private Context mContext;

    private View mRootView;

    private ImageView mExitImageView;
    private CircularRevealAnim mCircularRevealAnim;

    private AutoCompleteTextView mSetFolderName;
    private CheckBox mAsPrefix;
    private EditText mSetPhotoFileName;
    private CheckBox mOverwrite;
    private TextView mPhotoNamePrompt;
    private PhotoListAdapter mPhotoListAdapter;
    private RecyclerView mRecyclerView;
    private TextView mEmptyView;

    @Inject
    PhotoPrepPresenter mPresenter;

    /**
     * Starts out holding true, so a new subscriber gets a folder-list request at once; onStart
     * pushes another true, so the list is fetched again each time the dialog starts.
     */
    private BehaviorSubject<Boolean>
            mRetrieveFolderListRelay = BehaviorSubject.createDefault(true);
    /**
     * Carries the form snapshot taken in onStop; as a PublishSubject it reaches only subscribers
     * present at that moment.
     */
    private PublishSubject<PhotoPrepData>
            mPhotoPrepDataRelay = PublishSubject.create();
    /**
     * Emits the folder field's text after a photo is deleted, asking for that folder's photo list
     * again.
     */
    private PublishSubject<String>
            mForceRefreshPhotoListRelay = PublishSubject.create();

    /**
     * Ties the camera launch in takePhoto to the matching branch of onActivityResult.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    private static final String KEY_CURRENT_PHOTO_PATH = "currentPhotoPath";
    /**
     * Absolute path of the file last handed to the camera; it is kept in the saved state so it
     * survives the fragment being recreated while the camera activity is in front.
     */
    private String currentPhotoPath;

    @Override
    public void onAttach(Context context) {
        // Dependency Injection
        AndroidSupportInjection.inject(this);

        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending photo path, so a capture result that arrives after recreation still
        // finds its file.
        if (savedInstanceState != null) {
            currentPhotoPath = savedInstanceState.getString(KEY_CURRENT_PHOTO_PATH);
        }
        // set Style
        this.setStyle(STYLE_NO_FRAME, R.style.DialogStyle);

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CURRENT_PHOTO_PATH, currentPhotoPath);
    }


    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_photo_prepare, container, false);

        mSetFolderName = mRootView.findViewById(R.id.folder_name);
        // The autofill flag exists only from API 26, hence the version check here and for the
        // photo name field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mSetFolderName.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
        }
        ImageView pasteButton = mRootView.findViewById(R.id.iv_folder_name_paste);
        pasteButton.setOnClickListener(view -> pasteFolderName());

        mAsPrefix = mRootView.findViewById(R.id.as_prefix);
        mSetPhotoFileName = mRootView.findViewById(R.id.photo_file_name);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mSetPhotoFileName.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
        }

        mPhotoNamePrompt = mRootView.findViewById(R.id.photo_file_name_prompt);
        mOverwrite = mRootView.findViewById(R.id.overwrite_exists_file);
        mEmptyView = mRootView.findViewById(R.id.tv_empty);
        mRecyclerView = mRootView.findViewById(R.id.rv_photo_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration divider =
                new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(divider);

        // Thumbnail taps and each menu action route back to this dialog, which does the file work
        // and then updates the adapter row by position.
        mPhotoListAdapter = new PhotoListAdapter();
        mPhotoListAdapter.setOnImageClickListener(this::viewPhoto);
        mPhotoListAdapter.setMenuClickListener(new PhotoListAdapter.OnMenuClickListener() {
            @Override
            public void onViewPhoto(File file) {
                viewPhoto(file);
            }

            @Override
            public void onRenamePhoto(int position, File file) {
                renamePhoto(position, file);
            }

            @Override
            public void onRemovePhoto(int position, File file) {
                removePhoto(position, file);
            }

            @Override
            public void onReCapturePhoto(File file) {
                reCapturePhoto(file);
            }
        });
        mRecyclerView.setAdapter(mPhotoListAdapter);

        return mRootView;
    }

    /**
     * Copies the first clipboard item's text into the folder field. An absent clipboard, an empty
     * clip or a non-text item leaves the field unchanged.
     */
    private void pasteFolderName() {
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        ClipData clipData = clipboard.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            // non-text clips (e.g. a URI or intent) have no text
            CharSequence clipText = clipData.getItemAt(0).getText();
            if (clipText != null) {
                String pasteText = clipText.toString();
                mSetFolderName.setText(pasteText);
            }
        }
    }

    /**
     * Opens the photo in an external viewer through a FileProvider content URI; the read grant
     * lets that app open the file without storage access of its own.
     */
    private void viewPhoto(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile(
                mContext,
                "com.selrivex.android.surveyor.fileProvider",
                file);
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    private void renamePhoto(int position, File file) {
        String inputHint = getString(R.string.input_hint_edit_photo_name);
        // Drops the last four characters and so assumes a .jpg extension: 'A1.jpg' shows as 'A1'
        // in the input.
        CharSequence oldName = file.getName().subSequence(0, file.getName().length() - 4);

        new MaterialDialog.Builder(mContext)
                .title(R.string.title_dialog_edit_photo_name)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .positiveText(R.string.submit)
                .input(inputHint, oldName, false, (dialog, input) -> {
                    // The extension is added back, so typing 'B2' targets 'B2.jpg' in the same
                    // folder; an existing file of that name is left alone and only a snackbar
                    // appears.
                    String newName = input.toString() + ".jpg";
                    String parent = file.getParent();
                    File newFile = new File(new File(parent), newName);
                    if (newFile.exists()) { // the new name is already taken
                        Snackbar.make(mRecyclerView, R.string.toast_photo_name_exist, Snackbar.LENGTH_SHORT).show();
                    } else {
                        if (file.renameTo(newFile)) {
                            // The adapter row at position is replaced only when the rename
                            // succeeds; on failure the list keeps showing the old file.
                            mPhotoListAdapter.updateItem(position, newFile);
                        } else {
                            Log.d(TAG, "Rename photo file failed.");
                        }
                    }
                })
                .show();
    }

    /**
     * Asks for confirmation, then deletes the file, drops its row and asks for a fresh photo list.
     */
    private void removePhoto(int position, File file) {
        String photoString = getString(R.string.placeholder_photo);
        String message = getString(R.string.dialog_msg_delete, photoString, file.getName());

        new AlertDialog.Builder(mContext)
                .setMessage(message)
                .setPositiveButton(R.string.delete, (dialog, which) -> {
                    if (file.delete()) {
                        mPhotoListAdapter.removeItem(position);
                        // The refresh uses the folder field's current text, not the deleted file's
                        // parent directory.
                        mForceRefreshPhotoListRelay.onNext(mSetFolderName.getText().toString());
                    } else {
                        Log.d(TAG, "Delete photo file failed.");
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Reuses the existing File as the camera output, so the new capture overwrites that photo
     * under the same name.
     */
    private void reCapturePhoto(File photoFile) { // just replace this photo
        PhotoPrepareDialogPermissionsDispatcher
                .takePhotoWithPermissionCheck(this, photoFile);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Do some init operations
        init(view);
    }

    private void init(View view) {
        mExitImageView = view.findViewById(R.id.iv_exit_photo_prepare);
        ImageView takePhotoButton = view.findViewById(R.id.iv_take_photo);

        // One animator serves both show and hide; its callbacks come back to onShowAnimationEnd
        // and onHideAnimationEnd.
        mCircularRevealAnim = new CircularRevealAnim();
        mCircularRevealAnim.setAnimListener(this);

        // Do start preDraw Animation
        mExitImageView.getViewTreeObserver().addOnPreDrawListener(this);

        // bind click event
        mExitImageView.setOnClickListener(view1 -> hideWithCircularRevealAnim());

        // Both name fields must be non-empty before the permission check. The target path is built
        // now, even when the camera starts only after a permission dialog.
        takePhotoButton.setOnClickListener(view1 -> {
            String folderName = mSetFolderName.getText().toString();
            if (folderName.isEmpty()) {
                Toast.makeText(mContext, R.string.input_hint_edit_folder_name, Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            String photoFileName = mSetPhotoFileName.getText().toString();
            if (photoFileName.isEmpty()) {
                Toast.makeText(mContext, R.string.input_hint_edit_photo_name, Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            PhotoPrepareDialogPermissionsDispatcher
                    .takePhotoWithPermissionCheck(this, createImageFile(folderName, photoFileName));
        });
    }

    /**
     * Reverses the reveal; the dialog is dismissed from onHideAnimationEnd when the animation
     * finishes.
     */
    private void hideWithCircularRevealAnim() {
        mCircularRevealAnim.hide(mExitImageView, mRootView);
    }

    @Override
    public void onShowAnimationEnd() {

    }

    @Override
    public void onHideAnimationEnd() {
        this.dismiss();
    }

    @Override
    public boolean onPreDraw() {
        // Removing the listener first makes the reveal run once, on the first frame, when the
        // views have their measured size. Returning true lets that frame draw.
        mExitImageView.getViewTreeObserver().removeOnPreDrawListener(this);
        mCircularRevealAnim.show(mExitImageView, mRootView);
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();

        this.initDialog();

        // retrieve folder list
        mRetrieveFolderListRelay.onNext(true);
    }

    // Set Attributes
    private void initDialog() {
        // getDialog returns null when the fragment is not shown as a dialog; in that case none of
        // the window setup applies.
        if (this.getDialog() == null) {
            return;
        }

        this.getDialog().setCanceledOnTouchOutside(false);
        Window window = this.getDialog().getWindow();
        if (window == null) {
            return;
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Full screen width and 300 dp high; at a density of 2.0 that is 600 px.
        window.setLayout(dm.widthPixels, (int) (300 * dm.density));
        window.setGravity(Gravity.BOTTOM);

        window.setWindowAnimations(R.style.DialogEmptyAnimation);

        // Resizing for the keyboard keeps the bottom-anchored fields visible while typing.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onStop() {
        // Snapshots all four form values on every stop and emits them before super.onStop, while
        // the views still exist.
        PhotoPrepData prepData = new PhotoPrepData(
                mSetFolderName.getText().toString(),
                mAsPrefix.isChecked(),
                mSetPhotoFileName.getText().toString(),
                mOverwrite.isChecked()
        );
        mPhotoPrepDataRelay.onNext(prepData);

        super.onStop();
    }

    /**
     * Package-private so the permission dispatcher can call it. The path is recorded before
     * launching because onActivityResult needs it to find the written file.
     */
    void takePhoto(File photoFile) {
        currentPhotoPath = photoFile.getAbsolutePath();
        Log.d(TAG, "currentPhotoPath = " + currentPhotoPath);

        // take photo
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoURI = FileProvider.getUriForFile(mContext,
                "com.selrivex.android.surveyor.fileProvider",
                photoFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
    }

    /**
     * Creates the folder if needed and returns the target photo file (not created).
     *
     * @param folderName   Current Folder Name
     * @param photoName    Current Photo Name
     * @return the photo file inside the folder
     */
    private File createImageFile(String folderName, String photoName) {
        // The folder is created now, so the target path already has a parent when the camera
        // writes to it; the photo file itself is not created here.
        File folder = new File(Constant.APP_PICTURES_DIR, folderName);
        if (!folder.exists()) {
            AppUtils.newDirsIfNotExists(mContext, folder);
        }

        // the prompt name, if shown, overrides the typed name
        String promptName = mPhotoNamePrompt.getText().toString();
        if (!promptName.equals("")) {
            photoName = promptName;
        }
        // Example: with folder 'Site1' and name 'A', a checked prefix box gives 'Site1-A.jpg',
        // otherwise 'A.jpg'.
        String fileName;
        if (mAsPrefix.isChecked()) {
            fileName = folderName + "-" + photoName + ".jpg";
        } else {
            fileName = photoName + ".jpg";
        }

        return new File(folder, fileName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A cancelled or failed capture can leave the folder made by createImageFile empty, so
        // clearEmptyDir runs then.
        if (resultCode != Activity.RESULT_OK) {
            // no photo captured: remove the folder if it is empty
            if (requestCode == REQUEST_IMAGE_CAPTURE && currentPhotoPath != null) {
                this.clearEmptyDir();
            }
        }

        // This step runs for any result code and refreshes the row for currentPhotoPath. A null
        // data intent is only logged, since the photo is located through currentPhotoPath.
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (data == null) {
                Log.d(TAG, "intentData == null");
            }
            if (currentPhotoPath != null) {
                mPhotoListAdapter.updateItemThumbnail(new File(currentPhotoPath));
            }
        }
    }

    /**
     * Deletes the parent folder of currentPhotoPath only when it holds no files; a folder with
     * other photos stays.
     */
    private void clearEmptyDir() {

        File file = new File(currentPhotoPath);
        File folder = file.getParentFile();
        if (folder.listFiles().length == 0) {
            if (folder.delete()) {
                Log.i(TAG, "No photo captured and this folder is empty, so delete the dir");
            }
        }
    }

    /**
     * Returns the injected presenter instead of building one, so its dependencies come from the
     * injector.
     */
    @Override
    public PhotoPrepPresenter createPresenter() {
        return mPresenter;
    }

    /**
     * Each state type is checked on its own, and a state matching none of them leaves the view
     * unchanged.
     */
    @Override
    public void render(PhotoPrepViewState viewState) {

        if (viewState instanceof PhotoPrepViewState.Data) {
            renderInitial((PhotoPrepViewState.Data) viewState);
        }

        if (viewState instanceof PhotoPrepViewState.FolderList) {
            PhotoPrepViewState.FolderList data = (PhotoPrepViewState.FolderList) viewState;
            // A new adapter for each folder-list state replaces the suggestions shown under the
            // folder field.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    mContext,
                    R.layout.atv_drop_down_menu_item,
                    data.getList());
            mSetFolderName.setAdapter(adapter);
        }

        if (viewState instanceof PhotoPrepViewState.PhotoList) {
            renderPhotoList((PhotoPrepViewState.PhotoList) viewState);
        }

        if (viewState instanceof PhotoPrepViewState.PhotoNamePrompt) {
            renderPhotoNamePrompt((PhotoPrepViewState.PhotoNamePrompt) viewState);
        }
    }

    /**
     * Fills the form from saved data; a state without data leaves the fields as they are.
     */
    private void renderInitial(PhotoPrepViewState.Data viewState) {
        PhotoPrepData prepData = viewState.getData();
        if (prepData == null) {
            return;
        }

        mSetFolderName.setText(prepData.getFolderName());
        mAsPrefix.setChecked(prepData.isAsPrefix());
        mSetPhotoFileName.setText(prepData.getFileName());
        mOverwrite.setChecked(prepData.isOverwriteExistsFile());
    }

    /**
     * Switches between the list and the empty text with a 300 ms cross-fade. The visibility checks
     * skip the fade when the right view already shows, but a non-empty list always replaces the
     * adapter items.
     */
    private void renderPhotoList(PhotoPrepViewState.PhotoList viewState) {
        if (!viewState.getPhotos().isEmpty()) {
            mPhotoListAdapter.setItems(viewState.getPhotos());
            if (mRecyclerView.getVisibility() != View.VISIBLE) {
                mRecyclerView.setVisibility(View.VISIBLE);
                mRecyclerView.setAlpha(0f);
                mRecyclerView.animate()
                        .alpha(1f)
                        .setDuration(300);
                mEmptyView.animate()
                        .alpha(0f)
                        .setDuration(300);
                mEmptyView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (mEmptyView.getVisibility() == View.VISIBLE) {
                return;
            }

            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyView.setAlpha(0f);
            mEmptyView.animate()
                    .alpha(1f)
                    .setDuration(300L);
            mRecyclerView.animate()
                    .alpha(0f)
                    .setDuration(300L);
            mRecyclerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the suggested name and colours the part where it differs from the typed name.
     */
    private void renderPhotoNamePrompt(PhotoPrepViewState.PhotoNamePrompt viewState) {
        String promptName = viewState.getName();
        String prepFileName = mSetPhotoFileName.getText().toString();

        if (prepFileName.isEmpty()) {
            mPhotoNamePrompt.setText(promptName);
        } else {
            SpannableString spannableString = new SpannableString(viewState.getName());
            // Example with typed 'abc': prompt 'abcXY' (diff 2) greys index 3 only; prompt 'abcd'
            // (diff 1) reddens 'cd' from index 2; prompt 'abc' (diff 0) reddens 'c'. Any other
            // difference gets no colour.
            int diffCount = promptName.length() - prepFileName.length();
            if (diffCount ==  2) { // original prompt
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.GRAY);
                spannableString.setSpan(foregroundColorSpan, prepFileName.length(), promptName.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (diffCount == 0 || diffCount == 1) { // modify prompt
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
                spannableString.setSpan(foregroundColorSpan, promptName.length() - 1 - diffCount, promptName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mPhotoNamePrompt.setText(spannableString);
        }
    }

    @Override
    public Observable<Boolean> retrievePhotoPrepDataIntent() {
        // Emits one true on each subscription, acting as a one-shot trigger.
        return Observable.just(true);
    }

    @Override
    public Observable<Boolean> retrieveFolderListIntent() {
        return mRetrieveFolderListRelay;
    }

    @Override
    public Observable<String> changeFolderNameIntent() {
        // Debounced by 500 ms, so a folder name is emitted only after typing pauses; the photo
        // name stream below emits on every change.
        return RxTextView.textChanges(mSetFolderName)
                .debounce(500, TimeUnit.MILLISECONDS)
                .map(CharSequence::toString);
    }

    @Override
    public Observable<String> changePhotoNameIntent() {
        return RxTextView.textChanges(mSetPhotoFileName)
                .map(CharSequence::toString);
    }

    @Override
    public Observable<Boolean> retrievePhotoNamePromptIntent() {
        return Observable.just(true);
    }

    @Override
    public Observable<Boolean> toggleAsPrefixIntent() {
        return RxCompoundButton.checkedChanges(mAsPrefix)
                .map(aBoolean -> aBoolean);
    }

    @Override
    public Observable<Boolean> toggleOverwriteIntent() {
        return RxCompoundButton.checkedChanges(mOverwrite)
                .map(aBoolean -> aBoolean);
    }

    @Override
    public Observable<PhotoPrepData> rmbPhotoPrepDataIntent() {
        return mPhotoPrepDataRelay;
    }

    @Override
    public Observable<String> forceRefreshPhotoListIntent() {
        return mForceRefreshPhotoListRelay;
    }


    /**************************** Handle Permission Requests **************************************/
    void showRationaleForCamera(PermissionRequest request) {
        // The dispatcher calls this when a rationale is due. Allow asks again through
        // request.proceed, and Deny reports the refusal through request.cancel.
        new AlertDialog.Builder(mContext)
                .setMessage(R.string.permission_camera_rationale)
                .setPositiveButton(R.string.button_allow, (dialog, which) -> request.proceed())
                .setNegativeButton(R.string.button_deny, ((dialog, which) -> request.cancel()))
                .show();
    }

    /**
     * Shown after a refusal when the system may still ask again.
     */
    void showDeniedForCamera() {
        Toast.makeText(mContext, R.string.permission_camera_denied, Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Shown when the refusal is permanent, so further requests will not bring up the system
     * prompt.
     */
    void showNeverAskForCamera() {
        Toast.makeText(mContext, R.string.permission_camera_never_ask_again, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        // Results of requestPermissions arrive here and are passed to the dispatcher, which holds
        // the pending photo file.
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        // NOTE: delegate the permission handling to the dispatcher
        PhotoPrepareDialogPermissionsDispatcher
                .onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
