package android.support.design.widget;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the design library's bottom-sheet dialog fragment, over the platform's DialogFragment. */
public class y extends DialogFragment {
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }

    public void a(Context context) { }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        a(context);
    }

    public final Activity j() { return getActivity(); }
}
