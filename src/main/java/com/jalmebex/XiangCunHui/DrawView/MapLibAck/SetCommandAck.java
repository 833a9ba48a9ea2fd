/*
 * Carries one int command code, stored unchanged and returned by getCommand.
 */
package com.jalmebex.XiangCunHui.DrawView.MapLibAck;

/**
 * 当调用SetCommand后底层跟上层交互的对象，SetCommand执行后的结果
 */
public class SetCommandAck {
    public int command;
    public SetCommandAck(int command){
        this.command = command;
    }

    public int getCommand() {
        return command;
    }
}
