/*
 * Turns a JSON object's name string into commands. The string is split on semicolons, each
 * statement is kept only if ScriptType.parse does not return None, and the text inside its
 * parentheses is split into quoted arguments. executeTidCommand acts on one parsed command and
 * hands its second and third arguments to TidTracker.
 */
package script;

import android.text.TextUtils;

import common.TidProvider;
import tid.TidTracker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Des: 脚本指令 是指格式为 type('args') / type('args', 'args', 'args') 的数据
 */
public class ScriptCommand {

    /**
     * name : type('args1', 'args2')
     */
    public String name;
    public ScriptType type;
    public String[] args;

    public ScriptCommand(String name) {
        this.name = name;
    }

    public ScriptCommand(String name, ScriptType type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public ScriptType getType() {
        return type;
    }

    public String[] getArgs() {
        return args;
    }

    public static void executeTidCommand(ScriptCommand tidCmd) {
        String[] args = tidCmd.getArgs();
        // Acts only when there are exactly three arguments, the first is "tid" and the other two
        // are non-empty; any other input returns without effect.
        if (args.length != 3) {
            return;
        }
        if (!TextUtils.equals("tid", args[0])) {
            return;
        }
        TidTracker tracker = TidTracker.getInstance(TidProvider.getInstance().getContext());
        if (TextUtils.isEmpty(args[1]) || TextUtils.isEmpty(args[2])) {
            return;
        }
        tracker.save(args[1], args[2]);
    }

    public static String[] splitStatements(String name) {
        if (!TextUtils.isEmpty(name)) {
            // String.split drops trailing empty pieces, so "a('1');b('2');" gives two statements;
            // null or empty input gives null, not an empty array.
            return name.split(";");
        }
        return null;
    }

    public static String[] parseArgs(String statement) {
        List<String> ret = new ArrayList<>();
        int left = statement.indexOf('(');
        int right = statement.lastIndexOf(')');
        if (left != -1 && right != -1 && right > left) {
            // Example: "x('a', 'b')" yields the inner text "'a', 'b'", which is split at
            // quote-comma-quote into "'a" and "b'" and then stripped to a and b; a comma outside
            // quotes does not split.
            String[] args = statement.substring(left + 1, right).split("' *, *'", -1);
            for (String arg : args) {
                ret.add(arg.trim().replaceAll("'", "").replaceAll("\"", ""));
            }
            return ret.toArray(new String[]{});
        }
        return null;
    }

    public static List<ScriptCommand> parseCommands(JSONObject obj) {
        List<ScriptCommand> stateLst = new ArrayList<>();
        if (obj == null) {
            return stateLst;
        }
        String strStates = obj.optString("name", "");
        String[] statements = splitStatements(strStates);
        if (statements == null) {
            return stateLst;
        }

        //sub-actions = name 通过 ; 分割 name
        for (int i = 0; i < statements.length; i++) {
            ScriptType type = ScriptType.parse(statements[i]);
            if (type != ScriptType.None) {
                ScriptCommand state = new ScriptCommand(statements[i], type);
                state.args = parseArgs(statements[i]);
                stateLst.add(state);
            }
        }
        return stateLst;
    }
}
