package app.download;

import com.liulishuo.okdownload.OkDownload;

/**
 * Runs the two network checks of OkDownload's download strategy ahead of the chain for every connection request, then hands back the
 * chain's result.
 */
public class ConnectInterceptor implements com.liulishuo.okdownload.core.interceptor.Interceptor.Connect {
    @Override
    @androidx.annotation.NonNull
    public com.liulishuo.okdownload.core.connection.DownloadConnection.Connected interceptConnect(com.liulishuo.okdownload.core.download.DownloadChain chain) throws java.io.IOException {
        // This call receives the chain's own value, so it sees the current request before the
        // chain continues.
        OkDownload.with().downloadStrategy().inspectNetworkOnWifi(chain.getTask());
        OkDownload.with().downloadStrategy().inspectNetworkAvailable();
        return chain.getConnectionOrCreate().execute();
    }
}
