/*
 * Shows the service categories of one kind, either type "1" (个人办事) or any other type (法人办事), as a
 * list with a tab strip and a pop-up tag grid that point at the same rows. Each emission of the
 * view model's categoryListData fills the RecyclerView and rebuilds one tab per category, then
 * selects the tab whose text equals the category extra. While the list scrolls, the tab of the
 * first visible row is selected with isScrolling raised, so onTabSelected does not scroll back. A
 * tab picked by hand or through the tag grid scrolls its row to the top, and the two header labels
 * restyle themselves and reload the list for their type.
 */
package com.melvitia.smartyc.gz.main

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView
import com.justcode.hxl.flowlayout.FlowLayout
import com.justcode.hxl.flowlayout.TagAdapter
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.visible
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.zw.main.activity.AllGovernmentAffairsActivity
import com.melvitia.smartyc.zw.main.adapter.CategoryItemBinder
import com.melvitia.smartyc.zw.main.bean.Category
import com.melvitia.smartyc.zw.main.model.MainViewModel
import com.melvitia.smartyc.zw.main.repository.IMainRepository
import com.melvitia.smartyc.zw.main.repository.MainRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_category.*
import java.util.concurrent.TimeUnit

class CategoryActivity: BaseActivity() {

    /**
     * Holds the CATEGORY_KEY extra. getTabPosition compares it with the tab texts, so it must
     * equal a category's display text exactly to preselect a tab; when it is null or matches
     * nothing, the first tab stays selected.
     */
    private var category: String? = null

    companion object {
        const val CATEGORY_KEY = "category_key"
        const val CATEGORY_TYPE_KEY = "category_type_key"
    }

    /**
     * Built through RepositoryModelFactory around a MainRepository; ViewModelProviders scopes it
     * to this activity, so the same instance and its LiveData survive configuration changes.
     */
    internal val mainViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(IMainRepository::class.java, MainRepository()))
                .get(MainViewModel::class.java)
    }

    private val categoryType by lazy {
        intent.getStringExtra(CATEGORY_TYPE_KEY)
    }

    // 办事类别 1为个人 2为法人
    private var curType = "1"

    /**
     * Lazy because recycle_view only exists after setContentView; first touched when registering
     * the binder in onCreate.
     */
    private val categoryItemBinder by lazy {
        CategoryItemBinder(recycle_view)
    }

    private val layoutManager by lazy {
        recycle_view.layoutManager as LinearLayoutManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category)
        category = intent.getStringExtra(CATEGORY_KEY)
        // The binder for Category must be registered before setItems delivers any Category rows.
        recycle_view.register(Category::class.java, categoryItemBinder)
        // The cast fails if the layout gives recycle_view anything other than a
        // LinearLayoutManager; every scroll and tab handler below reads this field.
        mLayoutManager = recycle_view.layoutManager as LinearLayoutManager
        mLayoutManager?.scrollToPositionWithOffset(0,0)
        mLayoutManager?.stackFromEnd = false
        mainViewModel.categoryListData.observe(this,
                object : ProgressStatusObserver<List<Category>>() {
                    override fun onChanged(t: List<Category>?) {
                        //需要把内容重新组装。
                        t?.let { categoryList ->
                            val originArray = categoryList.filter {
                                // isMi 时过滤掉 id 为 57、79 的类别
                                if (MainActivity.isMi()) {
                                    // Example: for ids 12, 57, 79, 80 this keeps 12 and 80 when
                                    // isMi() is true and all four otherwise.
                                    it.id != 57 && it.id != 79
                                } else {
                                    true
                                }
                            }.toMutableList()
                            recycle_view.setItems(originArray.toMutableList())

                            // Tabs are cleared before being re-added so that reloading another
                            // type replaces the strip instead of appending to it; tab index i must
                            // stay equal to row i.
                            tab_layout.removeAllTabs()

                            originArray.forEach {
                                tab_layout.addTab(
                                        tab_layout.newTab().setText(it.getShowContent())
                                )
                            }

                            // Searched only after every tab exists, since the match is made on tab
                            // text.
                            val tabPosition = getTabPosition()
                            // Selection is posted so it runs after the tab strip has processed the
                            // new tabs. Position 0 needs no select call because TabLayout selects
                            // the first tab added to an empty strip.
                            tab_layout.post {
                                if (tabPosition != 0){
                                    toPosition = tabPosition
                                    tab_layout.getTabAt(tabPosition)?.select()
                                }else{
                                    shouldScroll = false
                                }
                            }
                        }

                    }
                })

        app_bar_back.setOnClickListener {
            finish()
        }

        // apply returns categoryType unchanged, so curType takes the extra while let maps it to
        // the title: "1" gives 个人办事, any other value gives 法人办事.
        title = categoryType.apply {
            curType = this
        }.let {
            if (it == "1") {
                "个人办事"
            } else {
                "法人办事"
            }
        }

        // Highlights the header label that matches the type the activity was opened with.
        if (curType == "1") {
            gerenbanshiShowTitle()
        } else {
            farenbanshiShowTitle()
        }

        iv_search.setOnClickListener {
            startActivity(Intent(this, SearchActivity::class.java).apply {
                putExtras(bundleOf("search_type_key" to "1"))
            })
        }

        tv_gerenbanshi_zhengwu.setOnClickListener {
            gerenbanshiShowTitle()
            // Reloading goes through categoryListData, so the observer above rebuilds the rows and
            // tabs for the new type.
            mainViewModel.getCategoryList("1")
        }

        tv_farenbanshi_zhengwu.setOnClickListener {
            farenbanshiShowTitle()
            mainViewModel.getCategoryList("2")
        }

        mainViewModel.getCategoryList(curType)

        val showButton = findViewById<ImageButton>(R.id.show_more_button)
        // throttleFirst lets the first click in each one-second window through and drops the rest,
        // so a double tap does not show and then hide the grid.
        RxView.clicks(showButton)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (tag_layout.visibility == View.GONE) {
                    //显示。
                    tag_layout.visible()
                    // Until the first list has arrived, the grid is made visible without an
                    // adapter.
                    if (mainViewModel.categoryListData.value != null) {

                        // Uses the same id filter as the observer, so tag position i names the
                        // same category as tab i and row i.
                        tag_layout.adapter = object : TagAdapter<Category>(mainViewModel.categoryListData.value!!.filter { !MainActivity.isMi() || (it.id != 57 && it.id != 79) }) {
                            override fun getView(parent: FlowLayout?, position: Int, t: Category): View {
                                return (LayoutInflater.from(this@CategoryActivity).inflate(R.layout.layout_category_tag_item, tag_layout,
                                        false) as TextView)
                                        .apply {
                                            this.text = t.getShowContent()
                                        }
                            }

                        }
                        // Takes the first selected position only; selecting that tab then scrolls
                        // the list through onTabSelected, after the grid is hidden.
                        tag_layout.setOnSelectListener { poses ->
                            if (poses == null || poses.size == 0){
                                return@setOnSelectListener
                            }else{
                                currentTag = poses.toIntArray()[0]
                                Log.d("CategoryActivity", "选中了${currentTag}")
                                tag_layout.gone()
                                tab_layout?.getTabAt(currentTag)?.select()
                            }
                        }
                    }
                } else {
                    tag_layout.gone()
                }

            }

        recycle_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            // The first visible row's index is used directly as a tab index; getTabAt returns null
            // for an index past the last tab, and then nothing is selected.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (mLayoutManager == null) return
                // Raised around the select calls so that onTabSelected recognises a scroll-driven
                // selection and does not scroll the list again, which would fight the user's drag.
                isScrolling = true
                if (mLayoutManager!!.findFirstVisibleItemPosition() == 0){
                    Log.d("government_layout", "recycler:0")
                    tab_layout.getTabAt(0)?.select()
                } else {
                    mLayoutManager!!.findViewByPosition(mLayoutManager!!.findFirstVisibleItemPosition())
                    //当前view的位置的tab的标签被选中了
                    tab_layout.getTabAt(mLayoutManager!!.findFirstVisibleItemPosition())?.select()
                }
                isScrolling = false
            }
        })

        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            // currentTag is updated on every selection, including scroll-driven ones, so it always
            // names the highlighted tab.
            override fun onTabSelected(tab: TabLayout.Tab) {
                currentTag = tab.position
                if (!isScrolling && mLayoutManager != null){
                    // Puts the chosen row at the very top: selecting tab 3 moves row 3 to offset
                    // 0, not merely into view.
                    mLayoutManager!!.scrollToPositionWithOffset(currentTag, 0)
                    mLayoutManager!!.stackFromEnd = false
                }
            }

        })

        RxView.clicks(government_text_view)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                startActivity(Intent(this@CategoryActivity, AllGovernmentAffairsActivity::class.java))
            }

        RxView.clicks(search_text_view)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                startActivity(Intent(this@CategoryActivity, SearchActivity::class.java).apply {
                    putExtras(bundleOf("search_type_key" to "1"))
                })
            }

    }

    /**
     * Gives the legal-person label the active style (black, 19sp, bold) and resets the individual
     * label to the inactive style (grey, 15sp, normal).
     */
    private fun farenbanshiShowTitle() {
        tv_farenbanshi_zhengwu.setTextColor(Color.parseColor("#000000"))
        tv_farenbanshi_zhengwu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f)
        tv_farenbanshi_zhengwu.typeface = Typeface.DEFAULT_BOLD

        tv_gerenbanshi_zhengwu.setTextColor(Color.parseColor("#999999"))
        tv_gerenbanshi_zhengwu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        tv_gerenbanshi_zhengwu.typeface = Typeface.DEFAULT
    }

    /**
     * Mirror of farenbanshiShowTitle: the individual label becomes active and the legal-person
     * label inactive.
     */
    private fun gerenbanshiShowTitle() {
        tv_gerenbanshi_zhengwu.setTextColor(Color.parseColor("#000000"))
        tv_gerenbanshi_zhengwu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f)
        tv_gerenbanshi_zhengwu.typeface = Typeface.DEFAULT_BOLD

        tv_farenbanshi_zhengwu.setTextColor(Color.parseColor("#999999"))
        tv_farenbanshi_zhengwu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        tv_farenbanshi_zhengwu.typeface = Typeface.DEFAULT
    }

    /**
     * True only while onScrolled is selecting a tab; read by onTabSelected.
     */
    private var isScrolling = false
    private var toPosition: Int = 0
    private var shouldScroll: Boolean = false
    /**
     * Index of the currently selected tab, written by the tag grid and by onTabSelected.
     */
    var currentTag = 0
    var mLayoutManager:LinearLayoutManager? = null

    private fun smoothMoveToPosition(recyclerView: RecyclerView, position: Int) {
        val firstItem:Int = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0))
        val lastItem:Int = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.childCount - 1))
        if(position < firstItem){
            recyclerView.smoothScrollToPosition(position)
        }else if(position <= lastItem){
            val movePosition: Int = position - firstItem
            if(movePosition in 0 until recyclerView.childCount){
                val top = recyclerView.getChildAt(movePosition).top
                recyclerView.smoothScrollBy(0,top)
            }
        }else{
            recyclerView.smoothScrollToPosition(position)
            toPosition = position
            shouldScroll = true
        }
    }

    /**
     * Scans the tabs in order and returns the first index whose text equals category, or 0 when
     * none does. Example: for tabs A, B, C and category "B" it returns 1.
     */
    private fun getTabPosition(): Int {
        repeat(tab_layout.tabCount) {
            if (tab_layout.getTabAt(it)?.text == category) {
                return it
            }
        }
        return 0
    }
}
