package org.sollavo.beforeandafter.preference.editgoal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.android.support.DaggerFragment
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.preference.showValueForm
import javax.inject.Inject

/**
 * Edits the goal weight in the chosen unit.
 */
class EditGoalFragment : DaggerFragment() {

    @Inject
    lateinit var presenter: EditGoalPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.edit_value_frag, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showValueForm(this, view, R.string.goal_weight_title, presenter.goalWeight(), presenter.unitLabel()) {
            presenter.saveGoalWeight(it)
        }
    }
}
