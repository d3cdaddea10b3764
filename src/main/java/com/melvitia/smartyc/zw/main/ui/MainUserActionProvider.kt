/*
 * Provides the action view for a menu item by inflating the user action layout.
 */
package com.melvitia.smartyc.zw.main.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ActionProvider
import com.melvitia.smartyc.zw.R

/**
 * @des  ${用户信息资源}
 */

class MainUserActionProvider(context: Context) :
    ActionProvider(context) {
    override fun onCreateActionView(): View {
        // With a null root, the layout's own root layout parameters are not applied, and the view
        // is left for the menu to attach.
        return LayoutInflater.from(context).inflate(R.layout.layout_main_user_action, null, false)
    }
}
