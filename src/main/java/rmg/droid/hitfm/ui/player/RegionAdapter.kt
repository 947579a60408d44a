/*
 * Adapter for the region list: setItems supplies the data and onItemClick registers the tap
 * handler. Each bound row wires its tap to whatever handler is registered at the moment of the
 * tap, so a handler set after binding still applies.
 */
package rmg.droid.hitfm.ui.player

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import rmg.droid.hitfm.R
import rmg.droid.hitfm.data.model.RegionItems

/**
 * Lists region names; tapping a row passes its region to the registered listener.
 */
class RegionAdapter @Inject constructor() : RecyclerView.Adapter<RegionAdapter.RegionHolder>() {

    private var items: List<RegionItems> = emptyList()
    private var onItemClick: (RegionItems) -> Unit = {}

    /**
     * Only replaces the list; rows already on screen change only after the adapter is told of the
     * change.
     */
    fun setItems(regions: List<RegionItems>) {
        items = regions
    }

    fun onItemClick(listener: (RegionItems) -> Unit) {
        onItemClick = listener
    }

    inner class RegionHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    /**
     * The row layout's root must be a TextView, or this cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionHolder =
        RegionHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_recycler_region, parent, false) as TextView)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RegionHolder, position: Int) {
        val region = items[position]
        holder.name.text = region.name
        holder.name.setOnClickListener { onItemClick.invoke(region) }
    }
}
