/*
 * Binds the restore screen's views to an AppServerRestoreViewModel: it reads the model's status,
 * message, progress and title LiveData and forwards button clicks back to it. Changes are recorded
 * as bits in dirtyFlags: 0x1, 0x2, 0x4 and 0x8 mark the status, message, progress and title
 * fields, 0x10 a new view model, and 0x20 a full refresh. setViewModel, invalidateAll and the
 * LiveData callbacks routed through onFieldChange only set bits and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and updates just the
 * views whose mask is hit. The five buttons share one callback, onItemClick, and are told apart by
 * the integer each listener was built with.
 */
package org.sollavo.beforeandafter.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import org.sollavo.beforeandafter.R;
import org.sollavo.beforeandafter.click.PositionClickListener;
import org.sollavo.beforeandafter.preference.backup.appserver.backup.BackupHistoryState;
import org.sollavo.beforeandafter.preference.backup.appserver.restore.AppServerRestoreViewModel;

/**
 * Acts as the click callback itself, so every PositionClickListener built in the constructor
 * reports back to onItemClick with its id.
 */
public class AppServerRestoreBindingImpl extends AppServerRestoreBindingBase implements PositionClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to binding slots for views that have an id but no binding expression. The
     * message and image views land in slots 12 and 13, which the constructor passes on as hintText
     * and iconImage.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0 of the mapped views; it is read only to clear its tag.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Each listener is built once in the constructor and attached to its button in executeBindings
     * whenever the 0x20 bit is set.
     */
    private final View.OnClickListener cancelClickListener;
    private final View.OnClickListener doneClickListener;
    private final View.OnClickListener closeClickListener;
    private final View.OnClickListener retryClickListener;
    private final View.OnClickListener backClickListener;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces it with
     * 0x20. Every field mask in executeBindings includes 0x20, so the first pass still binds
     * everything.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message, 12);
        sViewsWithIds.put(R.id.image, 13);
    }

    public AppServerRestoreBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree and fills a 14-element array, one slot per
        // bound or id-mapped view, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private AppServerRestoreBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 4 is the number of observed LiveData fields, matching local field ids 0 to 3 used by
        // updateLiveDataRegistration and onFieldChange. Slot order must match how mapBindings
        // numbered the views; for example, slot 1 becomes closeButton and slot 7 becomes
        // cancelButton.
        super(bindingComponent, root, 4
                , (Group) bindings[2]
                , (Button) bindings[7]
                , (Group) bindings[11]
                , (TextView) bindings[4]
                , (ImageView) bindings[13]
                , (TextView) bindings[12]
                , (Button) bindings[9]
                , (Button) bindings[10]
                , (ProgressBar) bindings[6]
                , (TextView) bindings[5]
                , (Button) bindings[8]
                , (Button) bindings[1]
                , (TextView) bindings[3]
                );
        // Clears the tag each bound view carried so that mapBindings could find it. The id-mapped
        // views in slots 12 and 13 are left untouched.
        this.contentGroup.setTag(null);
        this.cancelButton.setTag(null);
        this.failureGroup.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.retryButton.setTag(null);
        this.doneButton.setTag(null);
        this.progressBar.setTag(null);
        this.messageText.setTag(null);
        this.backButton.setTag(null);
        this.closeButton.setTag(null);
        this.statusText.setTag(null);
        // Registers this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        cancelClickListener = new PositionClickListener(this, 2);
        // These ids are the cases in onItemClick: 1 close, 2 cancel, 3 back, 4 retry, 5 done.
        // Changing an id here means changing its case there too.
        doneClickListener = new PositionClickListener(this, 5);
        closeClickListener = new PositionClickListener(this, 1);
        retryClickListener = new PositionClickListener(this, 4);
        backClickListener = new PositionClickListener(this, 3);
        // Sets the 0x20 bit, so the first executeBindings both attaches the listeners created just
        // above and binds every view.
        invalidateAll();
    }

    /**
     * Handles local field 3 when reached through onFieldChange. Only fieldId 0 counts as a value
     * change and sets 0x8, which rebinds just the title text; any other id returns false and
     * nothing is rebound.
     */
    private boolean onChangeTitle(LiveData<String> changed, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern for local field 2, the progress LiveData, setting bit 0x4 so only the progress
     * bar is updated.
     */
    private boolean onChangeProgress(MediatorLiveData<Integer> changed, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        }
        return false;
    }

    /**
     * Same pattern for local field 1, the message LiveData, setting bit 0x2 so only messageText is
     * updated.
     */
    private boolean onChangeMessage(MediatorLiveData<String> changed, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        }
        return false;
    }

    /**
     * Local field 0, the status. Bit 0x1 falls under mask 0x31, so a status change redoes every
     * visibility and the status label but leaves the title, progress and message alone.
     */
    private boolean onChangeStatus(LiveData<BackupHistoryState> changed, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration in executeBindings, so
        // this switch must keep 0 status, 1 message, 2 progress and 3 title in step with it; each
        // cast relies on that pairing. An unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeStatus((LiveData<BackupHistoryState>) object, fieldId);
            case 1 :
                return onChangeMessage((MediatorLiveData<String>) object, fieldId);
            case 2 :
                return onChangeProgress((MediatorLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeTitle((LiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(AppServerRestoreViewModel viewModel) {
        // Nothing is bound immediately. The method stores the model and sets bit 0x10, which every
        // field mask includes, so the next pass re-reads all four LiveData from the new model and
        // re-registers observers on them.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        // 3 is the same variable id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a LiveData change that arrives while
        // the views are being set marks its field again for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AppServerRestoreViewModel viewModel = this.viewModel;
        String viewModelClientMessage = null;
        String viewModelTitle = null;
        String statusLabelText = null;
        LiveData<String> viewModelMessage = null;
        LiveData<Integer> viewModelProgressData = null;
        int viewModelProgress = 0;
        boolean viewModelStatusProcessing = false;
        Integer statusLabel = null;
        String statusLabelTextTextViewAndroidStringNullCapGetStatusLabelText = null;
        LiveData<BackupHistoryState> viewModelStatus = null;
        int contentGroupViewVISIBLEViewGONE = 0;
        int viewModelStatusWelcomeViewGONEViewVISIBLE = 0;
        int failureGroupViewVISIBLEViewGONE = 0;
        int doneButtonViewVISIBLEViewGONE = 0;
        boolean viewModelStatusFailure = false;
        boolean viewModelStatusSuccess = false;
        BackupHistoryState viewModelStatusGetValue = null;
        boolean viewModelStatusWelcome = false;
        int cancelButtonViewVISIBLEViewGONE = 0;
        boolean statusLabelGetValueGetLabelResNull = false;
        LiveData<String> viewModelTitleText = null;

        // 0x3f covers every bit a caller can set. Each inner mask combines one field bit with 0x10
        // and 0x20, so a field is re-read when its own LiveData fired, when the view model
        // changed, or when everything was invalidated.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                // With a null view model, viewModelStatus stays null and the registration below
                // stops observing status. The screen then falls back to the no-status layout:
                // progress, message and status views visible, the other status-driven views gone,
                // and the status text cleared.
                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.getStatus();
                }
                // Points observation for local field 0 at the current status LiveData, or at
                // nothing when it is null, so later status changes come back through
                // onChangeStatus.
                updateLiveDataRegistration(0, viewModelStatus);

                // A null LiveData or an unset value leaves viewModelStatusGetValue null, which
                // makes all four state comparisons below false.
                if (viewModelStatus != null) {
                    // read viewModel.status.getValue()
                    viewModelStatusGetValue = viewModelStatus.getValue();
                }

                // read viewModel.status.getValue() == BackupHistoryState.PROCESSING
                viewModelStatusProcessing = (viewModelStatusGetValue) == (BackupHistoryState.PROCESSING);
                // read viewModel.status.getValue() == BackupHistoryState.WELCOME
                viewModelStatusWelcome = (viewModelStatusGetValue) == (BackupHistoryState.WELCOME);
                // read viewModel.status.getValue() == BackupHistoryState.FAILURE
                viewModelStatusFailure = (viewModelStatusGetValue) == (BackupHistoryState.FAILURE);
                // read viewModel.status.getValue() == BackupHistoryState.SUCCESS
                viewModelStatusSuccess = (viewModelStatusGetValue) == (BackupHistoryState.SUCCESS);

                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModelStatusProcessing) {
                            dirtyFlags |= 0x200L;
                    } else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModelStatusWelcome) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x2000L;
                    } else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModelStatusFailure) {
                            dirtyFlags |= 0x8000L;
                    } else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModelStatusSuccess) {
                            dirtyFlags |= 0x800L;
                    } else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // statusLabel stays null when there is no status value; otherwise it is the
                // Integer string resource id the state reports.
                if (viewModelStatusGetValue != null) {
                    // read viewModel.status.getValue().getLabelRes()
                    statusLabel = viewModelStatusGetValue.getLabelRes();
                }

                // read viewModelStatusProcessing ? View.VISIBLE : View.GONE
                cancelButtonViewVISIBLEViewGONE = viewModelStatusProcessing ? View.VISIBLE : View.GONE;
                // read viewModelStatusWelcome ? View.VISIBLE : View.GONE
                contentGroupViewVISIBLEViewGONE = viewModelStatusWelcome ? View.VISIBLE : View.GONE;
                // read viewModelStatusWelcome ? View.GONE : View.VISIBLE
                viewModelStatusWelcomeViewGONEViewVISIBLE = viewModelStatusWelcome ? View.GONE : View.VISIBLE;
                // read viewModelStatusFailure ? View.VISIBLE : View.GONE
                failureGroupViewVISIBLEViewGONE = viewModelStatusFailure ? View.VISIBLE : View.GONE;
                // read viewModelStatusSuccess ? View.VISIBLE : View.GONE
                doneButtonViewVISIBLEViewGONE = viewModelStatusSuccess ? View.VISIBLE : View.GONE;

                // read (viewModel.status.getValue().getLabelRes()) == (null)
                statusLabelGetValueGetLabelResNull = (statusLabel) == (null);

                // Bit 0x10000 records that a label resource id exists and gates the getString call
                // further down; with no id, the status text is set to null instead.
                if ((dirtyFlags & 0x31L) != 0) {
                    if(statusLabelGetValueGetLabelResNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
            // The message is re-read for bit 0x2, a new model or a full refresh. A null LiveData
            // or value leaves viewModelClientMessage null, which clears messageText when it is set
            // below.
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                }
                // Observation for local field 1 follows the current message LiveData, so message
                // changes route to onChangeMessage.
                updateLiveDataRegistration(1, viewModelMessage);

                if (viewModelMessage != null) {
                    // read viewModel.message.getValue()
                    viewModelClientMessage = viewModelMessage.getValue();
                }
            }
            // Progress section for bit 0x4. safeUnbox below turns a null LiveData or an unset
            // value into 0, so the bar resets to 0 instead of failing on unboxing.
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.progress
                    viewModelProgressData = viewModel.getProgress();
                }
                updateLiveDataRegistration(2, viewModelProgressData);

                // read viewModel.progress.getValue()
                viewModelProgress = ViewDataBinding.safeUnbox(viewModelProgressData != null ? viewModelProgressData.getValue() : null);
            }
            // Title section for bit 0x8, observed as local field 3 so title changes route to
            // onChangeTitle.
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitleText = viewModel.getTitle();
                }
                updateLiveDataRegistration(3, viewModelTitleText);

                if (viewModelTitleText != null) {
                    // read viewModel.title.getValue()
                    viewModelTitle = viewModelTitleText.getValue();
                }
            }
        }

        // Resolved only when the label id is non-null, because safeUnbox would otherwise yield 0
        // and getString(0) would throw a resource-not-found error. The root view's context is used
        // for the lookup.
        if ((dirtyFlags & 0x10000L) != 0) {
                // read view.getContext().getString(viewModel.status.getValue().getLabelRes())
                statusLabelTextTextViewAndroidStringNullCapGetStatusLabelText = getRoot().getContext().getString(ViewDataBinding.safeUnbox(statusLabel));
        }

        if ((dirtyFlags & 0x31L) != 0) {
            // read viewModel.status.getValue().getLabelRes() == null ? null : (view).getContext().getString(viewModel.status.getValue().getLabelRes())
            statusLabelText = statusLabelGetValueGetLabelResNull ? null : statusLabelTextTextViewAndroidStringNullCapGetStatusLabelText;
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
                // For example, status FAILURE makes failureGroup, progressBar, messageText and
                // statusText VISIBLE and contentGroup, cancelButton and doneButton GONE. WELCOME
                // reverses this, leaving contentGroup as the only one of these shown.
                this.contentGroup.setVisibility(contentGroupViewVISIBLEViewGONE);
                this.cancelButton.setVisibility(cancelButtonViewVISIBLEViewGONE);
                this.failureGroup.setVisibility(failureGroupViewVISIBLEViewGONE);
                this.doneButton.setVisibility(doneButtonViewVISIBLEViewGONE);
                // progressBar, messageText and statusText share one value: hidden on WELCOME and
                // shown in every other state, including when there is no status at all.
                this.progressBar.setVisibility(viewModelStatusWelcomeViewGONEViewVISIBLE);
                this.messageText.setVisibility(viewModelStatusWelcomeViewGONEViewVISIBLE);
                TextViewBindingAdapter.setText(this.statusText, statusLabelText);
                this.statusText.setVisibility(viewModelStatusWelcomeViewGONEViewVISIBLE);
        }
        // Listeners are attached only on a full refresh, meaning the initial all-bits state or
        // invalidateAll; setViewModel does not reattach them.
        if ((dirtyFlags & 0x20L) != 0) {
                this.cancelButton.setOnClickListener(this.cancelClickListener);
                this.retryButton.setOnClickListener(this.retryClickListener);
                this.doneButton.setOnClickListener(this.doneClickListener);
                this.backButton.setOnClickListener(this.backClickListener);
                this.closeButton.setOnClickListener(this.closeClickListener);
        }
        // Each remaining update uses the same mask as the section that read its value, so a view
        // is touched only when its data may have changed.
        if ((dirtyFlags & 0x38L) != 0) {
                TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                this.progressBar.setProgress(viewModelProgress);
        }
        if ((dirtyFlags & 0x32L) != 0) {
                TextViewBindingAdapter.setText(this.messageText, viewModelClientMessage);
        }
    }

    // dispatches a button click by the id its listener was created with
    @Override
    public final void onItemClick(int id, View view) {
        // Read once into a local so every case sees the same model. A click before setViewModel,
        // or after it was set to null, does nothing.
        AppServerRestoreViewModel viewModel = this.viewModel;

        switch(id) {
            case 1: {
                if (viewModel != null) {
                    viewModel.onCloseClick();
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.onCancelClick();
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    viewModel.onBackClick();
                }
                break;
            }
            case 4: {
                if (viewModel != null) {
                    viewModel.onRetryClick();
                }
                break;
            }
            case 5: {
                if (viewModel != null) {
                    viewModel.onDoneClick();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the viewModel id that setViewModel notifies.
        if (variableId == 3) {
            // A value of the wrong type fails this cast with ClassCastException rather than
            // returning false. Every other id returns false, signalling the variable is not part
            // of this layout.
            setViewModel((AppServerRestoreViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than OR-ing into them. 0x20 alone is enough because every
            // mask includes it, and it also makes the next pass reattach the click listeners.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings clears the flags, and again after any
     * setViewModel, invalidateAll or observed LiveData change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
