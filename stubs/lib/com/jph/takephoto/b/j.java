// Stand-in for TakePhoto (com.jph.takephoto; not served by Maven Central): only the members this app calls.
package com.jph.takephoto.b;

import com.jph.takephoto.model.TImage;

/** The photo result under the name some callers use; {@link com.jph.takephoto.model.TResult} is the same thing. */
public class j {
    private final TImage image;

    protected j(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }

    /** Same as {@link #getImage()}. */
    public TImage b() {
        return getImage();
    }
}
