/*
 * Single-method callback that hands one Boolean result back to its caller.
 */
package app.util

interface BooleanCallback {
    fun onResult(result: Boolean)
}
