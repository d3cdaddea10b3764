/*
 * Returns an interpolator following a cubic Bézier curve with control points (0.25, 0.1) and
 * (0.25, 1).
 */
package com.melvitia.smartyc.zw.animation_util.helper;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

public class EaseInOutPathInterpolator {

    public static Interpolator create() {
        return PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f);
    }
}
