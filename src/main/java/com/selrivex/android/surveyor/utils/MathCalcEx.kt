/*
 * Computes the straight-line distance between two 3D points from their summed squared coordinate
 * differences.
 */
package com.selrivex.android.surveyor.utils

import kotlin.math.pow
import kotlin.math.sqrt

/**
 *
 * Calculate the spatial distance
 *
 */
fun calcSpaceDist(x1: Double, y1: Double, z1: Double, x2: Double, y2: Double, z2: Double): Double {

    var sum = 0.0
    val nums = listOf(x2 - x1, y2 - y1, z2 - z1)

    for (x in nums)
        sum += x.pow(2)

    // For example, (0,0,0) to (1,2,2) gives a sum of 9 and a result of 3.
    return sqrt(sum)
}
