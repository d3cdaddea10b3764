/*
 * Holds mutable settings for picking or capturing photos, and completeConfiguration turns them
 * into crop, compression and gallery options on a TakePhoto instance that it stores.
 * takePhotoByAlbum and takePhotoByTake_a_Photo then act through that stored instance, so
 * completeConfiguration must run first; until then takePhoto is null and their safe calls do
 * nothing. cropOptions and compressConfig are built only inside completeConfiguration, so changing
 * the crop or compression fields afterwards has no effect until it is called again.
 */
package com.melvitia.smartyc.zw.message_board

import android.net.Uri
import android.os.Environment
import com.justcode.hxl.photoutil_libary.app.TakePhoto
import com.justcode.hxl.photoutil_libary.compress.CompressConfig
import com.justcode.hxl.photoutil_libary.model.CropOptions
import com.justcode.hxl.photoutil_libary.model.LubanOptions
import com.justcode.hxl.photoutil_libary.model.TakePhotoOptions
import java.io.File

/**
 * 照片配置工具
 */
class PhotoHelper {
    /**
     * 是否裁剪
     */
    var isCrop = false
    /**
     * Assigned only by completeConfiguration; while null, both pick methods silently skip their
     * calls.
     */
    var takePhoto: TakePhoto? = null
    /**
     * 裁剪参数：裁剪输出宽高  outputX,outputY 以及是否使用自带的裁剪工具
     */
    var cropOptions: CropOptions? = null
    /**
     * 裁剪工具是否为自带
     */
    var cropToolisSelf = true
    /**
     * 裁剪宽 px 像素
     */
    var cropWidth = 800
    /**
     * 裁剪高 px 像素
     */
    var cropHeight = 800
    /**
     * 压缩框架选取方式默认使用鲁班压缩 true内置框架  false鲁班压缩
     */
    var compressToolisSelf = false
    /**
     * 是否使用压缩默认使用压缩
     */
    var isCompress = true
    //************************************如果不使用压缩的下面两个参数是无效的***********************************
    /**
     * 指定压缩之后的大小 默认300k
     */
    var size = 300 * 1024
    /**
     * 指定压缩之后的宽
     */
    var photoWidth = 800
    /**
     * 指定压缩之后的高
     */
    var photoHeight = 800
    /**
     * 压缩是否保留原始文件 请自行做之后的处理默认不保存
     */
    var isSaveOldPhoto = false
    /**
     * 压缩算法配置参数
     */
    var compressConfig: CompressConfig? = null

    /**
     * 最大可以选取的图片数量
     */
    var limitNumber = 9

    /**
     * 单选时的选取来源 true图库 false文件
     */
    var isToPhotoSelect = false
    /**
     * 是否使用自带相册 默认使用自带相册
     */
    var OwnGallery = true
    /**
     * 是否使用图片纠偏
     */
    var isRotate = false


    /**
     * 根据上面的配置信息进行设置
     */
    fun completeConfiguration(takePhoto: TakePhoto): PhotoHelper {
        this.takePhoto = takePhoto
        // When isCrop is false, cropOptions keeps its earlier value, which is null if it was never
        // built.
        if (isCrop) {
            val builder = CropOptions.Builder()
            builder.setOutputX(cropWidth).setOutputY(cropHeight)
            builder.setWithOwnCrop(cropToolisSelf)
            cropOptions = builder.create()
        }

        if (isCompress) {
            if (compressToolisSelf) {//使用内置压缩框架
                val builder = CompressConfig.Builder().setMaxSize(size)
                // The built-in compressor gets a single pixel limit, the larger side: 800x1200
                // gives 1200.
                compressConfig = builder.setMaxPixel(if (photoWidth < photoHeight) photoHeight else photoWidth).enableReserveRaw(isSaveOldPhoto).create()
            } else {//使用鲁班压缩框架
                val options = LubanOptions.Builder().setMaxHeight(photoHeight).setMaxWidth(photoWidth).setMaxSize(size).create()
                compressConfig = CompressConfig.ofLuban(options)
                // Raw-file retention is set on the Luban-based config after it is created, rather
                // than through its builder.
                compressConfig?.enableReserveRaw(isSaveOldPhoto)
            }
            // Compression is enabled on TakePhoto only when isCompress is true; otherwise no
            // compress config is passed at all.
            takePhoto.onEnableCompress(compressConfig, false)
        }

        val builder = TakePhotoOptions.Builder()
        builder.setWithOwnGallery(OwnGallery)
        builder.setCorrectImage(isRotate)
        takePhoto.setTakePhotoOptions(builder.create())
        return this
    }

    /**
     * 调用图库
     */
    fun takePhotoByAlbum() {
        // Each read of imageUri builds a new timestamped path and may create its directory.
        val imageUri = imageUri
        // A limitNumber above 1 picks several images; 1 or less picks one, from the gallery or
        // documents depending on isToPhotoSelect.
        val user = limitNumber > 1
        if (user) {
            if (isCrop) {
                takePhoto?.onPickMultipleWithCrop(limitNumber, cropOptions)
            } else {
                takePhoto?.onPickMultiple(limitNumber)
            }
        } else {
            if (isToPhotoSelect) {
                if (isCrop) {
                    takePhoto?.onPickFromGalleryWithCrop(imageUri, cropOptions)
                } else {
                    takePhoto?.onPickFromGallery()
                }
            } else {
                if (isCrop) {
                    takePhoto?.onPickFromDocumentsWithCrop(imageUri, cropOptions)
                } else {
                    takePhoto?.onPickFromDocuments()
                }
            }


        }
    }


    /**
     * 调用相机
     */
    fun takePhotoByTake_a_Photo() {
        val imageUri = imageUri
        if (isCrop) {
            takePhoto?.onPickFromCaptureWithCrop(imageUri, cropOptions)
        } else {
            takePhoto?.onPickFromCapture(imageUri)
        }
    }

    /**
     * 生成Uri 头像如果要自己写相机调用的话  这个方法或许能节省你的时间
     */
    val imageUri: Uri
        get() {
            // The output path lies under the external storage root and is named by the current
            // milliseconds, so two reads within the same millisecond give the same file.
            val outputImage = File(Environment.getExternalStorageDirectory(),
                    "/putianyonghui/" + System.currentTimeMillis() + ".jpg")
            if (!outputImage.parentFile.exists()) {
                outputImage.parentFile.mkdirs()
            }
            // Only the parent directory is created; the jpg file itself is not, and the Uri uses
            // the file scheme.
            return Uri.fromFile(outputImage)
        }


}
