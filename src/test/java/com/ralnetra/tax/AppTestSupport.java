package com.ralnetra.tax;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralnetra.common.entity.UserInfo;
import com.ralnetra.host.HostDriver;
import com.ralnetra.server.TaxServer;
import com.sfrog.zcj.util.GsonUtils;
import com.sfrog.zcj.util.SaveUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:18080/" + path).openConnection();
            connection.setRequestProperty("token", SaveUtils.getString("token"));
            try (InputStream in = connection.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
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
