package com.lanrelor.publisher.account.util;

import com.lanrelor.publisher.utils.PublishLog;

import java.util.Date;

public class DateUtils {

    public static int getDiffMinutes(Date startTime, Date endTime) {
        // A null date yields 0, which is the same result as two equal times.
        if (null == startTime || null == endTime) {
            PublishLog.error("getDiffMinutes fail, startTime or endTime can not be null .");
            return 0;
        }
        long diff = endTime.getTime() - startTime.getTime();
        // Integer division truncates toward zero: 90 seconds gives 1, and -90 seconds gives -1.
        // The result is negative when endTime is earlier than startTime.
        return (int) (diff / 1000 / 60);
    }
}
