/*
 * Binds an AppServerBackupViewModel's state, progress text, percent and failure reason LiveData to
 * the backup screen's views. A value change reaches onFieldChange and sets one dirty bit,
 * setViewModel sets 0x10 and invalidateAll sets 0x20; each then requests a rebind. executeBindings
 * takes and clears the flags under the lock and re-reads only the sources whose mask matches. It
 * re-registers those sources as observed local fields 0 to 3 and writes only the views tied to
 * them. The state decides which groups and buttons show and sets the title label, and a click on
 * the cancel button calls cancel on the current view model.
 */
package org.sollavo.beforeandafter.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import org.sollavo.beforeandafter.R;
import org.sollavo.beforeandafter.click.PositionClickListener;
import org.sollavo.beforeandafter.preference.backup.appserver.backup.AppServerBackupViewModel;
import org.sollavo.beforeandafter.preference.backup.appserver.backup.BackupHistoryState;

public class AppServerBackupBindingImpl extends AppServerBackupBinding implements PositionClickListener.OnItemClickCallback {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback1;
    // Bits 0-3: state, progress text, percent and failure reason changed; bit 4: view model; bit 5: listeners
    private long mDirtyFlags;

    static {
        sIncludes = null;

        // Only these five views, at indices 9 to 13, are located by id; indices 0 to 8 are the
        // views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message, 9);
        sViewsWithIds.put(R.id.image, 10);
        sViewsWithIds.put(R.id.start_backup_button, 11);
        sViewsWithIds.put(R.id.retry, 12);
        sViewsWithIds.put(R.id.new_backup, 13);
    }

    public AppServerBackupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 14 slots cover indices 0 to 13 used by the constructor's casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private AppServerBackupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local fields, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
                , (androidx.constraintlayout.widget.Group) bindings[1], (android.widget.Button) bindings[6], (androidx.constraintlayout.widget.Group) bindings[8], (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[10], (android.widget.TextView) bindings[9], (android.widget.Button) bindings[13], (android.widget.Button) bindings[7], (android.widget.ProgressBar) bindings[5], (android.widget.TextView) bindings[4], (android.widget.Button) bindings[12], (android.widget.Button) bindings[11], (android.widget.TextView) bindings[2]);
        // -1 sets every bit, but invalidateAll below overwrites it with 32.
        this.mDirtyFlags = -1L;
        // Index to field: 0 the root, 1 welcomeGroup, 2 title, 3 failureReasonText, 4 statusText,
        // 5 progress, 6 cancelButton, 7 successButton, 8 failureGroup; these are the views whose
        // tags are cleared here.
        this.welcomeGroup.setTag(null);
        this.cancelButton.setTag(null);
        this.failureGroup.setTag(null);
        this.failureReasonText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.successButton.setTag(null);
        this.progress.setTag(null);
        this.statusText.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so it can be found from there later.
        setRootTag(root);
        // Built once here; executeBindings attaches it to the cancel button when bit 0x20 is
        // set.
        this.mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Returns true from construction, since invalidateAll sets 32, until the first executeBindings
     * clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the viewModel id that setViewModel notifies.
        if (variableId == 3) {
            setViewModel((AppServerBackupViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so pending bits are dropped. Nothing is lost,
            // because 0x20 lies in all four re-read masks and also reattaches the click listener.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 match the indices passed to updateLiveDataRegistration and map to
        // dirty bits 0x1, 0x2, 0x4 and 0x8; an unknown id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeStatus((LiveData<BackupHistoryState>) object, fieldId);
            case 1:
                return onChangeStatusText((MediatorLiveData<String>) object, fieldId);
            case 2:
                return onChangeProgress((MediatorLiveData<Integer>) object, fieldId);
            case 3:
                return onChangeTitle((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStatus(LiveData<BackupHistoryState> Status, int fieldId) {
        // Only fieldId 0, named "_all" by the mapper's convertBrIdToString, sets the bit and
        // returns true; the three handlers below follow the same rule for bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatusText(MediatorLiveData<String> StatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgress(MediatorLiveData<Integer> progress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(LiveData<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(AppServerBackupViewModel viewModel) {
        // The field is set before the dirty bit and the rebind request, so the pass they trigger
        // reads the new view model.
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 is in all four masks used by executeBindings, so a new view model re-reads
            // state, progress text, percent and failure reason.
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int fieldId, View callbackArg_0) {
        // The view model is read at click time, so a click before setViewModel, or after it is set
        // to null, does nothing; fieldId and the view are ignored.
        final AppServerBackupViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.cancel();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means changes flagged while the views are being
            // written wait for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AppServerBackupViewModel viewModel = this.mViewModel;
        Integer labelRes;
        int failureVisibility;
        String failureReason;
        String progressText;
        int successVisibility;
        int percent;
        int welcomeVisibility;
        int processingVisibility;
        int notWelcomeVisibility;
        boolean labelResIsNull;
        // 0x3f covers bits 0 to 5; with none set, the locals below stay at their defaults and
        // every write further down is skipped.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // 0x31 joins a state change, a new view model and invalidateAll; the progress text,
            // percent and failure reason reads below use 0x32, 0x34 and 0x38 in the same way.
            long stateFlags = dirtyFlags & 0x31L;
            if (stateFlags != 0L) {
                LiveData<BackupHistoryState> state;
                if (viewModel != null) {
                    state = viewModel.getState();
                } else {
                    state = null;
                }
                // The index passed to updateLiveDataRegistration equals the local field id that
                // onFieldChange maps back to a dirty bit, here 0 for bit 0x1.
                updateLiveDataRegistration(0, state);
                BackupHistoryState stateValue;
                if (state != null) {
                    stateValue = state.getValue();
                } else {
                    stateValue = null;
                }
                // A null stateValue, from no view model or a LiveData without a value, makes all
                // four flags false. Then only the progress bar, status text and title stay
                // visible, with the title text cleared.
                boolean isProcessing = stateValue == BackupHistoryState.PROCESSING;
                boolean isWelcome = stateValue == BackupHistoryState.WELCOME;
                boolean isFailure = stateValue == BackupHistoryState.FAILURE;
                boolean isSuccess = stateValue == BackupHistoryState.SUCCESS;
                if (stateFlags != 0L) {
                    dirtyFlags |= isProcessing ? 512L : 256L;
                }
                if ((dirtyFlags & 0x31L) != 0L) {
                    if (isWelcome) {
                        dirtyFlags = dirtyFlags | 0x80L | 8192L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40L | 4096L;
                    }
                }
                if ((dirtyFlags & 0x31L) != 0L) {
                    dirtyFlags |= isFailure ? 32768L : 16384L;
                }
                if ((dirtyFlags & 0x31L) != 0L) {
                    dirtyFlags |= isSuccess ? 2048L : 1024L;
                }
                // labelRes is a string resource id taken from the state; null leaves the title
                // without text.
                if (stateValue != null) {
                    labelRes = stateValue.getLabelRes();
                } else {
                    labelRes = null;
                }
                // For WELCOME, welcomeGroup is shown and the progress bar, status text and title are
                // hidden.
                processingVisibility = isProcessing ? View.VISIBLE : View.GONE;
                welcomeVisibility = isWelcome ? View.VISIBLE : View.GONE;
                notWelcomeVisibility = isWelcome ? View.GONE : View.VISIBLE;
                failureVisibility = isFailure ? View.VISIBLE : View.GONE;
                successVisibility = isSuccess ? View.VISIBLE : View.GONE;
                labelResIsNull = labelRes == null;
                if ((dirtyFlags & 0x31L) != 0L) {
                    // 0x10000 marks that the label text has to be looked up
                    dirtyFlags |= labelResIsNull ? 0x20000L : 0x10000L;
                }
            } else {
                labelRes = null;
                // Zero equals View.VISIBLE, but these values are never applied, because the
                // visibility writes below need the same 0x31 mask.
                processingVisibility = 0;
                notWelcomeVisibility = 0;
                failureVisibility = 0;
                labelResIsNull = false;
                successVisibility = 0;
                welcomeVisibility = 0;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                LiveData progressTextData;
                if (viewModel != null) {
                    progressTextData = viewModel.getProgressText();
                } else {
                    progressTextData = null;
                }
                // Local field 1 matches bit 0x2 in onFieldChange; fields 2 and 3 below match 0x4
                // and 0x8.
                updateLiveDataRegistration(1, progressTextData);
                if (progressTextData != null) {
                    progressText = (String) progressTextData.getValue();
                } else {
                    progressText = null;
                }
            } else {
                progressText = null;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                LiveData percentData;
                if (viewModel != null) {
                    percentData = viewModel.getPercent();
                } else {
                    percentData = null;
                }
                updateLiveDataRegistration(2, percentData);
                // safeUnbox turns a missing value into 0, so an empty percent sets the progress
                // bar to 0.
                percent = safeUnbox(percentData != null ? (Integer) percentData.getValue() : null);
            } else {
                percent = 0;
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                LiveData<String> failureReasonData;
                if (viewModel != null) {
                    failureReasonData = viewModel.getFailureReason();
                } else {
                    failureReasonData = null;
                }
                updateLiveDataRegistration(3, failureReasonData);
                if (failureReasonData != null) {
                    failureReason = failureReasonData.getValue();
                } else {
                    failureReason = null;
                }
            } else {
                failureReason = null;
            }
        } else {
            failureReason = null;
            labelRes = null;
            progressText = null;
            notWelcomeVisibility = 0;
            labelResIsNull = false;
            welcomeVisibility = 0;
            failureVisibility = 0;
            processingVisibility = 0;
            successVisibility = 0;
            percent = 0;
        }
        String labelText;
        if ((dirtyFlags & 0x10000L) != 0L) {
            // The string is looked up only when the state was re-read and labelRes is non-null,
            // which is when bit 0x10000 was set above.
            int labelResId = safeUnbox(labelRes);
            labelText = getRoot().getContext().getString(labelResId);
        } else {
            labelText = null;
        }
        long stateChanged = dirtyFlags & 0x31L;
        // A null labelRes gives a null messageText, which clears the title text.
        String messageText = stateChanged != 0L && !labelResIsNull ? labelText : null;
        if (stateChanged != 0L) {
            this.welcomeGroup.setVisibility(welcomeVisibility);
            this.cancelButton.setVisibility(processingVisibility);
            this.failureGroup.setVisibility(failureVisibility);
            this.successButton.setVisibility(successVisibility);
            this.progress.setVisibility(notWelcomeVisibility);
            this.statusText.setVisibility(notWelcomeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, messageText);
            this.title.setVisibility(notWelcomeVisibility);
        }
        if ((dirtyFlags & 0x20L) != 0L) {
            // Bit 0x20 comes only from invalidateAll, so the listener is set on the first pass and
            // after each later invalidateAll.
            this.cancelButton.setOnClickListener(this.mCallback1);
        }
        // Each remaining write runs under its source's mask. A percent change sets only 0x4, which
        // matches 0x34, so only setProgress runs and the text views keep their text.
        if ((dirtyFlags & 0x38L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.failureReasonText, failureReason);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            this.progress.setProgress(percent);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, progressText);
        }
    }
}
