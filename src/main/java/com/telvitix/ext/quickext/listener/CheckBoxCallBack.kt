/*
 * Receives a checkbox's new checked state each time it toggles.
 */
package com.telvitix.ext.quickext.listener

interface CheckBoxCallBack {
    fun onCheckChanged(isChecked: Boolean)
}
