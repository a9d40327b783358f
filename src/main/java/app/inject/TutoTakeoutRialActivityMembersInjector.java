package app.inject;

import dagger.android.AndroidInjector;

import maps.FixedMap;
import tutorial.TutorialViewModel;
import tutorial.TutorialViewModelFactory;
import viewmodel.ViewModelFactory;
import jp.co.syvarel.tutorial.ui.TutoTakeoutRialActivity;

/**
 * The view-model factory maps only TutorialViewModel, and its creator is a shared singleton
 * holder. Every injection reuses that same creator but wraps it in a new ViewModelFactory.
 */
public final class TutoTakeoutRialActivityMembersInjector implements AndroidInjector { public TutoTakeoutRialActivityMembersInjector(AppInjectorComponent appComponent) { this.appComponent = appComponent; } @Override public void inject(Object instance) { final TutoTakeoutRialActivity injectee = (TutoTakeoutRialActivity) instance; injectee.androidInjector = appComponent.activityInjector(); injectee.navigation = appComponent.navigation.get(); injectee.viewModelFactory = new ViewModelFactory(FixedMap.singleton( TutorialViewModel.class, TutorialViewModelFactory.InstanceHolder.INSTANCE)); } public final AppInjectorComponent appComponent; }
