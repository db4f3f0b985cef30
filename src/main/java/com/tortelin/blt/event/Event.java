/*
 * EventBus payload: an integer action code plus an optional text message.
 */
package com.tortelin.blt.event;

/**
 * EventBus 消息：action 区分事件，msg 携带内容
 */
public class Event {
    public int action;
    public String msg;

    public Event(int action, String msg) {
        this.action = action;
        this.msg = msg;
    }
}
