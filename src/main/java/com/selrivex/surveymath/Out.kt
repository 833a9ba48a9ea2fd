package com.selrivex.surveymath

/**
 * Holder for a value filled in later. get() returns null until set() is called.
 */
class Out<T>{
    var s: T? = null
    fun set(value:T){
        this.s = value
    }
    fun get():T?= this.s
}
