/*
 * Connects order payment to GaiaPublish. openPayPage shows the publisher's pay-method picker for
 * an order's product and amount, and turns the chosen method into a JSON object for
 * ChannelSelectPayListener. pay copies the order into the publisher's own OrderInfo and relays
 * each payment outcome to ReunionPayListener unchanged.
 */
package com.lanrelor.reunion.apiadapter.gaia;

import android.app.Activity;

import com.lanrelor.publisher.GaiaPublish;
import com.lanrelor.publisher.core.constant.AddictLimitType;
import com.lanrelor.publisher.core.listener.PublishPayListener;
import com.lanrelor.publisher.core.listener.PublishSelectPayListener;
import com.lanrelor.reunion.apiadapter.IPayAdapter;
import com.lanrelor.reunion.core.bean.OrderInfo;
import com.lanrelor.reunion.core.constant.InfullType;
import com.lanrelor.reunion.core.helper.UserAuthHelper;
import com.lanrelor.reunion.core.listener.ChannelSelectPayListener;
import com.lanrelor.reunion.core.listener.ReunionPayListener;
import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PayAdapter implements IPayAdapter {

  // 打开支付方式选择页面
  @Override
  public void openPayPage(
      final Activity activity, final OrderInfo orderInfo, final ChannelSelectPayListener selectPayListener) {
    // Only the product id, name and amount from the order reach the picker; the picker's results
    // are adapted by the listener below.
    GaiaPublish.getInstance().openPayPage(activity, orderInfo.getProductId(), orderInfo.getProductName(), orderInfo.getAmount(),
            new PublishSelectPayListener() {
              @Override
              public void onConfirm(int infullType) {
                // The result holds infullType; for InfullType.WX it also holds packageData, a JSON
                // string with detail, product_id and the user's openid, e.g. {"infullType":...,
                // "packageData":"{...}"}.
                JSONObject jsonObject = new JSONObject();
                try {
                  jsonObject.put("infullType", infullType);
                  if (InfullType.WX == infullType) {
                    JSONObject packageData = new JSONObject();
                    packageData.put("detail", orderInfo.getProductName());
                    packageData.put("product_id", orderInfo.getProductId());
                    packageData.put("openid", UserAuthHelper.getUserOpenId());
                    jsonObject.put("packageData", packageData.toString());
                  }
                } catch (JSONException e) {
                  ReunionLog.printStackTrace(e);
                }
				// Called even when building the JSON failed; the listener then gets whatever keys
				// were added before the exception.
				selectPayListener.onConfirm(jsonObject);
              }

              @Override
              public void onCancel() {
                selectPayListener.onCancel();
              }

              @Override
              public void onFailed(String toastMessage) {
                selectPayListener.onFailed(toastMessage);
              }

              @Override
              public void onAddictLimit(AddictLimitType addictLimitType) {
                // The publisher's limit type is not inspected; every addict limit is reported as
                // the SDK's AddictLimitType.OTHER.
                selectPayListener.onAddictLimit(com.lanrelor.reunion.core.constant.AddictLimitType.OTHER);
              }
            });
    }

  // 支付
  @Override
  public void pay(
      final Activity activity, OrderInfo orderInfo, final ReunionPayListener payListener) {
      // Fourteen fields are copied positionally into the publisher's OrderInfo constructor.
      // Reordering these arguments changes which value lands in which publisher field.
      com.lanrelor.publisher.core.bean.OrderInfo payOrderInfo = new com.lanrelor.publisher.core.bean.OrderInfo(
              orderInfo.getAppOrderNo(),
              orderInfo.getPlatformOrderNo(),
              orderInfo.getCenterOrderNo(),
              orderInfo.getAmount(),
              orderInfo.getProductId(),
              orderInfo.getProductName(),
              orderInfo.getProductType(),
              orderInfo.getProductDesc(),
              orderInfo.getInfullType(),
              orderInfo.getInfullData(),
              orderInfo.getCurrencyType(),
              orderInfo.getCount(),
              orderInfo.getPrePage(),
              orderInfo.getExtraInfo()
      );
      // Each publisher outcome maps one-to-one to the same-named ReunionPayListener method, with
      // the error text passed through.
      GaiaPublish.getInstance().onPay(activity, payOrderInfo, new PublishPayListener() {
          @Override
          public void onSuccess() {
              payListener.onSuccess();
          }

          @Override
          public void onDealing() {
              payListener.onDealing();
          }

          @Override
          public void onError(String error) {
              payListener.onError(error);
          }

          @Override
          public void onCancel() {
              payListener.onCancel();
          }
      });
  }
}
