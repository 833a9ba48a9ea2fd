package com.selrivex.surveymath

/**
 * Mutable holder that always has a value. Sharing one instance lets several callers see each
 * other's updates.
 */
class Ref<T>(var s:T){
    fun set(value:T){
        this.s = value
    }
    fun get():T = this.s
}
