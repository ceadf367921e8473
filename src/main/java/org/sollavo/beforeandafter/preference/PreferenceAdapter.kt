/*
 * Supplies rows for a list from a fixed list of preference items, choosing the layout by each
 * item's concrete type. Summary rows use the platform two-line layout with app text colors.
 * Section headers and footers each use their own layout with a single text field. Checkbox rows
 * bind their title and description resources and a Switch whose changes go to the item's action.
 * Any other item type throws.
 */
package org.sollavo.beforeandafter.preference

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.sollavo.beforeandafter.R

class PreferenceAdapter(
    private val context: Context,
    private val items: List<PreferenceItem>
) : BaseAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    /**
     * The id is just the position, so it stays stable only while the list itself does not change.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * convertView is ignored, so every call inflates a new row, and no listener from an earlier
     * row can carry over.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {


        val item = items[position]
        if (item is SummaryPreference) {
            val view = inflater.inflate(android.R.layout.simple_list_item_2, parent, false)
            val text1 = view.findViewById<TextView>(android.R.id.text1)
            text1.text = item.title
            text1.setTextColor(ContextCompat.getColor(context, R.color.dark_gray_text))
            val text2 = view.findViewById<TextView>(android.R.id.text2)
            text2.text = item.summary
            text2.setTextColor(ContextCompat.getColor(context, R.color.light_gray_text))
            return view
        } else if (item is SectionHeaderPreference) {
            val view = inflater.inflate(R.layout.list_preference_section_header, parent, false)
            val title: TextView = view.findViewById(R.id.sectionHeaderTitle)
            title.text = item.title
            return view
        } else if (item is SectionFooterPreference) {
            val view = inflater.inflate(R.layout.list_preference_footer, parent, false)
            val text: TextView = view.findViewById(R.id.sectionFooter)
            text.text = item.text
            return view
        } else if (item is CheckboxPreference) {
            val view = inflater.inflate(R.layout.list_preference_checkbox_item, parent, false)
            val title = view.findViewById<TextView>(R.id.preferenceItemTitle)
            title.setText(item.titleRes)
            val description = view.findViewById<TextView>(R.id.preferenceItemDescription)
            description.setText(item.descriptionRes)
            val pinSwitch = view.findViewById<Switch>(R.id.pinSwitch)
            // The state is set before the listener is attached, so binding a row does not call
            // item.action. Only the callback is told of a toggle, and item.checked itself is not
            // changed here.
            pinSwitch.isChecked = item.checked
            pinSwitch.setOnCheckedChangeListener { _, isChecked ->
                item.action(isChecked)
            }
            return view
        } else {
            // Reached only for an item that is none of the four handled types.
            throw RuntimeException("This line shouldn't be reached.")
        }
    }

}
