/*
 * A mutable longitude and latitude pair that TransUtil converts.
 */
package com.melvitia.smartyc.corelib.utils.maputil

class LngLat(var longitude: Double, var lantitude: Double)
