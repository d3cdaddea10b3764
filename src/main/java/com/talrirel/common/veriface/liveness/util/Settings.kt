package com.talrirel.common.veriface.liveness.util

import android.content.Context
import android.preference.PreferenceManager

/**
 * The liveness check's settings, kept in the default preferences as text: "difficulty"
 * (default 2) and "sequences", the motion types in order, e.g. "0,1,3,2" (unset: none, and the
 * screen uses its own order).
 */
object Settings {
    fun getDifficulty(context: Context): Int =
        PreferenceManager.getDefaultSharedPreferences(context).getString("difficulty", null)?.toIntOrNull() ?: 2

    fun getSequencesInt(context: Context): IntArray =
        (PreferenceManager.getDefaultSharedPreferences(context).getString("sequences", null) ?: "")
            .split(",").mapNotNull { it.trim().toIntOrNull() }.toIntArray()
}
