package app.ui.fragments;

import com.devlomi.fireapp.utils.DataManager;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;

/** receipts/<chat id>/<message id>: the message takes the stat, and its row's tick follows. */
class ReceiptValueListener implements ValueEventListener {
    final ChatsFragment fragment;

    ReceiptValueListener(ChatsFragment fragment) { this.fragment = fragment; }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Null when the entry is missing, and such changes are ignored.
        Integer stat = snapshot.getValue(Integer.class);
        // The snapshot key is the message id.
        if (stat != null) DataManager.getInstance().updateMessageStat(snapshot.getKey(), stat);
    }
}
