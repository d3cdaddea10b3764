package com.melvitia.smartyc.zw.main.bean

/**
 * Only span is non-nullable; it defaults to 0.
 */
data class Category(
    var id: Int? = null,
    var matterId: Int? = null,
    //-1：一级，1：二级，2：三级
    var categoryId: Int? = null,
    //1：服务分类，2：角色定位
    var categoryType: String? = null,
    var govname: String? = null,//一级分类名称 不同身份
    var name: String? = null,//categoryId：3时，对应名称。
    var content: String? = null,//categoryId：3时，对应名称。
    var contentType: String? = null,//1咨询回复 2知识
    var matterList: MutableList<Business>? = null,//categoryId： -1时。分类和一级事项的关系
    var govid: String? = null,//categoryId为-1时，对应一级分类id
    var xiaoduourl: String? = null,
    var icon: String? = null,//categoryId为-1时，对应一级分类图标
    var matterIcon: String? = null,//一级分类所下的第一个事项Icon 当categoryId为1、2时有值
    var span: Int = 0,
) {
    // content when present, otherwise name
    fun getShowContent(): String {
        // Empty content counts as absent, so name is shown instead; a null name gives an empty
        // string, so the result is never null.
        return if (content.isNullOrEmpty()) {
            name ?: ""
        } else {
            content ?: ""
        }
    }

}
