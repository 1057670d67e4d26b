// Stand-in for leo618 zip (com.leo618:zip; not served by Maven Central): only the members this app calls.
package com.leo618.zip;

/** Told, on the main thread, when zipping starts, how far it got (0-100) and whether it worked. */
public interface IZipCallback {
    void onStart();

    void onProgress(int percentDone);

    void onFinish(boolean success);
}
