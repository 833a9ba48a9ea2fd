/*
 * A named config entry in a group, with a nullable string value and a Type that says how the value
 * is entered; SELECTABLE carries its choices as string pairs.
 */
package com.selrivex.android.surveyor.models

/**
 * A constant item.
 */
open class SCConfig(
    override val groupName: String,
    val configName: String,
    open val configType: Type = Type.TEXT,
    open var configValue: String? = null
) : SCItem() {

    override val isConstant = true
    open var isEnable: Boolean = true

    sealed class Type {
        object TEXT : Type()
        object NUMERIC : Type()
        data class SELECTABLE(
            val items: List<Pair<String, String>>
        ) : Type()
        object DATE : Type()
    }

}
