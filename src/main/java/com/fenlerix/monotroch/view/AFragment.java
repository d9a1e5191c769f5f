/*
 * Fragment that shows one large, centred text label on a light grey background, built from a
 * string passed in through its arguments bundle. newInstance stores the string and onCreateView
 * reads it back.
 */
package com.fenlerix.monotroch.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class AFragment extends Fragment {

    private static final String ARG_C = "content";
    /**
     * Create the fragment through this factory: onCreateView calls getArguments() without a null
     * check, so a fragment built without arguments cannot create its view.
     */
    public static AFragment newInstance(String content) {
        Bundle args = new Bundle();
        args.putString(ARG_C, content);
        AFragment fragment = new AFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String content = getArguments().getString(ARG_C);
        TextView tv = new TextView(getContext());
        tv.setTextSize(30);
        tv.setGravity(Gravity.CENTER);
        tv.setText(String.format("Test\n\n%s", content));
        tv.setBackgroundColor(0xffececec);
        return tv;
    }
}
