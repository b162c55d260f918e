/*
 * Shows the image whose path arrives in the "path" extra. On send, it finishes with RESULT_OK and
 * that same path, the extra that MainActivity reads for StatusSender.EDIT_IMAGE_REQUEST results.
 */
package com.devlomi.fireapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.kakkari.messenger.R;

public class EditImageActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        String path = getIntent().getStringExtra("path");
        c.a.a.m_2.a(this).a(path).a((ImageView) findViewById(R.id.img_edit));
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            // Leaving by back sets no result, so the caller gets RESULT_CANCELED and MainActivity
            // drops it.
            setResult(RESULT_OK, new Intent().putExtra("path", path));
            finish();
        });
    }
}
