/*
 * Binds chat rows for a RecyclerView from Realm results, with a name search and a typing
 * indicator. The rows read shownChats, which starts as the live results and is replaced by a list
 * picked from them on each filter call. With autoUpdate, every change to the results triggers a
 * full redraw. Typing state lives in a map keyed by chat id that other code fills through
 * getTypingStatuses. A bound row hides its last message and tick while its chat id is in that map.
 */
package app.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.devlomi.fireapp.model.realms.Chat;
import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.model.types.MessageTypes;
import com.devlomi.fireapp.utils.AuthHelper;
import com.kakkari.messenger.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.RealmResults;

public class ChatsAdapter extends RecyclerView.Adapter<ChatsAdapter.ChatViewHolder> {
    private final RealmResults<Chat> chats;
    /**
     * Either the live results themselves or, after filter, a plain list picked from them; adapter
     * positions index into this list.
     */
    private List<Chat> shownChats;
    private final Map<String, Integer> typingStatuses = new HashMap<>();

    public ChatsAdapter(RealmResults<Chat> chats, boolean autoUpdate, Context context) {
        this.chats = chats;
        shownChats = chats;
        // Without autoUpdate, rows change only when filter or outside code notifies the adapter.
        if (autoUpdate) chats.addChangeListener(results -> notifyDataSetChanged());
    }

    /**
     * Returns the live map, not a copy: callers add or remove chat ids and then must notify the
     * adapter themselves, because bound rows only read it.
     */
    public Map<String, Integer> getTypingStatuses() {
        return typingStatuses;
    }

    /**
     * Matches a case-insensitive substring of the user name, so "bo" keeps "Bob". Chats without a
     * user never match, and an empty query keeps every chat that has a user.
     */
    public void filter(String query) {
        shownChats = new ArrayList<>();
        for (Chat chat : chats)
            if (chat.getUser() != null && chat.getUser().getUserName().toLowerCase().contains(query.toLowerCase()))
                shownChats.add(chat);
        notifyDataSetChanged();
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        Chat chat = shownChats.get(position);
        Message message = chat.getLastMessage();
        // Falls back to the chat id when the chat has no user.
        holder.tvName.setText(chat.getUser() == null ? chat.getChatId() : chat.getUser().getUserName());
        holder.tvLastMessage.setText(message == null ? "" : message.getContent());
        // the words of the typing state stay as onTyping wrote them
        boolean typing = typingStatuses.containsKey(chat.getChatId());
        holder.tvTypingStat.setVisibility(typing ? View.VISIBLE : View.GONE);
        holder.tvLastMessage.setVisibility(typing ? View.GONE : View.VISIBLE);
        // A tick shows only for my own messages whose type has a read status and is not 9999; a
        // null last message shows none.
        boolean mine = message != null && message.getType() != 9999 && !MessageTypes.hasNoReadStatus(message.getType())
                && message.getFromId().equals(AuthHelper.getUid());
        holder.imgReadTick.setVisibility(mine && !typing ? View.VISIBLE : View.GONE);
        // The first match wins: stat 3 gives read, then statusReceived gives received, then stat 2
        // gives sent, and anything else gives pending. So stat 2 with statusReceived set shows
        // received.
        if (mine) holder.imgReadTick.setImageResource(message.getMessageStat() == 3 ? R.drawable.ic_read
                : message.isStatusReceived() ? R.drawable.ic_received
                : message.getMessageStat() == 2 ? R.drawable.ic_sent : R.drawable.ic_pending);
    }

    @Override
    public int getItemCount() {
        return shownChats.size();
    }

    public static class ChatViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvName, tvLastMessage, tvTypingStat;
        public final ImageView imgReadTick;

        ChatViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvLastMessage = itemView.findViewById(R.id.tv_last_message);
            tvTypingStat = itemView.findViewById(R.id.tv_typing_stat);
            imgReadTick = itemView.findViewById(R.id.img_read_tick);
        }
    }
}
