/*
 * Lets the user pick a star rating on one of two tabs, add optional text and send it by one of two
 * network paths. Tab clicks keep isDashang, type and the visible widgets in step through
 * showView2Reward and showView2Fuck. Both rating bars write the shared stars field. On submit, a
 * zero rating is rejected. If the intent carried no busiid, a PingjiaRequest is posted through the
 * cached ZwApi. Otherwise busiId, text, type and stars go to EvaluatedViewModel, and its LiveData
 * result closes the screen when it is non-null.
 */
package com.melvitia.smartyc.zw.encourager_dislike

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.invisible
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.errorDialog
import com.melvitia.smartyc.corelib.ext.successToast
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.encourager_dislike.stars.ProperRatingBar
import com.melvitia.smartyc.zw.encourager_dislike.stars.RatingListener
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.inquiries.model.EvaluatedViewModel
import com.melvitia.smartyc.zw.inquiries.repository.EvaluatedRepository
import com.melvitia.smartyc.zw.inquiries.repository.IEvaluatedRepository
import io.reactivex.schedulers.Schedulers

class RewardAndFuckActivity : BaseActivity() {
    companion object{
        val roomid = "roomid"
        val busiid = "busiid"
    }
    /**
     * Zero means nothing picked yet. Both bars write here, so it holds the latest pick from either
     * tab and is not reset when the tab changes.
     */
    var stars = 0
    /**
     * Built on first use, which happens only inside evaluated(). It is scoped to this activity and
     * given an EvaluatedRepository through the factory.
     */
    private val evaluatedViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(IEvaluatedRepository::class.java,
            EvaluatedRepository()
        ))[EvaluatedViewModel::class.java]
    }
    val titleColorSelect = "#333333"
    val titleColorDisSelect = "#999999"
    val rewardImgSelect = R.drawable.pingjia_shang2
    val rewardImgDisSelect = R.drawable.pingjia_shang1
    val fuckImgSelect = R.drawable.pingjia_fa2
    val fuckImgDisSelect = R.drawable.pingjia_fa1
    /**
     * isDashang and type are changed together by the tab listeners. submit reads isDashang to pick
     * the score field, while evaluated sends type. The defaults match the reward tab that onCreate
     * shows first.
     */
    var isDashang = true
    var type = "T"
    /**
     * A single instance is reused for every submit attempt, so fields set by an earlier attempt
     * stay unless they are overwritten.
     */
    var request  = PingjiaRequest()
    var roomId: String? = ""
    var busiId: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reward_fuck)
        // The literal keys equal the companion values. A missing extra gives null, which routes
        // submission to submit().
        roomId = intent.getStringExtra("roomid")
        busiId = intent.getStringExtra("busiid")
        showView2Reward()
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            // With zero stars, neither submit path runs.
            if (stars == 0){
                Toast.makeText(this,"请对我们的服务进行评价",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // isEmpty is true for both null and "", and both cases post through submit(). Any
            // other value goes through the view model.
            if (TextUtils.isEmpty(busiId)) {
                submit()
            }else {
                evaluated()
            }
        }
        findViewById<LinearLayout>(R.id.ll_reward).setOnClickListener {
            isDashang = true
            type = "T"
            showView2Reward()
        }
        findViewById<LinearLayout>(R.id.ll_fuck).setOnClickListener {
            isDashang = false
            type = "F"
            showView2Fuck()
        }
        findViewById<ProperRatingBar>(R.id.stars_reward).setListener(object : RatingListener{
            override fun onRatePicked(bar: ProperRatingBar?) {
                // Picking 3 stars puts 3 into this message and sets stars to 3.
                findViewById<TextView>(R.id.tv_goold).text = "服务太棒了！我要送${bar!!.rating}朵小红花！"
                  stars = bar.rating
            }

        })
        findViewById<ProperRatingBar>(R.id.stars_fuck).setListener(object : RatingListener{
            override fun onRatePicked(bar: ProperRatingBar?) {
                findViewById<TextView>(R.id.tv_nogood).text = "服务太糟糕了！我要打${bar!!.rating}个巴掌！"
                stars = bar.rating
            }

        })
    }
    private fun evaluated() {
        // The observer is attached only once. Later taps reuse it, so one result does not trigger
        // several onChanged calls.
        if (!evaluatedViewModel.evaluatedData.hasActiveObservers()){
            evaluatedViewModel.evaluatedData.observe(this,object :ProgressStatusObserver<Any?>(){
                override fun onChanged(t: Any?) {
                    // A non-null result counts as success and closes the screen. Null shows an
                    // error dialog and leaves the screen open so the user can tap again.
                    if (t!=null) {
                        "评价成功".successToast()
                        finish()
                    }else
                    "评价失败".errorDialog(this@RewardAndFuckActivity)
                }

            })
        }
        // The text is read from et_fuck_content whichever tab is active. stars is sent as a
        // string, for example 4 becomes "4".
        evaluatedViewModel.evaluated(busiId.toString(),findViewById<EditText>(R.id.et_fuck_content)?.text?.toString(),type,stars.toString())
    }

    fun submit(){
        val text = findViewById<EditText>(R.id.et_fuck_content)?.text?.toString()
        // content is overwritten only when the field has text. After the field is emptied, the
        // reused request still carries the earlier content.
        if (!TextUtils.isEmpty(text)) {
            request.content = findViewById<EditText>(R.id.et_fuck_content)?.text?.toString()
        }
        request.chatroomId = roomId
        request.busiId = busiId
        // This path always sends "im" as type, not the T/F value that evaluated() uses.
        request.type = "im"
        // Reward writes dsScore, the other tab dlScore; the unused field keeps any earlier value.
        if (isDashang)
            request.dsScore = stars.toString()
        else request.dlScore = stars.toString()
        // Reuse the cached Retrofit service, creating and caching it on first use
        val api = synchronized(ApiService.retrofitServiceCache) {
            if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                val t = ApiService.retrofit.create(ZwApi::class.java)
                ApiService.retrofitServiceCache[ZwApi::class.java.name] = t
                t
            } else {
                ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        // Both onNext and onComplete close the screen with the same toast. onError only shows a
        // toast, so the user can retry.
        val disposable= api.pingjia(request)
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
            .subscribe ({
                finish()
                Toast.makeText(this,"评价成功",Toast.LENGTH_LONG).show()

            }, {
                Toast.makeText(this,"评价失败",Toast.LENGTH_LONG).show()

            }, {
                finish()
                Toast.makeText(this,"评价成功",Toast.LENGTH_LONG).show()
            })
        addToCompositeDisposable(disposable)

    }

    /**
     * Highlights the reward icon and title, shows its bar and message, and hides the other tab's
     * bar, message and content area. Bar ratings and stars are left unchanged.
     */
    fun showView2Reward(){
        findViewById<ImageView>(R.id.iv_fuck).setImageResource(fuckImgDisSelect)
        findViewById<ImageView>(R.id.iv_reward).setImageResource(rewardImgSelect)
        findViewById<TextView>(R.id.tv_reward).setTextColor(Color.parseColor(titleColorSelect))
        findViewById<TextView>(R.id.tv_fuck).setTextColor(Color.parseColor(titleColorDisSelect))
        findViewById<TextView>(R.id.tv_goold).visible()
        findViewById<ProperRatingBar>(R.id.stars_reward).visible()
        findViewById<RelativeLayout>(R.id.rl_funk_content).invisible()
        findViewById<TextView>(R.id.tv_nogood).invisible()
        findViewById<ProperRatingBar>(R.id.stars_fuck).invisible()
    }

    /**
     * Mirrors showView2Reward for the other tab and also shows the content area that holds
     * et_fuck_content.
     */
    fun showView2Fuck(){
        findViewById<ImageView>(R.id.iv_fuck).setImageResource(fuckImgSelect)
        findViewById<ImageView>(R.id.iv_reward).setImageResource(rewardImgDisSelect)
        findViewById<TextView>(R.id.tv_reward).setTextColor(Color.parseColor(titleColorDisSelect))
        findViewById<TextView>(R.id.tv_fuck).setTextColor(Color.parseColor(titleColorSelect))
        findViewById<TextView>(R.id.tv_goold).invisible()
        findViewById<ProperRatingBar>(R.id.stars_reward).invisible()
        findViewById<RelativeLayout>(R.id.rl_funk_content).visible()
        findViewById<TextView>(R.id.tv_nogood).visible()
        findViewById<ProperRatingBar>(R.id.stars_fuck).visible()
    }
}
