/*
 * Keeps one shared, eagerly created store of the connected device's state: the camera-open flag,
 * the camera X/Y offsets, the ICCID string, and a Features object holding board capability flags.
 * Callers reach everything through getInstance(). Because the constructor is private and runs only
 * once, every Features instance has this single manager as its outer object. destory() delegates
 * to Features.destory(), which clears the capability flags and also resets the manager's ICCID and
 * offsets through that outer reference. The fields are plain and use no synchronization.
 */
package com.example.mygnss.GPS.DevicePack.Manager;

public class DeviceInfoManager {

    /**
     * Created when the class loads, so getInstance() never returns null and the constructor runs
     * exactly once.
     */
    private static DeviceInfoManager instance = new DeviceInfoManager();

    private DeviceInfoManager() {
        // Features is a non-static inner class, so it is bound to this manager and its destory()
        // writes this manager's ICCID and offsets.
        features = new Features();
    }

    public static DeviceInfoManager getInstance() {
        return instance;
    }

    //region 属性

    /**
     * 主板是否支持(控制)功能
     */
    private Features features;
    /**
     * Starts as an empty string rather than null, and Features.destory() sets it back to "".
     */
    private String ICCID = "";

    /**
     * 相机的X轴偏移
     */
    private int camera_offsetX = 0;
    /**
     * 相机的Y轴偏移
     */
    private int camera_offsetY = 0;

    /**
     * 相机是否打开
     */
    private boolean cameraOpen = false;

    //endregion

    public void destory() {
        // Clears every capability flag, readFeatures, ICCID and both offsets, but leaves
        // cameraOpen as it was. It dereferences features, so after setFeatures(null) this call
        // throws NullPointerException.
        features.destory();
    }

    //region Get
    public boolean isCameraOpen() {
        return cameraOpen;
    }

    public int getCamera_offsetX() {
        return camera_offsetX;
    }

    public int getCamera_offsetY() {
        return camera_offsetY;
    }

    /**
     * Returns the live object, so flags changed through its setters are seen by every caller of
     * the singleton.
     */
    public Features getFeatures() {
        return features;
    }

    public String getICCID() {
        return ICCID;
    }
    //endregion

    //region Set
    public void setCameraOpen(boolean cameraOpen) {
        this.cameraOpen = cameraOpen;
    }

    public void setCamera_offsetX(int camera_offsetX) {
        this.camera_offsetX = camera_offsetX;
    }

    public void setCamera_offsetY(int camera_offsetY) {
        this.camera_offsetY = camera_offsetY;
    }

    public void setFeatures(Features features) {
        // A replacement Features can only be built as an inner instance (for example
        // getInstance().new Features()), so its destory() still resets this manager's fields.
        this.features = features;
    }

    public void setICCID(String ICCID) {
        this.ICCID = ICCID;
    }

    //endregion

    public class Features {

        /**
         * Private, yet callable from the enclosing manager because nested-class members share
         * access. It also writes the outer manager's ICCID and offsets, so one reset covers both
         * objects.
         */
        private void destory() {
            supportBluetooth = false;
            supportIns = false;
            supportMobile = false;
            supportRadio = false;
            supportStorage = false;
            supportWifi = false;
            supportVoice = false;
            supportExsereal = false;
            supportLaser = false;
            readFeatures = false;
            ICCID = "";

            // Offsets return to 0, the same as their initial values.
            camera_offsetX = 0;
            camera_offsetY = 0;
        }

        //region 属性

        /**
         * 是否成功获取功能
         */
        private boolean readFeatures = false;

        /**
         * 是否支持蓝牙功能
         */
        private boolean supportBluetooth = false;
        /**
         * 是否支持惯导
         */
        private boolean supportIns = false;
        /**
         * 是否支持4G模块
         */
        private boolean supportMobile = false;
        /**
         * 是否支持内置电台
         */
        private boolean supportRadio = false;
        /**
         * 是否支持存储
         */
        private boolean supportStorage = false;
        /**
         * 是否支持WIFI设置
         */
        private boolean supportWifi = false;
        /**
         * 是否支持声音提示
         */
        private boolean supportVoice = false;

        private boolean supportExsereal = false;
        /**
         * 是否支持支持外接激光器
         */
        private boolean supportLaser = false;

        //endregion

        //region  Get
        public boolean isReadFeatures() {
            return readFeatures;
        }

        public boolean isSupportBluetooth() {
            return supportBluetooth;
        }

        public boolean isSupportExsereal() {
            return supportExsereal;
        }

        public boolean isSupportIns() {
            return supportIns;
        }

        public boolean isSupportLaser() {
            return supportLaser;
        }

        public boolean isSupportMobile() {
            return supportMobile;
        }

        public boolean isSupportRadio() {
            return supportRadio;
        }

        public boolean isSupportStorage() {
            return supportStorage;
        }

        public boolean isSupportVoice() {
            return supportVoice;
        }

        public boolean isSupportWifi() {
            return supportWifi;
        }

        //endregion

        //region Set

        public void setReadFeatures(boolean readFeatures) {
            this.readFeatures = readFeatures;
        }

        public void setSupportBluetooth(boolean supportBluetooth) {
            this.supportBluetooth = supportBluetooth;
        }

        public void setSupportExsereal(boolean supportExsereal) {
            this.supportExsereal = supportExsereal;
        }

        public void setSupportIns(boolean supportIns) {
            this.supportIns = supportIns;
        }

        public void setSupportLaser(boolean supportLaser) {
            this.supportLaser = supportLaser;
        }

        public void setSupportMobile(boolean supportMobile) {
            this.supportMobile = supportMobile;
        }

        public void setSupportRadio(boolean supportRadio) {
            this.supportRadio = supportRadio;
        }

        public void setSupportStorage(boolean supportStorage) {
            this.supportStorage = supportStorage;
        }

        public void setSupportVoice(boolean supportVoice) {
            this.supportVoice = supportVoice;
        }

        public void setSupportWifi(boolean supportWifi) {
            this.supportWifi = supportWifi;
        }

        //endregion

    }

}
