/*
 * Handles the response to the product list request for the fragment and writes the results
 * straight into the fragment's fields. On failure it falls back to locally stored data. On success
 * it hides the no-network views and saves the raw response. It then clears the cached list when
 * loading the first page, parses the list, the newcomer product and the notice, and signals the
 * fragment's handler. The refresh layout is finished with result 1 when the response has no data
 * or parsing throws.
 */
package com.android.liduoduo.fragment;

import android.content.Context;
import android.view.View;

import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.model.Product_new;
import com.android.liduoduo.model.Product_new_notice;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.JsonUtils;
import com.android.liduoduo.util.Logger;
import com.android.liduoduo.util.ModelParser;
import com.android.liduoduo.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class ProductListCallback extends LoadingResponseHandler {
    final ProductLddListFragment fragment;

    ProductListCallback(ProductLddListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable error) {

        super.onFailure(error);

        // listType 1 marks the list as coming from local data. The success path sets it to 2.
        fragment.isLoading = false;
        fragment.listType = 1;
        fragment.showLocalData();
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);

        fragment.noWifiImage.setVisibility(View.GONE);
        fragment.noWifiText.setVisibility(View.GONE);
        fragment.isLoading = false;
        Logger.error("jack.log", "onSuccess content is:" + content);
        DebugToast.logVerbose("listproductcontent", content);

        try {

            JSONObject object = new JSONObject(content);
            // 清空之前的product
            if (object.has("data")) {
                JSONObject json = new JSONObject(object.getString("data"));
                // The raw response is saved as home data before the list is parsed, so it stays
                // stored even if a later step throws.
                UserPrefs prefs = UserPrefs.getInstance(fragment.getActivity());
                prefs.setHomeData(content);
                fragment.listType = 2;

                // The previous productList is emptied and dropped before the new one is parsed. If
                // parsing then throws, productList stays null.
                if (fragment.productList != null) {
                    fragment.productList.clear();
                    fragment.productList = null;
                }
                // 重新赋值

                if (fragment.pageIndex == 1) {
                    fragment.cachedList.clear();
                }
               
                fragment.productList = ModelParser.getInstance().parseProductList(
                        json.getString("list"));

                // This path walks data then newnovice inside the same response to reach the
                // newcomer product. The notice below uses data then Notice.
                List<String> names = new ArrayList<String>();
                names.add("data");
                names.add("newnovice");
                fragment.newProduct = (Product_new) JsonUtils.parseObject(content, names, "",
                        Product_new.class);

                List<String> noticeNames = new ArrayList<String>();
                noticeNames.add("data");
                noticeNames.add("Notice");
                fragment.notice = (Product_new_notice) JsonUtils.parseObject(content, noticeNames, "",
                        Product_new_notice.class);
                // Message 2049 is sent only after productList, newProduct and notice are all
                // assigned, so the handler sees the new values.
                fragment.handler.sendEmptyMessage(2049);

                // The refresh layout is finished with 0 here unless pageCount is 1, in which case
                // it is left as it was.
                if (fragment.pageCount != 1) {
                    fragment.refreshLayout.refreshFinish(0);
                }
            } else {
                fragment.refreshLayout.refreshFinish(1);

            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("jack.log", "jsonException is:" + e.toString());
            fragment.refreshLayout.refreshFinish(1);

        }
    }

}
