/*
 * Builds the app-wide network stack and shared helpers for Hilt. The interceptor adds the stored
 * user token to each request, the OkHttp client wraps it with fixed timeouts, and Retrofit
 * combines that client with the build's base URL to produce PosterzAPI. Dispatchers are bound
 * under qualifiers so callers choose IO or Main explicitly.
 */
package com.belnofen.two.three.poster.di

import android.content.Context
import android.util.Log
import com.belnofen.two.three.poster.BuildConfig
import com.belnofen.two.three.poster.data.datastore.PreferenceConfig
import com.belnofen.two.three.poster.data.remote.PosterzAPI
import com.belnofen.two.three.poster.presentation.util.Poolakey
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideOKHttpClient(interceptor: Interceptor): OkHttpClient {
        // Sending a request body gets 50 s, while connecting and reading get 30 s. Only HTTP/1.1
        // is offered, so HTTP/2 is never negotiated.
        return OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30 , TimeUnit.SECONDS)
            .writeTimeout(50 , TimeUnit.SECONDS)
            .protocols(mutableListOf(Protocol.HTTP_1_1))
            .build()
    }




    @Provides
    @Singleton
    fun providePosterzAPI(okHttpClient: OkHttpClient): PosterzAPI {
        // Gson maps JSON to the types declared in PosterzAPI.
        return Retrofit.Builder()
            .baseUrl(BuildConfig.BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(PosterzAPI::class.java)
    }




    @Provides
    @Singleton
    fun providePoolaki(@ApplicationContext context: Context) = Poolakey(context)


    /**
     * This binding is unscoped, but Dispatchers.IO is one shared object, so every injection gets
     * the same dispatcher.
     */
    @IoDispatcher
    @Provides
    fun provideIODispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }



    @MainDispatcher
    @Provides
    fun provideMainDispatcher(): CoroutineDispatcher {
        return Dispatchers.Main
    }


    @Singleton
    @Provides
    fun provideInterceptor() : Interceptor {
        return Interceptor { chain ->
            try {


                val newRequest = chain.request().newBuilder()

                // The token is read per request, so a token saved after login applies without
                // rebuilding the client.
                val token = PreferenceConfig.getUserToken()
                chain.proceed(newRequest.addHeader("auth-token", token ?: "").build())
            } catch (e: Exception) {
                Log.d("POSTERZ==>", e.message.toString())
                // Any failure becomes an IOException, which OkHttp reports through the call's
                // normal failure path.
                throw e as? IOException ?: IOException(e)
            }

        }
    }

}
