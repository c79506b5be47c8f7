/*
 * Pairs a dialog button's label with its click listener and the button role it fills.
 */
package com.telvitix.ext.quickext.models

import android.content.DialogInterface

class DialogButtonOption(val name:String,
                         val onClickListener:DialogInterface.OnClickListener,
                         val buttonType:ButtonType)
