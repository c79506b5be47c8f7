/*
 * A click callback with a bare overload and an overload that carries an optional value.
 */
package com.telvitix.ext.quickext.listener

interface ButtonCallBack {
    fun onClick()
    fun onClick(o: Any?)
}
