/*
 * Maps TapTap anti-addiction age-range codes to a representative age. Each constant holds a range
 * code and an age. A static map keyed by range code is filled once from every constant, and
 * getUserAge looks codes up in it.
 */
package com.lanrelor.publisher.core.constant.taptap;

import com.lanrelor.publisher.utils.PublishLog;

import java.util.HashMap;
import java.util.Map;

/**
 * TapTap防沉迷用户年龄范围，默认为：无/未验证<br/>
 */
public enum TapAgeRange {
    /**
     * 未验证
     */
    NOT_VERIFY(-1,0),

    /**
     * 小于等于7岁
     */
    RANGE_0_7(0,4),

    /**
     * 8~15岁
     */
    RANGE_8_15(8,12),

    /**
     * 16~17岁
     */
    RANGE_16_17(16,16),

    /**
     * 大于17岁（成人）
     */
    RANGE_18(18,18); // 成人



    private static Map<Integer,TapAgeRange> ageRangeMap = new HashMap<>();

    static {
        for(TapAgeRange ageRangeEnum : TapAgeRange.values()){
            // Keyed by the range code, the first constructor argument, so getUserAge(8) finds
            // RANGE_8_15 and returns 12.
            ageRangeMap.put(ageRangeEnum.getAgeRange(),ageRangeEnum);
        }
    }


    private int ageRange;
    private int age;

    TapAgeRange(int ageRange,int age){
        this.ageRange = ageRange;
        this.age = age;
    }

    /**
     * 根据TapTap年龄范围获取年龄；
     */
    public static int getUserAge(int ageRange){
        TapAgeRange ageRangeEnum = ageRangeMap.get(ageRange);
        if(ageRangeEnum == null){
            // Codes with no constant, such as 5, are logged and fall back to NOT_VERIFY's age of
            // 0.
            PublishLog.error(String.format("getUserAge fail, error ageRange : %d",ageRange));
            return NOT_VERIFY.age;
        }
        return ageRangeEnum.getAge();
    }

    public int getAge() {
        return age;
    }

    public int getAgeRange() {
        return ageRange;
    }
}
