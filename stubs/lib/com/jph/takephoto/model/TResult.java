// Stand-in for TakePhoto (com.jph.takephoto; not served by Maven Central): only the members this app calls.
package com.jph.takephoto.model;

import com.jph.takephoto.b.j;

/** The outcome of one pick: the photo (null when there is none). */
public class TResult extends j {

    private TResult(TImage image) {
        super(image);
    }

    public static TResult of(TImage image) {
        return new TResult(image);
    }
}
