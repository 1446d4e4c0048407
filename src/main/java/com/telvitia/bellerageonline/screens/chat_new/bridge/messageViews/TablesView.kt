/*
 * Shows a vertical list of tables as numbered text rows that open a table screen when tapped.
 * onBind stores the list, hides the view when the list is null or empty, and refreshes the
 * adapter. The adapter calls back into this class to create rows, bind clicks and read the count.
 * Each tap passes that row's string to the opened screen under "TABLE_TAG".
 */
package com.telvitia.bellerageonline.screens.chat_new.bridge.messageViews

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvitia.bellerageonline.ApplicationActivity
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.utils.DimensionsUtils
import com.telvitia.bellerageonline.utils.adapters.CustomItemsAdapter

class TablesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayoutCompat(context, attrs, defStyleAttr) {

    private var tables: List<String>? = null

    private var adapter: CustomItemsAdapter

    init {
        orientation = VERTICAL

        // The adapter gets method references, so the count and the bound rows always read the
        // current tables field after onBind replaces it.
        adapter = CustomItemsAdapter(this::createTableVH, this::bindTableVH, this::getTablesCount)

        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * A null list counts as zero rows.
     */
    internal fun getTablesCount() = tables?.size ?: 0

    internal fun bindTableVH(vh: RecyclerView.ViewHolder, position: Int) {
        // Reads tables when clicked, not when bound, so the tap uses whatever list is stored at
        // that moment.
        vh.itemView.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("TABLE_TAG", tables?.get(position))
            ApplicationActivity.start(context, R.id.table_view_fragment, bundle)
        }
    }

    /**
     * The label is built here from the given position, not in bindTableVH, so its number is fixed
     * when the holder is created: position 0 gives the table string plus " 1".
     */
    internal fun createTableVH(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {

        val root = FrameLayout(context)

        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val text = AppCompatTextView(context)
        text.gravity = Gravity.CENTER_VERTICAL
        text.setPadding(DimensionsUtils.convertDpToPx(text.context, 8F).toInt(), 0, DimensionsUtils.convertDpToPx(text.context, 8F).toInt(), 0)
        text.setBackgroundResource(R.drawable.bg_documents_attachment)
        text.text = text.context.getString(R.string.table_string).plus(" ").plus(position + 1)

        root.addView(text, LayoutParams(LayoutParams.MATCH_PARENT, DimensionsUtils.convertDpToPx(context, 32F).toInt()))
        return object : RecyclerView.ViewHolder(root) {}
    }

    fun onBind(tables: List<String>?) {
        // A null or empty list collapses the whole view.
        visibility = if (tables.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The list is stored before notifying, so the adapter rebuilds from the new data.
        this.tables = tables
        adapter.notifyDataSetChanged()
    }
}
