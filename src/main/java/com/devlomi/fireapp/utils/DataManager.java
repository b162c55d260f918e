/*
 * Holds chats and per-user statuses in memory and hands out live views of them. Each live view
 * wraps a query lambda that runs again on refresh, and live registers it. Each save or update
 * method changes the data and then calls changed, even when nothing matched. getInstance rebuilds
 * the store whenever MyApp's context object differs, so a new Application starts with empty data.
 */
package com.devlomi.fireapp.utils;

import android.content.Context;

import com.devlomi.fireapp.model.realms.Chat;
import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.model.realms.Status;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.model.realms.UserStatuses;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import io.realm.RealmResults;

/** The local store of the running app: its chats and statuses; every write refreshes the live lists it handed out. */
public class DataManager {
    private static DataManager instance;
    private final Context app;
    private final List<Chat> chats = new ArrayList<>();
    private final Map<String, UserStatuses> statuses = new LinkedHashMap<>();
    private final List<RealmResults<?>> liveResults = new ArrayList<>();

    private DataManager(Context app) { this.app = app; }

    public static DataManager getInstance() {
        // The check compares context identity, not just null, so data held for an earlier
        // Application instance is dropped.
        if (instance == null || instance.app != MyApp.getContext()) instance = new DataManager(MyApp.getContext());
        return instance;
    }

    /**
     * The query returns a fresh copy on each run rather than the internal list.
     */
    public RealmResults<Chat> getChats() { return live(() -> new ArrayList<>(chats)); }

    /** Null when that user has no status. */
    public UserStatuses getUserStatuses(String uid) { return statuses.get(uid); }

    /** The other users' statuses, unseen before seen. */
    public RealmResults<UserStatuses> getAllStatuses() {
        return live(() -> {
            List<UserStatuses> others = new ArrayList<>();
            for (UserStatuses userStatuses : statuses.values())
                if (!userStatuses.getUserId().equals(AuthHelper.getUid())) others.add(userStatuses);
            // false sorts before true, so users with any unseen status come first. The sort is
            // stable, so each group keeps first-save order, e.g. unseen Alice, then seen Bob.
            others.sort(Comparator.comparing(UserStatuses::isAreAllSeen));
            return others;
        });
    }

    public User getUser(String uid) {
        for (Chat chat : chats) {
            User user = chat.getUser();
            // uid must be non-null. A direct chat's user is returned first; otherwise the first
            // member match is returned, with groups searched in chat order.
            if (user != null && uid.equals(user.getUid())) return user;
            if (user != null && user.isGroupBool())
                for (User member : user.getGroup().getUsers()) if (uid.equals(member.getUid())) return member;
        }
        return null;
    }

    public void saveChat(Chat chat) {
        int index = chats.indexOf(chat);
        // Matching uses Chat.equals: a new chat is appended, and a known one is replaced in place
        // so its position is kept.
        if (index == -1) chats.add(chat);
        else chats.set(index, chat);
        changed();
    }

    public void saveStatus(String uid, Status status) {
        // The first status for a uid creates its UserStatuses; the LinkedHashMap keeps users in
        // the order of their first status.
        statuses.computeIfAbsent(uid, UserStatuses::new).addStatus(status);
        changed();
    }

    public void setStatusesSeen(String uid) {
        UserStatuses userStatuses = statuses.get(uid);
        // An unknown uid returns without refreshing anything.
        if (userStatuses == null) return;
        for (Status status : userStatuses.getStatuses()) status.setSeen(true);
        changed();
    }

    public void updateMessageStat(String messageId, int stat) {
        // Only each chat's last message is searched; a miss changes nothing but still refreshes.
        Message message = lastMessage(messageId);
        if (message != null) message.setMessageStat(stat);
        changed();
    }

    public void setMessageReceived(String messageId) {
        Message message = lastMessage(messageId);
        if (message != null) message.setStatusReceived(true);
        changed();
    }

    private Message lastMessage(String messageId) {
        for (Chat chat : chats)
            if (chat.getLastMessage() != null && chat.getLastMessage().getMessageId().equals(messageId))
                return chat.getLastMessage();
        return null;
    }

    private <E> RealmResults<E> live(Supplier<List<E>> query) {
        RealmResults<E> results = new RealmResults<>(query);
        liveResults.add(results);
        return results;
    }

    private void changed() {
        // Iterating a copy lets a refresh that calls live again add to liveResults without
        // breaking the loop.
        for (RealmResults<?> results : new ArrayList<>(liveResults)) results.refresh();
    }
}
