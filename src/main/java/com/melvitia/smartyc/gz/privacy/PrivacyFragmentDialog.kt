/*
 * Shows a privacy consent dialog that cannot be cancelled, and records the user's answer. Its body
 * text is built from styled spans with two clickable links: one opens the web activity on an
 * agreement page, the other opens PrivacyUrlActivity. Declining, by the cancel button or the back
 * key, finishes the host activity and dismisses the dialog. Accepting stores true under
 * PRIVACY_KEY in Hawk, which isPrivacy reads back. It then calls the application's
 * onAgreementPrivacy when the application is MyApp, and finally the host's OnPrivacyListener,
 * which is picked up in onViewCreated only when the host activity implements it.
 */
package com.melvitia.smartyc.gz.privacy

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.lijieandroid.corelib.App
import com.lijieandroid.corelib.number.toColor
import com.lijieandroid.corelib.os.bundleOf
import com.orhanobut.hawk.Hawk
import com.melvitia.smartyc.corelib.MyApp
import com.melvitia.smartyc.corelib.Setting
import com.melvitia.smartyc.corelib.ext.FragmentViewBindingDelegate
import com.melvitia.smartyc.corelib.utils.span.KtxSpan
import com.melvitia.smartyc.corelib.widget.BaseDialog
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.databinding.DialogPrivacyBinding
import com.melvitia.smartyc.zw.web.ZwWebViewActivity

class PrivacyFragmentDialog : DialogFragment() {
    private val binding by FragmentViewBindingDelegate(DialogPrivacyBinding::class.java, this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_privacy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the host activity does not implement the interface, the listener stays null and the
        // confirm button skips the consent callback.
        if (activity is OnPrivacyListener) {
            onPrivacyListener = activity as OnPrivacyListener
        }
        //点击高亮背景色，点击的时候字体背景色别修改了
        binding.contentTextView.highlightColor = R.color.transparent.toColor()
        binding.titleTextView.text =
            getString(R.string.privacy_title, getString(R.string.app_name))
        // Spans are appended in reading order: first paragraph, blank line, second paragraph, the
        // agreement link, a joining word, the privacy link, a third part, blank line, closing
        // text; only the two links get the primary colour and a click handler.
        val mSpanBuilder = KtxSpan()
            .with(binding.contentTextView)
            .text(getString(R.string.privacy_content1, getString(R.string.app_name)))
            .text("\n\n")
            .text(getString(R.string.privacy_content2, getString(R.string.app_name)))
            .text(
                "《示例平台用户协议》",
                foregroundColor = R.color.colorPrimary.toColor(),
                clickSpan = object : NoLineClickableSpan() {
                    override fun onClick(widget: View) {
                        // The page address is Setting.baseUrl followed by a relative asset path,
                        // passed to the web activity as an extra under url_key.
                        val bundle = bundleOf(
                            "url_key" to Setting.baseUrl + "assets/agreement/registration.html"
                        )
                        val intent = Intent(context, ZwWebViewActivity::class.java)
                        if (bundle != null) {
                            intent.putExtras(bundle)
                        }
                        startActivity(intent)
                    }
                }
            )
            .text("及")
            .text(
                getString(
                    R.string.privacy_content_click,
                    getString(R.string.app_name)
                ),
                foregroundColor = R.color.colorPrimary.toColor(),
                clickSpan = object : NoLineClickableSpan() {
                    override fun onClick(widget: View) {
                        PrivacyUrlActivity.start(requireActivity())
                    }
                }
            )
            .text(getString(R.string.privacy_content3))
            .text("\n\n")
            .text(getString(R.string.privacy_content_end))
            .mSpanBuilder
        binding.contentTextView.text = mSpanBuilder
        // Declining stores nothing, so isPrivacy keeps returning false.
        binding.cancelButton.setOnClickListener {
            activity?.finish()
            dismiss()
        }
        binding.confirmButton.setOnClickListener {
            // The flag is written before dismissing and before either callback, so code run by
            // those callbacks already sees isPrivacy return true.
            Hawk.put(PRIVACY_KEY, true)
            dismiss()
            try {
                // Any exception from the application's hook is caught here, so the listener call
                // below still runs.
                if (App.context.applicationContext is MyApp) {
                    (App.context.applicationContext as MyApp).onAgreementPrivacy()
                }
            } catch (e: Exception) {
            }
            onPrivacyListener?.onPrivacyConsent()
        }
    }

    /**
     * Null until onViewCreated assigns it.
     */
    private var onPrivacyListener: OnPrivacyListener? = null

    /**
     * With touch dismiss off and the dialog not cancelable, only the two buttons or the back key
     * close it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BaseDialog(requireActivity(), R.style.MyDialog) {
            override val isTouchDismiss: Boolean get() {
                return false
            }

            override fun dismiss() {
                super.dismiss()
            }
        }.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // The back key acts like the cancel button; returning false leaves the key event
            // unconsumed.
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    activity?.finish()
                    this@PrivacyFragmentDialog.dismiss()
                }
                false
            }
        }
    }

    /**
     * Replaces ClickableSpan's drawing without calling super, so neither underline nor link colour
     * is applied; the colour comes from the foregroundColor given with each span.
     */
    open class NoLineClickableSpan : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false//去除超链接的下划线
        }

        override fun onClick(widget: View) {

        }
    }

    companion object {
        const val PRIVACY_KEY = "privacy_key"
        const val PRIVACY_URL = ""



        /**
         * Returns false until the confirm button has stored the flag.
         */
        fun isPrivacy(): Boolean {//同意隐私
            return Hawk.get(PRIVACY_KEY, false)
        }

        /**
         * Creates the dialog with an empty arguments bundle.
         */
        fun newInstance(): PrivacyFragmentDialog {
            return PrivacyFragmentDialog().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Implemented by the host activity to learn that the user accepted.
     */
    interface OnPrivacyListener {
        fun onPrivacyConsent()
    }
}
