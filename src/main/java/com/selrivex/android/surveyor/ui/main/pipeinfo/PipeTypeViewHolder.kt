/*
 * Holds one row's color swatch and name views. Both are looked up once in init, so bindView only
 * sets values.
 */
package com.selrivex.android.surveyor.ui.main.pipeinfo

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selrivex.android.surveyor.R

class PipeTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val ivColor: ImageView
    private val tvName: TextView

    init {
        ivColor = itemView.findViewById(R.id.iv_type_color)
        tvName = itemView.findViewById(R.id.tv_type_name)
    }

    fun bindView(item: PipeTypeItem) {
        // A new ColorDrawable fills the image with item.color, read as an ARGB integer.
        ivColor.setImageDrawable(ColorDrawable(item.color))
        tvName.text = item.layer
    }
}
