// Stand-in for androidx.datastore's preferencesDataStore Context delegate (datastore-preferences is Android-only; the real
// DataStore under it is served): one DataStore per delegate, in files/datastore/<name>.preferences_pb of the app's context.
package androidx.datastore.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File
import kotlin.properties.ReadOnlyProperty

/**
 * Takes only name; no corruption handler, migrations or scope.
 */
fun preferencesDataStore(name: String): ReadOnlyProperty<Context, DataStore<Preferences>> {
    var instance: DataStore<Preferences>? = null
    val lock = Any()
    return ReadOnlyProperty { thisRef, _ ->
        synchronized(lock) {
            instance ?: PreferenceDataStoreFactory.create {
                File(thisRef.applicationContext.filesDir, "datastore/$name.preferences_pb")
            }.also { instance = it }
        }
    }
}
