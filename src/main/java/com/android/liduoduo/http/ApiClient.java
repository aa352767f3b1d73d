package com.android.liduoduo.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * The client LiduoduoApi sends through: loopj's get/post, with the replies delivered on the
 * main thread to a LoadingResponseHandler. Each request runs in its own context over the
 * client's: loopj hands all of them the one context, where a request running at the same time
 * overwrites the connection that another is about to use.
 */
public class ApiClient extends AsyncHttpClient {

	@Override
	protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
			String contentType, ResponseHandlerInterface responseHandler, Context context) {
		// The child context reads attributes from the shared one but keeps its own writes, so a
		// request running at the same time cannot overwrite this request's connection.
		return super.sendRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
	}
}
