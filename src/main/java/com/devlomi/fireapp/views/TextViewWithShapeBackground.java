/*
 * A TextView whose background can become a filled oval of one color; each call builds a fresh
 * GradientDrawable, which stretches to the view's bounds.
 */
package com.devlomi.fireapp.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewWithShapeBackground extends TextView {
    public TextViewWithShapeBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShapeColor(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(color);
        setBackground(shape);
    }
}
