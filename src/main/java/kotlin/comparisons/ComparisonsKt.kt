package kotlin.comparisons
