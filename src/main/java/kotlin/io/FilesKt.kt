package kotlin.io
