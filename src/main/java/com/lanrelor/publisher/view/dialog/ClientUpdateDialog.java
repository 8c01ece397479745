/*
 * Update prompt dialog whose only control is a link button to the package URL from AppInfoHelper's
 * config. It overrides back handling so that the back key is swallowed and cannot close the
 * dialog. The layout is set in onCreate before initUpdateButton, because the button is looked up
 * in that layout.
 */
package com.lanrelor.publisher.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.widget.Button;

import com.lanrelor.publisher.core.bean.AppPckConfig;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.utils.urlunderline.TextLinkUtil;

public class ClientUpdateDialog extends GaiaBaseDialog
{

    public ClientUpdateDialog(Activity context, Handler handler, int fromDialog)
    {
        super(context, handler, fromDialog, 21);
    }

    private void initUpdateButton()
    {
        AppPckConfig config = AppInfoHelper.getAppPckConfig();
        String text = String.format("<a href=\"%s\">点击更新</a>", config.getPckUrl());
        Button update = findViewByName("gp_cu_btn_confirm");
        update.setText(Html.fromHtml(text));
        // The movement method lets a tap on the link open the URL. The TextLinkUtil calls come
        // after setText because they work on the spans of the button's current text.
        update.setMovementMethod(LinkMovementMethod.getInstance());
        TextLinkUtil.stripUnderlines(update);
        TextLinkUtil.setColor(update, -1);
    }

    @Override
    protected void initKeyBackListener()
    {
        setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                // The back release is consumed, so neither the base close-and-finish behavior nor
                // the dialog's default cancel runs.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
                {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(RViewHelper.getLayoutIdByName("gp_client_update_dialog"));
        initUpdateButton();
    }
}
