/*
 * Wraps Firebase database references and tasks as coroutine Deferred values that suspending code
 * can await. Each extension returns a CompletableDeferred. The reference's deferred is completed
 * from a single-value listener callback, while the two task versions are built already holding
 * their value.
 */
package com.devlomi.fireapp.common.extensions

import com.google.android.gms.tasks.Task
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.google.firebase.storage.UploadTask
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/** One read of the reference: its snapshot. */
fun DatabaseReference.toDeferred(): Deferred<DataSnapshot> {
    val deferred = CompletableDeferred<DataSnapshot>()
    addListenerForSingleValueEvent { deferred.complete(it) }
    return deferred
}

fun Task<*>.toDeferred(): Deferred<Boolean> = CompletableDeferred(isSuccessful)

fun UploadTask.toUploadDeferred(): Deferred<Task<*>> = CompletableDeferred(this)
