/*
 * Resolves resource names through the app's generated R classes by reflection and inflates the
 * SDK's layouts, so a renamed or missing resource, or a view of another type, fails here instead
 * of at runtime. Each check is written as a string of space-separated words: the first names the
 * resource type or layout, the rest name what it must hold.
 */
package com.lanrelor.reunion;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The resources reunion's screens ask for by name exist, and its layouts hold the views the code
 * looks up, of the types it casts them to.
 */
@RunWith(RobolectricTestRunner.class)
public class ReunionResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** RViewHelper's lookup: the static field of the nested class R$type of the app's R. */
    private int id(String type, String name) throws Exception {
        // getInt(null) reads the static field; a missing name throws NoSuchFieldException and
        // fails the test. For example id("style", "rn_style_custom_dialog") reads
        // R$style.rn_style_custom_dialog.
        return Class.forName(context.getPackageName() + ".R$" + type).getField(name).getInt(null);
    }

    @Test
    public void namesTheCodeAsksForExist() throws Exception {
        // One line per resource type: the first word is the type, the others are names of that
        // type.
        String[] byType = {
                "string rn_login_tips_need_login rn_msg_error_open_failed bp_msg_error_open_failed"
                        + " rn_privacy_update_title rn_permission_tips1 rn_app_install_notice_tips_1"
                        + " rn_app_install_notice_tips_2",
                "color rn_black_31 rn_blue_34 rn_blue_5C",
                "dimen rn_dp_1 rn_dp_1_5 rn_dp_2 rn_dp_3 rn_dp_5 rn_dp_10 rn_dp_25 rn_dp_40 rn_dp_63"
                        + " rn_dp_78 rn_dp_85 rn_dp_100 rn_dp_122 rn_dp_160 rn_dp_264",
                "drawable rn_shape_gray rn_shape_dividers_vertical2",
                "anim bp_anim_fade_in bp_anim_fade_out",
                "id rn_loading_rl_layout rn_loading_tv_message"};
        for (String line : byType) {
            String[] w = line.split(" ");
            for (int i = 1; i < w.length; i++) {
                // The failure message names the type and the name that was looked up.
                assertNotEquals(w[0] + " " + w[i], 0, id(w[0], w[i]));
            }
        }
        // ReunionSplashActivity's lookup, and the video SplashVideoFragment plays
        Resources res = context.getResources();
        // getIdentifier returns 0 for a name that does not exist, so these two are checked by
        // value.
        assertNotEquals(0, res.getIdentifier("rn_splash_img_0", "drawable", context.getPackageName()));
        assertNotEquals(0, res.getIdentifier("rn_splash_video_0", "raw", context.getPackageName()));
        // DeleteAccountFinishDialog formats the deletion time into its text
        String tips = res.getString(id("string", "rn_del_account_finish_tips_time"));
        // Requires only that the argument appears in the formatted text, so the string must place
        // its one argument.
        assertTrue(String.format(tips, "2024-05-06").contains("2024-05-06"));
    }

    @Test
    public void layoutsHoldTheViewsTheCodeCasts() throws Exception {
        // Each line is a layout name, then pairs of view class and id; a class without a package
        // is taken from android.widget.
        String[] layouts = {
                "rn_exit_game_dialog TextView:rn_eg_tv_cancel TextView:rn_eg_tv_confirm",
                "rn_pay_confirm_dialog TextView:rn_pc_tv_cancel TextView:rn_pc_tv_success",
                "rn_confirm_dialog TextView:rn_cd_tv_cancel TextView:rn_cd_tv_confirm",
                "rn_common_confirm_dialog TextView:rn_ccd_tv_title TextView:rn_ccd_tv_message"
                        + " Button:rn_ccd_tv_cancel Button:rn_ccd_tv_confirm",
                "rn_infull_addict_dialog ImageView:rn_ia_iv_close Button:rn_ia_btn_confirm TextView:rn_ia_tv_tips",
                "rn_del_account_finish_dialog TextView:rn_daf_tv_tips Button:rn_daf_btn_finish",
                "rn_app_install_notice_dialog TextView:rn_ain_tv_notice_tips1 TextView:rn_ain_tv_notice_tips2"
                        + " Button:rn_ain_btn_finish",
                "rn_permission_dialog LinearLayout:rn_permission_list_lay TextView:rn_permission_btn_confirm"
                        + " TextView:rn_permission_tv_tips1 TextView:rn_permission_tv_tips2",
                "rn_permission_land_dialog LinearLayout:rn_permission_list_lay TextView:rn_permission_btn_confirm"
                        + " TextView:rn_permission_tv_tips1 TextView:rn_permission_tv_tips2",
                "rn_privacy_dialog", "rn_privacy_land_dialog",
                "rn_privacy_perm_dialog LinearLayout:rn_ll_perm_list",
                "rn_privacy_perm_land_dialog LinearLayout:rn_ll_perm_list",
                "rn_custom_activity Button:rn_custom_btn_back TextView:rn_custom_title"
                        + " Button:rn_custom_btn_refresh android.webkit.WebView:rn_custom_wView",
                "rn_activity_splash androidx.viewpager.widget.ViewPager:rn_sp_video_viewpager",
                "rn_perm_activity"};
        // Inflated under the rn_style_custom_dialog style, so theme attributes the layouts refer
        // to resolve against it.
        Context themed = new ContextThemeWrapper(context, id("style", "rn_style_custom_dialog"));
        for (String line : layouts) {
            String[] w = line.split(" ");
            // No parent: only the layout's own tree is inflated.
            View root = LayoutInflater.from(themed).inflate(id("layout", w[0]), null);
            // Any layout whose name starts with rn_privacy, the perm ones included, gets the four
            // shared pairs appended.
            if (w[0].startsWith("rn_privacy")) {
                // every privacy layout: PrivacyDialog and PrivacyNormalDialog read these four
                w = (line + " TextView:rn_privacy_tv_title TextView:rn_privacy_tv_tips"
                        + " Button:rn_privacy_btn_refuse Button:rn_privacy_btn_agree").split(" ");
            }
            for (int i = 1; i < w.length; i++) {
                String[] typeAndId = w[i].split(":");
                // For example "Button" becomes android.widget.Button, while
                // "androidx.viewpager.widget.ViewPager" is kept as written.
                String type = typeAndId[0].contains(".") ? typeAndId[0] : "android.widget." + typeAndId[0];
                View view = root.findViewById(id("id", typeAndId[1]));
                // findViewById returns null for a missing id and isInstance(null) is false, so an
                // absent view fails the same way as one of the wrong class. Layouts with no pairs,
                // such as rn_perm_activity, are only checked to inflate.
                assertTrue(w[0] + " " + w[i], Class.forName(type).isInstance(view));
            }
        }
    }
}
