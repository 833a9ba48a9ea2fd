/*
 * Breadcrumb-style RecyclerView adapter in which each string in the list becomes an item row, with
 * an arrow row between each pair, so rows run item, arrow, item and so on. Even position p shows
 * list index p/2, and odd position p is the arrow after index p/2. Clicks on either kind of row
 * are turned back into list indices and passed to the OnAdapterClickListener, and only the last
 * item is drawn bold. addItem and removeLastItem notify the two rows at the tail and refresh the
 * item before them, so the bold marker moves with the end of the list.
 */
package com.selrivex.android.surveyor.ui.gpkg;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivex.android.surveyor.R;

import java.util.List;

public class GpkgNavBarAdapter extends RecyclerView.Adapter {

    private static final String TAG = "GpkgNavBarAdapter";
    /**
     * View types returned by getItemViewType and tested in onCreateViewHolder.
     */
    private final int VIEW_ARROW = 100;
    private final int VIEW_ITEM = 101;

    private List<String> mItems;
    private OnAdapterClickListener mAdapterClickListener;

    public GpkgNavBarAdapter(List<String> listData, OnAdapterClickListener mAdapterClickListener) {
        mItems = listData;
        this.mAdapterClickListener = mAdapterClickListener;
    }

    public void addItem(String item) {
        mItems.add(item);
        // The new arrow and item are the last two rows. With 3 items after the add there are 5
        // rows, and rows 3 (arrow) and 4 (item) are inserted at 3*2-3 = 3; row 2 is the former
        // last item.
        notifyItemRangeInserted(mItems.size() * 2 - 3, 2);
        // the previous last item is no longer the last one, refresh its appearance
        notifyItemChanged(mItems.size() * 2 - 4);
    }

    public void removeLastItem() {
        int sizeOfDs = mItems.size();
        mItems.remove(sizeOfDs - 1);
        // With sizeOfDs = 3 there were rows 0 to 4: rows 3 and 4 (arrow and last item) are
        // removed, and row 2 becomes the new last item.
        notifyItemRangeRemoved(sizeOfDs * 2 - 3, 2);
        // to alter the typeface of item which is at a position of just before the range
        notifyItemChanged(sizeOfDs * 2 - 4);
    }

    public String getGeoPackageName() {
        // Returns the second entry only when the list holds exactly two; any other size gives
        // null.
        if (mItems.size() == 2) {
            return mItems.get(1);
        } else {
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Even rows are items and odd rows are arrows, matching the interleaving used by
        // getItemCount and onBindViewHolder.
        return position % 2 == 0 ? VIEW_ITEM : VIEW_ARROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        if (viewType == VIEW_ITEM) { // separate items with chevrons
            View view = LayoutInflater.from(context).inflate(R.layout.item_gpkg_nav_bar, parent, false);
            return new ItemViewHolder(view, position -> {
                // Maps the row back to the list, e.g. row 4 gives index 2.
                int index = position / 2;
                String folderName = mItems.get(index);
                mAdapterClickListener.onNavItemClick(index, folderName);
            });
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_gpkg_nav_bar_arrow, parent, false);
            return new ArrowViewHolder(view, position -> {
                // Arrow row 3 reports location 1, the index of the item just before it, together
                // with the arrow's own view.
                mAdapterClickListener.onNavArrowClick(view, position / 2);
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only even rows get data; arrow rows have nothing to bind.
        if (position % 2 == 0) {
            ((ItemViewHolder) holder).bindName(mItems.get(position / 2));

            // make the last item's appearance to be different
            if (position / 2 == mItems.size() - 1) {
                ((ItemViewHolder) holder).setItemTextBold();
            } else {
                ((ItemViewHolder) holder).setItemTextNormal();
            }
        }
    }

    @Override
    public int getItemCount() {
        // n items need n-1 arrows between them, e.g. 3 items give 5 rows.
        return mItems.size() * 2 - 1;
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mTitleTextView;
        private OnHolderClickListener mHolderListener;

        ItemViewHolder(View view, OnHolderClickListener listener) {
            super(view);
            mHolderListener = listener;
            view.setOnClickListener(this);
            mTitleTextView = view.findViewById(R.id.tv_gpkg_nav_bar_item);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time, so the index stays correct after rows are
            // inserted or removed without rebinding this holder.
            mHolderListener.onWholeClick(getAdapterPosition());
        }

        private void bindName(String name) {
            mTitleTextView.setText(name);
        }

        private void setItemTextBold() {
            mTitleTextView.setTypeface(null, Typeface.BOLD);
        }

        private void setItemTextNormal() {
            mTitleTextView.setTypeface(null, Typeface.NORMAL);
        }
    }

    private class ArrowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OnHolderClickListener mHolderListener;

        ArrowViewHolder(View view, OnHolderClickListener listener) {
            super(view);
            mHolderListener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            mHolderListener.onWholeClick(getAdapterPosition());
        }
    }

    public interface OnAdapterClickListener {
        void onNavItemClick(int location, String name);

        void onNavArrowClick(View view, int location);
    }

    private interface OnHolderClickListener {
        void onWholeClick(int position);
    }
}
