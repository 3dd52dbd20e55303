/*
 * Mutable request description, filled through setters and read back through Request2 getters. The
 * URL string is kept as given, and URL and URI objects are parsed from it on demand and cached.
 * Headers live in two separate stores: headerList, fed by addHeader, setCookie and setHeaderList
 * and searched by getHeaders; and paramMap, fed by putHeader and read by getHeader. Several
 * getters return fields with unrelated names, so what matters is which setter pairs with which
 * getter.
 */
package request;

import android.text.TextUtils;

import anet.channel.request.BodyEntry;
import anet.channel.util.ALog;

import anetwork.channel.entity.BodyHandlerEntry;

import app.network.ChunkReader;
import app.network.Header;
import app.network.Param;
import app.network.Request2;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestImpl implements Request2 {
    public String urlString;
    @Deprecated()
    public URL url;
    /**
     * Uses exact-case lookups, unlike the case-insensitive search in getHeaders; it also holds the
     * EnableCookie key behind the redirect flag.
     */
    public Map<String, String> paramMap;
    public String bodyString;
    public int connectTimeout;
    /**
     * 网络请求超时
     */
    public int readTimeout;
    public List<Header> headerList;
    @Deprecated()
    public URI uri;
    public List<Param> params;
    /**
     * Read by isRetryEnabled and written by setRetry.
     */
    public boolean cookieEnabled = true;

    public String charset = "utf-8";

    /**
     * 默认请求方法
     */
    public String method = "GET";

    /**
     * 重试次数
     */
    public int retryTimes = 2;

    public String packageName;

    /**
     * Set directly or by setBodyReader; getBody always returns null, so this field is the only
     * route to the body.
     */
    public BodyEntry bodyEntry = null;

    public RequestImpl() {
    }

    /**
     * @deprecated
     */
    public RequestImpl(URL url) {
        this.url = url;
        // A null url throws NullPointerException here.
        this.urlString = url.toString();
    }

    /**
     * @deprecated
     */
    public RequestImpl(URI uri) {
        this.uri = uri;
        this.urlString = uri.toString();
    }

    public RequestImpl(String url) {
        this.urlString = url;
    }

    @Override
    public String getMethod() {
        return this.method;
    }

    @Override
    public String getHost() {
        return this.packageName;
    }

    /**
     * @deprecated
     */
    @Override
    public URL getUrl() {
        // A string the URL constructor rejects, such as one with an unknown protocol, is logged
        // and yields null. url stays null, so each later call parses again.
        if (url == null && urlString != null) {
            try {
                url = new URL(urlString);
            } catch (Exception e) {
                ALog.e("anet.RequestImpl", "url error", packageName, e);
            }
        }

        return url;
    }

    /**
     * @deprecated
     */
    @Override
    public URI getURI() {
        // Same lazy cache as getUrl; a string with an illegal character such as a space fails URI
        // parsing and returns null.
        if (uri == null && urlString != null) {
            try {
                uri = new URI(urlString);
            } catch (Exception e) {
                ALog.e("anet.RequestImpl", "uri error", packageName, e);
            }
        }

        return uri;
    }

    @Override
    public List<Param> getParams() {
        return params;
    }

    @Override
    public String getProtocol() {
        return bodyString;
    }

    @Override
    public int getReadTimeout() {
        return readTimeout;
    }

    @Override
    public int getConnectTimeout() {
        return connectTimeout;
    }

    @Override
    public String getCharsetName() {
        return charset;
    }

    /**
     * @deprecated
     */
    @Override
    public void setUr(URI uri) {
        // Only uri changes, so urlString, getPath and getUrl keep the old value.
        this.uri = uri;
    }

    /**
     * @deprecated
     */
    public void setUrl(URL url) {
        this.url = url;
        // uri is not updated, so a URI already cached by getURI still reflects the old string.
        this.urlString = url.toString();

    }

    @Override
    public void setCharset(String string) {
        this.charset = string;
    }

    @Override
    public void setParams(List<Param> params) {
        this.params = params;
    }

    @Override
    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * Replaces the first header whose name matches case-insensitively; otherwise appends. index
     * ends equal to the size only when the loop finishes without a match. With [Accept, Cookie], a
     * header named cookie replaces slot 1 and index stops at 1; a header named Host leaves index
     * at 2 and is appended.
     */
    @Override
    public void setCookie(Header header) {
        if (header == null) {
            return;
        }
        if (headerList == null) {
            headerList = new ArrayList<Header>();
        }
        int index = 0;
        for (int i = 0, n = headerList.size(); i < n; i++) {
            String _headername = headerList.get(i).getName();
            if (header.getName().equalsIgnoreCase(_headername)) {
                headerList.set(i, header);
                break;
            }
            index++;
        }
        if (index >= headerList.size()) {
            headerList.add(header);
        }
    }

    @Override
    public void addHeader(String name, String value) {
        if (name == null || value == null) {
            return;
        }
        if (this.headerList == null) {
            this.headerList = new ArrayList<Header>();
        }
        Header header = new HeaderEntry(name, value);
        this.headerList.add(header);
    }

    @Override
    public void setBodyReader(ChunkReader reader) {
        this.bodyEntry = new BodyHandlerEntry(reader);
    }

    @Override
    public void setHost(String host) {
        this.packageName = host;
    }

    @Override
    public void setUserAgent(String userAgent) {
        // Stored in bodyString, which getProtocol returns.
        this.bodyString = userAgent;
    }

    /**
     * @deprecated
     */
    @Override
    public void setUserAgent(int value) {
        this.bodyString = String.valueOf(value);
    }

    @Override
    public boolean isRetryEnabled() {
        return cookieEnabled;
    }

    /**
     * @deprecated
     */
    @Override
    public boolean isFollowRedirect() {
        // True unless paramMap maps EnableCookie to exactly "false"; a missing key or map counts
        // as true. setAllowRedirect writes that key.
        return !("false".equals(this.getHeader("EnableCookie")));
    }

    @Override
    public int getRetryTimes() {
        return retryTimes;
    }

    @Override
    public void setRetry(boolean enabled) {
        this.cookieEnabled = enabled;
    }

    /**
     * @deprecated
     */
    @Override
    public void setAllowRedirect(boolean allow) {
        this.putHeader("EnableCookie", allow ? "true" : "false");
    }

    @Override
    public void setRetryTimes(int maxRetryTimes) {
        this.retryTimes = maxRetryTimes;
    }

    @Override
    public void setConnectTimeout(int timeoutMs) {
        this.connectTimeout = timeoutMs;
    }

    @Override
    public void setHeaderList(List<Header> headers) {
        this.headerList = headers;
    }

    @Override
    public void removeHeader(Header entry) {
        if (headerList != null) {
            // List.remove matches by equals, and HeaderEntry does not override it, so only the
            // very same instance is removed.
            headerList.remove(entry);
        }
    }

    @Override
    public BodyEntry getBodyEntry() {
        return this.bodyEntry;
    }

    @Override
    public void setBodyEntry(BodyEntry bodyEntry) {
        this.bodyEntry = bodyEntry;
    }

    /**
     * @deprecated
     */
    @Override
    public ChunkReader getBody() {
        return null;
    }

    @Override
    public String getHeader(String name) {
        // Reads paramMap, not headerList, so headers added with addHeader are not found here.
        if (paramMap == null) {
            return null;
        }
        return paramMap.get(name);
    }

    @Override
    public Map<String, String> getParamMap() {
        return paramMap;
    }

    @Override
    public List<Header> getHeaderList() {
        return headerList;
    }

    @Override
    public Header[] getHeaders(String name) {
        // Matches names case-insensitively and skips null entries and names. It returns null
        // rather than an empty array when nothing matches or no list exists.
        if (name == null) {
            return null;
        }
        List<Header> result = new ArrayList<Header>();
        if (headerList != null) {
            for (int i = 0; i < headerList.size(); i++) {
                if (headerList.get(i) != null && headerList.get(i).getName() != null) {
                    if (headerList.get(i).getName().equalsIgnoreCase(name)) {
                        result.add(headerList.get(i));
                    }
                }
            }
            if (result.size() > 0) {
                Header[] array = new Header[result.size()];
                result.toArray(array);
                return array;
            }
        }

        return null;
    }

    @Override
    public void putHeader(String name, String value) {
        // Null or empty names are ignored, and null values are stored. A later put with the same
        // exact name overwrites the earlier value.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (paramMap == null) {
            paramMap = new HashMap<String, String>();
        }
        paramMap.put(name, value);
    }

    @Override
    public String getPath() {
        return this.urlString;
    }

    @Override
    public void setRetryInterval(int i) {
        // Writes readTimeout, so getReadTimeout returns this interval.
        this.readTimeout = i;
    }

}
