/*
 * Lets the user browse the antenna list held in MyGnssConfigure, choose one as the current
 * antenna, and add, edit or delete entries. onCreate builds a SimpleAdapter over items, whose rows
 * refreshList rebuilds from antennaList, and wires the list taps and the four buttons.
 * selectedIndex is the shared state behind the yellow row highlight, the enabled state of edit and
 * delete, and the entry each button acts on. Add and edit open AtvAntennaAdd for a result, passing
 * mode and index through its static fields. onActivityResult clears the selection and reloads the
 * list when that screen returns an intent.
 */
package com.example.mygnss.GPS.AntennaUtil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.example.mygnss.GPS.Antenna;
import com.example.mygnss.GPS.MyGnssConfigure;
import com.example.mygnss.GPS.MyView.WindowTop;
import com.example.mygnss.R;
import com.gartator.Language.LanguageManager;

import java.util.ArrayList;
import java.util.HashMap;

import utils.CommonUtils;

/**
 * 天线管理
 */
public class AtvAntenna_Manager extends Activity {
    /**
     * Assigned in onCreate; refreshList calls notifyDataSetChanged on it, so it must exist before
     * refreshList runs.
     */
    public SimpleAdapter adapter = null;
    /**
     * One map per row, keyed type, radius, L and V; the adapter holds this same list object, so
     * refreshList clears and refills it in place instead of replacing it.
     */
    public ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();

    /**
     * Indexes both items and antennaList, which stay in the same order; -1 means no selection, the
     * value every add, edit and delete result resets it to.
     */
    public int selectedIndex = -1; // 当前选中的天线下标

    /**
     * Looked up in onCreate; the tap handler and updateButtons only ever toggle btnEdit and
     * btnDelete.
     */
    public Button btnEdit,btnDelete,btnAdd,btnOk;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A returning screen that sets no result intent leaves the selection and the list
        // untouched.
        if (data == null)
            return;

        // Request code 1 comes from the edit button and 2 from the add button; both clear the
        // selection, which disables edit and delete, and reload rows from antennaList to show the
        // change.
        switch (requestCode) {
            case 1: // 修改天线
                selectedIndex = -1;
                updateButtons();
                refreshList();
                break;
            case 2: //增加天线
                selectedIndex = -1;
                updateButtons();
                refreshList();
                break;
        }
    }

    // 创建窗口
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 设置语言文件
        LanguageManager.setLanguage(this);

        // 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.antenna_atv_antenna_manager);

        // 设置标题
        View rootView = findViewById(R.id.window_top);
        new WindowTop(this,rootView,CommonUtils.getAppString(R.string.AtvAntenna_Manager_Antenna_type_management),false);

        // 列表
        ListView manager_lst = super.findViewById(R.id.list_antenna);
        // Each key in the from array maps to the view id at the same position, so type, radius, L
        // and V fill txt_type, txt_radius, txt_L and txt_V.
        adapter = new SimpleAdapter(this, items, R.layout.antenna_atv_antenna_manager_item, new String[]{"type", "radius", "L", "V"}, new int[]{R.id.txt_type, R.id.txt_radius, R.id.txt_L, R.id.txt_V}){
            @Override
            public View getView(int arg0, View arg1, ViewGroup arg2) {
                // Row views are recycled, so the background is set on both branches; otherwise a
                // reused view could keep the yellow of another row.
                View v = super.getView(arg0, arg1, arg2);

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
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos,long arg3) {
                // The position is stored even if out of range; the check below only decides the
                // button states.
                selectedIndex = pos;

                // With three antennas, positions 0 to 2 pass and anything else skips the button
                // update; a default antenna keeps edit and delete disabled.
                if (selectedIndex >= 0 && selectedIndex <= MyGnssConfigure.getInstance().antennaList.size() -1 ){
                    if (MyGnssConfigure.getInstance().antennaList.get(selectedIndex).isDefault()){ // 默认天线不允许删除
                        btnDelete.setEnabled(false);
                        btnEdit.setEnabled(false);
                    }
                    else{
                        btnDelete.setEnabled(true);
                        btnEdit.setEnabled(true);
                    }
                }

                // Rebinds every row so the yellow highlight moves to the tapped row.
                adapter.notifyDataSetChanged();
                return;
            }
        });

        // get button
        btnDelete = findViewById(R.id.btn_antenna_delete);
        btnEdit = findViewById(R.id.btn_antenna_editor);
        btnAdd = findViewById(R.id.btn_antenna_add);
        btnOk = findViewById(R.id.btn_antenna_ok);

        // delete button
        btnDelete.setEnabled(false); // 禁用
        // Both start disabled, and the preselection made later in onCreate does not enable them,
        // so a tap is needed first.
        btnEdit.setEnabled(false);
        btnDelete.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                // Same range check as the tap handler, so a stale or -1 index does nothing.
                if (selectedIndex < 0 || selectedIndex > MyGnssConfigure.getInstance().antennaList.size()-1){
                    return;
                }

                if (MyGnssConfigure.getInstance().antennaList.get(selectedIndex).isDefault()){
                    CommonUtils.showToast(CommonUtils.getAppString(R.string.AtvAntenna_Manager_Default_value_cannot_be_deleted));
                    return;
                }

                AlertDialog.Builder builder=new AlertDialog.Builder(AtvAntenna_Manager.this);
                builder.setIcon(R.mipmap.delete).setTitle(CommonUtils.getAppString(R.string.AtvAntenna_Manager_Delete_prompt)).setMessage(CommonUtils.getAppString(R.string.AtvAntenna_Manager_You_sure_you_want_to_delete_it));
                // The back key can't dismiss this confirmation, leaving its two buttons as the way
                // out.
                builder.setOnKeyListener(new BackKeyListener());
                builder.setPositiveButton(CommonUtils.getAppString(R.string.AtvAntenna_Manager_determine),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // selectedIndex is read when the confirm button is pressed and removed by
                        // position; the settings are then saved and the selection cleared.
                        MyGnssConfigure.getInstance().antennaList.remove(selectedIndex);
                        MyGnssConfigure.saveAppSet();
                        selectedIndex = -1;
                        updateButtons();
                        refreshList();
                    }
                });
                builder.setNegativeButton(CommonUtils.getAppString(R.string.AtvAntenna_Manager_cancel), new CancelClickListener());
                builder.create();
                builder.show();
            }
        });

        // edit button
        btnEdit.setOnClickListener(new View.OnClickListener ()
        {
            public void onClick(View v)
            {
                if (selectedIndex < 0 ||selectedIndex > MyGnssConfigure.getInstance().antennaList.size()-1){
                    return;
                }

                if ( MyGnssConfigure.getInstance().antennaList.get(selectedIndex).isDefault()){
                    CommonUtils.showToast(CommonUtils.getAppString(R.string.AtvAntenna_Manager_Default_value_cannot_be_edited));
                    return;
                }

                Intent intent = new Intent();
                intent.setClass(AtvAntenna_Manager.this , AtvAntennaAdd.class);
                // AtvAntennaAdd reads these static fields rather than intent extras, so they must
                // be set before startActivityForResult.
                AtvAntennaAdd.isEditMode = true;
                AtvAntennaAdd.editIndex = selectedIndex;
                startActivityForResult(intent, 1);
            }
        });

        // add button
        btnAdd.setOnClickListener(new View.OnClickListener ()
        {
            public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.setClass(AtvAntenna_Manager.this , AtvAntennaAdd.class);
                // Add mode only clears the flag; the static AtvAntennaAdd.editIndex keeps its last value.
                AtvAntennaAdd.isEditMode = false;
                startActivityForResult(intent, 2);
            }
        });

        // ok button
        btnOk.setOnClickListener(new View.OnClickListener ()
        {
            public void onClick(View v)
            {
                // With no valid selection a prompt toast shows and the screen stays open.
                if (selectedIndex < 0 || selectedIndex > MyGnssConfigure.getInstance().antennaList.size()-1){
                    CommonUtils.showToast(CommonUtils.getAppString(R.string.AtvAntenna_Manager_Please_choose));
                    return;
                }

                // 当前选择
                Antenna.copyData(MyGnssConfigure.getInstance().antennaList.get(selectedIndex), MyGnssConfigure.getInstance().getAntenna());
                // Saving right after Antenna.copyData on the selected entry and the configured
                // antenna persists that change before the screen closes.
                MyGnssConfigure.saveAppSet();//保存设置


                Intent intent = new Intent();
                // RESULT_CANCELED, so callers can't tell confirm from back by the code alone.
                AtvAntenna_Manager.this.setResult(RESULT_CANCELED,intent);
                finish();
            }
        });

        // 默认选中当前天线
        for (int i=0;i<MyGnssConfigure.getInstance().antennaList.size();i++){
            // Preselects the first entry whose type equals the configured antenna's type; the
            // break keeps the first match.
            if (MyGnssConfigure.getInstance().antennaList.get(i).getType().equals(MyGnssConfigure.getInstance().getAntenna().getType())){
                selectedIndex = i;
                break;
            }
        }

        // 可能传递了默认天线过来
        try{
            // An optional type extra overrides that preselection when it names an entry in the
            // list; an empty or absent type keeps it.
            Bundle bundle = this.getIntent().getExtras();
            String type = "";

            if (bundle != null) {
                bundle.getSerializable("list");
                type = bundle.getString("type","");
            }

            if (!type.equals("")){
                for (int i=0;i<MyGnssConfigure.getInstance().antennaList.size();i++){
                    if (MyGnssConfigure.getInstance().antennaList.get(i).getType().equals(type)){
                        selectedIndex = i;
                        break;
                    }
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }

        // Runs last so the first draw already highlights the preselected row.
        refreshList();
    }

    /**
     * Checks only selectedIndex >= 0, not whether the entry is a default antenna; every call in
     * this file comes right after resetting it to -1, so both buttons end disabled.
     */
    public final void updateButtons()
    {
        // delete button
        if (selectedIndex < 0)
        {
            btnDelete.setEnabled(false);
            btnEdit.setEnabled(false);
        }
        else
        {
            btnDelete.setEnabled(true);
            btnEdit.setEnabled(true);
        }
    }

    //刷新列表
    public final void refreshList()
    {
        try
        {
            // Rebuilds every row from antennaList in order, keeping row positions equal to list
            // indices.
            items.clear();
            HashMap<String, Object> map;
            map = new HashMap<String, Object>();
            Antenna antenna;

            for (int i=0;i<MyGnssConfigure.getInstance().antennaList.size();i++)
            {
                antenna= MyGnssConfigure.getInstance().antennaList.get(i);
                map=new HashMap<String, Object>();
                map.put("type", antenna.getType());
                // L shows the L1 phase and V the diff value, each passed through
                // CommonUtils.formatDecimal.
                map.put("radius", CommonUtils.formatDecimal(antenna.getRadius()));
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
