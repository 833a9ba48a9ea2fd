/*
 * List entry for a GeoPackage holding a name, a position and a flag that starts true, asking for a
 * prompt before removal.
 */
package com.selrivex.android.surveyor.businesslogic.model.gpkg;

public class GpkgItem {
    private final String name;
    private final int position;
    private boolean promptBeforeRemoving;

    /**
     * Returns a fresh copy with the flag cleared instead of changing the given item, so the
     * original still asks for a prompt. Only this factory can clear the flag, because okToRemove
     * is private.
     */
    public static GpkgItem okToRemove(GpkgItem gpkgItem) {
        final GpkgItem newItem = new GpkgItem(gpkgItem.getName(), gpkgItem.getPosition());
        newItem.okToRemove();

        return newItem;
    }

    public GpkgItem(String name, int position) {
        this.name = name;
        this.position = position;
        promptBeforeRemoving = true;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public boolean needPromptBeforeRemoving() {
        return promptBeforeRemoving;
    }

    private void okToRemove() {
        promptBeforeRemoving = false;
    }
}
