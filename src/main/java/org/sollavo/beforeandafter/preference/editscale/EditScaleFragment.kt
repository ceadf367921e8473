package org.sollavo.beforeandafter.preference.editscale

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import dagger.android.support.DaggerFragment
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.shared.util.HeightUnit
import org.sollavo.beforeandafter.shared.util.WeightUnit
import javax.inject.Inject

/**
 * Chooses kg or lb and cm or in. In the settings it goes back after saving; on the first-run
 * screen it reports UNITS_SAVED to its activity.
 */
class EditScaleFragment : DaggerFragment() {

    @Inject
    lateinit var presenter: EditScalePresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.edit_scale_frag, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val weightGroup = view.findViewById<RadioGroup>(R.id.weightUnitGroup)!!
        val heightGroup = view.findViewById<RadioGroup>(R.id.heightUnitGroup)!!
        weightGroup.check(if (presenter.weightUnit() == WeightUnit.LB) R.id.lbButton else R.id.kgButton)
        heightGroup.check(if (presenter.heightUnit() == HeightUnit.IN) R.id.inButton else R.id.cmButton)
        view.findViewById<View>(R.id.saveButton)!!.setOnClickListener {
            presenter.saveUnits(
                if (weightGroup.checkedRadioButtonId == R.id.lbButton) WeightUnit.LB else WeightUnit.KG,
                if (heightGroup.checkedRadioButtonId == R.id.inButton) HeightUnit.IN else HeightUnit.CM
            )
            Toast.makeText(requireContext(), R.string.toast_saved, Toast.LENGTH_LONG).show()
            if (parentFragment is NavHostFragment) {
                findNavController().popBackStack()
            } else {
                parentFragmentManager.setFragmentResult(UNITS_SAVED, Bundle())
            }
        }
    }

    companion object {
        const val UNITS_SAVED = "UNITS_SAVED"
    }
}
