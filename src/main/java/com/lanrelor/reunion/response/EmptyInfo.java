/*
 * Adds no fields or overrides, so all parsing and serialisation come from BaseResponse.
 */
package com.lanrelor.reunion.response;

import com.lanrelor.reunion.request.BaseResponse;

public class EmptyInfo extends BaseResponse {
}
