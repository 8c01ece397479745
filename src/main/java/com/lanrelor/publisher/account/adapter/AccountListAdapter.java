/*
 * Binds a list of UserAuthInfo accounts to rows of an account picker list. Each row shows an icon
 * chosen from the account's reg type, the display name, and a "last login" line built from the
 * last auth date, plus a remove button. Layouts, views, drawables and strings are all looked up by
 * name through RViewHelper. All remove buttons share one listener from setRemoveListener, and each
 * button carries its row position as a tag so that listener can tell which row was hit.
 */
package com.lanrelor.publisher.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.utils.CommonUtil;

import java.util.List;

public class AccountListAdapter extends BaseAdapter {
    private Context context;
    private List<UserAuthInfo> accounts;
    private View.OnClickListener removeListener;


    public AccountListAdapter(Context context, List<UserAuthInfo> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    /**
     * Maps the reg type to a drawable name: 1 gives gpa_ico_mobile, 3 gives gpa_ico_login_wx, 4
     * gives gpa_ico_login_qq and 8 gives gpa_ico_login_tap. Any other value, including 0 or 2,
     * falls back to gpa_ico_login_account. The name is then resolved to a drawable id.
     */
    public int getLoginTypeIcon(int type){
        String iconName = "gpa_ico_login_account";
        if (type == 1){
            iconName = "gpa_ico_mobile";
        }else if (type == 3){
            iconName = "gpa_ico_login_wx";
        }else if (type == 4){
            iconName = "gpa_ico_login_qq";
        }else if (type == 8){
            iconName = "gpa_ico_login_tap";
        }
        return RViewHelper.getDrawableIdByName(iconName);
    }

    /**
     * A null argument is ignored, so once a listener is set it cannot be cleared through this
     * method.
     */
    public void setRemoveListener(View.OnClickListener listener) {
        if (listener == null) {
            return;
        }
        this.removeListener = listener;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so getView is never asked for a row in that case.
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts == null ? 0 : accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id changes whenever rows before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh row is inflated and has its four views looked up. A recycled convertView
        // brings its ViewHolder back through its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflating with a null parent means the root's layout_ attributes from XML are not
            // applied against the list.
            convertView = inflater.inflate(RViewHelper.getLayoutIdByName("gpa_select_account_list_item"), null);
            holder.iconView = (ImageView)convertView.findViewById(RViewHelper.getViewIdByName("gpa_sa_iv_login_type_icon"));
            holder.nameView = (TextView)convertView.findViewById(RViewHelper.getViewIdByName("gpa_sa_tv_username"));
            holder.timeView = (TextView)convertView.findViewById(RViewHelper.getViewIdByName("gpa_sa_tv_login_time"));
            holder.removeView = (ImageView)convertView.findViewById(RViewHelper.getViewIdByName("gpa_sa_iv_remove"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // Reads the list directly; the list only asks for positions below getCount, which is
        // non-zero only when the list is not null.
        UserAuthInfo account = accounts.get(position);
        int userName_type = account.getRegType();
        int userstype = getLoginTypeIcon(userName_type);
        holder.iconView.setImageResource(userstype);
        holder.nameView.setText(account.getShowName());
        // The string resource is a format string with one placeholder, filled with
        // CommonUtil.getDuration of the last auth date.
        String lastLoginTimeFormat = context.getResources().getString(
                RViewHelper.getStringIdByName("gpa_select_account_msg_last_login")
        );
        holder.timeView.setText(
                String.format(lastLoginTimeFormat, CommonUtil.getDuration(account.getLastAuthDate()))
        );
        // Both the listener and the tag are set on every bind because rows are recycled. A stale
        // tag would point the listener at the row the view showed before.
        holder.removeView.setOnClickListener(removeListener);
        holder.removeView.setTag(position);
        return convertView;
    }

    /**
     * Caches the four child views so findViewById runs once per inflated row rather than once per
     * bind.
     */
    static class ViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private TextView timeView;
        private ImageView removeView;
    }
}
