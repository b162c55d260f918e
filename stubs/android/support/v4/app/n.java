package android.support.v4.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the support library's Fragment under its short names, over the platform's Fragment. */
public class n extends Fragment {
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }

    public void a(Context context) { }

    public void c(Bundle savedInstanceState) { }

    public void ma() { }

    public void la() { }

    public void j(boolean hidden) { }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        a(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ma();
    }

    @Override
    public final void onPause() {
        super.onPause();
        la();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        j(hidden);
    }

    public final Activity j() { return getActivity(); }

    public final Context w() { return getContext(); }

    public final Resources I() { return getResources(); }

    public final Bundle u() { return getArguments(); }

    public final void m(Bundle args) { setArguments(args); }

    public final void a(Intent intent) { startActivity(intent); }

    public final String a(int resId) { return getString(resId); }
}
