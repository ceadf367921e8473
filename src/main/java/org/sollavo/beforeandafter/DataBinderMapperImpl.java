/*
 * Turns layout resource ids into binding objects for eight layouts of the app, and turns tag names
 * back into layout ids. getDataBinder maps the layout id to a local id through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag is "layout/<name>_0" for that
 * layout and constructs the matching binding class with the given component; unknown ids give
 * null. getLayoutId works the other way through the separate sBindingNames table, so each layout
 * needs an entry in both static tables. convertBrIdToString names the variable ids, and
 * collectDependencies supplies the library's base adapters mapper.
 */
package org.sollavo.beforeandafter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

import org.sollavo.beforeandafter.binding.AppServerBackupBindingImpl;
import org.sollavo.beforeandafter.binding.AppServerBackupHistoryBindingImpl;
import org.sollavo.beforeandafter.binding.AppServerBackupStatusListBindingImpl;
import org.sollavo.beforeandafter.binding.AppServerRestoreBindingImpl;
import org.sollavo.beforeandafter.binding.BackupHistoryItemBindingImpl;
import org.sollavo.beforeandafter.binding.ListLayoutBindingImpl;
import org.sollavo.beforeandafter.binding.BackupStatusItemBindingImpl;
import org.sollavo.beforeandafter.binding.RecordItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, and the getDataBinder methods read
   * 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_FRAGMENTAPPSERVERBACKUP = 1;

  private static final int LAYOUT_FRAGMENTAPPSERVERBACKUPHISTORY = 2;

  private static final int LAYOUT_FRAGMENTAPPSERVERBACKUPSTATUSLIST = 3;

  private static final int LAYOUT_FRAGMENTAPPSERVERRESTORE = 4;

  private static final int LAYOUT_FRAGMENTBACKUPOPTIONS = 5;

  private static final int LAYOUT_ITEMBACKUPHISTORY = 6;

  private static final int LAYOUT_ITEMBACKUPSTATUS = 7;

  private static final int LAYOUT_LISTITEMRECORD = 8;

  /**
   * Initial capacity 8 matches the eight put calls below. Adding a layout needs a new constant, a
   * put here and a case in getDataBinder.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_server_backup, LAYOUT_FRAGMENTAPPSERVERBACKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_server_backup_history, LAYOUT_FRAGMENTAPPSERVERBACKUPHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_server_backup_status_list, LAYOUT_FRAGMENTAPPSERVERBACKUPSTATUSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_server_restore, LAYOUT_FRAGMENTAPPSERVERRESTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_backup_options, LAYOUT_FRAGMENTBACKUPOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_backup_history, LAYOUT_ITEMBACKUPHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_backup_status, LAYOUT_ITEMBACKUPSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_record, LAYOUT_LISTITEMRECORD);
  }

  /**
   * Returns a new one-element list on each call, holding the data binding library's base adapters
   * mapper; the capacity 1 matches the single add.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * For example, R.layout.item_backup_status gives local id 7, and a root tagged
   * "layout/item_backup_status_0" yields a BackupStatusItemBindingImpl. The same layout with any
   * other tag throws IllegalArgumentException, and a layout missing from the table returns null
   * without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without this check a tagless root would reach the switch and fail with the wrong-tag
      // IllegalArgumentException reading "Received: null"; here it gets its own message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the whole tag string, so the suffix _0 must match as well as the layout
      // name.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTAPPSERVERBACKUP: {
          if ("layout/fragment_app_server_backup_0".equals(tag)) {
            return new AppServerBackupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_server_backup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPSERVERBACKUPHISTORY: {
          if ("layout/fragment_app_server_backup_history_0".equals(tag)) {
            return new AppServerBackupHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_server_backup_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPSERVERBACKUPSTATUSLIST: {
          if ("layout/fragment_app_server_backup_status_list_0".equals(tag)) {
            return new AppServerBackupStatusListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_server_backup_status_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPSERVERRESTORE: {
          if ("layout/fragment_app_server_restore_0".equals(tag)) {
            return new AppServerRestoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_server_restore is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBACKUPOPTIONS: {
          if ("layout/fragment_backup_options_0".equals(tag)) {
            return new ListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_backup_options is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBACKUPHISTORY: {
          if ("layout/item_backup_history_0".equals(tag)) {
            return new BackupHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_backup_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBACKUPSTATUS: {
          if ("layout/item_backup_status_0".equals(tag)) {
            return new BackupStatusItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_backup_status is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRECORD: {
          if ("layout/list_item_record_0".equals(tag)) {
            return new RecordItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_record is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * This is the multi-root variant. Null or empty arrays give null, and for a layout in the table
   * only the first view's tag is checked for null. No case builds a binding, so every call that
   * does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The layout of a root tag "layout/<name>_0"; 0 for a tag this mapper does not know.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown name.
    if (tag == null) {
      return 0;
    }
    // Everything after the first '/' is kept, so "layout/list_item_record_0" becomes
    // "list_item_record_0", which matches R.layout.list_item_record. A tag with no '/' has indexOf
    // -1, so the whole tag is compared.
    String name = tag.substring(tag.indexOf('/') + 1);
    // A linear scan over the eight values; no two values in the table repeat, so at most one entry
    // can match.
    for (int i = 0; i < sBindingNames.size(); i++) {
      if (name.equals(sBindingNames.valueAt(i))) {
        return sBindingNames.keyAt(i);
      }
    }
    return 0;
  }

  /**
   * The names of the variable ids the bindings notify: record 2, viewModel 3, subtitle 4.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Id 1 and any id above 4 fall to the default and give null.
    switch (localId) {
      case 0: return "_all";
      case 2: return "record";
      case 3: return "viewModel";
      case 4: return "subtitle";
      default: return null;
    }
  }

  /**
   * Keys are layout resource ids and values are root tag names without the "layout/" prefix; only
   * getLayoutId reads it, and the capacity 8 matches the eight puts.
   */
  private static final android.util.SparseArray<String> sBindingNames = new android.util.SparseArray<>(8);

  static {
    sBindingNames.put(R.layout.fragment_app_server_backup, "fragment_app_server_backup_0");
    sBindingNames.put(R.layout.fragment_app_server_backup_history, "fragment_app_server_backup_history_0");
    sBindingNames.put(R.layout.fragment_app_server_backup_status_list, "fragment_app_server_backup_status_list_0");
    sBindingNames.put(R.layout.fragment_app_server_restore, "fragment_app_server_restore_0");
    sBindingNames.put(R.layout.fragment_backup_options, "fragment_backup_options_0");
    sBindingNames.put(R.layout.item_backup_history, "item_backup_history_0");
    sBindingNames.put(R.layout.item_backup_status, "item_backup_status_0");
    sBindingNames.put(R.layout.list_item_record, "list_item_record_0");
  }
}
