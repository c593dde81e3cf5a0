package kotlin.collections
