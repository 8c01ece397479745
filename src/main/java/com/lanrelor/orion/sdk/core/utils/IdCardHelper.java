package com.lanrelor.orion.sdk.core.utils;

import com.lanrelor.orion.hx.exception.InvalidParamException;
import com.lanrelor.sdk.core.utils.StringHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Resident id card numbers: 6 region digits, an 8-digit birthday, 3 sequence digits and a check
 * character (ISO 7064 MOD 11-2). Old 15-digit numbers (2-digit year of the 1900s, no check
 * character) are converted to the 18-character form.
 */
public class IdCardHelper {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CHARS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * Returns the 18-character number with an upper-case 'X'; throws for anything that is not a
     * valid number.
     */
    public static String normalize(String idCard) throws InvalidParamException {
        String id = StringHelper.trimAllBlank(idCard).toUpperCase(Locale.ROOT);
        if (id.matches("\\d{15}")) {
            String body = id.substring(0, 6) + "19" + id.substring(6);
            id = body + checkChar(body);
        } else if (!id.matches("\\d{17}[0-9X]") || id.charAt(17) != checkChar(id.substring(0, 17))) {
            throw new InvalidParamException("[can't use invalid idCard.]");
        }
        if (!isDate(id.substring(6, 14))) {
            throw new InvalidParamException("[can't use invalid idCard birthday.]");
        }
        return id;
    }

    private static char checkChar(String body) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CHARS[sum % 11];
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        format.setLenient(false);
        try {
            format.parse(yyyyMMdd);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
