@file:JvmName("PathsKt")
@file:JvmMultifileClass

package kotlin.io.path
