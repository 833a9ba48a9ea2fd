/*
 * Holds app-wide settings in one static instance: snapping flags, text size and colour,
 * tilt-sensor options, the current antenna and a list of antennas. The settings are saved as a
 * one-element object list in myGnss.set under FileStore.rootPath/appDirectory. readAppSet replaces
 * the instance from that file, or builds and saves a new one, and calls initData to fill gaps and
 * rebuild the built-in antennas. saveAppSet writes whatever instance currently holds. Call
 * readAppSet before relying on getInstance, because the field-initialised default never runs
 * initData and so has no built-in antennas.
 */
package com.example.mygnss.GPS;

import storage.FileStore;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class MyGnssConfigure implements Serializable
{
	private static final long serialVersionUID = 123456L;
	/**
	 * readAppSet swaps this field for a new object, so any reference taken earlier keeps pointing
	 * at the old settings.
	 */
	public static MyGnssConfigure instance = new MyGnssConfigure();
	public static MyGnssConfigure getInstance(){
		return instance;
	}
	
	public int tileCurrentVersion=0;
	public boolean catchCircleCenter=true;//圆心
	public boolean catchCircleQuadrantalPoint=false;//象限点
	public boolean catchMidPoint=false;//中点
	public boolean catchEndPoint=true;//端点
	public boolean catchNode=true;//结点
	public boolean catchNearestPoint=false;//最近点
	public boolean catchFootPoint=true;//垂足
	public boolean catchCrossingPoint=true;//交点
	public boolean catchAxisPoint=false;//轴点
	public boolean catchOffset=true;//偏移
	public double textHeight=2;
	public boolean tiltAutoShowWindow=false;//自动显示坡度仪
	public boolean tiltCorrection=false;//坡度仪开启改正
	public double antennaHeight=0.000;//坡度仪天线高
	public int textColorIndex = 5;
	public Antenna antenna = new Antenna();
	public boolean usePole = false;
	/**0 不进行定位，1进行一次定位，2持续定位**/
	public int mobileLocationType = 0;
	
	/**
	 * After initData, this list holds the built-in antennas at the front, followed by any
	 * non-default entries that were loaded from file.
	 */
	public ArrayList<Antenna> antennaList = new ArrayList<Antenna>();
	
	public MyGnssConfigure(){
		
	}
	/**
	 * If the file exists but yields a null or empty list, the current instance is kept and
	 * initData is not called.
	 */
	public static void readAppSet() {
		//读取app设置
		try {
			String filename=FileStore.rootPath+"/"+FileStore.appDirectory;
			filename+="/"+"myGnss.set";
			File f=new File(filename);
			if(f.exists()) {
				ArrayList<MyGnssConfigure> MyGnssConfigureList = FileStore.readObjectList(filename);
				if(MyGnssConfigureList!=null&&MyGnssConfigureList.size()!=0) {
					instance = MyGnssConfigureList.get(0);
					instance.initData();
				}
			}
			else {
				instance = new MyGnssConfigure();
				instance.initData();
				// Writing the new defaults right away means the next start finds the file and
				// loads it.
				saveAppSet();
			}
		}catch(Exception e) {
			// On any exception a default instance is used but not saved, so the file that failed
			// to load stays on disk unchanged.
			instance = new MyGnssConfigure();
			instance.initData();
			e.printStackTrace();
		}
		
	}
	//保存app设置
	public static void saveAppSet() {
		// mkdir creates only the last directory level, so rootPath must already exist for the save
		// location to be created.
		String file=FileStore.rootPath+"/"+FileStore.appDirectory;
		File f=new File(file);
		if(!f.exists()) {
			f.mkdir();
		}
		file+="/"+"myGnss.set";
		ArrayList<MyGnssConfigure> pl = new ArrayList<>();
		pl.add(instance);
		// The instance is wrapped in a list because readAppSet reads back element 0 of a list.
		FileStore.saveObjectList(file, pl);
		
	}
	public Antenna getAntenna() {
		return antenna;
	}
	/**
	 * Returns the tilt-sensor antenna height, which is separate from the Antenna object's own
	 * values.
	 */
	public double getAntenna_height() {
		return antennaHeight;
	}
	public int getMobileLocationType() {
		return mobileLocationType;
	}
	public int getTextColorIndex() {
		return textColorIndex;
	}
	public double getTextHeight() {
		return textHeight;
	}
	public int getTileCurrentVersion() {
		return tileCurrentVersion;
	}
	
	/**
	 * Repairs deserialized data: a textHeight of 0 becomes 2, a null antenna becomes a new
	 * Antenna, and a null height type becomes 杆高, so later switches on the height type do not
	 * fail.
	 */
	public void initData(){
		if(textHeight==0){
			textHeight=2;
		}
		if(antenna==null){
			antenna = new Antenna();
		}
		else{
			if(antenna.getHeightType()==null){
				antenna.setHeightType(Antenna.Antennaheight.杆高);
			}
		}
		if(antennaList==null){
			antennaList = new ArrayList<Antenna>();
		}
		// Walking backward means removing an entry never shifts an index that is still to be
		// visited. Every entry whose isDefault() is true is dropped before the built-in set is
		// inserted again, so repeated calls do not pile up copies.
		for(int i=antennaList.size()-1;i>=0;i--){
			Antenna ant = antennaList.get(i);
			if(ant.isDefault()){
				antennaList.remove(ant);
			}
		}
		// Each add(0, ...) pushes to the front, so the final order is the reverse of these calls:
		// the last one ends at index 0 and this first one at index 4, ahead of the user's
		// antennas.
		antennaList.add(0, new Antenna("H6",0.0650,0.0236,0.0930,true));
		antennaList.add(0, new Antenna("南方S86",0.0750000,0.0849000,0.0000000,true));
		antennaList.add(0, new Antenna("南方银河1",0.0645000,0.1095000,0.0000000,true));
		antennaList.add(0, new Antenna("中海达V90",0.1300000,0.0954000,0.0000000,true));
		antennaList.add(0, new Antenna("好测H6",0.0650000,0.0236000,0.0930000,true));
	}

	public boolean isCatchAxisPoint() {
		return catchAxisPoint;
	}

	public boolean isCatchCircleCenter() {
		return catchCircleCenter;
	}

	public boolean isCatchCircleQuadrantalPoint() {
		return catchCircleQuadrantalPoint;
	}

	public boolean isCatchCrossingPoint() {
		return catchCrossingPoint;
	}

	public boolean isCatchEndPoint() {
		return catchEndPoint;
	}

	public boolean isCatchFootPoint() {
		return catchFootPoint;
	}

	public boolean isCatchMidPoint() {
		return catchMidPoint;
	}

	public boolean isCatchNearestPoint() {
		return catchNearestPoint;
	}

	public boolean isCatchNode() {
		return catchNode;
	}

	public boolean isCatch_offset() {
		return catchOffset;
	}

	public boolean isTilt_auto_show_window() {
		return tiltAutoShowWindow;
	}

	public boolean isTilt_correction() {
		return tiltCorrection;
	}
	public boolean isUsePole() {
		return usePole;
	}
	/**
	 * A null passed here is replaced with a new Antenna only the next time initData runs.
	 */
	public void setAntenna(Antenna antenna) {
		this.antenna = antenna;
	}
	public void setAntenna_height(double antennaHeight) {
		this.antennaHeight = antennaHeight;
	}
	public void setCatchAxisPoint(boolean catchAxisPoint) {
		this.catchAxisPoint = catchAxisPoint;
	}
	public void setCatchCircleCenter(boolean catchCircleCenter) {
		this.catchCircleCenter = catchCircleCenter;
	}
	public void setCatchCircleQuadrantalPoint(boolean catchCircleQuadrantalPoint) {
		this.catchCircleQuadrantalPoint = catchCircleQuadrantalPoint;
	}
	public void setCatchCrossingPoint(boolean catchCrossingPoint) {
		this.catchCrossingPoint = catchCrossingPoint;
	}
	public void setCatchEndPoint(boolean catchEndPoint) {
		this.catchEndPoint = catchEndPoint;
	}
	public void setCatchFootPoint(boolean catchFootPoint) {
		this.catchFootPoint = catchFootPoint;
	}
	public void setCatchMidPoint(boolean catchMidPoint) {
		this.catchMidPoint = catchMidPoint;
	}
	public void setCatchNearestPoint(boolean catchNearestPoint) {
		this.catchNearestPoint = catchNearestPoint;
	}
	public void setCatchNode(boolean catchNode) {
		this.catchNode = catchNode;
	}
	public void setCatch_offset(boolean catchOffset) {
		this.catchOffset = catchOffset;
	}
	/**
	 * There is no range check here, although the field's comment defines only the values 0, 1 and
	 * 2.
	 */
	public void setMobileLocationType(int mobileLocationType) {
		this.mobileLocationType = mobileLocationType;
	}
	public void setTextColorIndex(int textColorIndex) {
		this.textColorIndex = textColorIndex;
	}
	public void setTextHeight(double textHeight) {
		this.textHeight = textHeight;
	}
	public void setTileCurrentVersion(int tileCurrentVersion) {
		this.tileCurrentVersion = tileCurrentVersion;
	}
	public void setTilt_auto_show_window(boolean tiltAutoShowWindow) {
		this.tiltAutoShowWindow = tiltAutoShowWindow;
	}
	public void setTilt_correction(boolean tiltCorrection) {
		this.tiltCorrection = tiltCorrection;
	}
	public void setUsePole(boolean usePole) {
		this.usePole = usePole;
	}
	
	
}
