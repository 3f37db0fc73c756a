// Stand-in for the image cropper library, which no registry here serves: CropImageActivity picks an image from the
// camera or the gallery and crops it to the centred largest region of the requested aspect ratio.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 7001;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 7002;
    static final String SOURCE = "source", CAMERA = "camera", ASPECT_X = "aspectX", ASPECT_Y = "aspectY",
            TITLE = "title", ERROR = "error";

    /**
     * The image to crop, or null to let the user pick one from the camera (true) or the gallery (false).
     */
    public static ActivityBuilder activity(Uri source, boolean camera) {
        return new ActivityBuilder(source, camera);
    }

    /**
     * Reads the result that CropImageActivity hands back; null when there is none.
     */
    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : new ActivityResult(data.getData(), (Exception) data.getSerializableExtra(ERROR));
    }

    public static final class ActivityBuilder {
        private final Bundle extras = new Bundle();

        ActivityBuilder(Uri source, boolean camera) {
            extras.putParcelable(SOURCE, source);
            extras.putBoolean(CAMERA, camera);
        }

        /**
         * The stand-in shows no crop frame, so there are no guidelines to draw.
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
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
