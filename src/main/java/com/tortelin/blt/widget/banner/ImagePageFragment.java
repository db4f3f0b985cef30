/*
 * One banner page. newInstance stores the image URL, link URL and title in the fragment arguments,
 * and onCreateView loads the image with Picasso into a full-size ImageView. A tap opens H5Aty with
 * the link and title as the "url" and "title" extras.
 */
package com.tortelin.blt.widget.banner;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.tortelin.blt.features.activity.H5Aty;

/**
 * banner 的一页：显示图片，点击后在 H5Aty 中打开链接
 */
public class ImagePageFragment extends Fragment {
    private static final String IMAGE_URL = "image_url";
    private static final String LINK_URL = "link_url";
    private static final String TITLE = "title";

    /**
     * The values go into arguments rather than fields, so they survive the system recreating the
     * fragment.
     */
    public static ImagePageFragment newInstance(String imageUrl, String linkUrl, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(IMAGE_URL, imageUrl);
        bundle.putString(LINK_URL, linkUrl);
        bundle.putString(TITLE, title);
        ImagePageFragment fragment = new ImagePageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Final so the click listener can read the link and title when it is tapped, long after
        // onCreateView returns.
        final Bundle args = getArguments();
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the whole page and cuts off whatever does not fit the image's aspect
        // ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The load is asynchronous, so the page stays blank until Picasso delivers the image.
        Picasso.with(getContext()).load(args.getString(IMAGE_URL)).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), H5Aty.class);
                intent.putExtra("url", args.getString(LINK_URL));
                intent.putExtra("title", args.getString(TITLE));
                startActivity(intent);
            }
        });
        return imageView;
    }
}
