/*
 * Builds a frame layout that centres the progressView child with a clear icon layered over it, and
 * setProgress passes values straight to progressView. The finished-stroke color comes from the
 * progressColor attribute when XML attributes are given. Views built with no attributes use the
 * app's primary color instead.
 */
package com.devlomi.fireapp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kakkari.messenger.R;

public class ProgressWithCancelView extends FrameLayout {
    int strokeColor;
    c.e.a.a.a_2 progressView;
    ImageView cancelIcon;

    public ProgressWithCancelView(Context context) {
        super(context);
        init(context, null);

    }

    public ProgressWithCancelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    public ProgressWithCancelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {

        progressView = new c.e.a.a.a_2(context);
        progressView.setShowText(false);

        TypedArray a;

        // progressColor falls back to white when unset; views built in code with no attributes use
        // the primary color.
        if (attrs != null && (a = context.obtainStyledAttributes(attrs, R.styleable.ProgressWithCancelView, 0, 0)) != null) {
            strokeColor = a.getColor(R.styleable.ProgressWithCancelView_progressColor, Color.WHITE);
            // The TypedArray is recycled right after reading, as the styled-attributes API
            // requires.
            a.recycle();
        } else {
            strokeColor = getResources().getColor(R.color.colorPrimary);
        }

        progressView.setFinishedStrokeColor(strokeColor);
        // Both widths are set to 10, so the finished and unfinished strokes match in thickness.
        progressView.setUnfinishedStrokeWidth(10);
        progressView.setFinishedStrokeWidth(10);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        progressView.setLayoutParams(params);
        // Gravity is set after setLayoutParams but still takes effect, because both children share
        // this one params object and it is read at layout time.
        params.gravity = Gravity.CENTER;

        cancelIcon = new ImageView(context);
        // Padding values are in pixels, which keeps the icon slightly inside its bounds.
        cancelIcon.setPadding(5, 5, 5, 5);
        cancelIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cancelIcon.setImageResource(R.drawable.ic_clear);
        cancelIcon.setLayoutParams(params);

        addView(progressView);
        // Added last, so the icon draws above progressView.
        addView(cancelIcon);
    }

    public void setProgress(int progress) {
        progressView.setProgress(progress);
    }


}
