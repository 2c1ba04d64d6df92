package com.sfrog.zcj;

import com.ralnetra.common.api.CommonApi;
import com.ralnetra.common.api.CommonInterface;
import com.ralnetra.mine.activity.LoginAct;
import com.ralnetra.tax.AppTest;
import com.ralnetra.tax.AppTestSupport;
import com.sfrog.zcj.base.network.errorhandler.ExceptionHandle;
import com.sfrog.zcj.base.network.observer.BaseObserver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The network layer's rules: NetworkApi.applySchedulers with BaseObserver against the server. */
public class NetworkRulesTest extends AppTest {

    /** Counts the callbacks; the app's observers rely on exactly one per request. */
    private static class Recorder extends BaseObserver<Object> {
        int calls;
        Object data;
        String[] msg;
        ExceptionHandle.ResponeThrowable error;

        @Override
        public void onResult(Object data, String... msg) {
            calls++;
            this.data = data;
            this.msg = msg;
        }

        @Override
        public void handlerError(ExceptionHandle.ResponeThrowable e) {
            calls++;
            error = e;
        }
    }

    @SuppressWarnings("unchecked")
    private static Recorder call(Object owner, Observable request) {
        Recorder r = new Recorder();
        request.compose(CommonApi.getInstance().applySchedulers(owner, r));
        return r;
    }

    @Test
    public void observerDeliversNullDataWithServerMessageAndNetworkFailure() {
        ActivityController<LoginAct> controller = Robolectric.buildActivity(LoginAct.class).setup();
        LoginAct owner = controller.get();
        // success with null data: the server's message is msg[1]
        Recorder sent = call(owner, CommonApi.getPhoneLoginRegisterCode("13860000001"));
        AppTestSupport.await(() -> sent.calls > 0);
        assertNull(sent.data);
        assertEquals("0", sent.msg[0]);
        assertEquals("验证码已发送", sent.msg[1]);
        // no server at all: a readable network message
        Recorder down = call(owner, CommonApi.getService(CommonInterface.class)
                .getWeChatAccessToken("http://localhost:1/sns/oauth2/access_token", new HashMap<>()));
        AppTestSupport.await(() -> down.calls > 0);
        assertEquals(ExceptionHandle.NETWORK_ERROR, down.error.code);
        assertEquals("网络连接失败，请检查网络", down.error.message);
        awaitAnswers();
        assertEquals(2, sent.calls + down.calls);
        controller.pause().stop().destroy();
    }

    @Test
    public void answerAfterOwnerDestroyedIsDropped() throws InterruptedException {
        ActivityController<LoginAct> controller = Robolectric.buildActivity(LoginAct.class).setup();
        Recorder late = call(controller.get(), CommonApi.getPhoneLoginRegisterCode("13860000002"));
        // the request reaches the server before the destroy (which would cancel it unsent); the main
        // looper does not run, so its answer can only be handed on after the destroy
        for (int i = 0; i < 500 && AppTestSupport.server().state().smsCode("13860000002") == null; i++) {
            Thread.sleep(20);
        }
        controller.pause().stop().destroy();
        AppTestSupport.await(() -> AppTestSupport.server().state().smsCode("13860000002") != null);
        awaitAnswers();
        assertEquals(0, late.calls);
    }
}
