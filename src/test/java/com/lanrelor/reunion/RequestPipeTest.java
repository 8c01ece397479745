/*
 * Checks that a purchase record query with no logged-in user fails inside the SDK and reports a
 * login error to its listener. No stub server is started for this class.
 */
package com.lanrelor.reunion;

import static org.junit.Assert.assertEquals;

import com.lanrelor.reunion.core.bean.ProductPurchaseRecord;
import com.lanrelor.reunion.core.helper.PayHelper;
import com.lanrelor.reunion.core.helper.UserAuthHelper;
import com.lanrelor.reunion.core.listener.QueryPurchaseRecordListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestPipeTest {

    @Test
    public void specialMsgIdFailsLocallyWithoutLogin() {
        // Removes any stored login, so the query has no user to send for.
        UserAuthHelper.clearUserAuthInfo();
        // A one-slot array lets the anonymous listener write the outcome the assert reads.
        final String[] result = {null};
        // mt 299 is a special id: with no login it fails before any request goes out
        PayHelper.queryPurchaseRecord("p1", new QueryPurchaseRecordListener() {
            @Override
            public void onSuccess(ProductPurchaseRecord record) {
                result[0] = "success";
            }

            @Override
            public void onNotFound() {
                result[0] = "notFound";
            }

            @Override
            public void onError(String msg) {
                result[0] = msg;
            }
        });
        // Asserted with no wait, so onError must have run before queryPurchaseRecord returned; the
        // message ends with code 2009.
        assertEquals("登录失效[2009]", result[0]);
    }
}
