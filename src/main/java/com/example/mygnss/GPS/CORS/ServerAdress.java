/*
 * Stores one saved server entry: a name, IP, port, mount point, user name, password and a default
 * flag, each with a matching getter and setter. Every string field starts empty rather than null.
 * The class is Serializable with a fixed serialVersionUID, so serialized copies stay compatible as
 * long as the fields stay compatible.
 */
package com.example.mygnss.GPS.CORS;

import java.io.Serializable;

public class ServerAdress implements Serializable {
    private static final long serialVersionUID = 123456L; //序列化保存对象所需要的属性
    public String name="";
    public String ip="";
    public String port="";
    public String mountPoint="";
    public String userName="";
    public String passWord="";
    /**
     * Marks the default entry; nothing in this class keeps it unique within a list.
     */
    public boolean defaultFlag=false;

    public ServerAdress(){

    }
    /**
     * Sets only the name, IP, port and default flag; the mount point, user name and password stay
     * empty.
     */
    public ServerAdress(String name,String Ip,String port,boolean defaultFlag)
    {
        this.name=name;
        this.ip=Ip;
        this.port=port;
        this.defaultFlag=defaultFlag;
    }

    public boolean isDefault(){
        return defaultFlag;
    }
    public void setDefault(boolean defaultFlag)
    {
        this.defaultFlag=defaultFlag;
    }
    public String getIP(){
        return ip;
    }

    public void setIP(String Ip){
        this.ip=Ip;
    }

    public String getPort()
    {
        return port;
    }
    public void setPort(String port)
    {
        this.port=port;
    }

    public String getMountPoint()
    {
        return mountPoint;
    }
    public void setMountPoint(String mountPoint)
    {
        this.mountPoint=mountPoint;
    }

    public String getUserName()
    {
        return userName;
    }
    public void setUserName(String userName)
    {
        this.userName=userName;
    }

    public String getPassWord()
    {
        return passWord;
    }
    public void setPassWord(String passWord)
    {
        this.passWord=passWord;
    }
    public String getName()
    {
        return name;
    }
    public void setName(String name)
    {
        this.name=name;
    }
}
