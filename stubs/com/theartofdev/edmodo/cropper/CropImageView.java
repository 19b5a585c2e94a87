/*
 * Stand-in of the image cropper library com.theartofdev.edmodo:android-image-cropper
 * (CropImageView), which no registry here serves. Only what the app uses: the Guidelines enum
 * that CropImageOptions carries.
 */
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    /** When the crop window's guidelines show. */
    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }
}
