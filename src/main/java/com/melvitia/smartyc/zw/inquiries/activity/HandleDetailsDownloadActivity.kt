/*
 * Shows the files attached to a business record and lets the user download them. The record comes
 * either from a Parcelable extra or from the view model, which loads it by id. Once a Business is
 * available, downloadfun sets the button's visibility, draws a QR code of the order number, loads
 * the file list into the shared list field and wires the download button. On click it asks for
 * storage permission, then for each file with a URL it has the server create a PDF, downloads it
 * into the Downloads directory and records it with insertMyFile. A counter captured by the click
 * listener tracks finished downloads so the progress bar hides after the last one or on any
 * failure.
 */
package com.melvitia.smartyc.zw.inquiries.activity

import android.Manifest
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.google.gson.Gson
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.number.dpToPx
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.lijieandroid.corelib.widget.ViewHolder
import com.lijieandroid.corelib.widget.WrapRecyclerView
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.corelib.ext.toast
import com.lijieandroid.corelib.os.toast
import com.melvitia.smartyc.corelib.http.DownloadHandle
import com.melvitia.smartyc.corelib.http.FileApi
import com.melvitia.smartyc.corelib.http.FileApiService
import com.melvitia.smartyc.corelib.sql.MyDatabase
import com.melvitia.smartyc.corelib.sql.MyFile
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.inquiries.bean.Business
import com.melvitia.smartyc.zw.inquiries.bean.BusinessFile
import com.melvitia.smartyc.zw.inquiries.bean.HandleDetails
import com.melvitia.smartyc.zw.inquiries.model.HandleDetailsViewModel
import com.melvitia.smartyc.zw.inquiries.repository.HandleDetailsRepository
import com.melvitia.smartyc.zw.inquiries.repository.IHandleDetailsRepository
import com.melvitia.smartyc.zw.main.bean.Notice
import com.tbruyelle.rxpermissions2.RxPermissions
import com.yzq.zxinglibrary.encode.CodeCreator
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import me.drakeet.multitype.ItemViewBinder
import java.io.File

class HandleDetailsDownloadActivity : BaseActivity() {
    companion object {
        /**
         * Intent extra key under which a caller passes a Parcelable Business; when it is absent,
         * onCreate falls back to the "business_id_key" string extra.
         */
        val BUSINESS_KEY = "HandleDetailsDownload"
    }

    /**
     * Built lazily through a factory that binds a new HandleDetailsRepository to the
     * IHandleDetailsRepository type, so the view model is first created on first use in onCreate.
     */
    private val handleDetailsViewModel: HandleDetailsViewModel by lazy {
        HandleDetailsRepository().let {
            ViewModelProviders.of(
                this,
                RepositoryModelFactory(IHandleDetailsRepository::class.java, it)
            ).get(HandleDetailsViewModel::class.java)
        }
    }

    /**
     * Null when the intent carries no Business under BUSINESS_KEY.
     */
    val business: Business? by lazy { intent.getParcelableExtra<Business>(BUSINESS_KEY) }

    /**
     * Filled by the list request in downloadfun and read by the download button; entries are
     * nullable, so each use checks for null.
     */
    val list = arrayListOf<BusinessFile?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_handle_details_download)
        setTitle("打印/下载")
        val businessId = intent.getStringExtra("business_id_key")
        // The observer is registered before the lookup starts, so loaded details reach
        // downloadfun; details whose matter is null are ignored.
        handleDetailsViewModel.handleDetailsData.observe(this,
            object : ProgressStatusObserver<HandleDetails>() {
                override fun onChanged(t: HandleDetails?) {
                    t?.matter?.let {
                        downloadfun(it)
                    }
                }
            })
        // A passed Business takes priority; the network lookup runs only when there is no extra
        // and an id string exists, otherwise the screen stays empty.
        business?.let {
            downloadfun(it)
        } ?: run {
            businessId?.let {
                handleDetailsViewModel.getHandleDetails(it)
            }
        }
        findViewById<WrapRecyclerView>(R.id.recycle).register(
            BusinessFile::class.java,
            object : ItemViewBinder<BusinessFile, ViewHolder>() {
                override fun onCreateViewHolder(
                    inflater: LayoutInflater,
                    parent: ViewGroup
                ): ViewHolder {
                    return ViewHolder(
                        inflater.inflate(
                            R.layout.layout_my_file_item2,
                            parent,
                            false
                        )
                    )
                }

                override fun onBindViewHolder(holder: ViewHolder, item: BusinessFile) {
                    holder.itemView.run {
                        when {
                            // The extension is the text after the last dot and is matched with
                            // contains, so "docx" gets the doc icon and "pptx" the ppt icon; "xls"
                            // falls to the default doc icon, and a null name becomes an empty
                            // string and also takes the default.
                            item.businessFileName?.split(".")?.last().orEmpty()
                                .contains("doc") -> {
                                findViewById<ImageView>(R.id.icon_image_view).setImageResource(R.drawable.my_wdwj_doc)
                            }
                            item.businessFileName?.split(".")?.last().orEmpty()
                                .contains("xlsx") -> {
                                findViewById<ImageView>(R.id.icon_image_view).setImageResource(R.drawable.my_wdwj_xlsx)
                            }
                            item.businessFileName?.split(".")?.last().orEmpty()
                                .contains("ppt") -> {
                                findViewById<ImageView>(R.id.icon_image_view).setImageResource(R.drawable.my_wdwj_ppt)
                            }
                            item.businessFileName?.split(".")?.last().orEmpty()
                                .contains("pdf") -> {
                                findViewById<ImageView>(R.id.icon_image_view).setImageResource(R.drawable.my_wdwj_pdf)
                            }
                            else -> {
                                findViewById<ImageView>(R.id.icon_image_view).setImageResource(R.drawable.my_wdwj_doc)
                            }
                        }
                        findViewById<TextView>(R.id.name_text_view).run {
                            text = item.businessFileName
                        }
                    }
                }
            })

    }

    private fun downloadfun(business: Business) {
        // Both values are sent to the file-list request below, and the button stays hidden unless
        // both are non-empty.
        if (business.currentMatterNodeId.isNullOrEmpty() || business.orderNo.isNullOrEmpty()) {
            findViewById<TextView>(R.id.btn_download).gone()
        } else {
            findViewById<TextView>(R.id.btn_download).visible()
        }
        // The QR code encodes the order number, or an empty string when it is null, at 156dp
        // square converted to pixels.
        findViewById<ImageView>(R.id.qr_code_image_view).run {
            setImageBitmap(
                CodeCreator.createQRCode(
                    business.orderNo.orEmpty(),
                    dpToPx(156f).toInt(),
                    dpToPx(156f).toInt(),
                    null
                )
            )
        }

        // Errors and completion are ignored here, so a failed request leaves the list and the
        // recycler as they were.
        ApiService.api<ZwApi>().worklisttemplatefile(
            business.orderNo.orEmpty(),
            business.currentMatterNodeId.orEmpty()
        )
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe({
                // Clearing first keeps entries from doubling if downloadfun runs again for a new
                // emission; the recycler receives a copy of the list.
                list.clear()
                if (!it.isNullOrEmpty()) {
                    list.addAll(it)
                }
                findViewById<WrapRecyclerView>(R.id.recycle).setItems(list.toMutableList())
            }, {

            }, {

            }).let { addToCompositeDisposable(it) }
        // Local to this call and shared by every callback of the listener below; it counts
        // downloads finished since the last reset, and each downloadfun call creates a new
        // listener with its own counter.
        var loopCount = 0
        findViewById<TextView>(R.id.btn_download).setOnClickListener {
            if (list.isNullOrEmpty()) {
                toast("没有文件需要下载")
                return@setOnClickListener
            }
            RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe {
                    if (it) {
                        // A non-zero count means a previous batch is still running; the toast only
                        // warns, and the new batch still starts.
                        if (loopCount > 0) {
                            toast("正在下载中，请稍后")
                        }
                        // Files without a URL are skipped below, so the progress bar is shown only
                        // if at least one file will be fetched.
                        if (list.any { f -> f?.businessFileUrl != null }) {
                            showProgressBar(false, "正在下载中...")
                        }
                        list.forEach {
                            it?.businessFileUrl?.let { url ->

                                var path =
                                    "${Environment.getExternalStorageDirectory().path}/${Environment.DIRECTORY_DOWNLOADS}"
                                // The local name is the last segment of the file's URL, e.g.
                                // ".../files/report.pdf" is saved as Downloads/report.pdf,
                                // although the bytes come from the URL returned by createOnePDF.
                                path = "$path/${url.split("/").last()}"
                                // The server creates a PDF for this file and returns the URL that
                                // is then downloaded to path.
                                ApiService.api<ZwApi>().createOnePDF(business.orderNo!!, it.id!!)
                                    .toMain(Schedulers.single())
                                    .compose(HttpResultHandle.handle())
                                    .subscribe({ urlcreate ->
                                        FileApiService.api<FileApi>().download(urlcreate)
                                            .compose(DownloadHandle.handle(path, null, null))
                                            .toMain(Schedulers.single())
                                            .subscribe({ a ->
                                                loopCount++
                                                //插入Database
                                                insertMyFile(
                                                    path,
                                                    urlcreate,
                                                    it.businessFileName,
                                                    business.matterName,
                                                    it
                                                )

                                                // The target is recounted from the list on each
                                                // success, e.g. with three entries of which two have
                                                // URLs, the second success makes loopCount 2, shows
                                                // the toast and resets the counter.
                                                if (loopCount >= list.count { f -> f?.businessFileUrl != null }) {
                                                    toast("下载完成，可在我的文件中查看")
                                                    loopCount = 0
                                                    hideProgressBar()
                                                }
                                            }, {
                                                // A failure resets the counter and hides the bar
                                                // while the batch's other downloads may still be
                                                // running; their later successes then count again
                                                // from zero.
                                                it.printStackTrace()
                                                toast("下载失败")
                                                loopCount = 0
                                                hideProgressBar()
                                            }, {})

                                    }, {
                                        it?.printStackTrace()
                                        toast("下载失败")
                                        loopCount = 0
                                        hideProgressBar()
                                    }, {})
                                    .let { addToCompositeDisposable(it) }
                            }
                        }
                    } else {
                        toast("缺少文件访问权限，请到设置中打开")
                    }
                }.let { addToCompositeDisposable(it) }
        }

    }

    /**
     * Records one downloaded file in the local database, keeping the preview URL and a Notice JSON
     * in which that URL serves as both content URL and file.
     */
    fun insertMyFile(
        path: String,
        url: String,
        businessFileName: String?,
        matterName: String?,
        businessFile: BusinessFile
    ) {
        // Read when the download callback runs; File.length gives 0 if nothing exists at path.
        var size = File(path).length()
        Observable.just(
            MyFile(
                name = businessFileName,
                matterName = matterName,
                path = path,
                previewUrl = url,
                noticeJson =
                Gson().toJson(
                    Notice(
                        contentUrl = url,
                        file = url,
                        name = businessFileName
                    )
                ),
                length = size.toDouble(),
                time = System.currentTimeMillis()
            )
        ).map {
            // The MyFile is built eagerly by Observable.just, but the insert runs inside map, so
            // it happens only when the stream is subscribed on the schedulers that toMain sets up.
            MyDatabase.getInstance(this).myFileDao.insert(it)
        }
            .toMain(Schedulers.io())
            .subscribe({}, { it.printStackTrace() }, {})
            .let { addToCompositeDisposable(it) }
    }

}
