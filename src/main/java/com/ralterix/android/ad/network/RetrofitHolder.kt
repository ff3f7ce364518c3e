package com.ralterix.android.ad.network

import com.ralterix.android.repository.network.HttpClients
import org.koin.core.component.KoinComponent

/**
 * Retrofit of the ad and report server; its base URL is the Koin property "adBaseUrl".
 */
object RetrofitHolder : KoinComponent {
    /**
     * Throws when "adBaseUrl" is unset; each call builds a new Retrofit and client.
     */
    fun retrofit() = HttpClients.retrofit(getKoin().getProperty<String>("adBaseUrl")!!)
}
