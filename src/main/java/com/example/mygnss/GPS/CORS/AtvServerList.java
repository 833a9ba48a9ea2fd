/*
 * Shows each entry of ServerListStore.instance.serverList as a row of name, IP, port, mount point,
 * user name and password. findViews builds the screen and adapter, and reloadRows copies every
 * stored address into a map row before refreshing the adapter. The adapter inflates rows and
 * registers each row's CHScrollView2 in the static scrollViews list, which starts with the title
 * scroll view. A tap returns the row index to the caller and closes the screen. A long press
 * highlights the row and, for non-default entries, opens an edit/delete dialog.
 */
package com.example.mygnss.GPS.CORS;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.example.customview.Activity.BaseBackActivity;
import com.example.mygnss.GPS.MyView.CHScrollView2;
import com.example.mygnss.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.CommonUtils;

import callbacks.ServerListStore;
import callbacks.ScrollToPosition;
import cors.ServerOptionsClickListener;

public class AtvServerList extends BaseBackActivity {
    public ListView serverListView;
    /**
     * Shared by every instance because it is static; it holds the title scroll view first and then
     * one scroll view per inflated row, and onDestroy empties it.
     */
    public static ArrayList<CHScrollView2> scrollViews = new ArrayList<CHScrollView2>();
    /**
     * A value of -1 matches no position, so getView paints every row white until a tap or long
     * press sets it.
     */
    public int selectedIndex = -1;
    public static CHScrollView2 touchedScroll;
    public ServerListAdapter adapter;
    /**
     * Paired by index with the view ids passed to the adapter, so mapKeys[i] fills toViewIds[i].
     */
    public String[] mapKeys = new String[]{"title", "data_1", "data_2", "data_3", "data_4", "data_5"};
    /**
     * The adapter holds this same list, so clearing and refilling it and then notifying the
     * adapter redraws the rows.
     */
    public ArrayList dataList = new ArrayList();
    public HashMap currentRow = null;

    @Override
    public final void findViews(Bundle bundle) {
        // It must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.instrument_atv_server_list);
        findViewById(R.id.window_top);
        findViewById(R.id.btn_server_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(AtvServerList.this, AtvAddServerAdress.class);
                // editMode is static and keeps its value between launches, so it is reset here
                // before the add screen opens.
                AtvAddServerAdress.editMode = false;
                AtvServerList.this.startActivityForResult(intent, 0);
            }
        });
        // A null list is replaced with an empty one so the loop in reloadRows has a list to
        // iterate.
        if ((ServerListStore.instance.serverList == null) || (ServerListStore.instance.serverList.size() == 0))
        {
            ServerListStore.instance.serverList = new ArrayList<>();
        }

        CHScrollView2 titleScrollView = findViewById(R.id.item_scroll_title);
        titleScrollView.mActivity = this;
        // Registered before any row exists, so the first inflated row copies the header's
        // horizontal offset.
        scrollViews.add(titleScrollView);
        serverListView = findViewById(R.id.hlistview_scroll_list);
        adapter = new ServerListAdapter(this, dataList, R.layout.instrument_atv_server_item, mapKeys, new int[]{R.id.item_titlev, R.id.item_datav1, R.id.item_datav2, R.id.item_datav3, R.id.item_datav4, R.id.item_datav5});
        serverListView.setAdapter(adapter);
        // The list keeps focus and the cells do not take it.
        serverListView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        serverListView.setFooterDividersEnabled(true);
        // Must follow adapter creation, because reloadRows calls adapter.notifyDataSetChanged.
        reloadRows();
    }

    @Override
    public final void initData(Bundle bundle) {
        tvHead.setText(CommonUtils.getAppString(R.string.AtvServerList_server_address));
    }

    @Override
    public final void setListener(Bundle bundle) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without an Intent does not reload the list.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // Request code 0 is the one used when the add screen is launched.
            case 0:
                reloadRows();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        // The static list outlives the activity, so clearing it drops references to this
        // activity's views.
        scrollViews.clear();
        super.onDestroy();
    }

    public final void reloadRows() {
        this.dataList.clear();
        // Any exception stops the copy and keeps only the rows added so far; the adapter is still
        // notified.
        try {
            for (ServerAdress adress : ServerListStore.instance.serverList) {
                addRow(adress.getName(), adress.getIP(), adress.getPort(), adress.getMountPoint(), adress.getUserName(), adress.getPassWord());
            }
        } catch (Exception e) {
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds one row map keyed by mapKeys and appends it, so row order follows the order of the
     * calls.
     */
    public final void addRow(String name, String ip, String port, String mountPoint, String userName, String password) {
        this.currentRow = new HashMap();
        this.currentRow.put("title", name);
        this.currentRow.put("data_1", ip);
        this.currentRow.put("data_2", port);
        this.currentRow.put("data_3", mountPoint);
        this.currentRow.put("data_4", userName);
        this.currentRow.put("data_5", password);
        this.dataList.add(this.currentRow);
    }

    /**
     * Keeps its own copies of the constructor arguments because getView binds the cells itself
     * instead of relying on SimpleAdapter.
     */
    public final class ServerListAdapter
            extends SimpleAdapter {
        public Context context = null;
        public List<? extends Map<String, ?>> data;
        public String[] fromKeys;
        public int layoutId;
        public int[] toViewIds;

        public ServerListAdapter(Context context, List<? extends Map<String, ?>> data, int layoutId, String[] fromKeys, int[] toViewIds) {
            super(context, data, layoutId, fromKeys, toViewIds);
            this.context = context;
            this.data = data;
            this.layoutId = layoutId;
            this.fromKeys = fromKeys;
            this.toViewIds = toViewIds;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View[] itemViews;
            int i;
            // Views are set up only for a new row; the cell array is stored as the tag so recycled
            // rows skip the lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(this.layoutId, null);

                CHScrollView2 scrollView = convertView.findViewById(R.id.item_chscroll_scroll);
                // bring the new row to the horizontal offset of the last registered scroll view
                if (!scrollViews.isEmpty()) {
                    // Example: with the header and two rows registered, size is 3 and the offset
                    // is read from index 2, the most recently inflated row.
                    i = scrollViews.size();

                    CHScrollView2 tempScrollView = scrollViews.get(i - 1);
                    int offset = tempScrollView.getScrollX();
                    if (offset != 0) {
                        // Posted so the scroll happens after layout; an offset of 0 needs no call
                        // because a new view already starts there.
                        serverListView.post(new ScrollToPosition(scrollView, offset));
                    }
                }
                scrollView.mActivity = AtvServerList.this;
                scrollViews.add(scrollView);
                itemViews = new View[this.toViewIds.length];
                for (int j = 0; j < this.toViewIds.length; j++) {
                    View view = convertView.findViewById(this.toViewIds[j]);
                    // Every cell shares the same two listeners; the position tag set during
                    // binding tells them which row was touched.
                    view.setOnClickListener(clickListener);
                    view.setOnLongClickListener(longClickListener);
                    itemViews[j] = view;
                }
                convertView.setTag(itemViews);
            }
            itemViews = (View[]) convertView.getTag();
            for (i = 0; i < itemViews.length; i++) {
                // A null value leaves the cell's existing text unchanged.
                if (this.data.get(position).get(this.fromKeys[i]) != null) {
                    ((TextView) itemViews[i]).setText(this.data.get(position).get(this.fromKeys[i]).toString());
                }
                // The tag is rewritten on every bind because a recycled view can show a different
                // position.
                itemViews[i].setTag(position);
            }

            if (position == selectedIndex) {
                // Yellow marks the selected row, white the others.
                convertView.setBackgroundColor(Color.YELLOW);
            } else {
                convertView.setBackgroundColor(Color.WHITE);
            }
            return convertView;
        }
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // The tag is the Integer position stored in getView.
            selectedIndex = ((Integer) view.getTag()).intValue();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("Index", selectedIndex);
            intent.putExtras(bundle);
            // The caller receives RESULT_CANCELED together with the tapped index under the key
            // "Index".
            setResult(RESULT_CANCELED, intent);
            finish();
            adapter.notifyDataSetChanged();
        }
    };

    public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public final boolean onLongClick(View view) {
            // The tag is read through its string form, which gives the same position number.
            selectedIndex = Integer.parseInt(view.getTag().toString());
            adapter.notifyDataSetChanged();
            int j = selectedIndex;
            // The row index is also used as the store index. This works because reloadRows adds
            // one row per stored entry, in the same order.
            if (ServerListStore.instance.serverList.get(j).isDefault()) {
                CommonUtils.showToast(CommonUtils.getAppString(R.string.AtvServerList_The_default_value_cannot_be_edited));
            } else {
                final String[] string = new String[]{CommonUtils.getAppString(R.string.AtvServerList_edit), CommonUtils.getAppString(R.string.AtvServerList_delete)};
                AlertDialog.Builder builder = new AlertDialog.Builder(AtvServerList.this);
                // The listener gets the activity, the two labels and the row index to act on.
                builder.setItems(string, new ServerOptionsClickListener(AtvServerList.this, string, j));
                AlertDialog dialog = builder.create();
                // Touching outside does not close the dialog; it closes on a choice or the back
                // key.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
            return true;
        }
    };
}
