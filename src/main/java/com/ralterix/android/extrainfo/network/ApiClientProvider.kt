package com.ralterix.android.extrainfo.network

import com.ralterix.android.repository.network.HttpClients
import org.koin.core.component.KoinComponent

/**
 * Retrofit of the extra-info (filing) server; its base URL is the Koin property
 * "extraInfoBaseUrl".
 */
object ApiClientProvider : KoinComponent {
    /**
     * Throws when "extraInfoBaseUrl" is unset; each call builds a new Retrofit.
     */
    fun retrofit() = HttpClients.retrofit(getKoin().getProperty<String>("extraInfoBaseUrl")!!)
}
