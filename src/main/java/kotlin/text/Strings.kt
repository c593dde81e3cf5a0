@file:JvmName("StringsKt")
@file:JvmMultifileClass

package kotlin.text
