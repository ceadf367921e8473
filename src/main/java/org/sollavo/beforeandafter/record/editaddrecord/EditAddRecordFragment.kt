package org.sollavo.beforeandafter.record.editaddrecord

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.android.support.DaggerFragment
import org.sollavo.beforeandafter.R
import org.sollavo.beforeandafter.record.RecordBindingAdapter
import org.sollavo.beforeandafter.record.camera.CameraActivity
import org.sollavo.beforeandafter.shared.data.record.Record
import org.sollavo.beforeandafter.shared.text.hideKeyboardIfNeeded
import org.sollavo.beforeandafter.shared.text.setupClearButtonWithAction
import org.sollavo.beforeandafter.shared.util.WeightConverter
import org.sollavo.beforeandafter.shared.view.TwoButtonDialog
import org.sollavo.beforeandafter.shared.view.screen.DialogView
import java.io.File
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * Adds a record (date 0) or edits and deletes the record of the given date: date, weight in the
 * chosen unit, body-fat rate, memo and the five photos (front, side, three others).
 */
class EditAddRecordFragment : DaggerFragment(), TwoButtonDialog.TwoButtonDialogListener {

    @Inject
    lateinit var presenter: EditAddRecordPresenter

    @Inject
    lateinit var dialog: DialogView

    private val args by navArgs<EditAddRecordFragmentArgs>()
    private var date = Date().time
    private val imagePaths = arrayOfNulls<String>(PHOTO_SLOTS.size)
    private var pendingSlot = -1

    private lateinit var dateText: TextView
    private lateinit var weightEdit: EditText
    private lateinit var rateEdit: EditText
    private lateinit var memoEdit: EditText
    private lateinit var photoViews: List<ImageView>

    private val takePicture = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val path = result.data?.getStringExtra("PATH")
        if (result.resultCode == Activity.RESULT_OK && path != null && pendingSlot >= 0) {
            // Records keep paths relative to filesDir.
            imagePaths[pendingSlot] = File(path).name
            RecordBindingAdapter.setImage(photoViews[pendingSlot], imagePaths[pendingSlot])
        }
        pendingSlot = -1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.edit_add_record_frag, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().title = args.title
        presenter.updateTitle(args.title)
        dateText = view.findViewById(R.id.dateText)!!
        weightEdit = view.findViewById(R.id.weightEdit)!!
        rateEdit = view.findViewById(R.id.rateEdit)!!
        memoEdit = view.findViewById(R.id.memoEdit)!!
        memoEdit.setupClearButtonWithAction()
        view.findViewById<TextView>(R.id.weightUnitText)!!.text = WeightConverter(requireContext()).getUnitLabel()
        photoViews = PHOTO_SLOTS.map { view.findViewById<ImageView>(it)!! }
        photoViews.forEachIndexed { slot, photoView ->
            RecordBindingAdapter.setImage(photoView, null)
            photoView.setOnClickListener {
                pendingSlot = slot
                takePicture.launch(Intent(requireContext(), CameraActivity::class.java))
            }
        }
        dateText.setOnClickListener { pickDate() }
        view.findViewById<View>(R.id.saveButton)!!.setOnClickListener { save() }
        val deleteButton = view.findViewById<View>(R.id.deleteButton)!!
        deleteButton.visibility = if (args.date == 0L) View.GONE else View.VISIBLE
        deleteButton.setOnClickListener { dialog.show(childFragmentManager, "delete") }
        showDate()
        presenter.load(args.date) { record -> record?.let { show(it) } }
    }

    override fun onDestroy() {
        presenter.close()
        super.onDestroy()
    }

    private fun show(record: Record) {
        date = record.date
        showDate()
        weightEdit.setText(if (record.weight > 0f) String.format("%.1f", record.weight) else "")
        rateEdit.setText(if (record.rate > 0f) String.format("%.1f", record.rate) else "")
        memoEdit.setText(record.memo)
        listOf(record.frontImagePath, record.sideImagePath, record.otherImagePath1, record.otherImagePath2,
            record.otherImagePath3).forEachIndexed { slot, path ->
            imagePaths[slot] = path
            RecordBindingAdapter.setImage(photoViews[slot], path)
        }
    }

    private fun showDate() {
        dateText.text = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(date))
    }

    private fun pickDate() {
        val calendar = Calendar.getInstance().apply { timeInMillis = date }
        DatePickerDialog(requireContext(), { _, year, month, day ->
            calendar.set(year, month, day)
            date = calendar.timeInMillis
            showDate()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun save() {
        hideKeyboardIfNeeded()
        val record = Record(
            date = date,
            weight = weightEdit.text.toString().toFloatOrNull() ?: 0f,
            rate = rateEdit.text.toString().toFloatOrNull() ?: 0f,
            frontImagePath = imagePaths[0],
            sideImagePath = imagePaths[1],
            otherImagePath1 = imagePaths[2],
            otherImagePath2 = imagePaths[3],
            otherImagePath3 = imagePaths[4],
            memo = memoEdit.text.toString(),
        )
        presenter.save(record, args.date) { findNavController().popBackStack() }
    }

    override fun onPositiveClick() {
        presenter.delete(args.date) { findNavController().popBackStack() }
    }

    override fun onNegativeClick() {
    }

    companion object {
        private val PHOTO_SLOTS = listOf(R.id.frontImage, R.id.sideImage, R.id.otherImage1, R.id.otherImage2, R.id.otherImage3)
    }
}
