// Stand-in for the app's servers (sign-in and user centre, coupon products, orders and payment, ad switches, house ads and reports, filing info): JDK HttpServer on 127.0.0.1, in memory, data from data.json beside it.
package server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import javax.imageio.ImageIO
import kotlin.random.Random

class ApiServer private constructor(private val http: HttpServer) {

    private class User(val id: Int, var mobile: String?, var nickname: String, var openid: String? = null) {
        var avatar: String? = null
        var birth: String? = null
        var gender = 0
    }

    private class Order(val id: Int, val orderNo: String, val userId: Int, val product: JsonObject, val payType: String, val mobile: String, val time: String) {
        /** When the app asked for its payment: no payment provider tells this server. */
        var payTime: String? = null
    }

    private class Reply(val status: Int, val body: ByteArray, val type: String = "application/json; charset=utf-8")

    private val gson = Gson()
    private val data = JsonParser.parseReader(ApiServer::class.java.getResourceAsStream("/server/data.json")!!.reader()).asJsonObject
    private val codes = HashMap<String, String>()
    private val users = ArrayList<User>()
    private val tokens = HashMap<String, User>()
    private val orders = ArrayList<Order>()
    private val blackIds = HashMap<String, String>()
    private var nextId = 1

    /** Every report the ad endpoints received: path and parameters, in order. */
    val reports = ArrayList<Pair<String, Map<String, String>>>()

    val port: Int get() = http.address.port

    /** The code last sent to this mobile and not used yet (what the SMS would carry). */
    @Synchronized
    fun verifyCode(mobile: String): String? = codes[mobile]

    fun stop() = http.stop(0)

    @Synchronized
    private fun handle(path: String, p: Map<String, String>, token: String?, base: String): Reply {
        val user = token?.let { tokens[it] }
        return when (path) {
            "/login/sendVerifyCode" -> {
                val mobile = p["mobile"].orEmpty()
                if (mobile.isBlank()) return fail(1001, "请输入手机号")
                val code = Random.nextInt(100000, 1000000).toString()
                codes[mobile] = code
                println("stand-in server: verify code for $mobile is $code")
                ok(null)
            }
            "/login/doRegisterByMobile" -> {
                val mobile = p["mobile"].orEmpty()
                if (mobile.isBlank() || codes[mobile] != p["verifyCode"]) return fail(1002, "验证码错误")
                codes.remove(mobile)
                signIn(users.find { it.mobile == mobile } ?: newUser(mobile, "用户" + mobile.takeLast(4)))
            }
            "/login/doRegisterTourist" -> signIn(newUser(null, "游客"))
            "/login/doRegisterByWechat" -> {
                val openid = "wx_" + p["code"].orEmpty()
                signIn(users.find { it.openid == openid } ?: newUser(null, "微信用户", openid))
            }
            else -> if (path.startsWith("/center/") || path.startsWith("/order/") && path != "/order/vipList") {
                if (user == null) Reply(403, gson.toJson(envelope(403, "请先登录", null)).toByteArray())
                else userCall(path, p, user)
            } else serverCall(path, p, base)
        }
    }

    private fun userCall(path: String, p: Map<String, String>, user: User): Reply = when (path) {
        "/center/mineInfo" -> ok(mapOf("userInfo" to mapOf(
            "id" to user.id, "nickname" to user.nickname, "head_img_url" to user.avatar,
            "birth" to user.birth, "gender" to user.gender, "mobile" to user.mobile
        )))
        "/center/editMineInfo" -> {
            p["nickname"]?.let { user.nickname = it }
            p["head_img_url"]?.let { user.avatar = it }
            p["birth"]?.let { user.birth = it }
            p["gender"]?.toIntOrNull()?.let { user.gender = it }
            ok(null)
        }
        "/center/unregister" -> {
            users.remove(user)
            tokens.values.removeAll { it === user }
            orders.removeAll { it.userId == user.id }
            ok(null)
        }
        "/order/create" -> {
            val product = product(p["productId"]) ?: return fail(1003, "商品不存在")
            val id = nextId++
            val order = Order(id, "SO" + System.currentTimeMillis() + id, user.id, product, p["payType"].orEmpty(), p["mobile"].orEmpty(), now())
            orders.add(order)
            ok(orderJson(order))
        }
        "/order/payment" -> {
            val order = orders.find { it.orderNo == p["orderNo"] && it.userId == user.id } ?: return fail(1004, "订单不存在")
            order.payTime = now()
            val amount = order.product["amount"].asString
            val wechat = data["wechat"].asJsonObject
            // Neither payload is one a payment app would accept. WeChat Pay expects a prepayid
            // issued by WeChat and a sign computed with the merchant key over the other fields,
            // whereas here the prepayid is made up and the sign is a hash of a string. An Alipay
            // order string carries app_id, biz_content and a signature, but the one built here is
            // unsigned.
            when (p["payType"]) {
                "1" -> ok(mapOf(
                    "appid" to wechat["appid"].asString, "partnerid" to wechat["partnerid"].asString,
                    "prepayid" to "wx" + order.orderNo, "noncestr" to UUID.randomUUID().toString().replace("-", ""),
                    "package" to "Sign=WXPay", "timestamp" to (System.currentTimeMillis() / 1000).toString(),
                    "sign" to Integer.toHexString((order.orderNo + amount).hashCode())
                ))
                "2" -> ok(mapOf("payId" to order.id, "payData" to mapOf(
                    "applyPayStr" to "out_trade_no=${order.orderNo}&total_amount=$amount&subject=${order.product["title"].asString}"
                )))
                else -> fail(1005, "不支持的支付方式")
            }
        }
        "/order/orderList" -> {
            val list = orders.filter { it.userId == user.id }.reversed().map { orderJson(it) + mapOf(
                "pay_status" to 0, "pay_time" to it.payTime, "is_refund" to 0, "is_callback" to 0, "transaction_no" to null,
                "pay_type" to it.payType.toIntOrNull(), "product_id" to it.product["id"].asInt
            ) }
            ok(mapOf("count" to list.size, "list" to list))
        }
        else -> fail(404, "not found")
    }

    private fun serverCall(path: String, p: Map<String, String>, base: String): Reply = when (path) {
        "/order/vipList" -> ok(mapOf("appId" to data["appId"].asInt, "list" to data["products"]))
        "/ad/switchV4", "/ad/switchV5" -> {
            val oaid = p["oaid"].orEmpty()
            val switches = data["switches"].asJsonObject.deepCopy()
            switches.addProperty("businessId", (100000 + (oaid.hashCode() and 0x7fffffff) % 900000).toString())
            switches.addProperty("isBlack", blackIds[oaid] ?: "0")
            ok(switches)
        }
        "/ad/updateBlackId" -> {
            val isBlack = p["isBlack"] ?: "0"
            blackIds[p["oaid"].orEmpty()] = isBlack
            ok(mapOf("isBlack" to isBlack))
        }
        "/ad/loopConfig" -> ok(data["loopConfig"])
        "/app/launch" -> ok(data["launchConfig"])
        "/ad/randomFeed", "/ad/randomInsert", "/ad/randomVideo", "/ad/randomSplash" -> {
            val kind = path.removePrefix("/ad/random").lowercase()
            ok(absolute(data["ads"].asJsonObject[kind].asJsonArray.toList().random(), base))
        }
        "/report/behavior", "/report/sysInfo", "/report/adEvent", "/report/cpm" -> {
            reports.add(path to p)
            ok(emptyMap<String, String>())
        }
        "/extraInfo" ->
            if (p["projectId"].isNullOrBlank()) fail(1006, "缺少项目")
            else ok(mapOf("list" to absolute(data["extraInfo"], base)))
        else -> when {
            path.startsWith("/img/") -> Reply(200, png(path), "image/png")
            path.startsWith("/page/") -> data["pages"].asJsonObject[path.removePrefix("/page/")]?.let {
                Reply(200, "<html><head><title>${it.asString}</title></head><body><h1>${it.asString}</h1></body></html>".toByteArray(), "text/html; charset=utf-8")
            } ?: fail(404, "not found")
            else -> fail(404, "not found")
        }
    }

    private fun newUser(mobile: String?, nickname: String, openid: String? = null) =
        User(nextId++, mobile, nickname, openid).also { users.add(it) }

    private fun signIn(user: User): Reply {
        val token = UUID.randomUUID().toString()
        tokens[token] = user
        return ok(mapOf(
            "id" to user.id, "headImgUrl" to user.avatar, "nickname" to user.nickname, "mobile" to user.mobile,
            "openid" to user.openid, "isVip" to "0", "isForeverVip" to "0", "vipExpireTime" to "", "token" to token
        ))
    }

    private fun product(id: String?) = data["products"].asJsonArray.map { it.asJsonObject }.find { it["id"].asString == id }

    private fun orderJson(order: Order) = mapOf(
        "id" to order.id, "order_no" to order.orderNo, "customer_id" to order.userId, "mobile" to order.mobile,
        "amount" to order.product["amount"].asString, "pay_amount" to order.product["amount"].asString,
        "pay_type" to order.payType, "product_id" to order.product["id"].asString,
        "product_title" to order.product["title"].asString, "app_client" to "", "channel" to "", "version" to "",
        "product_info" to mapOf("pay_remain" to order.product["pay_remain"].asInt, "pay_remain_unit" to order.product["pay_remain_unit"].asString),
        "create_time" to order.time, "update_time" to order.time
    )

    /** Links of the data file are paths on this server: give them its address. */
    private fun absolute(element: JsonElement, base: String): JsonElement = when {
        element is JsonPrimitive && element.isString && element.asString.startsWith("/") -> JsonPrimitive(base + element.asString)
        element is JsonObject -> JsonObject().also { copy -> element.entrySet().forEach { (k, v) -> copy.add(k, absolute(v, base)) } }
        element is JsonArray -> JsonArray().also { copy -> element.forEach { copy.add(absolute(it, base)) } }
        else -> element
    }

    /** A plain placeholder picture, its colour taken from its name. */
    private fun png(path: String): ByteArray {
        val image = BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = Color(path.hashCode() or 0x404040)
        graphics.fillRect(0, 0, 320, 180)
        graphics.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    private fun envelope(code: Int, msg: String, data: Any?) = mapOf("code" to code, "msg" to msg, "data" to data)

    private fun ok(data: Any?) = Reply(200, gson.toJson(envelope(200, "success", data)).toByteArray())

    private fun fail(code: Int, msg: String) = Reply(200, gson.toJson(envelope(code, msg, null)).toByteArray())

    private fun exchange(exchange: HttpExchange) {
        exchange.use {
            val params = HashMap<String, String>()
            val query = it.requestURI.rawQuery.orEmpty()
            val body = it.requestBody.readBytes().toString(Charsets.UTF_8)
            for (pair in "$query&$body".split('&').filter { s -> s.contains('=') }) {
                val (k, v) = pair.split('=', limit = 2).map { s -> URLDecoder.decode(s, "UTF-8") }
                params[k] = v
            }
            val base = "http://" + it.requestHeaders.getFirst("Host")
            val reply = handle(it.requestURI.path, params, it.requestHeaders.getFirst("token"), base)
            it.responseHeaders.add("Content-Type", reply.type)
            it.sendResponseHeaders(reply.status, reply.body.size.toLong())
            it.responseBody.write(reply.body)
        }
    }

    companion object {
        /** Starts the stand-in on 127.0.0.1:[port] (0: any free port, see [port]). */
        fun start(port: Int): ApiServer {
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            val server = ApiServer(http)
            http.createContext("/") { server.exchange(it) }
            http.start()
            return server
        }
    }
}

/** `main [port]`: runs the stand-in until the process ends; the port defaults to 8090. */
fun main(args: Array<String>) {
    val server = ApiServer.start(args.firstOrNull()?.toInt() ?: 8090)
    println("stand-in server on http://127.0.0.1:${server.port}/")
}
