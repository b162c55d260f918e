/*
 * Draws a text header above up to two RecyclerView items, at firstPosition and secondPosition.
 * getItemOffsets measures the one reusable header view and reserves its height above each matching
 * item. onDraw then sets that item's text and paints the header into the reserved gap. setHeaders
 * picks the positions and texts.
 */
package com.devlomi.fireapp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kakkari.messenger.R;

public class StatusHeaderDecoration extends RecyclerView.ItemDecoration {

    private TextView headerView;
    /**
     * Defaults to 0, so the first item gets a header gap even before setHeaders is called.
     */
    private int firstPosition;
    private int secondPosition = -1;
    private String firstText;
    private String secondText = "";

    public StatusHeaderDecoration(Context context) {
        headerView = (TextView) LayoutInflater.from(context).inflate(R.layout.row_status_header, null);

    }
    public void setHeaders(int firstPosition, int secondPosition, String firstText, String lastText) {
        this.firstPosition = firstPosition;
        this.secondPosition = secondPosition;
        this.firstText = firstText;
        this.secondText = lastText;
    }

    /**
     * Measures against the screen size minus the parent's padding, not against the parent's own
     * size. For example, a 1080 by 1920 screen with 16 px side padding and no vertical padding
     * gives a MATCH_PARENT width of exactly 1048 and a WRAP_CONTENT height of at most 1920.
     */
    protected void measureAndLayout(View view, ViewGroup viewGroup) {

        // Inflating with a null parent leaves no layout params, so defaults are supplied before
        // width and height are read below.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        DisplayMetrics dm = viewGroup.getContext().getResources().getDisplayMetrics();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY);
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                viewGroup.getPaddingLeft() + viewGroup.getPaddingRight(),
                view.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                viewGroup.getPaddingTop() + viewGroup.getPaddingBottom(),
                view.getLayoutParams().height);
        view.measure(childWidth, childHeight);
        // Laid out at the origin; onDraw positions it by translating the canvas instead.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (parent.getChildAdapterPosition(view) == firstPosition || parent.getChildAdapterPosition(view) == secondPosition) {
            // Measuring here also sets the height that onDraw reads later.
            measureAndLayout(headerView, parent);
            outRect.set(0, headerView.getMeasuredHeight(), 0, 0);
        } else {
            outRect.setEmpty();
        }


    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);


            if (parent.getChildAdapterPosition(child) == firstPosition || parent.getChildAdapterPosition(child) == secondPosition) {
                // If both positions are equal, secondText wins because it is set last.
                if (parent.getChildAdapterPosition(child) == firstPosition)
                    headerView.setText(firstText);

                if (parent.getChildAdapterPosition(child) == secondPosition)
                    headerView.setText(secondText);


                c.save();
                int height = headerView.getMeasuredHeight();
                // Shifts the canvas so the header's bottom meets the child's top, filling the
                // offset reserved in getItemOffsets.
                c.translate(0, child.getTop() - height);
                headerView.draw(c);
                // Restoring undoes the translate, so later children draw at their own positions.
                c.restore();
            }

        }
    }

}
