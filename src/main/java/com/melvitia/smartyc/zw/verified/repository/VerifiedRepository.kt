/*
 * Runs the identity-verification network calls and pushes each outcome into a StatusLiveData
 * through an RxObserver, so callers observe results instead of receiving return values. Each
 * public method looks up or lazily creates its Retrofit service in a shared, locked cache keyed by
 * interface class name, builds an Rx chain and subscribes at once. The two upload flows first send
 * images through the file service and fold the returned URLs into comma-separated strings on the
 * request object. Only then do they call the verification endpoint with that changed object,
 * scheduling through toMain with the IO scheduler.
 */
package com.melvitia.smartyc.zw.verified.repository

import com.lijieandroid.corelib.base.Repository
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.ApiService
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.rx.toMain
import com.melvitia.smartyc.corelib.ext.toParts
import com.melvitia.smartyc.corelib.http.FileApi
import com.melvitia.smartyc.corelib.http.FileApiService
import com.melvitia.smartyc.zw.http.VerifiedApi
import com.melvitia.smartyc.zw.http.ZwApi
import com.melvitia.smartyc.zw.verified.bean.UserVerifiedRequest
import com.melvitia.smartyc.zw.web.Verified
import com.sensetime.senseid.sdk.liveness.interactive.common.util.FileUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * The instance holds no state of its own; the only shared state is the service caches of
 * ApiService and FileApiService.
 */
class VerifiedRepository : Repository(), IVerifiedRepository {
    override fun verifiedInput(
        name: String,
        idCard: String,
        userItemId: String?,
        busProId: String?,
        verifiedInputData: StatusLiveData<Verified>
    ) {
        // Reuses the cached Retrofit service, creating and caching it on first use
        fun zwApi(): ZwApi {
            // Locking the cache map means two threads racing on the first call still share one
            // created ZwApi instead of each storing their own.
            synchronized(ApiService.retrofitServiceCache) {
                if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                    val t = ApiService.retrofit.create(ZwApi::class.java)
                    ApiService.retrofitServiceCache[ZwApi::class.java.name] = t
                    return t
                }
                return ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        val zwApi = zwApi()
        // Results, including errors surfaced by HttpResultHandle, reach verifiedInputData only
        // through RxObserver; the method itself returns nothing.
        zwApi.verifiedInput(name, idCard, userItemId, busProId).toMain(Schedulers.io()).compose(HttpResultHandle.handle())
            .subscribe(RxObserver(verifiedInputData))
    }

    override fun verifiedUpdate(
        verified: Verified,
        idCardFile: List<String>,
        liveFile: List<ByteArray?>,
        updateData: StatusLiveData<Any>
    ) {
        // idNo is overwritten from idCard before any upload, so the update request carries the
        // same number in both fields.
        verified.idNo = verified.idCard

        // Reuses the cached Retrofit file service, creating and caching it on first use
        fun fileApi(): FileApi {
            synchronized(FileApiService.retrofitServiceCache) {
                if (FileApiService.retrofitServiceCache[FileApi::class.java.name] == null) {
                    val t = FileApiService.retrofit.create(FileApi::class.java)
                    FileApiService.retrofitServiceCache[FileApi::class.java.name] = t
                    return t
                }
                return FileApiService.retrofitServiceCache[FileApi::class.java.name] as FileApi
            }
        }

        fun upload(): Observable<String> {
            // Both indexes are read because `or` does not short-circuit, so idCardFile needs at
            // least two entries; if either path is empty, no ID images are uploaded and the
            // existing ocrImg is passed on unchanged.
            if (idCardFile[0].isEmpty() or idCardFile[1].isEmpty()) return Observable.just(verified.ocrImg)
            // Uploaded URLs are joined in order with commas, and a missing URL becomes an empty
            // string, so URLs a and null give "a,".
            return fileApi().upload("gov-identity", idCardFile.toParts())
                .compose(HttpResultHandle.handle())
                .map { list -> list.joinToString(",") { it.url ?: "" } }
        }

        fun zwApi(): ZwApi {
            synchronized(ApiService.retrofitServiceCache) {
                if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                    val t = ApiService.retrofit.create(ZwApi::class.java)
                    ApiService.retrofitServiceCache[ZwApi::class.java.name] = t
                    return t
                }
                return ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        // ocrImg is set from the first step before the live images are written, so it is already
        // updated when verifiedUpdate sends the object.
        upload().map {
            verified.ocrImg = it
            // Writes the liveness images to app-private temporary files so they can be uploaded as files
            val livePath = ArrayList<String>()
            liveFile.forEach { bytes ->
                val file = File.createTempFile("live", ".jpg")
                // One temp file is created per liveFile entry, and its path is added in liveFile
                // order.
                livePath.add(file.path)
                FileUtil.saveDataToFile(bytes, file.path)
            }
            // These paths are deleted by doFinally once the upload ends, whether it completes,
            // fails or is disposed.
            return@map livePath
        }.flatMap { paths ->
            return@flatMap fileApi().upload("gov-identity", paths.toParts())
                .doFinally { paths.forEach { File(it).delete() } }
        }.compose(HttpResultHandle.handle())
            .flatMap { list ->
                    verified.liveImgSecond = list.joinToString(",") { it.url ?: "" }
                    // liveImgSecond holds every live-image URL joined with commas while liveImg
                    // holds only the first; list[0] throws on an empty upload result, which ends
                    // the chain with an error.
                    verified.liveImg = list[0].url?:""
                // verifiedUpdate is reached only after both uploads succeed; a failure in either
                // skips it, and the error goes to RxObserver instead.
                return@flatMap zwApi().verifiedUpdate(verified)
            }

            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(RxObserver(updateData))
    }

    override fun getVerified(
        idCard: String,
        name: String,
        userItemId: String?,
        busProId: String?,
        verifiedData: StatusLiveData<Verified>
    ) {
        fun zwApi(): ZwApi {
            synchronized(ApiService.retrofitServiceCache) {
                if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                    val t = ApiService.retrofit.create(ZwApi::class.java)
                    ApiService.retrofitServiceCache[ZwApi::class.java.name] = t
                    return t
                }
                return ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        val zwApi = zwApi()
        // Same pattern as verifiedInput, with idCard and name passed first; the lookup's result or
        // error is delivered to verifiedData.
        zwApi.verified(idCard, name, userItemId, busProId).toMain(Schedulers.io()).compose(HttpResultHandle.handle())
            .subscribe(RxObserver(verifiedData))
    }

    override fun getToken(tokenData: StatusLiveData<String>) {
        fun getYcService(): VerifiedApi {
            synchronized(ApiService.retrofitServiceCache) {
                if (ApiService.retrofitServiceCache[VerifiedApi::class.java.name] == null) {
                    val t = ApiService.retrofit.create(VerifiedApi::class.java)
                    ApiService.retrofitServiceCache[VerifiedApi::class.java.name] = t
                    return t
                }
                return ApiService.retrofitServiceCache[VerifiedApi::class.java.name] as VerifiedApi
            }
        }
        val zwService = getYcService()
        // The token request always uses id 0 and a fixed communicatePwd, and the resulting token
        // string goes to tokenData.
        zwService.getToken(id = 0L, communicatePwd = "YOUR_APP_SECRET")
            .toMain(Schedulers.io()).compose(HttpResultHandle.handle())
            .subscribe(RxObserver(tokenData))
    }

    override fun userVerified(
        idImageList: List<String>,
        userVerifiedRequest: UserVerifiedRequest,
        userVerifiedData: StatusLiveData<Any>
    ) {
        fun fileApi(): FileApi {
            synchronized(FileApiService.retrofitServiceCache) {
                if (FileApiService.retrofitServiceCache[FileApi::class.java.name] == null) {
                    val t = FileApiService.retrofit.create(FileApi::class.java)
                    FileApiService.retrofitServiceCache[FileApi::class.java.name] = t
                    return t
                }
                return FileApiService.retrofitServiceCache[FileApi::class.java.name] as FileApi
            }
        }
        fun zwApi(): ZwApi {
            synchronized(ApiService.retrofitServiceCache) {
                if (ApiService.retrofitServiceCache[ZwApi::class.java.name] == null) {
                    val t = ApiService.retrofit.create(ZwApi::class.java)
                    ApiService.retrofitServiceCache[ZwApi::class.java.name] = t
                    return t
                }
                return ApiService.retrofitServiceCache[ZwApi::class.java.name] as ZwApi
            }
        }
        // All ID images go up in one multipart upload before anything is sent to the verification
        // endpoint.
        fileApi().upload("gov-identity", idImageList.toParts())
            .compose(HttpResultHandle.handle())
            .flatMap {
                // The returned list is split into single items so each can be mapped to its URL,
                // and toList then gathers them back, in order, into one list.
                return@flatMap Observable.fromIterable(it)
            }
            .map {
                return@map it.url ?: ""
            }
            .toList()
            .flatMapObservable {
                // facePath must be set here, before userVerified runs, because this same request
                // object is what gets sent; for URLs a and b it becomes "a,b".
                userVerifiedRequest.facePath = it.joinToString(",")
                return@flatMapObservable Observable.just(userVerifiedRequest)
            }

            .flatMap {
                // toList waits for every URL, so an upload failure ends the chain before this call
                // and userVerified never runs without facePath set.
                return@flatMap zwApi().userVerified(it)
            }
            .toMain(Schedulers.io())
            .compose(HttpResultHandle.handle())
            .subscribe(RxObserver(userVerifiedData))
    }
}
