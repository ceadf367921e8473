/*
 * Shows a flat list that mixes section headers and tappable backup options in a RecyclerView. Each
 * element reports its own view type, and getItemViewType passes that number to onCreateViewHolder,
 * which inflates the matching holder. onBindViewHolder then casts the element back to the type
 * paired with that holder. The whole list is replaced through setItems and read by position in
 * every callback.
 */
package org.sollavo.beforeandafter.preference.backup

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import org.sollavo.beforeandafter.R

class BackupOptionsAdapter : RecyclerView.Adapter<BackupOptionsAdapter.ViewHolder>() {

    /**
     * Starts empty, so the RecyclerView shows zero rows until setItems is called.
     */
    private var items: List<BackupOptionsElement> = emptyList()

    sealed class BackupOptionsElement {

        // The base value -1 matches no branch in onCreateViewHolder, so each subclass must
        // override it with a constant that has a holder there.
        open val viewType: Int = -1

        class BackupOption(
            @StringRes val titleRes: Int,
            @StringRes val descriptionRes: Int,
            val onClick: () -> Unit
        ) : BackupOptionsElement() {

            override val viewType: Int
                get() = VIEW_TYPE_BACKUP_OPTION

            companion object {
                const val VIEW_TYPE_BACKUP_OPTION: Int = 0
            }
        }

        class SectionHeader(
            @StringRes val titleRes: Int
        ) : BackupOptionsElement() {
            override val viewType: Int
                get() = VIEW_TYPE_SECTION_HEADER

            companion object {
                const val VIEW_TYPE_SECTION_HEADER: Int = 1
            }
        }
    }

    /**
     * The casts below hold because the holder was created from this same element's viewType. For
     * example, a SectionHeader at position 0 reports 1, gets a SectionHeaderViewHolder and is cast
     * back to SectionHeader.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val element = items[position]
        when (holder) {
            is ViewHolder.BackupOptionViewHolder -> {
                val context = holder.rootView.context
                val item = element as BackupOptionsElement.BackupOption
                holder.titleTextView.text = context.getString(item.titleRes)
                holder.descriptionTextView.text = context.getString(item.descriptionRes)
                // The listener is set again on every bind, so a recycled row runs the lambda of
                // the element now at its position, not the one it showed before.
                holder.rootView.setOnClickListener { item.onClick() }
            }
            is ViewHolder.SectionHeaderViewHolder -> {
                val context = holder.rootView.context
                val item = element as BackupOptionsElement.SectionHeader
                holder.titleTextView.text = context.getString(item.titleRes)
            }
        }
    }

    /**
     * Any view type other than 0 or 1, including the base default of -1, ends in a
     * RuntimeException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            BackupOptionsElement.BackupOption.VIEW_TYPE_BACKUP_OPTION -> ViewHolder.BackupOptionViewHolder.create(parent)
            BackupOptionsElement.SectionHeader.VIEW_TYPE_SECTION_HEADER -> ViewHolder.SectionHeaderViewHolder.create(parent)
            else -> throw RuntimeException()
        }
    }

    /**
     * Keeps the given list itself, and getItemCount and the bind callbacks read it by index
     * afterwards.
     */
    fun setItems(newItems: List<BackupOptionsElement>) {
        items = newItems
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        class BackupOptionViewHolder(
            val rootView: View
        ) : ViewHolder(rootView) {

            /**
             * Each view is looked up once, when the holder is built, and reused on every bind.
             */
            val titleTextView: TextView = rootView.findViewById(R.id.text1)
            val descriptionTextView: TextView = rootView.findViewById(R.id.text2)

            companion object {
                fun create(parent: ViewGroup): BackupOptionViewHolder {
                    // attachToRoot is false because the RecyclerView adds the row to the parent
                    // itself.
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_backup_option, parent, false)
                    return BackupOptionViewHolder(view)
                }
            }
        }

        class SectionHeaderViewHolder(
            val rootView: View
        ) : ViewHolder(rootView) {

            val titleTextView: TextView = rootView.findViewById(R.id.sectionHeaderTitle)

            companion object {
                fun create(parent: ViewGroup): SectionHeaderViewHolder {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.list_preference_section_header, parent, false)
                    return SectionHeaderViewHolder(view)
                }
            }
        }
    }
}
