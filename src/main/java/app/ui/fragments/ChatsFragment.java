/*
 * Shows the user's chat list and keeps each row updated from remote data. onCreateView loads the
 * chats, builds the list and creates four listener objects; onResume attaches them per chat
 * (typing, presence of sent messages, delivery receipts) plus a change listener on the chat
 * results, and onPause removes all of them. Typing events come back through onTyping and
 * onTypingStopped, which find the chat's row by id and rewrite only a holder that is laid out.
 * Search text is passed to the adapter's filter.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.adapters.ChatsAdapter;

import com.devlomi.fireapp.model.realms.Chat;
import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.model.types.MessageTypes;
import com.devlomi.fireapp.model.types.TypingStates;
import com.devlomi.fireapp.utils.AuthHelper;
import com.devlomi.fireapp.utils.DataManager;
import com.devlomi.fireapp.utils.FireConstants;
import com.devlomi.fireapp.utils.GroupTypingListener;
import com.devlomi.fireapp.utils.ListenerManager;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.kakkari.messenger.R;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class ChatsFragment extends BaseFragment implements GroupTypingListener.GroupTypingCallback {

    RecyclerView recyclerView;

    LinearLayoutManager layoutManager;
    ChatsAdapter chatsAdapter;

    /**
     * The adapter, the subscription loops and the row lookups in onTyping and onTypingStopped all
     * index into this same result list.
     */
    RealmResults<Chat> chats;

    AdView adView;

    /**
     * Created lazily in listenTypingStatus for active groups and emptied in onPause after each
     * entry removes its own listeners.
     */
    List<GroupTypingListener> groupTypingListeners;

    /**
     * Each of these is a single instance attached to every reference of its kind.
     */
    ValueEventListener presenceListener, receiptListener, typingListener;
    io.realm.RealmChangeListener<RealmResults<Chat>> chatsListener;
    /**
     * Collects the reference and listener pairs added while resumed so onPause can drop them with
     * one removeAll call.
     */
    ListenerManager listenerManager;


    @Override
    public boolean isAdEnabled() {
        return getResources().getBoolean(R.bool.is_chats_ad_enabled);
    }


    //rebuilds the adapter with the full list of chats
    @Override
    public void resetAdapter() {
        super.resetAdapter();

        chatsAdapter = new ChatsAdapter(chats, true, getActivity());

        // Before onCreateView runs, recyclerView is null and the new adapter is only stored;
        // setupChatsList later replaces it.
        if (recyclerView != null) {
            recyclerView.setAdapter(chatsAdapter);

        }

    }

    public ChatsAdapter getChatsAdapter() {
        return chatsAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chats, container, false);
        // Views are bound first because setupChatsList and setupAdView use them.
        bindViews(view);

        // Listener objects are created here but nothing is attached until onResume(), so a paused
        // fragment holds no live subscriptions.
        listenerManager = new ListenerManager();
        // The chats must be loaded before setupChatsList hands the list to the adapter.
        loadChats();
        setupChatsList();
        createTypingListener();
        createPresenceListener();
        createReceiptListener();
        createChatsListener();
        setupAdView(adView);

        return view;
    }

    private void loadChats() {
        chats = DataManager.getInstance().getChats();

    }


    private void createReceiptListener() {
        receiptListener = new ReceiptValueListener(this);
    }

    private void createChatsListener() {
        chatsListener = new ChatsChangeListener(this);

    }

    private void createTypingListener() {
        typingListener = new TypingValueListener(this);

    }

    private void createPresenceListener() {
        presenceListener = new PresenceValueListener(this);

    }

    private void setupChatsList() {
        chatsAdapter = new ChatsAdapter(chats, true, getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(chatsAdapter);

    }


    /**
     * Adds a receipt listener under receiptsRef/<chatId>/<messageId> for each chat's last message.
     * Chats with no user or a broadcast user are skipped, as are chats with no last message and
     * last messages of type 9999 or with message stat 3.
     */
    private void listenMessageReceipts() {


        for (Chat chat : chats) {
            Message message = chat.getLastMessage();
            if (chat.getUser() == null || chat.getUser().isBroadcastBool()) {
                continue;
            }

            if (message != null) {

                if (message.getType() == 9999){
                    continue;
                }

                if (message.getMessageStat() == 3) {
                    continue;
                }

                DatabaseReference chatReceiptReference = FireConstants.receiptsRef.child(chat.getChatId())
                        .child(message.getMessageId());
                listenerManager.addListener(chatReceiptReference, receiptListener);
            }
        }

    }


    /**
     * Applies the same message checks as listenMessageReceipts (type 9999, stat 3) to one message,
     * but keys the reference by the given uid instead of a chat id; a null message adds nothing.
     */
    void listenMessageReceipt(String uid, Message message) {
        if (message != null) {

            if (message.getType() == 9999){
                return;
            }

            if (message.getMessageStat() == 3) {
                return;
            }

            DatabaseReference messageReceiptReference = FireConstants.receiptsRef.child(uid)
                    .child(message.getMessageId());
            listenerManager.addListener(messageReceiptReference, receiptListener);
        }
    }

    private void listenTypingStatus() {

        // Without a signed-in uid nothing is subscribed, since the typing path is built from it.
        if (AuthHelper.getUid() == null) return;

        for (Chat chat : chats) {
            User user = chat.getUser();

            if (user == null) continue;

            // Only active groups get a GroupTypingListener over the group's members, with this
            // fragment as callback; inactive groups fall to the else branch and are watched like a
            // one-to-one chat.
            if (user.isGroupBool() && user.getGroup().isGroupActive()) {
                if (groupTypingListeners == null)
                    groupTypingListeners = new ArrayList<>();

                GroupTypingListener groupTypingListener = new GroupTypingListener(user.getGroup().getUsers(), user.getUid(), this);

                groupTypingListeners.add(groupTypingListener);
            } else {
                //if not we will listen just to the typing status of the chat
                String uid = user.getUid();

                // The path is typingStat/<chat user uid>/<own uid>, giving one reference per chat.
                DatabaseReference typingReference = FireConstants.rootRef.child("typingStat")
                        .child(uid)
                        .child(AuthHelper.getUid());

                listenerManager.addListener(typingReference, typingListener);

            }

        }
    }


    /**
     * Watches presence only for last messages this user sent that are listenable and not yet
     * marked received, under presenceRef/<chatId>/<messageId>. Chats with no user or a broadcast
     * user are skipped, as are chats with no last message and last messages of type 9999.
     */
    private void listenPresence() {

        for (Chat chat : chats) {
            Message message = chat.getLastMessage();
            User user = chat.getUser();

            if (user == null) continue;
            if (user.isBroadcastBool()) continue;

            if (message != null) {

                if (message.getType() == 9999){
                    continue;
                }

                if (!message.isListenableMessage()) continue;
                if (!message.getFromId().equals(AuthHelper.getUid())) continue;
                if (message.isStatusReceived()) continue;

                DatabaseReference messagePresenceReference = FireConstants.presenceRef.child(message.getChatId())
                        .child(message.getMessageId());

                listenerManager.addListener(messagePresenceReference, presenceListener);
            }
        }

    }


    @Override
    public void onPause() {
        super.onPause();

        // Removal mirrors onResume(): manager listeners, group typing listeners, then the chats change
        // listener.
        listenerManager.removeAll();

        // groupTypingListeners is still null when listenTypingStatus found no active group, hence
        // the check.
        if (groupTypingListeners != null) {
            for (GroupTypingListener groupTypingListener : groupTypingListeners) {
                groupTypingListener.removeListeners();
            }
            // Clearing the list keeps the next onResume from holding the old listeners next to the
            // new ones.
            groupTypingListeners.clear();
        }

        chats.removeChangeListener(chatsListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscriptions are re-added on every resume, which relies on onPause() having removed the
        // previous set.
        listenTypingStatus();
        listenPresence();
        listenMessageReceipts();

        chats.addChangeListener(chatsListener);

    }

    @Override
    public void onTyping(int statusType, String chatId, User typingUser) {
        // indexOf receives a Chat that carries only the chatId, so a match depends on how Chat
        // compares instances; -1 means the chat is not in the list and the event is dropped.
        Chat tempChat = new Chat();
        tempChat.setChatId(chatId);
        int index = chats.indexOf(tempChat);
        if (index == -1) return;
        // A null typing user is dropped as well, since the row text needs its name.
        if (typingUser == null) return;
        Chat currentChat = chats.get(index);

        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so for
        // off-screen chats the method returns before the status is stored in the adapter map.
        ChatsAdapter.ChatViewHolder holder = (ChatsAdapter.ChatViewHolder) recyclerView.findViewHolderForAdapterPosition(index);

        if (holder == null) return;


        chatsAdapter.getTypingStatuses().put(currentChat.getChatId(), statusType);

        TextView tvTyping = holder.tvTypingStat;
        TextView message = holder.tvLastMessage;
        ImageView tickIcon = holder.imgReadTick;

        // Only typing and recording change the row; other values are stored in the adapter map but
        // shown nothing.
        if (statusType == TypingStates.TYPING || statusType == TypingStates.RECORDING) {
            message.setVisibility(View.GONE);
            tickIcon.setVisibility(View.GONE);
            tvTyping.setVisibility(View.VISIBLE);
            String name = typingUser.getUserName();
            // The row reads the user's name, then " is ", then the localized TypingStates text for
            // statusType.
            String typingStatus = " is " + TypingStates.getStatusText(getActivity(), statusType);
            tvTyping.setText(name + typingStatus);
        }
    }


    @Override
    public void onTypingStopped(String chatId) {
        Chat tempChat = new Chat();
        tempChat.setChatId(chatId);
        int index = chats.indexOf(tempChat);
        if (index == -1) return;
        Chat chat = chats.get(index);
        // Unlike onTyping, the map entry is removed before the holder check, so it is cleared even
        // when the row is off-screen.
        chatsAdapter.getTypingStatuses().remove(chat.getChatId());
        ChatsAdapter.ChatViewHolder holder = (ChatsAdapter.ChatViewHolder) recyclerView.findViewHolderForAdapterPosition(index);

        if (holder == null) return;


        TextView tvTyping = holder.tvTypingStat;
        TextView message = holder.tvLastMessage;
        ImageView tickIcon = holder.imgReadTick;

        // The typing text is hidden and the last message is shown again; the tick stays hidden
        // unless the checks below show it.
        tvTyping.setVisibility(View.GONE);
        message.setVisibility(View.VISIBLE);

        Message lastMessage = chats.get(index).getLastMessage();

        if (lastMessage != null) {

            // Type 9999 and types without read status leave the tick hidden.
            if (9999 == lastMessage.getType()) {

                return;
            }
            if (MessageTypes.hasNoReadStatus(lastMessage.getType())) {
                return;

            } else {

        //show the tick icon only when the last message is from me
                if (lastMessage.getFromId().equals(AuthHelper.getUid()))
                    tickIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.rv_chats);
        adView = view.findViewById(R.id.ad_view);
    }

    @Override
    public void onSearch(String query) {
        super.onSearch(query);
        chatsAdapter.filter(query);
    }
}
