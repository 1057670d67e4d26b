// Stand-in for TakePhoto (com.jph.takephoto; not served by Maven Central): only the members this app calls.
package com.jph.takephoto.model;

/** A picked photo: the file it came in and, after compression, the compressed file. */
public class TImage {
    private final String originalPath;
    private String compressPath;

    private TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public static TImage of(String path) {
        return new TImage(path);
    }

    public String getOriginalPath() {
        return originalPath;
    }

    /** Null when the photo was not compressed. */
    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
