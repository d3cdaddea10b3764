/*
 * Turns a streamed download body into a file at the given path, emitting that path once writing
 * ends or an error if any read or write throws.
 */
package com.melvitia.smartyc.corelib.http

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream

object DownloadHandle {
    /**
     * ResponseBody -> Observable<String>
     * @param fileSize: 文件总字节数,
     * @param progress: (idx: 下载百分比)
     */
    fun handle(path: String, fileSize: Long?, progress: ((idx: Int) -> Unit)?) = object : ObservableTransformer<ResponseBody, String> {

        override fun apply(upstream: Observable<ResponseBody>): ObservableSource<String> {
            return upstream.flatMap { responseBody ->
                try {
                    // The use blocks close both streams even when a write throws, and the catch
                    // below turns that exception into Observable.error instead of letting it
                    // escape flatMap.
                    responseBody.byteStream().buffered().use { bis ->
                        FileOutputStream(path).buffered().use { fos ->
                            val saveFile = File(path)
                            while (true) {
                                val read = bis.read()
                                if (read != -1) {
                                    //将获取到的流写入文件中
                                    fos.write(read)
                                    if (fileSize != null) {
                                        // The percentage is the saved file's current length over
                                        // fileSize, truncated, so 512 of 1024 bytes gives 50; with
                                        // a null fileSize only the final 100 is reported.
                                        progress?.invoke((saveFile.length().toDouble() / fileSize.toDouble() * 100).toInt())
                                    }
                                } else break
                            }
                            progress?.invoke(100)
                        }
                    }
                    Observable.just(path)
                } catch (e: Throwable) {
                    Observable.error(e)
                }
            }
        }
    }

}
