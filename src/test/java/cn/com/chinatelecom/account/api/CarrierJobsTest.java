/*
 * Runs the carrier login, pre-code and pre-code-parameter jobs in Robolectric against a
 * MockWebServer that ParamsBuilder.serverUrl points at. Every result lands in one blocking queue,
 * whether it comes from the login lambda or from either callback method, and the tests read it in
 * arrival order. The server answers queued responses in order, so each test enqueues them in the
 * order its requests go out.
 */
package cn.com.chinatelecom.account.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.com.chinatelecom.account.api.auth.LoginHelper;
import cn.com.chinatelecom.account.api.precode.PreCode;
import cn.com.chinatelecom.account.api.precode.PreCodeCallback;
import cn.com.chinatelecom.account.api.util.ParamsBuilder;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CarrierJobsTest {
    private final MockWebServer server = new MockWebServer();
    private final BlockingQueue<String> results = new LinkedBlockingQueue<>();
    private final PreCodeCallback callback = new PreCodeCallback() {
        @Override
        public void callbackPreCode(String result) {
            results.add(result);
        }

        @Override
        public void callbackPreCodeParams(String params) {
            results.add(params);
        }
    };
    private Context app;

    @Before
    public void setUp() throws Exception {
        server.start();
        app = RuntimeEnvironment.getApplication();
        CtAuth.getInstance().init(app, "app-1");
        // The server must be started before url() can report its address.
        ParamsBuilder.serverUrl = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void loginAndPreCodeHandOnTheServersAnswer() throws Exception {
        // The first queued answer goes to login and the second to the pre-code request.
        server.enqueue(new MockResponse().setBody("{\"result\":0,\"accessCode\":\"a1\"}"));
        server.enqueue(new MockResponse().setBody("{\"result\":0,\"number\":\"133****0000\"}"));

        new LoginHelper(app, "app-1", "key").login("13300000000", null, AuthTypes.TYPE_PRIMARY, results::add);
        assertEquals("a1", next().getString("accessCode"));
        // The login request is appended to the root url, which gives the path /login.
        assertEquals("/login", server.takeRequest().getPath());

        new PreCode().preCode("", server.url("/precode").toString(), callback);
        assertEquals("133****0000", next().getString("number"));

        // This result is read with a plain poll, so it must already be queued when
        // fetchPreCodeParams returns. Its expected ending joins the app id app-1 with the auth
        // type 3.
        PreCode.fetchPreCodeParams("{\"authType\":\"3\"}", callback);
        // the labels between the values are blank in PreCode
        assertTrue(results.poll().endsWith("&content=app-13"));
    }

    @Test
    public void failedRequestGivesErrorResult() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        new LoginHelper(app, "app-1", "key").login("13300000000", null, AuthTypes.TYPE_PRIMARY, results::add);
        // A 500 answer reaches the callback as a JSON result carrying code 80102, not as an
        // exception.
        assertEquals(80102, next().getInt("result"));
    }

    private JSONObject next() throws Exception {
        // Waits up to 10 seconds, because the jobs may answer after the call has returned.
        return new JSONObject(results.poll(10, TimeUnit.SECONDS));
    }
}
