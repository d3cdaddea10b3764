package com.melvitia.smartyc.corelib.ext

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Fragment的扩展函数
 */
/**
 * 在 Fragment 中使用 viewbinding
 *
 */
inline fun<reified VB : ViewBinding> Fragment.viewBinding() = FragmentViewBindingDelegate(VB::class.java, this)
