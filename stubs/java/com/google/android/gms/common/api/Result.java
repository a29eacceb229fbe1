/* Stand-in for Google Play services' Result: the outcome of an API call. */
package com.google.android.gms.common.api;

/**
 * It declares no getStatus, which the public Result requires.
 */
public interface Result {
}
