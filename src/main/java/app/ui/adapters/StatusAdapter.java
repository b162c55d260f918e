/*
 * Binds one row per user with statuses, showing the display name and the time and thumb of that
 * user's last status, and passes row clicks to a StatusItemListener. Rows read shownStatuses,
 * which is the live Realm results until filter swaps in a list matched on display name. With
 * autoUpdate, each change to the results redraws the list.
 */
package app.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.devlomi.fireapp.model.realms.Status;
import com.devlomi.fireapp.model.realms.UserStatuses;
import com.devlomi.fireapp.utils.ImageUtils;
import com.devlomi.fireapp.utils.TimeFormatter;
import com.devlomi.fireapp.utils.UserUtils;
import com.kakkari.messenger.R;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmResults;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusHolder> {
    private final RealmResults<UserStatuses> statuses;
    private List<UserStatuses> shownStatuses;
    private final Context context;
    private final StatusItemListener listener;

    public StatusAdapter(RealmResults<UserStatuses> statuses, boolean autoUpdate, Context context, StatusItemListener listener) {
        this.statuses = statuses;
        shownStatuses = statuses;
        this.context = context;
        this.listener = listener;
        if (autoUpdate) statuses.addChangeListener(results -> notifyDataSetChanged());
    }

    /**
     * Matches on UserUtils.getDisplayName, the same text the row shows, lower-cased on both sides;
     * an empty query keeps every entry.
     */
    public void filter(String query) {
        shownStatuses = new ArrayList<>();
        for (UserStatuses userStatuses : statuses)
            if (UserUtils.getDisplayName(context, userStatuses.getUserId()).toLowerCase().contains(query.toLowerCase()))
                shownStatuses.add(userStatuses);
        notifyDataSetChanged();
    }

    @Override
    public StatusHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StatusHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_status, parent, false));
    }

    @Override
    public void onBindViewHolder(StatusHolder holder, int position) {
        UserStatuses userStatuses = shownStatuses.get(position);
        // The last element of the user's status list drives both the time and the thumbnail.
        Status last = userStatuses.getStatuses().last();
        holder.tvName.setText(UserUtils.getDisplayName(context, userStatuses.getUserId()));
        holder.tvTime.setText(TimeFormatter.formatStatusTime(last.getTimestamp()));
        c.a.a.m_2.a(context).a(ImageUtils.decodeThumb(last.getThumbImg())).a(holder.imgThumb);
        // The listener is set on each bind so a recycled row reports the entry it now shows, not
        // the one it was created for.
        holder.itemView.setOnClickListener(v -> listener.onStatusClick(v, userStatuses));
    }

    @Override
    public int getItemCount() {
        return shownStatuses.size();
    }

    static class StatusHolder extends RecyclerView.ViewHolder {
        final TextView tvName, tvTime;
        final ImageView imgThumb;

        StatusHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            imgThumb = itemView.findViewById(R.id.img_thumb);
        }
    }

    /**
     * Receives the clicked row view and the UserStatuses entry bound to it.
     */
    public interface StatusItemListener {
        void onStatusClick(View itemView, UserStatuses statuses);
    }
}
