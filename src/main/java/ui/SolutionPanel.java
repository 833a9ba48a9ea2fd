/*
 * Wraps the top result panel of a layout. The constructor looks up views by id, and the show
 * methods push formatted values into them. showEnu writes local coordinates, setPanelVisibility
 * switches three sub-panels between visible and gone, and showSolution picks a status icon by
 * matching a name against NMEA.Solutions. The residual views are bound but not written here.
 */
package ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mygnss.GPS.Datatype;
import com.example.mygnss.GPS.NMEA;
import com.example.mygnss.R;

public final class SolutionPanel {
    //顶部结果面板
    public TextView currentNView;//当前x坐标
    public TextView currentEView;//当前y坐标
    public TextView currentZView;
    public TextView residualNView;//残差N
    public TextView residualEView;//残差E
    public TextView residualZView;//残差Z

    public LinearLayout satelliteButton;//发布解面板 卫星数量、精度因子
    public TextView satelliteNumView;
    public TextView pdopView;

    public LinearLayout accuracyLayout;//精度面板
    public ImageView solutionIcon;//解类型图标
    public TextView solutionView; //解的类别
    public TextView ageView;//数据龄期

    /**
     * findViewById returns null for an id absent from v, and a later setText or setVisibility call
     * on that field would then throw NullPointerException.
     */
    public SolutionPanel(View v) {
        //顶部结果面板
        currentNView = v.findViewById(R.id.tv_current_N);
        currentEView = v.findViewById(R.id.tv_current_E);
        currentZView = v.findViewById(R.id.tv_currenth_Z);
        residualNView = v.findViewById(R.id.tv_residual_N);
        residualEView = v.findViewById(R.id.tv_residual_E);
        residualZView = v.findViewById(R.id.tv_residual_Z);

        satelliteButton = v.findViewById(R.id.btn_satellite);//发布解面板 卫星数量、精度因子
        satelliteNumView = v.findViewById(R.id.text_sate_num);
        pdopView = v.findViewById(R.id.text_pdop);

        LinearLayout solutionButton = v.findViewById(R.id.btn_solution);//精度面板
        accuracyLayout = v.findViewById(R.id.llayout_accuracy);
        solutionIcon = v.findViewById(R.id.igv_solution);
        solutionView = v.findViewById(R.id.text_solution);
        ageView = v.findViewById(R.id.text_age);

        LinearLayout satelliteSolutionLayout = v.findViewById(R.id.llayout_satellite_solution);//三个闪烁灯面板
    }

    /**
     * 设置卫星面板、精度面板和数据龄期的可见性
     */
    public final void setPanelVisibility(boolean showSatellites, boolean showAccuracy, boolean showAge){
        // GONE rather than INVISIBLE removes the view from layout, so neighbouring views move into
        // the freed space.
        this.satelliteButton.setVisibility(showSatellites?View.VISIBLE: View.GONE);
        this.accuracyLayout.setVisibility(showAccuracy?View.VISIBLE:View.GONE);
        this.ageView.setVisibility(showAge?View.VISIBLE:View.GONE);

    }

    /**
     * The arguments arrive as E, N, Z, but N is shown in currentNView and E in currentEView. All three
     * values show three decimals.
     */
    public final void showEnu(double E, double N, double Z) {
        currentNView.setText("N:" + Datatype.formatDecimal(3, N));
        currentEView.setText("E:" + Datatype.formatDecimal(3, E));
        // The Z value is labelled h on screen, unlike the N and E views.
        currentZView.setText("h:" + Datatype.formatDecimal(3, Z));
    }



    /**
     * Tests the names in a fixed order and stops at the first match; a string matching none of the
     * seven leaves the icon and texts unchanged.
     */
    public final void showSolution(String solution) {
        // Matching compares against each constant's toString text, so solution must be non-null
        // (null throws NullPointerException) and equal that text exactly; for example, the text of
        // 固定解 selects ico_state_fix.
        if (solution.equals(NMEA.Solutions.未定位.toString())) {
            // Only the 未定位 case resets the PDOP to 0 and the satellite count to 00; other cases
            // leave those texts as they were.
            pdopView.setText("0");
            satelliteNumView.setText("00");
            solutionIcon.setImageResource(R.mipmap.ico_state_none);
        } else if (solution.equals(NMEA.Solutions.单点解.toString())) {//三个闪烁灯面板 显示单点解
            solutionIcon.setImageResource(R.mipmap.ico_state_single);

        }else if(solution.equals(NMEA.Solutions.固定解.toString())){//三个闪烁灯面板 显示固定解
            solutionIcon.setImageResource(R.mipmap.ico_state_fix);
        }else if(solution.equals(NMEA.Solutions.浮动解.toString())){//三个闪烁灯面板 显示浮动解
            solutionIcon.setImageResource(R.mipmap.ico_state_float);
        }else if(solution.equals(NMEA.Solutions.广域差分.toString())){//三个闪烁灯面板 显示广域差分
            solutionIcon.setImageResource(R.mipmap.ico_state_sbas);
        }else if(solution.equals(NMEA.Solutions.码差分.toString())){//三个闪烁灯面板 显示码差分
            solutionIcon.setImageResource(R.mipmap.ico_state_rtd);
        }else if(solution.equals(NMEA.Solutions.人工输入固定值.toString())){//三个闪烁灯面板 显示人工输入固定值
            solutionIcon.setImageResource(R.mipmap.ico_state_known_point);
        }
    }



}
