/*
 * Mutable box whose value starts as the constructor argument and changes through set.
 */
package com.selrivex.surveymath

class Ref<T>(var value:T){
    fun set(value:T){
        this.value = value
    }
    fun get():T = this.value
}
