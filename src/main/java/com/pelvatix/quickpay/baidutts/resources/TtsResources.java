/*
 * Finds or creates a writable folder for text-to-speech model files and copies app assets into it.
 * getResourceDir tries a baiduTTS folder under the external storage root, falls back to the app's
 * own external files folder, and throws if neither can be made; copyAsset streams one asset to a
 * target path.
 */
package com.pelvatix.quickpay.baidutts.resources;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TtsResources {
    static public String getResourceDir(Context context) {
        String externalModelsDir = Environment.getExternalStorageDirectory().toString() + "/baiduTTS";
        if (!ensureDirectory(externalModelsDir)) {
            externalModelsDir = context.getExternalFilesDir("baiduTTS").getAbsolutePath();
            if (!ensureDirectory(externalModelsDir)) {
                throw new RuntimeException("create model resources dir failed :" + externalModelsDir);
            }
        }
        return externalModelsDir;
    }


    /**
     * An existing path counts as success whether it is a file or a folder; otherwise the result is
     * that of mkdirs, which also creates missing parents.
     */
    public static boolean ensureDirectory(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            return dir.mkdirs();
        }
        return true;
    }

    /**
     * 将assets中的文件copy到文件目录中
     *
     * @param assets assets管理器
     * @param source 原始的文件名
     * @param dest   目标的名称
     * @param isCover 存在是否覆盖
     * @throws IOException IO时可能发生的错误
     */
    public static void copyAsset(AssetManager assets, String source, String dest, boolean isCover) throws IOException {
        File file = new File(dest);
        // With isCover false an existing dest is kept as is; otherwise FileOutputStream truncates
        // and rewrites it.
        if (!isCover && file.exists()) {
            return;
        }
        InputStream is = null;
        FileOutputStream fos = null;
        int size;
        byte[] buffer = new byte[1024];
        try {
            is = assets.open(source);
            fos = new FileOutputStream(dest);
            while (true) {
                size = is.read(buffer, 0, buffer.length);
                // read returns -1 at end of stream, so a 2300-byte asset is written as 1024, 1024
                // and 252 bytes.
                if (size < 0) {
                    break;
                }
                fos.write(buffer, 0, size);
            }
        } finally {
            // The nested finally still closes the input stream if closing the output throws.
            try {
                if (fos != null) {
                    fos.close();
                }
            } finally {
                if (is != null) {
                    is.close();
                }
            }
        }
    }

}
