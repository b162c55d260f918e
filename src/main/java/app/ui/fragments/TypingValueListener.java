/*
 * Turns typing-state changes read from the Firebase database into calls on ChatsFragment, and
 * looks up the chat's user in the fragment's chat list.
 */
package app.ui.fragments;

import com.devlomi.fireapp.model.realms.Chat;
import com.devlomi.fireapp.model.types.TypingStates;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;

/** typingStat/<their uid>/<my uid>: a state goes to onTyping for their chat, 0 or none to onTypingStopped. */
class TypingValueListener implements ValueEventListener {
    final ChatsFragment fragment;

    TypingValueListener(ChatsFragment fragment) { this.fragment = fragment; }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // The parent key is the other user's uid, which serves as the chat id.
        String chatId = snapshot.getRef().getParent().getKey();
        Integer state = snapshot.getValue(Integer.class);
        if (state == null || state == TypingStates.NOT_TYPING) {
            fragment.onTypingStopped(chatId);
            return;
        }
        Chat chat = new Chat();
        chat.setChatId(chatId);
        // indexOf finds the chat from this bare probe because Chat equality compares chat ids
        // only. A miss returns -1, which passes a null user.
        int index = fragment.chats.indexOf(chat);
        fragment.onTyping(state, chatId, index == -1 ? null : fragment.chats.get(index).getUser());
    }
}
