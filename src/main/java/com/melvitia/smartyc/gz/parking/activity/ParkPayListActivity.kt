package com.melvitia.smartyc.gz.parking.activity

/**
 * 缴费记录：旧停车首页（ParkOrderActivity）的入口，与 PaymentRecordsActivity 相同
 */
class ParkPayListActivity : PaymentRecordsActivity()
