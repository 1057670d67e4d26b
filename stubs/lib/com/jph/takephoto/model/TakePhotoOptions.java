// Stand-in for TakePhoto (com.jph.takephoto; not served by Maven Central): only the members this app calls.
package com.jph.takephoto.model;

/** withOwnGallery: use a content chooser instead of the picker; correctImage: turn photos upright (EXIF). */
public class TakePhotoOptions {
    private final boolean withOwnGallery;
    private final boolean correctImage;

    private TakePhotoOptions(Builder b) {
        this.withOwnGallery = b.withOwnGallery;
        this.correctImage = b.correctImage;
    }

    public boolean isWithOwnGallery() {
        return withOwnGallery;
    }

    public boolean isCorrectImage() {
        return correctImage;
    }

    public static class Builder {
        private boolean withOwnGallery;
        private boolean correctImage;

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            this.withOwnGallery = withOwnGallery;
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            this.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return new TakePhotoOptions(this);
        }
    }
}
