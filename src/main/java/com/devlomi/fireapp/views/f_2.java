package com.devlomi.fireapp.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** At the end of the opening reveal the attachment buttons animate in. */
class f_2 extends AnimatorListenerAdapter {
    final AttachmentView attachmentView;

    f_2(AttachmentView attachmentView) { this.attachmentView = attachmentView; }

    @Override
    public void onAnimationEnd(Animator animation) {
        attachmentView.animateButtonsIn();
    }
}
