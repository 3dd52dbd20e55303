/*
 * Describes a mutable outgoing request through getter and setter pairs: URL, method, headers,
 * query params, body, charset, timeouts and retry settings. Several deprecated members offer URL,
 * URI and ChunkReader forms next to the newer string and BodyEntry forms.
 */
package app.network;

import anet.channel.request.BodyEntry;

import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Map;

public interface Request2 {
    void addHeaderEntry(Header header);
    void addHeader(String key, String value);
    /**
     * Returns an array because one name can map to several Header entries, while getHeader returns
     * a single String.
     */
    Header[] getHeaders(String key);
    String getHeader(String key);
    @Deprecated
    ChunkReader getBody();
    @Deprecated
    void setBodyReader(ChunkReader reader);
    @Deprecated
    void setRetryTimes(int count);
    /**
     * Retry is a boolean switch here; the retry count and the retry interval are separate int
     * settings.
     */
    boolean isRetryEnabled();
    void setRetry(boolean enabled);
    @Deprecated
    boolean isFollowRedirect();
    @Deprecated
    void setAllowRedirect(boolean allow);
    void putHeader(String key, String value);
    String getMethod();
    void setMethod(String method);
    void setHeaderList(List<Header> headers);
    BodyEntry getBodyEntry();
    void setCookie(Header cookie);
    void setRetryInterval(int interval);
    String getHost();
    @Deprecated
    URL getUrl();
    String getProtocol();
    void setCharset(String charset);
    List<Param> getParams();
    int getRetryTimes();
    String getCharsetName();
    int getConnectTimeout();
    Map<String, String> getHeaderMap();
    @Deprecated
    URI getURI();
    void setParams(List<Param> params);
    void setUrlString(String url);
    List<Header> getHeaderList();
    int getReadTimeout();
    @Deprecated
    void setUri(URI uri);
    void setReadTimeoutValue(int timeout);
    void setConnectTimeout(int timeout);
    void setBodyEntry(BodyEntry entry);
    void setUserAgent(String userAgent);
    String getPath();
}
