/*
 * Enum of four starting points for the real-name flow.
 */
package com.lanrelor.reunion.core.constant;

public enum RealNameStartWay {
    SELECT, ALI_PAY, INPUT_ID_INFO, ID_INFO_CHECK
}
