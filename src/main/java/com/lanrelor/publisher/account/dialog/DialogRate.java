/*
 * Holds one dialog type and its rate, with getters but no setters; the no-argument form yields
 * type 0 and rate 0, which DialogConfig returns when no configured entry matches.
 */
package com.lanrelor.publisher.account.dialog;

import java.io.Serializable;

public class DialogRate implements Serializable {
    private int dialogType;
    private int dialogRate;

    public DialogRate() {
        this.dialogType = 0;
        this.dialogRate = 0;
    }

    public DialogRate(int dialogType, int dialogRate) {
        this.dialogType = dialogType;
        this.dialogRate = dialogRate;
    }

    public int getDialogType() {
        return this.dialogType;
    }

    public int getDialogRate() {
        return this.dialogRate;
    }
}
