/*
 * Shows the status feed: a row with the user's own latest status above a list of user statuses
 * split under recent and viewed headers. onCreateView binds views and builds the list; onResume
 * recomputes the header positions and redraws the own-status preview. handleActivityResult routes
 * picked images and videos to editing or upload, and the upload callbacks refresh the preview when
 * an upload succeeds. Search text goes to the adapter's filter.
 */
package app.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.adapters.StatusAdapter;
import app.ui.callbacks.StatusHost;

import com.devlomi.circularstatusview.CircularStatusView;
import com.devlomi.fireapp.activities.ViewStatusActivity;
import com.devlomi.fireapp.model.TextStatus;
import com.devlomi.fireapp.model.realms.Status;
import com.devlomi.fireapp.model.realms.UserStatuses;
import com.devlomi.fireapp.utils.AuthHelper;
import com.devlomi.fireapp.utils.DataManager;
import com.devlomi.fireapp.utils.FileUtils;
import com.devlomi.fireapp.utils.ImageUtils;
import com.devlomi.fireapp.utils.MediaTypeUtils;
import com.devlomi.fireapp.utils.MyApp;
import com.devlomi.fireapp.utils.NetworkUtils;
import com.devlomi.fireapp.utils.StatusSender;
import com.devlomi.fireapp.utils.StatusUtils;
import com.devlomi.fireapp.utils.TimeFormatter;
import com.devlomi.fireapp.utils.UploadManager;
import com.devlomi.fireapp.utils.VideoUtils;
import com.devlomi.fireapp.views.StatusHeaderDecoration;
import com.devlomi.fireapp.views.TextViewWithShapeBackground;
import com.google.android.gms.ads.AdView;
import com.kakkari.messenger.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.RealmResults;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StatusFragment extends BaseFragment implements StatusAdapter.StatusItemListener {

    ConstraintLayout statusContainer;

    StatusAdapter statusAdapter;
    RecyclerView recyclerView;

    RealmResults<UserStatuses> userStatuses;
    UserStatuses myStatuses;

    /**
     * Both index fields hold -1 when their section is empty; computeSectionIndices rewrites them
     * before each header update.
     */
    private int firstSeenIndex = 0;
    private StatusHeaderDecoration itemDecoration;

    private CircleImageView profileImage;
    private TextView lastStatusTime;

    private ImageButton viewMyStatusesButton;
    private CircularStatusView circularStatusView;
    private TextViewWithShapeBackground textStatusView;
    AdView adView;


    StatusHost statusHost;

    private int firstUnseenIndex;
    private String recentUpdatesTitle;
    /**
     * Header texts passed to the item decoration together with the two indices.
     */
    private String viewedTitle = "";

    @Override
    public boolean isAdEnabled() {
        return getResources().getBoolean(R.bool.is_status_ad_enabled);
    }


    /**
     * The header decoration is added once here; updateStatusHeader only changes its headers later.
     */
    private void setupStatusList() {
        statusAdapter = new StatusAdapter(userStatuses, true, getContext(), this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(statusAdapter);

        itemDecoration = new StatusHeaderDecoration(getContext());
        recyclerView.addItemDecoration(itemDecoration);
    }


    private void loadMyStatuses() {
        myStatuses = DataManager.getInstance().getUserStatuses(AuthHelper.getUid());
    }


    /**
     * Scans in list order, keeping the first unseen entry's index and stopping at the first seen
     * one. Example: unseen, unseen, seen, seen gives firstUnseenIndex 0 and firstSeenIndex 2; all
     * seen gives -1 and 0; an empty list leaves both at -1. If a seen entry comes first, the loop
     * stops there and firstUnseenIndex stays -1.
     */
    private void computeSectionIndices() {
        firstUnseenIndex = -1;
        firstSeenIndex = -1;

        for (UserStatuses status : userStatuses) {
            if (!status.isAreAllSeen()) {
                if (firstUnseenIndex == -1)
                    firstUnseenIndex = userStatuses.indexOf(status);
            } else {
                if (firstSeenIndex == -1) {
                    firstSeenIndex = userStatuses.indexOf(status);
                    break;
                }
            }
        }

        // With no unseen entry the top header uses the viewed text, the same string as
        // viewedTitle.
        recentUpdatesTitle = firstUnseenIndex == -1
                ? MyApp.getContext().getResources().getString(R.string.viewed_statuses)
                : MyApp.getContext().getResources().getString(R.string.recent_updates);

        viewedTitle = MyApp.getContext().getResources().getString(R.string.viewed_statuses);
    }


    /**
     * Returns early until setupStatusList has created the decoration; after that the headers are
     * recomputed and the whole list is redrawn.
     */
    private void updateStatusHeader() {
        if (itemDecoration == null) return;
        computeSectionIndices();
        itemDecoration.setHeaders(firstUnseenIndex, firstSeenIndex, recentUpdatesTitle, viewedTitle);
        statusAdapter.notifyDataSetChanged();
    }


    /**
     * Compresses the picked image into a new temp file and returns that file's path, so the upload
     * uses the compressed copy.
     */
    private String copyToTempFile(String path) {
        File tempFile = FileUtils.createTempFile(2);
        ImageUtils.compressImage(path, tempFile);
        return tempFile.getPath();
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.rv_status);
        profileImage = view.findViewById(R.id.profile_image);
        statusContainer = view.findViewById(R.id.row_status_container);
        lastStatusTime = view.findViewById(R.id.tv_last_status_time);
        viewMyStatusesButton = view.findViewById(R.id.btn_view_my_statuses);
        circularStatusView = view.findViewById(R.id.circular_status_view);
        textStatusView = view.findViewById(R.id.tv_text_status);
        adView = view.findViewById(R.id.ad_view);
    }

    /**
     * Without a connection only a toast is shown and nothing is uploaded.
     */
    private void uploadImage(String imagePath) {
        if (!NetworkUtils.isConnected(MyApp.getContext())) {
            Toast.makeText(MyApp.getContext(),
                    MyApp.getContext().getResources().getString(R.string.no_internet_connection),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(MyApp.getContext(),
                MyApp.getContext().getResources().getString(R.string.uploading_status),
                Toast.LENGTH_SHORT).show();
        //upload a temp copy of the image
        String path = copyToTempFile(imagePath);
        UploadManager.uploadStatus(path, 1, false, new StatusUploadResultListener(this));
    }

    private void uploadVideo(String videoPath) {
        if (!NetworkUtils.isConnected(MyApp.getContext())) {
            Toast.makeText(getActivity(),
                    MyApp.getContext().getResources().getString(R.string.no_internet_connection),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getActivity(),
                R.string.uploading_status,
                Toast.LENGTH_SHORT).show();

        // Videos are uploaded from their own path with no temp copy, and StatusUploadListener
        // reports the result.
        UploadManager.uploadStatus(videoPath, 2, true, new StatusUploadListener(this));
    }


    //rebuilds the adapter with the full list of statuses
    @Override
    public void resetAdapter() {
        super.resetAdapter();
        // Before onCreateView, recyclerView is null and the new adapter is only stored.
        statusAdapter = new StatusAdapter(userStatuses, true, getActivity(), this);

        if (recyclerView != null) {
            recyclerView.setAdapter(statusAdapter);

        }

    }

    /**
     * Loads the user's statuses lazily, then shows either the latest status or the add-status
     * prompt. The branch depends on the filtered list being non-empty, while the status shown is
     * the last one in the full list.
     */
    public void updateMyStatusPreview() {
        if (myStatuses == null) loadMyStatuses();
        if (myStatuses != null && !myStatuses.getFilteredStatuses().isEmpty()) {
            Status lastStatus = myStatuses.getStatuses().last();
            String statusDate = TimeFormatter.formatStatusTime(lastStatus.getTimestamp());
            lastStatusTime.setText(statusDate);
            viewMyStatusesButton.setVisibility(View.VISIBLE);
            circularStatusView.setVisibility(View.VISIBLE);

            // Types 1 and 2 show the decoded thumbnail in the profile image, and type 3 shows the
            // text on its background colour. For other types the time, button and ring update but
            // the image views keep their last state.
            if (lastStatus.getType() == 1 || lastStatus.getType() == 2) {
                textStatusView.setVisibility(View.GONE);
                profileImage.setVisibility(View.VISIBLE);

                c.a.a.m_2.a(getActivity())
                        .a(ImageUtils.decodeThumb(lastStatus.getThumbImg()))
                        .f()
                        .a(profileImage);

            } else if (lastStatus.getType() == 3) {
                textStatusView.setVisibility(View.VISIBLE);
                profileImage.setVisibility(View.GONE);
                TextStatus textStatus = lastStatus.getTextStatus();
                textStatusView.setText(textStatus.getText());
                // Color.parseColor throws IllegalArgumentException if the stored colour string is
                // not in a format it accepts.
                textStatusView.setShapeColor(Color.parseColor(textStatus.getBackgroundColor()));
            }

        } else {
            // With no statuses the ring and view button are hidden and the profile image shows the
            // thumbnail from StatusUtils.
            circularStatusView.setVisibility(View.GONE);
            textStatusView.setVisibility(View.GONE);
            profileImage.setVisibility(View.VISIBLE);

            c.a.a.m_2.a(getActivity())
                    .a(ImageUtils.decodeThumb(StatusUtils.getThumbImg()))
                    .f()
                    .a(profileImage);
            viewMyStatusesButton.setVisibility(View.GONE);
            lastStatusTime.setText(getString(R.string.tap_to_add_status));
        }
    }

    /**
     * Any exception from the header update is printed and dropped, so callers never see it.
     */
    public void refreshStatusHeader() {
        try {
            updateStatusHeader();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 101 sends one image to the editor, 102 uploads one video, and 104 handles a
     * list of picked paths; any other code does nothing. Single paths come from the path_result
     * extra.
     */
    public void handleActivityResult(int requestCode, Intent data) {
        if (requestCode == 101) {
            String selectedImagePath = data.getStringExtra("path_result");
            StatusSender.editImage(getActivity(), selectedImagePath);
        } else if (requestCode == 102) {
            String selectedVideoPath = data.getStringExtra("path_result");
            uploadVideo(selectedVideoPath);
        }
        else if (requestCode == 104) {
            List<String> selectedImages = c.i.a.a_2.a(data);

            // One invalid path shows a toast and stops the whole batch before anything is
            // uploaded.
            for (String path : selectedImages) {
                if (!MediaTypeUtils.isValidMedia(path)) {
                    Toast.makeText(getActivity(), MyApp.getContext().getResources().getString(R.string.image_video_not_found), Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            //if its video , we must ensure that video length is not longer than 30s
            if (MediaTypeUtils.isVideo(selectedImages.get(0))) {

                // Only the first path decides between video and image, and only its duration is
                // checked; if it passes, every path is uploaded as video.
                long duration = VideoUtils.getDuration(getContext(), selectedImages.get(0));

                // toSeconds truncates, so 30900 ms becomes 30 and passes, while 31000 ms becomes
                // 31 and is refused.
                long durationInSeconds = TimeUnit.MILLISECONDS.toSeconds(duration);

                if (durationInSeconds <= 30L) {
                    for (String path : selectedImages) {
                        uploadVideo(path);

                    }
                } else {
                    Toast.makeText(getActivity(), MyApp.getContext().getResources().getString(R.string.video_length_is_too_long), Toast.LENGTH_SHORT).show();
                }


            }
            else {

                if (selectedImages.size() == 1) {
                    String selectedImagePath = selectedImages.get(0);
                    StatusSender.editImage(getActivity(), selectedImagePath);

                    //if more than one was selected just upload them directly
                } else {
                    for (String path : selectedImages) {
                        uploadImage(path);
                    }
                }
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement StatusHost, or this cast throws ClassCastException.
        statusHost = (StatusHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status, container, false);

        // Views are bound first because setupAdView, the click listeners and setupStatusList all
        // use them.
        bindViews(view);
        setupAdView(adView);

        viewMyStatusesButton.setOnClickListener(new ViewMyStatusesClickListener(this));

        // The feed results must exist before setupStatusList passes them to the adapter.
        userStatuses = DataManager.getInstance().getAllStatuses();

        loadMyStatuses();


        circularStatusView.setVisibility(View.GONE);//hide status ring until we update the status preview

        setupStatusList();

        statusContainer.setOnClickListener(new MyStatusRowClickListener(this));
        return view;
    }

    public void uploadImageStatus(String imagePath) {
        uploadImage(imagePath);
    }

    /**
     * Uses the same connection check as image and video uploads, but the text goes straight to
     * UploadManager with no file step.
     */
    public void uploadTextStatus(TextStatus textStatus) {
        if (!NetworkUtils.isConnected(MyApp.getContext())) {
            Toast.makeText(MyApp.getContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(MyApp.getContext(), R.string.uploading_status, Toast.LENGTH_SHORT).show();
            UploadManager.uploadStatus(textStatus, new TextStatusUploadListener(this));
        }
    }


    @Override
    public void onStatusClick(View itemView, UserStatuses statuses) {
        // Only the owner's user id is sent, under the extra key uid.
        Intent intent = new Intent(getActivity(), ViewStatusActivity.class);
        intent.putExtra("uid", statuses.getUserId());
        startActivity(intent);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding is reported to the host; showing the fragment again does nothing here.
        if (hidden) {
            if (statusHost != null)
                statusHost.onStatusHidden();
        }
    }


    @Override
    public void onSearch(String query) {
        super.onSearch(query);
        // statusAdapter is null until onCreateView, hence the check.
        if (statusAdapter != null)
            statusAdapter.filter(query);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Both refreshes run on every resume, and updateMyStatusPreview is what shows the ring
        // that onCreateView hid when the user has statuses.
        updateStatusHeader();
        updateMyStatusPreview();

    }
}
