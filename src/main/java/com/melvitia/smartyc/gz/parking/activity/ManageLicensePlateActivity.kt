package com.melvitia.smartyc.gz.parking.activity

/**
 * 车辆管理：旧停车首页（ParkOrderActivity）的入口，与 LicensePlateActivity 相同
 */
class ManageLicensePlateActivity : LicensePlateActivity()
