/*
 * Base for per-endpoint error sets, each case carrying an HTTP status code.
 */
package com.belnolia.beanstalkhps.domain.model.error

sealed class ApiErrorCode(val code: Int)
