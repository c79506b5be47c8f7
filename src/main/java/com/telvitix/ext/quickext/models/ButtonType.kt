/*
 * Three dialog button roles: positive, negative and neutral.
 */
package com.telvitix.ext.quickext.models

enum class ButtonType { POSITIVE,NEGATIVE,NEUTRAL }
