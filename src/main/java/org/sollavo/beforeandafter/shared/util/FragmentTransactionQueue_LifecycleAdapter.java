/*
 * Relays lifecycle events from an owner to a FragmentTransactionQueue: callMethods maps ON_RESUME
 * to onResume and ON_PAUSE to onPause, and ignores every other event.
 */
package org.sollavo.beforeandafter.shared.util;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

// Forwards resume and pause lifecycle events to the queue.
public class FragmentTransactionQueue_LifecycleAdapter implements GeneratedAdapter {
  final FragmentTransactionQueue queue;

  FragmentTransactionQueue_LifecycleAdapter(FragmentTransactionQueue queue) {
    this.queue = queue;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Calls flagged onAny do nothing, so only event-specific calls reach the queue.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      // When a logger is present, its approveCall decides whether the call runs; with no logger
      // the call always runs.
      if (!hasLogger || logger.approveCall("onResume", 1)) {
        queue.onResume();
      }
    } else if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("onPause", 1)) {
        queue.onPause();
      }
    }
  }
}
