// Stand-in for AigeStudio MultiThreadDownloader (not served by Maven Central), under the short names this app calls: only the members it uses.
package cn.aigestudio.downloader.d;

import java.io.File;

/**
 * Download listener (the library's simple listener). a(String) is called with the error when a
 * download fails, a(File) with the saved file when it finishes. Both do nothing by default.
 */
public class b_2 {

    /** The download failed; the message says why. */
    public void a(String error) {
    }

    /** The download finished; the file holds the body. */
    public void a(File file) {
    }
}
