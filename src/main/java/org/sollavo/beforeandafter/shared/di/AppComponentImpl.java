/*
 * Builds and wires the app's object graph for dependency injection. A root component holds
 * app-wide singletons: the Application, a record DAO and repository, a restore-image DAO and
 * repository, one AppExecutors and a bug-report mailer. Two activity-level subcomponents, one for
 * MainActivity and one for InitialSettingsActivity, are created on demand through factories stored
 * in class-keyed maps. BeforeAndAfterApp receives a dispatching injector built from the root map,
 * and the activity dispatchers resolve fragments and dialogs further down. When a factory is asked
 * for a class, it builds a small subcomponent whose inject method fills fields from providers held
 * by its parent, so memoised root providers are shared app-wide while memoised activity providers
 * are shared only within one activity subcomponent. The builder must receive a non-null
 * Application before build().
 */
package org.sollavo.beforeandafter.shared.di;

import android.app.Application;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import org.sollavo.beforeandafter.BeforeAndAfterApp;
import org.sollavo.beforeandafter.InitialSettingsActivity;
import org.sollavo.beforeandafter.InitialSettingsActivityInjector;
import org.sollavo.beforeandafter.alarm.AlarmSettingDialogFragment;
import org.sollavo.beforeandafter.alarm.AlarmSettingPresenter;
import org.sollavo.beforeandafter.alarm.AlarmSettingPresenterImpl;
import org.sollavo.beforeandafter.alarm.AlarmSettingPresenterFactory;
import org.sollavo.beforeandafter.alarm.AlarmSettingDialogFragmentInjector;
import org.sollavo.beforeandafter.alarm.AlarmSettingDialogFragmentSubcomponent;
import org.sollavo.beforeandafter.alarm.AlarmSettingDialogFragmentFactory;
import org.sollavo.beforeandafter.dashboard.DashboardFragment;
import org.sollavo.beforeandafter.dashboard.DashboardFragmentMembersInjector;
import org.sollavo.beforeandafter.dashboard.DashboardFragmentSubcomponent;
import org.sollavo.beforeandafter.dashboard.DashboardViewModel;
import org.sollavo.beforeandafter.dashboard.DashboardViewModelFactory;
import org.sollavo.beforeandafter.graph.GraphFragment;
import org.sollavo.beforeandafter.graph.GraphFragmentSubcomponent;
import org.sollavo.beforeandafter.graph.GraphFragmentMembersInjector;
import org.sollavo.beforeandafter.main.MainActivity;
import org.sollavo.beforeandafter.main.MainActivityMembersInjector;
import org.sollavo.beforeandafter.main.MainViewModel;
import org.sollavo.beforeandafter.main.MainViewModelFactory;
import org.sollavo.beforeandafter.preference.PreferenceFragment;
import org.sollavo.beforeandafter.preference.PreferenceFragmentSubcomponent;
import org.sollavo.beforeandafter.preference.PreferenceFragmentMembersInjector;
import org.sollavo.beforeandafter.preference.alarm.AlarmFragment;
import org.sollavo.beforeandafter.preference.alarm.AlarmFragmentSubcomponent;
import org.sollavo.beforeandafter.preference.alarm.AlarmFragmentMembersInjector;
import org.sollavo.beforeandafter.preference.alarm.AlarmPresenterImpl;
import org.sollavo.beforeandafter.preference.alarm.AlarmPresenterFactory;
import org.sollavo.beforeandafter.preference.backup.googledrive.backup.BackupFragment;
import org.sollavo.beforeandafter.preference.backup.googledrive.backup.BackupFragmentSubcomponent;
import org.sollavo.beforeandafter.preference.backup.googledrive.backup.BackupFragmentInjector;
import org.sollavo.beforeandafter.preference.backup.googledrive.backup.DriveBackupTask;
import org.sollavo.beforeandafter.preference.backup.googledrive.backup.DriveBackupTaskFactory;
import org.sollavo.beforeandafter.preference.backup.googledrive.restore.RestoreFragment;
import org.sollavo.beforeandafter.preference.backup.googledrive.restore.RestoreFragmentSubcomponent;
import org.sollavo.beforeandafter.preference.backup.googledrive.restore.RestoreFragmentInjector;
import org.sollavo.beforeandafter.preference.backup.googledrive.restore.RestoreResumeDialog;
import org.sollavo.beforeandafter.preference.backup.googledrive.restore.RestoreResumeDialogSubcomponent;
import org.sollavo.beforeandafter.preference.backup.googledrive.restore.RestoreResumeDialogInjector;
import org.sollavo.beforeandafter.preference.backup.googledrive.restore.RestoreTask;
import org.sollavo.beforeandafter.preference.backup.googledrive.restore.RestoreTaskFactory;
import org.sollavo.beforeandafter.preference.dashboard.DashboardPresenterFactory;
import org.sollavo.beforeandafter.preference.dashboard.DashboardPresenter;
import org.sollavo.beforeandafter.preference.dashboard.DashboardPresenterImpl;
import org.sollavo.beforeandafter.preference.dashboard.DashboardSettingFragment;
import org.sollavo.beforeandafter.preference.dashboard.DashboardSettingFragmentSubcomponent;
import org.sollavo.beforeandafter.preference.dashboard.DashboardSettingFragmentInjector;
import org.sollavo.beforeandafter.preference.editgoal.EditGoalFragment;
import org.sollavo.beforeandafter.preference.editgoal.EditGoalFragmentSubcomponent;
import org.sollavo.beforeandafter.preference.editgoal.EditGoalFragmentInjector;
import org.sollavo.beforeandafter.preference.editgoal.EditGoalPresenterImpl;
import org.sollavo.beforeandafter.preference.editgoal.EditGoalPresenterFactory;
import org.sollavo.beforeandafter.preference.editscale.EditScaleFragment;
import org.sollavo.beforeandafter.preference.editscale.EditScaleFragmentInjector;
import org.sollavo.beforeandafter.preference.editscale.EditScaleFragmentProvider;
import org.sollavo.beforeandafter.preference.editscale.EditScaleFragmentSubcomponent;
import org.sollavo.beforeandafter.preference.editscale.EditScalePresenterImpl;
import org.sollavo.beforeandafter.preference.editscale.EditScalePresenterFactory;
import org.sollavo.beforeandafter.preference.height.EditHeightFragment;
import org.sollavo.beforeandafter.preference.height.EditHeightFragmentSubcomponent;
import org.sollavo.beforeandafter.preference.height.EditHeightFragmentInjector;
import org.sollavo.beforeandafter.preference.height.HeightPresenter;
import org.sollavo.beforeandafter.preference.height.HeightPresenterImpl;
import org.sollavo.beforeandafter.preference.height.HeightPresenterFactory;
import org.sollavo.beforeandafter.record.RecordFragment;
import org.sollavo.beforeandafter.record.RecordFragmentSubcomponent;
import org.sollavo.beforeandafter.record.RecordFragmentInjector;
import org.sollavo.beforeandafter.record.RecordPresenterImpl;
import org.sollavo.beforeandafter.record.RecordPresenterFactory;
import org.sollavo.beforeandafter.record.editaddrecord.EditAddRecordFragment;
import org.sollavo.beforeandafter.record.editaddrecord.EditAddRecordFragmentSubcomponent;
import org.sollavo.beforeandafter.record.editaddrecord.EditAddRecordFragmentInjector;
import org.sollavo.beforeandafter.record.editaddrecord.EditAddRecordPresenterImpl;
import org.sollavo.beforeandafter.record.editaddrecord.EditAddRecordPresenterFactory;
import org.sollavo.beforeandafter.record.editaddrecord.EditAddRecordPresenter;
import org.sollavo.beforeandafter.shared.data.record.AsyncRecordRepository;
import org.sollavo.beforeandafter.shared.data.record.AsyncRecordRepository_Factory;
import org.sollavo.beforeandafter.shared.data.record.RecordDao;
import org.sollavo.beforeandafter.shared.data.record.RecordModule;
import org.sollavo.beforeandafter.shared.data.record.RecordModule_ProvideAppExecutorsFactory;
import org.sollavo.beforeandafter.shared.data.record.RecordModule_ProvideRecordRepositoryFactory;
import org.sollavo.beforeandafter.shared.data.record.RecordModule_ProvidesRecordDaoFactory;
import org.sollavo.beforeandafter.shared.data.record.RecordRepository;
import org.sollavo.beforeandafter.shared.restoreimage.RestoreImageDao;
import org.sollavo.beforeandafter.shared.restoreimage.RestoreImageModule;
import org.sollavo.beforeandafter.shared.restoreimage.RestoreImageModule_BindRestoreImageRepositoryFactory;
import org.sollavo.beforeandafter.shared.restoreimage.RestoreImageModule_ProvideRestoreImageDaoFactory;
import org.sollavo.beforeandafter.shared.restoreimage.RestoreImageRepository;
import org.sollavo.beforeandafter.shared.restoreimage.RestoreImageRepositoryImpl;
import org.sollavo.beforeandafter.shared.restoreimage.RestoreImageRepositoryImpl_Factory;
import org.sollavo.beforeandafter.shared.util.AppExecutors;
import org.sollavo.beforeandafter.shared.util.BugReportMailer;
import org.sollavo.beforeandafter.shared.util.BugReportMailerFactory;
import org.sollavo.beforeandafter.shared.util.BugReportMailerFactory_CreateMailerFactory;
import org.sollavo.beforeandafter.shared.view.screen.DialogView;
import org.sollavo.beforeandafter.shared.view.screen.MainScreen;
import org.sollavo.beforeandafter.shared.view.screen.MainScreenSubcomponent;
import org.sollavo.beforeandafter.shared.view.screen.MainScreenFactory;
import org.sollavo.beforeandafter.shared.view.screen.DialogViewSubcomponent;
import org.sollavo.beforeandafter.shared.view.screen.DialogViewFactory;
import org.sollavo.beforeandafter.shared.view.dialog.DialogScreen;
import org.sollavo.beforeandafter.shared.view.dialog.DialogScreenFactory;
import org.sollavo.beforeandafter.shared.view.dialog.DialogScreenSubcomponent;

/**
 * Root component. It can only be made through builder(), whose build() calls the private
 * constructor, and initialize runs once inside that constructor, so every provider field is set
 * before any inject call or child subcomponent can read it.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * The anonymous Provider classes in initialize use this reference to pass the component to child
   * builders, because inside those classes the keyword this would mean the Provider itself.
   */
  private final AppComponentImpl self = this;

  /**
   * Returns the Application given to the builder. The activity subcomponents pass it through raw
   * Provider casts into most presenter, view-model and task factories.
   */
  private Provider<Application> applicationProvider;

  /**
   * Each get() yields a new MainActivitySubcomponentBuilder bound to this root. This provider is
   * stored under MainActivity.class in all three injector maps in this file.
   */
  private Provider<MainActivitySubcomponent.Factory> mainActivitySubcomponentBuilderProvider;

  /**
   * Each get() yields a new InitialSettingsSubcomponentBuilder. Like the MainActivity factory, it
   * appears in every injector map, so either activity can be resolved from any dispatcher built
   * here.
   */
  private Provider<InitialSettingsComponent.Factory> initialSettingsSubcomponentBuilderProvider;

  /**
   * Memoised, so RecordModule creates the RecordDao at most once per root component, on first
   * demand from the record repository chain.
   */
  private Provider<RecordDao> providesRecordDaoProvider;

  private Provider<AppExecutors> provideAppExecutorsProvider;

  private Provider<AsyncRecordRepository> asyncRecordRepositoryProvider;

  private Provider<RecordRepository> provideRecordRepositoryProvider;

  /**
   * Memoised. The RestoreImageDao is built once per root, on the first request for the
   * restore-image repository.
   */
  private Provider<RestoreImageDao> provideRestoreImageDaoProvider;

  private Provider<RestoreImageRepositoryImpl> restoreImageRepositoryImplProvider;

  private Provider<RestoreImageRepository> provideRestoreImageRepositoryProvider;

  /**
   * Memoised. PreferenceFragment is the only class in this file that asks for the mailer, and
   * every instance of it in any activity receives the same object.
   */
  private Provider<BugReportMailer> provideBugReportMailerProvider;

  /**
   * Only AppComponentBuilder.build() calls this, passing fresh module objects and an Application
   * that has already been checked for null.
   */
  private AppComponentImpl(
      RecordModule recordModuleParam,
      RestoreImageModule restoreImageModuleParam,
      BugReportMailerFactory bugReportMailerFactoryParam,
      Application applicationParam) {
    // All provider fields are assigned here, before the new object is returned to the builder's
    // caller, so code that runs later never sees them null.
    initialize(recordModuleParam, restoreImageModuleParam, bugReportMailerFactoryParam, applicationParam);

  }

  /**
   * Entry point for callers: set application(...) and then call build(). Calling build() without
   * an application throws IllegalStateException.
   */
  public static AppComponent.Builder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Builds a new DispatchingAndroidInjector on every call, from a freshly made class-keyed map and
   * an empty second map. Nothing is cached here, but the map values are this component's own
   * provider fields.
   */
  private DispatchingAndroidInjector<Object> injector() {
    return DispatchingAndroidInjector_Factory.newInstance(
        injectorFactories(), ImmutableMap.of());
  }

  /**
   * Order matters only where a provider is built from another field. Factories such as
   * AsyncRecordRepository_Factory.create read their arguments when called, so assigning a
   * dependency afterwards would hand them a null. The two anonymous factory providers read nothing
   * until get(), so they can come first.
   */
  private void initialize(final RecordModule recordModuleParam, final RestoreImageModule restoreImageModuleParam, final BugReportMailerFactory bugReportMailerFactoryParam, final Application applicationParam) {
    // Lazy: nothing is built until a dispatcher asks for MainActivity. Each get() then returns a
    // new builder holding this root.
    this.mainActivitySubcomponentBuilderProvider = new Provider<MainActivitySubcomponent.Factory>() {
      @Override
      public MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentBuilder(self);
      }
    };
    // Same lazy pattern for InitialSettingsActivity. Each get() gives a fresh builder, and the
    // subcomponent it creates is only built when create() is called.
    this.initialSettingsSubcomponentBuilderProvider = new Provider<InitialSettingsComponent.Factory>() {
      @Override
      public InitialSettingsComponent.Factory get() {
        return new InitialSettingsSubcomponentBuilder(self);
      }
    };
    // InstanceFactory returns the same Application object on every get(). A null Application never
    // reaches this call, because AppComponentBuilder.application rejects it.
    this.applicationProvider = dagger.internal.InstanceFactory.create(applicationParam);
    // Wrapped in DoubleCheck, so the first get() builds the DAO and every later get(), from any
    // thread, returns that same instance.
    this.providesRecordDaoProvider = DoubleCheck.provider(RecordModule_ProvidesRecordDaoFactory.create(recordModuleParam));
    // One AppExecutors per component. It is shared by both the record repository and the
    // restore-image repository.
    this.provideAppExecutorsProvider = DoubleCheck.provider(RecordModule_ProvideAppExecutorsFactory.create(recordModuleParam));
    // Not wrapped in DoubleCheck, so every get() builds a new AsyncRecordRepository. Its only
    // consumer here is the memoised provider on the next line, so in practice it is built once.
    // Must follow the RecordDao and AppExecutors providers, which it takes.
    this.asyncRecordRepositoryProvider = AsyncRecordRepository_Factory.create(providesRecordDaoProvider, provideAppExecutorsProvider);
    // The single RecordRepository for the component. MainViewModel, RecordPresenterImpl,
    // EditAddRecordPresenterImpl, DriveBackupTask, RestoreTask, DashboardViewModel, GraphFragment
    // and BackupFragment all receive this same instance. Must follow
    // asyncRecordRepositoryProvider.
    this.provideRecordRepositoryProvider = DoubleCheck.provider(RecordModule_ProvideRecordRepositoryFactory.create(recordModuleParam, asyncRecordRepositoryProvider));
    // One RestoreImageDao per root component, built lazily by the module passed in from the
    // builder.
    this.provideRestoreImageDaoProvider = DoubleCheck.provider(RestoreImageModule_ProvideRestoreImageDaoFactory.create(restoreImageModuleParam));
    // Unscoped, so a new object comes on each get(). It is consumed only through the memoised
    // provider below. Needs the AppExecutors and RestoreImageDao providers assigned first.
    this.restoreImageRepositoryImplProvider = RestoreImageRepositoryImpl_Factory.create(provideRestoreImageDaoProvider, provideAppExecutorsProvider);
    // The single RestoreImageRepository shared by PreferenceFragment and RestoreResumeDialog. Must
    // follow restoreImageRepositoryImplProvider.
    this.provideRestoreImageRepositoryProvider = DoubleCheck.provider(RestoreImageModule_BindRestoreImageRepositoryFactory.create(restoreImageModuleParam, restoreImageRepositoryImplProvider));
    // One BugReportMailer per root, built lazily by the BugReportMailerFactory object created in
    // build().
    this.provideBugReportMailerProvider = DoubleCheck.provider(BugReportMailerFactory_CreateMailerFactory.create(bugReportMailerFactoryParam));
  }

  /**
   * Call this once the application object exists. It gives the app a dispatcher that can resolve
   * both activities.
   */
  @Override
  public void inject(BeforeAndAfterApp app) {
    injectBeforeAndAfterApp(app);
  }

  /**
   * Sets only the dispatcher on the app, because BeforeAndAfterApp has no other injected members
   * here. Fragment and dialog keys exist only in the activity-level maps, not in this one.
   */
  private BeforeAndAfterApp injectBeforeAndAfterApp(BeforeAndAfterApp instance) {
    // Passes a new dispatcher built from the two-entry root map.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, injector());
    return instance;
  }

  // Maps each injectable Android class to the factory of its subcomponent.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
    // ImmutableMap.of with two key-value pairs. The raw Provider casts let the typed factory
    // providers fit the wildcard value type. A repeated key would make ImmutableMap.of throw
    // IllegalArgumentException, and a new map is built on each call.
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider, InitialSettingsActivity.class, (Provider) initialSettingsSubcomponentBuilderProvider);
  }

  /**
   * The factory the dispatcher uses for MainActivity. It holds only the root reference, so
   * building a new one on each provider get() costs a single allocation.
   */
  private static final class MainActivitySubcomponentBuilder implements MainActivitySubcomponent.Factory {
    private final AppComponentImpl appComponent;

    private MainActivitySubcomponentBuilder(AppComponentImpl appComponent
        ) {
      this.appComponent = appComponent;
    }

    @Override
    public MainActivitySubcomponent create(MainActivity seedInstance) {
      // Throws NullPointerException for a null activity, before any subcomponent state is created.
      Preconditions.checkNotNull(seedInstance);
      // Every call builds a new MainSubcomponentImpl, so the DoubleCheck providers inside it are
      // per subcomponent, not app-wide. A MainActivity that gets its own subcomponent also gets
      // its own presenters, view models and tasks, while still sharing the root repositories.
      return new MainSubcomponentImpl(appComponent, seedInstance);
    }
  }

  /**
   * Activity-level graph for MainActivity. It owns the factories for 17 child classes and the
   * memoised presenters, view models and tasks that those children share. Child subcomponents keep
   * a reference back to it and read its provider fields directly.
   */
  private static final class MainSubcomponentImpl implements MainActivitySubcomponent {
    /**
     * Lets the anonymous factory providers in initialize hand this subcomponent to the child
     * builders they create.
     */
    private final MainSubcomponentImpl self = this;
  
    /**
     * The root whose singletons, such as the RecordRepository and the Application, feed the
     * providers below, and whose two activity factories appear in this subcomponent's map.
     */
    private final AppComponentImpl appComponent;

    /**
     * Each of the 17 factory providers that follow returns a new builder on every get(). Each one
     * is keyed in injectorFactories under the class it injects.
     */
    private Provider<RecordFragmentSubcomponent.Factory> recordFragmentSubcomponentBuilderProvider;

    private Provider<EditAddRecordFragmentSubcomponent.Factory> editAddRecordFragmentSubcomponentBuilderProvider;

    private Provider<GraphFragmentSubcomponent.Factory> graphFragmentSubcomponentBuilderProvider;

    private Provider<PreferenceFragmentSubcomponent.Factory> preferenceFragmentSubcomponentBuilderProvider;

    private Provider<EditGoalFragmentSubcomponent.Factory> editGoalFragmentSubcomponentBuilderProvider;

    private Provider<EditHeightFragmentSubcomponent.Factory> editHeightFragmentSubcomponentBuilderProvider;

    private Provider<DashboardSettingFragmentSubcomponent.Factory> dashboardSettingFragmentSubcomponentBuilderProvider;

    private Provider<BackupFragmentSubcomponent.Factory> backupFragmentSubcomponentBuilderProvider;

    private Provider<RestoreFragmentSubcomponent.Factory> restoreFragmentSubcomponentBuilderProvider;

    private Provider<RestoreResumeDialogSubcomponent.Factory> restoreResumeDialogSubcomponentBuilderProvider;

    private Provider<AlarmFragmentSubcomponent.Factory> alarmFragmentSubcomponentBuilderProvider;

    private Provider<AlarmSettingDialogFragmentSubcomponent.Factory> alarmSettingDialogFragmentSubcomponentBuilderProvider;

    private Provider<MainScreenSubcomponent.Factory> mainScreenSubcomponentBuilderProvider;

    private Provider<DialogViewSubcomponent.Factory> dialogViewSubcomponentBuilderProvider;

    private Provider<DashboardFragmentSubcomponent.Factory> dashboardFragmentSubcomponentBuilderProvider;

    private Provider<EditScaleFragmentSubcomponent.Factory> editScaleFragmentSubcomponentBuilderProvider;

    private Provider<DialogScreenSubcomponent.Factory> dialogScreenSubcomponentBuilderProvider;

    /**
     * Unscoped. Only alarmSettingPresenterProvider reads it, and that provider memoises the
     * result.
     */
    private Provider<AlarmSettingPresenterImpl> alarmSettingPresenterImplProvider;

    private Provider<AlarmSettingPresenter> alarmSettingPresenterProvider;

    /**
     * One MainViewModel per activity subcomponent, built from the Application and the root
     * RecordRepository.
     */
    private Provider<MainViewModel> mainViewModelProvider;

    /**
     * Memoised. Every RecordFragment injected through this subcomponent gets the same
     * RecordPresenterImpl.
     */
    private Provider<RecordPresenterImpl> recordPresenterImplProvider;

    private Provider<EditAddRecordPresenterImpl> editAddRecordPresenterImplProvider;

    /**
     * Despite its name, this provider supplies the EditAddRecordPresenter itself. It is memoised,
     * and every EditAddRecordFragment receives it as its presenter.
     */
    private Provider<EditAddRecordPresenter> editAddRecordViewProvider;

    /**
     * Memoised per activity subcomponent and handed to every EditGoalFragment injected here.
     */
    private Provider<EditGoalPresenterImpl> editGoalPresenterImplProvider;

    private Provider<HeightPresenterImpl> heightPresenterImplProvider;

    private Provider<HeightPresenter> heightPresenterProvider;

    private Provider<DashboardPresenterImpl> dashboardPresenterImplProvider;

    private Provider<DashboardPresenter> dashboardPresenterProvider;

    /**
     * Memoised. BackupFragment receives the DriveBackupTask in its presenter field.
     */
    private Provider<DriveBackupTask> driveBackupTaskProvider;

    /**
     * Memoised. RestoreFragment receives the RestoreTask in its presenter field.
     */
    private Provider<RestoreTask> restoreTaskProvider;

    private Provider<AlarmPresenterImpl> alarmPresenterImplProvider;

    /**
     * Memoised. DashboardFragment receives this view model through its injectPresenter member.
     */
    private Provider<DashboardViewModel> dashboardViewModelProvider;

    /**
     * This presenter belongs to the main activity subcomponent. InitialSettingsSubcomponentImpl
     * keeps its own separate memoised EditScalePresenterImpl, so the two activities never share
     * one.
     */
    private Provider<EditScalePresenterImpl> editScalePresenterImplProvider;

    /**
     * Reached only from MainActivitySubcomponentBuilder.create, after the activity has been
     * checked for null.
     */
    private MainSubcomponentImpl(AppComponentImpl appComponent, MainActivity seedInstance) {
      this.appComponent = appComponent;
      // Runs before the constructor returns, so child builders and the inject methods always find
      // every provider field set.
      initialize(seedInstance);

    }

    /**
     * Builds a new dispatcher over the 19-entry map on each call. MainActivity and every child
     * fragment or dialog receive one, which lets nested children resolve their own subcomponents
     * from the same set of factories.
     */
    private DispatchingAndroidInjector<Object> injector() {
      return DispatchingAndroidInjector_Factory.newInstance(
          injectorFactories(), ImmutableMap.of());
    }

    /**
     * Subcomponent factories first (lazy, order-free), then scoped bindings. Each Impl provider
     * must be assigned before the line that wraps it, e.g. alarmSettingPresenterImplProvider before
     * alarmSettingPresenterProvider.
     */
    private void initialize(final MainActivity seedInstance) {
      // Each anonymous provider captures appComponent and self only when get() runs, so no child
      // builder exists until the dispatcher receives a RecordFragment.
      this.recordFragmentSubcomponentBuilderProvider = new Provider<RecordFragmentSubcomponent.Factory>() {
        @Override
        public RecordFragmentSubcomponent.Factory get() {
          return new RecordSubcomponentBuilder(appComponent, self);
        }
      };
      this.editAddRecordFragmentSubcomponentBuilderProvider = new Provider<EditAddRecordFragmentSubcomponent.Factory>() {
        @Override
        public EditAddRecordFragmentSubcomponent.Factory get() {
          return new EditAddRecordSubcomponentBuilder(appComponent, self);
        }
      };
      this.graphFragmentSubcomponentBuilderProvider = new Provider<GraphFragmentSubcomponent.Factory>() {
        @Override
        public GraphFragmentSubcomponent.Factory get() {
          return new GraphSubcomponentBuilder(appComponent, self);
        }
      };
      this.preferenceFragmentSubcomponentBuilderProvider = new Provider<PreferenceFragmentSubcomponent.Factory>() {
        @Override
        public PreferenceFragmentSubcomponent.Factory get() {
          return new PreferenceSubcomponentBuilder(appComponent, self);
        }
      };
      this.editGoalFragmentSubcomponentBuilderProvider = new Provider<EditGoalFragmentSubcomponent.Factory>() {
        @Override
        public EditGoalFragmentSubcomponent.Factory get() {
          return new EditGoalSubcomponentBuilder(appComponent, self);
        }
      };
      this.editHeightFragmentSubcomponentBuilderProvider = new Provider<EditHeightFragmentSubcomponent.Factory>() {
        @Override
        public EditHeightFragmentSubcomponent.Factory get() {
          return new HeightSubcomponentBuilder(appComponent, self);
        }
      };
      this.dashboardSettingFragmentSubcomponentBuilderProvider = new Provider<DashboardSettingFragmentSubcomponent.Factory>() {
        @Override
        public DashboardSettingFragmentSubcomponent.Factory get() {
          return new DashboardSettingSubcomponentBuilder(appComponent, self);
        }
      };
      this.backupFragmentSubcomponentBuilderProvider = new Provider<BackupFragmentSubcomponent.Factory>() {
        @Override
        public BackupFragmentSubcomponent.Factory get() {
          return new BackupFragmentSubcomponentBuilder(appComponent, self);
        }
      };
      this.restoreFragmentSubcomponentBuilderProvider = new Provider<RestoreFragmentSubcomponent.Factory>() {
        @Override
        public RestoreFragmentSubcomponent.Factory get() {
          return new RestoreFragmentSubcomponentBuilder(appComponent, self);
        }
      };
      this.restoreResumeDialogSubcomponentBuilderProvider = new Provider<RestoreResumeDialogSubcomponent.Factory>() {
        @Override
        public RestoreResumeDialogSubcomponent.Factory get() {
          return new RestoreResumeDialogSubcomponentBuilder(appComponent, self);
        }
      };
      this.alarmFragmentSubcomponentBuilderProvider = new Provider<AlarmFragmentSubcomponent.Factory>() {
        @Override
        public AlarmFragmentSubcomponent.Factory get() {
          return new AlarmFragmentSubcomponentBuilder(appComponent, self);
        }
      };
      this.alarmSettingDialogFragmentSubcomponentBuilderProvider = new Provider<AlarmSettingDialogFragmentSubcomponent.Factory>() {
        @Override
        public AlarmSettingDialogFragmentSubcomponent.Factory get() {
          return new AlarmSettingDialogFragmentSubcomponentBuilder(appComponent, self);
        }
      };
      this.mainScreenSubcomponentBuilderProvider = new Provider<MainScreenSubcomponent.Factory>() {
        @Override
        public MainScreenSubcomponent.Factory get() {
          return new MainScreenSubcomponentBuilder(appComponent, self);
        }
      };
      this.dialogViewSubcomponentBuilderProvider = new Provider<DialogViewSubcomponent.Factory>() {
        @Override
        public DialogViewSubcomponent.Factory get() {
          return new DialogViewSubcomponentBuilder(appComponent, self);
        }
      };
      this.dashboardFragmentSubcomponentBuilderProvider = new Provider<DashboardFragmentSubcomponent.Factory>() {
        @Override
        public DashboardFragmentSubcomponent.Factory get() {
          return new DashboardFragmentSubcomponentBuilder(appComponent, self);
        }
      };
      this.editScaleFragmentSubcomponentBuilderProvider = new Provider<EditScaleFragmentSubcomponent.Factory>() {
        @Override
        public EditScaleFragmentSubcomponent.Factory get() {
          return new EditScaleFragmentSubcomponentBuilder(appComponent, self);
        }
      };
      this.dialogScreenSubcomponentBuilderProvider = new Provider<DialogScreenSubcomponent.Factory>() {
        @Override
        public DialogScreenSubcomponent.Factory get() {
          return new DialogScreenSubcomponentBuilder(appComponent, self);
        }
      };
      // Unscoped. Every get() on this provider would build a new presenter from the Application,
      // which is why it is reached only through the DoubleCheck wrapper assigned after it.
      this.alarmSettingPresenterImplProvider = AlarmSettingPresenterFactory.create((Provider) appComponent.applicationProvider);
      // The raw cast lets the Impl provider serve the AlarmSettingPresenter type. DoubleCheck
      // makes every AlarmSettingDialogFragment injected in this subcomponent share one presenter,
      // whether it comes through alarmSettingDialogFragment() or the injector map.
      this.alarmSettingPresenterProvider = DoubleCheck.provider((Provider) alarmSettingPresenterImplProvider);
      // Memoised: MainActivity gets the same MainViewModel each time it is injected through this
      // subcomponent. The view model shares the root RecordRepository with the tasks and
      // presenters.
      this.mainViewModelProvider = DoubleCheck.provider(MainViewModelFactory.create((Provider) appComponent.applicationProvider, appComponent.provideRecordRepositoryProvider));
      // Memoised per activity subcomponent, built on the root RecordRepository.
      this.recordPresenterImplProvider = DoubleCheck.provider(RecordPresenterFactory.create(appComponent.provideRecordRepositoryProvider));
      // Unscoped factory. It is consumed only through the memoised EditAddRecordPresenter provider on
      // the next line.
      this.editAddRecordPresenterImplProvider = EditAddRecordPresenterFactory.create(appComponent.provideRecordRepositoryProvider, (Provider) appComponent.applicationProvider);
      // Exposes the presenter as EditAddRecordPresenter. Every EditAddRecordFragment injected in this
      // subcomponent gets this one instance.
      this.editAddRecordViewProvider = DoubleCheck.provider((Provider) editAddRecordPresenterImplProvider);
      // Memoised. The EditGoalPresenterImpl depends only on the Application.
      this.editGoalPresenterImplProvider = DoubleCheck.provider(EditGoalPresenterFactory.create((Provider) appComponent.applicationProvider));
      this.heightPresenterImplProvider = HeightPresenterFactory.create((Provider) appComponent.applicationProvider);
      // Single HeightPresenter per activity subcomponent, wrapped from the unscoped Impl provider
      // above.
      this.heightPresenterProvider = DoubleCheck.provider((Provider) heightPresenterImplProvider);
      this.dashboardPresenterImplProvider = DashboardPresenterFactory.create((Provider) appComponent.applicationProvider);
      // Single DashboardPresenter per activity subcomponent, wrapped from the unscoped provider
      // above.
      this.dashboardPresenterProvider = DoubleCheck.provider((Provider) dashboardPresenterImplProvider);
      // One DriveBackupTask per activity subcomponent. It holds the same root RecordRepository as
      // RestoreTask and the view models.
      this.driveBackupTaskProvider = DoubleCheck.provider(DriveBackupTaskFactory.create(appComponent.provideRecordRepositoryProvider, (Provider) appComponent.applicationProvider));
      // One RestoreTask per activity subcomponent, built from the shared RecordRepository and the
      // Application.
      this.restoreTaskProvider = DoubleCheck.provider(RestoreTaskFactory.create(appComponent.provideRecordRepositoryProvider, (Provider) appComponent.applicationProvider));
      // Memoised. Every AlarmFragment injected here shares one AlarmPresenterImpl.
      this.alarmPresenterImplProvider = DoubleCheck.provider(AlarmPresenterFactory.create((Provider) appComponent.applicationProvider));
      // Memoised. Both DashboardViewModel and MainViewModel read the same root RecordRepository.
      this.dashboardViewModelProvider = DoubleCheck.provider(DashboardViewModelFactory.create((Provider) appComponent.applicationProvider, appComponent.provideRecordRepositoryProvider));
      // Memoised for this activity subcomponent only. It is separate from the
      // EditScalePresenterImpl held by the InitialSettings subcomponent.
      this.editScalePresenterImplProvider = DoubleCheck.provider(EditScalePresenterFactory.create((Provider) appComponent.applicationProvider));
    }

    /**
     * MainActivity's entry point. The activity receives its dispatcher, three ready dialog objects
     * and its view model.
     */
    @Override
    public void inject(MainActivity arg0) {
      injectMainActivity(arg0);
    }

    /**
     * Used for the fragment built by alarmSettingDialogFragment(). It does the same two steps as
     * AlarmSettingDialogFragmentSubcomponentImpl, so both paths leave the fragment in the same
     * state.
     */
    private AlarmSettingDialogFragment injectAlarmSettingDialogFragment(AlarmSettingDialogFragment instance) {
      // The dispatcher is set before the presenter, which gives the dialog a way to resolve its
      // own children from this subcomponent's map.
      dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, injector());
      AlarmSettingDialogFragmentInjector.injectPresenter(instance, alarmSettingPresenterProvider.get());
      return instance;
    }

    /**
     * MainScreen has no members here beyond the dispatcher, so this only sets that field.
     */
    private MainScreen injectMainScreen(MainScreen instance) {
      dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, injector());
      return instance;
    }

    /**
     * Order is dispatcher, then three newly built and injected dialog objects, then the memoised
     * view model. Injecting the same activity again gives new dialog objects but the same view
     * model.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, injector());
      // alarmSettingDialogFragment() has already injected this fragment. If it is injected again
      // through the dispatcher, it receives the same memoised presenter.
      MainActivityMembersInjector.injectAlarmSettingDialogFragment(instance, alarmSettingDialogFragment());
      MainActivityMembersInjector.injectMainScreen(instance, mainScreen());
      // dialogScreen() builds a new DialogScreen and sets its dispatcher before the activity
      // stores it.
      MainActivityMembersInjector.injectDialogScreen(instance, dialogScreen());
      // The same MainViewModel is returned on every injection within this subcomponent.
      MainActivityMembersInjector.injectMainViewModel(instance, mainViewModelProvider.get());
      return instance;
    }

    /**
     * Only sets the dispatcher, because DialogScreen has no other injected members here.
     */
    private DialogScreen injectDialogScreen(DialogScreen instance) {
      dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, injector());
      return instance;
    }

    // Maps each injectable Android class to the factory of its subcomponent.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
      // Expected size 19 matches the 19 put calls below: 2 activities from the root plus 17
      // fragments and views. The build() call rejects duplicate keys with
      // IllegalArgumentException.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(19).put(MainActivity.class, (Provider) appComponent.mainActivitySubcomponentBuilderProvider).put(InitialSettingsActivity.class, (Provider) appComponent.initialSettingsSubcomponentBuilderProvider).put(RecordFragment.class, (Provider) recordFragmentSubcomponentBuilderProvider).put(EditAddRecordFragment.class, (Provider) editAddRecordFragmentSubcomponentBuilderProvider).put(GraphFragment.class, (Provider) graphFragmentSubcomponentBuilderProvider).put(PreferenceFragment.class, (Provider) preferenceFragmentSubcomponentBuilderProvider).put(EditGoalFragment.class, (Provider) editGoalFragmentSubcomponentBuilderProvider).put(EditHeightFragment.class, (Provider) editHeightFragmentSubcomponentBuilderProvider).put(DashboardSettingFragment.class, (Provider) dashboardSettingFragmentSubcomponentBuilderProvider).put(BackupFragment.class, (Provider) backupFragmentSubcomponentBuilderProvider).put(RestoreFragment.class, (Provider) restoreFragmentSubcomponentBuilderProvider).put(RestoreResumeDialog.class, (Provider) restoreResumeDialogSubcomponentBuilderProvider).put(AlarmFragment.class, (Provider) alarmFragmentSubcomponentBuilderProvider).put(AlarmSettingDialogFragment.class, (Provider) alarmSettingDialogFragmentSubcomponentBuilderProvider).put(MainScreen.class, (Provider) mainScreenSubcomponentBuilderProvider).put(DialogView.class, (Provider) dialogViewSubcomponentBuilderProvider).put(DashboardFragment.class, (Provider) dashboardFragmentSubcomponentBuilderProvider).put(EditScaleFragment.class, (Provider) editScaleFragmentSubcomponentBuilderProvider).put(DialogScreen.class, (Provider) dialogScreenSubcomponentBuilderProvider).build();
    }

    /**
     * A new fragment on each call, injected right away with the shared AlarmSettingPresenter from
     * alarmSettingPresenterProvider.
     */
    private AlarmSettingDialogFragment alarmSettingDialogFragment() {
      // The fragment from newInstance() is injected before it is returned, so callers never
      // receive it without its presenter and dispatcher.
      return injectAlarmSettingDialogFragment(AlarmSettingDialogFragmentFactory.newInstance());
    }

    private DialogScreen dialogScreen() {
      // Builds a new DialogScreen on every call and sets only its dispatcher. MainActivity is its
      // only caller here.
      return injectDialogScreen(DialogScreenFactory.create());
    }

    /**
     * A new MainScreen per call. It is used both for MainActivity and for each
     * DashboardFragment, so the two never receive the same object.
     */
    private MainScreen mainScreen() {
      // The fresh MainScreen gets this activity's dispatcher before it is returned.
      return injectMainScreen(MainScreenFactory.create());
    }

    /**
     * Same shape as every child builder below: it stores the root and the activity subcomponent,
     * throws on a null fragment, and returns a new child subcomponent from each create call.
     */
    private static final class RecordSubcomponentBuilder implements RecordFragmentSubcomponent.Factory {
      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private RecordSubcomponentBuilder(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent
          ) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;
      }

      @Override
      public RecordFragmentSubcomponent create(RecordFragment seedInstance) {
        Preconditions.checkNotNull(seedInstance);
        return new RecordSubcomponentImpl(appComponent, mainSubcomponent, seedInstance);
      }
    }

    /**
     * Child subcomponents like this one hold no providers of their own. Every object they inject
     * comes from the activity subcomponent or the root, so building one per fragment only costs an
     * allocation.
     */
    private static final class RecordSubcomponentImpl implements RecordFragmentSubcomponent {
      private final RecordSubcomponentImpl self = this;

      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private RecordSubcomponentImpl(AppComponentImpl appComponent, MainSubcomponentImpl mainSubcomponent, RecordFragment seedInstance) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;

      }

      @Override
      public void inject(RecordFragment arg0) {
        injectRecordFragment(arg0);
      }

      private RecordFragment injectRecordFragment(RecordFragment instance) {
        // The fragment gets the activity's dispatcher, so anything it injects beneath it is looked
        // up in the 19-entry map of this activity subcomponent.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainSubcomponent.injector());
        // Shared per activity subcomponent, because recordPresenterImplProvider is memoised.
        RecordFragmentInjector.injectPresenter(instance, mainSubcomponent.recordPresenterImplProvider.get());
        return instance;
      }
    }

    /**
     * Factory for EditAddRecordFragment. It throws on null, and each create call gives a new child
     * subcomponent.
     */
    private static final class EditAddRecordSubcomponentBuilder implements EditAddRecordFragmentSubcomponent.Factory {
      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private EditAddRecordSubcomponentBuilder(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;
      }

      @Override
      public EditAddRecordFragmentSubcomponent create(EditAddRecordFragment seedInstance) {
        Preconditions.checkNotNull(seedInstance);
        return new EditAddRecordSubcomponentImpl(appComponent, mainSubcomponent, seedInstance);
      }
    }

    /**
     * Child subcomponent for EditAddRecordFragment. Besides the shared presenter, it builds one
     * DialogView for each fragment it injects.
     */
    private static final class EditAddRecordSubcomponentImpl implements EditAddRecordFragmentSubcomponent {
      private final EditAddRecordSubcomponentImpl self = this;

      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private EditAddRecordSubcomponentImpl(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent, EditAddRecordFragment seedInstance) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;

      }

      @Override
      public void inject(EditAddRecordFragment arg0) {
        injectEditAddRecordFragment(arg0);
      }

      private EditAddRecordFragment injectEditAddRecordFragment(
          EditAddRecordFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainSubcomponent.injector());
        // Injected as EditAddRecordPresenter. The object comes from the memoised
        // editAddRecordViewProvider, so it is one instance per activity subcomponent.
        EditAddRecordFragmentInjector.injectPresenter(instance, mainSubcomponent.editAddRecordViewProvider.get());
        // dialogView() builds a new DialogView on each injection. It is not memoised, so two
        // EditAddRecordFragments never share one.
        EditAddRecordFragmentInjector.injectDialog(instance, dialogView());
        return instance;
      }

      /**
       * Builds the view via DialogViewFactory and immediately injects it with this activity's
       * dispatcher.
       */
      private DialogView dialogView() {
        return injectDialogView(DialogViewFactory.create());
      }

      /**
       * Has the same body as DialogViewSubcomponentImpl.injectDialogView. A DialogView made here
       * and one injected through the dispatcher therefore end up with the same dispatcher.
       */
      private DialogView injectDialogView(DialogView instance) {
        dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, mainSubcomponent.injector());
        return instance;
      }
    }

    /**
     * Factory for GraphFragment. It follows the same null check and returns a new child
     * subcomponent per call.
     */
    private static final class GraphSubcomponentBuilder implements GraphFragmentSubcomponent.Factory {
      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private GraphSubcomponentBuilder(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;
      }

      @Override
      public GraphFragmentSubcomponent create(GraphFragment seedInstance) {
        Preconditions.checkNotNull(seedInstance);
        return new GraphSubcomponentImpl(appComponent, mainSubcomponent, seedInstance);
      }
    }

    private static final class GraphSubcomponentImpl implements GraphFragmentSubcomponent {
      private final GraphSubcomponentImpl self = this;

      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private GraphSubcomponentImpl(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent, GraphFragment seedInstance) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;

      }

      @Override
      public void inject(GraphFragment arg0) {
        injectGraphFragment(arg0);
      }

      private GraphFragment injectGraphFragment(GraphFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainSubcomponent.injector());
        // GraphFragment reads the root RecordRepository directly, with no presenter in between. It
        // is the same object that the view models and tasks hold.
        GraphFragmentMembersInjector.injectRepository(instance, appComponent.provideRecordRepositoryProvider.get());
        return instance;
      }
    }

    private static final class PreferenceSubcomponentBuilder implements PreferenceFragmentSubcomponent.Factory {
      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private PreferenceSubcomponentBuilder(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;
      }

      @Override
      public PreferenceFragmentSubcomponent create(PreferenceFragment seedInstance) {
        Preconditions.checkNotNull(seedInstance);
        return new PreferenceSubcomponentImpl(appComponent, mainSubcomponent, seedInstance);
      }
    }

    /**
     * Child subcomponent for PreferenceFragment. Both objects it injects come from the root, not
     * from the activity subcomponent.
     */
    private static final class PreferenceSubcomponentImpl implements PreferenceFragmentSubcomponent {
      private final PreferenceSubcomponentImpl self = this;

      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private PreferenceSubcomponentImpl(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent, PreferenceFragment seedInstance) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;

      }

      @Override
      public void inject(PreferenceFragment arg0) {
        injectPreferenceFragment(arg0);
      }

      private PreferenceFragment injectPreferenceFragment(PreferenceFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainSubcomponent.injector());
        // RestoreImageRepository and BugReportMailer are root singletons, so every
        // PreferenceFragment in any activity gets the same two objects.
        PreferenceFragmentMembersInjector.injectRepository(instance, appComponent.provideRestoreImageRepositoryProvider.get());
        PreferenceFragmentMembersInjector.injectBugReportMailer(instance, appComponent.provideBugReportMailerProvider.get());
        return instance;
      }
    }

    private static final class EditGoalSubcomponentBuilder implements EditGoalFragmentSubcomponent.Factory {
      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private EditGoalSubcomponentBuilder(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;
      }

      @Override
      public EditGoalFragmentSubcomponent create(EditGoalFragment seedInstance) {
        Preconditions.checkNotNull(seedInstance);
        return new EditGoalSubcomponentImpl(appComponent, mainSubcomponent, seedInstance);
      }
    }

    /**
     * Child subcomponent for EditGoalFragment. It reads one memoised presenter from the activity
     * subcomponent.
     */
    private static final class EditGoalSubcomponentImpl implements EditGoalFragmentSubcomponent {
      private final EditGoalSubcomponentImpl self = this;

      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private EditGoalSubcomponentImpl(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent, EditGoalFragment seedInstance) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;

      }

      @Override
      public void inject(EditGoalFragment arg0) {
        injectEditGoalFragment(arg0);
      }

      private EditGoalFragment injectEditGoalFragment(EditGoalFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainSubcomponent.injector());
        // Memoised per activity subcomponent, so every EditGoalFragment injected here shares one
        // EditGoalPresenterImpl.
        EditGoalFragmentInjector.injectPresenter(instance, mainSubcomponent.editGoalPresenterImplProvider.get());
        return instance;
      }
    }

    private static final class HeightSubcomponentBuilder implements EditHeightFragmentSubcomponent.Factory {
      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private HeightSubcomponentBuilder(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;
      }

      @Override
      public EditHeightFragmentSubcomponent create(EditHeightFragment seedInstance) {
        Preconditions.checkNotNull(seedInstance);
        return new HeightSubcomponentImpl(appComponent, mainSubcomponent, seedInstance);
      }
    }

    private static final class HeightSubcomponentImpl implements EditHeightFragmentSubcomponent {
      private final HeightSubcomponentImpl self = this;

      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private HeightSubcomponentImpl(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent, EditHeightFragment seedInstance) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;

      }

      @Override
      public void inject(EditHeightFragment arg0) {
        injectEditHeightFragment(arg0);
      }

      private EditHeightFragment injectEditHeightFragment(EditHeightFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainSubcomponent.injector());
        // Reads the memoised HeightPresenter wrapper rather than the unscoped Impl provider, so
        // fragments do not each get a new presenter.
        EditHeightFragmentInjector.injectPresenter(instance, mainSubcomponent.heightPresenterProvider.get());
        return instance;
      }
    }

    private static final class DashboardSettingSubcomponentBuilder implements DashboardSettingFragmentSubcomponent.Factory {
      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private DashboardSettingSubcomponentBuilder(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;
      }

      @Override
      public DashboardSettingFragmentSubcomponent create(DashboardSettingFragment seedInstance) {
        Preconditions.checkNotNull(seedInstance);
        return new DashboardSettingSubcomponentImpl(appComponent, mainSubcomponent, seedInstance);
      }
    }

    private static final class DashboardSettingSubcomponentImpl implements DashboardSettingFragmentSubcomponent {
      private final DashboardSettingSubcomponentImpl self = this;

      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private DashboardSettingSubcomponentImpl(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent, DashboardSettingFragment seedInstance) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;

      }

      @Override
      public void inject(DashboardSettingFragment arg0) {
        injectDashboardSettingFragment(arg0);
      }

      private DashboardSettingFragment injectDashboardSettingFragment(
          DashboardSettingFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainSubcomponent.injector());
        // Every DashboardSettingFragment in this activity subcomponent shares the one memoised
        // DashboardPresenter.
        DashboardSettingFragmentInjector.injectPresenter(instance, mainSubcomponent.dashboardPresenterProvider.get());
        return instance;
      }
    }

    private static final class BackupFragmentSubcomponentBuilder implements BackupFragmentSubcomponent.Factory {
      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private BackupFragmentSubcomponentBuilder(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;
      }

      @Override
      public BackupFragmentSubcomponent create(BackupFragment seedInstance) {
        Preconditions.checkNotNull(seedInstance);
        return new BackupFragmentSubcomponentImpl(appComponent, mainSubcomponent, seedInstance);
      }
    }

    private static final class BackupFragmentSubcomponentImpl implements BackupFragmentSubcomponent {
      private final BackupFragmentSubcomponentImpl self = this;

      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private BackupFragmentSubcomponentImpl(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent, BackupFragment seedInstance) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;

      }

      @Override
      public void inject(BackupFragment arg0) {
        injectBackupFragment(arg0);
      }

      private BackupFragment injectBackupFragment(BackupFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainSubcomponent.injector());
        // The DriveBackupTask goes into the presenter field. BackupFragment also receives the
        // RecordRepository that the task was built with, so both refer to one repository.
        BackupFragmentInjector.injectPresenter(instance, mainSubcomponent.driveBackupTaskProvider.get());
        BackupFragmentInjector.injectRepository(instance, appComponent.provideRecordRepositoryProvider.get());
        return instance;
      }
    }

    private static final class RestoreFragmentSubcomponentBuilder implements RestoreFragmentSubcomponent.Factory {
      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private RestoreFragmentSubcomponentBuilder(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;
      }

      @Override
      public RestoreFragmentSubcomponent create(RestoreFragment seedInstance) {
        Preconditions.checkNotNull(seedInstance);
        return new RestoreFragmentSubcomponentImpl(appComponent, mainSubcomponent, seedInstance);
      }
    }

    private static final class RestoreFragmentSubcomponentImpl implements RestoreFragmentSubcomponent {
      private final RestoreFragmentSubcomponentImpl self = this;

      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private RestoreFragmentSubcomponentImpl(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent, RestoreFragment seedInstance) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;

      }

      @Override
      public void inject(RestoreFragment arg0) {
        injectRestoreFragment(arg0);
      }

      private RestoreFragment injectRestoreFragment(RestoreFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainSubcomponent.injector());
        // The memoised RestoreTask is the fragment's presenter, and each RestoreFragment in this
        // activity subcomponent receives the same task.
        RestoreFragmentInjector.injectPresenter(instance, mainSubcomponent.restoreTaskProvider.get());
        return instance;
      }
    }

    private static final class RestoreResumeDialogSubcomponentBuilder implements RestoreResumeDialogSubcomponent.Factory {
      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private RestoreResumeDialogSubcomponentBuilder(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;
      }

      @Override
      public RestoreResumeDialogSubcomponent create(RestoreResumeDialog seedInstance) {
        Preconditions.checkNotNull(seedInstance);
        return new RestoreResumeDialogSubcomponentImpl(appComponent, mainSubcomponent, seedInstance);
      }
    }

    /**
     * Child subcomponent for RestoreResumeDialog. Its dispatcher comes from the activity, and its
     * repository comes from the root.
     */
    private static final class RestoreResumeDialogSubcomponentImpl implements RestoreResumeDialogSubcomponent {
      private final RestoreResumeDialogSubcomponentImpl self = this;

      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private RestoreResumeDialogSubcomponentImpl(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent, RestoreResumeDialog seedInstance) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;

      }

      @Override
      public void inject(RestoreResumeDialog arg0) {
        injectRestoreResumeDialog(arg0);
      }

      private RestoreResumeDialog injectRestoreResumeDialog(RestoreResumeDialog instance) {
        dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, mainSubcomponent.injector());
        // The dialog receives the app-wide RestoreImageRepository. It is the same instance
        // PreferenceFragment gets.
        RestoreResumeDialogInjector.injectRestoreImageRepository(instance, appComponent.provideRestoreImageRepositoryProvider.get());
        return instance;
      }
    }

    private static final class AlarmFragmentSubcomponentBuilder implements AlarmFragmentSubcomponent.Factory {
      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private AlarmFragmentSubcomponentBuilder(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;
      }

      @Override
      public AlarmFragmentSubcomponent create(AlarmFragment seedInstance) {
        Preconditions.checkNotNull(seedInstance);
        return new AlarmFragmentSubcomponentImpl(appComponent, mainSubcomponent, seedInstance);
      }
    }

    private static final class AlarmFragmentSubcomponentImpl implements AlarmFragmentSubcomponent {
      private final AlarmFragmentSubcomponentImpl self = this;

      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private AlarmFragmentSubcomponentImpl(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent, AlarmFragment seedInstance) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;

      }

      @Override
      public void inject(AlarmFragment arg0) {
        injectAlarmFragment(arg0);
      }

      private AlarmFragment injectAlarmFragment(AlarmFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainSubcomponent.injector());
        // One shared object per activity subcomponent, from the memoised
        // alarmPresenterImplProvider.
        AlarmFragmentMembersInjector.injectPresenter(instance, mainSubcomponent.alarmPresenterImplProvider.get());
        return instance;
      }
    }

    private static final class AlarmSettingDialogFragmentSubcomponentBuilder implements AlarmSettingDialogFragmentSubcomponent.Factory {
      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private AlarmSettingDialogFragmentSubcomponentBuilder(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;
      }

      @Override
      public AlarmSettingDialogFragmentSubcomponent create(AlarmSettingDialogFragment seedInstance) {
        Preconditions.checkNotNull(seedInstance);
        return new AlarmSettingDialogFragmentSubcomponentImpl(appComponent, mainSubcomponent, seedInstance);
      }
    }

    /**
     * Child subcomponent used when the dispatcher, rather than alarmSettingDialogFragment(),
     * injects an AlarmSettingDialogFragment.
     */
    private static final class AlarmSettingDialogFragmentSubcomponentImpl implements AlarmSettingDialogFragmentSubcomponent {
      private final AlarmSettingDialogFragmentSubcomponentImpl self = this;

      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private AlarmSettingDialogFragmentSubcomponentImpl(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent, AlarmSettingDialogFragment seedInstance) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;

      }

      @Override
      public void inject(AlarmSettingDialogFragment arg0) {
        injectAlarmSettingDialogFragment(arg0);
      }

      private AlarmSettingDialogFragment injectAlarmSettingDialogFragment(
          AlarmSettingDialogFragment instance) {
        dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, mainSubcomponent.injector());
        // Same memoised presenter that alarmSettingDialogFragment() uses, so a dialog injected
        // either way sees one shared AlarmSettingPresenter.
        AlarmSettingDialogFragmentInjector.injectPresenter(instance, mainSubcomponent.alarmSettingPresenterProvider.get());
        return instance;
      }
    }

    private static final class DialogViewSubcomponentBuilder implements DialogViewSubcomponent.Factory {
      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private DialogViewSubcomponentBuilder(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;
      }

      /**
       * Keyed under DialogView.class in injectorFactories. A null view throws before
       * DialogViewSubcomponentImpl is built.
       */
      @Override
      public DialogViewSubcomponent create(DialogView seedInstance) {
        Preconditions.checkNotNull(seedInstance);
        return new DialogViewSubcomponentImpl(appComponent, mainSubcomponent, seedInstance);
      }
    }

    private static final class DialogViewSubcomponentImpl implements DialogViewSubcomponent {
      private final DialogViewSubcomponentImpl self = this;

      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private DialogViewSubcomponentImpl(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent, DialogView seedInstance) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;

      }

      @Override
      public void inject(DialogView arg0) {
        injectDialogView(arg0);
      }

      private DialogView injectDialogView(DialogView instance) {
        // DialogView needs only the dispatcher here, so this is the whole injection.
        dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, mainSubcomponent.injector());
        return instance;
      }
    }

    private static final class MainScreenSubcomponentBuilder implements MainScreenSubcomponent.Factory {
      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private MainScreenSubcomponentBuilder(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;
      }

      /**
       * Keyed under MainScreen.class. The resulting subcomponent type is MainScreenSubcomponentImpl.
       */
      @Override
      public MainScreenSubcomponent create(MainScreen seedInstance) {
        Preconditions.checkNotNull(seedInstance);
        return new MainScreenSubcomponentImpl(appComponent, mainSubcomponent, seedInstance);
      }
    }

    /**
     * Child subcomponent for MainScreen when it comes through the dispatcher. It sets the same
     * single field as MainSubcomponentImpl.injectMainScreen.
     */
    private static final class MainScreenSubcomponentImpl implements MainScreenSubcomponent {
      private final MainScreenSubcomponentImpl self = this;

      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private MainScreenSubcomponentImpl(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent, MainScreen seedInstance) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;

      }

      @Override
      public void inject(MainScreen arg0) {
        injectMainScreen(arg0);
      }

      private MainScreen injectMainScreen(MainScreen instance) {
        // Uses the activity's dispatcher, the same one that MainSubcomponentImpl.injectMainScreen
        // passes.
        dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, mainSubcomponent.injector());
        return instance;
      }
    }

    private static final class DashboardFragmentSubcomponentBuilder implements DashboardFragmentSubcomponent.Factory {
      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private DashboardFragmentSubcomponentBuilder(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;
      }

      @Override
      public DashboardFragmentSubcomponent create(DashboardFragment seedInstance) {
        Preconditions.checkNotNull(seedInstance);
        return new DashboardFragmentSubcomponentImpl(appComponent, mainSubcomponent, seedInstance);
      }
    }

    /**
     * Child subcomponent for DashboardFragment. It takes the memoised view model and builds one
     * fresh MainScreen per injected fragment.
     */
    private static final class DashboardFragmentSubcomponentImpl implements DashboardFragmentSubcomponent {
      private final DashboardFragmentSubcomponentImpl self = this;

      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private DashboardFragmentSubcomponentImpl(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent, DashboardFragment seedInstance) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;

      }

      @Override
      public void inject(DashboardFragment arg0) {
        injectDashboardFragment(arg0);
      }

      private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainSubcomponent.injector());
        // The memoised DashboardViewModel goes into the member set by injectPresenter. Every
        // DashboardFragment injected through this activity subcomponent sees the same view model.
        DashboardFragmentMembersInjector.injectPresenter(instance, mainSubcomponent.dashboardViewModelProvider.get());
        // Reaches into the parent for mainScreen(), so each DashboardFragment gets its own
        // MainScreen, already injected.
        DashboardFragmentMembersInjector.injectMainScreen(instance, mainSubcomponent.mainScreen());
        return instance;
      }
    }

    private static final class EditScaleFragmentSubcomponentBuilder implements EditScaleFragmentSubcomponent.Factory {
      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private EditScaleFragmentSubcomponentBuilder(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;
      }

      @Override
      public EditScaleFragmentSubcomponent create(EditScaleFragment seedInstance) {
        Preconditions.checkNotNull(seedInstance);
        return new EditScaleFragmentSubcomponentImpl(appComponent, mainSubcomponent, seedInstance);
      }
    }

    private static final class EditScaleFragmentSubcomponentImpl implements EditScaleFragmentSubcomponent {
      private final EditScaleFragmentSubcomponentImpl self = this;

      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private EditScaleFragmentSubcomponentImpl(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent, EditScaleFragment seedInstance) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;

      }

      @Override
      public void inject(EditScaleFragment arg0) {
        injectEditScaleFragment(arg0);
      }

      private EditScaleFragment injectEditScaleFragment(EditScaleFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainSubcomponent.injector());
        // Uses the main activity subcomponent's memoised EditScalePresenterImpl, not the one owned
        // by InitialSettingsSubcomponentImpl.
        EditScaleFragmentInjector.injectPresenter(instance, mainSubcomponent.editScalePresenterImplProvider.get());
        return instance;
      }
    }

    private static final class DialogScreenSubcomponentBuilder implements DialogScreenSubcomponent.Factory {
      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private DialogScreenSubcomponentBuilder(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;
      }

      /**
       * Keyed under DialogScreen.class; the created subcomponent is DialogScreenSubcomponentImpl.
       */
      @Override
      public DialogScreenSubcomponent create(DialogScreen seedInstance) {
        Preconditions.checkNotNull(seedInstance);
        return new DialogScreenSubcomponentImpl(appComponent, mainSubcomponent, seedInstance);
      }
    }

    /**
     * Child subcomponent for DialogScreen reached through the dispatcher. It sets the same single
     * field as MainSubcomponentImpl.injectDialogScreen.
     */
    private static final class DialogScreenSubcomponentImpl implements DialogScreenSubcomponent {
      private final DialogScreenSubcomponentImpl self = this;

      private final AppComponentImpl appComponent;

      private final MainSubcomponentImpl mainSubcomponent;

      private DialogScreenSubcomponentImpl(AppComponentImpl appComponent,
          MainSubcomponentImpl mainSubcomponent, DialogScreen seedInstance) {
        this.appComponent = appComponent;
        this.mainSubcomponent = mainSubcomponent;

      }

      @Override
      public void inject(DialogScreen arg0) {
        injectDialogScreen(arg0);
      }

      private DialogScreen injectDialogScreen(DialogScreen instance) {
        dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, mainSubcomponent.injector());
        return instance;
      }
    }
  }

  /**
   * Factory for InitialSettingsActivity. It holds only the root and returns a new subcomponent per
   * create call.
   */
  private static final class InitialSettingsSubcomponentBuilder implements InitialSettingsComponent.Factory {
    private final AppComponentImpl appComponent;

    private InitialSettingsSubcomponentBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public InitialSettingsComponent create(InitialSettingsActivity seedInstance) {
      // Throws NullPointerException for a null activity before building anything.
      Preconditions.checkNotNull(seedInstance);
      return new InitialSettingsSubcomponentImpl(appComponent, seedInstance);
    }
  }

  /**
   * Activity-level graph for InitialSettingsActivity. Its dispatcher maps only the two activities
   * and EditScaleFragment, so it holds no factory for any other fragment class.
   */
  private static final class InitialSettingsSubcomponentImpl implements InitialSettingsComponent {
    private final InitialSettingsSubcomponentImpl self = this;

    private final AppComponentImpl appComponent;

    /**
     * Yields a new EditScaleSubcomponentBuilder on each get(). This is the only child factory this
     * subcomponent has.
     */
    private Provider<EditScaleFragmentSubcomponent.Factory> editScaleSubcomponentBuilderProvider;

    /**
     * Memoised for this subcomponent. Both ways an EditScaleFragment is injected here read this
     * one presenter.
     */
    private Provider<EditScalePresenterImpl> editScalePresenterProvider;

    /**
     * Reached only from InitialSettingsSubcomponentBuilder.create after the null check. initialize
     * runs before the object is returned.
     */
    private InitialSettingsSubcomponentImpl(AppComponentImpl appComponent, InitialSettingsActivity seedInstance) {
      this.appComponent = appComponent;
      initialize(seedInstance);

    }

    /**
     * Builds a new dispatcher over the three-entry map on every call.
     */
    private DispatchingAndroidInjector<Object> injector() {
      return DispatchingAndroidInjector_Factory.newInstance(
          injectorFactories(), ImmutableMap.of());
    }

    /**
     * The factory provider reads nothing when created. The presenter provider needs only the
     * root's applicationProvider, which was set when the root was constructed.
     */
    private void initialize(final InitialSettingsActivity seedInstance) {
      this.editScaleSubcomponentBuilderProvider = new Provider<EditScaleFragmentSubcomponent.Factory>() {
        @Override
        public EditScaleFragmentSubcomponent.Factory get() {
          return new EditScaleSubcomponentBuilder(appComponent, self);
        }
      };
      // Memoised per InitialSettingsSubcomponentImpl. Both injection paths for EditScaleFragment
      // (the activity's member and the dispatcher) get this same presenter.
      this.editScalePresenterProvider = DoubleCheck.provider(EditScalePresenterFactory.create((Provider) appComponent.applicationProvider));
    }

    @Override
    public void inject(InitialSettingsActivity arg0) {
      injectInitialSettingsActivity(arg0);
    }

    /**
     * Used for the fragment built by editScaleFragment(). EditScaleSubcomponentImpl performs the
     * same two steps when the dispatcher injects the fragment instead.
     */
    private EditScaleFragment injectEditScaleFragment(EditScaleFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, injector());
      EditScaleFragmentInjector.injectPresenter(instance, editScalePresenterProvider.get());
      return instance;
    }

    private EditScaleFragment editScaleFragment() {
      // The fragment from EditScaleFragmentProvider.createFragment() is injected before the
      // activity stores it.
      return injectEditScaleFragment(EditScaleFragmentProvider.createFragment());
    }

    /**
     * The dispatcher is set first, then a ready EditScaleFragment. Each injection of the activity
     * builds a new fragment but reuses the memoised presenter.
     */
    private InitialSettingsActivity injectInitialSettingsActivity(InitialSettingsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, injector());
      // If the same fragment is later injected again through the dispatcher,
      // EditScaleSubcomponentImpl supplies the identical presenter, because both paths read one
      // memoised provider.
      InitialSettingsActivityInjector.injectEditScaleFragment(instance, editScaleFragment());
      return instance;
    }

    // Maps each injectable Android class to the factory of its subcomponent.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
      // ImmutableMap.of with three pairs. A repeated key would throw IllegalArgumentException, so
      // each class appears once. A new map is built on each call.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of(MainActivity.class, (Provider) appComponent.mainActivitySubcomponentBuilderProvider, InitialSettingsActivity.class, (Provider) appComponent.initialSettingsSubcomponentBuilderProvider, EditScaleFragment.class, (Provider) editScaleSubcomponentBuilderProvider);
    }

    /**
     * Factory for EditScaleFragment inside the initial-settings flow. It throws on a null
     * fragment.
     */
    private static final class EditScaleSubcomponentBuilder implements EditScaleFragmentSubcomponent.Factory {
      private final AppComponentImpl appComponent;

      private final InitialSettingsSubcomponentImpl initialSettingsSubcomponent;

      private EditScaleSubcomponentBuilder(AppComponentImpl appComponent,
          InitialSettingsSubcomponentImpl initialSettingsSubcomponent) {
        this.appComponent = appComponent;
        this.initialSettingsSubcomponent = initialSettingsSubcomponent;
      }

      @Override
      public EditScaleFragmentSubcomponent create(EditScaleFragment seedInstance) {
        Preconditions.checkNotNull(seedInstance);
        return new EditScaleSubcomponentImpl(appComponent, initialSettingsSubcomponent, seedInstance);
      }
    }

    /**
     * Child subcomponent for EditScaleFragment in the initial-settings flow. It holds no providers
     * and reads the parent's memoised presenter.
     */
    private static final class EditScaleSubcomponentImpl implements EditScaleFragmentSubcomponent {
      private final EditScaleSubcomponentImpl self = this;

      private final AppComponentImpl appComponent;

      private final InitialSettingsSubcomponentImpl initialSettingsSubcomponent;

      private EditScaleSubcomponentImpl(AppComponentImpl appComponent,
          InitialSettingsSubcomponentImpl initialSettingsSubcomponent, EditScaleFragment seedInstance) {
        this.appComponent = appComponent;
        this.initialSettingsSubcomponent = initialSettingsSubcomponent;

      }

      @Override
      public void inject(EditScaleFragment arg0) {
        injectEditScaleFragment(arg0);
      }

      private EditScaleFragment injectEditScaleFragment(EditScaleFragment instance) {
        // Uses the initial-settings dispatcher, so anything this fragment injects beneath it is
        // resolved in the three-entry map, not the main one.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, initialSettingsSubcomponent.injector());
        EditScaleFragmentInjector.injectPresenter(instance, initialSettingsSubcomponent.editScalePresenterProvider.get());
        return instance;
      }
    }
  }

  /**
   * Takes only the Application from callers. The three module objects are created inside build()
   * and cannot be supplied from outside.
   */
  private static final class AppComponentBuilder implements AppComponent.Builder {
    /**
     * Stays null until application(...) is called. build() checks it.
     */
    private Application application;

    @Override
    public AppComponent build() {
      // Throws IllegalStateException when application(...) was never called.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Each build() makes a new root with new module objects, so two components built this way
      // share no singletons.
      return new AppComponentImpl(new RecordModule(), new RestoreImageModule(), new BugReportMailerFactory(), application);
    }

    @Override
    public AppComponentBuilder application(Application application) {
      // Rejects null immediately with NullPointerException. A later call replaces the stored
      // Application.
      this.application = Preconditions.checkNotNull(application);
      // Returns this builder so the calls can be chained as builder().application(app).build().
      return this;
    }
  }
}
