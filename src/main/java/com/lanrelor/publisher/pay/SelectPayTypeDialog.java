/*
 * A dialog that lists the pay types it is given as radio buttons and hands back the user's choice.
 * onCreate fills in the product and amount, then builds one button per pay type from its name
 * resource and any activity text in the app config. The confirm handler reads the checked button's
 * tag, converts it to an infullType, and closes the dialog before reporting the choice.
 */
package com.lanrelor.publisher.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanrelor.publisher.core.constant.DialogType;
import com.lanrelor.publisher.core.constant.PayType;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.helper.ReportHelper;
import com.lanrelor.publisher.core.listener.PublishSelectPayListener;
import com.lanrelor.publisher.utils.ButtonUtils;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.view.dialog.GaiaBaseDialog;

import java.util.List;

/**
 * The pay page (dialog type 19): the product and its price, one choice per pay type with the pay
 * type's activity text, the first one chosen. Paying reports InfullConfirm and gives the listener
 * the infullType; closing it or Back gives onCancel.
 */
public class SelectPayTypeDialog extends GaiaBaseDialog {

    private final String productName;
    private final int price;
    private final List<Integer> payTypes;
    private final PublishSelectPayListener selectPayListener;
    /**
     * Set by addPayTypes during onCreate and read by the confirm handler.
     */
    private RadioGroup payTypeGroup;

    /**
     * @param price    in fen
     * @param payTypes PayType payType values, in the order shown
     */
    public SelectPayTypeDialog(Activity activity, String productName, int price, List<Integer> payTypes,
                               PublishSelectPayListener selectPayListener) {
        super(activity, null, 0, DialogType.SELECT_PAY_TYPE);
        this.productName = productName;
        this.price = price;
        this.payTypes = payTypes;
        this.selectPayListener = selectPayListener;
    }

    private void addPayTypes() {
        payTypeGroup = findViewByName("gp_sp_rg_pay_type");
        // Each button's tag holds its pay type so confirm can read it back, and generated ids let
        // getCheckedRadioButtonId locate the button.
        for (int payType : payTypes) {
            RadioButton button = new RadioButton(getContext());
            button.setId(View.generateViewId());
            button.setTag(payType);
            // The name resource is found by suffixing the pay type, so pay type 2 reads
            // gp_pay_type_name_2.
            String text = getContext().getString(RViewHelper.getStringIdByName("gp_pay_type_name_" + payType));
            String actContent = AppInfoHelper.getAppPckConfig().getPayActContentMap().get(payType);
            // A blank activity text shows the name alone; otherwise the name and the text appear
            // on two lines.
            button.setText(CommonUtil.isBlank(actContent) ? text : text + "\n" + actContent);
            payTypeGroup.addView(button);
        }
        // Needs at least one pay type; PayModule.openPayPage shows the dialog only when its list
        // is not empty.
        payTypeGroup.check(payTypeGroup.getChildAt(0).getId());
    }

    private void closeAndCancel() {
        closeDialog(0);
        selectPayListener.onCancel();
    }

    @Override
    protected void initKeyBackListener() {
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP closes the dialog once per press, and returning true
                // consumes Back so the default handling does not run as well.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    closeAndCancel();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RViewHelper.getLayoutIdByName("gp_select_pay_type_dialog"));
        ((TextView) findViewByName("gp_sp_tv_product")).setText(productName);
        ((TextView) findViewByName("gp_sp_tv_amount")).setText(
                getContext().getString(RViewHelper.getStringIdByName("gp_pay_amount"), price / 100.0));
        addPayTypes();
        findViewByName("gp_sp_iv_close").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAndCancel();
            }
        });
        findViewByName("gp_sp_btn_confirm").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a quick second tap so the choice is not reported twice.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                View chosen = payTypeGroup.findViewById(payTypeGroup.getCheckedRadioButtonId());
                int infullType = PayType.getInfullType((Integer) chosen.getTag());
                // The dialog closes before the choice is reported and handed to the listener.
                closeDialog(0);
                ReportHelper.reportInfullConfirm(infullType);
                selectPayListener.onConfirm(infullType);
            }
        });
    }
}
