/*
 * Keeps per-tag dialog settings fetched from the server and answers which configured entry follows
 * a given dialog. fetchDialogConfig sends a BehaviorReportMsg, and on success storeDialogConfig
 * parses the response's next-step list into DialogRate entries and records its allow-online
 * minutes as the tag's status, each in a static map keyed by tag. getDialogStatus and
 * pickDialogRate only read those maps, so before a successful fetch for a tag they return -1 and
 * an all-zero DialogRate.
 */
package com.lanrelor.publisher.account.service;

import com.lanrelor.publisher.account.dialog.DialogRate;
import com.lanrelor.publisher.account.message.BehaviorReportMsg;
import com.lanrelor.publisher.account.request.RequestSender;
import com.lanrelor.publisher.account.response.PasswordResponse;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.logic.RequestMsg;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 弹窗配置管理
 * 管理弹窗出现频率控制
 */
public class DialogConfig {
    private static Map<String, List<DialogRate>> dialogRates;
    private static Map<String, Integer> dialogStatuses;

    static {
        dialogRates = new HashMap<>();
        dialogStatuses = new HashMap<>();
    }

    /**
     * 未拉取过配置时返回-1
     */
    public static int getDialogStatus(String tag) {
        // After a fetch where allowOnlineMinute was 0 this returns 0, not -1; -1 only means
        // nothing was stored for the tag.
        Integer v = dialogStatuses.get(tag);
        if (v == null) {
            return -1;
        }
        return v;
    }

    /**
     * Maps types 1, 2, 3 to codes 8, 17, 5 and any other type to 0; toDialogSlot inverts this, so
     * toDialogSlot(toDialogCode(2)) is 2.
     */
    public static int toDialogCode(int type) {
        if (1 == type) {
            return 8;
        } else if (2 == type) {
            return 17;
        } else if (3 == type) {
            return 5;
        }
        return 0;
    }

    private static int toDialogSlot(int dialogCode) {
        // Code 54 shares slot 1 with code 8; every unlisted code falls to slot 0.
        if (8 == dialogCode || 54 == dialogCode) {
            return 1;
        } else if (17 == dialogCode) {
            return 2;
        } else if (5 == dialogCode) {
            return 3;
        } else {
            return 0;
        }
    }

    /**
     * 弹窗次序选择，返回类型与该弹窗次序相同的配置之后的下一条配置
     */
    public static DialogRate pickDialogRate(String tag, int dialogCode) {
        List<DialogRate> rates = dialogRates.get(tag);
        if (rates == null || rates.size() == 0) {
            return new DialogRate();
        }
        int slot = toDialogSlot(dialogCode);
        // 未知次序的弹窗返回第一条配置
        if (slot == 0) {
            return rates.get(0);
        }
        int size = rates.size();
        // 查找对应次序的配置并选择下一条
        for (int i = 0; i < size; i++) {
            if (rates.get(i).getDialogType() == slot) {
                if (i < size - 1) {
                    return rates.get(i + 1);
                }
            }
        }
        return new DialogRate();
    }

    /**
     * 解析弹窗频率信息
     */
    private static List<DialogRate> parseDialogRates(JSONArray dialogRates) {
        List<DialogRate> rates = new ArrayList<>();
        if (dialogRates == null || dialogRates.length() == 0) {
            return rates;
        }
        for (int i = 0; i < dialogRates.length(); i++) {
            JSONObject jDialogRate = dialogRates.optJSONObject(i);
            if (jDialogRate == null) {
                continue;
            }
            // optInt yields 0 for a missing or unparseable field, so such entries are dropped
            // along with explicit zeros.
            int dialogType = jDialogRate.optInt("dialogType");
            int dialogRate = jDialogRate.optInt("dialogRate");
            if (dialogType != 0 && dialogRate != 0) {
                rates.add(new DialogRate(dialogType, dialogRate));
            }
        }
        return rates;
    }

    /**
     * 拉取弹窗配置
     */
    public static void fetchDialogConfig(final String tag, final RequestListener listener) {
        RequestMsg msg = new RequestMsg();
        msg.setFuncMsg(new BehaviorReportMsg(AppInfoHelper.getApcId(), 2));

        RequestSender.request(msg, new RequestListener() {
            @Override
            public void onFail(int ret, String message) {
                PublishLog.error(String.format("[ret : %d, msg : %s]", ret, message));
                listener.onFail(ret, message);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(IResponse response) {
                // The cast assumes the sender returns a PasswordResponse; storing happens before
                // the caller's onSuccess, so the caller can already read the new values.
                final PasswordResponse res = (PasswordResponse) response;
                storeDialogConfig(tag, res.getNextStepList(), res.getAllowOnlineMinute());
                listener.onSuccess(response);
            }
        });
    }

    /**
     * Each call replaces the tag's previous list and status outright; a null or empty array stores
     * an empty list.
     */
    private static void storeDialogConfig(String tag, JSONArray dialogRates, int dialogStatus) {
        List<DialogRate> rates = parseDialogRates(dialogRates);
        DialogConfig.dialogRates.put(tag, rates);
        DialogConfig.dialogStatuses.put(tag, dialogStatus);
    }
}
