/*
 * Builds a new list of configuration items every time the property is read, because it is a getter
 * with no backing field, so callers never share one list. Items keep the order in which they are
 * added. The six numeric entries use the same group label string that is passed to the second
 * ellipsoid item.
 */
package com.selrivex.android.surveyor.models.repo

import com.selrivex.android.surveyor.models.SCConfig
import com.selrivex.android.surveyor.models.SCConfigEllipsoid
import com.selrivex.android.surveyor.models.SCItem

val constantSCConfigs: List<SCItem> get() {
    val config = mutableListOf<SCItem>()
    config.add(SCConfig("转换模型通用信息", "转换参数名称", SCConfig.Type.TEXT))
    config.add(SCConfig("转换模型通用信息", "描述", SCConfig.Type.TEXT))
    // A selectable entry whose options are pairs of a shown label and a stored value. The trailing
    // "0" matches the value of the first option.
    config.add(
        SCConfig(
            "转换模型通用信息",
            "参数类型",
            SCConfig.Type.SELECTABLE(listOf(Pair("四参数", "0"), Pair("七参数", "1"))),
            "0"
        )
    )
    config.add(SCConfig("转换模型通用信息", "有效期", SCConfig.Type.DATE))
    config.add(SCConfigEllipsoid("BLH椭球"))
    config.add(SCConfigEllipsoid("当地椭球"))
    // Each pair holds a label and its default, kept as a string even though the entry type is
    // NUMERIC.
    val localTranslateData = listOf(
        Pair("中央子午线(度.分分秒秒)", "121.28"),
        Pair("中央纬度(度.分分秒秒)", "31.14"),
        Pair("X轴加常数(米)", "0"),
        Pair("Y轴加常数(米)", "0"),
        Pair("投影面大地高(米)", "0"),
        Pair("大地水准面差距(米)", "0")
    )
    // Looping over the pairs keeps their listed order in the final config list.
    for (pair in localTranslateData) {
        config.add(
            SCConfig(
                groupName = "当地椭球", configName = pair.first, configType = SCConfig.Type.NUMERIC, configValue = pair.second
            )
        )
    }
    return config
}
