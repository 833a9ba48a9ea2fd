/*
 * A fragment with an expand icon above a vertical, divided list of the items passed to its
 * constructor. Clicking the icon hides or shows the list and swaps the arrow drawable.
 * isExpandMore remembers the current state between clicks.
 */
package com.selrivex.android.surveyor.ui.main.pipeinfo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selrivex.android.surveyor.R

class PipeTypeFragment(val items: List<PipeTypeItem> = emptyList()) : Fragment() {

    /**
     * True while the list is visible, so the first click hides it.
     */
    private var isExpandMore = true

    private lateinit var recyclerView: RecyclerView
    private lateinit var iconExpand: ImageView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_pipe_type, container, false)
        iconExpand = view.findViewById(R.id.iv_expand)
        iconExpand.setOnClickListener {
            // The fragment's context can be null when it is not attached. collapseRecycler then
            // returns without changing anything.
            collapseRecycler(context)
        }
        recyclerView = view.findViewById(R.id.rv_layer_list)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        recyclerView.addItemDecoration(dividerItemDecoration)
        // A new adapter is created on every view creation, so a recreated view shows the full
        // items list again.
        PipeTypeAdapter().also { adapter ->
            recyclerView.adapter = adapter
            adapter.setItems(items)
        }
        return view
    }

    /**
     * Tracing two clicks: from true, the list goes GONE, the down arrow is shown and the flag
     * becomes false. The next click makes the list VISIBLE, shows the expand-less icon and sets
     * the flag back to true.
     */
    private fun collapseRecycler(context: Context?) {
        if (context == null) {
            return
        }
        if (isExpandMore) {
            recyclerView.visibility = View.GONE
            val expandMore = ContextCompat.getDrawable(context, R.drawable.ic_arrow_down_white_24dp)
            expandMore?.setTint(resources.getColor(R.color.gray_light, null))
            iconExpand.setImageDrawable(expandMore)
        } else {
            recyclerView.visibility = View.VISIBLE
            val expandLess = ContextCompat.getDrawable(context, R.drawable.baseline_expand_less_24)
            expandLess?.setTint(resources.getColor(R.color.gray_light, null))
            iconExpand.setImageDrawable(expandLess)
        }
        isExpandMore = !isExpandMore
    }
}
