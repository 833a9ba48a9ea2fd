/*
 * Shows a read-only list of predefined antennas parsed from a raw resource and hands the tapped
 * one back to the caller. onCreate reads the title and resource id from the intent extras, parses
 * the resource into antennas, and sets up the same row layout as the antenna manager. RefashView
 * then fills items from antennas, and selectedIndex drives the yellow highlight. A tap on a valid
 * row ends the screen with that antenna in the result.
 */
package com.example.mygnss.GPS.AntennaUtil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.example.mygnss.GPS.Antenna;
import com.example.mygnss.GPS.MyView.WindowTop;
import com.example.mygnss.R;
import com.gartator.Language.LanguageManager;

import java.util.ArrayList;
import java.util.HashMap;

import utils.CommonUtils;

import storage.FileStore;

public class Atv_predefinedAntennaList extends Activity {
    public SimpleAdapter adapter = null;
    public ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();// 列表数据

    public int selectedIndex = -1; // 当前选中的天线下标
    /**
     * Parsed antennas in file order; row positions in items match indices here.
     */
    public ArrayList<Antenna> antennas = new ArrayList<Antenna>();


    // 创建窗口
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 设置语言文件
        LanguageManager.setLanguage(this);

        // 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.antenna_atv_predefined_antenna_list);

        // 设置标题
        View rootView = findViewById(R.id.window_top);
        String title = "";

        // With no extras the title stays empty and nothing is parsed, so the list shows no rows.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");

            // Bundle.getInt yields 0 when fileID is absent.
            int resID = bundle.getInt("fileID");

            try{
                String content = FileStore.readRawResource(resID);
                //解析
                String[] strLines = content.split("\r\n");
                // Lines are split on CRLF only, and blank lines are skipped.
                for (int i=0;i<strLines.length;i++){
                    if (strLines[i].trim().equals("")){
                        continue;
                    }

                    String[] strValues = strLines[i].split(",");
                    // A line needs exactly four comma-separated fields or it is skipped; for
                    // example X,0.1,0.2,0.3 gives type X, radius 0.1, diff 0.2 and L1 phase 0.3.
                    if (strValues.length == 4) { // 类型、半径、差值、L1相位
                        Antenna antenna = new Antenna();
                        antenna.setType(strValues[0]);
                        antenna.setRadius(Double.parseDouble(strValues[1]));
                        antenna.setDiff(Double.parseDouble(strValues[2]));
                        antenna.setL1phase(Double.parseDouble(strValues[3]));
                        antennas.add(antenna);
                    }
                }
            }
            catch(NumberFormatException ex1){
                ex1.printStackTrace();
            }
        }

        new WindowTop(this,rootView,title,false);

        // 列表
        ListView manager_lst = super.findViewById(R.id.list_antenna);
        adapter = new SimpleAdapter(this, items, R.layout.antenna_atv_antenna_manager_item, new String[]{"type", "radius", "L", "V"}, new int[]{R.id.txt_type, R.id.txt_radius, R.id.txt_L, R.id.txt_V}){
            @Override
            public View getView(int arg0, View arg1, ViewGroup arg2) {
               // Row views are recycled, so the background is set on both branches to clear a
               // stale highlight.
               View v =  super.getView(arg0, arg1, arg2);

                if (selectedIndex == arg0){
                    v.setBackgroundColor(Color.YELLOW); //选中记录黄色
                }
                else{
                    v.setBackgroundColor(Color.WHITE);
                }

                return v;
            }
        };

        manager_lst.setAdapter(adapter);
        // 绑定单击事件
        manager_lst.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int pos, long id) {
                // Stored before the range check so the highlight follows the tap.
                selectedIndex = pos;
                // A tap returns a one-element "list" of the chosen antenna with RESULT_CANCELED and
                // closes the screen.
                if (selectedIndex >= 0 && selectedIndex <= antennas.size() -1 ){
                    Antenna antenna = antennas.get(selectedIndex);

                    ArrayList<Antenna> list = new ArrayList<Antenna>();
                    list.add(antenna);

                    Intent intent = new Intent();
                    Bundle bunde = new Bundle();
                    bunde.putSerializable("list",  list);
                    intent.putExtras(bunde);
                    Atv_predefinedAntennaList.this.setResult(RESULT_CANCELED,intent);
                    finish();
                }

                // Runs on every tap, including after finish has been called for a valid row.
                adapter.notifyDataSetChanged();
            }
        });

        // Fills the rows once, after parsing and after the adapter exists.
        RefashView();
    }

    /* 刷新列表 */
    private void RefashView()
    {

        try
        {
            items.clear();
            HashMap<String, Object> map = new HashMap<String, Object>();
            Antenna antenna;

            for (int i=0;i<antennas.size();i++)
            {
                antenna= antennas.get(i);
                // A new map per row, since items keeps a reference to each map added.
                map= new HashMap<String, Object>();

                map.put("type", antenna.getType());
                map.put("radius", CommonUtils.formatDecimal(antenna.getRadius()));
                // L shows the L1 phase and V the diff value, matching the manager screen's
                // columns.
                map.put("L", CommonUtils.formatDecimal(antenna.getL1phase()));
                map.put("V", CommonUtils.formatDecimal(antenna.getDiff()));

                items.add(map);
            }

            adapter.notifyDataSetChanged();
        }
        catch(Exception ex)
        {
            ;
        }

    }
}
