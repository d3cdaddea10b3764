// Stand-in for AndroidPicker's Province (not served by any registry): the element type of the province list that
// Gson reads from the province asset. The code reads none of its fields, so it declares none.
package cn.qqtheme.framework.entity;

public class Province {
}
