/*
 * Shows a full-screen PopupWindow with two buttons. Tapping the left button dismisses the popup
 * and reports 0 to the listener, the right button reports 1, and tapping the root view only
 * dismisses it. show toggles the window, so calling it while the popup is showing closes it.
 */
package com.tortelin.blt.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.tortelin.blt.R;

public class PopAsk {

    public interface OnSelectSexListener {
        void onSelectSex(int type);
    }
    private Button mBtnLeft, mBtnRight;
    private PopupWindow mPopupWindow;
    private Context mContext;
    /**
     * May be null; the buttons then only close the popup.
     */
    private OnSelectSexListener listener;

    public PopAsk(Context context) {
        this.mContext = context;
        init();
    }

    protected void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_select_sex, null);
        mBtnLeft = view.findViewById(R.id.select_sex_male);
        mBtnRight = view.findViewById(R.id.select_sex_female);
        // The root fills the window, so a tap on any part the buttons do not handle closes the
        // popup.
        view.findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes first, so the listener runs with the popup already hidden.
                dismiss();
                if (listener != null)
                    listener.onSelectSex(0);
            }
        });
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(listener!=null)
                    listener.onSelectSex(1);
            }
        });
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_transparent));
        // Being focusable together with a background drawable lets the back key dismiss the popup.
        mPopupWindow.setFocusable(true);
    }

    /**
     * Shows the popup at the top-left of the window that holds view; view only identifies that
     * window.
     */
    public void show(View view) {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();

        } else {
            mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public void show(View view, String name) {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        }
    }
    public void setListener(OnSelectSexListener listener){
        this.listener=listener;
    }

    /**
     * Does nothing when the popup is hidden, so click handlers can call it without checking.
     */
    public void dismiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
