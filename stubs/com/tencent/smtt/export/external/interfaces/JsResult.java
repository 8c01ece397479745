/* Stand-in for the X5 JS dialog result (a renderer that can't be had here). */
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void confirm();

    void cancel();
}
