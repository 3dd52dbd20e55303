/*
 * Stand-in for the feedback SDK's feedback page (the SDK's own pages and server can't be had here): a plain
 * page where the user types feedback and sends it, with the contact and nickname that the app set on
 * FeedbackAPI, to the server stand-in's feedback/send (stubs/server/routes_services.py), which keeps it.
 */
package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The server's address is a setting: preferences "feedback_setting", key "server_url" (the server
 * stand-in's base, e.g. http://127.0.0.1:PORT/api/). The views carry android ids: the feedback
 * android.R.id.edit, the contact android.R.id.text1, send android.R.id.button1, the error android.R.id.message.
 */
public class FeedbackActivity extends Activity {
    public static final String SETTING = "feedback_setting";
    public static final String SETTING_SERVER_URL = "server_url";

    private EditText content;
    private EditText contact;
    private Button send;
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(pad, pad, pad, pad);
        if (FeedbackAPI.backIcon != 0) {
            ImageView back = new ImageView(this);
            back.setImageResource(FeedbackAPI.backIcon);
            back.setOnClickListener(v -> finish());
            page.addView(back);
        }
        TextView title = new TextView(this);
        title.setText("意见反馈");
        title.setTextSize(18);
        page.addView(title);
        content = new EditText(this);
        content.setId(android.R.id.edit);
        content.setHint("请输入您的反馈");
        content.setMinLines(4);
        page.addView(content);
        contact = new EditText(this);
        contact.setId(android.R.id.text1);
        contact.setHint("联系方式");
        contact.setInputType(InputType.TYPE_CLASS_TEXT);
        contact.setText(FeedbackAPI.contactInfo);
        page.addView(contact);
        send = new Button(this);
        send.setId(android.R.id.button1);
        send.setText("提交");
        send.setOnClickListener(v -> send());
        page.addView(send);
        message = new TextView(this);
        message.setId(android.R.id.message);
        page.addView(message);
        setContentView(page);
    }

    private void send() {
        String text = content.getText().toString().trim();
        if (text.isEmpty()) {
            message.setText("请输入反馈内容");
            return;
        }
        send.setEnabled(false);
        message.setText("");
        JSONObject args = new JSONObject();
        try {
            args.put("appKey", FeedbackAPI.appKey).put("content", text)
                .put("contact", contact.getText().toString().trim()).put("nick", FeedbackAPI.userNick);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        String base = getSharedPreferences(SETTING, Context.MODE_PRIVATE).getString(SETTING_SERVER_URL, null);
        Thread t = new Thread(() -> {
            String error = post(base, args);
            runOnUiThread(() -> {
                if (error == null) {
                    Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    message.setText(error);
                    send.setEnabled(true);
                }
            });
        }, "feedback-send");
        t.setDaemon(true);
        t.start();
    }

    /** Sends the feedback: null once the server has kept it, else what went wrong. */
    private static String post(String base, JSONObject args) {
        if (base == null || base.isEmpty()) return "no feedback server set (" + SETTING + "/" + SETTING_SERVER_URL + ")";
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(base + (base.endsWith("/") ? "" : "/") + "feedback/send").openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(args.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                if (in != null) in.transferTo(buf);
            }
            JSONObject reply = new JSONObject(buf.toString("UTF-8"));
            return reply.optInt("code", -1) == 0 ? null : reply.optString("msg");
        } catch (Exception e) {
            return "feedback server unreachable: " + e.getMessage();
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
