/*
 * Holds one titled group of child items for a grouped list, together with the title's font size
 * and color string.
 */
package app.city

/*分组列*/
class CityGroup(
    title: String?=null,
    fontSize: Float = 16.0f,
    textColor: String ="#FF9900",
    childList: List<RequireChildItem>?=null
) {
    var title: String? = title//父item的标题
    var titleTextSize: Float = fontSize //标题显示的字体大小
    var titleTextColor: String = textColor//标题显示的字体颜色
    var childList: List<RequireChildItem>? = childList//存储parentItem下面的子item列表
}
