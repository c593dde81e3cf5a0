@file:JvmName("LannovelStringsKt")
@file:JvmMultifileClass

package kotlin.text
