package com.ralterix.android.repository.network

import json.GsonProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofits of the app server (LoginService, PayService), the ad server and the
 * extra-info server over one OkHttp set-up; the base URLs come from the settings file.
 */
object HttpClients {

    /**
     * The signed-in user's token, when [token] gives one, goes with every request as the "token"
     * header.
     */
    fun retrofit(baseUrl: String, token: () -> String? = { null }): Retrofit {
        // A new OkHttpClient per call, so Retrofits built here share no connection pool.
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val value = token()
                val request = chain.request()
                chain.proceed(
                    if (value.isNullOrEmpty()) request
                    else request.newBuilder().header("token", value).build()
                )
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson()))
            .build()
    }
}
