/*
 * Lets Kotlin code call the Realm lookups with the Realm as receiver; each one passes its receiver
 * and arguments on and returns the helper's result unchanged.
 */
package extensions

import app.util2.RealmKt
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults

// Kotlin extension forms of the Realm helpers in app.util2.RealmKt.

fun <T : RealmObject> Realm.findAllOf(type: Class<T>): RealmResults<T> = RealmKt.findAllOf(this, type)

/**
 * The result is nullable because a lookup may find no object with that id.
 */
fun <T : RealmObject> Realm.findFirstById(type: Class<T>, id: String): T? = RealmKt.findFirstById(this, type, id)

fun <T : RealmObject> Realm.findLast(type: Class<T>): T? = RealmKt.findLast(this, type)
