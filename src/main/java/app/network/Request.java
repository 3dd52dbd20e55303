/*
 * Describes an outgoing request: method, URL, headers, parameters, body, charset, timeouts,
 * retries, redirects, cache key, business id and tag.
 */
package app.network;

import anet.channel.request.BodyEntry;

import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Map;

public interface Request {
    void addHeader(String key, String value);

    String getCacheKey();

    /**
     * Deprecated members can still be called, but the compiler warns at each use.
     */
    @Deprecated
    boolean isFollowRedirects();

    void setFollowRedirects(boolean isFollowRedirects);

    @Deprecated
    ByteReader getReader();

    Map<String, String> getHeaderMap();

    String getParameter(String name);

    void setMethod(String method);

    int getRetryTimes();

    /**
     * Headers can be added by key and value or as Header entries through addHeaderEntry or
     * addHeaderObject. They can also be set by key or replaced as a whole list. They can be read
     * by key, as a list or as a map.
     */
    void addHeaderEntry(Header entry);

    void setUserAgent(String userAgent);

    void setHeader(String key, String value);

    Header[] getHeaders(String key);

    int getConnectTimeout();

    String getMethod();

    List<RequestParam> getParams();

    int getReadTimeout();

    @Deprecated
    URI getURI();

    void setParams(List<RequestParam> params);

    void setCharset(String charset);

    String getCharset();

    void setConnectTimeout(int connectTimeout);

    @Deprecated
    void setUseCache(boolean useCache);

    void setReadTimeout(int readTimeout);

    List<Header> getHeaderList();

    void setHeaderList(List<Header> headerList);

    void setRetryTimes(int retryTimes);

    BodyEntry getBody();

    @Deprecated
    URL getUrl();

    void setCacheKey(String cacheKey);

    @Deprecated
    void setBodyReader(ByteReader reader);

    String getBizId();

    String getTag();

    void setBody(BodyEntry entry);

    void addHeaderObject(Header entry);

    boolean isRetryable();

    @Deprecated
    void setRetryDelay(int retryDelay);

    @Deprecated
    void setURI(URI uri);
}
