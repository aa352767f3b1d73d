/*
 * Click handler that opens AccountdetialActivity and passes the fragment's account under the
 * "account" extra.
 */
package com.android.liduoduo.fragment;

import android.content.Intent;
import android.view.View;

import com.android.liduoduo.activity.AccountdetialActivity;

/**
 * Opens the account detail screen with the loaded account.
 */
class AccountDetailClickListener implements View.OnClickListener {
    final MyFragment fragment;

    AccountDetailClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), AccountdetialActivity.class);
        // The field is read at click time, so it is whatever MyFragment holds then, still unset if
        // no account reply has arrived.
        intent.putExtra("account", fragment.account);
        fragment.startActivity(intent);
    }
}
