/*
 * Wires the app's object graph: a Builder takes the Application, build() creates the component,
 * and initialize() links providers so that the Retrofit, AuthRefreshService, Service, Database,
 * DAO, LocationConfiguration and repository objects are each made at most once per component
 * through DoubleCheck, while OkHttpClient, Gson and Picasso come from AppModule without caching
 * here. Injecting SecurityApplication hands it four DispatchingAndroidInjector objects whose
 * class-keyed maps point at per-screen subcomponent builders. When an activity, support fragment,
 * dialog or the messaging service is injected, its dispatcher picks the matching builder, seeds
 * the instance, builds a subcomponent, and that subcomponent's inject method copies shared objects
 * into the target's fields. Screens that use ViewModels each receive a new ViewModelFactory backed
 * by a two-entry map of ViewModel factories.
 */
package com.norvira.security.dagger;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.arch.lifecycle.ViewModel;

import com.norvira.security.SecurityApplication;
import com.norvira.security.SecurityApplication_MembersInjector;
import com.norvira.security.activity.ConversationActivity;
import com.norvira.security.activity.ConversationActivity_MembersInjector;
import com.norvira.security.activity.CreateLocationEventActivity;
import com.norvira.security.activity.CreateLocationEventActivity_MembersInjector;
import com.norvira.security.activity.LocationEventActivity;
import com.norvira.security.activity.LocationEventActivity_MembersInjector;
import com.norvira.security.activity.LoginActivity;
import com.norvira.security.activity.LoginActivity_MembersInjector;
import com.norvira.security.activity.MarkJobCompletedActivity;
import com.norvira.security.activity.MarkJobCompletedActivity_MembersInjector;
import com.norvira.security.activity.SelectLocationActivity;
import com.norvira.security.activity.SelectLocationActivity_MembersInjector;
import com.norvira.security.activity.SelectLocationEventTypeActivity;
import com.norvira.security.activity.SelectLocationEventTypeActivity_MembersInjector;
import com.norvira.security.activity.SelectLocationZoneActivity;
import com.norvira.security.activity.SelectLocationZoneActivity_MembersInjector;
import com.norvira.security.activity.UpdateJobNotesActivity;
import com.norvira.security.activity.UpdateJobNotesActivity_MembersInjector;
import com.norvira.security.activity.UpdateJobResultActivity;
import com.norvira.security.activity.UpdateJobResultActivity_MembersInjector;
import com.norvira.security.api.AuthRefreshService;
import com.norvira.security.api.Service;
import com.norvira.security.dagger.module.ActivityModule_ContributeConversationActivity;
import com.norvira.security.dagger.module.ActivityModule_ContributeCreateLocationEventActivity;
import com.norvira.security.dagger.module.ActivityModule_ContributeLocationEventActivity;
import com.norvira.security.dagger.module.ActivityModule_ContributeLoginActivity;
import com.norvira.security.dagger.module.ActivityModule_ContributeMarkJobCompletedActivity;
import com.norvira.security.dagger.module.ActivityModule_ContributeSelectLocationActivity;
import com.norvira.security.dagger.module.ActivityModule_ContributeSelectLocationEventTypeActivity;
import com.norvira.security.dagger.module.ActivityModule_ContributeSelectLocationZoneActivity;
import com.norvira.security.dagger.module.ActivityModule_ContributeUpdateJobNotesActivity;
import com.norvira.security.dagger.module.ActivityModule_ContributeUpdateJobResultActivity;
import com.norvira.security.dagger.module.AppModule;
import com.norvira.security.dagger.module.AppModule_ProvideAuthRefreshServiceFactory;
import com.norvira.security.dagger.module.AppModule_ProvideDatabaseFactory;
import com.norvira.security.dagger.module.AppModule_ProvideGsonFactory;
import com.norvira.security.dagger.module.AppModule_ProvideLocationConfigurationFactory;
import com.norvira.security.dagger.module.AppModule_ProvideLocationEventDaoFactory;
import com.norvira.security.dagger.module.AppModule_ProvideLocationEventRepositoryFactory;
import com.norvira.security.dagger.module.AppModule_ProvideLocationEventStateDaoFactory;
import com.norvira.security.dagger.module.AppModule_ProvideLocationEventStateRepositoryFactory;
import com.norvira.security.dagger.module.AppModule_ProvideOkHttpClientFactory;
import com.norvira.security.dagger.module.AppModule_ProvidePicassoFactory;
import com.norvira.security.dagger.module.AppModule_ProvideQuickResultDaoFactory;
import com.norvira.security.dagger.module.AppModule_ProvideQuickResultRepositoryFactory;
import com.norvira.security.dagger.module.AppModule_ProvideRetrofitFactory;
import com.norvira.security.dagger.module.AppModule_ProvideServiceFactory;
import com.norvira.security.dagger.module.FragmentModule_ContributeAssignedLocationEventsFragment;
import com.norvira.security.dagger.module.FragmentModule_ContributeConversationsFragment;
import com.norvira.security.dagger.module.FragmentModule_ContributeDeleteJobPhotoDialog;
import com.norvira.security.dagger.module.FragmentModule_ContributeLocationEventDetailsFragment;
import com.norvira.security.dagger.module.FragmentModule_ContributeLocationEventFilesFragment;
import com.norvira.security.dagger.module.FragmentModule_ContributeLocationEventPhotosFragment;
import com.norvira.security.dagger.module.FragmentModule_ContributeMarkJobAcknowledgedDialog;
import com.norvira.security.dagger.module.FragmentModule_ContributeMarkJobArrivedDialog;
import com.norvira.security.dagger.module.FragmentModule_ContributeMarkJobCompletedDialog;
import com.norvira.security.dagger.module.FragmentModule_ContributeUpdateJobStateDialog;
import com.norvira.security.dagger.module.FragmentModule_ContributeUploadJobPhotosDialog;
import com.norvira.security.dagger.module.ServiceModule_ContributeMyFirebaseMessagingService;
import com.norvira.security.database.Database;
import com.norvira.security.database.dao.LocationEventDao;
import com.norvira.security.database.dao.LocationEventStateDao;
import com.norvira.security.database.dao.QuickResultDao;
import com.norvira.security.dialog.DeleteJobPhotoDialog;
import com.norvira.security.dialog.DeleteJobPhotoDialog_MembersInjector;
import com.norvira.security.dialog.MarkJobAcknowledgedDialog;
import com.norvira.security.dialog.MarkJobAcknowledgedDialog_MembersInjector;
import com.norvira.security.dialog.MarkJobArrivedDialog;
import com.norvira.security.dialog.MarkJobArrivedDialog_MembersInjector;
import com.norvira.security.dialog.MarkJobCompletedDialog;
import com.norvira.security.dialog.MarkJobCompletedDialog_MembersInjector;
import com.norvira.security.dialog.UpdateJobStateDialog;
import com.norvira.security.dialog.UpdateJobStateDialog_MembersInjector;
import com.norvira.security.dialog.UploadJobPhotosDialog;
import com.norvira.security.dialog.UploadJobPhotosDialog_MembersInjector;
import com.norvira.security.firebase.MyFirebaseMessagingService;
import com.norvira.security.firebase.MyFirebaseMessagingService_MembersInjector;
import com.norvira.security.fragment.AssignedLocationEventsFragment;
import com.norvira.security.fragment.AssignedLocationEventsFragment_MembersInjector;
import com.norvira.security.fragment.ConversationsFragment;
import com.norvira.security.fragment.ConversationsFragment_MembersInjector;
import com.norvira.security.fragment.LocationEventDetailsFragment;
import com.norvira.security.fragment.LocationEventDetailsFragment_MembersInjector;
import com.norvira.security.fragment.LocationEventFilesFragment;
import com.norvira.security.fragment.LocationEventFilesFragment_MembersInjector;
import com.norvira.security.fragment.LocationEventPhotosFragment;
import com.norvira.security.fragment.LocationEventPhotosFragment_MembersInjector;
import com.norvira.security.repository.LocationEventRepository;
import com.norvira.security.repository.LocationEventStateRepository;
import com.norvira.security.repository.QuickResultRepository;
import com.norvira.security.viewmodel.AssignedLocationEventsFragmentViewModel;
import com.norvira.security.viewmodel.AssignedLocationEventsFragmentViewModel_Factory;
import com.norvira.security.viewmodel.LocationEventActivityViewModel;
import com.norvira.security.viewmodel.LocationEventActivityViewModel_Factory;
import com.yayandroid.locationmanager.configuration.LocationConfiguration;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Apart from appModule, every field holds a provider or factory rather than a finished object, so
 * shared instances are reached only through get(), which decides whether to build or reuse.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * This is the first of twenty-two subcomponent builder providers (ten activities, eleven support
   * fragments and dialogs, one service); each is assigned in initialize() and read only when a
   * dispatch map is built, which happens after construction has finished.
   */
  private Provider<ActivityModule_ContributeLoginActivity.LoginActivitySubcomponent.Builder>
      loginActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_ContributeConversationActivity.ConversationActivitySubcomponent.Builder>
      conversationActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_ContributeLocationEventActivity.LocationEventActivitySubcomponent.Builder>
      locationEventActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_ContributeMarkJobCompletedActivity.MarkJobCompletedActivitySubcomponent.Builder>
      markJobCompletedActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_ContributeSelectLocationActivity.SelectLocationActivitySubcomponent.Builder>
      selectLocationActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_ContributeSelectLocationEventTypeActivity.SelectLocationEventTypeActivitySubcomponent.Builder>
      selectLocationEventTypeActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_ContributeSelectLocationZoneActivity.SelectLocationZoneActivitySubcomponent.Builder>
      selectLocationZoneActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_ContributeCreateLocationEventActivity.CreateLocationEventActivitySubcomponent.Builder>
      createLocationEventActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_ContributeUpdateJobNotesActivity.UpdateJobNotesActivitySubcomponent.Builder>
      updateJobNotesActivitySubcomponentBuilderProvider;

  private Provider<ActivityModule_ContributeUpdateJobResultActivity.UpdateJobResultActivitySubcomponent.Builder>
      updateJobResultActivitySubcomponentBuilderProvider;

  /**
   * This and the next ten providers serve support-library fragments and dialogs; they feed the
   * support-fragment dispatch map, while the map for android.app.Fragment stays empty.
   */
  private Provider<FragmentModule_ContributeAssignedLocationEventsFragment.AssignedLocationEventsFragmentSubcomponent.Builder>
      assignedLocationEventsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_ContributeLocationEventDetailsFragment.LocationEventDetailsFragmentSubcomponent.Builder>
      locationEventDetailsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_ContributeLocationEventFilesFragment.LocationEventFilesFragmentSubcomponent.Builder>
      locationEventFilesFragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_ContributeLocationEventPhotosFragment.LocationEventPhotosFragmentSubcomponent.Builder>
      locationEventPhotosFragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_ContributeConversationsFragment.ConversationsFragmentSubcomponent.Builder>
      conversationsFragmentSubcomponentBuilderProvider;

  private Provider<FragmentModule_ContributeMarkJobAcknowledgedDialog.MarkJobAcknowledgedDialogSubcomponent.Builder>
      markJobAcknowledgedDialogSubcomponentBuilderProvider;

  private Provider<FragmentModule_ContributeMarkJobArrivedDialog.MarkJobArrivedDialogSubcomponent.Builder>
      markJobArrivedDialogSubcomponentBuilderProvider;

  private Provider<FragmentModule_ContributeMarkJobCompletedDialog.MarkJobCompletedDialogSubcomponent.Builder>
      markJobCompletedDialogSubcomponentBuilderProvider;

  private Provider<FragmentModule_ContributeUpdateJobStateDialog.UpdateJobStateDialogSubcomponent.Builder>
      updateJobStateDialogSubcomponentBuilderProvider;

  private Provider<FragmentModule_ContributeUploadJobPhotosDialog.UploadJobPhotosDialogSubcomponent.Builder>
      uploadJobPhotosDialogSubcomponentBuilderProvider;

  private Provider<FragmentModule_ContributeDeleteJobPhotoDialog.DeleteJobPhotoDialogSubcomponent.Builder>
      deleteJobPhotoDialogSubcomponentBuilderProvider;

  /**
   * The lone Service entry, placed in a one-element map rather than built with MapBuilder.
   */
  private Provider<ServiceModule_ContributeMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent.Builder>
      myFirebaseMessagingServiceSubcomponentBuilderProvider;

  /**
   * Kept after initialize() because Picasso for SecurityApplication and ConversationActivity, and
   * Gson for the messaging service, are produced by calling AppModule's proxy methods at injection
   * time instead of through a stored provider.
   */
  private AppModule appModule;

  /**
   * Stored as the bare factory, not wrapped in DoubleCheck, so nothing here caches the client;
   * Retrofit's factory and Service's factory each pull from it separately when they are first
   * built.
   */
  private AppModule_ProvideOkHttpClientFactory provideOkHttpClientProvider;

  /**
   * Also uncached, and read only by Retrofit's factory; the messaging service gets its Gson from a
   * separate direct module call, not from this field.
   */
  private AppModule_ProvideGsonFactory provideGsonProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() builds Retrofit and every later get(), including
   * those made while building AuthRefreshService and Service, returns that same object.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Read only by Service's factory, so it is built the first time Service is built.
   */
  private Provider<AuthRefreshService> provideAuthRefreshServiceProvider;

  /**
   * Single instance shared by SecurityApplication, six screens that take only Service,
   * ConversationActivity, LocationEventRepository and AssignedLocationEventsFragmentViewModel.
   */
  private Provider<Service> provideServiceProvider;

  /**
   * Wraps the Application given to Builder.application(); its only consumer is the Database
   * factory.
   */
  private Provider<Application> applicationProvider;

  /**
   * One Database per component; the three DAO providers all draw from it, so every DAO handed out
   * shares this database object.
   */
  private Provider<Database> provideDatabaseProvider;

  /**
   * Injected into SecurityApplication and MyFirebaseMessagingService and also passed to
   * LocationEventRepository, so all three see the same DAO.
   */
  private Provider<LocationEventDao> provideLocationEventDaoProvider;

  /**
   * Needs nothing but the module; the cached result goes to LocationEventActivity and
   * LocationEventDetailsFragment.
   */
  private Provider<LocationConfiguration> provideLocationConfigurationProvider;

  /**
   * Feeds both LocationEventRepository and LocationEventStateRepository, which therefore share one
   * DAO.
   */
  private Provider<LocationEventStateDao> provideLocationEventStateDaoProvider;

  /**
   * Feeds both LocationEventRepository and QuickResultRepository.
   */
  private Provider<QuickResultDao> provideQuickResultDaoProvider;

  /**
   * Depends on Service and all three DAOs, so its first get() may set off building Retrofit,
   * AuthRefreshService, Service, Database and the DAOs, whichever do not yet exist.
   */
  private Provider<LocationEventRepository> provideLocationEventRepositoryProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() on it builds a new LocationEventActivityViewModel;
   * any reuse across configuration changes has to happen outside this class.
   */
  private LocationEventActivityViewModel_Factory locationEventActivityViewModelProvider;

  /**
   * Also uncached; each ViewModel it creates receives the shared Service and the shared
   * LocationEventRepository.
   */
  private AssignedLocationEventsFragmentViewModel_Factory
      assignedLocationEventsFragmentViewModelProvider;

  /**
   * Read by MarkJobCompletedActivity and MarkJobCompletedDialog.
   */
  private Provider<QuickResultRepository> provideQuickResultRepositoryProvider;

  /**
   * Read by UpdateJobStateDialog and UploadJobPhotosDialog.
   */
  private Provider<LocationEventStateRepository> provideLocationEventStateRepositoryProvider;

  /**
   * Reachable only from Builder.build(), so all wiring in initialize() is finished before any
   * inject method can be called.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point; callers must pass an Application to the returned builder before build(), or
   * build() throws IllegalStateException.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new map on each call, keyed by activity class. The raw Provider casts are needed
   * because each value provides one concrete subcomponent Builder, which Java generics do not
   * accept as a provider of the wildcard AndroidInjector.Factory type. The size hint of 10 matches
   * the ten entries; an activity class not listed here has no factory in the dispatcher.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    return MapBuilder
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            newMapBuilder(10)
        .put(LoginActivity.class, (Provider) loginActivitySubcomponentBuilderProvider)
        .put(ConversationActivity.class, (Provider) conversationActivitySubcomponentBuilderProvider)
        .put(LocationEventActivity.class, (Provider) locationEventActivitySubcomponentBuilderProvider)
        .put(MarkJobCompletedActivity.class, (Provider) markJobCompletedActivitySubcomponentBuilderProvider)
        .put(SelectLocationActivity.class, (Provider) selectLocationActivitySubcomponentBuilderProvider)
        .put(
            SelectLocationEventTypeActivity.class,
            (Provider) selectLocationEventTypeActivitySubcomponentBuilderProvider)
        .put(
            SelectLocationZoneActivity.class, (Provider) selectLocationZoneActivitySubcomponentBuilderProvider)
        .put(
            CreateLocationEventActivity.class,
            (Provider) createLocationEventActivitySubcomponentBuilderProvider)
        .put(
            UpdateJobNotesActivity.class, (Provider) updateJobNotesActivitySubcomponentBuilderProvider)
        .put(
            UpdateJobResultActivity.class, (Provider) updateJobResultActivitySubcomponentBuilderProvider)
        .build();
  }

  /**
   * Creates a new dispatcher from a freshly built map; the second, empty map adds no further
   * entries, so lookups rely on the class-keyed map alone. It runs once per SecurityApplication
   * injection.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
  }

  /**
   * Both maps are empty, so a framework android.app.Fragment that asks this dispatcher for
   * injection finds no factory; the dispatcher is still handed to SecurityApplication along with
   * the other three.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
            emptyMap(),
        Collections.emptyMap());
  }

  /**
   * Eleven entries mixing fragments and dialogs; the dialogs fit here because they are injected as
   * support-library fragments, and the size hint of 11 matches the count.
   */
  private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
      getMapOfSupportFragmentClassAndProviderOfFactory() {
    return MapBuilder
        .<Class<? extends android.support.v4.app.Fragment>,
            Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
                newMapBuilder(11)
        .put(
            AssignedLocationEventsFragment.class,
            (Provider) assignedLocationEventsFragmentSubcomponentBuilderProvider)
        .put(
            LocationEventDetailsFragment.class,
            (Provider) locationEventDetailsFragmentSubcomponentBuilderProvider)
        .put(
            LocationEventFilesFragment.class, (Provider) locationEventFilesFragmentSubcomponentBuilderProvider)
        .put(
            LocationEventPhotosFragment.class,
            (Provider) locationEventPhotosFragmentSubcomponentBuilderProvider)
        .put(ConversationsFragment.class, (Provider) conversationsFragmentSubcomponentBuilderProvider)
        .put(
            MarkJobAcknowledgedDialog.class,
            (Provider) markJobAcknowledgedDialogSubcomponentBuilderProvider)
        .put(MarkJobArrivedDialog.class, (Provider) markJobArrivedDialogSubcomponentBuilderProvider)
        .put(MarkJobCompletedDialog.class, (Provider) markJobCompletedDialogSubcomponentBuilderProvider)
        .put(UpdateJobStateDialog.class, (Provider) updateJobStateDialogSubcomponentBuilderProvider)
        .put(UploadJobPhotosDialog.class, (Provider) uploadJobPhotosDialogSubcomponentBuilderProvider)
        .put(DeleteJobPhotoDialog.class, (Provider) deleteJobPhotoDialogSubcomponentBuilderProvider)
        .build();
  }

  /**
   * Called once for SecurityApplication and again each time one of the six dialogs is injected,
   * rebuilding the eleven-entry map and a new dispatcher on every call.
   */
  private DispatchingAndroidInjector<android.support.v4.app.Fragment>
      getDispatchingAndroidInjectorOfSupportFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfSupportFragmentClassAndProviderOfFactory(),
        Collections.emptyMap());
  }

  /**
   * Collections.singletonMap gives an immutable one-entry map, so only MyFirebaseMessagingService
   * can be injected through the service dispatcher.
   */
  private Map<
          Class<? extends android.app.Service>,
          Provider<AndroidInjector.Factory<? extends android.app.Service>>>
      getMapOfServiceClassAndProviderOfFactory() {
    return Collections.<Class<? extends android.app.Service>,
        Provider<AndroidInjector.Factory<? extends android.app.Service>>>
            singletonMap(
                MyFirebaseMessagingService.class,
                (Provider) myFirebaseMessagingServiceSubcomponentBuilderProvider);
  }

  /**
   * Pairs the one-entry service map with an empty second map, mirroring the other dispatchers.
   */
  private DispatchingAndroidInjector<android.app.Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfServiceClassAndProviderOfFactory(),
        Collections.emptyMap());
  }

  /**
   * The values are Dagger Factory objects, which are Providers, cast raw to Provider<ViewModel>;
   * because those factories are uncached, each lookup through this map yields a new ViewModel.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>>
      getMapOfClassOfAndProviderOfViewModel() {
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
        .put(LocationEventActivityViewModel.class, (Provider) locationEventActivityViewModelProvider)
        .put(
            AssignedLocationEventsFragmentViewModel.class,
            (Provider) assignedLocationEventsFragmentViewModelProvider)
        .build();
  }

  /**
   * Returns a new ViewModelFactory on each call; the five screens that receive one each get their
   * own factory, but all of them share the same two ViewModel factories and, through them, the
   * same repository and Service.
   */
  private ViewModelFactory getViewModelFactory() {
    return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
  }

  /**
   * Order matters for the object providers: each create() call captures the provider references
   * passed to it, so a dependency's field must be assigned before the line that uses it. Swapping
   * the Retrofit and AuthRefreshService assignments, for example, would hand a null provider to
   * the AuthRefreshService factory. The anonymous builder providers at the top have no such
   * constraint because they read outer fields only later, at injection time.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Anonymous providers are inner classes of this component, so the subcomponents they create
    // can read the component's provider fields; each get() allocates a new builder.
    this.loginActivitySubcomponentBuilderProvider =
        new Provider<ActivityModule_ContributeLoginActivity.LoginActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_ContributeLoginActivity.LoginActivitySubcomponent.Builder get() {
            // A new builder per call keeps an instance seeded for one injection from carrying over
            // into the next one.
            return new LoginActivitySubcomponentBuilder();
          }
        };
    this.conversationActivitySubcomponentBuilderProvider =
        new Provider<
            ActivityModule_ContributeConversationActivity.ConversationActivitySubcomponent
                .Builder>() {
          @Override
          public ActivityModule_ContributeConversationActivity.ConversationActivitySubcomponent.Builder get() {
            return new ConversationActivitySubcomponentBuilder();
          }
        };
    this.locationEventActivitySubcomponentBuilderProvider =
        new Provider<
            ActivityModule_ContributeLocationEventActivity.LocationEventActivitySubcomponent
                .Builder>() {
          @Override
          public ActivityModule_ContributeLocationEventActivity.LocationEventActivitySubcomponent.Builder
              get() {
            return new LocationEventActivitySubcomponentBuilder();
          }
        };
    this.markJobCompletedActivitySubcomponentBuilderProvider =
        new Provider<
            ActivityModule_ContributeMarkJobCompletedActivity.MarkJobCompletedActivitySubcomponent
                .Builder>() {
          @Override
          public ActivityModule_ContributeMarkJobCompletedActivity.MarkJobCompletedActivitySubcomponent.Builder
              get() {
            return new MarkJobCompletedActivitySubcomponentBuilder();
          }
        };
    this.selectLocationActivitySubcomponentBuilderProvider =
        new Provider<
            ActivityModule_ContributeSelectLocationActivity.SelectLocationActivitySubcomponent
                .Builder>() {
          @Override
          public ActivityModule_ContributeSelectLocationActivity.SelectLocationActivitySubcomponent.Builder
              get() {
            return new SelectLocationActivitySubcomponentBuilder();
          }
        };
    this.selectLocationEventTypeActivitySubcomponentBuilderProvider =
        new Provider<
            ActivityModule_ContributeSelectLocationEventTypeActivity
                .SelectLocationEventTypeActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_ContributeSelectLocationEventTypeActivity
                  .SelectLocationEventTypeActivitySubcomponent.Builder
              get() {
            return new SelectLocationEventTypeActivitySubcomponentBuilder();
          }
        };
    this.selectLocationZoneActivitySubcomponentBuilderProvider =
        new Provider<
            ActivityModule_ContributeSelectLocationZoneActivity.SelectLocationZoneActivitySubcomponent
                .Builder>() {
          @Override
          public ActivityModule_ContributeSelectLocationZoneActivity.SelectLocationZoneActivitySubcomponent.Builder
              get() {
            return new SelectLocationZoneActivitySubcomponentBuilder();
          }
        };
    this.createLocationEventActivitySubcomponentBuilderProvider =
        new Provider<
            ActivityModule_ContributeCreateLocationEventActivity
                .CreateLocationEventActivitySubcomponent.Builder>() {
          @Override
          public ActivityModule_ContributeCreateLocationEventActivity
                  .CreateLocationEventActivitySubcomponent.Builder
              get() {
            return new CreateLocationEventActivitySubcomponentBuilder();
          }
        };
    this.updateJobNotesActivitySubcomponentBuilderProvider =
        new Provider<
            ActivityModule_ContributeUpdateJobNotesActivity.UpdateJobNotesActivitySubcomponent
                .Builder>() {
          @Override
          public ActivityModule_ContributeUpdateJobNotesActivity.UpdateJobNotesActivitySubcomponent.Builder
              get() {
            return new UpdateJobNotesActivitySubcomponentBuilder();
          }
        };
    this.updateJobResultActivitySubcomponentBuilderProvider =
        new Provider<
            ActivityModule_ContributeUpdateJobResultActivity.UpdateJobResultActivitySubcomponent
                .Builder>() {
          @Override
          public ActivityModule_ContributeUpdateJobResultActivity.UpdateJobResultActivitySubcomponent.Builder
              get() {
            return new UpdateJobResultActivitySubcomponentBuilder();
          }
        };
    // Support-fragment builder providers start here and follow the same pattern as the activity
    // ones.
    this.assignedLocationEventsFragmentSubcomponentBuilderProvider =
        new Provider<
            FragmentModule_ContributeAssignedLocationEventsFragment
                .AssignedLocationEventsFragmentSubcomponent.Builder>() {
          @Override
          public FragmentModule_ContributeAssignedLocationEventsFragment.AssignedLocationEventsFragmentSubcomponent.Builder
              get() {
            return new AssignedLocationEventsFragmentSubcomponentBuilder();
          }
        };
    this.locationEventDetailsFragmentSubcomponentBuilderProvider =
        new Provider<
            FragmentModule_ContributeLocationEventDetailsFragment
                .LocationEventDetailsFragmentSubcomponent.Builder>() {
          @Override
          public FragmentModule_ContributeLocationEventDetailsFragment.LocationEventDetailsFragmentSubcomponent.Builder
              get() {
            return new LocationEventDetailsFragmentSubcomponentBuilder();
          }
        };
    this.locationEventFilesFragmentSubcomponentBuilderProvider =
        new Provider<
            FragmentModule_ContributeLocationEventFilesFragment.LocationEventFilesFragmentSubcomponent.Builder>() {
          @Override
          public FragmentModule_ContributeLocationEventFilesFragment.LocationEventFilesFragmentSubcomponent.Builder
              get() {
            return new LocationEventFilesFragmentSubcomponentBuilder();
          }
        };
    this.locationEventPhotosFragmentSubcomponentBuilderProvider =
        new Provider<
            FragmentModule_ContributeLocationEventPhotosFragment.LocationEventPhotosFragmentSubcomponent
                .Builder>() {
          @Override
          public FragmentModule_ContributeLocationEventPhotosFragment.LocationEventPhotosFragmentSubcomponent.Builder
              get() {
            return new LocationEventPhotosFragmentSubcomponentBuilder();
          }
        };
    this.conversationsFragmentSubcomponentBuilderProvider =
        new Provider<
            FragmentModule_ContributeConversationsFragment.ConversationsFragmentSubcomponent
                .Builder>() {
          @Override
          public FragmentModule_ContributeConversationsFragment.ConversationsFragmentSubcomponent.Builder
              get() {
            return new ConversationsFragmentSubcomponentBuilder();
          }
        };
    // Dialog builder providers; their subcomponents also set the child fragment injector, as shown
    // in the Impl classes further down.
    this.markJobAcknowledgedDialogSubcomponentBuilderProvider =
        new Provider<
            FragmentModule_ContributeMarkJobAcknowledgedDialog.MarkJobAcknowledgedDialogSubcomponent
                .Builder>() {
          @Override
          public FragmentModule_ContributeMarkJobAcknowledgedDialog.MarkJobAcknowledgedDialogSubcomponent.Builder
              get() {
            return new MarkJobAcknowledgedDialogSubcomponentBuilder();
          }
        };
    this.markJobArrivedDialogSubcomponentBuilderProvider =
        new Provider<
            FragmentModule_ContributeMarkJobArrivedDialog.MarkJobArrivedDialogSubcomponent
                .Builder>() {
          @Override
          public FragmentModule_ContributeMarkJobArrivedDialog.MarkJobArrivedDialogSubcomponent.Builder
              get() {
            return new MarkJobArrivedDialogSubcomponentBuilder();
          }
        };
    this.markJobCompletedDialogSubcomponentBuilderProvider =
        new Provider<
            FragmentModule_ContributeMarkJobCompletedDialog.MarkJobCompletedDialogSubcomponent
                .Builder>() {
          @Override
          public FragmentModule_ContributeMarkJobCompletedDialog.MarkJobCompletedDialogSubcomponent.Builder
              get() {
            return new MarkJobCompletedDialogSubcomponentBuilder();
          }
        };
    this.updateJobStateDialogSubcomponentBuilderProvider =
        new Provider<
            FragmentModule_ContributeUpdateJobStateDialog.UpdateJobStateDialogSubcomponent
                .Builder>() {
          @Override
          public FragmentModule_ContributeUpdateJobStateDialog.UpdateJobStateDialogSubcomponent.Builder
              get() {
            return new UpdateJobStateDialogSubcomponentBuilder();
          }
        };
    this.uploadJobPhotosDialogSubcomponentBuilderProvider =
        new Provider<
            FragmentModule_ContributeUploadJobPhotosDialog.UploadJobPhotosDialogSubcomponent
                .Builder>() {
          @Override
          public FragmentModule_ContributeUploadJobPhotosDialog.UploadJobPhotosDialogSubcomponent.Builder
              get() {
            return new UploadJobPhotosDialogSubcomponentBuilder();
          }
        };
    this.deleteJobPhotoDialogSubcomponentBuilderProvider =
        new Provider<
            FragmentModule_ContributeDeleteJobPhotoDialog.DeleteJobPhotoDialogSubcomponent
                .Builder>() {
          @Override
          public FragmentModule_ContributeDeleteJobPhotoDialog.DeleteJobPhotoDialogSubcomponent.Builder
              get() {
            return new DeleteJobPhotoDialogSubcomponentBuilder();
          }
        };
    // The messaging service's builder provider, last of the twenty-two.
    this.myFirebaseMessagingServiceSubcomponentBuilderProvider =
        new Provider<
            ServiceModule_ContributeMyFirebaseMessagingService
                .MyFirebaseMessagingServiceSubcomponent.Builder>() {
          @Override
          public ServiceModule_ContributeMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent.Builder
              get() {
            return new MyFirebaseMessagingServiceSubcomponentBuilder();
          }
        };
    // Never null at this point, because Builder.build() fills in a default AppModule before
    // calling the constructor.
    this.appModule = builder.appModule;
    // create() only binds the module; no client is made until a consumer calls get().
    this.provideOkHttpClientProvider = AppModule_ProvideOkHttpClientFactory.create(builder.appModule);
    this.provideGsonProvider = AppModule_ProvideGsonFactory.create(builder.appModule);
    // First provideRetrofitProvider.get() runs the Retrofit factory, which pulls one OkHttpClient
    // and one Gson from the uncached factories; DoubleCheck stores the result, so a second get()
    // returns it without touching the OkHttp or Gson factories again.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            AppModule_ProvideRetrofitFactory.create(
                builder.appModule, provideOkHttpClientProvider, provideGsonProvider));
    // Built from the shared Retrofit, so it cannot hold a different Retrofit from the one injected
    // into SecurityApplication.
    this.provideAuthRefreshServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideAuthRefreshServiceFactory.create(
                builder.appModule, provideRetrofitProvider));
    // Service takes its own OkHttpClient from the uncached factory, plus the cached Retrofit and
    // AuthRefreshService; since AuthRefreshService itself was built from the same DoubleCheck
    // Retrofit, both paths see one Retrofit object.
    this.provideServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideServiceFactory.create(
                builder.appModule,
                provideOkHttpClientProvider,
                provideRetrofitProvider,
                provideAuthRefreshServiceProvider));
    // Wraps the already-validated Application; each get() returns that same object, and build()
    // has already rejected null, so this never wraps a missing Application.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // DoubleCheck locks during the first get(), so two threads that both reach a DAO provider at
    // once still share one Database instance.
    this.provideDatabaseProvider =
        DoubleCheck.provider(
            AppModule_ProvideDatabaseFactory.create(builder.appModule, applicationProvider));
    // Each DAO provider is cached on its own, and all of them read the one cached Database, so the
    // DAO objects stay stable for the life of the component.
    this.provideLocationEventDaoProvider =
        DoubleCheck.provider(
            AppModule_ProvideLocationEventDaoFactory.create(
                builder.appModule, provideDatabaseProvider));
    // Has no dependency other than the module, so it can be built at any time without triggering
    // other providers.
    this.provideLocationConfigurationProvider =
        DoubleCheck.provider(
            AppModule_ProvideLocationConfigurationFactory.create(builder.appModule));
    this.provideLocationEventStateDaoProvider =
        DoubleCheck.provider(
            AppModule_ProvideLocationEventStateDaoFactory.create(
                builder.appModule, provideDatabaseProvider));
    this.provideQuickResultDaoProvider =
        DoubleCheck.provider(
            AppModule_ProvideQuickResultDaoFactory.create(
                builder.appModule, provideDatabaseProvider));
    // Its four inputs are themselves cached providers, so however many screens ask for the
    // repository, the Service and DAOs inside it are the same objects handed to other consumers.
    this.provideLocationEventRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideLocationEventRepositoryFactory.create(
                builder.appModule,
                provideServiceProvider,
                provideLocationEventDaoProvider,
                provideLocationEventStateDaoProvider,
                provideQuickResultDaoProvider));
    // Left without DoubleCheck so that ViewModelFactory gets a new ViewModel on each request while
    // the repository inside stays shared.
    this.locationEventActivityViewModelProvider =
        LocationEventActivityViewModel_Factory.create(provideLocationEventRepositoryProvider);
    // Takes Service and LocationEventRepository; both are cached, so every new ViewModel from here
    // shares them.
    this.assignedLocationEventsFragmentViewModelProvider =
        AssignedLocationEventsFragmentViewModel_Factory.create(
            provideServiceProvider, provideLocationEventRepositoryProvider);
    // Only needs QuickResultDao, so it may be built without touching Service or the network stack.
    this.provideQuickResultRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideQuickResultRepositoryFactory.create(
                builder.appModule, provideQuickResultDaoProvider));
    // Only needs LocationEventStateDao, so building it opens the Database but does not touch the
    // network stack.
    this.provideLocationEventStateRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideLocationEventStateRepositoryFactory.create(
                builder.appModule, provideLocationEventStateDaoProvider));
  }

  /**
   * The only top-level inject method here; per-screen subcomponents are reachable only through the
   * dispatchers it installs, so it has to run before any activity, fragment, dialog or service can
   * be injected through them.
   */
  @Override
  public void inject(SecurityApplication securityApplication) {
    injectSecurityApplication(securityApplication);
  }

  /**
   * Sets the four dispatchers first, then Picasso, Retrofit, Service and LocationEventDao; these
   * steps are independent, so their order has no effect on the result, and the returned instance
   * is ignored by inject().
   */
  private SecurityApplication injectSecurityApplication(SecurityApplication instance) {
    SecurityApplication_MembersInjector.injectMDispatchingAndroidActivityInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    SecurityApplication_MembersInjector.injectMDispatchingAndroidFragmentInjector(
        instance, getDispatchingAndroidInjectorOfFragment());
    SecurityApplication_MembersInjector.injectMDispatchingAndroidSupportFragmentInjector(
        instance, getDispatchingAndroidInjectorOfSupportFragment());
    SecurityApplication_MembersInjector.injectMDispatchingAndroidServiceInjector(
        instance, getDispatchingAndroidInjectorOfService());
    // Picasso comes from a direct module call, not a stored provider, so this and
    // ConversationActivity's injection each run the module method themselves.
    SecurityApplication_MembersInjector.injectMPicasso(
        instance, AppModule_ProvidePicassoFactory.proxyProvidePicasso(appModule));
    // Calling get() here is what first builds Retrofit, if nothing else has yet.
    SecurityApplication_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    // May build OkHttpClient and AuthRefreshService on the way, since Service depends on both.
    SecurityApplication_MembersInjector.injectMService(instance, provideServiceProvider.get());
    // Opens the Database through its cached provider if this is the first DAO request.
    SecurityApplication_MembersInjector.injectMLocationEventDao(
        instance, provideLocationEventDaoProvider.get());
    return instance;
  }

  /**
   * Every subcomponent builder below follows this shape: seedInstance stores the target and build
   * refuses to run until one has been stored.
   */
  private final class LoginActivitySubcomponentBuilder
      extends ActivityModule_ContributeLoginActivity.LoginActivitySubcomponent.Builder {
    private LoginActivity seedInstance;

    @Override
    public ActivityModule_ContributeLoginActivity.LoginActivitySubcomponent build() {
      // Example: calling build() with no seed throws IllegalStateException with the message
      // "com.norvira.security.activity.LoginActivity must be set", since getCanonicalName gives
      // the fully qualified name.
      if (seedInstance == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity instance) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null activity fails
      // here rather than later in build().
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Holds no state of its own; each inject call reads the outer component's providers at that
   * moment.
   */
  private final class LoginActivitySubcomponentImpl
      implements ActivityModule_ContributeLoginActivity.LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      // LoginActivity receives only the shared Service.
      LoginActivity_MembersInjector.injectMService(instance, provideServiceProvider.get());
      return instance;
    }
  }

  /**
   * Same seeding contract as the login builder, for ConversationActivity.
   */
  private final class ConversationActivitySubcomponentBuilder
      extends ActivityModule_ContributeConversationActivity.ConversationActivitySubcomponent
          .Builder {
    private ConversationActivity seedInstance;

    @Override
    public ActivityModule_ContributeConversationActivity.ConversationActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ConversationActivity.class.getCanonicalName() + " must be set");
      }
      return new ConversationActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ConversationActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class ConversationActivitySubcomponentImpl
      implements ActivityModule_ContributeConversationActivity.ConversationActivitySubcomponent {
    private ConversationActivitySubcomponentImpl(ConversationActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(ConversationActivity activity) {
      injectConversationActivity(activity);
    }

    /**
     * ConversationActivity gets a Picasso from a fresh module call and the shared Service; Picasso
     * is the only dependency here not taken from a cached provider.
     */
    private ConversationActivity injectConversationActivity(ConversationActivity instance) {
      ConversationActivity_MembersInjector.injectMPicasso(
          instance, AppModule_ProvidePicassoFactory.proxyProvidePicasso(appModule));
      ConversationActivity_MembersInjector.injectMService(instance, provideServiceProvider.get());
      return instance;
    }
  }

  /**
   * Seeding contract for LocationEventActivity.
   */
  private final class LocationEventActivitySubcomponentBuilder
      extends ActivityModule_ContributeLocationEventActivity.LocationEventActivitySubcomponent
          .Builder {
    private LocationEventActivity seedInstance;

    @Override
    public ActivityModule_ContributeLocationEventActivity.LocationEventActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            LocationEventActivity.class.getCanonicalName() + " must be set");
      }
      return new LocationEventActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LocationEventActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class LocationEventActivitySubcomponentImpl
      implements ActivityModule_ContributeLocationEventActivity.LocationEventActivitySubcomponent {
    private LocationEventActivitySubcomponentImpl(
        LocationEventActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(LocationEventActivity activity) {
      injectLocationEventActivity(activity);
    }

    /**
     * Gets the cached LocationConfiguration and a new ViewModelFactory; the ViewModels it later
     * asks that factory for share the one LocationEventRepository.
     */
    private LocationEventActivity injectLocationEventActivity(LocationEventActivity instance) {
      LocationEventActivity_MembersInjector.injectMLocationConfiguration(
          instance, provideLocationConfigurationProvider.get());
      LocationEventActivity_MembersInjector.injectMViewModelFactory(
          instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Seeding contract for MarkJobCompletedActivity.
   */
  private final class MarkJobCompletedActivitySubcomponentBuilder
      extends ActivityModule_ContributeMarkJobCompletedActivity
          .MarkJobCompletedActivitySubcomponent.Builder {
    private MarkJobCompletedActivity seedInstance;

    @Override
    public ActivityModule_ContributeMarkJobCompletedActivity.MarkJobCompletedActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            MarkJobCompletedActivity.class.getCanonicalName() + " must be set");
      }
      return new MarkJobCompletedActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MarkJobCompletedActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class MarkJobCompletedActivitySubcomponentImpl
      implements ActivityModule_ContributeMarkJobCompletedActivity
          .MarkJobCompletedActivitySubcomponent {
    private MarkJobCompletedActivitySubcomponentImpl(
        MarkJobCompletedActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(MarkJobCompletedActivity activity) {
      injectMarkJobCompletedActivity(activity);
    }

    /**
     * Receives two cached repositories; the quick-result repository and the location-event
     * repository both read the same QuickResultDao underneath.
     */
    private MarkJobCompletedActivity injectMarkJobCompletedActivity(
        MarkJobCompletedActivity instance) {
      MarkJobCompletedActivity_MembersInjector.injectMLocationEventRepository(
          instance, provideLocationEventRepositoryProvider.get());
      MarkJobCompletedActivity_MembersInjector.injectMQuickResultRepository(
          instance, provideQuickResultRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Seeding contract for SelectLocationActivity.
   */
  private final class SelectLocationActivitySubcomponentBuilder
      extends ActivityModule_ContributeSelectLocationActivity.SelectLocationActivitySubcomponent
          .Builder {
    private SelectLocationActivity seedInstance;

    @Override
    public ActivityModule_ContributeSelectLocationActivity.SelectLocationActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            SelectLocationActivity.class.getCanonicalName() + " must be set");
      }
      return new SelectLocationActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SelectLocationActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class SelectLocationActivitySubcomponentImpl
      implements ActivityModule_ContributeSelectLocationActivity.SelectLocationActivitySubcomponent {
    private SelectLocationActivitySubcomponentImpl(
        SelectLocationActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(SelectLocationActivity activity) {
      injectSelectLocationActivity(activity);
    }

    /**
     * Takes only Service, like the other selection screens.
     */
    private SelectLocationActivity injectSelectLocationActivity(SelectLocationActivity instance) {
      SelectLocationActivity_MembersInjector.injectMService(instance, provideServiceProvider.get());
      return instance;
    }
  }

  /**
   * Seeding contract for SelectLocationEventTypeActivity.
   */
  private final class SelectLocationEventTypeActivitySubcomponentBuilder
      extends ActivityModule_ContributeSelectLocationEventTypeActivity
          .SelectLocationEventTypeActivitySubcomponent.Builder {
    private SelectLocationEventTypeActivity seedInstance;

    @Override
    public ActivityModule_ContributeSelectLocationEventTypeActivity
            .SelectLocationEventTypeActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            SelectLocationEventTypeActivity.class.getCanonicalName() + " must be set");
      }
      return new SelectLocationEventTypeActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SelectLocationEventTypeActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class SelectLocationEventTypeActivitySubcomponentImpl
      implements ActivityModule_ContributeSelectLocationEventTypeActivity
          .SelectLocationEventTypeActivitySubcomponent {
    private SelectLocationEventTypeActivitySubcomponentImpl(
        SelectLocationEventTypeActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(SelectLocationEventTypeActivity activity) {
      injectSelectLocationEventTypeActivity(activity);
    }

    /**
     * Service is the sole dependency; if Service was already built for another screen, get() just
     * returns it.
     */
    private SelectLocationEventTypeActivity injectSelectLocationEventTypeActivity(
        SelectLocationEventTypeActivity instance) {
      SelectLocationEventTypeActivity_MembersInjector.injectMService(
          instance, provideServiceProvider.get());
      return instance;
    }
  }

  /**
   * Seeding contract for SelectLocationZoneActivity.
   */
  private final class SelectLocationZoneActivitySubcomponentBuilder
      extends ActivityModule_ContributeSelectLocationZoneActivity
          .SelectLocationZoneActivitySubcomponent.Builder {
    private SelectLocationZoneActivity seedInstance;

    @Override
    public ActivityModule_ContributeSelectLocationZoneActivity
            .SelectLocationZoneActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            SelectLocationZoneActivity.class.getCanonicalName() + " must be set");
      }
      return new SelectLocationZoneActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SelectLocationZoneActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class SelectLocationZoneActivitySubcomponentImpl
      implements ActivityModule_ContributeSelectLocationZoneActivity
          .SelectLocationZoneActivitySubcomponent {
    private SelectLocationZoneActivitySubcomponentImpl(
        SelectLocationZoneActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(SelectLocationZoneActivity activity) {
      injectSelectLocationZoneActivity(activity);
    }

    /**
     * Same single Service dependency as the other selection activities.
     */
    private SelectLocationZoneActivity injectSelectLocationZoneActivity(
        SelectLocationZoneActivity instance) {
      SelectLocationZoneActivity_MembersInjector.injectMService(
          instance, provideServiceProvider.get());
      return instance;
    }
  }

  /**
   * Seeding contract for CreateLocationEventActivity.
   */
  private final class CreateLocationEventActivitySubcomponentBuilder
      extends ActivityModule_ContributeCreateLocationEventActivity
          .CreateLocationEventActivitySubcomponent.Builder {
    private CreateLocationEventActivity seedInstance;

    @Override
    public ActivityModule_ContributeCreateLocationEventActivity
            .CreateLocationEventActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            CreateLocationEventActivity.class.getCanonicalName() + " must be set");
      }
      return new CreateLocationEventActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CreateLocationEventActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class CreateLocationEventActivitySubcomponentImpl
      implements ActivityModule_ContributeCreateLocationEventActivity
          .CreateLocationEventActivitySubcomponent {
    private CreateLocationEventActivitySubcomponentImpl(
        CreateLocationEventActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(CreateLocationEventActivity activity) {
      injectCreateLocationEventActivity(activity);
    }

    /**
     * Creating an event here goes through the same Service object the rest of the app uses.
     */
    private CreateLocationEventActivity injectCreateLocationEventActivity(
        CreateLocationEventActivity instance) {
      CreateLocationEventActivity_MembersInjector.injectMService(
          instance, provideServiceProvider.get());
      return instance;
    }
  }

  /**
   * Seeding contract for UpdateJobNotesActivity.
   */
  private final class UpdateJobNotesActivitySubcomponentBuilder
      extends ActivityModule_ContributeUpdateJobNotesActivity.UpdateJobNotesActivitySubcomponent
          .Builder {
    private UpdateJobNotesActivity seedInstance;

    @Override
    public ActivityModule_ContributeUpdateJobNotesActivity.UpdateJobNotesActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            UpdateJobNotesActivity.class.getCanonicalName() + " must be set");
      }
      return new UpdateJobNotesActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(UpdateJobNotesActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class UpdateJobNotesActivitySubcomponentImpl
      implements ActivityModule_ContributeUpdateJobNotesActivity.UpdateJobNotesActivitySubcomponent {
    private UpdateJobNotesActivitySubcomponentImpl(
        UpdateJobNotesActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(UpdateJobNotesActivity activity) {
      injectUpdateJobNotesActivity(activity);
    }

    /**
     * Only the shared LocationEventRepository is injected, so notes edited here go through the
     * same repository the dialogs and ViewModels use.
     */
    private UpdateJobNotesActivity injectUpdateJobNotesActivity(UpdateJobNotesActivity instance) {
      UpdateJobNotesActivity_MembersInjector.injectMLocationEventRepository(
          instance, provideLocationEventRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Seeding contract for UpdateJobResultActivity.
   */
  private final class UpdateJobResultActivitySubcomponentBuilder
      extends ActivityModule_ContributeUpdateJobResultActivity.UpdateJobResultActivitySubcomponent
          .Builder {
    private UpdateJobResultActivity seedInstance;

    @Override
    public ActivityModule_ContributeUpdateJobResultActivity.UpdateJobResultActivitySubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            UpdateJobResultActivity.class.getCanonicalName() + " must be set");
      }
      return new UpdateJobResultActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(UpdateJobResultActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class UpdateJobResultActivitySubcomponentImpl
      implements ActivityModule_ContributeUpdateJobResultActivity.UpdateJobResultActivitySubcomponent {
    private UpdateJobResultActivitySubcomponentImpl(
        UpdateJobResultActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(UpdateJobResultActivity activity) {
      injectUpdateJobResultActivity(activity);
    }

    /**
     * Like the notes screen, receives only the shared LocationEventRepository.
     */
    private UpdateJobResultActivity injectUpdateJobResultActivity(UpdateJobResultActivity instance) {
      UpdateJobResultActivity_MembersInjector.injectMLocationEventRepository(
          instance, provideLocationEventRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Seeding contract for AssignedLocationEventsFragment, the first of the support-fragment
   * builders.
   */
  private final class AssignedLocationEventsFragmentSubcomponentBuilder
      extends FragmentModule_ContributeAssignedLocationEventsFragment
          .AssignedLocationEventsFragmentSubcomponent.Builder {
    private AssignedLocationEventsFragment seedInstance;

    @Override
    public FragmentModule_ContributeAssignedLocationEventsFragment
            .AssignedLocationEventsFragmentSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            AssignedLocationEventsFragment.class.getCanonicalName() + " must be set");
      }
      return new AssignedLocationEventsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AssignedLocationEventsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class AssignedLocationEventsFragmentSubcomponentImpl
      implements FragmentModule_ContributeAssignedLocationEventsFragment
          .AssignedLocationEventsFragmentSubcomponent {
    private AssignedLocationEventsFragmentSubcomponentImpl(
        AssignedLocationEventsFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(AssignedLocationEventsFragment fragment) {
      injectAssignedLocationEventsFragment(fragment);
    }

    /**
     * Gets only a new ViewModelFactory; the AssignedLocationEventsFragmentViewModel it produces
     * carries both Service and the repository.
     */
    private AssignedLocationEventsFragment injectAssignedLocationEventsFragment(
        AssignedLocationEventsFragment instance) {
      AssignedLocationEventsFragment_MembersInjector.injectMViewModelFactory(
          instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Seeding contract for LocationEventDetailsFragment.
   */
  private final class LocationEventDetailsFragmentSubcomponentBuilder
      extends FragmentModule_ContributeLocationEventDetailsFragment
          .LocationEventDetailsFragmentSubcomponent.Builder {
    private LocationEventDetailsFragment seedInstance;

    @Override
    public FragmentModule_ContributeLocationEventDetailsFragment
            .LocationEventDetailsFragmentSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            LocationEventDetailsFragment.class.getCanonicalName() + " must be set");
      }
      return new LocationEventDetailsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LocationEventDetailsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class LocationEventDetailsFragmentSubcomponentImpl
      implements FragmentModule_ContributeLocationEventDetailsFragment
          .LocationEventDetailsFragmentSubcomponent {
    private LocationEventDetailsFragmentSubcomponentImpl(
        LocationEventDetailsFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(LocationEventDetailsFragment fragment) {
      injectLocationEventDetailsFragment(fragment);
    }

    /**
     * Same LocationConfiguration object as LocationEventActivity, because that provider is cached,
     * plus its own ViewModelFactory.
     */
    private LocationEventDetailsFragment injectLocationEventDetailsFragment(
        LocationEventDetailsFragment instance) {
      LocationEventDetailsFragment_MembersInjector.injectMLocationConfiguration(
          instance, provideLocationConfigurationProvider.get());
      LocationEventDetailsFragment_MembersInjector.injectMViewModelFactory(
          instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Seeding contract for LocationEventFilesFragment.
   */
  private final class LocationEventFilesFragmentSubcomponentBuilder
      extends FragmentModule_ContributeLocationEventFilesFragment
          .LocationEventFilesFragmentSubcomponent.Builder {
    private LocationEventFilesFragment seedInstance;

    @Override
    public FragmentModule_ContributeLocationEventFilesFragment
            .LocationEventFilesFragmentSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            LocationEventFilesFragment.class.getCanonicalName() + " must be set");
      }
      return new LocationEventFilesFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LocationEventFilesFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class LocationEventFilesFragmentSubcomponentImpl
      implements FragmentModule_ContributeLocationEventFilesFragment
          .LocationEventFilesFragmentSubcomponent {
    private LocationEventFilesFragmentSubcomponentImpl(
        LocationEventFilesFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(LocationEventFilesFragment fragment) {
      injectLocationEventFilesFragment(fragment);
    }

    /**
     * Gets only a ViewModelFactory; its data comes through ViewModels rather than direct
     * repository access.
     */
    private LocationEventFilesFragment injectLocationEventFilesFragment(
        LocationEventFilesFragment instance) {
      LocationEventFilesFragment_MembersInjector.injectMViewModelFactory(
          instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Seeding contract for LocationEventPhotosFragment.
   */
  private final class LocationEventPhotosFragmentSubcomponentBuilder
      extends FragmentModule_ContributeLocationEventPhotosFragment
          .LocationEventPhotosFragmentSubcomponent.Builder {
    private LocationEventPhotosFragment seedInstance;

    @Override
    public FragmentModule_ContributeLocationEventPhotosFragment
            .LocationEventPhotosFragmentSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            LocationEventPhotosFragment.class.getCanonicalName() + " must be set");
      }
      return new LocationEventPhotosFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LocationEventPhotosFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class LocationEventPhotosFragmentSubcomponentImpl
      implements FragmentModule_ContributeLocationEventPhotosFragment
          .LocationEventPhotosFragmentSubcomponent {
    private LocationEventPhotosFragmentSubcomponentImpl(
        LocationEventPhotosFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(LocationEventPhotosFragment fragment) {
      injectLocationEventPhotosFragment(fragment);
    }

    /**
     * Same single ViewModelFactory dependency as the files fragment.
     */
    private LocationEventPhotosFragment injectLocationEventPhotosFragment(
        LocationEventPhotosFragment instance) {
      LocationEventPhotosFragment_MembersInjector.injectMViewModelFactory(
          instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Seeding contract for ConversationsFragment.
   */
  private final class ConversationsFragmentSubcomponentBuilder
      extends FragmentModule_ContributeConversationsFragment.ConversationsFragmentSubcomponent
          .Builder {
    private ConversationsFragment seedInstance;

    @Override
    public FragmentModule_ContributeConversationsFragment.ConversationsFragmentSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ConversationsFragment.class.getCanonicalName() + " must be set");
      }
      return new ConversationsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ConversationsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class ConversationsFragmentSubcomponentImpl
      implements FragmentModule_ContributeConversationsFragment.ConversationsFragmentSubcomponent {
    private ConversationsFragmentSubcomponentImpl(
        ConversationsFragmentSubcomponentBuilder builder) {}

    @Override
    public void inject(ConversationsFragment fragment) {
      injectConversationsFragment(fragment);
    }

    /**
     * The only fragment that takes Service directly instead of going through a ViewModel.
     */
    private ConversationsFragment injectConversationsFragment(ConversationsFragment instance) {
      ConversationsFragment_MembersInjector.injectMService(instance, provideServiceProvider.get());
      return instance;
    }
  }

  /**
   * Seeding contract for MarkJobAcknowledgedDialog, the first of the six dialog builders.
   */
  private final class MarkJobAcknowledgedDialogSubcomponentBuilder
      extends FragmentModule_ContributeMarkJobAcknowledgedDialog
          .MarkJobAcknowledgedDialogSubcomponent.Builder {
    private MarkJobAcknowledgedDialog seedInstance;

    @Override
    public FragmentModule_ContributeMarkJobAcknowledgedDialog.MarkJobAcknowledgedDialogSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            MarkJobAcknowledgedDialog.class.getCanonicalName() + " must be set");
      }
      return new MarkJobAcknowledgedDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MarkJobAcknowledgedDialog instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class MarkJobAcknowledgedDialogSubcomponentImpl
      implements FragmentModule_ContributeMarkJobAcknowledgedDialog
          .MarkJobAcknowledgedDialogSubcomponent {
    private MarkJobAcknowledgedDialogSubcomponentImpl(
        MarkJobAcknowledgedDialogSubcomponentBuilder builder) {}

    @Override
    public void inject(MarkJobAcknowledgedDialog dialog) {
      injectMarkJobAcknowledgedDialog(dialog);
    }

    /**
     * The superclass field comes first: DaggerAppCompatDialogFragment's child injector is set to a
     * new support-fragment dispatcher, so fragments nested in this dialog resolve through the same
     * eleven-entry map as top-level ones; the dialog's own repository field follows.
     */
    private MarkJobAcknowledgedDialog injectMarkJobAcknowledgedDialog(
        MarkJobAcknowledgedDialog instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfSupportFragment());
      MarkJobAcknowledgedDialog_MembersInjector.injectMLocationEventRepository(
          instance, provideLocationEventRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Seeding contract for MarkJobArrivedDialog.
   */
  private final class MarkJobArrivedDialogSubcomponentBuilder
      extends FragmentModule_ContributeMarkJobArrivedDialog.MarkJobArrivedDialogSubcomponent
          .Builder {
    private MarkJobArrivedDialog seedInstance;

    @Override
    public FragmentModule_ContributeMarkJobArrivedDialog.MarkJobArrivedDialogSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            MarkJobArrivedDialog.class.getCanonicalName() + " must be set");
      }
      return new MarkJobArrivedDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MarkJobArrivedDialog instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class MarkJobArrivedDialogSubcomponentImpl
      implements FragmentModule_ContributeMarkJobArrivedDialog.MarkJobArrivedDialogSubcomponent {
    private MarkJobArrivedDialogSubcomponentImpl(
        MarkJobArrivedDialogSubcomponentBuilder builder) {}

    @Override
    public void inject(MarkJobArrivedDialog dialog) {
      injectMarkJobArrivedDialog(dialog);
    }

    /**
     * Same two steps as the acknowledged dialog: child injector, then the shared
     * LocationEventRepository.
     */
    private MarkJobArrivedDialog injectMarkJobArrivedDialog(MarkJobArrivedDialog instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfSupportFragment());
      MarkJobArrivedDialog_MembersInjector.injectMLocationEventRepository(
          instance, provideLocationEventRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Seeding contract for MarkJobCompletedDialog.
   */
  private final class MarkJobCompletedDialogSubcomponentBuilder
      extends FragmentModule_ContributeMarkJobCompletedDialog.MarkJobCompletedDialogSubcomponent
          .Builder {
    private MarkJobCompletedDialog seedInstance;

    @Override
    public FragmentModule_ContributeMarkJobCompletedDialog.MarkJobCompletedDialogSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            MarkJobCompletedDialog.class.getCanonicalName() + " must be set");
      }
      return new MarkJobCompletedDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MarkJobCompletedDialog instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class MarkJobCompletedDialogSubcomponentImpl
      implements FragmentModule_ContributeMarkJobCompletedDialog.MarkJobCompletedDialogSubcomponent {
    private MarkJobCompletedDialogSubcomponentImpl(
        MarkJobCompletedDialogSubcomponentBuilder builder) {}

    @Override
    public void inject(MarkJobCompletedDialog dialog) {
      injectMarkJobCompletedDialog(dialog);
    }

    /**
     * After the child injector, gets both repositories, matching what MarkJobCompletedActivity
     * receives, so the two share the same objects.
     */
    private MarkJobCompletedDialog injectMarkJobCompletedDialog(MarkJobCompletedDialog instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfSupportFragment());
      MarkJobCompletedDialog_MembersInjector.injectMLocationEventRepository(
          instance, provideLocationEventRepositoryProvider.get());
      MarkJobCompletedDialog_MembersInjector.injectMQuickResultRepository(
          instance, provideQuickResultRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Seeding contract for UpdateJobStateDialog.
   */
  private final class UpdateJobStateDialogSubcomponentBuilder
      extends FragmentModule_ContributeUpdateJobStateDialog.UpdateJobStateDialogSubcomponent
          .Builder {
    private UpdateJobStateDialog seedInstance;

    @Override
    public FragmentModule_ContributeUpdateJobStateDialog.UpdateJobStateDialogSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            UpdateJobStateDialog.class.getCanonicalName() + " must be set");
      }
      return new UpdateJobStateDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(UpdateJobStateDialog instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class UpdateJobStateDialogSubcomponentImpl
      implements FragmentModule_ContributeUpdateJobStateDialog.UpdateJobStateDialogSubcomponent {
    private UpdateJobStateDialogSubcomponentImpl(
        UpdateJobStateDialogSubcomponentBuilder builder) {}

    @Override
    public void inject(UpdateJobStateDialog dialog) {
      injectUpdateJobStateDialog(dialog);
    }

    /**
     * Gets the location-event repository and the state repository; both are backed by the one
     * cached LocationEventStateDao.
     */
    private UpdateJobStateDialog injectUpdateJobStateDialog(UpdateJobStateDialog instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfSupportFragment());
      UpdateJobStateDialog_MembersInjector.injectMLocationEventRepository(
          instance, provideLocationEventRepositoryProvider.get());
      UpdateJobStateDialog_MembersInjector.injectMLocationEventStateRepository(
          instance, provideLocationEventStateRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Seeding contract for UploadJobPhotosDialog.
   */
  private final class UploadJobPhotosDialogSubcomponentBuilder
      extends FragmentModule_ContributeUploadJobPhotosDialog.UploadJobPhotosDialogSubcomponent
          .Builder {
    private UploadJobPhotosDialog seedInstance;

    @Override
    public FragmentModule_ContributeUploadJobPhotosDialog.UploadJobPhotosDialogSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            UploadJobPhotosDialog.class.getCanonicalName() + " must be set");
      }
      return new UploadJobPhotosDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(UploadJobPhotosDialog instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class UploadJobPhotosDialogSubcomponentImpl
      implements FragmentModule_ContributeUploadJobPhotosDialog.UploadJobPhotosDialogSubcomponent {
    private UploadJobPhotosDialogSubcomponentImpl(
        UploadJobPhotosDialogSubcomponentBuilder builder) {}

    @Override
    public void inject(UploadJobPhotosDialog dialog) {
      injectUploadJobPhotosDialog(dialog);
    }

    /**
     * Receives the same dependencies as the state dialog, in the same order after the child
     * injector.
     */
    private UploadJobPhotosDialog injectUploadJobPhotosDialog(UploadJobPhotosDialog instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfSupportFragment());
      UploadJobPhotosDialog_MembersInjector.injectMLocationEventRepository(
          instance, provideLocationEventRepositoryProvider.get());
      UploadJobPhotosDialog_MembersInjector.injectMLocationEventStateRepository(
          instance, provideLocationEventStateRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Seeding contract for DeleteJobPhotoDialog.
   */
  private final class DeleteJobPhotoDialogSubcomponentBuilder
      extends FragmentModule_ContributeDeleteJobPhotoDialog.DeleteJobPhotoDialogSubcomponent
          .Builder {
    private DeleteJobPhotoDialog seedInstance;

    @Override
    public FragmentModule_ContributeDeleteJobPhotoDialog.DeleteJobPhotoDialogSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            DeleteJobPhotoDialog.class.getCanonicalName() + " must be set");
      }
      return new DeleteJobPhotoDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DeleteJobPhotoDialog instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class DeleteJobPhotoDialogSubcomponentImpl
      implements FragmentModule_ContributeDeleteJobPhotoDialog.DeleteJobPhotoDialogSubcomponent {
    private DeleteJobPhotoDialogSubcomponentImpl(
        DeleteJobPhotoDialogSubcomponentBuilder builder) {}

    @Override
    public void inject(DeleteJobPhotoDialog dialog) {
      injectDeleteJobPhotoDialog(dialog);
    }

    /**
     * Child injector first, then only the location-event repository.
     */
    private DeleteJobPhotoDialog injectDeleteJobPhotoDialog(DeleteJobPhotoDialog instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfSupportFragment());
      DeleteJobPhotoDialog_MembersInjector.injectMLocationEventRepository(
          instance, provideLocationEventRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Seeding contract for MyFirebaseMessagingService, the only service in the graph.
   */
  private final class MyFirebaseMessagingServiceSubcomponentBuilder
      extends ServiceModule_ContributeMyFirebaseMessagingService
          .MyFirebaseMessagingServiceSubcomponent.Builder {
    private MyFirebaseMessagingService seedInstance;

    @Override
    public ServiceModule_ContributeMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            MyFirebaseMessagingService.class.getCanonicalName() + " must be set");
      }
      return new MyFirebaseMessagingServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MyFirebaseMessagingService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class MyFirebaseMessagingServiceSubcomponentImpl
      implements ServiceModule_ContributeMyFirebaseMessagingService
          .MyFirebaseMessagingServiceSubcomponent {
    private MyFirebaseMessagingServiceSubcomponentImpl(
        MyFirebaseMessagingServiceSubcomponentBuilder builder) {}

    @Override
    public void inject(MyFirebaseMessagingService service) {
      injectMyFirebaseMessagingService(service);
    }

    /**
     * Gson comes from its own module call rather than from provideGsonProvider, while the DAO and
     * repository come from cached providers, so this service shares them with the rest of the app.
     */
    private MyFirebaseMessagingService injectMyFirebaseMessagingService(
        MyFirebaseMessagingService instance) {
      MyFirebaseMessagingService_MembersInjector.injectMGson(
          instance, AppModule_ProvideGsonFactory.proxyProvideGson(appModule));
      MyFirebaseMessagingService_MembersInjector.injectMLocationEventDao(
          instance, provideLocationEventDaoProvider.get());
      MyFirebaseMessagingService_MembersInjector.injectMLocationEventRepository(
          instance, provideLocationEventRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Holds the two inputs until build(); the component constructor reads both fields directly.
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private Application application;

    @Override
    public AppComponent build() {
      // This builder has no setter for the module, so build() supplies a new AppModule here.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (application == null) {
        // A missing Application is fatal because the Database factory needs it; the message reads
        // "android.app.Application must be set".
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder application(Application application) {
      // Rejects null when it is passed, not at build time, and returns this so the call can be
      // chained into build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }
}
