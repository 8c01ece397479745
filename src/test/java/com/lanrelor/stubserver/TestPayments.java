package com.lanrelor.stubserver;

import android.app.Activity;

import com.lanrelor.publisher.core.bean.OrderInfo;
import com.lanrelor.publisher.core.listener.PublishPayListener;
import com.lanrelor.publisher.thirdparty.apiadapter.AdapterFactory;
import com.lanrelor.publisher.thirdparty.apiadapter.AliPayAdapter;
import com.lanrelor.publisher.thirdparty.apiadapter.IAliPayAdapter;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/**
 * Test code alone makes a payment succeed: the billing stand-ins and the server stand-in always leave orders
 * unpaid. This stands for the player paying in Alipay, and for the pay platform telling the game's server.
 */
public final class TestPayments {

    private TestPayments() {
    }

    /** Alipay answers every order paid until the returned handle is closed. */
    public static AutoCloseable alipayPaying() throws ReflectiveOperationException {
        Field field = AdapterFactory.class.getDeclaredField("aliPayAdapter");
        field.setAccessible(true);
        IAliPayAdapter standIn = (IAliPayAdapter) field.get(null);
        field.set(null, new AliPayAdapter() {
            @Override
            public void pay(Activity activity, OrderInfo orderInfo, PublishPayListener listener) {
                listener.onSuccess();
            }
        });
        return () -> field.set(null, standIn);
    }

    /** The pay platform's notice that the order is paid, as the game's server records it. */
    @SuppressWarnings("unchecked")
    public static void markPaid(String appOrderNo) throws Exception {
        Field ordersField = SdkServer.class.getDeclaredField("orders");
        ordersField.setAccessible(true);
        Object orders = ordersField.get(null);
        Field map = orders.getClass().getDeclaredField("orders");
        map.setAccessible(true);
        synchronized (SdkServer.class) {
            JSONObject order = ((Map<String, JSONObject>) map.get(orders)).get(appOrderNo);
            order.put("orderStatus", 1).put("paySuccessDate",
                    LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        }
    }
}
