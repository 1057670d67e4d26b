// Stand-in for leo618 zip (com.leo618:zip; not served by Maven Central): only the members this app calls.
package com.leo618.zip;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips files on a background thread with java.util.zip. Each file goes in under its own name
 * (a folder goes in with its contents). Callbacks run on the main thread.
 */
public final class ZipManager {
    private ZipManager() {
    }

    public static void zip(final ArrayList<File> files, final String zipPath, final IZipCallback callback) {
        final List<File> sources = files == null ? new ArrayList<File>() : new ArrayList<>(files);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStart();
                }
            }
        });
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    zipNow(sources, new File(zipPath), callback);
                    ok = true;
                } catch (IOException e) {
                    new File(zipPath).delete();
                    ok = false;
                }
                final boolean success = ok;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFinish(success);
                        }
                    }
                });
            }
        }, "ZipManager");
        worker.setDaemon(true);
        worker.start();
    }

    private static void zipNow(List<File> sources, File target, final IZipCallback callback) throws IOException {
        File parent = target.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        long total = 0;
        for (File f : sources) {
            total += sizeOf(f);
        }
        long[] done = {0, -1};
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(target))) {
            for (File f : sources) {
                add(out, f, f.getName(), total, done, callback);
            }
        }
    }

    private static void add(ZipOutputStream out, File file, String name, long total, long[] done,
                            IZipCallback callback) throws IOException {
        if (file.isDirectory()) {
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            File[] children = file.listFiles();
            if (children != null) {
                for (File c : children) {
                    add(out, c, name + "/" + c.getName(), total, done, callback);
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                done[0] += n;
                reportProgress(total, done, callback);
            }
        }
        out.closeEntry();
        reportProgress(total, done, callback);
    }

    private static void reportProgress(long total, long[] done, final IZipCallback callback) {
        final int percent = total <= 0 ? 100 : (int) (done[0] * 100 / total);
        if (percent != done[1]) {
            done[1] = percent;
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onProgress(percent);
                    }
                }
            });
        }
    }

    private static long sizeOf(File f) {
        if (f.isDirectory()) {
            long s = 0;
            File[] children = f.listFiles();
            if (children != null) {
                for (File c : children) {
                    s += sizeOf(c);
                }
            }
            return s;
        }
        return f.length();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
