/*
 * Parses a data-link reply body split on commas. Field 1 is the status and field 2 the work mode.
 * Fields 3 and 4 are the base and rover link blocks, and field 5 a further block. Each block has
 * one character stripped from each end and is split on ':'. Indices 11 to 15 fill the server IP,
 * port, user name, password and mount point of a DeviceSettings. The other indices are only parsed
 * as integers and passed to enum lookups, so a malformed block makes the constructor throw.
 * applyDataChainMode then reads each block's first field as a link code.
 */
package com.example.mygnss.GPS.DevicePack.callBackAck;

import common.DeviceSettings;

import com.example.mygnss.GPS.DevicePack.EnumDefinition;

public class GetDatalinkAck extends BaseAck {

    //region 属性

    public static final String fail = "fail";
    private final static String num0 = "0";
    private final static String num1 = "1";
    private final static String num2 = "2";

    /**
     * 操作是否成功
     */
    private boolean ok = false;

    /**
     * 移动站链路
     */
    private DeviceSettings rover_dataChain = new DeviceSettings();

    /**
     * 基准站链路
     */
    private DeviceSettings base_dataChain = new DeviceSettings();

    /**
     * 工作模式
     */
    private EnumDefinition.worksModes workMode = EnumDefinition.worksModes.未定义;

    //endregion

    public GetDatalinkAck(String str_ACK, String body) {
        super(str_ACK, body);

        String[] params = getBody().split(",");
        if (params.length >= 3) {
            String status = params[1].toLowerCase().trim();
            if (status.equals("ok")) {
                // params[2] is not trimmed, so a value such as " 2" throws NumberFormatException.
                // With status ok, fields 3 to 5 are also read, so a body of three to five fields
                // throws ArrayIndexOutOfBoundsException.
                workMode = EnumDefinition.worksModes.getItem(Integer.parseInt(params[2]));

                //region 数据链路
                //移动站数据链路
                String rover_modeParams = params[4].trim();
                // Drops the block's first and last characters. A block shorter than two characters
                // throws StringIndexOutOfBoundsException.
                rover_modeParams = rover_modeParams.substring(1, rover_modeParams.length() - 1);
                // The -1 limit keeps trailing empty fields, so positions stay fixed. For example,
                // "a::" splits into three items, not one.
                String[] items = rover_modeParams.split(":", -1);
                // Indices 2 to 5 and 16 are only checked here. A non-number throws
                // NumberFormatException, and too few items throws ArrayIndexOutOfBoundsException
                // before the length check below.
                Integer.parseInt(items[2]);
                EnumDefinition.baudRates.getItem(Integer.parseInt(items[3]));
                EnumDefinition.radioPowers.getItem(Integer.parseInt(items[4]));
                EnumDefinition.RadioProtocols.getItem(Integer.parseInt(items[5]));
                rover_dataChain.serverIp = items[11].trim();
                rover_dataChain.serverPort = items[12].trim();
                rover_dataChain.userName = items[13].trim();
                rover_dataChain.password = items[14].trim();
                rover_dataChain.mountPoint = items[15].trim();

                //易用性开关
                EnumDefinition.onOff.getItem(Integer.parseInt(items[16]));

                //第17、18个字段不解析,但必须存在
                if (items.length < 19) {
                    throw new ArrayIndexOutOfBoundsException(items.length);
                }
                //endregion

                //region 基准站数据链路
                String base_modeParams = params[3].trim();
                // The base block is field 3 and is parsed after the rover block. It follows the
                // same layout and the same failure rules.
                base_modeParams = base_modeParams.substring(1, base_modeParams.length() - 1);
                String[] items2 = base_modeParams.split(":", -1);
                Integer.parseInt(items2[2]);
                EnumDefinition.baudRates.getItem(Integer.parseInt(items2[3]));
                EnumDefinition.radioPowers.getItem(Integer.parseInt(items2[4]));
                EnumDefinition.RadioProtocols.getItem(Integer.parseInt(items2[5]));
                base_dataChain.serverIp = items2[11].trim();
                base_dataChain.serverPort = items2[12].trim();
                base_dataChain.userName = items2[13].trim();
                base_dataChain.password = items2[14].trim();
                base_dataChain.mountPoint = items2[15].trim();

                //易用性开关
                EnumDefinition.onOff.getItem(Integer.parseInt(items2[16]));

                //第17、18个字段不解析,但必须存在
                if (items2.length < 19) {
                    throw new ArrayIndexOutOfBoundsException(items2.length);
                }
                //endregion

                if (items2.length >= 22) {
                    try {
                        EnumDefinition.corsModes.getItem(Integer.parseInt(items2[21].trim()));
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                }

                // Runs only after both blocks have passed the checks above, each paired with its
                // work mode.
                applyDataChainMode(params[3].trim(), EnumDefinition.worksModes.基准站);
                applyDataChainMode(params[4].trim(), EnumDefinition.worksModes.移动站);

                String other_modeParams = params[5];
                // The result is discarded. This only requires the sixth field to have at least two
                // characters, or it throws StringIndexOutOfBoundsException.
                other_modeParams.substring(1, other_modeParams.length() - 1).split(":", -1);

                // Reached only when nothing above threw. A status other than "ok" leaves ok false,
                // workMode 未定义 and both settings at their defaults.
                ok = true;
            }
        }
    }

    /**
     * 根据链路参数的第一个字段确定数据链路类型
     */
    private void applyDataChainMode(String modeParams, EnumDefinition.worksModes workMode) {
        // Re-strips the same block the constructor already validated.
        String command = modeParams.substring(1, modeParams.length() - 1);

        String[] items = command.split(":", -1);
        // A non-integer first field throws NumberFormatException out of the constructor, because
        // the calls to this method are not wrapped.
        int mode = Integer.parseInt(items[0]);

        // Several codes share a link type. For example, 3, 5, 8 and 16 all select sG网络, and 6, 7,
        // 23 and 24 select CORS中继站. Codes not listed, such as 0 or 10 to 15, fall to default and
        // do nothing.
        switch (mode) {
            case 1:
                setDataChain(EnumDefinition.dataChains.内置电台, workMode);
                break;
            case 2:
                setDataChain(EnumDefinition.dataChains.外置电台, workMode);
                break;
            case 3:
                setDataChain(EnumDefinition.dataChains.sG网络, workMode);
                break;
            case 4:
                setDataChain(EnumDefinition.dataChains.内置电台_3G, workMode);
                break;
            case 5:
                setDataChain(EnumDefinition.dataChains.sG网络, workMode);
                break;
            case 6:
                setDataChain(EnumDefinition.dataChains.CORS中继站, workMode);
                break;
            case 7:
                setDataChain(EnumDefinition.dataChains.CORS中继站, workMode);
                break;
            case 8:
                setDataChain(EnumDefinition.dataChains.sG网络, workMode);
                break;
            case 9:
                setDataChain(EnumDefinition.dataChains.内置电台_3G, workMode);
                break;
            case 16:
                setDataChain(EnumDefinition.dataChains.sG网络, workMode);
                break;
            case 17:
                setDataChain(EnumDefinition.dataChains.WiFi, workMode);
                break;
            case 18:
                setDataChain(EnumDefinition.dataChains.内置电台_WiFi, workMode);
                break;
            case 19:
                setDataChain(EnumDefinition.dataChains.WiFi, workMode);
                break;
            case 20:
                setDataChain(EnumDefinition.dataChains.WiFi, workMode);
                break;
            case 21:
                setDataChain(EnumDefinition.dataChains.内置电台_WiFi, workMode);
                break;
            case 22:
                setDataChain(EnumDefinition.dataChains.WiFi, workMode);
                break;
            case 23:
                setDataChain(EnumDefinition.dataChains.CORS中继站, workMode);
                break;
            case 24:
                setDataChain(EnumDefinition.dataChains.CORS中继站, workMode);
                break;
            case 25:
                setDataChain(EnumDefinition.dataChains.手簿差分, workMode);
                break;
            default:
                break;
        }
    }

    /**
     * 设置数据链路(链路类型目前不保存)
     */
    private void setDataChain(EnumDefinition.dataChains dataChain, EnumDefinition.worksModes workMode) {
    }

    //region Get

    public DeviceSettings getBase_dataChain() {
        return base_dataChain;
    }

    public DeviceSettings getRover_dataChain() {
        return rover_dataChain;
    }

    public EnumDefinition.worksModes getWorkMode() {
        return workMode;
    }

    public boolean isOk() {
        return ok;
    }

    //endregion

    //region Set

    public void setBase_dataChain(DeviceSettings base_dataChain) {
        this.base_dataChain = base_dataChain;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setRover_dataChain(DeviceSettings rover_dataChain) {
        this.rover_dataChain = rover_dataChain;
    }

    public void setWorkMode(EnumDefinition.worksModes workMode) {
        this.workMode = workMode;
    }

    //endregion

}
