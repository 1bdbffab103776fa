/*
 * Lets callers branch between fresh data and having no internet.
 */
package com.cydavo.bitcointicker.models

/**
 * Outcome of a price update.
 */
enum class ResponseCode {
    _DATA_UPDATED,
    _NO_INTERNET_ACCESS
}
