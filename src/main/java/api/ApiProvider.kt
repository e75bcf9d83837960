/*
 * Builds one Retrofit client lazily on first use, with Gson converting JSON bodies into ItemModel
 * objects. Both the apiService property and service() hand out that same instance, so every caller
 * shares it.
 */
package api

import com.draleza.project.core.models.ItemModel
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/** Retrofit over the storage bucket's REST address, for the older item screens' lists. */
object ApiProvider {

    interface ApiService {
        @GET("master%2Fdata%2Foffers.json?alt=media")
        fun getOffers(@Query("token") token: String): Call<List<ItemModel>>

        @GET
        fun fetchItem(@Url url: String): Call<ItemModel>
    }

    val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl("https://firebasestorage.googleapis.com/v0/b/content-bucket.example/o/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    fun service(): ApiService = apiService
}
