/*
 * Generic listener with one call per result of type T and one for completion.
 */
package org.sollavo.beforeandafter.shared

interface ResultCallback<T> {
  fun onResult(result: T)
  fun onComplete()
}
