@file:JvmName("LannovelPathsKt")
@file:JvmMultifileClass

package kotlin.io.path
