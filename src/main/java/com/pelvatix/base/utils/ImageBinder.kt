package com.pelvatix.base.utils

/**
 * The binder that carries a bitmap through a Bundle is [BitmapHolder] (the table-code screen puts
 * one in); the mail screen reads it back under the name ImageBinder.
 */
typealias ImageBinder = BitmapHolder
