/*
 * Hosts the chats and status tabs in one container, a shared search field, and the routing of
 * activity results. The chats fragment is added at creation, while the status fragment is created
 * and added hidden when first needed. Tabs switch by hide and show, so both keep their state.
 * Search text goes to whichever tab is visible: empty text resets its adapter, and any other text
 * goes to onSearch.
 */
package com.devlomi.fireapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.ui.callbacks.StatusHost;
import app.ui.fragments.BaseFragment;
import app.ui.fragments.ChatsFragment;
import app.ui.fragments.StatusFragment;

import com.devlomi.fireapp.utils.StatusSender;
import com.kakkari.messenger.R;

public class MainActivity extends AppCompatActivity implements StatusHost {
    private final ChatsFragment chatsFragment = new ChatsFragment();
    private StatusFragment statusFragment;
    /**
     * The tab that search text goes to, and the one showTab hides next.
     */
    private BaseFragment visibleFragment = chatsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, chatsFragment).commitNow();
        findViewById(R.id.btn_tab_chats).setOnClickListener(v -> showTab(chatsFragment));
        findViewById(R.id.btn_tab_status).setOnClickListener(v -> showTab(getStatusFragment()));
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) visibleFragment.resetAdapter();
                else visibleFragment.onSearch(s.toString());
            }
        });
    }

    public StatusFragment getStatusFragment() {
        if (statusFragment == null) {
            statusFragment = new StatusFragment();
            // Added hidden so it exists for results and later tab switches without taking over the
            // screen.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, statusFragment).hide(statusFragment).commitNow();
        }
        return statusFragment;
    }

    private void showTab(BaseFragment tab) {
        // Picking the tab already shown does nothing.
        if (tab == visibleFragment) return;
        getSupportFragmentManager().beginTransaction().hide(visibleFragment).show(tab).commitNow();
        visibleFragment = tab;
    }

    @Override
    public void onStatusHidden() {
        statusFragment.resetAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are dropped before routing.
        if (resultCode != RESULT_OK || data == null) return;
        // The edited image path goes to the status fragment for upload, and codes 101, 102 and 104
        // go to its general handler. Code 104 is the picker that MyStatusRowClickListener starts
        // on this activity.
        if (requestCode == StatusSender.EDIT_IMAGE_REQUEST)
            getStatusFragment().uploadImageStatus(data.getStringExtra("path"));
        else if (requestCode == 101 || requestCode == 102 || requestCode == 104)
            getStatusFragment().handleActivityResult(requestCode, data);
    }
}
