/*
 * BD-09 and GCJ-02 convert into each other through the polar form of the point: toward BD-09 the
 * radius and angle are nudged and then a fixed shift is added; toward GCJ-02 the shift comes off
 * first and the nudges are undone. GCJ-02 to GPS instead subtracts the shift that offset derives
 * from the polynomials transformLat and transformLon.
 */
package com.melvitia.smartyc.corelib.utils.maputil

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Conversions between the map coordinate systems: WGS-84 (GPS), GCJ-02 (Gaode, Tencent) and
 * BD-09 (Baidu). Arrays are [longitude, latitude].
 */
object TransUtil {
    /**
     * PI · 3000 / 180, about 52.36, scales the argument of the small sin and cos nudges.
     */
    private const val X_PI = PI * 3000.0 / 180.0
    private const val A = 6378245.0
    private const val EE = 0.00669342162296594323

    /**
     * The inverse of gcj02tobd09 in reverse order: the shift is removed first, then the radius is
     * shrunk and the angle turned back.
     */
    fun baidu2GaodeorTentxun(bd: LngLat): LngLat {
        val x = bd.longitude - 0.0065
        val y = bd.lantitude - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) - 0.000003 * cos(x * X_PI)
        return LngLat(z * cos(theta), z * sin(theta))
    }

    fun gaodeorTentxun2Baidu(gcj: LngLat): LngLat {
        // The array comes back as [longitude, latitude] and is rewrapped.
        val bd = gcj02tobd09(gcj.longitude, gcj.lantitude)
        return LngLat(bd[0], bd[1])
    }

    fun gcj02tobd09(lon: Double, lat: Double): DoubleArray {
        val z = sqrt(lon * lon + lat * lat) + 0.00002 * sin(lat * X_PI)
        val theta = atan2(lat, lon) + 0.000003 * cos(lon * X_PI)
        return doubleArrayOf(z * cos(theta) + 0.0065, z * sin(theta) + 0.006)
    }

    /**
     * lon · 2 − (lon + dLon) is lon − dLon, and likewise for latitude; the shift is taken at the
     * given GCJ-02 point.
     */
    fun gcj02_To_Gps84(lon: Double, lat: Double): DoubleArray {
        val offset = offset(lon, lat)
        return doubleArrayOf(lon * 2 - (lon + offset[0]), lat * 2 - (lat + offset[1]))
    }

    private fun offset(lon: Double, lat: Double): DoubleArray {
        // Both polynomials are centred on longitude 105, latitude 35; at that point transformLat
        // gives −100 and transformLon 300, since every sine and square root term is 0.
        var dLat = transformLat(lon - 105.0, lat - 35.0)
        var dLon = transformLon(lon - 105.0, lat - 35.0)
        val radLat = lat / 180.0 * PI
        var magic = sin(radLat)
        magic = 1 - EE * magic * magic
        val sqrtMagic = sqrt(magic)
        // The polynomial results are divided by terms of A and EE that depend on the latitude, the
        // longitude one also by cos(radLat), which turns them into degrees added to the
        // coordinate.
        dLat = dLat * 180.0 / (A * (1 - EE) / (magic * sqrtMagic) * PI)
        dLon = dLon * 180.0 / (A / sqrtMagic * cos(radLat) * PI)
        // Returned in the file's [longitude, latitude] order, not in the order computed.
        return doubleArrayOf(dLon, dLat)
    }

    private fun transformLat(x: Double, y: Double): Double {
        // x and y are the offsets from the centre point, so sqrt(abs(x)) keeps the root defined
        // west of longitude 105.
        var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
        ret += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
        return ret
    }

    private fun transformLon(x: Double, y: Double): Double {
        var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
        ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
        return ret
    }
}
