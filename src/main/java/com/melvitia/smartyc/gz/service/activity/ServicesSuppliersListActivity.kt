/*
 * Shows the suppliers of one service in a pull-to-refresh list, using the service id and name
 * passed in the launching intent. A refresh asks the view model to fetch suppliers for that id.
 * The observed list replaces the rows and ends the refresh as successful, while an error ends it
 * as failed. Each row is bound by ServiceSupplierItemBinder, which is given the service name.
 */
package com.melvitia.smartyc.gz.service.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.lijieandroid.corelib.base.StatusObserver
import com.lijieandroid.corelib.os.RepositoryModelFactory
import com.melvitia.smartyc.corelib.BaseActivity
import com.melvitia.smartyc.gz.R
import com.melvitia.smartyc.gz.service.adapter.ServiceSupplierItemBinder
import com.melvitia.smartyc.gz.service.bean.ServiceSupplier
import com.melvitia.smartyc.gz.service.model.ServicesSuppliersViewModel
import com.melvitia.smartyc.gz.service.repository.IServicesSuppliersRepository
import com.melvitia.smartyc.gz.service.repository.ServicesSuppliersRepository
import kotlinx.android.synthetic.main.activity_publish_service_info_list.*

class ServicesSuppliersListActivity : BaseActivity() {

	companion object {
		const val SERVICE_ID_KEY = "service_id_key"
		const val SERVICE_NAME_KEY = "service_name_key"
	}

	private val servicesSuppliersViewModel by lazy {
		ViewModelProviders.of(this, RepositoryModelFactory(IServicesSuppliersRepository::class.java, ServicesSuppliersRepository()))
			.get(ServicesSuppliersViewModel::class.java)
	}

	// The id falls back to 0 when the intent has no SERVICE_ID_KEY extra, and it is read lazily so
	// the intent is only touched once the activity is running.
	private val id: Int by lazy {
		intent.getIntExtra(SERVICE_ID_KEY, 0)
	}

	private val name by lazy {
		intent.getStringExtra(SERVICE_NAME_KEY)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_publish_service_info_list)
		setTitle(name)
		publish_service_recycler_view.register(ServiceSupplier::class.java, ServiceSupplierItemBinder(name))
		// Load-more is switched off because the fetch takes only the service id, so the whole list
		// arrives in one call and there is no next page.
		publish_service_recycler_view.refreshLayout.setEnableLoadMore(false)
		publish_service_recycler_view.setOnRefresh {
			servicesSuppliersViewModel.getServicesSuppliers(id)
		}
		servicesSuppliersViewModel.servicesSuppliersListData.observe(this, object : StatusObserver<List<ServiceSupplier>?>() {
			override fun onChanged(t: List<ServiceSupplier>?) {
				// A null list leaves both the rows and the refresh state untouched.
				if (t != null) {
					publish_service_recycler_view.finishRefresh(true)
					publish_service_recycler_view.setItems(t.toMutableList())
				}
			}

			override fun onError(error: Throwable) {
				super.onError(error)
				publish_service_recycler_view.finishRefresh(false)
			}
		})
		// autoRefresh fires the refresh callback above, so it performs the first load.
		publish_service_recycler_view.autoRefresh()
	}

}
