/*
 * Int infull-type codes. ALI (63) and WX (39) are also the infull types of PayType.ALI_PAY and
 * PayType.WX.
 */
package com.lanrelor.reunion.core.constant;

public class InfullType {

    public static final int ALI = 63;

    public static final int WX = 39;

    public static final int UC_PAY = 80126;


    public static final int VIVO = 80212;

    public static final int OPPO = 80022;

    public static final int XIAOMI = 80124;

    public static final int YYB = 80120;

}
