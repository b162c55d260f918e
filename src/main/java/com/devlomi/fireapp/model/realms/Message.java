package com.devlomi.fireapp.model.realms;

import com.devlomi.fireapp.model.types.MessageTypes;

/** A message; its stat is 1 pending, 2 sent, 3 read, and statusReceived is set once it reached the other side. */
public class Message implements java.io.Serializable {
    /**
     * Id, chat, sender and type are fixed at construction.
     */
    private final String messageId, chatId, fromId;
    private final int type;
    private String content, localPath;
    private int messageStat;
    private boolean statusReceived;

    /**
     * localPath starts null and statusReceived false.
     */
    public Message(String messageId, String chatId, String fromId, int type, String content, int messageStat) {
        this.messageId = messageId;
        this.chatId = chatId;
        this.fromId = fromId;
        this.type = type;
        this.content = content;
        this.messageStat = messageStat;
    }

    public String getMessageId() { return messageId; }

    public String getChatId() { return chatId; }

    public String getFromId() { return fromId; }

    public int getType() { return type; }

    public String getContent() { return content; }

    public String getLocalPath() { return localPath; }

    public void setLocalPath(String localPath) { this.localPath = localPath; }

    public int getMessageStat() { return messageStat; }

    public void setMessageStat(int messageStat) { this.messageStat = messageStat; }

    public boolean isStatusReceived() { return statusReceived; }

    public void setStatusReceived(boolean statusReceived) { this.statusReceived = statusReceived; }

    /** Messages with a delivery state are the ones whose presence is followed. */
    public boolean isListenableMessage() { return !MessageTypes.hasNoReadStatus(type); }
}
