/*
 * Ellipsoid choice for a config group, shown as a selectable list whose position is kept in
 * configValue as a string. Positions 0 to 3 pick a preset with fixed a and eSquare. Any other
 * position picks CUSTOM, which gets a and eSquare only from setA and setESquare. As a data class
 * whose only constructor property is groupName, two instances are equal whenever groupName
 * matches.
 */
package com.selrivex.android.surveyor.models

data class SCConfigEllipsoid(
    override val groupName: String,
) : SCConfig(
    groupName,
    "椭球"
) {

    override val isConstant = true
    override val configType: Type
        get() = Type.SELECTABLE(selectableItems)
    override var configValue: String? = "3" // configType 存的是 原始类型，转换拿 configValue

    private val selectableItems = listOf(
        Pair("北京54", "BEIJING54"),
        Pair("西安80", "XIAN80"),
        Pair("WGS84", "WGS84"),
        Pair("CGCS2000", "CGCS2000"),
        Pair("自定义", "CUSTOM")
    )

    /**
     * This is set before the init block runs, so that block always takes the CGCS2000 branch; the
     * default configValue "3" matches this position.
     */
    private var ellipsoidType = EllipsoidType.CGCS2000
    private var a: Double? = null
    private var eSquare: Double? = null

    constructor(groupName: String, ellipsoidType: EllipsoidType): this(groupName) {
        // Relies on the enum order matching both the position mapping and selectableItems, so
        // ordinal 2 (WGS84) becomes position 2.
        onEllipsoidTypeChanged(ellipsoidType.ordinal)
        a = if (ellipsoidType == EllipsoidType.CUSTOM) null else getA()
        eSquare = if (ellipsoidType == EllipsoidType.CUSTOM) null else getESquare()
    }

    init {
        when (ellipsoidType) {
            EllipsoidType.BEIJING54 -> {
                a = 6378245.0
                eSquare = 0.00669342162296594323
            }
            EllipsoidType.XIAN80 -> {
                a = 6378140.0
                eSquare = 0.0066943849995879500
            }
            EllipsoidType.WGS84 -> {
                a = 6378137.0
                eSquare = 0.00669437999013000000
            }
            EllipsoidType.CGCS2000 -> {
                a = 6378137.0
                eSquare = 0.00669438002290080000
            }
            EllipsoidType.CUSTOM -> {
                a = null
                eSquare = null
            }
        }
    }

    enum class EllipsoidType {
        BEIJING54,
        XIAN80,
        WGS84,
        CGCS2000,
        CUSTOM
    }

    fun setA(a: Double?) {
        this.a = a
    }

    fun getA(): Double? {
        return when (ellipsoidType) {
            EllipsoidType.BEIJING54 -> 6378245.0
            EllipsoidType.XIAN80 -> 6378140.0
            EllipsoidType.WGS84 -> 6378137.0
            EllipsoidType.CGCS2000 -> 6378137.0
            // For presets the stored a is ignored: after switching to position 2, setA(1.0) still
            // leaves getA at 6378137.0.
            EllipsoidType.CUSTOM -> a
        }
    }

    fun setESquare(eSquare: Double?) {
        this.eSquare = eSquare
    }

    fun getESquare(): Double? {
        return when (ellipsoidType) {
            EllipsoidType.BEIJING54 -> 0.00669342162296594323
            EllipsoidType.XIAN80 -> 0.0066943849995879500
            EllipsoidType.WGS84 -> 0.00669437999013000000
            EllipsoidType.CGCS2000 -> 0.00669438002290080000
            EllipsoidType.CUSTOM -> eSquare
        }
    }

    fun onEllipsoidTypeChanged(typePosition: Int) {
        configValue = typePosition.toString()
        // Switching to CUSTOM keeps the stored a and eSquare, so a custom choice made after a
        // preset first returns that preset's values, e.g. 6378137.0 after CGCS2000.
        ellipsoidType = when (typePosition) {
            0 -> EllipsoidType.BEIJING54
            1 -> EllipsoidType.XIAN80
            2 -> EllipsoidType.WGS84
            3 -> EllipsoidType.CGCS2000
            else -> EllipsoidType.CUSTOM
        }
    }

}
