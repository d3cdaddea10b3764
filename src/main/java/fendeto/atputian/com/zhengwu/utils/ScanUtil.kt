/*
 * Caches the application's display metrics in public fields and converts between dp, sp and pixels
 * using them. The constructor fills the basic metrics through init. screenMax and the status bar
 * and navigation bar heights are filled only by GetInfo, and getDisplayHeight calls GetInfo only
 * while screenHeight is still zero.
 */
package fendeto.atputian.com.zhengwu.utils

import android.content.Context
import android.util.Log
import com.melvitia.smartyc.zw.ZwApp

class ScanUtil (context: Context) {
    val TAG: String = "government.ScreenUtil"

    public var screenWidth: Int = 0
    public var screenHeight:Int = 0
    public var screenMin: Int = 0
    public var density = 0f
    public var scaleDensity = 0f
    public var xdpi = 0f
    public var ydpi = 0f
    public var densityDpi: Int = 0

    /**
     * Fraction of the shorter screen side used as the dialog width.
     */
    val RATIO = 0.85

    var dialogWidth = 0
    var context: Context
    var statusbarheight =0
    var navbarheight =0
    init {
        this.context = context
        init(context)
    }

    /**
     * Each read recomputes and stores dialogWidth; for example, a screenMin of 1080 gives 1080 ×
     * 0.85 = 918.
     */
    val dialogWidth_2: Int?
        get() {
            dialogWidth = (screenMin * RATIO).toInt()
            return dialogWidth
        }

    fun init(context: Context?) {
        // A null context leaves every metric at its previous value, which is zero on a fresh
        // instance.
        if (context == null) {
            return
        }
        val dm = context!!.applicationContext.resources.displayMetrics
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels
        screenMin = if (screenWidth <= screenHeight) screenWidth else screenHeight
        density = dm.density
        scaleDensity = dm.scaledDensity
        xdpi = dm.xdpi
        ydpi = dm.ydpi
        densityDpi = dm.densityDpi
        Log.d(TAG, "screenWidth=" + screenWidth + " screenHeight=" + screenHeight + " density=" + density)
    }


    fun getDisplayHeight():Int?{
        if(screenHeight==0){
            // Falls back to the application context; if the height is still zero after this, zero
            // is returned.
            GetInfo(ZwApp.context)
        }
        return screenHeight
    }

    fun GetInfo(context: Context?) {
        if (context == null) {
            return
        }
        val dm = context!!.applicationContext.resources.displayMetrics
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels
        screenMin = if (screenWidth <= screenHeight) screenWidth else screenHeight
        screenMax = if (screenWidth >= screenHeight) screenWidth else screenHeight
        density = dm.density
        scaleDensity = dm.scaledDensity
        xdpi = dm.xdpi
        ydpi = dm.ydpi
        densityDpi = dm.densityDpi
        statusbarheight = getStatusBarHeight(context)
        navbarheight = getNavBarHeight(context)
        Log.d(TAG, "screenWidth=" + screenWidth + " screenHeight=" + screenHeight + " density=" + density)
    }

    /**
     * dp转px
     *
     * @param dipValue 尺寸
     * @return px值
     */
    fun dip2px(dipValue: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28px. While density is unset, this returns 0.
        return (dipValue * density + 0.5f).toInt()
    }
    /**
     * px转dp
     *
     * @param pxValue 像素值
     * @return 尺寸值
     */
    fun px2dip(pxValue: Float): Int {

        // Uses the same rounding: 100px at density 2.75 gives 36.36 + 0.5, which truncates to 36.
        return (pxValue / density + 0.5f).toInt()
    }
    /**
     * sp转px
     *
     * @param spValue 尺寸
     * @return px值
     */
    fun sp2px(spValue: Float): Int {
        return (spValue * scaleDensity + 0.5f).toInt()
    }

    public var screenMax: Int = 0
    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        // Reads the internal dimen resource id by reflection; any exception is printed and the
        // result stays 0.
        try {
            val c = Class.forName("com.android.internal.R\$dimen")
            val `object` = c.newInstance()
            val field = c.getField("status_bar_height")
            val x = Integer.parseInt(field.get(`object`).toString())
            result = context.resources.getDimensionPixelSize(x)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun getNavBarHeight(context: Context): Int {
        val resources = context.resources
        //获取NavigationBar的高度
        val resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android")
        var height = 0
        // getIdentifier returns 0 when the resource is absent, so the height stays 0.
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId)
        }
        return height
    }
}
