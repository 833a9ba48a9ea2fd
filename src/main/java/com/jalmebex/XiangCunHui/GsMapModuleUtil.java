/*
 * Static helpers for the map module. They cover MD5 hashing of serialized objects, decimal
 * formatting and numeric parsing of text fields, a direction angle between two points, big-endian
 * int/byte conversion, copying assets to storage, reading and writing text files, and a reverse
 * projection from zone-prefixed plane coordinates to B/L. Several members share mutable static
 * state: toastOffsetY staggers toasts, lastClickTime drives click debouncing, and spinnerAdapter
 * keeps the last adapter built. openTIFfile and openJPGfile both load a world file through
 * CImage.readTFW and publish the result in CImage.myCImage for other code to draw.
 */
package com.jalmebex.XiangCunHui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.example.customview.dialog.IdialogCallback;
import com.example.customview.dialog.MyYesNoDialog;
import com.jalmebex.XiangCunHui.DrawView.CImage;
import com.jalmebex.XiangCunHui.GPS.CEpoint;
import com.jalmebex.XiangCunHui.GPS.CooCalculate;
import com.jalmebex.XiangCunHui.GPS.Projection;
import com.jalmebex.XiangCunHui.MyInterFaces.AppJointUtil_gsMap;
import com.jalmebex.XiangCunHui2.R;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Locale;

public class GsMapModuleUtil {

    // 消息提示的纵向偏移
    public static int toastOffsetY = 200;

    public static String SDPATH = "";
    public static long mySerialVersionUID = 123456L;
    /**
     * Timestamp of the previous isFastClick call. Starting at 0 makes the first call always count
     * as slow.
     */
    public static long lastClickTime = 0;

    public static String appFolderName = "众规";

    /**
     * Hashes the Java-serialized bytes of obj, so equal hashes need identical serialized form, not
     * just equal fields. Returns null if hashing fails with an Exception. Errors rethrown from
     * serializeToBytes are not caught here.
     */
    public static String getMd5Byobj(Serializable obj) {
        String str = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            ByteBuffer buf = toByteBuffer(obj);
            md.update(buf);
            byte[] digest = md.digest();
            // Signum 1 keeps the value non-negative. toString(16) drops leading zeros, so a digest
            // starting with byte 0x0a yields 31 hex characters instead of 32.
            BigInteger bi = new BigInteger(1, digest);
            str = bi.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static ByteBuffer toByteBuffer(Serializable obj) {
        return ByteBuffer.wrap(serializeToBytes(obj));
    }

    /**
     * Flushing before toByteArray pushes ObjectOutputStream's buffered block data into baos.
     * Without it the captured bytes could be incomplete. Any failure is rethrown unchanged through
     * rethrow.
     */
    public static byte[] serializeToBytes(Serializable obj) {
        try {
            byte[] data;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            oos.flush();
            data = baos.toByteArray();
            baos.close();
            oos.close();
            return data;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable object is thrown as-is. T is
        // inferred as RuntimeException at the call site, so callers need no throws clause. The
        // return type lets callers write "throw rethrow(x)".
        throw (T) thrown;
    }

    /**
     * num is the count of decimal places. A negative num returns Double's own toString; 0 uses
     * "#0"; num=2 builds "#0.00", so 3.14159 becomes "3.14". DecimalFormat rounds half-even by
     * default, so 2.5 with num=0 gives "2".
     */
    public static String Myformatter(int num, double number) {
        String Result = "";
        if (num < 0) {
            Result = number + "";
            return Result;
        }

        String pattern = "#0.";
        if (num == 0) {
            pattern = "#0";
        } else {
            for (int i = 0; i < (num); i++) {
                pattern = pattern + "0";
            }
        }

        DecimalFormat df;
        // DecimalFormat(pattern) takes its symbols from the default locale. Setting US here fixes
        // the decimal separator to '.', and the change stays in effect for the whole process.
        Locale.setDefault(Locale.US);
        df = new DecimalFormat(pattern);
        Result = df.format(number);
        return Result;
    }

    /**
     * A blank string is rejected before parsing. parseDouble also accepts surrounding whitespace,
     * "NaN" and "Infinity". A null str throws NullPointerException, which this method does not
     * catch.
     */
    public static boolean isdouble(String str) {
        try {
            if (str.trim().equals("")) return false;
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Replaced on every SetSpinnerData call with a non-null array, so it only refers to the most
     * recently filled spinner.
     */
    public static ArrayAdapter<String> spinnerAdapter;

    /**
     * A null arr leaves the spinner untouched. Exactly one item disables the spinner because there
     * is nothing to choose. An empty array leaves it enabled.
     */
    public static void SetSpinnerData(Spinner spinner, String[] arr, Context context) {
        try {
            if (arr != null) {
                spinnerAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, arr);
                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(spinnerAdapter);
                if (spinner.getCount() == 1) {
                    spinner.setEnabled(false);
                } else {
                    spinner.setEnabled(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 计算方位角(弧度, 0 ~ 2π)
    public static double CAL_fwj(double x, double y, double x2, double y2) {
        double dfwj = 0.0;
        if (x2 - x == 0) {
            // With dx = 0, dy > 0 gives π/2, dy < 0 gives -π/2 (later 3π/2), and identical points
            // give 0.
            dfwj = Math.signum(y2 - y) * Math.PI / 2;
        } else {
            // atan only covers (-π/2, π/2), so the quadrant is fixed below. For example, dx=-1,
            // dy=1 gives -π/4 + π = 3π/4, and dx=1, dy=-1 gives -π/4 + 2π = 7π/4.
            dfwj = Math.atan((y2 - y) / (x2 - x));

            if (x2 - x < 0) {
                dfwj = dfwj + Math.PI;
            }
        }
        if (dfwj < 0) {
            dfwj = dfwj + Math.PI * 2;
        }
        return dfwj;
    }

    /**
     * Reads the first four bytes big-endian; b must hold at least four. The & 0xff stops sign
     * extension, so {0x00,0x00,0x01,0x02} yields 258.
     */
    public static int byteArrayToInt(byte[] b) {
        return ((b[0] & 0xff) << 24) +
                ((b[1] & 0xff) << 16) +
                ((b[2] & 0xff) << 8) +
                ((b[3] & 0xff) << 0);
    }

    /**
     * Inverse of byteArrayToInt: the most significant byte goes first, so 258 becomes {0,0,1,2}.
     */
    public static byte[] intToByteArray(int n) {
        byte[] bb = new byte[4];
        bb[0] = (byte) ((n >> 24) & 0xff);
        bb[1] = (byte) ((n >> 16) & 0xff);
        bb[2] = (byte) ((n >> 8) & 0xff);
        bb[3] = (byte) (n & 0xff);
        return bb;
    }

    /**
     * Throws IndexOutOfBoundsException when begin+count exceeds src.length, and
     * NegativeArraySizeException for a negative count.
     */
    public static byte[] subBytes(byte src[], int begin, int count) {
        byte bs[] = new byte[count];
        System.arraycopy(src, begin, bs, 0, count);
        return bs;
    }

    /**
     * Returns the full target path. An existing file is kept unless isAppEqual is true, which
     * forces an overwrite. mkdir creates only the last directory level. Returns null when opening
     * the asset or writing fails.
     */
    public static String copyAssetsFileToSdcard(Context context, String filename, String filepath, String dbName, boolean isAppEqual) {
        File folders = new File(filepath);
        if (!folders.exists()) {
            folders.mkdir();
        }
        String FileFullPath = filepath + "/" + dbName;
        File file = new File(FileFullPath);
        if (file.exists()) {
            if (!isAppEqual) return FileFullPath;
        }
        // 获取assets目录下的文件及流信息
        try {
            AssetManager am = context.getResources().getAssets();
            // 在指定目录创建并往SD卡写入数据
            try (InputStream is = am.open(filename);
                 OutputStream os = new FileOutputStream(FileFullPath)) {
                // Copies the asset in chunks until the end of the stream.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
                os.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return FileFullPath;
    }

    /**
     * Returns "" when the application instance is null or the lookup throws, for example for an
     * unknown id.
     */
    public static String getString(int resId){
        String rtVal = "";
        try {
            if(ApplicationFun.getInstance().application != null){
                rtVal = ApplicationFun.getInstance().application.getResources().getString(resId);
            }
        } catch (Exception e) {
        }
        return rtVal;
    }

    /**
     * Sizes the buffer from length() and fills it with a single read call. Returns null when the
     * file is missing, reading fails, or the charset is unsupported.
     */
    public static String readToString(File fileName, String charsetName) {
        try {
            long filelength = fileName.length();
            byte[] filecontent = new byte[Long.valueOf(filelength).intValue()];
            try {
                FileInputStream in = new FileInputStream(fileName);
                in.read(filecontent);
                in.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            try {
                return new String(filecontent, charsetName);
            } catch (UnsupportedEncodingException e) {
                System.err.println("The OS does not support " + charsetName);
                e.printStackTrace();
                return null;
            }
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * Returns "" when the package lookup throws NameNotFoundException.
     */
    public static String getVersionName(Context context)   {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static CEpoint calc_latitude_longitude(double x, double y)    {
        CEpoint ze = new CEpoint();
        Projection pro;
        String s;

        // Rounds x to an integer string. Only an 8-character result is treated as a 2-digit zone
        // number followed by the in-zone value.
        s = GsMapModuleUtil.Myformatter(0, x);

        if (s.length() == 8)   {
            int zdh = Integer.parseInt(s.substring(0, 2));

            // Zone numbers outside 24–45 return null. Other string lengths fall through and return
            // ze without B and L assigned.
            if (zdh < 24 || zdh > 45)    {
                return null;
            }
            CEpoint gp = new CEpoint();
            gp.x = x;
            gp.y = y;

            pro = new Projection();
            // Example: x=38500000 gives zdh=38, a central meridian of 114° (converted to radians),
            // and an east constant of 38,500,000.
            pro.setCentralMeridian(zdh * 3 * Math.PI / 180);
            pro.setDbl东加常数(500000 + zdh * 1000000);
            CooCalculate.fun坐标反算(gp, pro);

            // The inverse calculation leaves its results in gp.B and gp.L, which are copied into
            // the returned point.
            ze.B = gp.B;
            ze.L = gp.L;
        }
        return ze;
    }

    /**
     * 验证IP
     *
     * @param s
     * @return
     */
    public static boolean checkIp(String s) {
        s = s.trim();
        boolean result = false;
        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            String a = s.substring(i, i + 1);
            if (a.equals(".")) {
                count++;
            }
        }
        if (count > 0 && count <= 3) {
            result = true;
        }
        return result;
    }

    /**
     * 验证文本框的变量值
     *
     * @param et       text控件
     * @param prompt   文本框提示
     * @param isReject 是否要求大于0
     * @return isvalid
     */
    public static boolean CheckTextViewValue(EditText et, String prompt, boolean isReject) {
        boolean isvalid = true;// 有效
        double dValue;
        // 判断是否是数字 且非空
        if (!isdouble(et.getText().toString())) {
            isvalid = false;// 无效
            if (!prompt.equals("")) {
                Draw_event.myToast(prompt + " " + getString(R.string.invalid) + "！");
            }
        } else {
            dValue = Double.parseDouble(et.getText().toString().trim());
            // Reachable because isdouble accepts the text "NaN".
            if (Double.isNaN(dValue)) {
                isvalid = false;// 无效
                Draw_event.myToast(prompt + " " + getString(R.string.invalid) + "！");
            } else {
                if (isReject && dValue <= 0) {
                    isvalid = false;// 无效
                    if (!prompt.equals("")) {
                        Draw_event.myToast(prompt + " " + getString(R.string.invalid) + "！");
                    }
                }
            }
        }
        return isvalid;
    }

    /**
     * 获取EditText值
     *
     * @param et
     * @return
     */
    public static double GetDoubleFormText(EditText et) {
        return Double.parseDouble(et.getText().toString().trim());
    }


    /**
     * 保存文本文件
     *
     * @param filepath,Text
     */
    public static void Savetxt(String filepath, String Text) {
        try {
            File file = new File(filepath);

            // 写入文件内容
            BufferedWriter EditWriter = null;
            try {
                EditWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, false), "GB2312"));
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                EditWriter.write(Text);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // 关闭文件
            try {
                EditWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true when called within 600 ms of the previous call. lastClickTime updates on every
     * call, so a steady stream of rapid calls keeps returning true.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= 600) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * 对话框提示
     *
     * @param context
     * @param title   标题
     * @param msg     提示信息
     */
    public static void myAlertDialog(Context context, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int id) {
                    }
                });
        AlertDialog myAlertDialog = builder.create();
        myAlertDialog.setCanceledOnTouchOutside(false);
        myAlertDialog.show();
    }

    /**
     * 标准消息提示
     *
     * @param str 提示
     */
    public static void myToast(String str) {
        try {
            if (toastOffsetY > 600) {
                toastOffsetY = 200;
            }
            Toast toast = Toast.makeText(ApplicationFun.getInstance().application, str, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, toastOffsetY);// 屏幕底部
            toast.show();
            toastOffsetY += 200;
        } catch (Exception ex) {
        }

    }

    /**
     * 检查蓝牙
     *
     * @return boolean
     */
    public static boolean checkBT(Activity activity) {
        if (!AppJointUtil_gsMap.myGnssInterface.isBlueToothConnect(false)) {
            Draw_event.myToast("蓝牙未连接");
            new MyYesNoDialog().openDialog(activity, getString( R.string.tips), getString( R.string.bluetooth_not_connect_tips), getString( R.string.YES), getString( R.string.NOT), new IdialogCallback() {
                        @Override
                        public void yesButtonClick() {
                            AppJointUtil_gsMap.myGnssInterface.openBLE_bluetooth_connect_activity(activity);
                        }

                        @Override
                        public void NoButtonClick() {

                        }
                    });
            return false;
        }
        return true;
    }

    public static void openTIFfile(Context context, String tifFilePath) {
        if (tifFilePath.equals("")) return;
        try {
            // Swaps the extension for ".tfw". A path without '.' makes substring throw, which ends
            // in the generic failure toast.
            String twfFile = tifFilePath.substring(0, tifFilePath.lastIndexOf(".")) + ".tfw";
            File file = new File(twfFile);
            if (file.exists()) {
                CImage image = CImage.readTFW(twfFile);

                // Assigned before the checks. A failed read leaves myCImage null, and an invalid
                // pixel size leaves it set but without filePath and type.
                CImage.myCImage = image;
                if (image == null) {
                    Draw_event.myToast("打开tfw文件失败！");
                } else {
                    if (image.pixel_x <= 0 || image.pixel_y <= 0) {
                        Draw_event.myToast("读取的tfw文件像素分辨率无效！");
                        return;
                    }

                    image.getBox();
                    CImage.myCImage.filePath = tifFilePath;
                    CImage.myCImage.type = CImage.imageTypes.TIF;
                }
            } else {
                Draw_event.myToast("TWF文件不存在！");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Draw_event.myToast("读取图像文件无效");
        }
    }

    public static void openJPGfile(Context context, String fullPath) {
        if (fullPath.equals("")) return;
        try {
            File file;

            // Sidecar world file with the same base name. It is read with the same readTFW parser
            // as the .tfw file.
            String jgwFile = fullPath.substring(0, fullPath.lastIndexOf(".")) + ".jgw";

            file = new File(fullPath);
            // A missing image file returns silently without a toast.
            if (!file.exists()) {
                return;
            }

            file = new File(jgwFile);
            if (file.exists()) {
                CImage image = CImage.readTFW(jgwFile);

                CImage.myCImage = image;
                if (image == null) {
                    Draw_event.myToast("打开jgw文件失败！");
                } else {
                    if (image.pixel_x <= 0 || image.pixel_y <= 0) {
                        Draw_event.myToast("读取的jgw文件像素分辨率无效！");
                        return;
                    }

                    //打开jpg图像文件
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(fullPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    opt.inPurgeable = true;
                    opt.inInputShareable = true;
                    Bitmap bmp = BitmapFactory.decodeStream(fis, null, opt);
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // The bitmap is attached only after a successful decode. The image is then
                    // tagged with the same TIF type as openTIFfile uses.
                    if (bmp != null) {
                        CImage.myCImage.setMyBitmap(bmp);
                        CImage.myCImage.getBox();
                        CImage.myCImage.filePath = fullPath;
                        CImage.myCImage.type = CImage.imageTypes.TIF;
                        Draw_event.myToast("打开成功！");
                    } else {
                        Draw_event.myToast("读取jpg文件失败！");
                    }
                }
            } else {
                Draw_event.myToast("JGW文件不存在！");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Draw_event.myToast("读取图像文件无效");
        }
    }

}
