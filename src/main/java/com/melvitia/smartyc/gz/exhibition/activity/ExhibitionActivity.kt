/*
 * Shows a pull-to-refresh list of exhibitions fed by a view model that is built from a repository
 * factory. onCreate sets up the RecyclerLayout: it turns off load-more, registers the item binder
 * and routes refresh to getExhibitionList. It then calls autoRefresh to start the first fetch.
 * Results come back through exhibitionData, where a success replaces the whole list, and both an
 * error and completion stop the refresh indicator.
 */
package com.melvitia.smartyc.gz.exhibition.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.lijieandroid.corelib.base.StatusObserver
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.widget.RecyclerLayout
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.exhibition.adapter.ExhibitionItemBinder
import com.melvitia.smartyc.gz.exhibition.bean.Exhibition
import com.melvitia.smartyc.gz.exhibition.bean.ExhibitionResult
import com.melvitia.smartyc.gz.exhibition.model.ExhibitionViewModel
import com.melvitia.smartyc.gz.exhibition.repository.ExhibitionRepository
import com.melvitia.smartyc.gz.exhibition.repository.IExhibitionRepository

/**
 * 展馆预约列表
 */
class ExhibitionActivity : BaseActivity() {
    /**
     * Created lazily on first use and scoped to this activity by ViewModelProviders; the factory
     * pairs the repository interface with its implementation.
     */
    private val exhibitionViewModel by lazy {
        ViewModelProviders.of(
            this, RepositoryModelFactory(
                IExhibitionRepository::class.java,
                ExhibitionRepository()
            )
        )[ExhibitionViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exhibition_list)
        setTitle("展馆预约")
        var refreshLayout = findViewById<RecyclerLayout>(R.id.exhibition_layout).refreshLayout
        // getExhibitionList takes no page argument, so only a full refresh is offered.
        refreshLayout.setEnableLoadMore(false)
        findViewById<RecyclerLayout>(R.id.exhibition_layout)
            .register(Exhibition::class.java, ExhibitionItemBinder())
        findViewById<RecyclerLayout>(R.id.exhibition_layout)
            .setOnRefresh { exhibitionViewModel.getExhibitionList() }
        // Called after setOnRefresh so the initial refresh has its handler in place.
        findViewById<RecyclerLayout>(R.id.exhibition_layout).autoRefresh()

        exhibitionViewModel.exhibitionData
            .observe(this, object : StatusObserver<ExhibitionResult>() {
                override fun onChanged(t: ExhibitionResult?) {
                    // A null result is skipped, while a null exhibitionList becomes an empty list,
                    // which clears the screen.
                    t?.apply {
                        findViewById<RecyclerLayout>(R.id.exhibition_layout)
                            .setItems(exhibitionList.orEmpty().toMutableList())
                    }
                }

                override fun onError(error: Throwable) {
                    super.onError(error)
                    findViewById<RecyclerLayout>(R.id.exhibition_layout).finishRefresh(true)
                }

                // onChanged never ends the refresh itself, so this and onError stop the spinner
                // however the request ends.
                override fun onComplete() {
                    super.onComplete()
                    findViewById<RecyclerLayout>(R.id.exhibition_layout).finishRefresh(true)
                }
            })
    }
}
