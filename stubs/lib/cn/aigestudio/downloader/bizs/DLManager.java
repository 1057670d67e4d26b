// Stand-in for AigeStudio MultiThreadDownloader (not served by Maven Central): only the members this app uses.
package cn.aigestudio.downloader.bizs;

import android.content.Context;
import cn.aigestudio.downloader.interfaces.SimpleDListener;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The download manager. getInstance(context) gives the one instance; dlStart(url, dir, listener)
 * downloads the URL on a background thread with HttpURLConnection into dir, under the last
 * "/"-part of the URL, and reports the file (or the error) to the listener on the main thread.
 * The error's status is the HTTP status of a refused download, 0 when no answer came.
 */
public final class DLManager {
    private static DLManager instance;

    private final ExecutorService workers = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "downloader");
            t.setDaemon(true);
            return t;
        }
    });

    private DLManager() {
    }

    /** The download manager (one per process). */
    public static synchronized DLManager getInstance(Context context) {
        if (instance == null) {
            instance = new DLManager();
        }
        return instance;
    }

    /** Starts downloading url into the folder dir. */
    public void dlStart(final String url, final String dir, final SimpleDListener listener) {
        workers.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = download(url, dir);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onFinish(file);
                            }
                        }
                    });
                } catch (final IOException | RuntimeException e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(e instanceof HttpStatusException ? ((HttpStatusException) e).status : 0,
                                        String.valueOf(e.getMessage() != null ? e.getMessage() : e.toString()));
                            }
                        }
                    });
                }
            }
        });
    }

    private static File download(String url, String dir) throws IOException {
        if (url == null || url.isEmpty()) {
            throw new IOException("no URL to download");
        }
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create folder " + dir);
        }
        String[] parts = url.split("/");
        String name = parts.length == 0 || parts[parts.length - 1].isEmpty() ? "download" : parts[parts.length - 1];
        File target = new File(folder, name);
        File partial = new File(folder, name + ".part");

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setInstanceFollowRedirects(true);
        try {
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new HttpStatusException(code, "HTTP " + code + " for " + url);
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
        } catch (IOException e) {
            partial.delete();
            throw e;
        } finally {
            conn.disconnect();
        }
        if (target.exists() && !target.delete()) {
            throw new IOException("cannot replace " + target);
        }
        if (!partial.renameTo(target)) {
            throw new IOException("cannot move the download to " + target);
        }
        return target;
    }

    /** A download the server refused with this HTTP status. */
    private static final class HttpStatusException extends IOException {
        final int status;

        HttpStatusException(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
