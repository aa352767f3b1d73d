package com.android.liduoduo.http;

import com.loopj.android.http.AsyncHttpClient;

/**
 * The client LiduoduoApi sends through: loopj's get/post, with the replies delivered on the
 * main thread to a LoadingResponseHandler.
 */
public class ApiClient extends AsyncHttpClient {
}
