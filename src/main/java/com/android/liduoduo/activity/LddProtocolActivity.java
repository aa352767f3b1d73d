/*
 * Loads a product's protocol document into a WebView from a path carried by the ProductModel in
 * the "protocolModel" extra. A progress dialog is shown at the start of onCreate and dismissed by
 * the WebViewClient once the page finishes loading. An empty path shows a toast and closes the
 * screen instead of loading anything.
 */
package com.android.liduoduo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.android.liduoduo.R;
import com.android.liduoduo.model.ProductModel;
import com.android.liduoduo.util.Logger;

public class LddProtocolActivity extends LddBaseActivity {

    String tag = "LddProtocolActivity";

    ProductModel product;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog opens before the layout is even set. Only onPageFinished below closes it, so
        // a load that never finishes leaves it up.
        showProgressDialog("正在加载借款协议...", "");
        setContentView(R.layout.activity_protocol_layout);
        webView = (WebView) findViewById(R.id.protol_webview);
        initActionBar();
        loadProtocol();
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        titleText.setText("借款协议");
    }

    private void loadProtocol() {
        product = getIntent().getParcelableExtra("protocolModel");
        Logger.error(tag, "protocolModel is:" + product);
        // With no extra, neither branch runs: no page is requested and the activity stays open.
        if (null != product) {

            String protolPath = product.getPdf();
            Logger.error(tag, "pdf address is:" + protolPath);
            if (!TextUtils.isEmpty(protolPath)) {
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView webView, String url) {
                        super.onPageFinished(webView, url);
                        dismissProgress();
                    }
                });
                // Zoom, DOM storage, file access, overview mode and single-column layout are all
                // set before loadUrl, so they already apply to the first load.
                webView.getSettings().setSupportZoom(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setAllowFileAccess(true);
                webView.getSettings().setBuiltInZoomControls(true);
                webView.requestFocus();
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                // The stored path is relative and is appended to this fixed prefix. A path
                // "a/b.pdf" is requested as the prefix followed by "a/b.pdf".
                String head = "http://image.example/";
                Logger.error(tag, "head + protolPath is:" + head + protolPath);
                webView.loadUrl(head + protolPath);
            } else {
                Toast.makeText(this, "无借款协议", Toast.LENGTH_LONG).show();
                finish();
            }

        }
    }

}
