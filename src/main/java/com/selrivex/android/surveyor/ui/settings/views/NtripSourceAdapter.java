/*
 * RecyclerView adapter that shows each string of a caller-supplied list as one text row. A tap on
 * a row reports its adapter position through OnAdapterClickListener. There are no methods to add
 * or remove items, so the caller changes the list and must notify the adapter itself.
 */
package com.selrivex.android.surveyor.ui.settings.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivex.android.surveyor.R;

import java.util.List;

public class NtripSourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final String TAG = "NtripSourceAdapter";
  
  /**
   * Held by reference, so items are read from the caller's current list at bind time and at count
   * time.
   */
  private List<String> mNtripSourceList;
  private OnAdapterClickListener mAdapterClickListener;
  
  public NtripSourceAdapter(List<String> list, OnAdapterClickListener onItemClickListener) {
    mNtripSourceList = list;
    mAdapterClickListener = onItemClickListener;
  }
  
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_ntrip_source_list, parent, false);
    // Forwards the raw position, which the caller uses as an index into the same list it supplied.
    return new RecyclerViewHolder(v, new OnHolderClickListener() {
      
      @Override
      public void onWholeClick(int position) {
        mAdapterClickListener.onItemClick(position);
      }
    });
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((RecyclerViewHolder) holder).bindNtripSource(mNtripSourceList.get(position));
  }
  
  @Override
  public int getItemCount() {
    return mNtripSourceList.size();
  }
  
  
  private class RecyclerViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener {
    private OnHolderClickListener mHolderListener;
    private TextView mTextView;
    
    private RecyclerViewHolder(View itemView,
                               OnHolderClickListener holderListener) {
      super(itemView);
      mHolderListener = holderListener;
      // The whole row is the click target, so there is no separate control.
      itemView.setOnClickListener(this);
      mTextView = itemView.findViewById(R.id.text_view_ntrip_source);
    }
  
    private void bindNtripSource(String source) {
      // Shows the source string as given, with no formatting.
      mTextView.setText(source);
    }
    
    @Override
    public void onClick(View v) {
      mHolderListener.onWholeClick(getAdapterPosition());
    }
  }
  
  private interface OnHolderClickListener {
    void onWholeClick(int position);
  }
  
  public interface OnAdapterClickListener {
    void onItemClick(int position);
  }
}
