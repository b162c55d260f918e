/*
 * Base for the main tabs. Subclasses decide whether ads show and may override the search hooks,
 * which MainActivity calls on the visible tab; by default both hooks do nothing.
 */
package app.ui.fragments;

import android.view.View;

import com.google.android.gms.ads.AdView;

public abstract class BaseFragment extends android.support.v4.app.Fragment {
    public abstract boolean isAdEnabled();

    public void setupAdView(AdView adView) {
        adView.setVisibility(isAdEnabled() ? View.VISIBLE : View.GONE);
    }

    /** Ends a search: the list shows all again. */
    public void resetAdapter() {
    }

    public void onSearch(String query) {
    }
}
