package app.ui.fragments;

import com.devlomi.fireapp.utils.DataManager;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;

/** presence/<chat id>/<message id>: once there, my message is marked received, and its row follows. */
class PresenceValueListener implements ValueEventListener {
    final ChatsFragment fragment;

    PresenceValueListener(ChatsFragment fragment) { this.fragment = fragment; }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // A null value means no entry yet. The key, the last path segment, is the message id.
        if (snapshot.getValue() != null) DataManager.getInstance().setMessageReceived(snapshot.getKey());
    }
}
