/*
 * Routes a tap on MyFragment's menu grid to an activity. It copies the account, bank and custody
 * state that the fragment's callbacks stored into that intent's extras, reading it at click time.
 */
package com.android.liduoduo.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.liduoduo.activity.LddAccountManagerActivity;
import com.android.liduoduo.activity.LddBangdingyinhangkaActivity;
import com.android.liduoduo.activity.MyJiaoyijiluActivity;
import com.android.liduoduo.activity.MyLicaiActivity;
import com.android.liduoduo.activity.ShareActivity;
import com.android.liduoduo.activity.myCoupons;

/**
 * The six grid cells in MyGridAdapter order: 我的理财, 交易记录, 优惠券, 银行卡, 账户管理, 邀请好友.
 */
class MyMenuClickListener implements AdapterView.OnItemClickListener {
    final MyFragment fragment;

    MyMenuClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        switch (position) {
            case 0:
                intent = new Intent(fragment.getActivity(), MyLicaiActivity.class);
                // Passes the whole account, which is null if no index reply has arrived yet.
                intent.putExtra("touzizhongdebenjin", fragment.account);
                break;
            case 1:
                intent = new Intent(fragment.getActivity(), MyJiaoyijiluActivity.class);
                break;
            case 2:
                intent = new Intent(fragment.getActivity(), myCoupons.class);
                break;
            case 3:
                intent = new Intent(fragment.getActivity(), LddBangdingyinhangkaActivity.class);
                // bankmodel is the card read by BindBankCallback, or null; ifbank is its status
                // string, where "0" means none and "1" means bound.
                intent.putExtra("bankmodel", fragment.bindBankModel);
                intent.putExtra("ifbank", fragment.bankStatus);
                // ifebao carries flag_register_ebpay as MyAccountCallback stored it, null until
                // that reply succeeds.
                intent.putExtra("ifebao", fragment.ebaoStatus);
                break;
            case 4:
                intent = new Intent(fragment.getActivity(), LddAccountManagerActivity.class);
                intent.putExtra("account_model", fragment.account);
                // Computed null-safely: old is true only when an account was loaded and its reply
                // held an oldAccount.
                intent.putExtra("old", fragment.account != null && fragment.account.oldAccount != null);
                intent.putExtra("flag_ebpay", fragment.ebaoStatus);
                intent.putExtra("bindCard", fragment.bankStatus);
                break;
            case 5:
                intent = new Intent(fragment.getActivity(), ShareActivity.class);
                break;
            default:
                // A position beyond the six cells starts nothing.
                return;
        }
        fragment.startActivity(intent);
    }
}
