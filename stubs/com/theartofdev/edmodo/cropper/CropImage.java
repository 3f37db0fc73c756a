// Stand-in for the image cropper library, which no registry here serves: see CropImageActivity.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 7001;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 7002;
    static final String CAMERA = "camera", ASPECT_X = "aspectX", ASPECT_Y = "aspectY", TITLE = "title", ERROR = "error";

    /**
     * Callers hand no source image (null): it is picked from the camera (true) or the gallery (false).
     */
    public static ActivityBuilder activity(Uri source, boolean camera) {
        return new ActivityBuilder(camera);
    }

    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : new ActivityResult(data);
    }

    public static final class ActivityBuilder {
        private final Bundle extras = new Bundle();

        ActivityBuilder(boolean camera) {
            extras.putBoolean(CAMERA, camera);
        }

        /**
         * The guidelines argument is ignored in this stub, unlike the library's builder, which
         * stores it in the crop options.
         */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            extras.putInt(ASPECT_X, aspectRatioX);
            extras.putInt(ASPECT_Y, aspectRatioY);
            return this;
        }

        public ActivityBuilder setActivityTitle(CharSequence title) {
            extras.putCharSequence(TITLE, title);
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(activity, CropImageActivity.class).putExtras(extras),
                    CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Intent data;

        ActivityResult(Intent data) {
            this.data = data;
        }

        public Uri getUri() {
            return data.getData();
        }

        public Exception getError() {
            return (Exception) data.getSerializableExtra(ERROR);
        }
    }
}
