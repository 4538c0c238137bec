// Stand-in for the platform's server, on this machine: verifies a login that has appId, uid and session (status 1)
// and makes an order with a new order id for a positive money amount (status 7); else it answers 404.
package com.sp.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PlatformServer {
    public static HttpServer start(String address) throws IOException {
        URI uri = URI.create(address);
        HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext(uri.getPath() + "login", exchange -> answer(exchange,
                params(exchange).keySet().containsAll(List.of("appId", "uid", "session"))
                        ? "\"status\":1,\"msg\":\"登录成功\"" : "\"status\":404,\"msg\":\"登录校验失败\""));
        server.createContext(uri.getPath() + "order", exchange -> answer(exchange,
                positive(params(exchange).get("money"))
                        ? "\"status\":7,\"msg\":\"下单成功\",\"orderid\":\"" + UUID.randomUUID().toString().replace("-", "") + "\""
                        : "\"status\":404,\"msg\":\"金额无效\""));
        server.start();
        return server;
    }

    // 表单参数, 空值不算
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2 && !keyValue[1].isEmpty()) {
                params.put(keyValue[0], URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static boolean positive(String money) {
        try {
            return Double.parseDouble(money) > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static void answer(HttpExchange exchange, String fields) throws IOException {
        byte[] body = ("{" + fields + "}").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
