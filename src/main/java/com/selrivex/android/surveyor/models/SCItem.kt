/*
 * Base for list items; by default an item is not constant and has no group.
 */
package com.selrivex.android.surveyor.models

open class SCItem {
    open val isConstant = false
    open val groupName: String? = null
}
