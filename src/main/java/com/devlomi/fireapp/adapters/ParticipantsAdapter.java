/*
 * Lists participants by user name, one padded TextView per row built in code with no layout file.
 * It keeps the given list itself, so callers that change the list must notify the adapter.
 */
package com.devlomi.fireapp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.devlomi.fireapp.model.realms.User;

import java.util.List;

public class ParticipantsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<User> users;
    private final Context context;

    public ParticipantsAdapter(List<User> users, Context context) {
        this.users = users;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView name = new TextView(context);
        // setPadding takes pixels, so 16 is not scaled for screen density.
        name.setPadding(16, 16, 16, 16);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed.
        return new RecyclerView.ViewHolder(name) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(users.get(position).getUserName());
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
