package com.ralterix.android.repository.network

import android.content.Context
import java.util.Properties

/**
 * Reads assets/app.properties: the base URLs and the Koin properties (appClient, projectId,
 * serviceUrl, ...), for the Application to hand to Koin.
 */
object Settings {
    fun read(context: Context): Map<String, String> {
        val properties = Properties()
        // Throws if the asset is missing; read as UTF-8 so non-ASCII values survive.
        context.assets.open("app.properties").reader(Charsets.UTF_8).use { properties.load(it) }
        return properties.stringPropertyNames().associateWith { properties.getProperty(it) }
    }
}
