/*
 * Single callback receiving a permissions string array and an int grantResults array together.
 */
package com.lanrelor.reunion.core.listener;

public interface ReqPermissionListener {
  void onResult(String[] permissions, int[] grantResults);
}
