/*
 * Pairs an optional ExhibitionService with an optional exhibition list, and both start as null.
 */
package com.melvitia.smartyc.gz.exhibition.bean

data class ExhibitionResult(var exhibitionService: ExhibitionService? = null, var exhibitionList: List<Exhibition>? = null)
