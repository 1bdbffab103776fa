/*
 * Top-level extension helpers for launching outside screens (store listing, in-app review, web
 * pages, localized legal PDFs), a one-time terms dialog, toasts and dialogs, connectivity and Play
 * services checks, and sharing a PDF through a FileProvider. A second group moves between
 * locale-formatted text in EditText fields and numbers: grouping separators are stripped, the
 * locale decimal separator is swapped for '.', the text is parsed, and any failure becomes a
 * fallback value rather than an exception. Both separators come from getDecimalSymbol and
 * getGroupSeparator, which read the default locale on every call. The only state is the terms flag
 * in PreferenceManager, written by acceptTerms.
 */
package com.cydavo.bitcointicker.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.SuperscriptSpan
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.kaopiz.kprogresshud.KProgressHUD
import dev.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog
import com.cydavo.bitcointicker.R

import java.io.File
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar

import mehdi.sakout.fancybuttons.FancyButton

fun Context.showMessege(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

/**
 * Tries the market: scheme first so an installed store app opens the listing. If starting that
 * intent throws, it falls back to the https listing page for the same package.
 */
fun Context.rateApp() {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName")
            )
        )
    } catch (e: Exception) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
        )
    }
}

/**
 * Asks the in-app review API for a ReviewInfo and then launches the review flow with it. If either
 * the request or the launch fails, it falls back to rateApp, so the user still reaches the store
 * listing.
 */
fun Activity.requestReview() {
    val manager = ReviewManagerFactory.create(this)
    val request = manager.requestReviewFlow()
    request.addOnCompleteListener { pTask ->
        if (pTask.isSuccessful) {
            val result: ReviewInfo = pTask.result
            val flow = manager.launchReviewFlow(this, result)
            flow.addOnSuccessListener {
            }
                .addOnFailureListener {
                    rateApp()
                }
        } else {
            rateApp()
        }
    }
}

/**
 * Opens the URL held in the string resource with ACTION_VIEW. If no app can handle it, a toast is
 * shown instead of a crash; the open* helpers below follow the same pattern with their own
 * resources.
 */
fun Context.openWebsite() {
    try {
        val converter = getString(R.string.website_url_converter)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(converter)))
    } catch (e: Exception) {
        Toast.makeText(this, "No Application to Perform this action", Toast.LENGTH_SHORT).show()
    }
}

fun Context.openStockMargetPrices() {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.stock_marked_prices_url))
            )
        )
    } catch (e: Exception) {
        Toast.makeText(this, "No Application to Perform this action", Toast.LENGTH_SHORT).show()
    }
}

fun Context.openBitcoinWebsite() {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.bit_coin_app_url))
            )
        )
    } catch (e: Exception) {
        Toast.makeText(this, "No Application to Perform this action", Toast.LENGTH_SHORT).show()
    }
}

fun Context.openCurrencyConverter() {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.currency_converter_url))
            )
        )
    } catch (e: Exception) {
        Toast.makeText(this, "No Application to Perform this action", Toast.LENGTH_SHORT).show()
    }
}

fun Context.openBitCoin() {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.bit_coin_app_url))
            )
        )
    } catch (e: Exception) {
        Toast.makeText(this, "No Application to Perform this action", Toast.LENGTH_SHORT).show()
    }
}

/**
 * Same store-then-web fallback as rateApp but for any package. Only ActivityNotFoundException
 * triggers the web fallback.
 */
fun Context.openInPlayStore(appPackageName: String) {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$appPackageName")
            )
        )
    } catch (e: android.content.ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
            )
        )
    }

}

/**
 * Any parse failure yields 0.0, so "abc" and "" both read as zero.
 */
fun String.getDouble(): Double = try {
    toDouble()
} catch (e: Exception) {
    0.0
}


/**
 * Opening and closing the asset only checks that it exists: for language "de" it tries
 * GDPR/de/GDPR.pdf, and if that is missing it uses the English copy.
 */
fun Context.showPrivacy() {
    var filePath = "GDPR/${resources.configuration.locale.language}/GDPR.pdf"
    try {
        assets?.open(filePath)?.close()
    } catch (e: Exception) {
        filePath = "GDPR/en/GDPR.pdf"
    }
    com.cydavo.bitcointicker.ui.PdfViewer.start(this, filePath)
}

/**
 * Same language probe and English fallback as showPrivacy, applied to the terms PDF.
 */
fun Context.showTerms() {
    var filePath =
        "GDPR/${resources.configuration.locale.language}/Terms and Conditions.pdf"
    try {
        assets?.open(filePath)?.close()
    } catch (e: Exception) {
        filePath = "GDPR/en/Terms and Conditions.pdf"
    }
    com.cydavo.bitcointicker.ui.PdfViewer.start(this, filePath)
}


fun Activity.showDialog(title: String, description: String) {
    val mBottomSheetDialog = BottomSheetMaterialDialog.Builder(this)
        .setTitle(title)
        .setMessage(description)
        .setCancelable(true)
        .setPositiveButton(
            "Okay", R.drawable.ic_done
        ) { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        .build()
    mBottomSheetDialog.show()
}

/**
 * Shown only while the stored flag is false. The dialog cannot be cancelled, so the accept button
 * is the only way to close it and store the flag. The lateinit dialog is captured by the click
 * listener before it is assigned; this works because a click can only happen after show().
 */
fun Activity.acceptTerms() {
    val pm = PreferenceManager.getInstance(this)
    if (!pm.isTermsAccepted) {
        lateinit var dialog: AlertDialog
        val view = layoutInflater.inflate(R.layout.activity_gdrp, null)
        view.findViewById<ImageView?>(R.id.imageView)?.setImageResource(R.drawable.ic_launcher_currency)
        val tvTerms = view.findViewById<TextView>(R.id.tvTerms)
        val tvPrivacy = view.findViewById<TextView>(R.id.tvPrivacy)
        val btnAccept = view.findViewById<FancyButton>(R.id.btnAccept)
        tvTerms.setOnClickListener { showTerms() }
        tvPrivacy.setOnClickListener { showPrivacy() }
        btnAccept.setOnClickListener {
            dialog.dismiss()
            pm.isTermsAccepted = true
        }
        val builder = AlertDialog.Builder(this).setView(view)
        dialog = builder.create()
        dialog.setCancelable(false)
        dialog.show()
    }
}

/**
 * Returns today's date at the given hour and minute; seconds and milliseconds keep the current
 * clock values.
 */
fun Context.getTime(hour: Int, minute: Int): Long {
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.HOUR_OF_DAY, hour)
    calendar.set(Calendar.MINUTE, minute)
    return calendar.timeInMillis
}

/**
 * Returns false whenever Play services are not ready. When the error is one the user can resolve,
 * the standard resolution dialog is shown first.
 */
fun Activity.isGooglePlayServicesAvailable(): Boolean {
    val googleApiAvailability = GoogleApiAvailability.getInstance()
    val status = googleApiAvailability.isGooglePlayServicesAvailable(this)
    if (status != ConnectionResult.SUCCESS) {
        if (googleApiAvailability.isUserResolvableError(status)) {
            googleApiAvailability.getErrorDialog(this, status, 2404)?.show()
        }
        return false
    }
    return true
}

/**
 * Drops grouping separators and, only if a decimal part exists, trims its trailing zeros through
 * BigDecimal. For example, with '.' as the decimal symbol, "1,234.500" becomes "1234.5" and
 * "100.0" becomes "100", because toPlainString avoids "1E+2". Integers such as "1200" keep their
 * zeros.
 */
fun String.removeTrailingZero(): String {
    var number = replace(getGroupSeparator().toString(), "")
    if (number.contains(getDecimalSymbol().toString())) {
        number = number.replace(getDecimalSymbol().toString(), ".")
        number = BigDecimal(number).stripTrailingZeros().toPlainString()
        number = number.replace(".", getDecimalSymbol().toString())
    }
    return number.setGrouping().setGrouping()
}

/**
 * The cast assumes the default NumberFormat instance is a DecimalFormat.
 */
fun getDecimalSymbol(): Char {
    val symbols: DecimalFormatSymbols =
        (DecimalFormat.getInstance() as DecimalFormat).decimalFormatSymbols
    return symbols.decimalSeparator
}

fun getGroupSeparator(): Char {
    val symbols: DecimalFormatSymbols =
        (DecimalFormat.getInstance() as DecimalFormat).decimalFormatSymbols
    return symbols.groupingSeparator
}

fun String.setGrouping(): String =
    replace(getGroupSeparator().toString(), getGroupSeparator().toString())

// True when the last operand already has a decimal separator and another one is being entered
fun String.invalidInput(input: CharSequence): Boolean {
    return try {
        // The lookbehind splits just after each operator and keeps it, so "12.5+3.1" gives
        // ["12.5+", "3.1"], and the last block is the operand being typed.
        val arr =
            split("(?<=[-+x/%])".toRegex())
        val lastEnteredBlock = arr[arr.size - 1]
        lastEnteredBlock.contains(getDecimalSymbol().toString()) && input == getDecimalSymbol().toString()
    } catch (e: Exception) {
        // If splitting fails, the fallback checks whether the decimal symbol appears anywhere in
        // the string.
        contains(getDecimalSymbol().toString())
    }
}

/**
 * The superscript covers index 2 to the end, so "-3" is raised above "10".
 */
fun get10_3(): SpannableString? {
    val str = SpannableString("10-3")
    str.setSpan(
        SuperscriptSpan(),
        2,
        str.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return str
}

fun get10_2(): SpannableString? {
    val str = SpannableString("10-2")
    str.setSpan(
        SuperscriptSpan(),
        2,
        str.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return str
}

/**
 * Turns locale text into a BigDecimal, e.g. "1,234.5" with ',' grouping and '.' decimal becomes
 * 1234.5. Empty text throws in last() and, like any other parse error, yields zero.
 */
fun EditText.bigDecimal(): BigDecimal = try {
    var number = text.toString().trim()
    number = number.replace(getGroupSeparator().toString(), "")
    if (number.contains(getDecimalSymbol().toString())) {
        number = number.replace(getDecimalSymbol().toString(), ".")
    }
    if (number.last().equals(".")) {
        number.substring(0, number.length - 1)
    }
    BigDecimal(number)
} catch (e: Exception) {
    BigDecimal(0.0)
}

/**
 * Any failure, including empty text, returns 0.0.
 */
fun EditText.doubleDecimal(): Double = try {
    var number = text.toString().trim()
    number = number.replace(getDecimalSymbol().toString(), ".")
    number = number.replace(getGroupSeparator().toString(), "")
    if (number.last().equals(getDecimalSymbol().toString())) {
        number.substring(0, number.length - 1)
    }
    number.toDouble()
} catch (e: Exception) {
    0.0
}

fun EditText.txt(): String {
    return text.trim().toString()
}

/**
 * Rewrites the field with grouping and as many decimals as the user has typed, e.g. "1234.5" in a
 * '.' locale becomes "1,234.5". When the text ends with the decimal symbol it is appended again,
 * so the user can go on typing decimals. Errors are only logged.
 */
fun EditText.setFormate() = try {

    val lastChar = txt().last()
    val bg = bigDecimal()
    val scale = dicimalPlacesCount()
    val decimalSymbol = getDecimalSymbol()
    if (lastChar.equals(decimalSymbol)) {
        var output = String.format("%1\$,." + scale + "f", bg) + "$decimalSymbol"
        output = output.setGrouping()
        setText(output)
    } else {
        var output = String.format("%1\$,." + scale + "f", bg)
        output = output.setGrouping()
        setText(output)
    }

} catch (e: Exception) {
    Log.e("n", e.localizedMessage)
}

fun EditText.setFormateString() = try {
    var number = text.toString().trim()
    number = number.replace("'", "")
    number = number.replace(",", "")
    // Apostrophes group the digits and a comma marks the decimals, e.g. 1'234'567,5.
    val formatter = DecimalFormat("#,###,###,###.#########", DecimalFormatSymbols().apply { groupingSeparator = '\''; decimalSeparator = ',' })
    setText(formatter.format(number.toDouble()))
} catch (e: Exception) {
    Log.e("n", e.localizedMessage)
}


/**
 * Counts the characters after the first decimal symbol: "12.345" gives index 2, substring ".345"
 * of length 4, so 3. With no symbol, indexOf returns -1, substring throws, and the catch returns
 * 0.
 */
fun EditText.dicimalPlacesCount(): Int = try {
    var scale = 0
    val input = txt()
    val lastchar = input.last()
    if (lastchar.equals(getDecimalSymbol().toString())) {
        0
    } else {
        val index =
            input.indexOf(getDecimalSymbol().toString(), ignoreCase = false)
        val sub = input.substring(index)
        scale = sub.length
        scale - 1
    }


} catch (e: Exception) {
    0
}

/**
 * Parses the raw trimmed text without any locale conversion. Failure returns -1 instead of the 0
 * used by bigDecimal, so callers can tell invalid input apart from zero.
 */
fun EditText.bd(): BigDecimal {
    return try {
        val cleanString = text.toString().trim()
        BigDecimal(cleanString)
    } catch (e: Exception) {
        BigDecimal(-1)
    }
}

/**
 * A null receiver counts as offline. On Q and later, only an active network with cellular, Wi-Fi
 * or ethernet transport counts as connected. Older versions use NetworkInfo.isConnected.
 */
fun Context?.isInterNetConnected(): Boolean {
    this ?: return false
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        capabilities?.let {
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> return true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> return true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> return true
                else -> {}
            }
        }
    } else {

        try {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                Log.i("update_statut", "Network is available : true")
                return true
            }
        } catch (e: Exception) {
            Log.i("update_statut", "" + e.message)
        }

    }
    Log.i("update_statut", "Network is available : FALSE ")
    return false
}

fun Context.generatePdfFileName(): String {
    return getString(R.string.app_name)
}

/**
 * Draws the view on a white bitmap of fixed size, centred horizontally and 100 px from the top. A
 * view 1000 px wide is shifted to x = 3508/2 - 500 = 1254.
 */
fun View.getBitmapFromView(): Bitmap? {
    val width = 3508
    val height = 2480
    val b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val c = Canvas(b)
    c.drawColor(Color.WHITE)
    val scaledx = c.width / 2.0f
    val scaledy = 100
    c.translate(scaledx - this.width / 2.0f, scaledy.toFloat())
    this.draw(c)
    return b
}

/**
 * The authority string must match a FileProvider declared in the manifest, or getUriForFile
 * throws.
 */
fun Context.getUriForFile(filePath: String): Uri {
    return FileProvider.getUriForFile(
        this,
        "com.cydavo.currency.market.prices.android.fileprovider",
        File(filePath)
    )
}

/**
 * Sends the file as a PDF stream with a read grant for the content URI. NEW_TASK lets the chooser
 * start from a non-activity Context. Any failure shows a toast naming the file.
 */
fun Context.shareFile(file: File) {
    try {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, (getUriForFile(file.path)))
            putExtra(Intent.EXTRA_TITLE, file.name)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            type = "application/pdf"
        }
        startActivity(
            Intent.createChooser(shareIntent, "Share APK").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    } catch (e: Exception) {
        showMessege("Unable to Share ${file.name}")
    }

}

/**
 * Shows a cancellable spinner at once and returns it, so the caller owns dismissing it.
 */
fun Activity?.showProgressDialog(msg: String): KProgressHUD {
    return KProgressHUD.create(this)
        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        .setLabel("Please wait..")
        .setDetailsLabel(msg)
        .setCancellable(true)
        .setAnimationSpeed(2)
        .setDimAmount(0.5f)
        .show()
}
