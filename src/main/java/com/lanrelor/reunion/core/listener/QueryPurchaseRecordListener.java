/*
 * Three outcomes: a ProductPurchaseRecord, a separate not-found signal with no data, or error
 * text.
 */
package com.lanrelor.reunion.core.listener;

import com.lanrelor.reunion.core.bean.ProductPurchaseRecord;

public interface QueryPurchaseRecordListener {
  void onSuccess(ProductPurchaseRecord record);
  void onNotFound();
  void onError(String msg);
}
