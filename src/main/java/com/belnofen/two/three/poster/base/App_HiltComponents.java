package com.belnofen.two.three.poster.base;

import com.belnofen.two.three.poster.di.AbstractModule;
import com.belnofen.two.three.poster.di.AppModule;
import com.belnofen.two.three.poster.presentation.ui.activitys.UserActivity_GeneratedInjector;
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.PaymentPosterBottomSheet_GeneratedInjector;
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.SubscriptionBottomSheet_GeneratedInjector;
import com.belnofen.two.three.poster.presentation.ui.fragments.DesignFragment_GeneratedInjector;
import com.belnofen.two.three.poster.presentation.ui.fragments.ForceUpdateFragment_GeneratedInjector;
import com.belnofen.two.three.poster.presentation.ui.fragments.MyProjectsFragment_GeneratedInjector;
import com.belnofen.two.three.poster.presentation.ui.fragments.MyPurchasePostersFragment_GeneratedInjector;
import com.belnofen.two.three.poster.presentation.ui.fragments.MyPurchasesFragment_GeneratedInjector;
import com.belnofen.two.three.poster.presentation.ui.fragments.PosterCategoriesFragment_GeneratedInjector;
import com.belnofen.two.three.poster.presentation.ui.fragments.PostersFragment_GeneratedInjector;
import com.belnofen.two.three.poster.presentation.ui.fragments.ProfileFragment_GeneratedInjector;
import com.belnofen.two.three.poster.presentation.ui.fragments.RegisterFragment_GeneratedInjector;
import com.belnofen.two.three.poster.presentation.ui.fragments.VerifyFragment_GeneratedInjector;
import com.belnofen.two.three.poster.presentation.ui.viewmodel.DesignViewModel_HiltModules;
import com.belnofen.two.three.poster.presentation.ui.viewmodel.MyPurchasesViewModel_HiltModules;
import com.belnofen.two.three.poster.presentation.ui.viewmodel.PoolakeyViewModel_HiltModules;
import com.belnofen.two.three.poster.presentation.ui.viewmodel.PosterCategoriesViewModel_HiltModules;
import com.belnofen.two.three.poster.presentation.ui.viewmodel.PostersViewModel_HiltModules;
import com.belnofen.two.three.poster.presentation.ui.viewmodel.ProfileViewModel_HiltModules;
import com.belnofen.two.three.poster.presentation.ui.viewmodel.RegisterViewModel_HiltModules;
import com.belnofen.two.three.poster.presentation.ui.viewmodel.SubscriptionsViewModel_HiltModules;
import com.belnofen.two.three.poster.presentation.ui.viewmodel.VerifyViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class App_HiltComponents {

    @dagger.Module(subcomponents = ActivityC.class)
    interface ActivityCBuilderModule {
        @Binds
        ActivityComponentBuilder bind(ActivityC.Builder builder);
    }

    @dagger.Module(subcomponents = ActivityRetainedC.class)
    interface ActivityRetainedCBuilderModule {
        @Binds
        ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
    }

    @dagger.Module(subcomponents = FragmentC.class)
    interface FragmentCBuilderModule {
        @Binds
        FragmentComponentBuilder bind(FragmentC.Builder builder);
    }

    @dagger.Module(subcomponents = ServiceC.class)
    interface ServiceCBuilderModule {
        @Binds
        ServiceComponentBuilder bind(ServiceC.Builder builder);
    }

    @dagger.Module(subcomponents = ViewC.class)
    interface ViewCBuilderModule {
        @Binds
        ViewComponentBuilder bind(ViewC.Builder builder);
    }

    @dagger.Module(subcomponents = ViewModelC.class)
    interface ViewModelCBuilderModule {
        @Binds
        ViewModelComponentBuilder bind(ViewModelC.Builder builder);
    }

    @dagger.Module(subcomponents = ViewWithFragmentC.class)
    interface ViewWithFragmentCBuilderModule {
        @Binds
        ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
    }

    private App_HiltComponents() {
    }

    @Component(modules = {AbstractModule.class, AppModule.class, ActivityRetainedCBuilderModule.class, ServiceCBuilderModule.class, ApplicationContextModule.class, HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class})
    @Singleton
    public static abstract class SingletonC implements App_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
    }

    @Subcomponent
    @ServiceScoped
    public static abstract class ServiceC implements ServiceComponent, GeneratedComponent {

        @Subcomponent.Builder
        interface Builder extends ServiceComponentBuilder {
        }
    }

    @Subcomponent(modules = {ActivityCBuilderModule.class, ViewModelCBuilderModule.class, DesignViewModel_HiltModules.KeyModule.class, HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class, MyPurchasesViewModel_HiltModules.KeyModule.class, PoolakeyViewModel_HiltModules.KeyModule.class, PosterCategoriesViewModel_HiltModules.KeyModule.class, PostersViewModel_HiltModules.KeyModule.class, ProfileViewModel_HiltModules.KeyModule.class, RegisterViewModel_HiltModules.KeyModule.class, SubscriptionsViewModel_HiltModules.KeyModule.class, VerifyViewModel_HiltModules.KeyModule.class})
    @ActivityRetainedScoped
    public static abstract class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

        @Subcomponent.Builder
        interface Builder extends ActivityRetainedComponentBuilder {
        }
    }

    @Subcomponent(modules = {FragmentCBuilderModule.class, ViewCBuilderModule.class, HiltWrapper_ActivityModule.class, HiltWrapper_DefaultViewModelFactories_ActivityModule.class})
    @ActivityScoped
    public static abstract class ActivityC implements UserActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {

        @Subcomponent.Builder
        interface Builder extends ActivityComponentBuilder {
        }
    }

    @Subcomponent(modules = {DesignViewModel_HiltModules.BindsModule.class, HiltWrapper_HiltViewModelFactory_ViewModelModule.class, MyPurchasesViewModel_HiltModules.BindsModule.class, PoolakeyViewModel_HiltModules.BindsModule.class, PosterCategoriesViewModel_HiltModules.BindsModule.class, PostersViewModel_HiltModules.BindsModule.class, ProfileViewModel_HiltModules.BindsModule.class, RegisterViewModel_HiltModules.BindsModule.class, SubscriptionsViewModel_HiltModules.BindsModule.class, VerifyViewModel_HiltModules.BindsModule.class})
    @ViewModelScoped
    public static abstract class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

        @Subcomponent.Builder
        interface Builder extends ViewModelComponentBuilder {
        }
    }

    @Subcomponent
    @ViewScoped
    public static abstract class ViewC implements ViewComponent, GeneratedComponent {

        @Subcomponent.Builder
        interface Builder extends ViewComponentBuilder {
        }
    }

    @Subcomponent(modules = {ViewWithFragmentCBuilderModule.class})
    @FragmentScoped
    public static abstract class FragmentC implements PaymentPosterBottomSheet_GeneratedInjector, SubscriptionBottomSheet_GeneratedInjector, DesignFragment_GeneratedInjector, ForceUpdateFragment_GeneratedInjector, MyProjectsFragment_GeneratedInjector, MyPurchasePostersFragment_GeneratedInjector, MyPurchasesFragment_GeneratedInjector, PosterCategoriesFragment_GeneratedInjector, PostersFragment_GeneratedInjector, ProfileFragment_GeneratedInjector, RegisterFragment_GeneratedInjector, VerifyFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {

        @Subcomponent.Builder
        interface Builder extends FragmentComponentBuilder {
        }
    }

    @Subcomponent
    @ViewScoped
    public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {

        @Subcomponent.Builder
        interface Builder extends ViewWithFragmentComponentBuilder {
        }
    }
}
