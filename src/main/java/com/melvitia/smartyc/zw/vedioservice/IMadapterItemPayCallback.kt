package com.melvitia.smartyc.zw.vedioservice

import com.melvitia.smartyc.zw.vedioservice.data.IMdata

// Default callback that ignores the pay event
internal object IMadapterItemPayCallback : (IMdata, Int) -> Unit {
    override fun invoke(p1: IMdata, p2: Int) {
    }
}
