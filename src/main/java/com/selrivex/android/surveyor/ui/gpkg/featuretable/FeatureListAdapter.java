package com.selrivex.android.surveyor.ui.gpkg.featuretable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivex.android.surveyor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that shows one row per feature, with its title, a 1-based number and a
 * check icon. Three lists run in parallel by position: titles from setItems, and check flags plus
 * primary keys from setCheckAndPkItems, which can arrive in either order. Until the check and key
 * lists are both non-empty, rows show no check state and all clicks are ignored. A click turns the
 * row position into its key and passes both to OnAdapterClickListener, and changeCheckStatus flips
 * flags locally without asking anyone.
 */
public class FeatureListAdapter extends RecyclerView.Adapter {

    private List<String> mItems = new ArrayList<>();
    private List<String> mCheckItems = new ArrayList<>();  // 0 = not checked, 1 = checked
    /**
     * Keys are stored as decimal strings and parsed with Long.parseLong on each click, so a value
     * that is not a number throws NumberFormatException there.
     */
    private List<String> mPkItems = new ArrayList<>();
    private OnAdapterClickListener mAdapterClickListener;

    FeatureListAdapter(OnAdapterClickListener listener) {
        mAdapterClickListener = listener;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not affect it.
     */
    void setItems(List<String> items) {
        if (mItems.size() != 0) mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Both lists must be at least as long as mItems, or bindField and the click handlers throw
     * IndexOutOfBoundsException for the later rows.
     */
    void setCheckAndPkItems(List<String> check, List<String> pk) {
        if (mCheckItems.size() != 0) mCheckItems.clear();
        if (mPkItems.size() != 0) mPkItems.clear();

        mCheckItems.addAll(check);
        mPkItems.addAll(pk);
        notifyDataSetChanged();
    }

    /**
     * An empty feature table leaves both lists empty, so this stays false and every click is
     * dropped.
     */
    boolean hasSetCheckAndPkItems() {
        return !mCheckItems.isEmpty() && !mPkItems.isEmpty();
    }

    /**
     * Each listed position flips on its own, so a position given twice ends where it started. For
     * example, {2, 2} leaves row 2 unchanged but redraws it twice.
     */
    void changeCheckStatus(int[] positions) {
        for (int position : positions) {
            String previousStatus = mCheckItems.get(position);
            String changedStatus;
            // Only "0" turns into "1", and any other value, checked or not, turns into "0".
            if (previousStatus.equals("0")) changedStatus = "1";
            else changedStatus = "0";

            mCheckItems.set(position, changedStatus);
            notifyItemChanged(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View v = inflater.inflate(R.layout.item_geo_entity, viewGroup, false);
        // The listener reads mPkItems when the click happens, so it sees keys set after the holder
        // was created.
        return new RecyclerViewHolder(v, new OnHolderClickListener() {
            @Override
            public void onWholeClick(int pos) {
                long pk = Long.parseLong(mPkItems.get(pos));
                mAdapterClickListener.onWholeItemClick(pk);
            }

            @Override
            public void onCheckImageClick(int pos) {
                long pk = Long.parseLong(mPkItems.get(pos));
                // Unlike a whole-row click, this hands on the position as well as the key.
                mAdapterClickListener.onCheckItemClick(pos, pk);
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((RecyclerViewHolder) viewHolder).bindField(mItems.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    private interface OnHolderClickListener {
        void onWholeClick(int position);
        void onCheckImageClick(int position);
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private TextView mNumberChip, mTitleTextView;
        private ImageView mCheckImageView;
        private OnHolderClickListener mHolderListener;

        RecyclerViewHolder(View itemView, OnHolderClickListener listener) {
            super(itemView);
            mHolderListener = listener;
            itemView.setOnClickListener(this);
            mNumberChip = itemView.findViewById(R.id.geo_entity_number);
            mTitleTextView = itemView.findViewById(R.id.tv_geo_entity_column);
            mCheckImageView = itemView.findViewById(R.id.iv_geo_entity_check);
            mCheckImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // getAdapterPosition gives NO_POSITION while a row is being removed or laid out, and
            // the list lookups would fail with it.
            if (!hasSetCheckAndPkItems() || position == RecyclerView.NO_POSITION) return;
            // The check icon has its own click listener, so a tap on it is reported as a check
            // click, and a tap anywhere else on the row as a whole click.
            if (view.getId() == R.id.iv_geo_entity_check) {
                mHolderListener.onCheckImageClick(position);
            } else {
                mHolderListener.onWholeClick(position);
            }
        }

        private void bindField(String itemName, int position) {
            mTitleTextView.setText(itemName);
            // Shows position plus one, so the first row reads "1".
            mNumberChip.setText(String.format("%1$s", position + 1));
            // Without check data the icon is left as it is, so a recycled view keeps the image
            // from its previous row.
            if (hasSetCheckAndPkItems()) {
                String checkState = mCheckItems.get(position);
                // "0" draws the empty circle, and every other value draws the checked circle.
                if (checkState.equals("0")) {
                    mCheckImageView.setImageResource(R.drawable.ic_non_check_circle_24dp);
                } else {
                    mCheckImageView.setImageResource(R.drawable.ic_check_circle_24dp);
                }
            }
        }
    }

    public interface OnAdapterClickListener {
        void onWholeItemClick(long pk);
        void onCheckItemClick(int position, long pk);
    }
}
