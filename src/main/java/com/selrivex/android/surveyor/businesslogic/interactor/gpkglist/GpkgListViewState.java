/*
 * Defines the states that GpkgListInteractor emits for the geopackage list screen. Each state is a
 * small final class and the screen picks its action by checking which class it got.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.gpkglist;

import com.selrivex.android.surveyor.businesslogic.model.gpkg.GpkgItem;

import java.util.List;

public interface GpkgListViewState {
  final class Importing implements GpkgListViewState {
  }

  /**
   * The position comes from lastIndexOf on the refreshed name list, so it is -1 when the imported
   * name is not in that list.
   */
  final class ImportComplete implements GpkgListViewState {
    private final int position;
    ImportComplete(int position) {
      this.position = position;
    }

    public int getPosition() {
      return this.position;
    }
  }

  final class ImportedGpkgExist implements GpkgListViewState {
    private final String name;
    ImportedGpkgExist(String name) {
      this.name = name;
    }
    public String getName() {
      return this.name;
    }
  }

  final class GpkgList implements GpkgListViewState {
    /**
     * Keeps the list reference it was given without copying it.
     */
    private List<String> gpkgList;
    GpkgList(List<String> gpkgList) {
      this.gpkgList = gpkgList;
    }
    public List<String> getGpkgList() {
      return this.gpkgList;
    }
  }

  final class NoneGpkgImportedYet implements GpkgListViewState {
  }

  final class RemoveGpkgItem implements GpkgListViewState {
    private GpkgItem item;
    RemoveGpkgItem(GpkgItem item) {
      this.item = item;
    }
    public GpkgItem getGpkgItem() {
      return this.item;
    }
  }

  /**
   * GpkgListInteractor emits this right after Importing and after ImportedGpkgExist, so the last
   * state seen is not a one-shot prompt.
   */
  final class DoNothing implements GpkgListViewState {
  }
}
