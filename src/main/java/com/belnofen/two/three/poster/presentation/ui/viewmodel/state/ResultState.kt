package com.belnofen.two.three.poster.presentation.ui.viewmodel.state

// Callers use two naming schemes: (isLoading, data, errorResId, error: String?) and
// (loading, data, error: Int, message), so `error` takes either and `loading` defaults to `isLoading`.
class ResultState(
    isLoading: Boolean = false,
    val data: Any? = null,
    val errorResId: Int = 0,
    val error: Any? = null,
    loading: Boolean = isLoading,
    val message: String? = null
) {
    val isLoading: Boolean = loading

    val status: Status
        get() = when {
            isLoading -> Status.LOADING
            errorResId != 0 || error != null -> Status.ERROR
            else -> Status.SUCCESS
        }
}
