/*
 * Shows a bottom sheet for joining a group from an invite. It opens in a fetching state; the host
 * then calls showLoading to show a loading state, or bindGroup to fill in the group's details. The
 * host activity must implement AcceptInviteListener, because onAttach casts the context to it.
 * Join taps and every dismissal are reported back through that listener.
 */
package com.devlomi.fireapp.views;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.devlomi.fireapp.adapters.ParticipantsAdapter;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.MyApp;
import com.devlomi.fireapp.utils.UserUtils;
import com.kakkari.messenger.R;

public class AcceptInviteBottomSheet extends BottomSheetDialogFragment {

    private TextView loadingText;
    private Group fetchingGroup;
    private Button joinButton;
    private Button cancelButton;
    private RecyclerView membersList;
    private TextView participantsCount;
    private ImageView groupIcon;
    private TextView groupNameText;
    private TextView creatorText;

    /**
     * Constraint group that shows or hides all group-detail views at once; fetchingGroup does the
     * same for the progress views. onCreateView, showLoading and bindGroup each leave exactly one
     * of the two visible.
     */
    private Group groupInfo;

    AcceptInviteListener listener;

    private void bindViews(View view) {
        loadingText = view.findViewById(R.id.tv_fetching_group);
        fetchingGroup = view.findViewById(R.id.cgroup_fetching);
        joinButton = view.findViewById(R.id.btn_join_group);
        cancelButton = view.findViewById(R.id.btn_cancel);
        membersList = view.findViewById(R.id.rv);
        participantsCount = view.findViewById(R.id.tv_participants_count);
        groupIcon = view.findViewById(R.id.img_group_icon);
        groupNameText = view.findViewById(R.id.tv_group_name);
        creatorText = view.findViewById(R.id.tv_group_creator);
        groupInfo = view.findViewById(R.id.cgroup_group_info);
    }

    /**
     * Needs onCreateView to have bound the views first, or the null fields fail. It hides the
     * group details again, so it can follow a bindGroup call.
     */
    public void showLoading() {
        groupInfo.setVisibility(View.GONE);
        fetchingGroup.setVisibility(View.VISIBLE);
        loadingText.setText(MyApp.getContext().getResources().getString(R.string.loading));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.accept_invite_bottom_sheet, container, false);
        bindViews(view);

        loadingText.setText(MyApp.getContext().getResources().getString(R.string.fetching_group));
        fetchingGroup.setVisibility(View.VISIBLE);
        groupInfo.setVisibility(View.GONE);

        // Only reports the tap; the sheet stays open until something dismisses it.
        joinButton.setOnClickListener(v -> listener.onJoinGroup());

        cancelButton.setOnClickListener(v -> dismiss());

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement AcceptInviteListener.
        listener = (AcceptInviteListener) context;
    }

    /**
     * Switches from the fetching state to the details. When the user has no group data, only the
     * name is set, and the creator, count, members and icon keep their layout defaults.
     */
    public void bindGroup(User group, int participantsCountSize) {
        fetchingGroup.setVisibility(View.GONE);
        groupInfo.setVisibility(View.VISIBLE);
        groupNameText.setText(group.getUserName());


        // This local shadows the groupInfo view field, so inside this block it means the model's
        // group data.
        com.devlomi.fireapp.model.realms.Group groupInfo = group.getGroup();
        if (groupInfo != null) {
            String createdString = MyApp.getContext().getResources().getString(R.string.created_by) + " " + UserUtils.getDisplayName(getActivity(), groupInfo.getCreatorId());
            creatorText.setText(createdString);
            // For example, a count of 5 gives "5 " followed by the participants string; the number
            // comes from the caller, not from the adapter's list.
            participantsCount.setText(participantsCountSize + " " + MyApp.getContext().getResources().getString(R.string.participants));
            ParticipantsAdapter adapter = new ParticipantsAdapter(groupInfo.getUsers(), getActivity());
            membersList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            membersList.setAdapter(adapter);
            // Any exception from setting the icon is printed and swallowed, so the details already
            // bound stay on screen.
            try {
                c.a.a.m_2.a(getActivity()).a(group.getPhoto()).a(groupIcon);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }


    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // listener stays null until onAttach runs, hence the check.
        if (listener != null)
            listener.onDismiss();
    }

    public interface AcceptInviteListener {
        void onJoinGroup();

        void onDismiss();
    }


}
