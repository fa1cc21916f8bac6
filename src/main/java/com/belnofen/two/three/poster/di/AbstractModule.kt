/*
 * Tells Hilt which implementation to supply whenever one of fifteen domain repository interfaces
 * is injected. Every binding is scoped with @Singleton, so the whole app shares one instance of
 * each implementation, created the first time something asks for it. Dagger builds each
 * implementation through its @Inject constructor, resolving that constructor's own dependencies,
 * such as PosterzAPI and the @IoDispatcher dispatcher, from their bindings. Changing an
 * implementation only means pointing the matching method at a different class that implements the
 * same interface.
 */
package com.belnofen.two.three.poster.di

import com.belnofen.two.three.poster.data.repository.AboutUsRepoImpl
import com.belnofen.two.three.poster.data.repository.AppUpdateRepoImpl
import com.belnofen.two.three.poster.data.repository.BitmapSaveRepoImpl
import com.belnofen.two.three.poster.data.repository.FramePosterRepoImpl
import com.belnofen.two.three.poster.data.repository.LogoutRepoImpl
import com.belnofen.two.three.poster.data.repository.MessageRepoImpl
import com.belnofen.two.three.poster.data.repository.OfferRepoImpl
import com.belnofen.two.three.poster.data.repository.PoolakeyRepoImpl
import com.belnofen.two.three.poster.data.repository.PosterLoadRepoImpl
import com.belnofen.two.three.poster.data.repository.PosterSaveRepoImpl
import com.belnofen.two.three.poster.data.repository.PostersRepoImpl
import com.belnofen.two.three.poster.data.repository.RegisterRepoImpl
import com.belnofen.two.three.poster.data.repository.SubscriptionsRepoImpl
import com.belnofen.two.three.poster.data.repository.TermRepoImpl
import com.belnofen.two.three.poster.data.repository.VerifyRepoImpl
import com.belnofen.two.three.poster.domain.repository.AboutUsRepository
import com.belnofen.two.three.poster.domain.repository.AppUpdateRepository
import com.belnofen.two.three.poster.domain.repository.BitmapSaveRepository
import com.belnofen.two.three.poster.domain.repository.FramePosterRepository
import com.belnofen.two.three.poster.domain.repository.LogoutRepository
import com.belnofen.two.three.poster.domain.repository.MessageRepository
import com.belnofen.two.three.poster.domain.repository.OfferRepository
import com.belnofen.two.three.poster.domain.repository.PoolakeyRepository
import com.belnofen.two.three.poster.domain.repository.PosterLoadRepository
import com.belnofen.two.three.poster.domain.repository.PosterSaveRepository
import com.belnofen.two.three.poster.domain.repository.PostersRepository
import com.belnofen.two.three.poster.domain.repository.RegisterRepository
import com.belnofen.two.three.poster.domain.repository.SubscriptionsRepository
import com.belnofen.two.three.poster.domain.repository.TermRepository
import com.belnofen.two.three.poster.domain.repository.VerifyRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class AbstractModule {

    /**
     * With the scope, every injection of PosterLoadRepository receives the same PosterLoadRepoImpl
     * instance.
     */
    @Singleton
    @Binds
    abstract fun providePosterLoadRepository(impl: PosterLoadRepoImpl): PosterLoadRepository

    @Singleton
    @Binds
    abstract fun providePosterSaveRepository(impl: PosterSaveRepoImpl): PosterSaveRepository

    @Singleton
    @Binds
    abstract fun provideBitmapSaveRepository(impl: BitmapSaveRepoImpl): BitmapSaveRepository

    @Singleton
    @Binds
    abstract fun provideFramePosterRepository(impl: FramePosterRepoImpl): FramePosterRepository

    @Singleton
    @Binds
    abstract fun providePostersRepository(impl: PostersRepoImpl): PostersRepository

    /**
     * Binds by return type, so the singular name here still serves any request for
     * SubscriptionsRepository.
     */
    @Singleton
    @Binds
    abstract fun provideSubscriptionRepository(impl: SubscriptionsRepoImpl): SubscriptionsRepository

    @Singleton
    @Binds
    abstract fun provideOfferRepository(impl : OfferRepoImpl) : OfferRepository

    @Singleton
    @Binds
    abstract fun provideRegisterRepository(impl : RegisterRepoImpl) : RegisterRepository

    @Singleton
    @Binds
    abstract fun provideVerifyRepository(impl : VerifyRepoImpl) : VerifyRepository


    @Singleton
    @Binds
    abstract fun provideTermRepository(impl : TermRepoImpl) : TermRepository

    @Singleton
    @Binds
    abstract fun provideAboutUsRepository(impl : AboutUsRepoImpl) : AboutUsRepository

    @Binds
    @Singleton
    abstract fun provideMessageRepository(impl: MessageRepoImpl) : MessageRepository

    @Binds
    @Singleton
    abstract fun provideLogoutRepository(impl: LogoutRepoImpl) : LogoutRepository


    @Binds
    @Singleton
    abstract fun providePoolakeyRepository(impl: PoolakeyRepoImpl) : PoolakeyRepository


    /**
     * Method names are only labels; a second method returning AppUpdateRepository would be a
     * duplicate-binding error.
     */
    @Binds
    @Singleton
    abstract fun provideAppUpdateRepository(impl: AppUpdateRepoImpl) : AppUpdateRepository

}
