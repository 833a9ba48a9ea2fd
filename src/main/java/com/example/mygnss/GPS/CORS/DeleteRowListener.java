/*
 * Dialog handler for deleting one saved server: it removes the entry at the stored position from
 * the shared list and saves the list, then refreshes the screen.
 */
package com.example.mygnss.GPS.CORS;

import android.content.DialogInterface;

import callbacks.ServerListStore;

public final class DeleteRowListener implements DialogInterface.OnClickListener {
    public final int position;
    public final AtvServerList serverList;

    public DeleteRowListener(AtvServerList serverList, int position) {
        this.serverList = serverList;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ServerListStore.instance.serverList.remove(position);
        ServerListStore.instance.saveServerList();
        // The rows are rebuilt from the updated list before the adapter is told that its data
        // changed.
        serverList.reloadRows();
        serverList.adapter.notifyDataSetChanged();
    }
}
