/*
 * Mutable nullable box; value stays null until set is called.
 */
package com.selrivex.surveymath

class Out<T>{
    var value: T? = null
    fun set(value:T){
        this.value = value
    }
    fun get():T?= this.value
}
