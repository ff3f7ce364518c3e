package json

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * The one Gson of the app, used by the network layers and the local caches.
 */
object GsonProvider {
    private val gson = Gson()

    fun gson(): Gson = gson

    /**
     * A null json gives null.
     */
    fun <T> fromJson(json: String?, type: Type): T? = gson.fromJson(json, type)

    fun toJson(src: Any?): String? = gson.toJson(src)
}
