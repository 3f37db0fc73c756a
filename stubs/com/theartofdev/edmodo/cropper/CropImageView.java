// Stand-in for the image cropper library, which no registry here serves: only the guideline setting that callers name.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {
    public enum Guidelines {
        ON
    }
}
