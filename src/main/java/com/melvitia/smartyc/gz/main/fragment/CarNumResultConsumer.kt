/*
 * Decides what happens to a scanned car number once the user's car list arrives: add it, open the
 * parking map, or open the map and then the delete-car screen. Adding goes through the skipper's
 * home fragment addCar, and the money value travels with every path, as the addCar argument or the
 * realTimeOrder extra.
 */
package com.melvitia.smartyc.gz.main.fragment

import android.content.Intent
import android.util.Log
import com.lijieandroid.corelib.os.bundleOf
import com.melvitia.smartyc.gz.parking.activity.DeleteCarActivity
import com.melvitia.smartyc.gz.parking.activity.ParkMapViewActivity
import com.melvitia.smartyc.gz.parking.data.CarListResult
import io.reactivex.functions.Consumer

class CarNumResultConsumer(val carNum: String, val skipper: CarNumSkipper, val money: Float) : Consumer<CarListResult>{
    override fun accept(result: CarListResult) {
        Log.d("onActivityResult_code", "it.carNumList:${result}.carNumList")
        var haveCarNum=false
        var carNumList=result.carNumList
        // A null or empty list means no car is registered yet, so the number is added directly.
        if(carNumList==null|| carNumList.size==0){
            skipper.homeFragment.addCar(carNum,money)
        }else{
            // No break here: every entry is compared, so duplicate matches only set the flag
            // again.
            for (list in carNumList) {
                if (list.carNum == carNum) {
                    haveCarNum=true
                    Log.d("onActivityResult_code", "it.carNum:" +list.carNum)
                }
            }
            Log.d("onActivityResult_code", "haveCarNum"+haveCarNum)
            if(haveCarNum){
                val bundle = bundleOf("realTimeOrder" to money)
                val intent = Intent(skipper.homeFragment.context, ParkMapViewActivity::class.java)
                intent.putExtras(bundle)
                skipper.homeFragment.startActivity(intent)
            }else if(carNumList.size<3){
                Log.d("onActivityResult_code", "carNumList.size<3"+ carNumList.size)
                skipper.homeFragment.addCar(carNum,money)
            }else{
                // car list is full: open the map and also offer to delete a car
                Log.d("onActivityResult_code", "carNumList.size=3"+ carNumList.size)
                val bundle = bundleOf("realTimeOrder" to money)
                val intent = Intent(skipper.homeFragment.context, ParkMapViewActivity::class.java)
                intent.putExtras(bundle)
                skipper.homeFragment.startActivity(intent)
                val deleteBundle = bundleOf(DeleteCarActivity.CAR_NUM to carNum)
                val deleteIntent = Intent(skipper.homeFragment.context, DeleteCarActivity::class.java)
                deleteIntent.putExtras(deleteBundle)
                // Started after the map, so the delete screen opens above it and receives the
                // scanned number under CAR_NUM.
                skipper.homeFragment.startActivity(deleteIntent)
            }
        }
    }
}
