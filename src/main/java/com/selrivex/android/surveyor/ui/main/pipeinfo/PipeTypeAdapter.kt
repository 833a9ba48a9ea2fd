/*
 * Shows a list of PipeTypeItem rows. Each row is inflated from item_pipe_type and filled by
 * PipeTypeViewHolder.bindView.
 */
package com.selrivex.android.surveyor.ui.main.pipeinfo

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selrivex.android.surveyor.R

class PipeTypeAdapter : RecyclerView.Adapter<PipeTypeViewHolder>() {

    private var items: List<PipeTypeItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PipeTypeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pipe_type, parent, false)
        return PipeTypeViewHolder(view)
    }

    override fun onBindViewHolder(holder: PipeTypeViewHolder, position: Int) {
        holder.bindView(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Keeps the given list by reference, and notifyDataSetChanged redraws every row. Changes made
     * to the list afterwards appear only after the next notify.
     */
    fun setItems(items: List<PipeTypeItem>) {
        this.items = items
        notifyDataSetChanged()
    }
}
