// Stand-in for the pay-order server: on 127.0.0.1, signs an order with the MD5 hex of its values.
package payserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class PayOrderServer {

    private final HttpServer mServer;
    private volatile String mLastQuery;

    public PayOrderServer(int port, String path) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext(path, this::handle);
        mServer.start();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new PayOrderServer(Integer.parseInt(args[0]), args[1]).getAddress() + args[1]);
    }

    public String getAddress() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public String getLastQuery() {
        return mLastQuery;
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        mLastQuery = exchange.getRequestURI().getRawQuery();
        Map<String, String> query = new HashMap<String, String>();
        for (String pair : String.valueOf(mLastQuery).split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length < 2 ? "" : URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
        }
        String body = null;
        String values = "";
        for (String key : new String[]{"orderID", "userID", "roleId", "zoneId", "amount"}) {
            String value = query.getOrDefault(key, "");
            if (key.equals("amount") ? !value.matches("[1-9][0-9]*") : value.isEmpty()) {
                body = "{\"ret\":\"0\",\"msg\":\"bad " + key + "\"}";
                break;
            }
            values += value;
        }
        if (body == null) {
            try {
                byte[] sign = MessageDigest.getInstance("MD5").digest(values.getBytes(StandardCharsets.UTF_8));
                body = "{\"ret\":\"1\",\"sign\":\"" + String.format("%032x", new BigInteger(1, sign)) + "\"}";
            } catch (NoSuchAlgorithmException e) {
                throw new IOException(e);
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
