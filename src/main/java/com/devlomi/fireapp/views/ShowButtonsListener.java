package com.devlomi.fireapp.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** At the end of the opening reveal the attachment buttons animate in. */
class ShowButtonsListener extends AnimatorListenerAdapter {
    final AttachmentView attachmentView;

    ShowButtonsListener(AttachmentView attachmentView) { this.attachmentView = attachmentView; }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Also runs when the reveal is cancelled, since Animator calls onAnimationEnd after a
        // cancel.
        attachmentView.animateButtonsIn();
    }
}
