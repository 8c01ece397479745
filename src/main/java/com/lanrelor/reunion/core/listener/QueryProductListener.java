/*
 * Callback giving a ProductInfo on success, or an error message string.
 */
package com.lanrelor.reunion.core.listener;

import com.lanrelor.reunion.core.bean.ProductInfo;

public interface QueryProductListener {
  void onSuccess(ProductInfo product);
  void onError(String msg);
}
