package com.norradex.accessibility.utils

/** Runs [block] with [value] unless it is null. */
inline fun <T> letNotNull(value: T?, block: (T) -> Unit) {
    if (value != null) block(value)
}
