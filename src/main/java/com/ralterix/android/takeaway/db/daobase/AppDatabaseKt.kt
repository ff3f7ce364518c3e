@file:JvmName("AppDatabaseKt")

package com.ralterix.android.takeaway.db.daobase

import com.ralterix.android.takeaway.utils.ImageLoaderHelper

/**
 * The database is opened on first access using the context from ImageLoaderHelper.
 */
val appDatabase by lazy {
    AppDatabase.getDatabase(ImageLoaderHelper.getAppContext())
}
