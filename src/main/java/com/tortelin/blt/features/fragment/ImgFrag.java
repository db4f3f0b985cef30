/*
 * Displays one image whose address arrives under the IMG_URL argument. Picasso loads it into the
 * bound ImageView and shows the ic_hold_big drawable while loading and on failure.
 */
package com.tortelin.blt.features.fragment;

import android.widget.ImageView;

import butterknife.BindView;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseFragment;
import com.squareup.picasso.Picasso;

public class ImgFrag extends BaseFragment {

    public static final String IMG_URL = "img_url";

    @BindView(R.id.img_stock)
    ImageView imageView;

    @Override
    protected int getViewId() {
        return R.layout.item_img;
    }

    @Override
    protected void init() {

        // Without arguments getArguments() returns null and this line throws.
        String url = getArguments().getString(IMG_URL);

        Picasso.with(getContext())
                .load(url)
                .placeholder(R.mipmap.ic_hold_big)
                .error(R.mipmap.ic_hold_big)
                .into(imageView);


    }
}
