// Stand-in for TakePhoto (com.jph.takephoto; not served by Maven Central): only the members this app calls.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Starts the camera or the image picker through the activity or fragment, and on the result
 * copies the photo to a file (content URIs), optionally turns it upright and compresses it, then
 * reports it to the listener.
 */
public class TakePhotoImpl implements TakePhoto {
    static final int REQUEST_CAPTURE = 0x5101;
    static final int REQUEST_GALLERY = 0x5102;
    private static final String KEY_OUTPUT_URI = "takephoto.outPutUri";

    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CompressConfig compressConfig;
    private TakePhotoOptions options = new TakePhotoOptions.Builder().create();

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(activity);
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(fragment);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable(KEY_OUTPUT_URI);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putParcelable(KEY_OUTPUT_URI, outPutUri);
        }
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        contextWrap.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onPickFromGallery() {
        Intent intent = options.isWithOwnGallery()
                ? new Intent(Intent.ACTION_GET_CONTENT)
                : new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        contextWrap.startActivityForResult(intent, REQUEST_GALLERY);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored in this stub, so no dialog is ever shown; in TakePhoto,
        // true shows a progress dialog while the photo is compressed.
        this.compressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.options = options == null ? new TakePhotoOptions.Builder().create() : options;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        Uri source = requestCode == REQUEST_CAPTURE ? outPutUri : (data == null ? null : data.getData());
        if (source == null) {
            listener.takeFail(TResult.of(null), "no photo was returned");
            return;
        }
        TImage image;
        try {
            File original = toFile(source);
            if (options.isCorrectImage()) {
                turnUpright(original);
            }
            image = TImage.of(original.getPath());
        } catch (IOException e) {
            listener.takeFail(TResult.of(null), "cannot read the photo: " + e.getMessage());
            return;
        }
        if (compressConfig != null) {
            try {
                image.setCompressPath(compress(new File(image.getOriginalPath()), compressConfig));
            } catch (IOException e) {
                listener.takeFail(TResult.of(image), "compression failed: " + e.getMessage());
                return;
            }
        }
        listener.takeSuccess(TResult.of(image));
    }

    private Context context() {
        return contextWrap.getActivity();
    }

    private File workDir() {
        File dir = new File(context().getCacheDir(), "takephoto");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return context().getCacheDir();
        }
        return dir;
    }

    /** A file URI is used as it is; any other URI is copied into the cache. */
    private File toFile(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath());
        }
        File out = new File(workDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        InputStream in = context().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no content at " + uri);
        }
        try (InputStream src = in; OutputStream dst = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = src.read(buf)) > 0) {
                dst.write(buf, 0, n);
            }
        }
        return out;
    }

    /** Rotates the pixels as the EXIF orientation says and rewrites the file. */
    private static void turnUpright(File file) {
        try {
            int orientation;
            try (InputStream in = new FileInputStream(file)) {
                orientation = new ExifInterface(in)
                        .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            }
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (degrees == 0) {
                return;
            }
            Bitmap bitmap = decode(file, null);
            if (bitmap == null) {
                return;
            }
            Matrix m = new Matrix();
            m.postRotate(degrees);
            Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            try (OutputStream out = new FileOutputStream(file)) {
                upright.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
        } catch (IOException ignored) {
            // leave the file as it is
        }
    }

    /** Decodes the file through a stream this class closes itself. */
    private static Bitmap decode(File file, BitmapFactory.Options opts) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in, null, opts);
        }
    }

    /** Scales the photo down to maxPixel on its long side and lowers the JPEG quality to fit maxSize. */
    private String compress(File original, CompressConfig config) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(original, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + original);
        }
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        int maxPixel = config.getMaxPixel() > 0 ? config.getMaxPixel() : longSide;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (longSide / (opts.inSampleSize * 2) >= maxPixel) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(original, opts);
        if (bitmap == null) {
            throw new IOException("cannot decode " + original);
        }
        int decodedLong = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (decodedLong > maxPixel) {
            float scale = maxPixel / (float) decodedLong;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (config.getMaxSize() > 0 && bytes.size() > config.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File out = new File(workDir(), "compress_" + System.currentTimeMillis() + "_" + original.getName());
        try (OutputStream o = new FileOutputStream(out)) {
            bytes.writeTo(o);
        }
        if (!config.isEnableReserveRaw() && original.getParentFile() != null
                && original.getParentFile().equals(workDir())) {
            original.delete();
        }
        return out.getPath();
    }
}
