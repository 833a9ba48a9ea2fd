/*
 * Shows a bubble dialog listing the currently selected map entities by type label so the user can
 * pick one. fillListData reloads the entities from the current selection and rebuilds listData.
 * Tapping a row highlights it, zooms to the entity's extent and marks its box, and OK clears the
 * selection and selects only the picked entity. createAdapter must run before fillListData, since
 * fillListData notifies the adapter.
 */
package com.jalmebex.XiangCunHui.DrawView;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.jalmebex.XiangCunHui.Entities.CBox;
import com.jalmebex.XiangCunHui.Entities.GcDbEntity;
import com.jalmebex.XiangCunHui.GsFunction;
import com.jalmebex.XiangCunHui.GsLibDraw;
import com.jalmebex.XiangCunHui2.R;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseOneEntity {

    /**
     * -1 means no row is chosen, so no row is highlighted and OK selects nothing.
     */
    public int selectedIndex=-1;
    public ArrayList<HashMap<String, Object>> listData=new ArrayList<HashMap<String, Object>>();
    public SimpleAdapter adapter=null;
    public ArrayList<GcDbEntity> entities=new ArrayList<>();

    /**
     * Rebuilds entities in the order of the selected ids; a null id array leaves it empty.
     */
    public final void loadSelectedEntities(){
        entities.clear();
        long[] lIds=GsLibDraw.getSelectedEntityId();
        if(lIds!=null){
            for(int i=0;i<lIds.length;i++){
                long lId=lIds[i];
                GcDbEntity entity=MapDataField.getEntityById(lId);
                entities.add(entity);
            }
        }
    }

    /**
     * Binds index and content of each listData map to the row's two text views and paints the
     * selected row gold and all others white.
     */
    public final void createAdapter(final Context mContext){

        adapter = new SimpleAdapter(mContext,
                listData, R.layout.dialog_select_one_entity_item,
                new String[] { "index", "content"},
                new int[] { R.id.tv_index,
                        R.id.tv_content }){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                if (position == selectedIndex) {
                    v.setBackgroundColor(Color.rgb(255, 215, 0));
                } else {
                    v.setBackgroundColor(Color.WHITE);
                }
                return v;
            }
        };
    }

    /**
     * Each call builds a fresh dialog and adapter, while selectedIndex carries over from earlier
     * calls.
     */
    public void chooseOneEntityDialog(final Context mContext,View clickedView, BubbleDialog.Position position){
        final BubbleDialog bubbleDialog=new BubbleDialog(mContext);

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_one_entity, null);

        ListView lvData=view.findViewById(R.id.listView);
        createAdapter(mContext);
        lvData.setAdapter(adapter);


        Button btn_ok=view.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    int i=0;
                    // Walks entities to the element at selectedIndex; with -1 or an index past the
                    // end the loop finds nothing and the dialog just closes.
                    for (GcDbEntity entity1 : entities) {
                        if (i == selectedIndex) {
                            GsLibDraw.clearSelect();
                            JniAndroid.setSelectedEntity(entity1.m_lId);
                            break;

                        }
                        i++;
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
                bubbleDialog.dismiss();
            }
        });

        // Runs after createAdapter because fillListData calls notifyDataSetChanged on adapter.
        fillListData();
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row position equals the entity index because listData is built in the same order
                // as entities.
                selectedIndex=i;
                adapter.notifyDataSetChanged();
                GcDbEntity entity1=entities.get(selectedIndex);
                CBox box=entity1.getExtent();
                //缩放到指定的实体框
                GsLibDraw.zoomCenter(box.getMax_X(),box.getMax_Y(),box.getMin_X(),box.getMin_Y());
                //绘制实体框标记
                EntityBoxMark.getInstance().startDraw(box);
            }
        });

        // Width is fixed at 500 and height wraps the content.
        bubbleDialog.addContentView(view)
                .setClickedView(clickedView)
                .setPosition(position, BubbleDialog.Position.RIGHT)
                .setLayout(500, WindowManager.LayoutParams.WRAP_CONTENT, 0)
                .calBar(true)
                .show();




    }

    /**
     * Rows are numbered from 1, so the first entity shows index 1.
     */
    public final void fillListData(){
        loadSelectedEntities();
        listData.clear();
        HashMap<String, Object> map ;
        int index=-1;
        for (int i=0;i<entities.size();i++) {
            GcDbEntity entity1=entities.get(i);
            map = new HashMap<String, Object>();
            index++;

            map.put("index", index+1);
            // The raw type name is turned into a display label through getTypeLabel.
            String info =GsFunction.getTypeName(entity1.m_lId);
            info=getTypeLabel(info);
            map.put("content", info);

            listData.add(map);

        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Maps an entity type name to a Chinese label by comparing it with entityTypes names; any name
     * that matches none of them gives 其他.
     */
    public final String getTypeLabel(String type){
        String label="";
        if(type.equals(GcDbEntity.entityTypes.CPolyline.toString())){
            label="线";
        }else if(type.equals(GcDbEntity.entityTypes.CBorderLine.toString())){
            label="面";
        }else if(type.equals(GcDbEntity.entityTypes.CFreeline.toString())){
            label="手绘线";
        }else if(type.equals(GcDbEntity.entityTypes.CLine.toString())){
            label="直线";
        }else if(type.equals(GcDbEntity.entityTypes.CCircle.toString())){
            label="圆";
        }else if(type.equals(GcDbEntity.entityTypes.CText.toString())){
            label="文字";
        }else if(type.equals(GcDbEntity.entityTypes.CArc.toString())){
            label="圆弧";
        }else if(type.equals(GcDbEntity.entityTypes.CLineMark.toString())){
            label="距离标注";
        }else if(type.equals(GcDbEntity.entityTypes.CGPSPoint.toString())){
            label="点";
        }else  {
            label="其他";
        }
        return  label;
    }
}
