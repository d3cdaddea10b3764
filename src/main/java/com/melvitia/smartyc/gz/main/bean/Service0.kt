/*
 * Groups an optional level with a service type, a supplier and a service record.
 */
package com.melvitia.smartyc.gz.main.bean

import com.melvitia.smartyc.gz.service.bean.ServiceSupplier

/**
 * The generated equality check compares all four nested values.
 */
data class Service0 (
                          var level: String? = null,
                          var serviceType: ServiceClasses? = null,
                          var servicesSupplier: ServiceSupplier? = null,
                          var services: Service? = null)
