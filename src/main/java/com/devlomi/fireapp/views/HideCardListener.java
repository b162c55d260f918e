package com.devlomi.fireapp.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** At the end of the closing reveal the attachment card is hidden and no longer revealed. */
class HideCardListener extends AnimatorListenerAdapter {
    final AttachmentView attachmentView;

    HideCardListener(AttachmentView attachmentView) { this.attachmentView = attachmentView; }

    /**
     * Animator ends a cancelled animation too, so the card still closes on cancel.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // INVISIBLE keeps the card's layout space.
        attachmentView.cardView.setVisibility(android.view.View.INVISIBLE);
        attachmentView.revealed = false;
    }
}
