// Stand-in for TakePhoto (com.jph.takephoto; not served by Maven Central): only the members this app calls.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.NeedsPermissions;

/**
 * Picks or captures a photo for an activity or fragment and hands back its file.
 */
public interface TakePhoto {

    /** Opens the camera; the photo is written to outPutUri. */
    @NeedsPermissions({android.Manifest.permission.CAMERA})
    void onPickFromCapture(Uri outPutUri);

    /** Opens the system image picker. */
    void onPickFromGallery();

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Compress every picked photo with this config (null: no compression). */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
