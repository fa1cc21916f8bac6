/*
 * Lets Dagger build PosterCategoriesViewModel from three providers: posters, offers and messages.
 * get reads all three on each call and passes the results to newInstance, which calls the
 * constructor with them in that order. create only stores the providers, so no use case is
 * resolved before get.
 */
package com.belnofen.two.three.poster.presentation.ui.viewmodel;

import com.belnofen.two.three.poster.domain.usecase.MessageUseCase;
import com.belnofen.two.three.poster.domain.usecase.OfferUseCase;
import com.belnofen.two.three.poster.domain.usecase.PostersUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PosterCategoriesViewModel_Factory implements Factory<PosterCategoriesViewModel> {
  private final Provider<PostersUseCase> postersUseCaseProvider;

  private final Provider<OfferUseCase> offerUseCaseProvider;

  private final Provider<MessageUseCase> messageUseCaseProvider;

  public PosterCategoriesViewModel_Factory(Provider<PostersUseCase> postersUseCaseProvider,
      Provider<OfferUseCase> offerUseCaseProvider, Provider<MessageUseCase> messageUseCaseProvider) {
    this.postersUseCaseProvider = postersUseCaseProvider;
    this.offerUseCaseProvider = offerUseCaseProvider;
    this.messageUseCaseProvider = messageUseCaseProvider;
  }

  @Override
  public PosterCategoriesViewModel get() {
    // The providers are read left to right (posters, offers, then messages), so if one throws, the
    // later ones are not asked.
    return newInstance(postersUseCaseProvider.get(), offerUseCaseProvider.get(), messageUseCaseProvider.get());
  }

  public static PosterCategoriesViewModel_Factory create(
      Provider<PostersUseCase> postersUseCaseProvider,
      Provider<OfferUseCase> offerUseCaseProvider, Provider<MessageUseCase> messageUseCaseProvider) {
    return new PosterCategoriesViewModel_Factory(postersUseCaseProvider, offerUseCaseProvider, messageUseCaseProvider);
  }

  public static PosterCategoriesViewModel newInstance(PostersUseCase postersUseCase,
      OfferUseCase offerUseCase, MessageUseCase messageUseCase) {
    // The order posters, offers, messages must match the parameters of the
    // PosterCategoriesViewModel constructor.
    return new PosterCategoriesViewModel(postersUseCase, offerUseCase, messageUseCase);
  }
}
