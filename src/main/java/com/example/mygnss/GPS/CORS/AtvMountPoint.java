/*
 * Shows the entries of the static mountPoints list as rows with a name column and a format column,
 * each row inside a horizontal scroll view. Rows are filled only when the static selectMode is
 * true, so callers fill mountPoints and set selectMode before starting. Tapping a cell broadcasts
 * the chosen name through the static mountPointIntent. When selectMode is true, the name is also
 * placed in the result. The activity then finishes. Every scroll view, including the title row, is
 * registered in the static scrollViews list and tagged with its owning activity; onDestroy removes
 * this activity's entries and resets selectMode.
 */
package com.example.mygnss.GPS.CORS;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.example.customview.Activity.BaseBackActivity;
import com.example.mygnss.GPS.MyView.CHScrollView2;
import com.example.mygnss.GPS.Software.Initialization;
import com.example.mygnss.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.CommonUtils;

public class AtvMountPoint extends BaseBackActivity {
    /**
     * view
     */
    public ListView listView;
    public MountPointAdapter adapter;

    /**
     * data
     */
    public int selectedIndex = -1;
    public static boolean selectMode = false;
    /**
     * Shared with AtvAddServerAdress, which reads it to build its mount point dropdown.
     */
    public static ArrayList<MountPoint> mountPoints = new ArrayList<MountPoint>();
    /**
     * Paired by position with the view ids given to the adapter: "title" fills item_titlev and
     * "data_1" fills item_datav1.
     */
    public String[] fromKeys = new String[]{"title", "data_1"};
    public ArrayList rowData = new ArrayList();
    public HashMap rowMap = null;

    public static CHScrollView2 touchedScroll;
    /**
     * Holds the title scroll view and one scroll view per inflated row, across activity instances;
     * each entry's mActivity marks the activity that owns it.
     */
    public static ArrayList<CHScrollView2> scrollViews = new ArrayList<CHScrollView2>();


    /**
     * A single static intent with the action "MountPoint" is reused for every broadcast, so each
     * tap overwrites its "mountPoint" extra.
     */
    public static Intent mountPointIntent = new Intent("MountPoint");
    //view传递数据
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View paramView) {
            try {
                // The tag is the row position that getView stores on each cell at every bind.
                selectedIndex = (Integer) paramView.getTag();

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The name is returned only in select mode, but the broadcast below is sent on
                // every tap.
                if (selectMode) {
                    bundle.putString("name", mountPoints.get(selectedIndex).name);
                }
                mountPointIntent.putExtra("mountPoint", mountPoints.get(selectedIndex).name);
                //广播所选的 mountPoint
                Initialization.getsInstances().sendBroadcast(mountPointIntent);
                intent.putExtras(bundle);
                setResult(RESULT_CANCELED, intent);
                finish();

                // Runs after finish has been requested, while the activity instance and adapter
                // still exist.
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    };


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void initData(Bundle paramBundle) {
        tvHead.setText(CommonUtils.getAppString(R.string.AtvMountPoint_Select_source_node));
    }
    @Override
    public final void findViews(Bundle paramBundle) {
        setContentView(R.layout.instrument_atv_mount_point);

        setTitle(CommonUtils.getAppString(R.string.AtvMountPoint_Select_source_node));


        //btn_close
        Button closeButton = findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });

        CHScrollView2 titleScrollView = findViewById(R.id.item_scroll_title);
        titleScrollView.mActivity = this;
        // Registered before any row is inflated, so the first row syncs its horizontal offset with
        // the title row.
        scrollViews.add(titleScrollView);

        this.listView = findViewById(R.id.hlistview_scroll_list);

        /**
         * 1. 上下文；
         * 2. 填充数据的集合；
         * 3. 每一个数据项的布局文件；
         * 4. Map的键名数组；
         * 5. 每个键的来源对应控件的id；
         */
        this.adapter = new MountPointAdapter(this, this.rowData, R.layout.instrument_atv_mountpoint_item, this.fromKeys, new int[]{R.id.item_titlev, R.id.item_datav1});
        //添加并且显示
        this.listView.setAdapter(this.adapter);
        // Blocks focus from the row's children so the list keeps focus; taps on cells still reach
        // their click listeners.
        this.listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        this.listView.setFooterDividersEnabled(true);
        //填充数据
        this.rowData.clear();
        try {
            // Outside select mode rowData stays empty and the list shows no rows.
            if (selectMode) {
                for (MountPoint mountPoint : mountPoints) {
                    String name = mountPoint.name;
                    String format = mountPoint.format;
                    rowMap = new HashMap();
                    rowMap.put("title", name);
                    rowMap.put("data_1", format);
                    this.rowData.add(rowMap);
                }
            }
        } catch (Exception e) {
        }
        this.adapter.notifyDataSetChanged();
    }


    /**
     * Keeps its own references to the constructor arguments so getView can bind cells from rows
     * without relying on SimpleAdapter's own binding.
     */
    public final class MountPointAdapter extends SimpleAdapter {
        /**
         * 上下文。
         */
        public Context context;
        /**
         * 每个键对应控件的 ID 数组。
         */
        public int[] toIds;
        /**
         * 每个键的来源。
         */
        public String[] fromKeys;
        /**
         * 数据源。
         */
        public List<? extends Map<String, ?>> rows;
        /**
         * 列表的对应用于显示列表项的布局文件的 ID。
         */
        public int layoutRes;


        //构造
        public MountPointAdapter(Context context, List<? extends Map<String, ?>> rows, int r, String[] fromKeys, int[] toIds) {
            super(context, rows, r, fromKeys, toIds);
            this.context = context;
            this.rows = rows;
            this.layoutRes = r;
            this.fromKeys = fromKeys;
            this.toIds = toIds;
        }

        @Override
        public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
            // Only a newly inflated row registers a scroll view and builds the View[] holder; a
            // recycled row reuses the holder stored in its tag.
            if (paramView == null) {
                paramView = LayoutInflater.from(this.context).inflate(this.layoutRes, null);

                CHScrollView2 myHScrollView = paramView.findViewById(R.id.item_chscroll_scroll);

                //新行与最后一个滚动视图的横向位置同步
                if (!scrollViews.isEmpty()) {
                    // The newest registered scroll view sets the offset. For example, if it is
                    // scrolled to x = 120, the new row is posted a scroll to 120, running later on
                    // the main thread rather than inside getView; at 0 nothing is posted.
                    int lastIdx = scrollViews.size() - 1;
                    CHScrollView2 scrollView = scrollViews.get(lastIdx);
                    int scrollX = scrollView.getScrollX();
                    if (scrollX != 0) {
                        listView.post(new callbacks.ScrollToOffset(myHScrollView, scrollX));
                    }
                }
                myHScrollView.mActivity = AtvMountPoint.this;
                scrollViews.add(myHScrollView);

                View[] views = new View[this.toIds.length];
                //设置控件集合和数据
                for (int i = 0; i < this.toIds.length; i++) {
                    View textView = paramView.findViewById(this.toIds[i]);
                    // Every cell gets the same listener, so a tap on either column selects the
                    // same row.
                    textView.setOnClickListener(itemClickListener);
                    views[i] = textView;
                }

                paramView.setTag(views);
            }

            // One holder per entry of toIds, here two, matched to fromKeys by index.
            View[] holders = (View[]) paramView.getTag();
            for (int i = 0; i < holders.length; i++) {
                // A null value clears the cell, so a recycled cell does not keep its earlier text.
                if (this.rows.get(paramInt).get(this.fromKeys[i]) != null) {
                    ((TextView) holders[i]).setText(this.rows.get(paramInt).get(this.fromKeys[i]).toString());
                } else {
                    ((TextView) holders[i]).setText("");
                }
                // Re-tagged on every bind so a recycled cell reports its current position, not the
                // one it was first created for.
                holders[i].setTag(paramInt);
            }

            return paramView;
        }
    }

    @Override
    public final void setListener(Bundle paramBundle) {

    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Reset here so the next start shows an empty list unless the caller sets selectMode
        // again.
        AtvMountPoint.selectMode = false;
        // Walks backwards so removing an entry does not shift the indices still to be visited.
        for (int i = scrollViews.size() - 1; i >= 0; i--) {
            if (scrollViews.get(i).mActivity == this) {
                scrollViews.remove(i);
            }
        }
    }
}
