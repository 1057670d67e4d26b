// Stand-in for AigeStudio MultiThreadDownloader (not served by Maven Central): only the members this app uses.
package cn.aigestudio.downloader.interfaces;

import java.io.File;

/**
 * Download listener. onError is called with a status and the error when a download fails,
 * onFinish with the saved file when it finishes. Both do nothing by default.
 */
public class SimpleDListener {

    /** The download failed; the message says why. */
    public void onError(int status, String error) {
    }

    /** The download finished; the file holds the body. */
    public void onFinish(File file) {
    }
}
