/*
 * Supplies a list of AppReference entries, minus the calling app's own entry, taken either from a
 * downloaded JSON array or from the built-in def_json. fetchList starts an asynchronous Ion
 * request to link. When the response parses to a non-empty list, it stores that list in list and
 * sets downloadOk. getList reads that flag to choose between the stored list and a fresh parse of
 * def_json. Both paths go through getListPrivate, so getList returns a list, never null, whether
 * it is called before, during or after a fetch.
 */
package com.telvitix.ext.quickext.utils

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telvitix.ext.quickext.models.AppReference
import com.koushikdutta.ion.Ion
import kotlin.text.Charsets

object HouseApp {

    val debug_link = "https://downloads.example/list_app_debug.json?dl=1"
    /**
     * Read each time fetchList builds a request, so a new value takes effect on the next fetch
     * that is still allowed to run.
     */
    var link = "https://downloads.example/list.json?dl=1"

    /**
     * Set only after a download that gave a non-empty list. While it is false, getList serves the
     * built-in def_json and fetchList may try again.
     */
    var downloadOk = false

    val gson = Gson()

    /**
     * Replaced only from the fetch callback. After an empty or failed parse it may hold an empty
     * list while downloadOk stays false, and getList does not read it then.
     */
    var list : ArrayList<AppReference> = ArrayList()

    val def_json =
            "[\n" +
            "\t{\n" +
            "\t\t\"bundle_id\": \"ngontinh.telvitix.statuscaunoihay\",\n" +
            "\t\t\"name\": \"Status, Câu Nói Hay\",\n" +
            "\t\t\"image_link\": \"https://lh3.googleusercontent.com/-QMlVQIN_lYTasSatEMKtHsTuZyUT72mV2fDWWf7OsEVUvjexvDsqmlR3yrGIPgg2Xg=s180-rw\",\n" +
            "\t\t\"desc\": \"Tuyển tập câu nói, status hay nhất, ý nghĩa và hài hước nhất.\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"bundle_id\": \"com.telvitix.app.xinxambachuaxu\",\n" +
            "\t\t\"name\": \"Xin Xăm Bà Chúa Xứ\",\n" +
            "\t\t\"image_link\": \"https://lh3.googleusercontent.com/bWlUlAm6D0bOxQUZdm3yRQACZFDtQsDoyBRhSMIDC9LF_CYNfGIBR28adY5nyoxI7Q=s180-rw\",\n" +
            "\t\t\"desc\": \"Cầu tất ứng, thí tất linh, mộng trung chỉ thi. Xiêm khả kính, Thanh khả mộ, ý ngoại nan lường.\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"bundle_id\": \"com.telvitix.app.cadaotucngu\",\n" +
            "\t\t\"name\": \"Ca Dao Tục Ngữ Việt Nam\",\n" +
            "\t\t\"image_link\": \"https://lh3.googleusercontent.com/4HHPi_lub_9WV6yNXWr6Xw_m9wUU0C9trPmyiU9JSjXkHKQCTRHGSMdMDlblmoJBn1Q=s180-rw\",\n" +
            "\t\t\"desc\": \"Tổng hợp đầy đủ mọi thể loại ca dao tục ngữ của người Việt.\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"bundle_id\": \"com.telvitix.app.boibaitay\",\n" +
            "\t\t\"name\": \"Bói Bài Thời Vận Hôm Nay\",\n" +
            "\t\t\"image_link\": \"https://lh3.googleusercontent.com/1qYHyozwdfGNKLPhtWEy_YNO1krglX5YRUEhbDAEALclRDyqUeaMmRM5LMCLn8_wtg=s180-rw\",\n" +
            "\t\t\"desc\": \"Xem bói bài tây - đoán vận mệnh, thời vận, gia đạo.\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"bundle_id\": \"com.telvitix.app.beststatus\",\n" +
            "\t\t\"name\": \"Best Status Quote\",\n" +
            "\t\t\"image_link\": \"https://lh3.googleusercontent.com/kcf40nqTUbbmYcmi3s5mV6PjzWO4jP-1Wdffxz6fRD0CorVlt3GEs0hFkgHK1VVkVGQ=s180-rw\",\n" +
            "\t\t\"desc\": \"Tuyển tập câu nói, status tiếng Anh hay nhất, ý nghĩa và hài hước nhất.\"\n" +
            "\t},\n" +
            "\t{\n" +
            "\t\t\"bundle_id\": \"com.telvitix.app.audiobook.popularchildrenaudiostories\",\n" +
            "\t\t\"name\": \"Truyện Audio Tiếng Anh Cho Trẻ\",\n" +
            "\t\t\"image_link\": \"https://lh3.googleusercontent.com/0Fq4f983mZStezNLxFOMKKUZ9tJHJZvM8qd8_CkuiVQ0hBrVbIQtRcsW7OcITrnM1YI=s180-rw\",\n" +
            "\t\t\"desc\": \"Tuyển tập 100 truyện audio Tiếng Anh dành cho trẻ em.\"\n" +
            "\t}\n" +
            "]"

    fun getList(appPackageName: String) : ArrayList<AppReference> {
        if (!downloadOk) {
            Log.i("getList", "List default")
            // Parses def_json again on every call, so each caller gets its own new list until a
            // download succeeds. With six entries, a package name equal to one bundle_id leaves
            // five.
            return getListPrivate(def_json, appPackageName)
        }
        Log.i("getList", "List size ${list.size}")
        // After a good download, every caller receives the same stored list instance.
        return list
    }

    fun fetchList(context: Context, appPackageName: String) {
        // Once a non-empty list has arrived no further requests are made; until then, each call
        // starts a new one.
        if (downloadOk)
            return
        try {
            Ion.with(context).load(link).asString(Charsets.UTF_8).setCallback { e, result ->
                if (e == null) {
                    list = getListPrivate(result, appPackageName)
                    // A response that parses to an empty array, or to an array holding only this
                    // app, leaves downloadOk false even though list has been replaced.
                    downloadOk = list.isNotEmpty()
                }
            }
        } catch (e: Exception) {
            // Only errors raised while building and starting the request land here; failures
            // during the request reach the callback instead.
            Log.d("getDynamicList", e.message + "")
        }
    }

    fun getListPrivate(json: String, appPackageName: String) : ArrayList<AppReference> {
        val type = object : TypeToken<ArrayList<AppReference>>() {}.type
        var list : ArrayList<AppReference> = try {
            // Gson returns null for empty input, which becomes an empty list here. Malformed JSON
            // throws and also ends as an empty list.
            gson.fromJson<ArrayList<AppReference>>(json, type) ?: ArrayList()
        } catch (e: Exception) {
            ArrayList()
        }
        //Bỏ app của chính nó ra khỏi list
        return list.filterTo(ArrayList()) {
            // Entries whose bundle_id is null are kept, since null never equals the non-null
            // package name.
            it.bundle_id != appPackageName
        }
    }
}
