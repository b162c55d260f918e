package app.ui.fragments;

import com.devlomi.fireapp.model.realms.Chat;
import com.devlomi.fireapp.model.realms.Message;

import java.util.HashSet;
import java.util.Set;

import io.realm.RealmResults;

/** On a changed chat list, a new last message gets its receipt listener (the adapter's rows follow the list themselves). */
class ChatsChangeListener implements io.realm.RealmChangeListener<RealmResults<Chat>> {
    final ChatsFragment fragment;
    /**
     * Message ids already handled, so each last message gets exactly one receipt listener.
     */
    private final Set<String> knownMessages = new HashSet<>();

    ChatsChangeListener(ChatsFragment fragment) {
        this.fragment = fragment;
        // Last messages present at creation count as known and never get a listener from here.
        for (Chat chat : fragment.chats)
            if (chat.getLastMessage() != null) knownMessages.add(chat.getLastMessage().getMessageId());
    }

    @Override
    public void onChange(RealmResults<Chat> chats) {
        for (Chat chat : chats) {
            Message message = chat.getLastMessage();
            // add returns false for a known id, which skips repeats across changes.
            if (message != null && knownMessages.add(message.getMessageId()))
                fragment.listenMessageReceipt(chat.getChatId(), message);
        }
    }
}
