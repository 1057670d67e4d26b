/*
 * Asks the system media scanner to index a batch of files. scanFiles stores the paths and MIME
 * types and connects, and the connection callback submits each file. Completion callbacks are
 * counted until the whole batch is done, and then the connection is dropped.
 */
package com.pelvatix.base.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    private MediaScannerConnection scannerConnection = null;
    private String[] pendingPaths;
    private String[] pendingMimeTypes;
    private int scannedCount = 0;
    // 本次需要扫描的文件数
    private int totalCount = 0;

    public MediaScanner(Context context) {
        scannerConnection = new MediaScannerConnection(context, this);
    }

    public void scanFiles(String[] paths, String[] mimeTypes) {
        pendingPaths = paths;
        pendingMimeTypes = mimeTypes;

        scannerConnection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        if (pendingPaths != null && pendingMimeTypes != null) {
            totalCount = pendingPaths.length;
            for (int i = 0; i < pendingPaths.length; i++) {
                // mimeTypes is read at the same index as paths, so it must be at least as long as
                // paths.
                scannerConnection.scanFile(pendingPaths[i], pendingMimeTypes[i]);
            }

            // Cleared so that a later reconnect does not submit the same batch again.
            pendingPaths = null;
            pendingMimeTypes = null;
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        scannedCount++;

        // The counter is reset after disconnecting, so the next batch starts counting from zero.
        if (scannedCount == totalCount) {
            scannerConnection.disconnect();
            scannedCount = 0;
        }
    }

}
