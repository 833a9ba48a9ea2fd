package com.example.mygnss.GPS.DevicePack.callBackAck;

/**
 * Base of the receiver replies: the head of the sentence (e.g. "SBCF") and its body, the whole
 * sentence up to the checksum ("$SBCF,ok"), which each reply splits on ',' itself.
 */
public class BaseAck {
    private String head = "";
    private String body = "";

    public BaseAck() {
    }

    public BaseAck(String head, String body) {
        this.head = head;
        this.body = body;
    }

    public String getHead() {
        return head;
    }

    public String getBody() {
        return body;
    }

    @Override
    public String toString() {
        return body;
    }
}
