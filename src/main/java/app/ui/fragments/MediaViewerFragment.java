/*
 * Shows the image from one message's local path in a PhotoView page whose transition name is the
 * message id. newInstance packs the message and the two positions into the arguments and passes
 * the host context; onAttach and onCreate restore them. onCreateView loads the image into the
 * PhotoView and gives an ImageLoadListener and an ImageClickListener this fragment. The host
 * context must implement MediaHost.
 */
package app.ui.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.callbacks.MediaHost;

import com.devlomi.fireapp.model.realms.Message;
import com.github.chrisbanes.photoview.PhotoView;
import com.kakkari.messenger.R;

public class MediaViewerFragment extends android.support.v4.app.Fragment {

    private Context context;
    private Message message;
    MediaHost mediaHost;

    private int startPosition, currentPosition;
    PhotoView photoView;

    /**
     * Only the page the viewer opened on, where the current position equals the start position,
     * registers the pre-draw listener for the enter transition; other pages skip it.
     */
    final void startEnterTransition() {
        if (currentPosition == startPosition) {
            photoView.getViewTreeObserver().addOnPreDrawListener(
                    new EnterTransitionPreDrawListener(this));
        }
    }


    public static MediaViewerFragment newInstance(Context context, Message message, int currentPosition, int startPosition) {
        final Bundle args = new Bundle();
        args.putInt("arg_media_item_position", currentPosition);
        args.putInt("arg_starting_media_item_position", startPosition);
        MediaViewerFragment mediaViewerFragment = new MediaViewerFragment();
        // The message is in the arguments too, so a recreated fragment gets it back.
        args.putSerializable("arg_message", message);
        // The context is set before attachment so mediaHost can be used right away; onAttach sets
        // it again from the real host.
        mediaViewerFragment.attachContext(context);

        mediaViewerFragment.setMessage(message);
        mediaViewerFragment.setArguments(args);
        return mediaViewerFragment;
    }

    /**
     * getLocalVisibleRect overwrites the rect with the visible part of the view and returns true
     * if any part is visible, so this is false once the photo is fully off-screen or clipped.
     */
    private static boolean isViewVisible(final View parentView, final View view) {
        Rect scrollBounds = new Rect();
        parentView.getHitRect(scrollBounds);
        return view.getLocalVisibleRect(scrollBounds);
    }

    public View getVisibleView() {
        if (isViewVisible(getActivity().getWindow().getDecorView(), photoView)) {
            return photoView;
        }
        return null;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_image_view, container, false);
        photoView = view.findViewById(R.id.photo_view);
        // This reads message in the view callback; onCreate has read it from the arguments.
        android.support.v4.view.ViewCompat.setTransitionName(photoView, message.getMessageId());

        c.a.a.f_2 request = c.a.a.m_2.b(context).a(message.getLocalPath());
        request.a_12(new ImageLoadListener(this));
        request.a(photoView);
        view.setOnClickListener(new ImageClickListener(this));

        return view;
    }



    public void setMessage(Message message) {
        this.message = message;
    }

    /**
     * The context must implement MediaHost, or the cast throws ClassCastException.
     */
    public void attachContext(Context context) {
        this.context = context;
        mediaHost = (MediaHost) context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachContext(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        message = (Message) getArguments().getSerializable("arg_message");
        startPosition = getArguments().getInt("arg_starting_media_item_position");
        currentPosition = getArguments().getInt("arg_media_item_position");
    }
}
