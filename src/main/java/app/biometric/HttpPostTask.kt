/*
 * Sends one HTTP POST with the given headers and UTF-8 body, then passes the outcome to the
 * callback on the activity's UI thread. invoke does the whole exchange synchronously. Android
 * rejects network I/O on the main thread, so running it there ends in the catch block. The
 * callback gets either the full response text or the caught exception, never both.
 */
package app.biometric

import M5.k
import android.util.Log
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.vtnet.assistant.MainActivity
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

class HttpPostTask(
    val url: String,
    val headers: Map<String, String>,
    val body: String,
    val activity: MainActivity,
    val callback: k) : () -> Unit {

    override fun invoke() {
        var connection: HttpURLConnection? = null
        try {
            // The Firebase Performance wrapper is cast to HttpURLConnection so the request method
            // can be set. A non-HTTP URL fails this cast, and the catch block handles it.
            connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection

            connection.requestMethod = "POST"
            connection.doInput = true
            connection.doOutput = true
            // Both limits are in milliseconds, so each is 30 seconds.
            connection.connectTimeout = 30000
            connection.readTimeout = 30000

            for ((key, value) in headers) {
                connection.setRequestProperty(key, value)
            }

            Log.d("TAS_SDK_DEBUG", "Sending POST data...")

            // Fetching the output stream opens the connection, so headers must already be set by
            // this point.
            val outputStream: OutputStream = connection.outputStream
            val writer = OutputStreamWriter(outputStream, "UTF-8")
            writer.write(body)  // âœ… escrevendo o corpo da request
            writer.flush()
            writer.close()
            outputStream.close()

            // Reading the code completes the request once the body has been written.
            val responseCode = connection.responseCode
            Log.d("TAS_SDK_DEBUG", "POST response code: $responseCode")

            // Non-2xx codes read errorStream instead, so an error body such as a 404 page still
            // reaches the callback as text.
            val inputStream = if (responseCode in 200..299) {
                connection.inputStream
            } else {
                connection.errorStream
            }

            val reader = BufferedReader(InputStreamReader(inputStream))
            val response = StringBuilder()
            var line: String?

            while (reader.readLine().also { line = it } != null) {
                // readLine drops line terminators, so a multi-line body arrives joined without
                // newlines.
                response.append(line)
            }

            reader.close()

            Log.d("TAS_SDK_DEBUG", "POST response length: ${response.length}")
            activity.runOnUiThread {
                callback.invoke(response.toString())
            }
        } catch (e: Exception) {
            Log.e("TAS_SDK_DEBUG", "POST request failed: ${e.message}")
            e.printStackTrace()
            // The connection is disconnected only on this failure path.
            connection?.disconnect()
            activity.runOnUiThread {
                callback.invoke(e)
            }
        }
    }
}
