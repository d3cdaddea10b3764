/*
 * Robolectric tests of core helpers: result unwrapping of a YcResult, the bus keyed by message
 * code, the factory that hands a repository to a view model, and a property delegate backed by
 * shared preferences. Each test drives one helper directly with made-up values and checks what
 * comes out.
 */
package com.lijieandroid.corelib

import android.content.Context
import com.lijieandroid.corelib.base.StatusLiveData
import com.lijieandroid.corelib.http.HttpResultException
import com.lijieandroid.corelib.http.HttpResultHandle
import com.lijieandroid.corelib.os.PropertyBySharedPref
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.rx.Message
import com.lijieandroid.corelib.rx.RxBus
import com.melvitia.smartyc.corelib.http.YcResult
import com.melvitia.smartyc.gz.login.bean.LoginResult
import com.melvitia.smartyc.gz.login.model.LoginViewModel
import com.melvitia.smartyc.gz.login.repository.ILoginRepository
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoreLibraryTest {
    @Test
    fun `a YcResult of code 0 gives its body, another code fails with CODE&&DESC`() {
        Observable.just(YcResult(err_code = "0", body = "data")).compose(HttpResultHandle.handle())
            .test().assertValue("data")
        Observable.just(YcResult<String>(err_code = "4011", err_code_des = "token失效")).compose(HttpResultHandle.handle())
            .test().assertError { it is HttpResultException && it.message == "4011&&token失效" }
    }

    @Test
    fun `RxBus hands a message only to the subscribers of its code`() {
        // The subscription exists before posting, and assertValuesOnly also rules out an error or
        // completion. So the code-6 message must be filtered out, not just arrive late.
        val heard = RxBus.toObservable<String>(5).test()
        RxBus.post(Message(6, "other"))
        RxBus.post(Message(5, "mine"))
        heard.assertValuesOnly("mine")
    }

    @Test
    fun `RepositoryModelFactory builds the view model around the repository it is given`() {
        val asked = mutableListOf<String>()
        // The stub only records the phone it is asked with, proving the view model called the very
        // instance given to the factory.
        val repository = object : ILoginRepository {
            override fun login(phone: String, password: String, loginData: StatusLiveData<LoginResult>) {
                asked.add(phone)
            }
        }
        RepositoryModelFactory(ILoginRepository::class.java, repository).create(LoginViewModel::class.java).login("13800000001", "123456")
        assertEquals(listOf("13800000001"), asked)
    }

    private class Prefs {
        var nickname by PropertyBySharedPref(default = "none")
    }

    @Test
    fun `PropertyBySharedPref reads its default until set, then keeps the value under the property name`() {
        val prefs = Prefs()
        assertEquals("none", prefs.nickname)
        prefs.nickname = "小明"
        // Read back from the raw preferences file shared_pref under the key nickname, then through
        // a new Prefs, so the value outlives the first instance.
        assertEquals("小明", App.context.getSharedPreferences("shared_pref", Context.MODE_PRIVATE).getString("nickname", null))
        assertEquals("小明", Prefs().nickname)
    }
}
