/*
 * Builds the home screen: a transparent app bar with white text and a user action, four shortcut
 * labels, and a list of window modules. onCreate styles the bar, wires the shortcuts through
 * bindClickEvent, observes mainViewModel.mainWindowListData and then asks the view model to load
 * with the key "gov". Each non-null HomeData becomes a MultiTypeAdapter of Module rows. Every
 * click stream is throttled to one event per second and starts its own activity.
 */
package com.melvitia.smartyc.zw.main.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.number.toColor
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.getStatusBarHeight
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.inquiries.activity.PrintingActivity
import com.melvitia.smartyc.zw.main.adapter.WindowItemViewBinder
import com.melvitia.smartyc.zw.main.bean.HomeData
import com.melvitia.smartyc.zw.main.bean.Module
import com.melvitia.smartyc.zw.main.model.MainViewModel
import com.melvitia.smartyc.zw.main.repository.IMainRepository
import com.melvitia.smartyc.zw.main.repository.MainRepository
import com.melvitia.smartyc.zw.reservation.activity.ActivityReservationBusiness
import com.melvitia.smartyc.zw.vedioservice.VideoFirstActivity
import com.melvitia.smartyc.zw.videoNow.VideoListActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import me.drakeet.multitype.MultiTypeAdapter
import java.util.concurrent.TimeUnit

class MainActivity : BaseActivity() {

    /**
     * Built on first use, which is the observe call in onCreate. The factory receives the
     * IMainRepository class and a MainRepository instance, and ViewModelProviders returns the same
     * instance after a configuration change.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(IMainRepository::class.java,
            MainRepository()
        )).get(MainViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zw_main)

        appBarLayout?.setBackgroundResource(R.color.colorTransparent)
        toolBar?.setBackgroundResource(R.color.colorTransparent)
        // The menu must be inflated before the findItem lookup below, or no user item is found and
        // nothing is bound.
        toolBar?.inflateMenu(R.menu.zw_main_action)

        // Binds only when the user item has an action view. Taps at 0 ms and 400 ms open
        // PersonalActivity once, and a later tap at 1200 ms opens it again.
        toolBar?.menu?.findItem(R.id.zw_main_action_user)?.actionView?.let {
            RxView.clicks(it).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    startActivity(Intent(this, PersonalActivity::class.java))
                }
        }
        appBarLayout?.findViewById<TextView>(R.id.app_bar_back)?.setTextColor(toColor(R.color.colorWhite))
        // The zeros leave the top, right and bottom slots without drawables, so only the white
        // back arrow appears, on the left.
        appBarLayout?.findViewById<TextView>(R.id.app_bar_back)?.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.back_white, 0, 0, 0
        )
        toolBar?.titleView?.setTextColor(toColor(R.color.colorWhite))
        setTitle(getString(R.string.government_hall))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0以上，app_bar顶部留出状态栏高度
            this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            // With fitsSystemWindows off, the content no longer reserves the status bar area
            // itself. The top padding on the next line is then what keeps the app bar below the
            // status bar.
            contentLayoutView?.fitsSystemWindows = false
           findViewById<View>(R.id.app_bar).setPadding(0, getStatusBarHeight(), 0, 0);
        }
        bindClickEvent()
        mainViewModel.mainWindowListData.observe(this, object : Observer<HomeData>{
            override fun onChanged(t: HomeData?) {
                if (null != t){
                    // Each non-null emission replaces both the layout manager and the adapter, so
                    // the list shows only the latest HomeData. A null value leaves the current
                    // list untouched.
                    findViewById<RecyclerView>(R.id.window_rv).layoutManager = LinearLayoutManager(this@MainActivity)
                    val adapter = MultiTypeAdapter()
                    adapter.register(Module::class.java, WindowItemViewBinder())
                    // If modules is null, the list is set to empty instead of failing.
                    adapter.items = t.modules?: emptyList<Module>()
                    findViewById<RecyclerView>(R.id.window_rv).adapter = adapter
                }
            }
        })
        // Runs after the observer is attached, and the result reaches the list only through
        // mainWindowListData.
        mainViewModel.getMainWindowList("gov")
    }

    /**
     * Maps the appointment-queue label to ActivityReservationBusiness, the advisory label to
     * VideoFirstActivity, on-site video to VideoListActivity and on-site print to
     * PrintingActivity.
     */
    private fun bindClickEvent() {
        addToCompositeDisposable(
            RxView.clicks(findViewById<TextView>(R.id.appointment_queue_tv)).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                startActivity(Intent(this, ActivityReservationBusiness::class.java))
            })

        RxView.clicks(findViewById<TextView>(R.id.advisory_tv)).throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                startActivity(Intent(this, VideoFirstActivity::class.java))
            }

        RxView.clicks(findViewById<TextView>(R.id.on_site_video_tv)).throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                startActivity(Intent(this, VideoListActivity::class.java))
            }

        RxView.clicks(findViewById<TextView>(R.id.on_site_print_tv)).throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                startActivity(Intent(this, PrintingActivity::class.java))
            }
    }

}
