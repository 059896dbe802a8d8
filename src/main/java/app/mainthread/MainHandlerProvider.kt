package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Provides a [MainPoster] backed by an asynchronous handler of the main looper.
 */
object MainHandlerProvider {
    /** Posts to the main thread; null if its handler could not be created. */
    @JvmField
    val mainHandler: HandlerDispatcher? = runCatching {
        // Any failure while building the handler leaves this null instead of failing
        // initialization of the object.
        createHandler(looper = Looper.getMainLooper(), async = true).asCoroutineDispatcher()
    }.getOrNull()

    /**
     * Creates a handler for a given looper.
     *
     * This method emulates [Handler.createAsync] on older SDK versions.
     *
     * @param looper The [Looper] that the new Handler runs messages on.
     * @param async Whether the new Handler should be asynchronous.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        return when {
            // A synchronous handler needs no reflection.
            !async -> Handler(looper)

            (Build.VERSION.SDK_INT >= 28) ->
                Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java)
                    .invoke(null, looper) as Handler

            else -> {
                val constructor =
                    try {
                        // Before API 28 the asynchronous variant is reached through this
                        // constructor, looked up reflectively.
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType,
                        )
                    } catch (ignored: NoSuchMethodException) {
                        // If Constructor(Looper, Callback, boolean) is not available, fall back to the
                        // short constructor signature.
                        return Handler(looper)
                    }
                // A null callback and true as the flag make every message sent through this
                // handler asynchronous.
                constructor.newInstance(looper, null, true)
            }
        }
    }

    @Volatile
    private var choreographer: Choreographer? = null
}
