package com.torverix.zemalia.activity.remote.bean;

/**
 * One chat line of a remote room: sent by this side or received from the other.
 */
public class MsgBean {
    public enum MsgType {
        CHAT_SEND,//发送的消息
        CHAT_RECEIVE,//接收的消息
    }

    public MsgType msgType;
    public String content;

    public MsgBean(MsgType msgType, String content) {
        this.msgType = msgType;
        this.content = content;
    }
}
