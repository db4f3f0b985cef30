/*
 * Shows a one-screen layout whose start button ends the guide flow. The button calls
 * GuideUtil.setHad with the fragment's context, opens MainAty, applies the exit animation and
 * finishes the hosting activity.
 */
package com.tortelin.blt.features.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortelin.blt.R;
import com.tortelin.blt.features.activity.MainAty;
import com.tortelin.blt.util.AnimationUtil;
import com.tortelin.blt.util.GuideUtil;

public class GuideFrag extends Fragment {

    /**
     * Captured in onCreateView so the click handler can pass it to GuideUtil.setHad later.
     */
    Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);

        mContext = getContext();

        View view = inflater.inflate(R.layout.fragment_3,container,false);

        View button = view.findViewById(R.id.btn_start);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GuideUtil.setHad(mContext);
                // getActivity() is non-null only while the fragment is attached, and all three
                // calls here rely on it.
                startActivity(new Intent(getActivity(), MainAty.class));
                AnimationUtil.finishActivityAnimation(getActivity());
                getActivity().finish();

            }
        });

        return view;
    }

}
