/*
 * Holds the views of the app-server restore screen as public final fields, along with the view
 * model they are bound to, and leaves all binding logic to a subclass. A subclass constructor
 * passes in every view already resolved from the layout. setViewModel is the abstract entry point
 * through which callers attach the model.
 */
package org.sollavo.beforeandafter.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import org.sollavo.beforeandafter.preference.backup.appserver.restore.AppServerRestoreViewModel;

public abstract class AppServerRestoreBindingBase extends ViewDataBinding {
    public final Group contentGroup;
    public final Button cancelButton;
    public final Group failureGroup;
    public final TextView titleText;
    public final ImageView iconImage;
    public final TextView hintText;
    public final Button retryButton;
    public final Button doneButton;
    public final ProgressBar progressBar;
    public final TextView messageText;
    public final Button backButton;
    public final Button closeButton;
    public final TextView statusText;
    /**
     * Stays null until setViewModel assigns it, so code that reads it while binding or handling
     * clicks has to check for null first.
     */
    protected AppServerRestoreViewModel viewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
     * views arrive in this fixed order and each is stored straight into the field of the same
     * name, so swapping two arguments of the same type would silently swap the widgets.
     */
    protected AppServerRestoreBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        Group contentGroup, Button cancelButton, Group failureGroup, TextView titleText,
        ImageView iconImage, TextView hintText, Button retryButton, Button doneButton,
        ProgressBar progressBar, TextView messageText, Button backButton, Button closeButton,
        TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentGroup = contentGroup;
        this.cancelButton = cancelButton;
        this.failureGroup = failureGroup;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.hintText = hintText;
        this.retryButton = retryButton;
        this.doneButton = doneButton;
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.statusText = statusText;
    }

    public abstract void setViewModel(AppServerRestoreViewModel viewModel);
}
