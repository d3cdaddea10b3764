/*
 * Pull-to-refresh handler for the home fragment. Each refresh asks every home section to reload
 * through the fragment's view models and helpers, then ends the refresh. These calls only start
 * the requests; results come back later through the fragment's own observers. The status call's
 * result goes to the fragment's own result and failure consumers.
 */
package com.melvitia.smartyc.gz.main.fragment

import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.lijieandroid.corelib.widget.RecyclerLayout
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.main.bean.AdRequest
import com.melvitia.smartyc.gz.news.bean.NewsRequest
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.main.bean.BusinessRequest
import com.melvitia.smartyc.zw.main.bean.HotSearchListRequest
import com.scwang.smartrefresh.layout.api.RefreshLayout
import io.reactivex.schedulers.Schedulers

class HomeFragment2OnRefresh(private val homeFragment: HomeFragment2) :
    Function1<RefreshLayout, Unit> {
    override fun invoke(it: RefreshLayout) {
        // Three separate ad requests, one per position key (top, mid, bottom), instead of one
        // request listing all three keys.
        homeFragment.homeViewModel.getAdList(
            AdRequest(arrayListOf("app-home-top"))
        )
        homeFragment.homeViewModel.getAdList(
            AdRequest(arrayListOf("app-home-mid"))
        )
        homeFragment.homeViewModel.getAdList(
            AdRequest(arrayListOf("app-home-bot"))
        )
        homeFragment.searchViewModel.getHotSearch(HotSearchListRequest())
        homeFragment.homeViewModel.getPutAwayHomeServices()
        homeFragment.homeViewModel.getHomePageTitle()
        homeFragment.getCategoryHot2Person()
        homeFragment.getCatgeoryHot2Faren()
        homeFragment.allGovernmentViewModel.getGovernment(BusinessRequest(isto = "Y"))
        homeFragment.newsViewModel.getNewsList(NewsRequest(null, 0, 3))
        // Adding the subscription to the fragment's composite disposable lets the fragment dispose
        // it; toMain is given the io scheduler to run the request on.
        homeFragment.addToCompositeDisposable(
            ApiService.api<ZwApi>()
                .homeGongyeStaus()
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe(
                    homeFragment.homeFragmentRefreshResult,
                    homeFragment.homeFragmentRefreshFailure,
                    {}
                )
        )
        homeFragment.minqingHomeStatusShow()
        (homeFragment.view!!.findViewById<RecyclerLayout>(R.id.home_recycler_layout))
            .finishRefresh(true)
    }
}
