/*
 * An image view that marks itself as the selected zodiac icon when pressed. A shared companion
 * reference holds the previously pressed view, so each new press clears that view's tint before
 * tinting this one. While the activity is loading, the press also reports a zodiac number taken
 * from the view's resource id name.
 */
package com.telvitix.app.viengchuaonline.tuvitrondoi

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.telvitix.app.viengchuaonline.R
import com.telvitix.app.viengchuaonline.activity.TVTDActivity

class SelectedImageView : AppCompatImageView {
    companion object {
        /**
         * Shared by all instances; null until the first press, then replaced on each ACTION_DOWN.
         */
        var lastSelectedImageView: SelectedImageView? = null
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    )

    override fun performClick(): Boolean {
        return super.performClick()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        performClick()
        if (event.action == MotionEvent.ACTION_DOWN) {
            lastSelectedImageView?.clearColorFilter()

            // Set selected icon
            setColorFilter(ContextCompat.getColor(context, R.color.selected_zodiac))

            if (TVTDActivity.Ins.isLoadingTuViTronDoi) {
                // The zodiac number follows the first "_" in the view's id name
                val idString = resources.getResourceEntryName(id)
                val index = idString.indexOf("_")
                val zodiacNumberString = idString.substring(index + 1)
                // For an id named zodiac_5 this yields 5; toInt throws if the text after the
                // underscore is not a number.
                val zodiacNumber = zodiacNumberString.toInt()

                TVTDActivity.Ins.selectedZodiac(zodiacNumber)
            }

            lastSelectedImageView = this
        }

        // Returning false means the view does not consume the gesture, so it receives ACTION_DOWN
        // but not the later events of that gesture.
        return false
    }
}
