/*
 * Lets the user write a message-board post, either under their real name or anonymously depending
 * on the title passed in the intent, attach photos and publish it. Photos returned by the
 * TakePhotoActivity callbacks go into a grid list and a parallel file list. Publishing runs in two
 * steps: fabuTucao1 uploads any files as multipart and collects the returned URLs, then fabuTucao2
 * builds a FabuTucaoRequest and hands it to the view model. The result is reported back through an
 * observer on the view model's data. The progress dialog is shown at the start and dismissed on
 * every failure or on completion.
 */
package com.melvitia.smartyc.zw.message_board

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.justcode.hxl.photoutil_libary.app.TakePhotoActivity
import com.justcode.hxl.photoutil_libary.model.TResult
import com.lijieandroid.corelib.base.StatusObserver
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.gone
import com.lijieandroid.corelib.os.visible
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.http.FileApi
import com.melvitia.smartyc.corelib.http.FileApiService
import com.melvitia.smartyc.corelib.widget.LoadingProgressBar
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.message_board.data.FabuTucaoRequest
import com.melvitia.smartyc.zw.message_board.itemview.FabuTucaoAdapter
import com.melvitia.smartyc.zw.message_board.model.FabuTucaoModel
import com.melvitia.smartyc.zw.message_board.repository.FabuTucaoRepository
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class FabuTucaoActivity : TakePhotoActivity() {

    /**
     * Backs the photo grid; it is given the same list instance that takeSuccess mutates.
     */
    var adapter: FabuTucaoAdapter? = null
    var handler: Handler? = null
    /**
     * Read from shared preferences with an empty default; it is shown as the author name in
     * real-name mode and decides the request name in fabuTucao2.
     */
    var realName: String by PropertyBySharedPref(default = "")
    var hasVerified: Boolean by PropertyBySharedPref(default = realName.isNotEmpty())
    /**
     * Created on first access through a factory wrapping a new FabuTucaoRepository, and scoped to
     * this activity by ViewModelProviders.
     */
    val fabuTucaoViewModel: FabuTucaoModel by lazy {
        ViewModelProviders.of(
            this@FabuTucaoActivity,
            RepositoryModelFactory(FabuTucaoRepository::class.java, FabuTucaoRepository())
        ).get(FabuTucaoModel::class.java)
    }
    val progressDialog by lazy { LoadingProgressBar(this@FabuTucaoActivity) }
    /**
     * Replaced in onCreate by the intent extra; comparing it with this literal selects real-name
     * mode (request type 0) or anonymous mode (type 1).
     */
    var title: String = "发布实名吐槽"
    /**
     * Holds both Int drawable ids and picked image objects; while it has fewer than 9 items, the
     * add-image drawable is kept as the last entry.
     */
    var list: MutableList<Any> = arrayListOf()
    /**
     * Sent as userId, and used as the anonymous name suffix when realName is empty.
     */
    var gzid: String by PropertyBySharedPref(default = "0")
    /**
     * Files to upload, in the same order as the image entries added to list.
     */
    var fileList: MutableList<File> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fabu_tucao)
        handler = Handler()
        // Callers must supply the titleTag extra; its value alone chooses the mode.
        title = this@FabuTucaoActivity.intent.getStringExtra(titleTag)
        findViewById<TextView>(R.id.tv_title).text = title
        if (title == "发布实名吐槽") {
            findViewById<ImageView>(R.id.iv_tucao_yishiming).visible()
            findViewById<TextView>(R.id.tv_tucao_showname).text = "显示真实姓名"
            findViewById<TextView>(R.id.tv_tucao_name).text = realName
        } else {
            findViewById<ImageView>(R.id.iv_tucao_yishiming).gone()
            findViewById<TextView>(R.id.tv_tucao_showname).text = "显示昵称"
            findViewById<TextView>(R.id.tv_tucao_name).text = "匿名"
        }
        // The grid starts with only the add-image placeholder.
        list.add(R.drawable.tucao_fabu_tianjiatupian)
        initListView()
        findViewById<RelativeLayout>(R.id.rl_tucao_guanbi).setOnClickListener {
            finish()
        }
        findViewById<RelativeLayout>(R.id.rl_tucao_fabu).setOnClickListener {

            fabuTucao1()
        }
    }

    /**
     * Shows the progress dialog, then either uploads the files before calling fabuTucao2 with
     * their URLs, or calls it directly when no photo was picked.
     */
    private fun fabuTucao1() {
        progressDialog.show()
        val builder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        if (fileList.size != 0) {
            for (file in fileList) {
                builder.addFormDataPart(
                    file.name, file.name,
                    RequestBody.create(MediaType.parse("multipart/form-data"), file)
                )
            }
            // Reuse a cached FileApi service, creating and caching it on first use
            val api: FileApi = synchronized(FileApiService.retrofitServiceCache) {
                if (FileApiService.retrofitServiceCache[FileApi::class.java.name] == null) {
                    val service = FileApiService.retrofit.create(FileApi::class.java)
                    FileApiService.retrofitServiceCache[FileApi::class.java.name] = service
                    service
                } else {
                    FileApiService.retrofitServiceCache[FileApi::class.java.name] as FileApi
                }
            }
            // Success collects each result URL in order, e.g. two files give a two-URL list for
            // fabuTucao2; failure shows a toast, logs and dismisses the dialog. The subscription
            // is registered so it can be disposed with the activity's other ones.
            val disposable = api
                .upload("forum-note", builder.build().parts())
                .toMain(Schedulers.io())
                .compose(HttpResultHandle.handle())
                .subscribe({
                    val list: MutableList<String> = arrayListOf()
                    for (uploadResult in it) {
                        list.add(uploadResult.url!!)
                    }
                    fabuTucao2(list)
                }, {
                    Toast.makeText(this@FabuTucaoActivity, "发布失败，请稍后重试", Toast.LENGTH_LONG)
                        .show()
                    Log.d(
                        "FabuTucaoActivity",
                        it?.message?.toString()
                    )
                    progressDialog.dismiss()
                })
            addToCompositeDisposable(disposable)
        } else {
            // With no files, imageUrls stays null in the request.
            fabuTucao2()
        }

    }

    private fun fabuTucao2(list: MutableList<String>? = null) {
        var fabuTucaoRequest: FabuTucaoRequest = FabuTucaoRequest()
        if (title == "发布实名吐槽") {
            fabuTucaoRequest.type = 0
        } else {
            fabuTucaoRequest.type = 1
        }
        fabuTucaoRequest.userId = gzid
        // The name depends only on realName, not on the mode: an empty realName with gzid "0"
        // gives "匿名0".
        if (TextUtils.isEmpty(realName)) {
            fabuTucaoRequest.name = "匿名" + gzid
        } else {
            fabuTucaoRequest.name = realName
        }
        fabuTucaoRequest.content = findViewById<EditText>(R.id.et_tucao_neirong).text.toString()
        fabuTucaoRequest.imageUrls = list
        fabuTucaoViewModel.fabuTucao(fabuTucaoRequest)
        // The observer is attached only on the first publish and reused afterwards, so repeated
        // taps do not stack duplicate toasts; it is bound to this activity's lifecycle.
        if (!fabuTucaoViewModel.data.hasObservers()) fabuTucaoViewModel.data.observe(
            this@FabuTucaoActivity,
            object : StatusObserver<Any?>() {
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    Log.d(
                        "FabuTucaoActivity_111",
                        throwable.message?.toString()
                    )
                    // Shows the server's error message when there is one, and the generic retry
                    // text otherwise.
                    Toast.makeText(
                        this@FabuTucaoActivity,
                        throwable.message ?: "发布失败，请稍后重试",
                        Toast.LENGTH_LONG
                    ).show()
                    progressDialog.dismiss()
                }

                override fun onComplete() {
                    super.onComplete()
                    Toast.makeText(
                        this@FabuTucaoActivity,
                        "发布成功，内容审核通过后可查看",
                        Toast.LENGTH_LONG
                    ).show()
                    finish()
                    progressDialog.dismiss()
                }
            })
    }

    private fun initListView() {
        // The grid has five columns.
        var layoutManager: GridLayoutManager = GridLayoutManager(this, 5)
        adapter = FabuTucaoAdapter(this@FabuTucaoActivity, list, takePhoto)
        findViewById<RecyclerView>(R.id.recycleview).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recycleview).adapter = adapter
    }

    override fun takeCancel() {
        super.takeCancel()
    }

    /**
     * Example: list [placeholder], pick 3 images; the placeholder is removed, 3 images are
     * appended, the size is 3 < 9, so the placeholder is re-added, giving 4 items. Once 9 images
     * are present, no placeholder is added.
     */
    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        result?.run {
            if (this.images == null || this.images.size == 0) return@run

            // Drops the trailing placeholder so new images come before it.
            list.removeAt(list.size - 1)
            for (image in this.images) {
                list.add(image)
                fileList.add(File(image.compressPath))
            }
            if (list.size < 9) {
                list.add(R.drawable.tucao_fabu_tianjiatupian)
            }

            // Posts the refresh to the handler created in onCreate instead of updating the adapter
            // inside the callback.
            handler?.post {
                adapter?.update(list)
            }
        }
    }

    override fun takeFail(result: TResult?, msg: String?) {
        super.takeFail(result, msg)
        // Only logs the library's failure message; the list is left unchanged.
        com.justcode.hxl.photoutil_libary.uitl.Log.e(msg, "")
    }

    companion object {
        /**
         * Intent extra key read in onCreate for the screen title and mode.
         */
        val titleTag = "title"
    }
}
