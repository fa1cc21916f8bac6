/*
 * Supplies DesignViewModel instances for Dagger. The factory holds one Provider per use case; on
 * each get it asks all three for a value and passes them to the view model's constructor in a
 * fixed order. create wraps providers into a factory, and newInstance builds the view model
 * straight from use cases already resolved.
 */
package com.belnofen.two.three.poster.presentation.ui.viewmodel;

import com.belnofen.two.three.poster.domain.usecase.BitmapSaveUseCase;
import com.belnofen.two.three.poster.domain.usecase.PosterLoadUseCase;
import com.belnofen.two.three.poster.domain.usecase.PosterSaveUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DesignViewModel_Factory implements Factory<DesignViewModel> {
  private final Provider<PosterSaveUseCase> posterSaveUseCaseProvider;

  private final Provider<PosterLoadUseCase> posterLoadUseCaseProvider;

  private final Provider<BitmapSaveUseCase> bitmapSaveUseCaseProvider;

  public DesignViewModel_Factory(Provider<PosterSaveUseCase> posterSaveUseCaseProvider,
      Provider<PosterLoadUseCase> posterLoadUseCaseProvider,
      Provider<BitmapSaveUseCase> bitmapSaveUseCaseProvider) {
    this.posterSaveUseCaseProvider = posterSaveUseCaseProvider;
    this.posterLoadUseCaseProvider = posterLoadUseCaseProvider;
    this.bitmapSaveUseCaseProvider = bitmapSaveUseCaseProvider;
  }

  @Override
  public DesignViewModel get() {
    // Providers are read on every call, not at construction, so each get yields a new view model
    // and follows whatever scoping the providers apply.
    return newInstance(posterSaveUseCaseProvider.get(), posterLoadUseCaseProvider.get(), bitmapSaveUseCaseProvider.get());
  }

  public static DesignViewModel_Factory create(
      Provider<PosterSaveUseCase> posterSaveUseCaseProvider,
      Provider<PosterLoadUseCase> posterLoadUseCaseProvider,
      Provider<BitmapSaveUseCase> bitmapSaveUseCaseProvider) {
    return new DesignViewModel_Factory(posterSaveUseCaseProvider, posterLoadUseCaseProvider, bitmapSaveUseCaseProvider);
  }

  public static DesignViewModel newInstance(PosterSaveUseCase posterSaveUseCase,
      PosterLoadUseCase posterLoadUseCase, BitmapSaveUseCase bitmapSaveUseCase) {
    // The argument order must match the DesignViewModel constructor: save, load, then bitmap save.
    return new DesignViewModel(posterSaveUseCase, posterLoadUseCase, bitmapSaveUseCase);
  }
}
