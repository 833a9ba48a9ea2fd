/*
 * RecyclerView adapter for Bluetooth devices. It skips duplicates, moves devices whose name
 * contains "Welvavex" to the top, and shows each row as address and name. A tapped row's position
 * goes back to the caller through OnAdapterClickListener, and getDevice turns that position into
 * an address and name pair.
 */
package com.selrivex.android.surveyor.ui.settings.views;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivex.android.surveyor.R;

import java.util.ArrayList;
import java.util.List;

public class BluetoothListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  
  /**
   * The adapter owns this list, and its order is the display order, so a position from a click
   * indexes it directly.
   */
  private final List<BluetoothDevice> mItems = new ArrayList<BluetoothDevice>();
  
  private final OnAdapterClickListener mAdapterClickListener;
  
  public BluetoothListAdapter(OnAdapterClickListener adapterClickListener) {
    mAdapterClickListener = adapterClickListener;
  }
  
  /**
   * @return true if adding a new device.
   */
  public boolean addItem(int position, BluetoothDevice device) {
    // Duplicates are detected with BluetoothDevice.equals. A repeated device returns false without
    // notifying the view.
    if (!mItems.contains(device)) {
      mItems.add(position, device);
      notifyItemInserted(position);
  
      String deviceName = device.getName();
      // getName can be null, so the name is checked before matching. Example: a matching device
      // added at position 3 is inserted there and then moved to 0, which shifts the old items 0 to
      // 2 down by one. A later match goes above any earlier one.
      if (deviceName != null && deviceName.contains("Welvavex")) {
        topWelvavexDevice(position);
      }
      return true;
    } else {
      return false;
    }
  }
  
  public void clearAllItems() {
    // Uses the size before clearing; after clear() it would be 0 and the notification would remove
    // nothing.
    notifyItemRangeRemoved(0, mItems.size());
    mItems.clear();
  }
  
  /**
   * Returns an array of address then name; the name element may be null.
   */
  public String[] getDevice(int position) {
    BluetoothDevice device = mItems.get(position);
    return new String[]{device.getAddress(), device.getName()};
  }
  
  private void topWelvavexDevice(int oldPos) {
    BluetoothDevice deviceToBeTopped = mItems.get(oldPos);
    mItems.remove(oldPos);
    mItems.add(0, deviceToBeTopped);
    // The move is reported with notifyItemMoved, so the view updates in place instead of rebinding
    // every row.
    notifyItemMoved(oldPos, 0);
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_bluetooth_device_list, parent, false);
    // The method reference adapts the holder's callback to the public listener, passing the
    // position through unchanged.
    return new RecyclerViewHolder(v, mAdapterClickListener::onItemClick);
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((RecyclerViewHolder) holder).bindView(mItems.get(position));
  }
  
  @Override
  public int getItemCount() {
    return mItems.size();
  }
  
  private static class RecyclerViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener {
    
    private final TextView mTextView;
    private final OnHolderClickListener mHolderListener;
  
    private RecyclerViewHolder(View itemView,
                               OnHolderClickListener holderListener) {
      super(itemView);
      mHolderListener = holderListener;
      itemView.setOnClickListener(this);
      mTextView = itemView.findViewById(R.id.text_view_bluetooth_device);
    }
  
    private void bindView(BluetoothDevice device) {
      String deviceName = device.getAddress() + " : " + device.getName();
      mTextView.setText(deviceName);
    }
  
    @Override
    public void onClick(View v) {
      int position = getAdapterPosition();
      // The position is NO_POSITION while an update is pending or after the row is removed; the
      // check keeps -1 from reaching the listener.
      if (position != RecyclerView.NO_POSITION) mHolderListener.onWholeClick(position);
    }
  }
  
  
  private interface OnHolderClickListener {
    void onWholeClick(int position);
  }
  
  public interface OnAdapterClickListener {
    void onItemClick(int position);
  }
}
