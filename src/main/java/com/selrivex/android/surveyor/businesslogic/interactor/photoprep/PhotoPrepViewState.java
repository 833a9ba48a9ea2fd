/*
 * States that PhotoPrepInteractor emits to the photo preparation view: a suggested file name, the
 * photos of a folder, the folder names, the stored preparation data, or nothing to change.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.photoprep;

import com.selrivex.android.surveyor.businesslogic.model.PhotoPrepData;

import java.io.File;
import java.util.Collections;
import java.util.List;

public interface PhotoPrepViewState {
    final class PhotoNamePrompt implements PhotoPrepViewState {
        /**
         * Empty when no alternative name is suggested.
         */
        private String name;

        PhotoNamePrompt(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    final class PhotoList implements PhotoPrepViewState {
        private List<File> photos;

        /**
         * Used when the chosen folder is not among the listed folders; the shared empty list is
         * immutable.
         */
        PhotoList() {
            photos = Collections.emptyList();
        }

        PhotoList(List<File> photos) {
            this.photos = photos;
        }

        public List<File> getPhotos() {
            return photos;
        }
    }

    final class FolderList implements PhotoPrepViewState {
        private String[] list;

        FolderList(String[] list) {
            this.list = list;
        }

        public String[] getList() {
            return list;
        }
    }

    final class Data implements PhotoPrepViewState {
        private PhotoPrepData data;

        Data(PhotoPrepData data) {
            this.data = data;
        }

        public PhotoPrepData getData() {
            return data;
        }
    }

    /**
     * Emitted when the pictures directory could not be listed and was created instead.
     */
    final class DoNothing implements PhotoPrepViewState {
    }
}
