/*
 * A numbered list item holding two optional Points; as a data class, equality compares only
 * number.
 */
package com.selrivex.android.surveyor.models

import com.selrivex.android.surveyor.dao.Point

data class SCPointPair(val number: Int) : SCItem() {

    override val isConstant = false
    override val groupName = "点对"

    var pointOne: Point? = null
    var pointTwo: Point? = null

}
