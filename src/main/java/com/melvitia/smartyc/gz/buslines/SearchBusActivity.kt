/*
 * Runs a bus search screen that first lists saved search history read from the local database,
 * then on Enter sends the trimmed keyword with the caller's coordinates to the remote API and
 * shows the matching lines and stations. Results and history rows share one StationLine shape,
 * told apart by the record flag. Clicking a row saves it to history, and deleting or clearing
 * removes rows. All database work runs inside Observable.map calls handed Schedulers.io() through
 * toMain. Each subscription is added to the composite disposable.
 */
package com.melvitia.smartyc.gz.buslines

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.bundleOf
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.hideInput
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.sql.MyDatabase
import com.melvitia.smartyc.corelib.sql.StationLine
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.buslines.adapter.SearchAdapter
import com.melvitia.smartyc.gz.buslines.data.SearchStationOrLineRequest
import com.melvitia.smartyc.gz.buslines.data.SearchStationOrLineResult
import com.melvitia.smartyc.gz.http.Api
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_search_bus.*

class SearchBusActivity : BaseActivity() {

    // Holds the latest search results; the search callback clears and refills this same list, and
    // the adapter is built around it.
    var searchList: MutableList<StationLine> = ArrayList()

    // Lazy, so the adapter is created on first use, once the activity and searchList exist.
    val adater: SearchAdapter by lazy {
        SearchAdapter(this, searchList)
    }

    // Falls back to 0.0 when the starting intent carries no LAT extra, and that 0.0 is then sent
    // with every search.
    val lat: Double by lazy {
        intent.getDoubleExtra(LAT, 0.0)
    }
    val lng: Double by lazy {
        intent.getDoubleExtra(LNG, 0.0)
    }

    // Extra keys the caller must use to pass its position into this screen.
    companion object {
        val LAT = "LAT"
        val LNG = "LNG"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_bus)

        //返回键
        tv_activity_back.setOnClickListener { finish() }

        //标题
        tv_activity_title.text = "搜索"


        //清空输入按钮
        rl_clear.setOnClickListener {
            et_query_lines.setText("")

        }

        //清空搜索记录按钮
        tv_clear.setOnClickListener {
            // Empties the in-memory list and pushes it to the adapter before the saved rows are
            // deleted off the main thread.
            searchList.clear()
            adater.update(searchList)
            Observable.just(it).map {
                val myDatabase = MyDatabase.getInstance(this)
                val stationLineDao = myDatabase.stationLineDao
                //删除全部
                stationLineDao.deleteALL()
                // The map needs some return value; the empty subscriber ignores it.
                false
            }
                .toMain(Schedulers.io())
                .subscribe { }
                .apply { addToCompositeDisposable(this) }
        }


        // 处理键盘事件
        et_query_lines.setOnKeyListener { v, keyCode, event ->

            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // Enter produces a down and an up event; acting only on ACTION_UP keeps one key
                // press from sending two requests, while the down event returns false.
                if (event.action == KeyEvent.ACTION_UP) {
                    //隐藏键盘
                    et_query_lines.hideInput(this)

                    //检查输入是否合法
                    if (et_query_lines.text.trim().length > 0) {

                        //请求搜索结果
                        val searchStationOrLineRequest: SearchStationOrLineRequest = SearchStationOrLineRequest()
                        // Input that is blank after trimming sends nothing, but the key event is
                        // still consumed and the keyboard stays hidden.
                        searchStationOrLineRequest.keyWords = et_query_lines.text.trim().toString()
                        Log.d("search_search","searchbus_querry: ${lng} ${lat}")
                        searchStationOrLineRequest.lng = lng
                        searchStationOrLineRequest.lat = lat
                        ApiService.api<Api>()
                            .searchStationOrLine(searchStationOrLineRequest)
                            .toMain(Schedulers.io())
                            .compose(HttpResultHandle.handle())
                            .subscribe(Consumer { data: SearchStationOrLineResult? ->
                                hideProgressBar()
                                // Each response replaces the previous results rather than adding
                                // to them.
                                searchList.clear()

                                // Lines are added before stations, so every line result is listed
                                // ahead of every station result.
                                data?.let { yc -> //lineList
                                    yc.lineList?.let { lineList ->
                                        if (lineList != null && lineList.size != 0) {
                                            for (i in 0 until lineList.size) {
                                                val stationLine: StationLine = StationLine()
                                                stationLine.type = "线路"
                                                stationLine.name = lineList[i].lineName
                                                stationLine.lineNo = lineList[i].lineNo
                                                // false marks a row as a fresh search result;
                                                // history rows loaded from the database get true
                                                // instead.
                                                stationLine.record = false
                                                stationLine.time = System.currentTimeMillis()
                                                searchList.add(stationLine)
                                            }
                                        }
                                    }

                                    //stationList
                                    yc.stationList?.let { stationList ->
                                        if (stationList != null && stationList.size != 0) {
                                            for (i in 0 until stationList.size) {
                                                val stationLine: StationLine = StationLine()
                                                stationLine.type = "站点";
                                                stationLine.name = stationList[i].stationName;
                                                // Station coordinates are stored as strings, taken
                                                // from whatever numeric values the API returned.
                                                stationLine.lat = stationList[i].lat.toString()
                                                stationLine.lng = stationList[i].lng.toString()
                                                Log.d("search_search","searchbus_result: ${stationList[i].lng} ${stationList[i].lat}")
                                                stationLine.record = false
                                                stationLine.time = System.currentTimeMillis()
                                                searchList.add(stationLine)
                                            }
                                        }
                                    }
                                }

                                // A null response or one with no lines and no stations skips the
                                // list and opens the result screen with an empty station name
                                // instead.
                                if (searchList.size == 0) {
                                    val intent: Intent = Intent(this, SearchBusResultActivity::class.java)
                                    val bundle : Bundle? =  bundleOf(
                                        SearchBusResultActivity.STATION_NAME
                                                    to ""
                                    )

                                    bundle?.let {
                                        intent.putExtras(it)
                                    }
                                    startActivity( intent)
                                } else {
                                    if (searchList.size != 0) {
                                        // Hides the clear-history button while search results,
                                        // rather than history, are on screen.
                                        tv_clear.gone()
                                    }
                                    // The activity's own coordinates go to the adapter as strings
                                    // before the rows are shown.
                                    adater.setLat_Lng(lat.toString(), lng.toString());
                                    adater.update(searchList)
                                }

                            }, Consumer<Throwable> {
                                // On failure only the progress bar is hidden; the list keeps
                                // whatever it showed before.
                                hideProgressBar()
                            }).apply { addToCompositeDisposable(this) }
                    }
                    // Consuming the up event stops the text field from also handling Enter.
                    true
                } else {
                    false
                }
            } else {
                false
            }

        }



        //搜索活动的展示
        recycleview_search.layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }
        recycleview_search.adapter = adater

        //将数据库的数据显示在页面
        Observable.just(1).map {
            val myDatabase = MyDatabase.getInstance(this)
            val stationLineDao = myDatabase.stationLineDao
            // History comes back in the order sortbyTime gives; marking every row as a record lets
            // the adapter tell it apart from search results.
            val stationLines = stationLineDao.sortbyTime()
            for (stationLine in stationLines) {
                stationLine.record = true
            }
            stationLines

        }
            .toMain(Schedulers.io())
            .subscribe(Consumer<MutableList<StationLine>>
            {
                // The clear button appears only when at least one history row exists.
                if (it != null && it.size != 0) {
                    tv_clear.visible()
                } else {
                    tv_clear.gone()
                }
                adater.update(it)

            })
            .apply { addToCompositeDisposable(this) }

        //点击查询内容
        adater.itemClick = { stationLine ->
                Observable.just(0).map {
                    val myDatabase = MyDatabase.getInstance(this@SearchBusActivity)
                    val stationLineDao = myDatabase.stationLineDao
                    // Whether the clicked row is already saved is decided by name and type alone,
                    // so a line and a station with the same name are kept as separate history
                    // entries.
                    val stationLines =
                        stationLineDao.getStationLinesByNameAndType(stationLine.name, stationLine.type)
                    if (stationLines != null && stationLines.size != 0) {
                        //更新时间
                        stationLine.time = System.currentTimeMillis()
                        val myDatabase = MyDatabase.getInstance(this@SearchBusActivity)
                        myDatabase.stationLineDao.update(stationLine)
                    } else { //插入数据
                        // New entries are stamped with the current time before insertion so they
                        // sort by recency.
                        stationLine.time = System.currentTimeMillis()
                        val myDatabase = MyDatabase.getInstance(this@SearchBusActivity)
                        myDatabase.stationLineDao.insert(stationLine)
                    }

                    false
                }
                    .toMain(Schedulers.io())
                    .subscribe { }
                    .apply { addToCompositeDisposable(this) }


        }

        //删除搜索页面的内容
        adater.deleteDataItem = {
            Observable.just(it).map {
                val myDatabase = MyDatabase.getInstance(this)
                val stationLineDao = myDatabase.stationLineDao
                // Deletes only the database row; this handler does not touch searchList.
                stationLineDao.delete(it)

                false
            }
                .toMain(Schedulers.io())
                .subscribe { }
                .apply { addToCompositeDisposable(this) }
        }




    }


}
