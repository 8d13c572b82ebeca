/*
 * Result types for backend calls. ErrorResponse is an ApiResponse<Nothing>, so covariance lets it
 * stand in for a response of any body type.
 */
package com.valvivia.skintools.api.response

/**
 * A backend call's outcome: its body, or the error that stopped it.
 */
sealed class ApiResponse<out T>

data class SuccessResponse<T>(val body: T) : ApiResponse<T>()

data class ErrorResponse(val error: Throwable) : ApiResponse<Nothing>()

/**
 * The backend's envelope of a list: { "data": [...] }.
 */
data class DataResponse<T>(val data: T)
