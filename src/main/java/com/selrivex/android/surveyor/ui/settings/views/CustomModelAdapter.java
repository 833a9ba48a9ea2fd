/*
 * RecyclerView adapter for CoordTranModel2 entries. Each row shows a title, a description, a
 * checkbox and a delete icon. The list comes from the caller and is changed in place by addItem
 * and removeItem. A checkbox tap writes isChecked as 1 or 0 into the model and reports the updated
 * model. A delete tap only reports the model and its position, and the row stays until the caller
 * calls removeItem. Rows whose isApplying is 1 have both controls disabled.
 */
package com.selrivex.android.surveyor.ui.settings.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.dao.CoordTranModel2;

import java.util.List;

public class CustomModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final String TAG = "CustomModelAdapter";
  
  /**
   * The caller holds this same list, so changes made directly to it are not reported to the view
   * unless the caller notifies.
   */
  private List<CoordTranModel2> mItems;
  private OnAdapterClickListener mAdapterClickListener;
  
  public CustomModelAdapter(List<CoordTranModel2> items, OnAdapterClickListener onItemClickListener) {
    mItems = items;
    mAdapterClickListener = onItemClickListener;
  }
  
  /**
   * position must be between 0 and the current size, as List.add requires.
   */
  public void addItem(int position, CoordTranModel2 model) {
    mItems.add(position, model);
    notifyItemInserted(position);
  }
  
  public void removeItem(int position) {
    mItems.remove(position);
    notifyItemRemoved(position);
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_model_list, parent, false);
    return new RecyclerViewHolder(v, new OnHolderClickListener() {
      @Override
      public void onItemCheckedChanged(int position, boolean checked) {
        CoordTranModel2 model = mItems.get(position);
        // Stores the flag as an int: checked becomes 1, unchecked becomes 0. The listener then
        // receives the model already updated.
        model.setIsChecked(checked ? 1 : 0);
        mItems.set(position, model);
        mAdapterClickListener.onItemCheckedChanged(model);
      }
  
      @Override
      public void onItemDelete(int position) {
        CoordTranModel2 model = mItems.get(position);
        // Only reports the model and position; the list and the view change only if the caller
        // then calls removeItem.
        mAdapterClickListener.onItemDelete(model, position);
      }
    });
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    CoordTranModel2 model = mItems.get(position);
    ((RecyclerViewHolder) holder).bindModel(model);
  }
  
  @Override
  public int getItemCount() {
    return mItems.size();
  }
  
  
  private class RecyclerViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener {
    
    private OnHolderClickListener mHolderListener;
    private TextView mTitleTextView;
    private TextView mDescTextView;
    private CheckBox mCheckBox;
    private ImageView mDelete;
    
    private RecyclerViewHolder(View itemView,
                               OnHolderClickListener holderListener) {
      super(itemView);
      mHolderListener = holderListener;
      
      mTitleTextView = itemView.findViewById(R.id.model_title);
      mDescTextView = itemView.findViewById(R.id.model_description);
      mCheckBox = itemView.findViewById(R.id.model_checkbox);
      // An OnClickListener is used rather than a checked-change listener, so the setChecked call
      // in bindModel does not fire a report; only user taps do.
      mCheckBox.setOnClickListener(this);
      mDelete = itemView.findViewById(R.id.model_delete);
      mDelete.setOnClickListener(v -> {
        int position = getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) mHolderListener.onItemDelete(position);
      });
      
    }
  
    @Override
    public void onClick(View v) {
      int position = getAdapterPosition();
      // Only the checkbox is registered with this listener, so the view comparison limits reports
      // to checkbox taps that have a valid position.
      if (v == mCheckBox && position != RecyclerView.NO_POSITION) {
        mHolderListener.onItemCheckedChanged(position, mCheckBox.isChecked());
      }
    }
    
    private void bindModel(CoordTranModel2 model) {
      mTitleTextView.setText(model.getModelName());
      mDescTextView.setText(model.getModelDescription());
      // Only the value 1 shows as checked; any other value shows unchecked.
      mCheckBox.setChecked(model.getIsChecked() == 1);
      // Example: a model with isApplying 1 and isChecked 1 shows a greyed, ticked checkbox and a
      // disabled delete icon. Any isApplying other than 1 leaves both controls enabled.
      boolean enabled = model.getIsApplying() != 1;
      mCheckBox.setEnabled(enabled);
      mDelete.setEnabled(enabled);
    }
  }
  
  private interface OnHolderClickListener {
    void onItemCheckedChanged(int position, boolean checked);
    void onItemDelete(int position);
  }
  
  public interface OnAdapterClickListener {
    void onItemCheckedChanged(CoordTranModel2 model);
    void onItemDelete(CoordTranModel2 model, int position);
  }
}
