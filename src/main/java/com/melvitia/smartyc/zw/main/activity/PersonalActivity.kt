/*
 * Builds the personal affairs screen: a transparent app bar with white text, a two-column grid of
 * OtherService entries and four status labels. onCreate styles the bar and sets up the grid's
 * layout manager, decoration and binder. Only then does it observe
 * personViewModel.otherServiceData and call getOtherService, so the grid is ready when items
 * arrive. Each status label opens HandleInquiriesActivity with its own "status_key" extra,
 * throttled to one tap per second. Each of these click subscriptions is handed to
 * addToCompositeDisposable.
 */
package com.melvitia.smartyc.zw.main.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.jakewharton.rxbinding2.view.RxView
import com.lijieandroid.corelib.number.toColor
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.getStatusBarHeight
import com.lijieandroid.corelib.widget.RecyclerLayout
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.widget.GridItemDecoration
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.inquiries.activity.HandleInquiriesActivity
import com.melvitia.smartyc.zw.main.adapter.OtherServiceItemBinder
import com.melvitia.smartyc.zw.main.bean.OtherService
import com.melvitia.smartyc.zw.main.model.PersonViewModel
import com.melvitia.smartyc.zw.main.repository.IPersonRepository
import com.melvitia.smartyc.zw.main.repository.PersonRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class PersonalActivity : BaseActivity() {

    /**
     * Created lazily at the first observe call. The factory gets the IPersonRepository class and a
     * PersonRepository instance, and ViewModelProviders keeps the same instance across
     * configuration changes.
     */
    private val personViewModel: PersonViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(IPersonRepository::class.java,
            PersonRepository()
        )).get(PersonViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_person_center)
        appBarLayout?.setBackgroundResource(R.color.colorTransparent)
        toolBar?.setBackgroundResource(R.color.colorTransparent)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0以上，app_bar顶部留出状态栏高度
            this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            // Turning fitsSystemWindows off lets the content run under the status bar. The padding
            // on the next line then pushes the app bar down by the status bar's height.
            contentLayoutView?.fitsSystemWindows = false
            findViewById<View>(R.id.app_bar).setPadding(0, getStatusBarHeight(), 0, 0);
        }
        appBarLayout?.findViewById<TextView>(R.id.app_bar_back)
            ?.setTextColor(toColor(R.color.colorWhite))
        appBarLayout?.findViewById<TextView>(R.id.app_bar_back)?.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.back_white, 0, 0, 0
        )
        toolBar?.titleView?.setTextColor(toColor(R.color.colorWhite))
        setTitle(getString(R.string.personal_government_affairs))

        findViewById<RecyclerLayout>(R.id.other_service_layout).refreshLayout.setEnablePureScrollMode(
            true
        )
        // Two columns: five services fill two full rows and leave a single item in the third.
        findViewById<RecyclerLayout>(R.id.other_service_layout).setLayoutManager(GridLayoutManager(this, 2))
        findViewById<RecyclerLayout>(R.id.other_service_layout).recycleView.addItemDecoration(
            GridItemDecoration()
        )
        // The binder is registered before the observer can deliver anything, so every OtherService
        // that arrives has a binder to draw it.
        findViewById<RecyclerLayout>(R.id.other_service_layout).register(
            OtherService::class.java,
            OtherServiceItemBinder()
        )
        personViewModel.otherServiceData.observe(this, object : Observer<List<OtherService>> {
            override fun onChanged(t: List<OtherService>?) {
                if (null != t) {
                    // A null list is ignored. A non-null one is copied into a new mutable list,
                    // which replaces the grid's items.
                    findViewById<RecyclerLayout>(R.id.other_service_layout).setItems(t.toMutableList())
                }
            }
        })
        // Loading starts only after the observer is attached, and results reach the grid only
        // through otherServiceData.
        personViewModel.getOtherService()

        // The four labels send these codes: to-be-submitted 1, processing 2, be-evaluated 3 and
        // all 0. Taps at 0 ms and 500 ms open one screen, and a tap at 1100 ms opens a second.
        addToCompositeDisposable(RxView.clicks(findViewById<TextView>(R.id.to_be_submitted_tv)).throttleFirst(
            1,
            TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                val intent = Intent(this, HandleInquiriesActivity::class.java)
                // If bundleOf yields null, the intent is started without the status extra.
                bundleOf(
                    "status_key" to 1
                )?.let { intent.putExtras(it) }
                startActivity(intent)
            })

        addToCompositeDisposable(RxView.clicks(findViewById<TextView>(R.id.processing_tv)).throttleFirst(
            1,
            TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                val intent = Intent(this, HandleInquiriesActivity::class.java)
                bundleOf(
                    "status_key" to 2
                )?.let { intent.putExtras(it) }
                startActivity(intent)
            })

        addToCompositeDisposable(RxView.clicks(findViewById<TextView>(R.id.be_evaluated_tv)).throttleFirst(
            1,
            TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                val intent = Intent(this, HandleInquiriesActivity::class.java)
                bundleOf(
                    "status_key" to 3
                )?.let { intent.putExtras(it) }
                startActivity(intent)
            })

        // The all label sends 0, the one code outside the 1 to 3 range used by the other three
        // labels.
        addToCompositeDisposable(RxView.clicks(findViewById<TextView>(R.id.all_tv)).throttleFirst(
            1,
            TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                val intent = Intent(this, HandleInquiriesActivity::class.java)
                bundleOf(
                    "status_key" to 0
                )?.let { intent.putExtras(it) }
                startActivity(intent)
            })
    }
}
