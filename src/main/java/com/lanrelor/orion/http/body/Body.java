package com.lanrelor.orion.http.body;

import java.io.IOException;
import java.io.OutputStream;

/**
 *  请求体基类
 */
public abstract class Body {
    /**
     * 获取内容长度
     * @return 长度
     */
    public abstract long getContentLength();

    /**
     * 写入Body到流中去
     * @param out 流
     * @throws IOException IO异常
     */
    public abstract void writeTo(OutputStream out) throws IOException;

    /**
     * 获取Content-Type
     * @return Content-Type
     */
    public abstract String getContentType();

    /**
     * 获取Body是否可重复读取
     * @return true，可重复读
     */
    public abstract boolean isRepeatable();

}
