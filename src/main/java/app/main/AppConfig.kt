/*
 * Supplies AppInfo values: client and project ids are read once from Koin properties at
 * construction, empty if unset, while the name is read from resources on each access.
 */
package app.main

import android.content.Context
import com.ralterix.android.takeaway.R
import org.koin.core.component.KoinComponent

class AppConfig(val context: Context) : AppInfo, KoinComponent {
    override val appClient: String = getKoin().getProperty("appClient", "")
    override val appName: String
        get() = context.resources.getString(R.string.app_name)

    override val projectId: String = getKoin().getProperty("projectId", "")
    override val version: String
        get() = "1.0.7"

}
