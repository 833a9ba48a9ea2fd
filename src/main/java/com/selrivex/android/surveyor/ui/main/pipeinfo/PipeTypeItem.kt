/*
 * Pairs a layer name with the color used for its swatch.
 */
package com.selrivex.android.surveyor.ui.main.pipeinfo

data class PipeTypeItem(
    val layer: String,
    val color: Int,
)
