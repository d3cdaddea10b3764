/*
 * Shows one Notice's process: an optional picture loaded by Glide into process_image_view, and the
 * notice's content URL in a web view, both taken from the notice that newFragment stores in the
 * arguments.
 */
package com.melvitia.smartyc.zw.main.fragment

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import com.lijieandroid.corelib.base.BaseFragment
import com.lijieandroid.corelib.glide.GlideApp
import com.lijieandroid.corelib.os.bundleOf
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.main.bean.Notice

class HandleProcessFragment: BaseFragment() {
    companion object {
        const val NOTICE_KEY = "notice_key"
        fun newFragment(notice: Notice): HandleProcessFragment {
            val fragment = HandleProcessFragment()
            fragment.arguments = bundleOf(NOTICE_KEY to notice)
            return fragment
        }
    }

    override val layoutRes: Int = R.layout.fragment_handle_process

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getParcelable<Notice>(NOTICE_KEY)?.let {
            // The image load is skipped when pic is null. GlideApp.with(this) ties the request to
            // this fragment's lifecycle, and the inner it shadows the notice.
            it.pic?.let {
                GlideApp.with(this)
                    .load(it)
                    .into(requireView().findViewById<ImageView>(R.id.process_image_view))
            }
            requireView().findViewById<WebView>(R.id.process_web_view)
                .loadUrl(it.contentUrl)
        }
    }
}
