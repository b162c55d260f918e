/*
 * Presents a card of six attachment buttons that opens and closes with a circular reveal. The
 * reveal's x comes from a trigger view and its y from the card's bottom edge. Each button tap
 * reports its id to the registered OnAttachmentClickListener; if expandFrom stored a trigger, the
 * tap then replays the reveal from it. The revealed flag chooses between opening and closing.
 * Newer platforms use the system circular-reveal animator, and older ones take a separate animator
 * path.
 */
package com.devlomi.fireapp.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.kakkari.messenger.R;

public class AttachmentView extends RelativeLayout implements View.OnClickListener {
    CardView cardView;
    /**
     * Chooses the direction of the next reveal: false opens, true closes. Every path through
     * animateCircularReveal leaves it true.
     */
    boolean revealed = false;
    Context context;
    private OnAttachmentClickListener listener;
    private LinearLayout documentButton, cameraButton, galleryButton, audioButton, locationButton, contactButton;
    /**
     * Trigger remembered by expandFrom; onClick reuses it as the reveal origin after a button tap.
     */
    private View pendingView;

    public AttachmentView(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    public AttachmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public AttachmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);

    }

    private void initViews(Context context) {
        View view = View.inflate(context, R.layout.attachments_items, null);
        view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(view);

        cardView = view.findViewById(R.id.card_view_attachments);
        documentButton = view.findViewById(R.id.attachment_document);
        cameraButton = view.findViewById(R.id.attachment_camera);
        galleryButton = view.findViewById(R.id.attachment_gallery);
        audioButton = view.findViewById(R.id.attachment_audio);
        locationButton = view.findViewById(R.id.attachment_location);
        contactButton = view.findViewById(R.id.attachment_contact);

        documentButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        locationButton.setOnClickListener(this);
        contactButton.setOnClickListener(this);

    }

    /*animate and show or hide the layout with circular reveal animation*/
    private void animateCircularReveal(View v) {
        int width = cardView.getWidth();
        int height = cardView.getHeight();
        // The radius is the card's diagonal, so the full circle covers the card from any origin
        // inside it; a 300 by 400 card gives 500.
        int finalRadius = (int) Math.hypot(width, height);
        int cx = (int) v.getX();
        // The origin x is the trigger's x position and the y is the card's bottom value.
        int cy = cardView.getBottom();
        // The 1500 ms duration is applied only on the older-platform path; the system animator
        // below keeps its default duration.
        final int mAnimationDuration = 1500;


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            e.a.a.b_2 animator = e.a.a.g_2.a(cardView, cx, cy, 0, finalRadius);

            animator.a(new AccelerateDecelerateInterpolator());
            animator.a(mAnimationDuration);
            final e.a.a.b_2 animatorListener = animator.b();

            if (revealed) {
                // animate close
                animatorListener.a(new HideCardListener(this));
                animatorListener.c();

            } else {
                // Made visible before the animation starts, so the opening reveal has something to
                // draw.
                cardView.setVisibility(View.VISIBLE);
                animator.c();


            }


        } else {


            Animator anim;
            if (revealed) {
                // Closing runs the radius from full size down to zero, the reverse of the opening
                // call below.
                anim = android.view.ViewAnimationUtils.createCircularReveal(cardView, cx, cy, finalRadius, 0);
                anim.addListener(new HideCardListener(this));
                anim.start();
                revealed = true;
                return;


            } else {
                anim = android.view.ViewAnimationUtils.createCircularReveal(cardView, cx, cy, 0, finalRadius);
                // Visibility is set before start; otherwise the reveal would run on a hidden card.
                cardView.setVisibility(View.VISIBLE);
                anim.addListener(new ShowButtonsListener(this));
                anim.start();


            }
        }
        revealed = true;
    }

    /*animate attachments buttons*/
    final void animateButtonsIn() {
        ObjectAnimator animGalleryY = ObjectAnimator.ofFloat(galleryButton, "scaleY", 0f, 1f);
        ObjectAnimator animGalleryX = ObjectAnimator.ofFloat(galleryButton, "scaleX", 0f, 1f);

        ObjectAnimator animCameraY = ObjectAnimator.ofFloat(cameraButton, "scaleY", 0f, 1f);
        ObjectAnimator animCameraX = ObjectAnimator.ofFloat(cameraButton, "scaleX", 0f, 1f);

        ObjectAnimator animDocY = ObjectAnimator.ofFloat(documentButton, "scaleY", 0f, 1f);
        ObjectAnimator animDocX = ObjectAnimator.ofFloat(documentButton, "scaleX", 0f, 1f);

        ObjectAnimator animAudioY = ObjectAnimator.ofFloat(audioButton, "scaleY", 0f, 1f);
        ObjectAnimator animAudioX = ObjectAnimator.ofFloat(audioButton, "scaleX", 0f, 1f);

        ObjectAnimator animLocationY = ObjectAnimator.ofFloat(locationButton, "scaleY", 0f, 1f);
        ObjectAnimator animLocationX = ObjectAnimator.ofFloat(locationButton, "scaleX", 0f, 1f);

        ObjectAnimator animContactY = ObjectAnimator.ofFloat(contactButton, "scaleY", 0f, 1f);
        ObjectAnimator animContactX = ObjectAnimator.ofFloat(contactButton, "scaleX", 0f, 1f);

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(250);
        animSet.setInterpolator(new AnticipateOvershootInterpolator());
        animSet.playTogether(animGalleryX, animGalleryY, animCameraX, animCameraY, animAudioX, animAudioY,
                animDocX, animDocY, animLocationX, animLocationY, animContactX, animContactY);
        animSet.start();

    }

    /*expand attachment layout from a button*/
    public void expand(View v) {
        // Clearing the flag before animating makes this call run the opening animation.
        revealed = false;
        animateCircularReveal(v);
    }

    /*expand attachment layout from a button and remember it for hiding later*/
    public void expandFrom(View view) {
        animateCircularReveal(view);
        // The trigger is stored after animating. This call therefore opens or closes according to
        // the current flag, unlike expand, which always opens.
        this.pendingView = view;
    }

    public boolean isRevealed() {
        // Reflects the card's visibility, not the revealed flag.
        return cardView.getVisibility() == VISIBLE;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The id is that of the tapped button's LinearLayout, one of the six attachment ids.
            listener.onAttachmentClick(view.getId());
        }

        /*hide layout after user click on any button*/
        if (pendingView != null)
            animateCircularReveal(pendingView);
    }

    /*callback*/
    public void setOnAttachmentClick(OnAttachmentClickListener listener) {
        this.listener = listener;
    }


    public interface OnAttachmentClickListener {
        void onAttachmentClick(int id);
    }

}
