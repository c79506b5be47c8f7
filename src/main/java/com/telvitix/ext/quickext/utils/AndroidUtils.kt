/*
 * Groups stateless helpers on a singleton: ad requests that register test devices only when
 * Var.IS_DEBUG is set, conversion between HTML strings and styled text with a switch on API level,
 * intents for sharing, stores, browsers and a social page, clipboard copy, alert dialogs built
 * from button options, and soft keyboard control. The two page fields are shared mutable state
 * that getFacebookPageURL reads, so callers must set them before calling it.
 */
package com.telvitix.ext.quickext.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.SpannedString
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.google.android.gms.ads.AdRequest
import com.telvitix.ext.quickext.R
import com.telvitix.ext.quickext.env.Var
import com.telvitix.ext.quickext.models.ButtonType
import com.telvitix.ext.quickext.models.DialogButtonOption

/**
 * Contains application-related useful functions.
 */

object AndroidUtils {
    /**
     * Used as the web fallback and inside the in-app link by getFacebookPageURL; because it is a
     * var, any caller can change it for the whole app.
     */
    var FACEBOOK_URL = "https://www.facebook.com/YourPageName"
    var FACEBOOK_PAGE_ID = "YourPageName"

    /**
     * In debug builds the fixed device ID is registered as a test device; in release builds the
     * request carries no test devices.
     */
    fun getAdRequest(): AdRequest {
        val builder = AdRequest.Builder()
        return if (Var.IS_DEBUG) builder
            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build() else builder.build()
    }

    /**
     * Works like the no-argument form but also registers emu in debug builds, so the builder holds
     * both IDs before build().
     */
    fun getAdRequest(emu: String): AdRequest {
        val builder = AdRequest.Builder()
        return if (Var.IS_DEBUG) {
            builder.addTestDevice(emu)
            builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build()
        } else {
            builder.build()
        }
    }

    fun getAdRequest(listEmulator: List<String>): AdRequest {
        val builder = AdRequest.Builder()
        return if (Var.IS_DEBUG) {
            // An empty list leaves only the fixed ID registered, which gives the same result as
            // the no-argument overload.
            for (stringEmulator: String in listEmulator) {
                builder.addTestDevice(stringEmulator)
            }
            builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build()
        } else {
            builder.build()
        }
    }

    /**
     * Returns an in-app link when the package com.facebook.katana is installed, with the link
     * format chosen by its version code; otherwise returns the plain web URL.
     */
    fun getFacebookPageURL(context: Context): String {
        val packageManager = context.packageManager
        return try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // exception is what selects the web fallback below.
            val versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode
            if (versionCode >= 3002850) {
                //newer versions of fb app "fb://facewebmodal/f?href=http://www.facebook.com/peoplename";
                "fb://facewebmodal/f?href=$FACEBOOK_URL"
            } else {
                //older versions of fb app "fb://page/your_id
                "fb://page/$FACEBOOK_PAGE_ID"
            }
        } catch (e: PackageManager.NameNotFoundException) {
            FACEBOOK_URL //normal web url
        }
    }

    /**
     * Parses an HTML string into styled text; from API 24 the legacy mode is passed explicitly,
     * and older releases use the single-argument call.
     */
    fun getTextFormatted(text: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(text)
        }
    }

    /**
     * Serializes styled text back to HTML; from API 24 consecutive newline-separated lines are
     * wrapped together in one paragraph element.
     */
    fun getText(text: Spanned): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.toHtml(text, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
        } else {
            Html.toHtml(text)
        }
    }

    /**
     * Performs the same conversion as the Spanned overload; Kotlin picks this one for Editable
     * arguments because it is the more specific type.
     */
    fun getText(text: Editable): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.toHtml(text, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
        } else {
            Html.toHtml(text)
        }
    }

    /**
     * The sequence is copied into a SpannedString because Html.toHtml takes a Spanned; a plain
     * String reaches this overload and yields HTML with no styling.
     */
    fun getText(text: CharSequence): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.toHtml(SpannedString(text), Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
        } else {
            Html.toHtml(SpannedString(text))
        }
    }

    /**
     * Shares a fixed message that ends with the store listing link for this app's own package,
     * through an ACTION_SEND text intent.
     */
    fun shareApp(context: Context) {
        val package_name: String = context.packageName
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        // FLAG_ACTIVITY_NEW_TASK lets this call start from a non-Activity context, such as the
        // application context.
        sendIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        sendIntent.putExtra(
            Intent.EXTRA_TEXT,
            "Ứng dụng hay tại: https://play.google.com/store/apps/details?id=$package_name"
        )
        sendIntent.type = "text/plain"
        context.startActivity(sendIntent)
    }

    /**
     * Sends the same share intent as above, but with text the caller supplies in place of the
     * store link.
     */
    fun shareApp(context: Context, str: String) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        sendIntent.putExtra(
            Intent.EXTRA_TEXT,
            str
        )
        sendIntent.type = "text/plain"
        context.startActivity(sendIntent)
    }

    /**
     * Opens the app only when checkInstalled is true and the package has a launch intent; in every
     * other case, including checkInstalled false with the app installed, it shows the store page.
     */
    fun runAppOrOpenCHPlay(ctx: Context, bundleID: String, checkInstalled: Boolean) {
        val launchIntent = ctx.packageManager.getLaunchIntentForPackage(bundleID)
        if (checkInstalled && launchIntent != null) {
            ctx.startActivity(launchIntent)
        } else {
            // The market scheme needs an installed store app to handle it; if starting it throws,
            // the web listing opens instead, and a failure there is not caught.
            try {
                ctx.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$bundleID")
                    )
                )
            } catch (e: Exception) {
                ctx.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$bundleID")
                    )
                )
            }
        }
    }

    /**
     * The input is parsed as HTML and only its text is copied, so "<b>Hi</b>" puts "Hi" on the
     * clipboard; a short toast then confirms the copy.
     */
    fun copy(context: Context, s: String) {
        val clipboard: ClipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText("label", getTextFormatted(s).toString())
        clipboard.setPrimaryClip(clip)
        Toast.makeText(
            context,
            R.string.copy_toast,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * No fallback is tried here, so a URI that no app can handle makes startActivity throw.
     */
    fun openBrowser(ctx: Context, url: String) {
        ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun showDialogBox(
        context: Context,
        title: String,
        mess: String,
        listButtonOptions: List<DialogButtonOption>
    ) {
        // The Material alert theme exists only from API 21; earlier releases use the builder's
        // default theme.
        val alert: AlertDialog.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert)
        } else {
            AlertDialog.Builder(context)
        }
        alert.setTitle(title)
            .setMessage(mess)
        // The builder holds one button per type, so a later option of the same type replaces an
        // earlier one; an empty list gives a dialog with no buttons.
        for (option: DialogButtonOption in listButtonOptions) {
            when (option.buttonType) {
                ButtonType.POSITIVE -> alert.setPositiveButton(
                    option.name,
                    option.onClickListener
                )
                ButtonType.NEGATIVE -> alert.setNegativeButton(
                    option.name,
                    option.onClickListener
                )
                ButtonType.NEUTRAL -> alert.setNeutralButton(
                    option.name,
                    option.onClickListener
                )
            }
        }
        alert.show()
    }

    /**
     * Hides the keyboard for the view that currently has focus; when no view has focus, it does
     * nothing.
     */
    fun hideSoftKeyboard(activity: Activity) {
        val view = activity.currentFocus
        if (view != null) {
            val input_method_manager: InputMethodManager = activity.applicationContext
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Flags 0 means the hide is not limited to a keyboard that was shown implicitly.
            input_method_manager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * The window token of the given view identifies which window's input is closed.
     */
    fun hideSoftKeyboard(context: Context, view: View) {
        val input_method_manager: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        input_method_manager.hideSoftInputFromWindow(
            view.windowToken,
            0
        )
    }

    fun showSoftKeyboard(context: Context, view: View) {
        val input_method_manager: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT marks the request as one the user did not ask for explicitly.
        input_method_manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Searches the store for the developer name held in a string resource, trying the store app
     * first and the web search page if that throws.
     */
    fun moreApp(ctx: Context) {
        val dev_name = ctx.resources.getString(R.string.dev_name_query)
        try {
            ctx.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=$dev_name")
                )
            )
        } catch (e: Exception) {
            ctx.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/search?q=$dev_name&c=apps")
                )
            )
        }
    }
}
