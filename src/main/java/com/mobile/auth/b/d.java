/*
 * Buffers JSON records, sends them in one batch, and keeps unsent ones for the next try. The mode
 * stored under "key_c_l_l_v" decides which records go: a(Context, String) sets it and b(Context)
 * reads it. a(Context, List) hands a job to r_2.a().a. That job calls c to merge the saved batch
 * with the new list, then b(Context, Queue) to encode and post it. A reply with code 0 clears the
 * saved batch; any other reply makes b(Context, Queue, int) write the queue back through c_2.a.
 * Each method catches Throwable and passes it to ExceptionProcessor, so callers get null, 0 or no
 * effect instead of an exception.
 */
package com.mobile.auth.b;

import android.content.Context;
import android.text.TextUtils;

import com.mobile.auth.c.f;
import com.mobile.auth.c.r_2;
import com.mobile.auth.c.s_2;
import com.mobile.auth.gatewayauth.ExceptionProcessor;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public class d {
    private static final String a = "d";
    // Placeholder encryption key
    private static final byte[] b = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Reads the stored mode and, unless it is -2, queues an upload of list together with any saved
     * records. With no mode saved yet the read gives 0, so all records are sent.
     */
    public static void a(final Context context, final List<String> list) {
        int logLevel = 0;

        try {
            logLevel = b(context);
            if (logLevel != -2) {
                b(context, list, logLevel);
            }
        } catch (Throwable throwable) {
            try {
                ExceptionProcessor.processException(throwable);
            } catch (Throwable throwable1) {
                ExceptionProcessor.processException(throwable1);
            }
        }

    }

    // Mode values: 0 uploads all records, -1 only records with a non-zero "rt", -2 disables uploading
    public static void a(Context context, String mode) {
        // Stays 0 for "ALL" and for any other string, so an unknown mode uploads everything.
        int modeValue = 0;
        try {
            // The switch on hashCode, with equals inside each case, matches only the three literal
            // strings. A null mode throws here, the catch below handles it, and the stored mode
            // stays as it was.
            switch (mode.hashCode()) {
                case 64897:
                    if (mode.equals("ALL")) {
                    }
                    break;
                case 78159:
                    if (mode.equals("OFF")) {
                        modeValue = -2;
                    }
                    break;
                case 66247144:
                    if (mode.equals("ERROR")) {
                        modeValue = -1;
                    }
                    break;
            }
            a(context, modeValue);
        } catch (Throwable throwable) {
            try {
                ExceptionProcessor.processException(throwable);
            } catch (Throwable throwable1) {
                ExceptionProcessor.processException(throwable1);
            }
        }
    }

    /**
     * Saves modeValue under "key_c_l_l_v" through com.mobile.auth.c.d.a. b(Context) reads the same
     * key, so the two must keep using the same name.
     */
    private static void a(Context context, int modeValue) {
        try {
            try {
                com.mobile.auth.c.d.a(context, "key_c_l_l_v", modeValue);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Throwable throwable) {
            try {
                ExceptionProcessor.processException(throwable);
            } catch (Throwable throwable1) {
                ExceptionProcessor.processException(throwable1);
            }
        }
    }

    /**
     * Reads the saved mode with default 0, and also returns 0 if the read throws, so a failed read
     * sends all records rather than none. The -1 returns are reached only if printing the stack
     * trace itself throws.
     */
    private static int b(Context context) {
        try {
            return com.mobile.auth.c.d.b(context, "key_c_l_l_v", 0);
        } catch (Throwable throwable) {
            try {
                throwable.printStackTrace();
                return 0;
            } catch (Throwable throwable1) {
                try {
                    ExceptionProcessor.processException(throwable1);
                    return -1;
                } catch (Throwable throwable2) {
                    ExceptionProcessor.processException(throwable2);
                    return -1;
                }
            }
        }
    }

    /**
     * Public wrapper used by the upload job. It returns the reply text, "" when no record parses,
     * or null on failure.
     */
    public static String a(Context context, Queue queue) {
        try {
            return b(context, queue);
        } catch (Throwable throwable) {
            try {
                ExceptionProcessor.processException(throwable);
                return null;
            } catch (Throwable throwable1) {
                ExceptionProcessor.processException(throwable1);
                return null;
            }
        }
    }

    /**
     * Public wrapper used by the upload job to save the queue that was not accepted.
     */
    public static void a(Context context, Queue queue, int modeValue) {
        try {
            b(context, queue, modeValue);
        } catch (Throwable throwable) {
            try {
                ExceptionProcessor.processException(throwable);
            } catch (Throwable throwable1) {
                ExceptionProcessor.processException(throwable1);
            }
        }
    }

    /**
     * Builds the batch: saved records come first, then new ones from list chosen by mode, and the
     * oldest are dropped until at most 10 remain. Being static synchronized, two calls to this
     * method cannot interleave their read and clear of the saved batch.
     */
    private static synchronized Queue<String> c(Context context, List<String> list, int modeValue) {
        try {
            ConcurrentLinkedQueue<String> dataQueue = new ConcurrentLinkedQueue<>();
            String cachedData = c_2.a(context);
            if (!TextUtils.isEmpty(cachedData)) {
                // The saved text goes through f.a with s_2.a(b), the same pair of calls b(Context,
                // Queue, int) uses before saving.
                String decryptedData = f.a(cachedData, s_2.a(b));

                try {
                    JSONArray cachedRecords = new JSONArray(decryptedData);
                    int recordCount = cachedRecords.length();

                    // Reads at most 11 entries (indices 0 to 10); the trim at the end cuts the
                    // total to 10.
                    for (int i = 0; i < recordCount && i <= 10; ++i) {
                        JSONObject record = cachedRecords.getJSONObject(i);
                        if (record != null) {
                            dataQueue.add(record.toString());
                        }
                    }

                    // Cleared only after the whole array parsed, so saved text that fails to parse
                    // is left in place.
                    c_2.a(context, "");
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            // Mode -1 keeps only records whose "rt" is non-zero. A record that is not JSON or
            // lacks "rt" throws, is logged and left out.
            if (modeValue == -1) {
                Iterator<String> recordIterator = list.iterator();

                while (recordIterator.hasNext()) {
                    String record = recordIterator.next();

                    try {
                        int recordType = (new JSONObject(record)).getInt("rt");
                        if (recordType != 0) {
                            dataQueue.add(record);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            } else if (modeValue == 0) {
                // Mode 0 adds all. Any other mode, such as -2, adds no new records, so only the
                // saved ones are sent.
                dataQueue.addAll(list);
            }

            // poll removes from the head, where saved records sit, so old ones go first. For
            // example, 11 saved plus 5 new is 16; six polls leave the last 5 saved and all 5 new.
            while (dataQueue.size() > 10) {
                dataQueue.poll();
            }

            return dataQueue;
        } catch (Throwable throwable) {
            try {
                ExceptionProcessor.processException(throwable);
                return null;
            } catch (Throwable throwable1) {
                ExceptionProcessor.processException(throwable1);
                return null;
            }
        }
    }

    /**
     * Public wrapper around c; returns null if c fails.
     */
    public static Queue a(Context context, List list, int modeValue) {
        try {
            return c(context, list, modeValue);
        } catch (Throwable throwable) {
            try {
                ExceptionProcessor.processException(throwable);
                return null;
            } catch (Throwable throwable1) {
                ExceptionProcessor.processException(throwable1);
                return null;
            }
        }
    }

    /**
     * The runnable captures list, mode and context and iterates list only when it runs.
     */
    private static void b(final Context context, final List<String> list, final int modeValue) {
        try {
            r_2.a().a(new Runnable() {
                @Override
                public void run() {
                    try {
                        Queue recordQueue = d.a(context, list, modeValue);
                        // c returns null on failure, which makes isEmpty throw; the catch below
                        // handles that and nothing is sent.
                        if (!recordQueue.isEmpty()) {
                            String responseData = d.a(context, recordQueue);
                            JSONObject responseJson = null;
                            int responseCode = -1;

                            try {
                                // An empty or null reply, or one that is not JSON or lacks "code",
                                // leaves responseCode at -1 and takes the save path.
                                if (!TextUtils.isEmpty(responseData)) {
                                    responseJson = new JSONObject(responseData);
                                    responseCode = responseJson.getInt("code");
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }

                            // Only code 0 counts as success: the saved batch is cleared so these
                            // records are not sent again. Any other result writes the queue back
                            // for the next call.
                            if (responseJson != null && responseCode == 0) {
                                d.a(context);
                                recordQueue.clear();
                            } else {
                                d.a(context, recordQueue, modeValue);
                            }
                        }
                    } catch (Throwable throwable) {
                        try {
                            throwable.printStackTrace();
                        } catch (Throwable throwable1) {
                            try {
                                ExceptionProcessor.processException(throwable1);
                            } catch (Throwable throwable2) {
                                ExceptionProcessor.processException(throwable2);
                            }
                        }
                    }

                }
            });
        } catch (Throwable throwable) {
            try {
                ExceptionProcessor.processException(throwable);
            } catch (Throwable throwable1) {
                ExceptionProcessor.processException(throwable1);
            }
        }
    }

    /**
     * Collects the queue into a JSON array and passes it through f.a with s_2.a(b), then through
     * c_2.a. It then URL-encodes the result as UTF-8 and posts it.
     */
    private static String b(Context context, Queue<String> queue) {
        try {
            JSONArray jsonArray = new JSONArray();
            // postData starts as "[]" and is sent unchanged if the encoding steps below throw.
            String postData = jsonArray.toString();
            String encryptedData = postData;
            if (!queue.isEmpty()) {
                Iterator<String> queueIterator = queue.iterator();

                while (queueIterator.hasNext()) {
                    try {
                        JSONObject recordJson = new JSONObject(queueIterator.next());
                        jsonArray.put(recordJson);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }

            if (jsonArray.length() > 0) {
                encryptedData = jsonArray.toString();
            } else {
                // No record parsed, so nothing is posted. The caller sees no code 0 and saves the
                // same queue again.
                return "";
            }

            if (!TextUtils.isEmpty(encryptedData)) {
                try {
                    String encryptedString = f.a(encryptedData, s_2.a(b));
                    // getBytes uses the platform default charset.
                    final byte[] encryptedBytes = encryptedString.getBytes();
                    postData = com.mobile.auth.c.c_2.a(encryptedBytes);
                    postData = URLEncoder.encode(postData, "UTF-8");
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            return b(context, postData);
        } catch (Throwable throwable) {
            try {
                ExceptionProcessor.processException(throwable);
                return null;
            } catch (Throwable throwable1) {
                ExceptionProcessor.processException(throwable1);
                return null;
            }
        }
    }

    /**
     * Posts data to the fixed endpoint through a_2.a and returns its reply, or null if that
     * throws.
     */
    private static String b(Context context, String data) {
        try {
            return a_2.a(context, "https://api-e189.21cn.com/gw/client/accountMsg.do", data);
        } catch (Throwable throwable) {
            try {
                ExceptionProcessor.processException(throwable);
                return null;
            } catch (Throwable throwable1) {
                ExceptionProcessor.processException(throwable1);
                return null;
            }
        }
    }

    /**
     * Writes "" through c_2.a, the same call c uses to clear the saved batch.
     */
    private static void c(Context context) {
        try {
            c_2.a(context, "");
        } catch (Throwable throwable) {
            try {
                ExceptionProcessor.processException(throwable);
            } catch (Throwable throwable1) {
                ExceptionProcessor.processException(throwable1);
            }
        }
    }

    /**
     * Public wrapper the upload job calls after a reply with code 0.
     */
    public static void a(Context context) {
        try {
            c(context);
        } catch (Throwable throwable) {
            try {
                ExceptionProcessor.processException(throwable);
            } catch (Throwable throwable1) {
                ExceptionProcessor.processException(throwable1);
            }
        }

    }

    /**
     * Saves the queue for the next upload through c_2.a, after passing it through f.a with
     * s_2.a(b).
     */
    private static void b(Context context, Queue<String> queue, int modeValue) {
        try {
            String encryptedData = "";
            JSONArray jsonArray = new JSONArray();
            if (queue != null && !queue.isEmpty()) {
                Iterator<String> queueIterator = queue.iterator();
                int index = 0;

                while (queueIterator.hasNext()) {
                    String item = queueIterator.next();

                    try {
                        JSONObject jsonObject = new JSONObject(item);
                        // In mode -1, records with "rt" 0 are skipped with continue, which also
                        // skips the count below, so they use no slot.
                        if (modeValue == -1) {
                            int recordType = jsonObject.getInt("rt");
                            if (recordType == 0) {
                                continue;
                            }
                        }

                        jsonArray.put(jsonObject);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    // Counts kept records and ones that failed to parse. The break after the 11th
                    // means at most 11 are saved; for example, 14 valid records save the first 11.
                    ++index;
                    if (index > 10) {
                        break;
                    }
                }
            }

            if (jsonArray.length() > 0) {
                try {
                    String jsonString = jsonArray.toString();
                    encryptedData = f.a(jsonString, s_2.a(b));
                } catch (Exception exception) {
                    exception.printStackTrace();
                    // Both null here and "" for an empty array fail the check below, so nothing is
                    // written and whatever is saved stays.
                    encryptedData = null;
                }
            }

            if (!TextUtils.isEmpty(encryptedData)) {
                c_2.a(context, encryptedData);
            }
        } catch (Throwable throwable) {
            try {
                ExceptionProcessor.processException(throwable);
            } catch (Throwable throwable1) {
                ExceptionProcessor.processException(throwable1);
            }
        }
    }
}
