/*
 * One shared constant item, in the same group as the point pairs.
 */
package com.selrivex.android.surveyor.models

object SCPointPairAdd : SCItem() {
    override val isConstant = true
    override val groupName = "点对"
}
