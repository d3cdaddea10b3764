/*
 * Property delegate that binds a ViewBinding to a Fragment's current view and caches it until that
 * view is destroyed. The static bind(View) method of the binding class is looked up once by
 * reflection. getValue calls it on requireView() the first time and stores the result. Each new
 * view lifecycle gets an observer that clears the cache on ON_DESTROY, so the next access binds
 * the fresh view.
 */
package com.melvitia.smartyc.corelib.ext

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method
import kotlin.LazyThreadSafetyMode
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Fragment 中使用 viewbinding
 *
 * @property bindingClass Class<T> T 即具体的 viewbinding
 * @property fragment Fragment
 * @property binding T?
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
        bindingClass: Class<T>,
        val fragment: Fragment
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null
    private val clearBindingHandler by lazy(LazyThreadSafetyMode.NONE) {
        Handler(Looper.getMainLooper())
    }
    private val bindMethod = bindingClass.getMethod("bind", View::class.java)

    init {
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
            viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    // Posting to the main looper delays the clear until the current message
                    // finishes, so the binding stays readable during the rest of teardown.
                    clearBindingHandler.post { binding = null }
                }
            })
        }
    }
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        check(lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            "Cannot access view bindings. View lifecycle is ${lifecycle.currentState}!"
        }
        return (bindMethod.invoke(null, thisRef.requireView()) as T).also { this.binding = it }
    }
}
