/*
 * Gives the app installation a random UUID that is created once, stored in a file named
 * INSTALLATION in the app's private files directory, and read back on later launches. The value is
 * cached in a static field. The synchronized getter lets only one thread create and read the file
 * on first use.
 */
package com.pelvatix.base.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * 使用文件存储一个安装标识  InstallationId
 */
public class InstallationId {
    private static String installationId;

    /**
     * 生成手机惟一的installationId，并缓存起来
     * @param context
     * @return
     */
   public static synchronized String getInstallationId(Context context){
       if (installationId == null){
           File installation = new File(context.getFilesDir(), "INSTALLATION");
           try {
               // 文件不存在时先生成并写入
               if (!installation.exists()){
                    writeInstallationFile(installation);
               }
               installationId = readInstallationFile(installation);
           } catch (Exception e) {
               // I/O failures are rethrown unchecked. The field is assigned only after a
               // successful read, so it stays null and the next call tries again.
               throw new RuntimeException(e);
           }
       }
       return installationId;
   }

    /**
     * 将installationId写入文件
     * @param installation
     */
    private static void writeInstallationFile(File installation) throws IOException{
        FileOutputStream out = new FileOutputStream(installation);
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }

    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        // Decoded with the platform default charset; the UUID text is ASCII, so it reads back
        // unchanged.
        return new String(bytes);
    }

}
