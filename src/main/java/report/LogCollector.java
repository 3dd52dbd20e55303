package report;

import org.json.JSONException;

import app.response.ApiResponse;
import app.response.RequestParams;

/**
 * 〈上报服务，对外提供日志采集和数据上报接口〉
 */
public interface LogCollector {

    /**
     * 采集日志
     */
    boolean logCollect(String logMsg) throws JSONException;

    /**
     * 上报数据
     */
    ApiResponse report(RequestParams request) throws InterruptedException;
}
