/*
 * Checks the HTTP layer against the TestServer rule: a home-data request answered and parsed into
 * HomeResult, the response handler refusing to pass on a body it cannot parse, and the request
 * signature EncryptUtils builds from a JSON object.
 */
package com.obmerel.room.http;

import com.obmerel.room.APP;
import com.obmerel.room.R;
import com.obmerel.room.TestServer;
import com.obmerel.room.bean.HomeResult;
import com.obmerel.room.utils.EncryptUtils;
import com.obmerel.room.utils.MD5Utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RequsetApiTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void homeDataComesBackFromTheServer() throws Exception {
        // answer sends the request with a handler and returns the answer parsed as HomeResult; the
        // last entry's community name is checked.
        HomeResult home = TestServer.answer(HomeResult.class, RequsetApi::getHomeData);
        assertTrue(home.getData().size() > 0);
        assertEquals("华清嘉园", home.getData().get(home.getData().size() - 1).getXiaoqu());
    }

    @Test
    public void bodyThatDoesNotParseShowsDataErrorAndSkipsTheScreen() {
        final boolean[] called = {false};
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onResultSuccess(byte[] responseBody) {
                called[0] = true;
            }
        };
        // Calls onSuccess directly with status 200 and a JSONP-wrapped body; the handler shows the
        // data_error toast and never calls onResultSuccess.
        handler.onSuccess(200, null, "success_jsonpCallback({})".getBytes());
        assertFalse(called[0]);
        assertEquals(APP.context().getString(R.string.data_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signatureOrdersLongKeysAndSignsNestedArrays() throws Exception {
        JSONObject json = new JSONObject();
        json.put("poster_identity", "3");
        json.put("room", new JSONArray().put(new JSONObject().put("room_type", 1)));
        json.put("living_room_count", 2);
        json.put("uid", "7");
        json.put("app", "1");
        // Shorter keys first, then by character codes: app, uid, room, poster_identity, living_room_count.
        String joined = "1" + "7" + "[{\"room_type\":1}]" + "3" + "2";
        // MD5 of the joined values with the first salt appended, then MD5 again of that hash with
        // the second salt appended.
        String expected = MD5Utils.get32MD5Value(MD5Utils.get32MD5Value(joined + "YOUR_SALT_1") + "YOUR_SALT_2");
        assertEquals(expected, EncryptUtils.Md5Encrypt(json));
    }
}
