/*
 * Hosts two tab fragments in the R.id.fl container and a send overlay. It also shows and hides a
 * comment input panel with the soft keyboard. Tapping a tab calls switchFragment and then repaints
 * the bottom bar. The isSelectedWo and isSelectedDongtai flags decide whether the tapped icon
 * plays a pop animation. The send button reveals the overlay, starts animations that are built
 * once and reused, and wires the overlay's buttons. Those buttons open FabuTucaoActivity with a
 * title extra, or open VerifiedActivity when the stored realName is empty.
 */
package com.melvitia.smartyc.zw.message_board

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.invisible
import com.lijieandroid.corelib.os.visible
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.animation_util.additive_animator.AdditiveAnimator
import com.melvitia.smartyc.zw.message_board.data.TucaoPinglunRequest
import com.melvitia.smartyc.zw.verified.activity.VerifiedActivity

class MessageBoardActivity : BaseActivity() {
    /**
     * Together with isSelectedDongtai, this records which tab is highlighted. It stays false until
     * the wo tab is chosen, so tapping the already selected tab does not replay its pop animation.
     */
    var isSelectedWo = false
    var request = TucaoPinglunRequest()
    /**
     * Holds the fragment currently in R.id.fl, so the next switch can hide it. It is null until
     * the first switchFragment call.
     */
    var showingFragment: Fragment? = null
    /**
     * Each tab fragment is created lazily and then kept. After it is added once, later switches
     * only hide and show it, so its state survives tab changes.
     */
    val myFragment by lazy { MyFragment() }
    val dongtaiFragment by lazy { MessageBoardFragment() }

    /**
     * These animations are built on the first showSendTucao call and reused on every later opening
     * of the overlay.
     */
    val lanquanAnimator by lazy { lanquanAnimatorInit() }
    val hongquanAnimator by lazy { hongquanAnimatorInit() }
    val jiahaoAnimator by lazy { jiahaoAnimatorInit() }
    val nimingSendAnimator by lazy { nimingSendAnimatorInit() }
    val shimingSendAnimator by lazy { shimingSendAnimatorInit() }

    var gzid by PropertyBySharedPref(default = "0")
    var isSelectedDongtai = true
    /**
     * These hex strings are parsed with Color.parseColor each time a tab is repainted.
     */
    val selectedTextColor = "#4672F6"
    val disSelectedTextColor = "#666666"
    val dongtaiSelectedImg = R.drawable.tucao_dongtai2
    val disDongtaiSelectedImg = R.drawable.tucao_dongtai1
    val woSelectedImg = R.drawable.tucao_wo2
    val disWoSelectedImg = R.drawable.tucao_wo1
    /**
     * Backed by shared preferences, with an empty default. A non-empty value shows the badge and
     * lets the shiming button open the publish screen.
     */
    var realName by PropertyBySharedPref(default = "")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_board)

        // After recreation, the fragment manager restores the old fragments into R.id.fl, while
        // the lazy fields hold fresh instances. Removing the restored ones first keeps them from
        // stacking under the new ones. commitNow finishes the removal before switchFragment runs.
        if (savedInstanceState != null) {
            val restored = supportFragmentManager.beginTransaction()
            supportFragmentManager.fragments.filter { it.id == R.id.fl }.forEach { restored.remove(it) }
            restored.commitNow()
        }
        // Starts on the dongtai tab, which matches the initial isSelectedDongtai = true.
        switchFragment(dongtaiFragment)
        findViewById<ImageView>(R.id.iv_dongtai).setOnClickListener(dongtaiListener)
        findViewById<TextView>(R.id.tv_dongtai).setOnClickListener(dongtaiListener)
        // Each tap opens the overlay and sets the overlay's button listeners again, replacing any
        // set on an earlier tap.
        findViewById<RelativeLayout>(R.id.rl_send_tucao).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showSendTucao()
                initSendTuCaoListener()
            }


        })
        findViewById<ImageView>(R.id.iv_wo).setOnClickListener(woListener)
        findViewById<TextView>(R.id.tv_wo).setOnClickListener(woListener)
        val fasongPinglun = findViewById<TextView>(R.id.tv_fasong_pinglun)
        fasongPinglun.setOnClickListener { }

        // realName is read only here, so the badge shows the stored value as it was when the
        // activity was created.
        if (TextUtils.isEmpty(realName).not()) {
            findViewById<ImageView>(R.id.iv_yishiming).visible()
        } else {
            findViewById<ImageView>(R.id.iv_yishiming).gone()
        }
    }

    /**
     * Shows the overlay and hides the launcher button. INVISIBLE keeps the button's layout space,
     * so nothing shifts. Calling startAnimation again restarts each view animation from its first
     * frame.
     */
    fun showSendTucao() {
        findViewById<RelativeLayout>(R.id.rl_mengceng).visibility = View.VISIBLE
        // Consume clicks on the overlay so they don't reach the views below
        findViewById<RelativeLayout>(R.id.rl_mengceng).setOnClickListener { }
        findViewById<RelativeLayout>(R.id.rl_send_tucao).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.iv_lanyuanyuanquan).startAnimation(lanquanAnimator)
        findViewById<ImageView>(R.id.iv_hongyuanyuanquan).startAnimation(hongquanAnimator)
        findViewById<ImageView>(R.id.iv_jiahao).startAnimation(jiahaoAnimator)
        nimingSendAnimator.start()
        shimingSendAnimator.start()
    }

    fun initSendTuCaoListener() {
        // This button closes the overlay without sending anything and brings the launcher button
        // back.
        findViewById<RelativeLayout>(R.id.rl_send_tucao2).setOnClickListener {
            findViewById<RelativeLayout>(R.id.rl_mengceng).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_send_tucao).visibility = View.VISIBLE
        }
        findViewById<RelativeLayout>(R.id.rl_shiming_send).setOnClickListener {

            // With a stored realName, the overlay closes and the publish screen opens with its
            // title. Without one, VerifiedActivity opens with user_verified_key set to true, and
            // the overlay stays open behind it.
            if (realName.isNotEmpty()) {
                findViewById<RelativeLayout>(R.id.rl_mengceng).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_send_tucao).visibility = View.VISIBLE
                val args = bundleOf(FabuTucaoActivity.titleTag to "发布实名吐槽")
                val intent = Intent(this, FabuTucaoActivity::class.java)
                intent.putExtras(args)
                startActivity(intent)
            } else {
                val args = bundleOf("user_verified_key" to true)
                val intent = Intent(this, VerifiedActivity::class.java)
                intent.putExtras(args)
                startActivity(intent)
            }
        }
        // Unlike the shiming button, this path does not check realName.
        findViewById<RelativeLayout>(R.id.rl_nimeng_send).setOnClickListener {
            findViewById<RelativeLayout>(R.id.rl_mengceng).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_send_tucao).visibility = View.VISIBLE
            val args = bundleOf(FabuTucaoActivity.titleTag to "发布匿名吐槽")
            val intent = Intent(this, FabuTucaoActivity::class.java)
            intent.putExtras(args)
            startActivity(intent)
        }
    }

    /**
     * Only swaps the fragment. The tab listeners call changeView2Wo after it to repaint the bar.
     */
    fun showWo() {
        switchFragment(myFragment)
    }

    fun changeView2Wo() {
        findViewById<TextView>(R.id.tv_wo).setTextColor(Color.parseColor(selectedTextColor))
        findViewById<ImageView>(R.id.iv_wo).setImageResource(woSelectedImg)
        findViewById<ImageView>(R.id.iv_dongtai).setImageResource(disDongtaiSelectedImg)
        findViewById<TextView>(R.id.tv_dongtai).setTextColor(Color.parseColor(disSelectedTextColor))
        // The icon scales to 1.2 over 100 ms, then back to 1.0 over 100 ms. This happens only when
        // arriving from the other tab.
        if (!isSelectedWo) {
            AdditiveAnimator.animate(findViewById<ImageView>(R.id.iv_wo)).scale(1.2f).setDuration(100).then()
                .scale(1.0f).setDuration(100).start()
        }

        // The flags are set after the check above, so the check still sees the previous tab.
        isSelectedWo = true
        isSelectedDongtai = false
    }

    fun changeView2Dongtai() {
        findViewById<TextView>(R.id.tv_dongtai).setTextColor(
            Color.parseColor(
                selectedTextColor
            )
        )
        findViewById<ImageView>(R.id.iv_dongtai).setImageResource(
            dongtaiSelectedImg
        )
        findViewById<TextView>(R.id.tv_wo).setTextColor(
            Color.parseColor(
                disSelectedTextColor
            )
        )
        findViewById<ImageView>(R.id.iv_wo).setImageResource(disWoSelectedImg)
        if (!isSelectedDongtai) {
            AdditiveAnimator.animate(findViewById<ImageView>(R.id.iv_dongtai)).scale(1.2f).setDuration(100)
                .then().scale(1.0f).setDuration(100).start()
        }

        isSelectedDongtai = true
        isSelectedWo = false
    }

    fun showDongtai() {
        switchFragment(dongtaiFragment)
    }

    /**
     * Example: the first call, with dongtaiFragment, finds showingFragment null and adds it.
     * Tapping wo hides dongtai and adds myFragment. Tapping dongtai again hides myFragment and
     * shows dongtai, which is already added. If toShow is the showing fragment, it is hidden and
     * then shown in the same transaction, so it stays visible.
     */
    private fun switchFragment(toShow: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        val toHide = showingFragment
        if (toHide != null && toHide.isAdded) {
            transaction.hide(toHide)
        }
        if (toShow.isAdded) {
            transaction.show(toShow)
        } else {
            transaction.add(R.id.fl, toShow)
        }
        // commitAllowingStateLoss does not throw if this runs after the state is saved, but such a
        // transaction may be missing from the restored state.
        transaction.commitAllowingStateLoss()
        // This is updated at once, even though the commit runs later on the main thread.
        showingFragment = toShow
    }


    /**
     * These listeners are properties created at construction, so they already exist when onCreate
     * attaches them.
     */
    var woListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            showWo()
            changeView2Wo()

        }
    }

    var dongtaiListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            showDongtai()
            changeView2Dongtai()
        }
    }

    fun showInputPinglu() {
        findViewById<RelativeLayout>(R.id.rl_fasongpinglun).visible()
        // The field is made focusable and given focus first, because InputMethodManager opens the
        // keyboard for the focused view.
        findViewById<EditText>(R.id.et_input_pinglun).isFocusable = true
        findViewById<EditText>(R.id.et_input_pinglun).isFocusableInTouchMode = true
        findViewById<EditText>(R.id.et_input_pinglun).requestFocus()
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(
            findViewById<EditText>(R.id.et_input_pinglun),
            0
        )
    }

    fun hideInputPinglun() {
        // INVISIBLE keeps the panel's space in the layout while the keyboard is closed.
        findViewById<RelativeLayout>(R.id.rl_fasongpinglun).invisible()
        hideORshowInput()
    }

    /**
     * Despite its name, this only hides the keyboard. It uses the focused view's window token and
     * does nothing when no view is focused or the view has no token.
     */
    fun hideORshowInput() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        if (currentFocus != null && currentFocus!!.windowToken != null) {
            inputMethodManager.hideSoftInputFromWindow(
                currentFocus!!.windowToken, 0
            )
        }
    }

    /**
     * Fades from 0 to 1 over 500 ms, slowing down at the end. fillAfter keeps it opaque once the
     * animation finishes.
     */
    private fun lanquanAnimatorInit(): AlphaAnimation {
        val animation = AlphaAnimation(0.0f,1.0f)
        animation.duration = 500
        animation.fillAfter = true
        animation.interpolator = DecelerateInterpolator()
        return animation
    }

    /**
     * Fades in over 1000 ms and speeds up, so it completes after the 500 ms fade above.
     */
    private fun hongquanAnimatorInit(): AlphaAnimation {
        val animation = AlphaAnimation(0.0f,1.0f)
        animation.duration = 1000
        animation.fillAfter = true
        animation.interpolator = AccelerateInterpolator()

        return animation
    }

    /**
     * Rotates 180 degrees around the view's own centre, given by the 0.5 pivots, over 1000 ms.
     * fillAfter leaves the view turned.
     */
    private fun jiahaoAnimatorInit(): RotateAnimation {
        val animation = RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 1000
        animation.fillAfter = true
        animation.interpolator = DecelerateInterpolator()
        return animation
    }

    /**
     * The set plays only the 200 ms alpha fade from 0 to 1. ObjectAnimator sets the view's real
     * alpha, so the button stays visible after the fade.
     */
    private fun nimingSendAnimatorInit(): AnimatorSet {
        val animatorSet = AnimatorSet()
        val moveYAnimator = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.rl_nimeng_send),View.TRANSLATION_Y,findViewById<RelativeLayout>(R.id.rl_nimeng_send).y,findViewById<RelativeLayout>(R.id.rl_nimeng_send).y+50).setDuration(200)
        animatorSet.playSequentially(
            ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.rl_nimeng_send),View.ALPHA,0f,1.0f).setDuration(200))
        return animatorSet
    }
    /**
     * Fades rl_shiming_send in over 200 ms. It starts together with nimingSendAnimator in
     * showSendTucao.
     */
    private fun shimingSendAnimatorInit(): AnimatorSet {
        val animatorSet = AnimatorSet()
        val moveYAnimator = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.rl_shiming_send),View.TRANSLATION_Y,findViewById<RelativeLayout>(R.id.rl_nimeng_send).y,findViewById<RelativeLayout>(R.id.rl_nimeng_send).y+50).setDuration(200)
        animatorSet.playSequentially(
            ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.rl_shiming_send),View.ALPHA,0f,1.0f).setDuration(200))
        return animatorSet
    }
}
