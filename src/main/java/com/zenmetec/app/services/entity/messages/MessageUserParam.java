/*
 * Pairs a user id with a channel id for message requests. The fields are private and this class
 * has no setters, so an instance built with the empty constructor keeps both as null.
 */
package com.zenmetec.app.services.entity.messages;

import com.zenmetec.app.serverservices.entity.messages.IMessageUserParam;

/**
 * 消息用户参数
 */
public class MessageUserParam implements IMessageUserParam{

    private String userId;
    private String channelId;

    public MessageUserParam(){}
    public MessageUserParam(String userId, String channelId) {
        this.userId = userId;
        this.channelId = channelId;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getChannelId() {
        return channelId;
    }
}
