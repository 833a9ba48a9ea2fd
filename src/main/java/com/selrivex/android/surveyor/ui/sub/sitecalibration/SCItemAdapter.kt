/*
 * Drives a RecyclerView form for site calibration: a fixed block of configuration rows, then a
 * growing list of point pairs, then an add row, all kept in one items list. The adapter both shows
 * and edits that list. Each row type has its own view holder that reports edits through a small
 * listener, and the adapter writes the new value back into items, so the list is the only state
 * the getters read. Hosts pick points through Callbacks.onPointSelecting and pass the result back
 * with updatePointPair. The getters use !! and throw on unset values, which the integrity checks
 * report first.
 */
package com.selrivex.android.surveyor.ui.sub.sitecalibration

import android.app.DatePickerDialog
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selrivex.android.surveyor.R
import com.selrivex.android.surveyor.dao.Point
import com.selrivex.android.surveyor.models.SCConfig
import com.selrivex.android.surveyor.models.SCConfigEllipsoid
import com.selrivex.android.surveyor.models.SCItem
import com.selrivex.android.surveyor.models.SCPointPair
import com.selrivex.android.surveyor.models.SCPointPairAdd
import com.selrivex.android.surveyor.models.repo.constantSCConfigs
import java.util.Calendar
import kotlin.math.abs

/**
 * Takes the host callbacks and a Context; the Context is used only by DateViewHolder to open the
 * date picker, while layouts are inflated from the parent's context.
 */
class SCItemAdapter(
    private val callbacks: Callbacks,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * onPointSelecting receives the signed pair flag described at updatePointPair;
     * onPointPairAdded receives the adapter position of the add row after a new pair has been
     * inserted.
     */
    interface Callbacks {
        fun onPointSelecting(pointPosition: Int)
        fun onPointPairAdded(positionToScroll: Int)
    }

    /**
     * Positions are fixed by index throughout: 0 to 3 are general settings (3 is the date), 4 and
     * 5 are the two ellipsoids, 6 to 11 are projection values, point pairs start at 12, and
     * SCPointPairAdd is always last. The offsets 11, 12 and 13 below depend on constantSCConfigs
     * filling exactly positions 0 to 11.
     */
    private val items = mutableListOf<SCItem>()

    init {
        items.addAll(constantSCConfigs)
        items.add(SCPointPairAdd)

        // Matches the ellipsoid at position 4 to the starting transformation type at position 2
        // before any row is bound.
        linkEnableWithType((items[2] as SCConfig).configValue == "0")
    }

    /**
     * Type "0" disables the ellipsoid at position 4 and any other type enables it; the change
     * notice makes its holder rebind and apply isEnable to its spinner and both fields.
     */
    private fun linkEnableWithType(isFour: Boolean) {
        val ellipsoid = (items[4] as SCConfigEllipsoid)
        ellipsoid.isEnable = !isFour
        notifyItemChanged(4, ellipsoid)
    }

    private fun addPointPair() {
        // itemCount is read before the insert. With 13 items the new pair goes in at 12, just
        // before the add row, built with 13 - 12 = 1. After the insert there are 14 items, so
        // itemCount - 2 = 12 is the inserted position.
        items.add(itemCount - 1, SCPointPair(itemCount - 12))
        notifyItemInserted(itemCount - 2)
    }

    // A positive flag selects the first point of the pair, a negative one the second.
    fun updatePointPair(pointNumFlag: Int, point: Point) {
        // Inverse of the flag built in PointPairViewHolder: position 12 gives flag 1 or -1, and
        // abs(±1) + 11 = 12. Because the first pair maps to 1 rather than 0, the sign is never
        // lost.
        val pairPosition = abs(pointNumFlag) + 11
        val pair = items[pairPosition] as SCPointPair
        if (pointNumFlag > 0) {
            pair.pointOne = point
        } else {
            pair.pointTwo = point
        }
        // onBindViewHolder ignores the payload, so the row fully rebinds and its buttons show the
        // new point name.
        notifyItemChanged(pairPosition, pair)
    }

    /**
     * Checks name, description and effective date (positions 0, 1 and 3) in that order and returns
     * the message for the first one that is null or empty. The return inside onEach leaves the
     * whole function, so later fields go unchecked. An empty string means all three are set;
     * position 2 is not checked.
     */
    fun checkGeneralConfigIntegrity(): String {
        (listOf(0, 1, 3)).onEach {
            val config = (items[it] as SCConfig)
            if (config.configValue.isNullOrEmpty()) {
                return when (it) {
                    0 -> "转换参数名称未设置"
                    1 -> "描述未设置"
                    3 -> "有效期未设置"
                    else -> ""
                }
            }
        }
        return ""
    }

    /**
     * Returns the names of the projection fields at positions 6 to 11 whose value is null or
     * empty. An empty list means all are set.
     */
    fun checkPRJDatumIntegrity(): List<String> {
        // Starts from all six names and drops each one whose value is filled, so only the missing
        // names remain, in list order.
        @Suppress("UNCHECKED_CAST") val flatList =
            (items.subList(6, 12) as List<SCConfig>).map { it.configName }.toMutableList()
        (listOf(6, 7, 8, 9, 10, 11)).onEach {
            val config = (items[it] as SCConfig)
            if (!config.configValue.isNullOrEmpty()) flatList.remove(config.configName)
        }
        return flatList
    }

    fun checkPointPairListIntegrity(): String {
        val needMinimum = "至少设置4组点对数据方可进行参数求解"
        // 13 is the 12 fixed rows plus the add row, so this counts point pairs. With 3 pairs, 16 -
        // 13 = 3 < 4, and the message is returned without touching the list.
        if (items.size - (13) < 4) return needMinimum
        var message = ""
        (listOf(12, 13, 14, 15)).onEach {
            val pointPair = (items[it] as SCPointPair)
            if (pointPair.pointOne == null || pointPair.pointTwo == null) message = needMinimum
        }
        // Pairs after the first four that lack either point are removed with a notice. The index
        // advances only past kept pairs and stops at SCPointPairAdd, the first non-pair. For
        // example, with pairs at 12 to 17 and 16 incomplete, 16 is removed and the old 17 moves to
        // 16 and is checked next. This runs even when the message is set.
        var i = 16
        while (items[i] is SCPointPair) {
            val pointPair = (items[i] as SCPointPair)
            if (pointPair.pointOne == null || pointPair.pointTwo == null) {
                items.removeAt(i)
                notifyItemRemoved(i)
            } else {
                i++
            }
        }
        return message
    }


    /**
     * Values of positions 0, 1 and 2, then the date at position 3 split on "-". A date from the
     * picker adds year, 1-based month and day, seven strings in all. The !! throws if any of the
     * four values is null.
     */
    val generalConfig: List<String> get() {
        val list = mutableListOf<String>()
        (listOf(0, 1, 2)).onEach {
            val config = (items[it] as SCConfig)
            list.add(config.configValue!!)
        }
        val effectiveDate = (items[3] as SCConfig).configValue!!.split("-")
        list.addAll(effectiveDate)
        return list
    }

    val tranType: Int get() {
        // 0 when position 2 holds "0", and 1 for anything else, including null; "0" is also the
        // type that disables the ellipsoid at position 4.
        return if ((items[2] as SCConfig).configValue != "0") 1 else 0
    }

    val BLHDatum: List<Double> get() {
        // Returns [a, eSquare] of the ellipsoid at position 4; the !! throws if either getter
        // returns null.
        val ellipsoid = (items[4] as SCConfigEllipsoid)
        return arrayOf(
            ellipsoid.getA()!!,
            ellipsoid.getESquare()!!,
        ).toList()
    }

    /**
     * Returns [a, eSquare] of the ellipsoid at position 5, followed by the six projection values.
     * Unset or cleared values become 0.0.
     */
    val PRJDatum: List<Double> get() {
        val ellipsoid = (items[5] as SCConfigEllipsoid)
        val list = mutableListOf<Double>(
            ellipsoid.getA()!!,
            ellipsoid.getESquare()!!,
        )
        @Suppress("UNCHECKED_CAST")
        (items.subList(6, 12) as List<SCConfig>).onEach {
            list.add(
                it.configValue?.ifEmpty { null }?.toDouble() ?: 0.0
            )
        }
        return list
    }

    /**
     * Two parallel lists from the pairs between position 12 and the add row, excluding the add
     * row: first points and second points at matching indices. The !! throws on any missing point.
     * Once checkPointPairListIntegrity returns an empty string, the first four pairs are complete
     * and incomplete later ones are gone.
     */
    val dataPointPair: Pair<List<Point>, List<Point>> get() {
        @Suppress("UNCHECKED_CAST")
        val first = (items.subList(12, items.size - 1)
                as List<SCPointPair>).map { it.pointOne!! }
        @Suppress("UNCHECKED_CAST")
        val second = (items.subList(12, items.size - 1)
                as List<SCPointPair>).map { it.pointTwo!! }

        return Pair(first, second)
    }

    override fun getItemViewType(position: Int): Int {
        // SCConfigEllipsoid is tested first because it is also an SCConfig of SELECTABLE type and
        // would otherwise get the plain spinner row.
        return when (val item = items[position]) {
            is SCConfig ->
                if (item is SCConfigEllipsoid)
                    VIEW_ITEM_ELLIPSOID
                else
                    when (item.configType) {
                        is SCConfig.Type.SELECTABLE -> VIEW_ITEM_CONFIG_SELECT
                        is SCConfig.Type.NUMERIC -> VIEW_ITEM_CONFIG_NUMBER
                        is SCConfig.Type.DATE -> VIEW_ITEM_CONFIG_DATE
                        else -> VIEW_ITEM_CONFIG_TEXT
                    }
            else ->
                when (item) {
                    is SCPointPairAdd -> VIEW_ITEM_POINT_PAIR_ADD
                    else -> VIEW_ITEM_POINT_PAIR
                }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_ITEM_CONFIG_DATE -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_sc_config, parent, false)
                // Writes directly to position 3, not the holder's position, so the date config
                // must be the only DATE row.
                DateViewHolder(
                    view, context
                ) { date ->
                    (items[3] as SCConfig).configValue = date
                }
            }

            VIEW_ITEM_CONFIG_NUMBER, VIEW_ITEM_CONFIG_TEXT -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_sc_config, parent, false)
                // Setting the text in bindView also fires the watcher; the equality test turns
                // that echo into a no-op. A null value comes back as an empty string after
                // binding, which the integrity checks treat the same as null.
                ConfigViewHolder(
                    view
                ) { position, cs ->
                    if ((items[position] as SCConfig).configValue != cs?.toString()) {
                        (items[position] as SCConfig).configValue = cs?.toString()
                    }
                }
            }

            VIEW_ITEM_CONFIG_SELECT -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_sc_config_select, parent, false)
                // Stores the selected index as a string and recomputes the enabled state of the
                // ellipsoid at position 4 from it; index "0" disables it.
                SpinnerViewHolder(
                    view
                ) { position, item ->
                    (items[position] as SCConfig).configValue = item
                    linkEnableWithType(item == "0")
                }
            }

            VIEW_ITEM_ELLIPSOID -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_sc_config_ellipsoid, parent, false)
                EllipsoidViewHolder(
                    view
                ) { itemPosition, selectPosition ->
                    val ellipsoid = items[itemPosition] as SCConfigEllipsoid
                    // The ellipsoid updates itself for the chosen type, and the rebind refreshes
                    // the spinner and both fields from it.
                    ellipsoid.onEllipsoidTypeChanged(selectPosition)
                    notifyItemChanged(itemPosition, ellipsoid)
                }
            }


            VIEW_ITEM_POINT_PAIR_ADD -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_sc_point_pair_add, parent, false)
                PointPairAddViewHolder(view) {
                    // After the insert the add row sits at itemCount - 1, which is 13 with one
                    // pair, so that is the position handed to the host.
                    addPointPair()
                    callbacks.onPointPairAdded(itemCount - 1)
                }
            }

            else -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_sc_point_pair, parent, false)
                // Passes on the signed flag built in PointPairViewHolder; the host answers through
                // updatePointPair.
                PointPairViewHolder(view) {
                    callbacks.onPointSelecting(it)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is EllipsoidViewHolder -> holder.bindView(item as SCConfigEllipsoid)
            is SpinnerViewHolder -> holder.bindView(item as SCConfig)
            is ConfigViewHolder -> {
                // Position 11 is the last configuration field before the point pairs, so its
                // keyboard action becomes Done.
                holder.bindView(item as SCConfig); if (position == 11) holder.setEditImeDone()
            }

            is DateViewHolder -> holder.bindView(item as SCConfig)
            is PointPairViewHolder -> holder.bindView(item as SCPointPair)
        }
    }

    override fun getItemCount() = items.size

    private class PointPairViewHolder(itemView: View, val listener: OnPointHolderClickListener) :
        RecyclerView.ViewHolder(itemView) {
        private val point1Button: Button = itemView.findViewById(R.id.point_1)
        private val point2Button: Button = itemView.findViewById(R.id.point_2)
        fun bindView(scPointPair: SCPointPair) {
            val point1Name: String
            val point2Name: String
            val point1 = scPointPair.pointOne
            val point2 = scPointPair.pointTwo
            // An unset point shows placeholder text instead of a name.
            point1Name = if (point1 == null) "选择BLH坐标点" else point1.pointName
            point2Name = if (point2 == null) "选择xyh坐标点" else point2.pointName
            point1Button.text = point1Name
            point2Button.text = point2Name
            // Listeners are set here, not in init, because the flag depends on the current
            // position. The first point's flag is position - 11 and the second's is its negative:
            // position 13 gives 2 and -2, which updatePointPair maps back to 13.
            point1Button.setOnClickListener { listener.onSelectClick(adapterPosition - 11) }
            point2Button.setOnClickListener { listener.onSelectClick(-(adapterPosition - 11)) }
        }
    }

    private class PointPairAddViewHolder(
        itemView: View,
        listener: OnAddHolderClickListener
    ) :
        RecyclerView.ViewHolder(itemView) {
        private val addButton: Button = itemView.findViewById(R.id.point_pair_add)

        init {
            // Set once in init, since the add row carries no item data and is never bound.
            addButton.setOnClickListener { listener.onAddClick() }
        }
    }

    private class SpinnerViewHolder(itemView: View, val listener: OnSpinnerChangeListener) :
        RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.config_title)
        private val spinner: Spinner = itemView.findViewById(R.id.config_select)
        fun bindView(scConfig: SCConfig) {
            title.text = scConfig.configName

            if (scConfig.configType is SCConfig.Type.SELECTABLE) {
                val spinnerAdapter = ArrayAdapter(
                    itemView.context,
                    android.R.layout.simple_spinner_item,
                    (scConfig.configType as SCConfig.Type.SELECTABLE).items.map { it.first })
                spinner.adapter = spinnerAdapter
                // The config value holds the chosen index as a string, so it is parsed back to
                // select the entry.
                spinner.setSelection((scConfig.configValue.toString()).toInt())
                spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // A selection report that repeats the stored index is dropped, so
                        // rebinding does not count as a change.
                        if (scConfig.configValue != position.toString()) {
                            listener.onSpinnerChanged(adapterPosition, position.toString())
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }

                }
            }
        }
    }

    private fun interface OnSpinnerChangeListener {
        fun onSpinnerChanged(position: Int, item: String)
    }

    private class EllipsoidViewHolder(itemView: View, val listener: OnEllipsoidChangeListener) :
        RecyclerView.ViewHolder(itemView) {
        private val spinnerEllipsoid: Spinner = itemView.findViewById(R.id.ellipsoid_type)
        private val semiMajorAxis: EditText = itemView.findViewById(R.id.semi_major_axis)
        private val eSquare: EditText = itemView.findViewById(R.id.e_square)

        /**
         * The shown ellipsoid, null while bindView fills the fields, so only typed values are kept.
         */
        private var bound: SCConfigEllipsoid? = null

        init {
            // Watchers are added once per holder and write through bound, so typed text goes to
            // whichever ellipsoid the holder currently shows.
            storeTyped(semiMajorAxis) { bound?.setA(it) }
            storeTyped(eSquare) { bound?.setESquare(it) }
        }

        private fun storeTyped(edit: EditText, store: (Double?) -> Unit) {
            edit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Text that is not yet a number, such as "" or ".", stores null; "2.5" stores
                    // 2.5.
                    store(s?.toString()?.toDoubleOrNull())
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }

        fun bindView(ellipsoid: SCConfigEllipsoid) {
            // Cleared before the fields are filled so the setText calls below do not write the
            // shown values back; restored only after both fields are set.
            bound = null
            val spinnerAdapter = ArrayAdapter(itemView.context,
                android.R.layout.simple_spinner_item,
                (ellipsoid.configType as SCConfig.Type.SELECTABLE).items.map { it.first })
            spinnerEllipsoid.adapter = spinnerAdapter
            spinnerEllipsoid.setSelection(ellipsoid.configValue.toString().toInt())
            spinnerEllipsoid.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?, position: Int, id: Long
                ) {
                    // Drops reports that repeat the stored index, so a rebind does not reset the
                    // ellipsoid.
                    if (ellipsoid.configValue != position.toString()) {
                        listener.onEllipsoidChanged(adapterPosition, position)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }

            setupEditText(semiMajorAxis, ellipsoid.getA())
            setupEditText(eSquare, ellipsoid.getESquare())
            bound = ellipsoid

            // Applies isEnable, which linkEnableWithType sets for position 4, to the spinner and
            // both fields.
            listOf(
                spinnerEllipsoid,
                semiMajorAxis,
                eSquare
            ).onEach { it.isEnabled = ellipsoid.isEnable }
        }

        // Editable only when the ellipsoid has no preset value.
        private fun setupEditText(edit: EditText, value: Double?) {
            if (value == null) {
                edit.setText("")
                // A decimal number keyboard without the signed flag, so a minus sign cannot be
                // typed from it.
                edit.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                edit.isFocusable = true
                edit.isFocusableInTouchMode = true
                edit.isCursorVisible = true
            } else {
                edit.setText(value.toString())
                edit.isFocusable = false
                edit.isFocusableInTouchMode = false
                edit.isCursorVisible = false
            }
        }
    }

    private fun interface OnEllipsoidChangeListener {
        fun onEllipsoidChanged(itemPosition: Int, selectPosition: Int)
    }

    private class DateViewHolder(
        itemView: View, context: Context, val listener: OnDateChangeListener
    ) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.config_title)
        private val value: EditText = itemView.findViewById(R.id.config_value)

        init {
            // bindView makes the field non-focusable, so this click is the only way to set it; the
            // picker opens at today's date.
            value.setOnClickListener {
                val calendar = Calendar.getInstance()
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val datePicker = DatePickerDialog(
                    context,
                    { _, y, m, d ->
                        val date = "$y-${m + 1}-$d"
                        value.setText(date)
                        listener.onDateChanged(date)
                    },
                    year,
                    month,
                    day
                )
                datePicker.show()
            }
        }

        fun bindView(scConfig: SCConfig) {
            title.text = scConfig.configName
            value.hint = "键入日期"
            // A null value leaves the field empty so the hint shows.
            value.setText(scConfig.configValue)
            value.isFocusable = false
            value.isFocusableInTouchMode = false
            value.isCursorVisible = false
        }
    }

    private fun interface OnDateChangeListener {
        fun onDateChanged(date: String)
    }

    private class ConfigViewHolder(itemView: View, val listener: OnEditChangeListener) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Captures the text inside a pair of parentheses that contains no parentheses itself.
         */
        private val pattern = "\\(([^()]*)\\)".toRegex()
        private val title: TextView = itemView.findViewById(R.id.config_title)
        private val value: EditText = itemView.findViewById(R.id.config_value)

        init {
            value.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Reports every change with the holder's current position, and the adapter
                    // stores the text at that position.
                    listener.onEditChanged(adapterPosition, s)
                }

                override fun afterTextChanged(s: Editable?) {}

            })
        }

        fun bindView(scConfig: SCConfig) {
            // Text in parentheses within the config name is shown as the input hint.
            val extractHintMatch = pattern.findAll(scConfig.configName).map { it.groupValues[1] }
                .toList()
            // For a name such as "Scale (ppm)", the title becomes "Scale " and the hint "ppm".
            // Only the first match is used, though replace removes every copy of that same
            // parenthesised text.
            if (extractHintMatch.isEmpty()) {
                title.text = scConfig.configName
            } else {
                title.text = scConfig.configName.replace("(${extractHintMatch[0]})", "")
                value.hint = extractHintMatch[0]
            }
            // Numeric rows get a decimal keyboard; other rows keep whatever input type the field
            // already has.
            if (scConfig.configType is SCConfig.Type.NUMERIC) {
                value.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }
            // A null value clears the field.
            value.setText(scConfig.configValue)
        }

        fun setEditImeDone() {
            // Called from onBindViewHolder only for position 11.
            value.imeOptions = EditorInfo.IME_ACTION_DONE
        }
    }

    private fun interface OnEditChangeListener {
        fun onEditChanged(position: Int, cs: CharSequence?)
    }


    private fun interface OnPointHolderClickListener {
        fun onSelectClick(pointPosition: Int)
    }

    private fun interface OnAddHolderClickListener {
        fun onAddClick()
    }

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; they only
     * need to be distinct.
     */
    companion object {
        private const val VIEW_ITEM_CONFIG_TEXT = 0
        private const val VIEW_ITEM_CONFIG_NUMBER = 1
        private const val VIEW_ITEM_CONFIG_SELECT = 2
        private const val VIEW_ITEM_ELLIPSOID = 3
        private const val VIEW_ITEM_POINT_PAIR = 4
        private const val VIEW_ITEM_POINT_PAIR_ADD = 5
        private const val VIEW_ITEM_CONFIG_DATE = 6
    }
}
