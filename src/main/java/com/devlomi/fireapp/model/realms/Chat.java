/*
 * A chat entry: its id, the other party and the last message. Equality and hash use only chatId,
 * so a bare Chat holding just an id finds the full one through indexOf, as TypingValueListener
 * does. Two chats with null ids are equal.
 */
package com.devlomi.fireapp.model.realms;

import java.util.Objects;

public class Chat {
    private String chatId;
    private User user;
    private Message lastMessage;

    public String getChatId() { return chatId; }

    public void setChatId(String chatId) { this.chatId = chatId; }

    public User getUser() { return user; }

    public void setUser(User user) { this.user = user; }

    public Message getLastMessage() { return lastMessage; }

    public void setLastMessage(Message lastMessage) { this.lastMessage = lastMessage; }

    @Override
    public boolean equals(Object o) {
        return o instanceof Chat && Objects.equals(chatId, ((Chat) o).chatId);
    }

    @Override
    public int hashCode() { return Objects.hashCode(chatId); }
}
