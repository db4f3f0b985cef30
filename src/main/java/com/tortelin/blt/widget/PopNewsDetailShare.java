/*
 * Shows a full-screen share sheet with four action rows and a dismiss button. Each row closes the
 * popup and then calls the matching OnSharePopListener method, if a listener is set. show(boolean)
 * first updates the collect row's label and icon from the flag and then toggles the window on the
 * anchor view stored by the constructor. The click handlers read the listener field only when
 * clicked, so it can be set at any time after construction.
 */
package com.tortelin.blt.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tortelin.blt.R;

public class PopNewsDetailShare {

    public interface OnSharePopListener {
        void onWeichatShare();

        void onWeichatZoneShare();

        void onQQShare();

        void onCollect();
    }

    private TextView mTvCollect;
    private ImageView mImgCollect;
    private PopupWindow mPopupWindow;
    private Context mContext;
    private OnSharePopListener listener;
    /**
     * Anchor used by show(boolean) to find the window the popup attaches to.
     */
    private View view;
    private String mText;

    public PopNewsDetailShare(Context context, View v) {
        this.mContext = context;
        this.view=v;
        init();
    }

    public void setOnAlertListener(OnSharePopListener listener) {
        this.listener = listener;
    }


    protected void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_more, null);
        mTvCollect = view.findViewById(R.id.tv_collect);
        mImgCollect=view.findViewById(R.id.img_collect);
        LinearLayout viewQQ = view.findViewById(R.id.view_qq);
        LinearLayout viewWeichat = view.findViewById(R.id.view_weixin);
        LinearLayout viewWeichatZone = view.findViewById(R.id.view_weixin_zone);
        LinearLayout viewCollect=view.findViewById(R.id.view_collect);

        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_transparent));
        // Focusable with a background drawable, so the back key dismisses the popup.
        mPopupWindow.setFocusable(true);

        // Only closes the popup and calls no listener method.
        view.findViewById(R.id.btn_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        viewCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row closes the popup before its callback runs.
                dismiss();
                if (listener != null) {
                    listener.onCollect();
                }
            }
        });
        viewQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onQQShare();
                }
            }
        });
        viewWeichat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onWeichatShare();
                }
            }
        });
        viewWeichatZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onWeichatZoneShare();
                }
            }
        });

    }
    /**
     * Switches the collect row between its collected and not-collected text and icon.
     */
    public void setIsCollect(boolean isCollect){
        if(isCollect){
            mTvCollect.setText(R.string.had_collect);
            mImgCollect.setImageResource(R.mipmap.ic_news_had_collect);
        }else{
            mTvCollect.setText(R.string.collect);
            mImgCollect.setImageResource(R.mipmap.ic_news_not_collect);
        }
    }

    /**
     * Updates the collect row even when this call ends up closing a popup that is already showing.
     */
    public void show(boolean isCollect) {
        setIsCollect(isCollect);
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();

        } else {
            mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * Same toggle, but anchored to the given view instead of the stored one.
     */
    public void show(View view, String name) {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * Does nothing when the popup is hidden.
     */
    public void dismiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
