/*
 * The stand-in backend's mall, payment and VIP endpoints (see StandInServer), seeded from
 * standin/pay.json. A cashier page names the address that creates a pay order (CreatePayOrder);
 * the order is kept unpaid with the uploads (server.received("CreatePayOrder")). Like the real
 * backend it learns that an order was paid only from the payment service: each billing stand-in
 * (Alipay's PayTask, WeChat's handle, lcardy's LcardyPay) tells it of a trade paid through it,
 * which happens only when a test has set that stand-in's answer to paid; the order is then marked
 * paid and a VIP product makes its user VIP.
 */
package standin;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.lcardy.pay.LcardyPay;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

final class PayEndpoints {

    private PayEndpoints() {
    }

    static void register(final StandInServer server) {
        final JsonObject pay = StandInServer.load("pay");
        final JsonObject products = pay.getAsJsonObject("products");
        final AtomicLong orderNo = new AtomicLong(202400001);

        // a pay order for one product: the trade that the page's pay way (PayWay zfb / wx, or a
        // lcardy bacode) needs to start, and the address the app opens when it is paid
        server.on("CreatePayOrder", (s, r) -> {
            JsonObject account = s.account(r.param("UserID"));
            if (account == null) {
                return Endpoints.fail("用户不存在");
            }
            JsonObject product = products.getAsJsonObject(String.valueOf(r.param("ProductId")));
            if (product == null) {
                return Endpoints.fail("商品不存在");
            }
            String way = r.param("bacode") != null ? "lcardy" : String.valueOf(r.param("PayWay"));
            String no = String.valueOf(orderNo.getAndIncrement());
            String amount = product.get("Amount").getAsString();
            JsonObject data = new JsonObject();
            data.addProperty("OrderNo", no);
            data.addProperty("CallbackUrl", "http://pay.app.example/mall/result?OrderNo=" + no);
            if (way.equals("zfb")) {
                data.addProperty("OrderInfo", "out_trade_no=" + no + "&total_amount=" + amount + "&subject=" + product.get("Name").getAsString());
            } else if (way.equals("wx")) {
                data.addProperty("appid", pay.get("wxAppId").getAsString());
                data.addProperty("partnerid", "1900000109");
                data.addProperty("prepayid", "wx" + no);
                data.addProperty("package", "Sign=WXPay");
                data.addProperty("noncestr", Long.toHexString(no.hashCode() * 31L));
                data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                data.addProperty("sign", Integer.toHexString((no + amount).hashCode()).toUpperCase());
            } else if (way.equals("lcardy")) {
                data.addProperty("TokenId", "lc" + no);
            } else {
                return Endpoints.fail("不支持的支付方式");
            }
            r.params.put("UserID", account.get("UserID").getAsString());
            r.params.put("ProductId", r.param("ProductId"));
            r.params.put("OrderNo", no);
            r.params.put("Amount", amount);
            r.params.put("Paid", "0");
            s.keep(r);
            return Endpoints.ok(data);
        });

        // the payment services' word that a trade (order number, WeChat prepay id or lcardy
        // token) was paid
        PayTask.setNotify(trade -> paid(server, products, trade));
        WXAPIFactory.setNotify(trade -> paid(server, products, trade.startsWith("wx") ? trade.substring(2) : trade));
        LcardyPay.setNotify(trade -> paid(server, products, trade.startsWith("lc") ? trade.substring(2) : trade));

        // the VIP-only game: its download address for VIP users alone (UpdateInfo)
        server.on("GetAntiDetectionPackage", (s, r) -> {
            JsonObject account = s.account(r.param("UserId"));
            if (account == null) {
                return Endpoints.fail("用户不存在");
            }
            if (!s.isVip(account.get("UserID").getAsLong())) {
                return Endpoints.fail("开通会员后才能下载");
            }
            return Endpoints.ok(pay.get("antiDetectionPackage"));
        });
        server.on("xinghai-vip.apk", (s, r) -> {
            s.keep(r);
            return "PK stand-in package of " + pay.getAsJsonObject("antiDetectionPackage").get("PackageName").getAsString();
        });
    }

    private static void paid(StandInServer server, JsonObject products, String orderNo) {
        for (Map<String, String> order : server.received("CreatePayOrder")) {
            if (orderNo.equals(order.get("OrderNo"))) {
                order.put("Paid", "1");
                if (products.getAsJsonObject(order.get("ProductId")).get("Vip").getAsBoolean()) {
                    server.setVip(Long.parseLong(order.get("UserID")), true);
                }
            }
        }
    }
}
