/*
 * A PopupWindow that lists the visible items of its Menu in a RecyclerView, optionally headed by
 * an accent-coloured title row, and places itself beside a given point. Callers fill the menu
 * through getMenu or inflate, then call showPopup. mMenuItems is the same list object the adapter
 * holds, so showPopup refills it in place and dismiss empties it. A null entry at index 0 marks
 * the title row, which setPopupTitle inserts. Row clicks pass the MenuItem id to the listener set
 * by setCustomPopupItemClickListener.
 */
package com.selrivex.android.surveyor.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomPopupMenu extends PopupWindow {
    private static final String TAG = "CustomPopupMenu";

    private static final int ANCHORED_GRAVITY = Gravity.START | Gravity.TOP;
    /**
     * Width and per-row height are in dp and are converted with DisplayUtils.dip2px. X_OFFSET is
     * added to the pixel coordinates without conversion.
     */
    private static final int DEFAULT_MENU_WIDTH = 150;
    private static final int DEFAULT_ITEM_HEIGHT = 48;
    private static final int X_OFFSET = 10;
    /**
     * showPopup reads x as the screen width and y as the screen height.
     */
    private Point mScreenPoint;
    private CustomPopupAdapter mCustomPopupAdapter;
    /**
     * Mutated in place and never replaced, because the adapter holds this exact list.
     */
    private ArrayList<MenuItem> mMenuItems = new ArrayList<MenuItem>();
    private Context mContext;
    private Menu mMenu;
    private int mMenuWidth;

    public CustomPopupMenu(Context context) {
        super(context);
        mContext = context;

        mScreenPoint = DisplayUtils.getScreenMetrics(context);
        mMenuWidth = DisplayUtils.dip2px(mContext, DEFAULT_MENU_WIDTH);

        setupView();

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(mMenuWidth);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        setElevation(10f);
    }

    private void setupView() {
        View contentView = LayoutInflater.from(mContext)
                .inflate(R.layout.popup_custom, null);
        RecyclerView rvPopupMenu = contentView.findViewById(R.id.rv_popup_menu);
        rvPopupMenu.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false));
        // The adapter receives the same list object, so later edits to mMenuItems appear after a
        // notify call.
        mCustomPopupAdapter = new CustomPopupAdapter(mMenuItems);
        rvPopupMenu.setAdapter(mCustomPopupAdapter);

        setContentView(contentView);
    }

    /**
     * 显示一个浮动垂直列表菜单
     *
     * @param anchor anchor
     * @param x      x坐标
     * @param y      y坐标
     */
    public void showPopup(View anchor, int x, int y) {
        // mMenu must already exist, created through getMenu or inflate. With no visible items, the
        // popup is not shown.
        if (!mMenu.hasVisibleItems())
            return;

        int sizeCount = mMenu.size();

        // recycler all menu items, keeping the title placeholder at position 0
        if (!mMenuItems.isEmpty() && mMenuItems.get(0) == null) {
            if (mMenuItems.size() > 1) {
                mMenuItems.subList(1, mMenuItems.size()).clear();
            }
        } else {
            mMenuItems.clear();
        }
        // query the real items
        for (int i = 0; i < sizeCount; i++) {
            MenuItem item = mMenu.getItem(i);
            if (item.isVisible()) {
                mMenuItems.add(item);
            }
        }
        mCustomPopupAdapter.notifyDataSetChanged();

        // The popup menu height change according to the real menu item size
        int menuHeight = DisplayUtils.dip2px(mContext, DEFAULT_ITEM_HEIGHT * mMenuItems.size());


        // Chooses a quadrant. On the left half of the screen the menu opens right of x; on the
        // right half it opens left of x by its own width. It drops below y if its bottom stays
        // above the screen edge, and otherwise sits above y. Example: on a 1080×1920 screen with x
        // 800, y 1800 and height 300 px, x is past 540 and 1800 + 300 ≥ 1920, so case ④ shows at
        // (800 − width − 10, 1500).
        if (x <= mScreenPoint.x / 2) {
            if (y + menuHeight < mScreenPoint.y) {
                // ①t→b
                setAnimationStyle(R.style.top_for_left);
                showAtLocation(anchor, ANCHORED_GRAVITY, x + X_OFFSET, y);
            } else {
                // ③b→t
                setAnimationStyle(R.style.bottom_for_left);
                showAtLocation(anchor, ANCHORED_GRAVITY,
                        x + X_OFFSET, y - menuHeight);
            }
        } else {
            if (y + menuHeight < mScreenPoint.y) {
                // ②t→b
                setAnimationStyle(R.style.top_for_right);
                showAtLocation(anchor, ANCHORED_GRAVITY,
                        x - mMenuWidth - X_OFFSET, y);
            } else {
                // ④ b→t
                setAnimationStyle(R.style.bottom_for_right);
                showAtLocation(anchor, ANCHORED_GRAVITY,
                        x - mMenuWidth - X_OFFSET, y - menuHeight);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mMenuItems.clear();
    }

    // user defined menu
    public Menu getMenu() {
        // Creates the MenuBuilder lazily so that getMenu, inflate and showPopup share one Menu.
        if (mMenu == null) {
            mMenu = new MenuBuilder(mContext);
        }
        return mMenu;
    }

    private MenuInflater getMenuInflater() {
        return new MenuInflater(mContext);
    }

    public void inflate(int menuRes) {
        getMenuInflater().inflate(menuRes, getMenu());
    }

    public void setPopupTitle(String menuListTitle) {
        mCustomPopupAdapter.setPopupTitle(menuListTitle);
    }

    /**
     * The listener is stored on the adapter and read at click time, so it can be set before or
     * after showPopup.
     */
    public void setCustomPopupItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        mCustomPopupAdapter.setMenuItemClickListener(onMenuItemClickListener);
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int menuId);
    }

    /**
     * Binds the shared list: a null entry becomes the title row, and any other MenuItem becomes a
     * clickable row showing its title.
     */
    public class CustomPopupAdapter extends RecyclerView.Adapter {
        private List<MenuItem> items;
        private String menuListTitle;
        private OnMenuItemClickListener menuItemClickListener;

        CustomPopupAdapter(List<MenuItem> items) {
            this.items = items;
        }

        private void setMenuItemClickListener(OnMenuItemClickListener menuItemClickListener) {
            this.menuItemClickListener = menuItemClickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new MenuViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_popup_menu, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MenuViewHolder menuHolder = (MenuViewHolder) holder;
            // The position indexes straight into mMenuItems, so the title slot at index 0 shifts
            // every real item down by one.
            MenuItem menuItem = items.get(position);

            if (menuItem == null) {
                menuHolder.bindTitleMenu(menuListTitle);
            } else {
                menuHolder.bindView(menuItem.getTitle().toString());
                menuHolder.itemView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With no listener set, a click only logs a warning.
                                if (menuItemClickListener == null) {
                                    Log.w(TAG, "The OnMenuItemClickListener has " +
                                            "not been setup");
                                    return;
                                }
                                // menuItem is captured at bind time, so the click reports the id
                                // of the item bound to that row.
                                menuItemClickListener.onMenuItemClick(menuItem.getItemId());
                            }
                        }
                );
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Inserts the null marker at index 0 of the shared list; showPopup keeps it, and
         * onBindViewHolder renders it with menuListTitle.
         */
        private void setPopupTitle(String menuListTitle) {
            this.menuListTitle = menuListTitle;
            items.add(0, null);
            notifyItemChanged(0);
        }

        private class MenuViewHolder extends RecyclerView.ViewHolder {
            private TextView menuTitle;

            MenuViewHolder(View itemView) {
                super(itemView);
                menuTitle = itemView.findViewById(R.id.tv_popup_menu_item_title);
            }

            private void bindView(String title) {
                menuTitle.setText(title);
            }

            /**
             * The row is made unclickable, and the accent colour is spanned over the whole title
             * text.
             */
            private void bindTitleMenu(String menuListTitle) {
                itemView.setClickable(false);
                SpannableString s = new SpannableString(menuListTitle);
                int color = ContextCompat.getColor(mContext, R.color.colorAccent);
                s.setSpan(new ForegroundColorSpan(color),
                        0, s.length(), 0);
                menuTitle.setText(s);
            }
        }
    }
}
