package com.devlomi.circularstatusview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the status ring library: one ring around the view's centre. */
public class CircularStatusView extends View {
    public CircularStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke(6, 0xFF00BFA5);
        setBackground(ring);
    }
}
