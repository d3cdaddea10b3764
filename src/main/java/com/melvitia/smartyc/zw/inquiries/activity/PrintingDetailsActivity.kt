/*
 * Shows the printable details of one business. The ID from the intent is sent to the details view
 * model, and when the details arrive, the QR code, office address and phone number are filled into
 * the layout. If the view model yields no QR code bitmap, the whole details layout is hidden
 * instead.
 */
package com.melvitia.smartyc.zw.inquiries.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.lijieandroid.corelib.os.gone
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.zw.R
import com.melvitia.smartyc.zw.inquiries.bean.HandleDetails
import com.melvitia.smartyc.zw.inquiries.model.HandleDetailsViewModel
import com.melvitia.smartyc.zw.inquiries.repository.HandleDetailsRepository
import com.melvitia.smartyc.zw.inquiries.repository.IHandleDetailsRepository
import kotlinx.android.synthetic.main.activity_print_details.*

class PrintingDetailsActivity : BaseActivity() {

    private val handleDetailsViewModel by lazy {
        ViewModelProviders.of(this, RepositoryModelFactory(IHandleDetailsRepository::class.java, HandleDetailsRepository()))
                .get(HandleDetailsViewModel::class.java)
    }

    companion object {
        const val BUSINESS_ID_KEY = "business_id_key"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_print_details)
        setTitle(getString(R.string.on_site_print))
        // Read as a possibly null String and passed on unchanged to getHandleDetails below.
        val businessId = intent.getStringExtra(BUSINESS_ID_KEY)
        handleDetailsViewModel.handleDetailsData.observe(this, object : ProgressStatusObserver<HandleDetails>() {
            override fun onChanged(t: HandleDetails?) {
                t?.let {
                    // The bitmap comes from the view model, not from t, and whether it is present
                    // alone decides between showing and hiding the details.
                    val qrCode = handleDetailsViewModel.getPrintQRCode()
                    if (qrCode != null) {
                        print_details_layout.findViewById<ImageView>(R.id.QR_code_iv).setImageBitmap(qrCode)
                        print_details_layout.findViewById<TextView>(R.id.handle_address_tv)
                                .text = getString(R.string.handle_address_, t.government?.address ?: "")
                        print_details_layout.findViewById<TextView>(R.id.handle_phone_tv)
                                .text = getString(R.string.handle_phone_, t.government?.telphone ?: "")
                    } else {
                        print_details_layout.gone()
                    }
                }
            }
        })
        handleDetailsViewModel.getHandleDetails(businessId)
    }
}
