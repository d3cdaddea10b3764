/*
 * Builds a plain Dialog whose content comes from one of two layouts chosen by Type. The
 * constructor inflates the layout, wires any cancel and confirm buttons to dismiss and makes the
 * dialog non-cancelable. The chained setters then fill in texts and callbacks, each returning the
 * same instance, and show() displays it, e.g. CommonDialog(Type.COMMON,
 * ctx).setTitle("Hi").setConfirm("OK") { }.show().
 */
package com.melvitia.smartyc.corelib.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.os.visible
import com.melvitia.smartyc.corelib.R

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class CommonDialog constructor(type: Type, context: Context) {
    /**
     * Root of the inflated layout; every setter looks its views up from here.
     */
    private var layoutView: View
    var dialog: Dialog

    enum class Type{COMMON,ERROR}

    init {

        layoutView = when(type){
            Type.ERROR ->{
                LayoutInflater.from(context).inflate(R.layout.layout_common_error_dialog,null,false)
            }
            Type.COMMON ->{
                LayoutInflater.from(context).inflate(R.layout.layout_common_dialog,null,false)
            }
        }

        dialog = Dialog(context)

        // The back key and outside touches do not close the dialog unless setCancelable(true) is
        // called later.
        dialog.setCancelable(false)
        dialog.setContentView(layoutView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // Each button is optional in the layout, and a missing one gets no subscription.
        // throttleFirst passes the first click and drops the rest within one second, so a double
        // tap cannot run the action twice.
        layoutView.findViewById<TextView>(R.id.cancel_button)?.let {
            RxView.clicks(it)
                    .throttleFirst(1,TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        dialog.dismiss()
                    }
        }
        layoutView.findViewById<TextView>(R.id.confirm_button)?.let {
            RxView.clicks(it)
                    .throttleFirst(1,TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        dialog.dismiss()
                    }
        }
    }


    fun setCancelable(cancel : Boolean) : CommonDialog{
        dialog.setCancelable(cancel)
        return this
    }

    fun setTitle(title: String) : CommonDialog{
        // Title and content views are only made visible by these setters, so an unset one keeps
        // the visibility its layout gives it.
        layoutView.findViewById<View>(R.id.title_text_view).visible()
        layoutView.findViewById<TextView>(R.id.title_text_view).text = title

        return this
    }

    fun setContent(content : String) : CommonDialog {
        layoutView.findViewById<View>(R.id.content_text_view).visible()
        layoutView.findViewById<TextView>(R.id.content_text_view).text = content

        return this
    }

    /**
     * Sets the cancel label; a given callback receives the clicked button view and is throttled to
     * one call per second, like the constructor's wiring.
     */
    fun setCancel(cancel : String , next : ((View) -> Unit)? = null) : CommonDialog {
        val button = layoutView.findViewById<TextView>(R.id.cancel_button)
        button?.text = cancel

        // 没有回调（或没有按钮）时直接关闭对话框
        next?.let {
            button?.let { b ->
                RxView.clicks(b)
                        .throttleFirst(1,TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { next.invoke(b) }
            }
        } ?: dialog.dismiss()

        return this
    }

    /**
     * Works like setCancel, but for the confirm button.
     */
    fun setConfirm(confirm : String , next : ((View) -> Unit)? = null) : CommonDialog {
        val button = layoutView.findViewById<TextView>(R.id.confirm_button)
        button?.text = confirm

        // 没有回调（或没有按钮）时直接关闭对话框
        next?.let {
            button?.let { b ->
                RxView.clicks(b)
                        .throttleFirst(1,TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { next.invoke(b) }
            }
        } ?: dialog.dismiss()

        return this
    }

    fun show() : CommonDialog{
        // The isShowing check means a second show() call does not show the dialog again.
        if(!dialog.isShowing){
            dialog.show()
        }
        return this
    }

}
