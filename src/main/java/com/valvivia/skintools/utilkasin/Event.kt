/*
 * Single use: the first read returns the content, and every later read returns null.
 */
package com.valvivia.skintools.utilkasin

/**
 * LiveData content that is handled once.
 */
class Event<out T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }
}
