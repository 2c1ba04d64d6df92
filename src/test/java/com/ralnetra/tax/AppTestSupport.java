package com.ralnetra.tax;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralnetra.common.entity.UserInfo;
import com.ralnetra.host.HostDriver;
import com.ralnetra.mine.api.MineApi;
import com.ralnetra.server.TaxServer;
import com.sfrog.zcj.util.GsonUtils;
import com.sfrog.zcj.util.SaveUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the app's tests share: the replacement server on this machine (started once per test JVM)
 * and the host's waiting for the app's requests to come back on the main looper.
 */
public final class AppTestSupport {

    private static TaxServer server;

    private AppTestSupport() {
    }

    public static synchronized TaxServer server() {
        if (server == null) {
            try {
                server = TaxServer.start(18080, 443);
            } catch (Exception e) {
                throw new IllegalStateException("the replacement server did not start", e);
            }
        }
        return server;
    }

    /**
     * Signs a user in by phone and SMS code against the server, then stores the login the way
     * LoginAct does; a precondition for the jobs that need a logged-in user.
     */
    public static UserInfo signIn(String phone) {
        get("app/V2.0/login/phoneLoginRegister/sendMsgCode?phone=" + phone);
        String code = server().state().smsCode(phone);
        JsonObject info = get("app/V2.0/login/phoneLoginRegister?phone=" + phone + "&msgCode=" + code)
                .getAsJsonObject("data");
        UserInfo user = GsonUtils.fromJson(info.get("user").toString(), UserInfo.class);
        SaveUtils.put("token", info.get("token").getAsString());
        SaveUtils.put("userId", user.getId());
        SaveUtils.put("expertId", user.getExpertId());
        SaveUtils.putObj("userInfo", user);
        return user;
    }

    /** A GET on the server with the stored token, answering its envelope. */
    public static JsonObject get(String path) {
        return call("GET", path, null);
    }

    /** A call on the server with the stored token and a JSON body or none, answering its envelope. */
    public static JsonObject call(String method, String path, String json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:18080/" + path).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("token", SaveUtils.getString("token"));
            if (json != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Buys that VIP price as the signed-in user: an order through the server, marked paid by test code. */
    public static void paidVip(String vipPriceId) {
        MineApi.createPayOrder("VIP", "balance", vipPriceId, null, null, null).blockingFirst();
        server().state().markPaid(server().state().lastPaymentSn());
    }

    /** Runs the main looper with its clock moving (the app posts delayed work) until the condition holds. */
    public static void settle(BooleanSupplier condition) {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The texts of every shown TextView under the view, in layout order. */
    public static List<String> visibleTexts(View view) {
        return HostDriver.texts(view);
    }
}
