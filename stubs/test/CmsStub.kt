/*
 * Records get contentId a1, a2 and so on by position, and every path is logged to requests before
 * handle matches it. Setting fail to a path prefix makes the next matching request get a code 500
 * envelope, then clears it. Envelopes always go out as HTTP 200; anything unmatched gets 404.
 */
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the news CMS on a free local port, serving stubs/cms.json's account: detail, pages of 10 (static
 * JSON for pages 1 to 5, the paged call for any), read counts, images, detail pages and stubs/files. Starting it
 * points the app's cms.url at it.
 */
object CmsStub {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url = "http://127.0.0.1:${server.address.port}/"
    val requests = CopyOnWriteArrayList<String>()
    var fail: String? = null
    private val gson = Gson()
    private val data = gson.fromJson(File("stubs/cms.json").readText().replace("{host}/", url), JsonObject::class.java)
    private val account = data.getAsJsonObject("account")
    private val id = account["id"].asString
    private val records = data.getAsJsonArray("records").mapIndexed { i, row ->
        JsonObject().apply {
            addProperty("contentId", "a${i + 1}")
            add("title", row.asJsonArray[0])
            add("readCount", row.asJsonArray[1])
        }
    }

    init {
        server.createContext("/") { handle(it, it.requestURI.path, gson.fromJson(it.requestBody.reader(), JsonElement::class.java)) }
        server.start()
        System.setProperty("cms.url", url)
    }

    private fun page(n: Int, withCounts: Boolean) = JsonObject().apply {
        addProperty("current", n)
        addProperty("pages", (records.size + 9) / 10)
        add("records", JsonArray().apply {
            records.drop(n * 10 - 10).take(10).forEach { add(it.deepCopy().apply { if (!withCounts) remove("readCount") }) }
        })
    }

    private fun handle(x: HttpExchange, path: String, body: JsonElement?) {
        val query = x.requestURI.query.orEmpty()
        val staticPage = Regex("/static/group/$id/list_([1-5]).json").matchEntire(path)?.groupValues?.get(1)?.toInt()
        val file = File("stubs$path")
        requests += path
        when {
            fail?.let { path.startsWith(it) } == true -> json(x, JsonObject(), 500).also { fail = null }
            path == "/static/group/$id/detail.json" || query == "id=$id" && path == "/cms/media/detail" -> json(x, account)
            staticPage != null && staticPage * 10 - 10 < records.size -> json(x, page(staticPage, false))
            path == "/cms/media/content/page" && body!!.asJsonObject["model"]?.asString == id -> json(x, page(body.asJsonObject["current"].asInt, true))
            path == "/cms/content/statistics" -> json(x, JsonObject().apply {
                records.filter { it["contentId"] in body!!.asJsonArray }.forEach { add(it["contentId"].asString, it["readCount"]) }
            })
            path.startsWith("/img/") -> send(x, 200, File("stubs/image.png").readBytes())
            path == "/content/detail" -> records.find { "contentId=${it["contentId"].asString}" in query.split('&') }?.let {
                send(x, 200, "<title>${it["title"].asString}</title><h1>${it["title"].asString}</h1>".toByteArray())
            }
            path.startsWith("/files/") && file.isFile -> send(x, 200, file.readBytes())
            else -> null
        } ?: send(x, 404, "not found".toByteArray())
    }

    private fun json(x: HttpExchange, data: JsonElement, code: Int = 200) = send(x, 200, gson.toJson(JsonObject().apply {
        addProperty("code", code)
        addProperty("message", if (code == 200) "ok" else "CMS error $code")
        add("data", data)
    }).toByteArray())

    private fun send(x: HttpExchange, status: Int, bytes: ByteArray) {
        x.sendResponseHeaders(status, bytes.size.toLong())
        x.responseBody.use { it.write(bytes) }
    }
}
