/*
 * Provides the singleton networking chain: an OkHttpClient.Builder with three application
 * interceptors, a Gson set up with the model converters, and the Retrofit built from both, from
 * which the TalrevanService proxy is created. Dagger resolves the order: the builder and Gson must
 * exist before providesRetrofit, and the service needs the Retrofit. apiBaseUrl is read when
 * Retrofit is built, while recaptchaBaseUrl is read inside the rewriting interceptor on each
 * request.
 */
package com.talrevan.injection.modules

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import com.talrevan.models.BattleParticipation
import com.talrevan.models.FeedItem
import com.talrevan.models.PlaylistElement
import com.talrevan.models.Profile
import com.talrevan.models.Publisher
import com.talrevan.models.converters.BattleParticipantConverter
import com.talrevan.models.converters.FeedItemConverter
import com.talrevan.models.converters.MediaItemConverter
import com.talrevan.models.converters.ProfileConverter
import com.talrevan.models.converters.PublisherConverter
import com.talrevan.models.converters.PurchaseCartItemConverter
import com.talrevan.models.converters.RemoveNullListConverter
import com.talrevan.models.financial.PurchaseCartItem
import com.talrevan.models.media.IMediaItem
import com.talrevan.network.talrevan.TalrevanAccessTokenInterceptor
import com.talrevan.network.talrevan.TalrevanService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.joda.time.DateTime
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the HTTP stack that reaches the Talrevan API at [apiBaseUrl].
 */
@Module
class RetrofitModule {

    /**
     * BASIC logs only the request and response lines; as the last interceptor added, it sees the
     * request after the token and host rewriting.
     */
    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }

    /**
     * The access token interceptor goes first, so the logged request carries the token header. The reCAPTCHA check,
     * fixed at Google's host, goes to [recaptchaBaseUrl].
     */
    @Provides
    @Singleton
    fun getHttpClientBuilder(talrevanAccessTokenInterceptor: TalrevanAccessTokenInterceptor,
                             httpLoggingInterceptor: HttpLoggingInterceptor): OkHttpClient.Builder =
        OkHttpClient.Builder()
            .addInterceptor(talrevanAccessTokenInterceptor)
            .addInterceptor(Interceptor { chain ->
                val request = chain.request()
                // Parsed on every request, before the host test, so a changed
                // talrevan.recaptcha.url applies without rebuilding the client.
                val to = recaptchaBaseUrl.toHttpUrl()
                chain.proceed(if (request.url.host != "www.google.com") request
                    else request.newBuilder().url(request.url.newBuilder().scheme(to.scheme).host(to.host).port(to.port).build()).build())
            })
            .addInterceptor(httpLoggingInterceptor)

    /**
     * Only @Expose fields are read and written; the polymorphic models go through their converters,
     * and lists of items a converter may drop lose their null entries.
     */
    @Provides
    @Singleton
    fun providesGson(): Gson = GsonBuilder()
        .excludeFieldsWithoutExposeAnnotation()
        .registerTypeAdapter(IMediaItem::class.java, MediaItemConverter())
        .registerTypeAdapter(FeedItem::class.java, FeedItemConverter())
        .registerTypeAdapter(Profile::class.java, ProfileConverter())
        .registerTypeAdapter(Publisher::class.java, PublisherConverter())
        .registerTypeAdapter(BattleParticipation::class.java, BattleParticipantConverter())
        .registerTypeAdapter(PurchaseCartItem::class.java, PurchaseCartItemConverter())
        .registerTypeAdapter(object : TypeToken<List<IMediaItem>>() {}.type, RemoveNullListConverter<IMediaItem>())
        .registerTypeAdapter(object : TypeToken<List<FeedItem>>() {}.type, RemoveNullListConverter<FeedItem>())
        // A playlist element is its media item ({type, content}) plus its own id and order.
        .registerTypeAdapter(PlaylistElement::class.java, JsonDeserializer<PlaylistElement> { json, _, context ->
            PlaylistElement().apply {
                val root = json.asJsonObject
                id = root.get("id")?.asString
                displayOrder = root.get("displayOrder")?.asString
                // The whole object, not a nested field, goes to the IMediaItem adapter, so
                // MediaItemConverter reads the same type and content keys; absent id or
                // displayOrder keys leave those fields null.
                mediaItem = context.deserialize(root, IMediaItem::class.java)
            }
        })
        .registerTypeAdapter(DateTime::class.java, JsonDeserializer<DateTime> { json, _, _ -> DateTime(json.asString) })
        .registerTypeAdapter(DateTime::class.java, JsonSerializer<DateTime> { src, _, _ -> JsonPrimitive(src.toString()) })
        .create()

    /**
     * Retrofit.Builder rejects a base URL without a trailing '/' with IllegalArgumentException.
     * The client is built once here from the shared builder, and the RxJava2 adapter lets service
     * methods return RxJava 2 types.
     */
    @Provides
    @Singleton
    fun providesRetrofit(httpClientBuilder: OkHttpClient.Builder, gson: Gson): Retrofit = Retrofit.Builder()
        .baseUrl(apiBaseUrl)
        .client(httpClientBuilder.build())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    /**
     * retrofit.create returns a dynamic proxy that turns each annotated TalrevanService method
     * into an HTTP call through this Retrofit.
     */
    @Provides
    @Singleton
    fun providesTalrevanService(retrofit: Retrofit): TalrevanService = retrofit.create(TalrevanService::class.java)

    /**
     * Both getters call System.getProperty on each access and fall back to the local or Google
     * default when the property is unset.
     */
    companion object {
        /**
         * The API root, ending with '/'. Set with the system property talrevan.api.url.
         */
        @JvmStatic
        val apiBaseUrl: String
            get() = System.getProperty("talrevan.api.url", "http://localhost:8080/")

        /**
         * The reCAPTCHA server (TalrevanService.verifyRecaptcha), ending with '/'. Set with the system property
         * talrevan.recaptcha.url.
         */
        @JvmStatic
        val recaptchaBaseUrl: String
            get() = System.getProperty("talrevan.recaptcha.url", "https://www.google.com/")
    }
}
