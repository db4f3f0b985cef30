/*
 * Plain stand-in for the photo picker library's com.wq.photo.widget.PickConfig, which no registry here serves.
 * build() starts the stand-in's picker screen (com.wq.photo.PickActivity) for request code 10607; the caller reads the
 * picked file paths from the result's "data" string list extra, as with the real picker. This stand-in has no camera,
 * grid or cropper of its own, so the look and crop settings are accepted and not used.
 */
package com.wq.photo.widget;

import android.app.Activity;
import android.content.Intent;

import com.wq.photo.PickActivity;
import com.yalantis.ucrop.UCrop;

public class PickConfig {
    public static final int MODE_SINGLE_PICK = 1;
    public static final int PICK_REQUEST_CODE = 10607;

    private PickConfig(Activity activity) {
        activity.startActivityForResult(new Intent(activity, PickActivity.class), PICK_REQUEST_CODE);
    }

    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder isneedcrop(boolean isneedcrop) {
            return this;
        }

        public Builder actionBarcolor(int color) {
            return this;
        }

        public Builder statusBarcolor(int color) {
            return this;
        }

        public Builder isneedcamera(boolean isneedcamera) {
            return this;
        }

        public Builder isSqureCrop(boolean isSqureCrop) {
            return this;
        }

        public Builder setUropOptions(UCrop.Options options) {
            return this;
        }

        public Builder maxPickSize(int maxPickSize) {
            return this;
        }

        public Builder spanCount(int spanCount) {
            return this;
        }

        public Builder pickMode(int pickMode) {
            return this;
        }

        public PickConfig build() {
            return new PickConfig(activity);
        }
    }
}
