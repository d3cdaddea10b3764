/*
 * Carries one required, immutable exhibition id, and equality depends on that id alone.
 */
package com.melvitia.smartyc.gz.exhibition.bean

data class ExhibitionDetailsRequest(val id: Int)
