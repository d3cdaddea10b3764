/*
 * Shows a tabbed list of handled inquiries, with one page per status filter. onCreate fills two
 * parallel lists, a fragment and a tab title for each index, then hands them to a ViewPager
 * through the inner FragmentPagerAdapter and links the tab bar to it. Each list fragment loads its
 * data only when its page is selected, and the intent extra picks which page opens first.
 */
package com.melvitia.smartyc.zw.inquiries.activity

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.inquiries.fragment.HandleInquiriesListFragment
import kotlinx.android.synthetic.main.activity_handle_inquiries.*

class HandleInquiriesActivity : BaseActivity() {

    // Parallel to statusList: the fragment at index i is the page whose tab title is
    // statusList[i], and the adapter reads both lists by the same position.
    private val fragmentList = ArrayList<HandleInquiriesListFragment>()
    private val statusList = ArrayList<String>()

    // Index of the tab to show first
    private val currentStatus by lazy {
        intent.getIntExtra(STATUS_KEY, 0)
    }

    companion object {
        const val STATUS_KEY = "status_key"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_handle_inquiries)
        setTitle("我的办理")

        // One list per status filter, paired with its tab title
        fragmentList.add(listFragment(0, "all"))
        statusList.add(getString(R.string.all))
        // The position argument must equal the index this fragment takes in fragmentList, or the
        // tag lookup would return another page's restored fragment.
        fragmentList.add(listFragment(1, "01"))
        statusList.add(getString(R.string.to_be_submitted))
        fragmentList.add(listFragment(2, "02"))
        statusList.add(getString(R.string.processing))
        fragmentList.add(listFragment(3, "04"))
        statusList.add(getString(R.string.be_evaluated))
        fragmentList.add(listFragment(4, "06"))
        statusList.add(getString(R.string.completed))
        inquiries_view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                fragmentList[position].initData()
            }
        })
        // With the limit at the page count, the pager keeps every page alive while the user
        // swipes, so a list loaded once stays loaded.
        inquiries_view_pager.offscreenPageLimit = fragmentList.size
        inquiries_view_pager.adapter = InquiriesListPagerAdapter(supportFragmentManager)
        inquiries_status_tab.setupWithViewPager(inquiries_view_pager)
        // The pager already starts on page 0, so selecting it fires no onPageSelected, and the
        // first list is loaded here by hand. Any other index goes through the listener above,
        // which loads that page.
        if (currentStatus == 0) {
            fragmentList[0].initData()
        } else {
            inquiries_view_pager.currentItem = currentStatus
        }
    }

    // Reuses the page fragment the FragmentManager restored for this position, if any.
    private fun listFragment(position: Int, status: String): HandleInquiriesListFragment =
        supportFragmentManager.findFragmentByTag("android:switcher:${inquiries_view_pager.id}:$position")
                as? HandleInquiriesListFragment ?: HandleInquiriesListFragment.newInstance(status)

    inner class InquiriesListPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getPageTitle(position: Int): String {
            return statusList[position]
        }
    }
}
