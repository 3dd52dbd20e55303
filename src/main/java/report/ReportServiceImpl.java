/*
 * Lazily creates one shared LogCollector and ReportClient, then routes log collection and data
 * reports through that client. Report requests and responses are converted with ReportMapper.
 */
package report;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

import org.json.JSONException;

import reportclient.ReportClient;
import reportclient.ReportClientFactory;

import app.response.ApiResponse;
import app.response.RequestParams;
import app.response.ReportMapper;

/**
 * 〈Report service Default Impl〉
 */
public class ReportServiceImpl implements LogCollector {

    public static LogCollector instance = null;

    public static ReportClient client = null;

    /**
     * A null context returns null without creating anything. Otherwise the client is built from
     * the first successful call's context and wallet key, and later keys are ignored.
     */
    public static LogCollector getInstance(Context context, String wallet_key) {
        if (context == null) {
            return null;
        }
        if (instance == null) {
            client = ReportClientFactory.create(context, wallet_key);
            instance = new ReportServiceImpl();
        }
        return instance;
    }

    @Override
    public boolean logCollect(String logMsg) throws JSONException {
        // Uses the static client, so getInstance must have succeeded before this is called.
        return client.logCollect(logMsg);
    }

    @Override
    public ApiResponse report(RequestParams request) throws InterruptedException {
        // The request is mapped to a DataReportRequest, sent through the client, and the client's
        // reply is mapped back to an ApiResponse.
        DataReportRequest req = ReportMapper.toDataReportRequest(request);
        return ReportMapper.toApiResponse(client.report(req));
    }

}
