/*
 * Hosts two fragments in the container fl and switches between them with two tab rows, colouring
 * the selected tab's text and showing its underline view. Each fragment is first looked up by its
 * class-name tag, so an instance restored after recreation is reused instead of a duplicate being
 * added. switchFragment hides the current fragment, shows or adds the target, and records the
 * target as showingFragment.
 */
package com.melvitia.smartyc.zw.reservation.activity

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.reservation.fragment.DoingFrament
import com.melvitia.smartyc.zw.reservation.fragment.ShixiaoFrament
import kotlinx.android.synthetic.main.activity_my_number.*

class MyNumberActivity: BaseActivity() {
    // The lookup tag matches the tag used in add(), so a restored instance is found; otherwise a
    // fresh one is created.
    val doingFrament by lazy {
        supportFragmentManager.findFragmentByTag(DoingFrament::class.java.name) as? DoingFrament ?: DoingFrament()
    }
    val shixiaoFrament by lazy {
        supportFragmentManager.findFragmentByTag(ShixiaoFrament::class.java.name) as? ShixiaoFrament ?: ShixiaoFrament()
    }

    private var showingFragment: Fragment?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_number)
        app_bar_back.setOnClickListener {
            finish()
        }
        rl_dong.setOnClickListener {
            tv_doing.setTextColor(Color.parseColor("#4672F6"))
            view_diong.visible()

            tv_shixiao.setTextColor(Color.parseColor("#000000"))
            view_shixiao.gone()
            switchFragment(doingFrament)
        }

        rl_shixiao.setOnClickListener {
            tv_doing.setTextColor(Color.parseColor("#000000"))
            view_diong.gone()

            tv_shixiao.setTextColor(Color.parseColor("#4672F6"))
            view_shixiao.visible()
            switchFragment(shixiaoFrament)
        }

        tv_doing.setTextColor(Color.parseColor("#4672F6"))
        view_diong.visible()

        tv_shixiao.setTextColor(Color.parseColor("#000000"))
        view_shixiao.gone()
        // After recreation ShixiaoFrament may still be attached; marking it as showing lets
        // switchFragment hide it before DoingFrament is shown.
        if (shixiaoFrament.isAdded) showingFragment = shixiaoFrament
        switchFragment(doingFrament)
    }

    private fun switchFragment(fragment: Fragment) {
        val beginTransaction = supportFragmentManager.beginTransaction()
        // Only an added fragment is hidden. On first launch showingFragment is null and nothing is
        // hidden.
        if (null != showingFragment && showingFragment!!.isAdded) {
            beginTransaction.hide(showingFragment!!)
        }

        if(fragment.isAdded) {
            beginTransaction.show(fragment)
        } else {
            // Uses the class name as the tag, which the lazy lookups depend on.
            beginTransaction.add(R.id.fl, fragment, fragment.javaClass.name)
        }
        // Commits even if the activity's state has already been saved; such a change is not kept
        // in the saved state.
        beginTransaction.commitAllowingStateLoss()
        showingFragment = fragment
    }
}
