/*
 * Shows the statuses of the user named by the "uid" extra, stacked in a vertical layout built in
 * code, then marks them seen through DataManager. Text statuses become shaped text views, and
 * every other type becomes an image view.
 */
package com.devlomi.fireapp.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.devlomi.fireapp.model.realms.Status;
import com.devlomi.fireapp.model.realms.UserStatuses;
import com.devlomi.fireapp.utils.DataManager;
import com.devlomi.fireapp.utils.ImageUtils;
import com.devlomi.fireapp.views.TextViewWithShapeBackground;

public class ViewStatusActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uid = getIntent().getStringExtra("uid");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
        UserStatuses statuses = DataManager.getInstance().getUserStatuses(uid);
        // With no statuses for the uid, the screen stays empty and nothing is marked seen.
        if (statuses == null) return;
        for (Status status : statuses.getFilteredStatuses()) {
            if (status.getType() == 3) {
                TextViewWithShapeBackground text = new TextViewWithShapeBackground(this, null);
                text.setText(status.getTextStatus().getText());
                // Color.parseColor throws IllegalArgumentException on a string it can't parse,
                // such as "#12".
                text.setShapeColor(Color.parseColor(status.getTextStatus().getBackgroundColor()));
                layout.addView(text);
            } else {
                ImageView image = new ImageView(this);
                // Type 1 uses the content string; any other non-text type uses the decoded
                // thumbnail.
                c.a.a.m_2.a(this).a(status.getType() == 1 ? status.getContent() : ImageUtils.decodeThumb(status.getThumbImg())).a(image);
                layout.addView(image);
            }
        }
        DataManager.getInstance().setStatusesSeen(uid);
    }
}
