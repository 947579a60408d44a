/*
 * RecyclerView adapter that shows one station logo per row. setStantion replaces the whole list
 * and redraws every row. onItemClick stores one listener, which a click on a row's logo calls with
 * that row's item. Each row is inflated from item_recycler_stantion, and Glide loads
 * logoPathAbsolute into the same image view that holds the click listener.
 */
package rmg.droid.hitfm.ui.player

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import javax.inject.Inject
import rmg.droid.hitfm.R
import rmg.droid.hitfm.data.model.StantionItems

class PlayerAdapter @Inject constructor() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var stantion: List<StantionItems>? = null
    /**
     * Defaults to a no-op, so clicks before a listener is registered do nothing. Bound rows read
     * this field at click time, so they pick up a replacement listener at once.
     */
    private var onItemClick: (StantionItems) -> Unit = {}

    fun setStantion(stantionResponse: List<StantionItems>?) {
        stantion = stantionResponse
        notifyDataSetChanged()
    }

    fun onItemClick(listener: (StantionItems) -> Unit) {
        onItemClick = listener
    }

    inner class PlayerHolder(v: View) : RecyclerView.ViewHolder(v) {

        fun bind(stationItems: StantionItems) {
            itemView.findViewById<AppCompatImageView>(R.id.ivItemRecycler).setOnClickListener {
                onItemClick.invoke(stationItems)
            }

            Glide.with(itemView).load(stationItems.logoPathAbsolute)
                .into(itemView.findViewById<AppCompatImageView>(R.id.ivItemRecycler))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_recycler_stantion, parent, false)
        return PlayerHolder(view)
    }

    override fun getItemCount(): Int {
        // A null or empty list gives 0 rows. onBindViewHolder, and its !!, therefore only runs
        // while the list is non-null.
        return stantion?.takeIf { it.isNotEmpty() }?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        stantion!!.let { (holder as PlayerHolder).bind(it[position]) }

    }


}
