/*
 * Checks that IdentityInfo cleans an ID-card number and splits it into the fields its build()
 * output carries, and that malformed input is refused with InvalidParamException.
 */
package com.lanrelor.orion.hx.params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.lanrelor.orion.hx.exception.InvalidParamException;

import org.json.JSONObject;
import org.junit.Test;

public class IdentityInfoTest {

    /**
     * Builds the JSON for a single card, so each assertion sees only what setIdCard followed by
     * build() produces.
     */
    private static JSONObject fields(String idCard) {
        return new IdentityInfo().setIdCard(idCard).build();
    }

    @Test
    public void idCardIsNormalizedAndSplit() throws Exception {
        // The surrounding spaces are trimmed and the lowercase final x becomes X. idr holds the
        // first six characters and idb the next eight.
        JSONObject j = fields(" 11010519491231002x ");
        assertEquals("11010519491231002X", j.getString("idCard"));
        assertEquals("110105", j.getString("idr"));
        assertEquals("19491231", j.getString("idb"));
        assertEquals("0", j.getString("ida"));

        // old 15-digit numbers get the century and the check character
        j = fields("110101900307123");
        assertEquals("110101199003071233", j.getString("idCard"));
        assertEquals("19900307", j.getString("idb"));
        assertEquals("1", j.getString("ida"));
    }

    @Test
    public void invalidIdCardsAreRejected() {
        for (String bad : new String[] {null, "", "110101199003071234", "110101900230123", "1101011990030712"}) {
            try {
                // Any input that builds without throwing reaches fail, which uses that input as
                // the message.
                fields(bad);
                fail(bad);
            } catch (InvalidParamException expected) {
            }
        }
    }
}
