// Stand-in for the justcode photoutil library (not served by any registry): the TakePhoto of a
// TakePhotoActivity. It picks images through the platform's ACTION_GET_CONTENT, or takes one through
// ACTION_IMAGE_CAPTURE, reads each into a file of the app's cache, crops and compresses it as configured, and
// answers with the files.
package com.justcode.hxl.photoutil_libary.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.justcode.hxl.photoutil_libary.compress.CompressConfig;
import com.justcode.hxl.photoutil_libary.model.CropOptions;
import com.justcode.hxl.photoutil_libary.model.TImage;
import com.justcode.hxl.photoutil_libary.model.TResult;
import com.justcode.hxl.photoutil_libary.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

class PhotoPicker implements TakePhoto {
    static final int REQUEST_PICK = 1101;
    static final int REQUEST_CAPTURE = 1102;

    interface Answer {
        void success(TResult result);

        void fail(TResult result, String message);

        void cancel();
    }

    private final Activity activity;
    private final Answer answer;
    private CompressConfig compress;
    private CropOptions crop;
    private Uri captureUri;
    private int limit = 1;

    PhotoPicker(Activity activity, Answer answer) {
        this.activity = activity;
        this.answer = answer;
    }

    /**
     * showCompressDialog is ignored: no dialog is shown while compressing, unlike the library,
     * which shows one when asked.
     */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compress = config;
    }

    /**
     * The options are dropped, so nothing they set changes picking here, unlike the library, which
     * applies them.
     */
    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
    }

    @Override
    public void onPickMultiple(int limit) {
        pick(limit, null);
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        pick(limit, options);
    }

    @Override
    public void onPickFromGallery() {
        pick(1, null);
    }

    /**
     * outPutUri is ignored: the cropped pick is written to a new file in the app's cache, unlike
     * the library, which crops into outPutUri.
     */
    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pick(1, options);
    }

    @Override
    public void onPickFromDocuments() {
        pick(1, null);
    }

    /**
     * As with the gallery pick, outPutUri is not used here.
     */
    @Override
    public void onPickFromDocumentsWithCrop(Uri outPutUri, CropOptions options) {
        pick(1, options);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        capture(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        capture(outPutUri, options);
    }

    private void pick(int limit, CropOptions options) {
        this.limit = Math.max(1, limit);
        crop = options;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (limit > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        start(intent, REQUEST_PICK);
    }

    private void capture(Uri outPutUri, CropOptions options) {
        limit = 1;
        crop = options;
        captureUri = outPutUri;
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri), REQUEST_CAPTURE);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            // No app for the intent, or the platform refused to hand a file: URI to another app.
            answer.fail(new TResult(new ArrayList<>()), "cannot start the picker: " + e.getMessage());
        }
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            answer.cancel();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (requestCode == REQUEST_CAPTURE) {
            uris.add(captureUri);
        } else if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && i < limit; i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<TImage> images = new ArrayList<>();
        try {
            for (Uri uri : uris) {
                images.add(image(uri));
            }
        } catch (IOException e) {
            answer.fail(new TResult(images), e.getMessage());
            return;
        }
        if (images.isEmpty()) {
            answer.fail(new TResult(images), "no image was picked");
        } else {
            answer.success(new TResult(images));
        }
    }

    private TImage image(Uri uri) throws IOException {
        File original = "file".equals(uri.getScheme()) ? new File(uri.getPath()) : copy(uri);
        if (crop != null) {
            original = crop(original);
        }
        if (compress == null) {
            return new TImage(original.getPath(), original.getPath());
        }
        File compressed = compress(original);
        if (!compress.isEnableReserveRaw() && !compressed.equals(original)) {
            original.delete();
        }
        return new TImage(original.getPath(), compressed.getPath());
    }

    private File copy(Uri uri) throws IOException {
        File file = newFile("picked");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    /** Centred to the crop's proportions, then scaled to its size; kept as it is if it cannot be decoded. */
    private File crop(File file) throws IOException {
        // No crop screen is shown, and only the output size is read, so the image is cropped
        // without the user. Options with no output size leave it uncropped, unlike the library,
        // which opens a crop page.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        int outX = crop.getOutputX();
        int outY = crop.getOutputY();
        if (bitmap == null || outX <= 0 || outY <= 0) {
            return file;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cropW = Math.min(w, h * outX / outY);
        int cropH = Math.min(h, w * outY / outX);
        Bitmap centre = Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        return write(Bitmap.createScaledBitmap(centre, outX, outY, true), 90, newFile("cropped"));
    }

    /**
     * Scaled down to maxPixel on its longer side, then written at falling JPEG quality until it fits maxSize; kept as
     * it is if it cannot be decoded.
     */
    private File compress(File file) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        if (longer <= 0) {
            return file;
        }
        int maxPixel = compress.getMaxPixel() > 0 ? compress.getMaxPixel() : longer;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longer / (options.inSampleSize * 2) >= maxPixel) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return file;
        }
        float scale = (float) maxPixel / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        for (int quality = 90; ; quality -= 10) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            if (bytes.size() <= compress.getMaxSize() || quality <= 10) {
                File out = newFile("compressed");
                try (OutputStream stream = new FileOutputStream(out)) {
                    bytes.writeTo(stream);
                }
                return out;
            }
        }
    }

    private static File write(Bitmap bitmap, int quality, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return file;
    }

    private File newFile(String kind) throws IOException {
        File dir = new File(activity.getCacheDir(), "takephoto");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        return File.createTempFile(kind, ".jpg", dir);
    }
}
