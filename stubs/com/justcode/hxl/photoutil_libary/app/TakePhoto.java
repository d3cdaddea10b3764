// Stand-in for the justcode photoutil library (not served by any registry): what a photo-taking screen can ask for.
// Every pick answers through TakePhotoActivity's takeSuccess, takeFail or takeCancel.
package com.justcode.hxl.photoutil_libary.app;

import android.net.Uri;

import com.justcode.hxl.photoutil_libary.compress.CompressConfig;
import com.justcode.hxl.photoutil_libary.model.CropOptions;
import com.justcode.hxl.photoutil_libary.model.TakePhotoOptions;

public interface TakePhoto {
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    void onPickMultiple(int limit);

    void onPickMultipleWithCrop(int limit, CropOptions options);

    void onPickFromGallery();

    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    void onPickFromDocuments();

    void onPickFromDocumentsWithCrop(Uri outPutUri, CropOptions options);

    void onPickFromCapture(Uri outPutUri);

    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);
}
