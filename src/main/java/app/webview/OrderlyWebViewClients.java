package app.webview;

/** The shared web client's factory (app.webview.WebViewClientFactory) under the name the graph's injectors call. */
public final class OrderlyWebViewClients extends app.webview.WebViewClientFactory {
}
