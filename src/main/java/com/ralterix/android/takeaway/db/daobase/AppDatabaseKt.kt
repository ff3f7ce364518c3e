@file:JvmName("AppDatabaseKt")

package com.ralterix.android.takeaway.db.daobase

import appctx.AppContext

/**
 * The database is opened on first access using the context from AppContext.
 */
val appDatabase by lazy {
    AppDatabase.getDatabase(AppContext.appCtx)
}
