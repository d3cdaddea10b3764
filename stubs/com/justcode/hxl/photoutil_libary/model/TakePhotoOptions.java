// Stand-in for the justcode photoutil library (not served by any registry): picking options. The platform's own
// picker is always used and images are kept as they come, so the options change nothing.
package com.justcode.hxl.photoutil_libary.model;

public class TakePhotoOptions {
    public static class Builder {
        public Builder setWithOwnGallery(boolean withOwnGallery) {
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            return this;
        }

        public TakePhotoOptions create() {
            return new TakePhotoOptions();
        }
    }
}
