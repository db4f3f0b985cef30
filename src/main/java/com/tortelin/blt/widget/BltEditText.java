/*
 * Builds a composite text field: it inflates a layout holding an EditText, an ImageView and a
 * divider view, adds it to this FrameLayout, and colors the divider one way while the EditText has
 * focus and another way otherwise. Every constructor runs genView, then initStyle to read XML
 * attributes into fields, then setValue to push those fields onto the child views. That order
 * matters because setValue's setters dereference the children that genView looks up. The public
 * setters store the value and apply it at once.
 */
package com.tortelin.blt.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.core.content.ContextCompat;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tortelin.blt.R;

public class BltEditText extends FrameLayout implements View.OnFocusChangeListener {

    private EditText mEditText;
    private View mViewDiv;
    private ImageView mImageView;

    /**
     * Filled from XML by initStyle; 0 or null means the attribute was absent, and setValue then
     * leaves the layout's own setting alone.
     */
    private CharSequence mHint;
    private Drawable mDrawable = null;
    private int mInputType;
    private int mMaxLen;


    /**
     * Resolved from color resources in initStyle: the focus color is used while the inner EditText
     * has focus, the default color otherwise.
     */
    private int mDivFocusColor;
    private int mDivDefaultColor;
    private Context mContext;

    public BltEditText(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public BltEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public BltEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }


    public void setInputType(int type) {
        this.mInputType = type;
        mEditText.setInputType(type);
    }

    public void setHint(CharSequence hint) {
        // setValue always calls this with mHint, so when no blt_hint attribute was given, this
        // early return keeps the hint defined in the layout.
        if (hint == null) {
            return;
        }
        this.mHint = hint;
        mEditText.setHint(hint);
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void setImageSrcId(int id) {
        mImageView.setImageResource(id);
    }


    public void setMaxLength(int len) {
        this.mMaxLen = len;
        // Replaces every filter on the EditText with this single LengthFilter, so any filter set
        // earlier is dropped; with len 5, at most 5 characters can be entered.
        InputFilter[] f = {new InputFilter.LengthFilter(len)};
        mEditText.setFilters(f);
    }

    private void init(Context context, AttributeSet attrs,
                      int defStyleAttr, int defStyleRes) {
        this.mContext = context;
        genView();
        initStyle(context, attrs, defStyleAttr, defStyleRes);
        setValue();
    }

    private void setValue() {

        // A value of 0 means blt_inputType or blt_maxLength was not set, so the layout's values
        // stay in effect; the same applies to the max-length check below.
        if (mInputType != 0) {
            setInputType(mInputType);
        }
        if (mDrawable != null) {
            mImageView.setImageDrawable(mDrawable);
        }
        setHint(mHint);

        if (mMaxLen != 0) {
            setMaxLength(mMaxLen);
        }

        // Sets the starting unfocused color, since onFocusChange only runs on later focus changes.
        mViewDiv.setBackgroundColor(mDivDefaultColor);
    }



    @TargetApi(Build.VERSION_CODES.M)
    protected void initStyle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Relies on init having set mContext before this runs.
        mDivFocusColor = ContextCompat.getColor(mContext, R.color.colorPrimary);
        mDivDefaultColor = ContextCompat.getColor(mContext, R.color.text_item_gray_light);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.BltEditText, defStyleAttr, defStyleRes);

        // Walks only the attributes actually present, so fields for absent attributes keep their
        // defaults.
        int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.BltEditText_blt_hint) {
                mHint = a.getText(attr);
            } else if (attr == R.styleable.BltEditText_blt_src) {
                mDrawable = a.getDrawable(attr);

            } else if (attr == R.styleable.BltEditText_blt_inputType) {
                mInputType = a.getInt(attr, 0);
            } else if (attr == R.styleable.BltEditText_blt_maxLength) {
                mMaxLen = a.getInt(attr, 0);
            }
        }
        a.recycle();
    }


    private void genView() {
        // Inflating with a null parent drops the layout root's own layout params, so addView
        // supplies match-parent width and wrap-content height instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_custom_edit, null);
        mEditText = view.findViewById(R.id.view_custom_edit_editText);
        mImageView = view.findViewById(R.id.view_custom_img);
        mViewDiv = view.findViewById(R.id.view_custom_edit_div);
        addView(view, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        // Listens to focus on the inner EditText, not on this FrameLayout.
        mEditText.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            mViewDiv.setBackgroundColor(mDivFocusColor);
        } else {
            mViewDiv.setBackgroundColor(mDivDefaultColor);
        }
    }
}
