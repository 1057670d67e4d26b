// Stand-in for TakePhoto (com.jph.takephoto; not served by Maven Central): only the members this app calls.
package com.jph.takephoto.compress;

/** maxSize in bytes, maxPixel on the long side; enableReserveRaw keeps the uncompressed file. */
public class CompressConfig {
    private final int maxSize;
    private final int maxPixel;
    private final boolean enableReserveRaw;

    private CompressConfig(Builder b) {
        this.maxSize = b.maxSize;
        this.maxPixel = b.maxPixel;
        this.enableReserveRaw = b.enableReserveRaw;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public boolean isEnableReserveRaw() {
        return enableReserveRaw;
    }

    public static class Builder {
        private int maxSize = 100 * 1024;
        private int maxPixel = 1200;
        private boolean enableReserveRaw = true;

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            this.maxPixel = maxPixel;
            return this;
        }

        public Builder enableReserveRaw(boolean enableReserveRaw) {
            this.enableReserveRaw = enableReserveRaw;
            return this;
        }

        public CompressConfig create() {
            return new CompressConfig(this);
        }
    }
}
