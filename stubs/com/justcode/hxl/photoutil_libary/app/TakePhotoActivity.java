// Stand-in for the justcode photoutil library (not served by any registry): the base of a screen that picks or
// takes photos. getTakePhoto() starts a pick; its answer comes to takeSuccess, takeFail or takeCancel. It extends the
// app's BaseActivity, whose progress bar and disposables the screens use.
package com.justcode.hxl.photoutil_libary.app;

import android.content.Intent;

import com.justcode.hxl.photoutil_libary.model.TResult;
import com.melvitia.smartyc.corelib.BaseActivity;

public abstract class TakePhotoActivity extends BaseActivity {
    private PhotoPicker takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new PhotoPicker(this, new PhotoPicker.Answer() {
                @Override
                public void success(TResult result) {
                    takeSuccess(result);
                }

                @Override
                public void fail(TResult result, String message) {
                    takeFail(result, message);
                }

                @Override
                public void cancel() {
                    takeCancel();
                }
            });
        }
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (takePhoto != null) {
            takePhoto.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void takeSuccess(TResult result) {
    }

    public void takeFail(TResult result, String msg) {
    }

    public void takeCancel() {
    }
}
