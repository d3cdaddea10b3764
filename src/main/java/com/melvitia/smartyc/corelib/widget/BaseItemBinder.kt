/*
 * Base binder for multitype lists that fixes the holder type to ViewHolder.
 */
package com.melvitia.smartyc.corelib.widget

import com.lijieandroid.corelib.widget.ViewHolder

import me.drakeet.multitype.ItemViewBinder

abstract class BaseItemBinder<T> : ItemViewBinder<T, ViewHolder>()
