/*
 * Serializable text entry with a use count; the inner comparator sorts entries by descending use
 * count.
 */
package com.jalmebex.XiangCunHui.AddText;

import java.io.Serializable;

public class HistoryText implements Serializable {
    public static final long serialVersionUID = 123456L;
    public String text="";
    public int useNumber=0;

    /**
     * 比较器类
     */
    public class Comparator implements java.util.Comparator<HistoryText> {
        @Override
        public int compare(HistoryText first, HistoryText second) {
            // Counts 5 and 2 give -3, so the entry used 5 times sorts first.
            return -first.useNumber + second.useNumber;
        }
    }
}
