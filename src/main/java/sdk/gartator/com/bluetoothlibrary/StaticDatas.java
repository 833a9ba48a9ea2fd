/*
 * Keeps one shared list of scanned BLE devices behind a lazily created instance, and checks a
 * device's MAC against that list to keep duplicates out.
 */
package sdk.gartator.com.bluetoothlibrary;

import com.mt.blesdk.MTBLEDevice;

import java.util.ArrayList;
import java.util.List;

public class StaticDatas {
    public List<MTBLEDevice> scandevice_list;
    private static StaticDatas object;



    public static StaticDatas getInstance(){
        if(object == null){
            object = new StaticDatas();
        }
        return object;
    }

    public StaticDatas(){
        scandevice_list = new ArrayList<>();
    }

    /**               去重搜索列表的设备
     * 比较当前设备是否存在列表
     * @return 若存在返回true，不存在返回false。
     */
    public boolean isContain(MTBLEDevice curdevice) {
        // Matches by MAC string equality only; an empty list gives false, and the loop keeps going
        // after a match.
        boolean flag = false;
        for (MTBLEDevice d : scandevice_list) {
            if (curdevice.getMac().equals(d.getMac())) {        //排除是否有重复的蓝牙设备
                flag = true;
            }
        }
        return flag;
    }
}
