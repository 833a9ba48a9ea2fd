/*
 * Creates a "site" folder under Constant.APP_PICTURES_DIR holding two .jpg files and one .txt
 * file, then reads the folder list, the photo list and a name prompt through a PhotoPrepInteractor
 * built on a PhotoPrepare. The rename check depends on those two .jpg names already existing.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.photoprep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selrivex.android.surveyor.Constant;
import com.selrivex.android.surveyor.businesslogic.interactor.PhotoPrepare;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Photos: folders and photos are listed, and a taken name gets the next free suffix. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPrepInteractorTest {

  @Test
  public void photosOfAFolderAreListedAndAClashingNameIsRenumbered() throws Exception {
    File folder = new File(Constant.APP_PICTURES_DIR, "site");
    folder.mkdirs();
    for (String name : new String[]{"site-a.jpg", "site-a-1.jpg", "notes.txt"}) {
      // notes.txt is created so that the photo list, which expects 2 entries, can be seen to leave
      // a non-photo file out.
      new File(folder, name).createNewFile();
    }
    PhotoPrepare photoPrepare = new PhotoPrepare();
    PhotoPrepInteractor interactor = PhotoPrepInteractor_Factory.newInstance(photoPrepare);

    String[] folders = ((PhotoPrepViewState.FolderList) interactor.folderList(true).blockingFirst()).getList();
    assertTrue(Arrays.asList(folders).contains("site"));
    PhotoPrepViewState.PhotoList photos =
        (PhotoPrepViewState.PhotoList) interactor.photoList("site").blockingFirst();
    assertEquals(2, photos.getPhotos().size());

    // With prefix mode on, the name "a" clashes with the existing site-a.jpg and site-a-1.jpg, so
    // the prompt offers the next free suffix, a-2.
    interactor.toggleAsPrefix(true).blockingAwait();
    interactor.changePhotoName("a").blockingAwait();
    assertEquals("a-2",
        ((PhotoPrepViewState.PhotoNamePrompt) interactor.photoNamePrompt(true).blockingFirst()).getName());
  }
}
