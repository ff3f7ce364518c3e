package appctx

import android.content.Context

/** The application context, set by the Application at start. */
object AppContext {
    /**
     * lateinit: reading this before the Application sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appCtx: Context
}
