/*
 * Keeps one shared list of HistoryText entries and persists it in textLibrary.set inside the
 * settings folder. readTextLibrary loads that file into the shared instance. It replaces the list
 * with an empty one and writes it straight back when the file is missing, when its list is null or
 * when reading throws. saveTextLibrary writes the current list as the sole element of a serialized
 * object list, which is the layout readTextLibrary expects.
 */
package com.jalmebex.XiangCunHui.AddText;

import com.jalmebex.XiangCunHui.DrawView.DrawFile;
import com.jalmebex.XiangCunHui.MySetting.MapConfigure;

import java.io.File;
import java.util.ArrayList;

public class TextLibrary {

    public static TextLibrary instance=new TextLibrary();
    public static TextLibrary getInstance(){
        return instance;
    }

    public  ArrayList<HistoryText> textLibraryList=new ArrayList<>();
    public ArrayList<HistoryText> getTextLibraryList() {
        return textLibraryList;
    }
    public void setTextLibraryList(ArrayList<HistoryText> temp) {
        textLibraryList=temp;
    }

    /**
     * 读取数据
     */
    public static void readTextLibrary(){
        try {
            String strPath=MapConfigure.getSetFolderPath()+"/textLibrary.set";
            File file=new File(strPath);
            if(file.exists()){
                ArrayList<Object> Objects= DrawFile.readSerialize(strPath);
                // A null or empty read returns without touching or rewriting the current list.
                if(Objects==null||Objects.size()==0){
                    return;
                }
                // If element 0 is not an ArrayList the cast throws, and the catch below resets and
                // saves an empty list.
                ArrayList<HistoryText> temp=(ArrayList<HistoryText>)Objects.get(0);
                if(temp==null){
                    getInstance().setTextLibraryList(new ArrayList<>());
                    saveTextLibrary();
                }else {
                    getInstance().setTextLibraryList(temp);
                }
            }else{
                getInstance().setTextLibraryList(new ArrayList<>());
                saveTextLibrary();
            }

        }catch (Exception e){
            getInstance().setTextLibraryList(new ArrayList<>());
            saveTextLibrary();
            e.printStackTrace();
        }
    }
    /**
     * 保存数据
     */
    public static void saveTextLibrary(){



        String strPath= MapConfigure.getSetFolderPath();

        File file=new File(strPath);
        if(!file.exists()){
            new File(strPath).mkdir();
        }
        strPath=strPath+"/textLibrary.set";
        //将对象写入文件
        ArrayList<Object> Objects=new ArrayList<>();
        // Wrapped as element 0, which is the element readTextLibrary casts back.
        Objects.add(getInstance().getTextLibraryList());
        DrawFile.writeSerialize(strPath,Objects);
    }




}
