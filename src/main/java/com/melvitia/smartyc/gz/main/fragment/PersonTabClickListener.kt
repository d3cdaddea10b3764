/*
 * Switches the home page to the person tab. It relabels the more-business link, swaps the
 * highlighted and plain styles between the two tab views, then sets the fragment's isPerson flag
 * and refreshes the hot category list.
 */
package com.melvitia.smartyc.gz.main.fragment

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.melvitia.smartyc.gz.R

class PersonTabClickListener(
        val root:View,
        val fragment:HomeFragment2): View.OnClickListener{
    override fun onClick(v: View?) {
        val view = root.findViewById<TextView>(R.id.tv_business_more)
        // MoreBusinessClickConsumer and MoreBusinessClickListener test this text for "个人", so it
        // makes the more link open category type "1".
        view.text = "更多个人办事"
        // bg_1 with white text marks the selected tab and bg_2 with black text the other;
        // QiyeTabClickListener applies the mirror image.
        root.findViewById<TextView>(R.id.tv_person_business).setBackgroundResource(R.drawable.home_tuij_btn_bg_1)
        root.findViewById<TextView>(R.id.tv_person_business).setTextColor(Color.parseColor("#ffffff"))
        root.findViewById<TextView>(R.id.tv_qiye_business).setTextColor(Color.parseColor("#000000"))
        root.findViewById<TextView>(R.id.tv_qiye_business).setBackgroundResource(R.drawable.home_tuij_btn_bg_2)
        // The flag is assigned before updateCatgeroyHot is called, so any read of isPerson during
        // that call already sees true.
        fragment.isPerson = true
        fragment.updateCatgeroyHot()
    }

}
