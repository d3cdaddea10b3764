/*
 * Shows a handling description screen built from a list of Notice entries passed as arguments.
 * Entries coded "desc" and "data" load their content URLs into two web views, and a consent line
 * underneath carries two tappable links that open agreement pages in ZwWebViewActivity. A host
 * creates it through newFragment and, once the view exists, reads the consent checkbox through
 * isHandleNoticeCheck.
 */
package com.melvitia.smartyc.zw.main.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import com.lijieandroid.corelib.base.BaseFragment
import com.lijieandroid.corelib.number.toColor
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.visible
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.main.bean.Notice
import com.melvitia.smartyc.zw.web.ZwWebViewActivity

class HandleDescriptionFragment : BaseFragment() {
    companion object {
        const val NOTICE_KEY = "notice_key"
        const val NAME_KEY = "name_key"
        /**
         * Puts the name and the notice list in the arguments bundle, and onViewCreated reads them
         * back under the same keys.
         */
        fun newFragment(name: String, noticeList: List<Notice>): HandleDescriptionFragment {
            val fragment = HandleDescriptionFragment()
            fragment.arguments = bundleOf(
                NAME_KEY to name,
                NOTICE_KEY to noticeList
            )
            return fragment
        }
    }

    override val layoutRes: Int = R.layout.fragment_handle_description

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString(NAME_KEY)
        // When the list argument is missing, no web content loads. Codes other than "desc" and
        // "data" are ignored, and if two entries share a code, the later loadUrl replaces the
        // earlier page.
        arguments?.getParcelableArrayList<Notice>(NOTICE_KEY)?.forEach {
            when (it.code) {
                "desc" -> {
                    requireView().findViewById<WebView>(R.id.description_web_view)
                        .loadUrl(it.contentUrl)
                }
                "data" -> {
                    requireView().findViewById<TextView>(R.id.tv_suoxucainiao)
                        .visible()
                    requireView().findViewById<WebView>(R.id.material_web_view)
                        .loadUrl(it.contentUrl)
                }
            }
        }
        requireView().findViewById<TextView>(R.id.handle_notice_check_text).text =
            getCheckText()
        // LinkMovementMethod passes taps on to the ClickableSpans set in getCheckText; without it
        // the links are drawn but do nothing.
        requireView().findViewById<TextView>(R.id.handle_notice_check_text).movementMethod =
            LinkMovementMethod.getInstance()
    }

    /**
     * Span ranges depend on the text: the prefix before the first link is 7 characters, so the
     * service agreement spans 7 to 13 (six characters), and the disclaimer starts at indexOf, 14,
     * and runs to length, 20. Changing the prefix means changing every hard-coded 7.
     */
    private fun getCheckText(): SpannableString {
        val text = """我已阅读并同意${"《服务协议》"}、${"《免责申明》"}"""
        return SpannableString(text).apply {
            //设置项后边的数据是起始位置和结尾位置,想让那个字体有颜色就把位置放到哪个字符前后
            setSpan(ForegroundColorSpan(R.color.colorPrimary.toColor()), 7, 7 + "《服务协议》".length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            setSpan(ForegroundColorSpan(R.color.colorPrimary.toColor()), text.indexOf("《免责申明》"), length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            //下划线
            setSpan(UnderlineSpan(), 7, 7 + "《服务协议》".length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            setSpan(UnderlineSpan(), text.indexOf("《免责申明》"), length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            //点击事件
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The page path is appended directly to Setting.baseUrl with no separator
                    // added, and it is passed under "url_key".
                    val intent = Intent(context, ZwWebViewActivity::class.java)
                    intent.putExtras(bundleOf("url_key" to "${Setting.baseUrl}assets/agreement/registration.html"))
                    startActivity(intent)
                }
            }, 7, 7 + "《服务协议》".length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, ZwWebViewActivity::class.java)
                    intent.putExtras(bundleOf("url_key" to "${Setting.baseUrl}assets/agreement/affirm.html"))
                    startActivity(intent)
                }
            }, text.indexOf("《免责申明》"), length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }

    /**
     * Uses requireView, so calling this before the view is created or after it is destroyed throws
     * IllegalStateException.
     */
    fun isHandleNoticeCheck() = requireView().findViewById<CheckBox>(R.id.handle_desc_check).isChecked
}
