package com.devlomi.fireapp.model.types;

public class MessageTypes {
    public static final int SENT_TEXT = 1;
    public static final int RECEIVED_TEXT = 4;
    public static final int GROUP_EVENT = 5;

    /** Received messages and group events carry no delivery state of mine. */
    public static boolean hasNoReadStatus(int type) {
        // SENT_TEXT and every other value give false.
        return type == RECEIVED_TEXT || type == GROUP_EVENT;
    }
}
