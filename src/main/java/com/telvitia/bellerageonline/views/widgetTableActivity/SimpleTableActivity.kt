/*
 * Shows a dashboard table screen. It takes a title and a JSON string from the launching intent,
 * builds the table view and, when JSON is present, parses it with Gson into a string-keyed map
 * that it hands to the table's reconstruct.
 */
package com.telvitia.bellerageonline.views.widgetTableActivity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.telvitia.bellerageonline.databinding.ActivitySimpleTableBinding
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap

class SimpleTableActivity : AppCompatActivity() {

    private val binding by lazy {
        ActivitySimpleTableBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The two extra keys use different naming styles, so launching code must match each key
        // exactly.
        val dashboardName = intent.getStringExtra("dashboardName")
        binding.tableName.setText(dashboardName)
        binding.backBtn.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        val dashboardData = intent.getStringExtra("dashboard_data")
        // build runs before reconstruct and also runs when no data was passed.
        binding.tableView.build()
        if (dashboardData != null) {
            // Gson returns an untyped LinkedTreeMap for the top-level object. The cast to
            // map-valued entries is unchecked, so a non-object value would only fail where it is
            // used as a map.
            @Suppress("UNCHECKED_CAST")
            val data: LinkedTreeMap<String, Map<String, *>> =
                Gson().fromJson(dashboardData, LinkedTreeMap::class.java) as LinkedTreeMap<String, Map<String, *>>
            binding.tableView.reconstruct(data)
        }

    }


}
