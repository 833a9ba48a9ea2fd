/*
 * Pairs a message type with a payload of any type. post sends one as a sticky EventBus event, so
 * the latest event stays available to subscribers that register later.
 */
package com.jalmebex.XiangCunHui.MyInterFaces;

import org.greenrobot.eventbus.EventBus;

/**
 * 通过EventBus发送的粘性事件，包含消息类型和数据
 */
public class AppEvent {

    //消息类型
    public enum Message {提示内容, 屏幕获取点}


    public Message msg;
    public Object data;

    public AppEvent() {
    }

    public Object getData() {
        return data;
    }


    public Message getMessage() {
        return msg;
    }

    public AppEvent(Message msg, Object data) {
        this.msg = msg;
        this.data = data;
    }

    public static void post(Message msg, Object data) {
        EventBus.getDefault().postSticky(new AppEvent(msg, data));
    }


}
