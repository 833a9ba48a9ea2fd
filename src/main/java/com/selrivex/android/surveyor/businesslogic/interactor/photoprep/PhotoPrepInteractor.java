/*
 * Backs the photo preparation screen. It lists the subfolders of the app pictures directory, lists
 * the .jpg files of a chosen folder newest first, and suggests a non-colliding photo name whenever
 * the shared PhotoPrepare data changes. PhotoPrepare holds the shared state: folderList stores the
 * folder names that photoList later checks the chosen folder against, and the Completable methods
 * forward edits of the name, prefix and overwrite flags to it. File work runs on the io scheduler.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.photoprep;

import com.selrivex.android.surveyor.Constant;
import com.selrivex.android.surveyor.businesslogic.interactor.PhotoPrepare;
import com.selrivex.android.surveyor.businesslogic.model.PhotoPrepData;
import com.selrivex.android.surveyor.utils.IOUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class PhotoPrepInteractor {
    private final PhotoPrepare photoPrepare;

    @Inject
    PhotoPrepInteractor(PhotoPrepare photoPrepare) {
        this.photoPrepare = photoPrepare;
    }

    public Observable<PhotoPrepViewState> restoreData(Boolean triggered) {
        // getData is read when the stream is subscribed, on the subscriber's thread.
        return Observable.just(true)
                .map(b -> {
                    PhotoPrepData data = photoPrepare.getData();
                    return new PhotoPrepViewState.Data(data);
                });
    }

    public Observable<PhotoPrepViewState> folderList(Boolean triggered) {
        return Observable.just(true)
                .observeOn(Schedulers.io())
                .map(b -> {
                    List<String> directoryList = new ArrayList<>();
                    File outputDir;

                    outputDir = new File(Constant.APP_PICTURES_DIR);
                    File[] list = outputDir.listFiles();

                    // listFiles returns null when the directory is missing or unreadable; the
                    // directory is then created and no folder list is emitted.
                    if (list == null) {
                        outputDir.mkdirs();
                        return new PhotoPrepViewState.DoNothing();
                    }

                    for (File file : list) {
                        if (file.isDirectory()) {
                            directoryList.add(file.getName());
                        }
                    }

                    // Stored before emitting so that photoList accepts only folders from this
                    // listing.
                    photoPrepare.setFolderList(directoryList);
                    String[] strArr = new String[directoryList.size()];
                    strArr = directoryList.toArray(strArr);

                    return new PhotoPrepViewState.FolderList(strArr);
                });
    }

    public Observable<PhotoPrepViewState> photoList(String chosenFolder) {
        return Observable.just(chosenFolder)
                .observeOn(Schedulers.io())
                .map(folder -> {
                    // Entries visited before a match reset the current folder to empty. If the
                    // chosen folder is absent from a non-empty list, the folder ends up empty and
                    // an empty PhotoList is returned.
                    for (String f : photoPrepare.getFolderList()) {
                        if (f.equals(folder)) {
                            photoPrepare.changeFolder(folder);
                            List<File> arrayList = new ArrayList<>();
                            File mediaStorageDir = new File(Constant.APP_PICTURES_DIR, f);
                            File[] fs = mediaStorageDir.listFiles();
                            // An unreadable or vanished folder is treated as holding no files.
                            if (fs == null)
                                fs = new File[0];
                            for (File file : fs) {
                                // Matching is an exact, case-sensitive comparison of the extension
                                // from IOUtils with ".jpg".
                                if (file.isFile() && IOUtils.getFileExtension(file).equals(".jpg")) {
                                    arrayList.add(file);
                                }
                            }

                            File[] imageFiles = arrayList.toArray(new File[0]);

                            // newest first
                            if (imageFiles.length > 1)
                                Arrays.sort(imageFiles, (x, y) -> Long.compare(y.lastModified(), x.lastModified()));

                            return new PhotoPrepViewState.PhotoList(new ArrayList<>(Arrays.asList(imageFiles)));
                        } else {
                            photoPrepare.changeFolder("");
                        }
                    }

                    return new PhotoPrepViewState.PhotoList();
                });
    }

    public Observable<PhotoPrepViewState> photoNamePrompt(Boolean triggered) {
        return photoPrepare.dataObservable()
                .observeOn(Schedulers.io())
                .map(data -> {
                    boolean overwrite = data.isOverwriteExistsFile();
                    // An empty suggestion means no alternative is offered, because overwrite is on
                    // or the name or folder is not set yet.
                    if (overwrite || data.getFileName().isEmpty() || data.getFolderName().isEmpty()) {
                        return new PhotoPrepViewState.PhotoNamePrompt("");
                    }
                    File outputDir = new File(Constant.APP_PICTURES_DIR, data.getFolderName());
                    String newName = createCollisionResistantName(
                            createImageFileWithPrefix(outputDir, data.isAsPrefix(), data.getFolderName(), data.getFileName()),
                            data.isAsPrefix(), data.getFolderName(), data.getFileName());
                    // The suggestion is empty when the entered name is already free.
                    String suggestion = data.getFileName().equals(newName) ? "" : newName;
                    return new PhotoPrepViewState.PhotoNamePrompt(suggestion);
                });
    }

    /**
     * With asPrefix the file is named folder-name.jpg, so folder "site" and name "pt" give
     * site-pt.jpg; otherwise it is name.jpg.
     */
    private File createImageFileWithPrefix(File outputDir, boolean asPrefix, String directory, String newName) {
        if (asPrefix) {
            return new File(outputDir, directory + "-" + newName + ".jpg");
        } else {
            return new File(outputDir, newName + ".jpg");
        }
    }

    // Appends or increments a numeric "-N" suffix until no file with that name exists.
    private String createCollisionResistantName(File file, boolean asPrefix, String directory, String new_name) {
        // With pt.jpg and pt-1.jpg present, "pt" goes to "pt-1" and then to "pt-2", which is
        // returned if pt-2.jpg is absent. A non-numeric or zero-led suffix such as "a-b" or "pt-0"
        // gets "-1" appended instead. The returned name never includes the folder prefix.
        if (file.exists()) {
            // Built here for the branches that append "-1"; the numeric branch replaces it.
            File newFile = createImageFileWithPrefix(new File(file.getParent()), asPrefix, directory, new_name + "-1");
            int dashPosition = new_name.lastIndexOf("-");
            if (dashPosition == -1) {
                return createCollisionResistantName(newFile, asPrefix, directory, new_name + "-1");
            } else {
                String possibleSuffix = new_name.substring(dashPosition + 1);
                // Recursion goes one level deeper per existing name, until a free name is found.
                if (possibleSuffix.matches("^[1-9]\\d*$")) {
                    String baseName = new_name.substring(0, dashPosition);
                    newFile = createImageFileWithPrefix(new File(file.getParent()),
                            asPrefix, directory, baseName + "-" + (Integer.parseInt(possibleSuffix) + 1));
                    return createCollisionResistantName(newFile, asPrefix, directory, baseName + "-" + (Integer.parseInt(possibleSuffix) + 1));
                } else {
                    return createCollisionResistantName(newFile, asPrefix, directory, new_name + "-1");
                }
            }
        } else {
            return new_name;
        }
    }

    public Completable changePhotoName(String fileName) {
        return photoPrepare.changePhotoName(fileName);
    }

    public Completable toggleAsPrefix(Boolean asPrefix) {
        return photoPrepare.toggleAsPrefix(asPrefix);
    }

    public Completable toggleOverwrite(Boolean overwrite) {
        return photoPrepare.toggleOverwriteExistsFile(overwrite);
    }

    public Completable rememberPhotoPrepData(PhotoPrepData data) {
        // setData runs as soon as this method is called, not on subscription; the returned
        // Completable just completes.
        photoPrepare.setData(data);
        return Completable.complete();
    }

}
