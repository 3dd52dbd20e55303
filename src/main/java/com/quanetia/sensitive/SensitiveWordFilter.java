/*
 * Finds sensitive words in text with a character trie (DFA) built from nested ConcurrentHashMaps:
 * one static tree for general text and one for friend-circle posts. Each node maps a Character to
 * its child node and also holds the String key "isEnd", set to "1" where a word ends. Words and
 * input are lowercased, so matching ignores letter case as far as toLowerCase does. loadWords or
 * loadFDWords must run before the check, find or replace methods can match anything. Each loader
 * fills only an empty tree, so reloading needs reset or resetFDWord first. findSensitiveWord and
 * replaceSensitiveWord read only the general tree.
 */
package com.quanetia.sensitive;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * 敏感词过滤词，使用：DFA算法
 */
public class SensitiveWordFilter {
    /**
     * 敏感词树
     */
    private final static Map<String, Map> sensitiveWordMap = new ConcurrentHashMap<>();
    /**
     * 朋友圈敏感词树
     * */
    private final static Map<String, Map> sensitiveFriendWordMap = new ConcurrentHashMap<>();
    /**
     * Values stored under "isEnd": NOT_END on each newly created node, IS_END on the node of a
     * word's last character.
     */
    private static final String NOT_END = "0";
    private static final String IS_END = "1";


    /**
     * 构建敏感词树
     */
    @SuppressWarnings("unchecked")
    public static void loadWords(@NonNull Set<String> sensitiveWordSet) {
        // Only an empty tree is filled, so a second call with new words does nothing until reset
        // clears the map.
        if (sensitiveWordMap.isEmpty()) {
            for (final String sensitiveWord : sensitiveWordSet) {
                if (TextUtils.isEmpty(sensitiveWord)) continue;
                final char[] chars = sensitiveWord.toLowerCase().toCharArray();
                // Walks from the root and reuses nodes shared with earlier words: loading "ab"
                // then "ac" gives root→a→{b, c}.
                Map nowMap = sensitiveWordMap;
                Map newWordMap;
                for (int i = 0, len = chars.length; i < len; i++) {
                    char keyChar = chars[i];
                    Object wordMap = nowMap.get(keyChar);
                    if (wordMap != null) {    //如果存在该key，直接赋值，用于下一个循环获取
                        nowMap = (Map) wordMap;
                    } else {                     //不存在则，则构建一个新的map，同时将isEnd设置为0，因为他不是最后一个
                        newWordMap = new ConcurrentHashMap<>();
                        newWordMap.put("isEnd", NOT_END);
                        nowMap.put(keyChar, newWordMap);
                        nowMap = newWordMap;
                    }

                    // Marking the last node IS_END leaves deeper nodes alone, so loading "ab" and
                    // "abc" marks both the b node and the c node as ends.
                    if (i == chars.length - 1) {
                        //最后一个
                        nowMap.put("isEnd", IS_END);
                    }
                }
            }
        }
    }

    /**
     * 是否需要敏感词数据
     * */
    public static boolean isEmpty() {
        return sensitiveWordMap.isEmpty();
    }
    /**
     * Clears the general tree so the next loadWords call rebuilds it.
     */
    public static void reset() {
        sensitiveWordMap.clear();
    }

    /**
     * 构建朋友圈敏感词树
     */
    @SuppressWarnings("unchecked")
    public static void loadFDWords(@NonNull Set<String> sensitiveWordSet) {
        // Same construction as loadWords, but into the friend-circle tree, which resetFDWord
        // clears.
        if (sensitiveFriendWordMap.isEmpty()) {
            for (final String sensitiveWord : sensitiveWordSet) {
                if (TextUtils.isEmpty(sensitiveWord)) continue;
                final char[] chars = sensitiveWord.toLowerCase().toCharArray();
                Map nowMap = sensitiveFriendWordMap;
                Map newWordMap;
                for (int i = 0, len = chars.length; i < len; i++) {
                    char keyChar = chars[i];
                    Object wordMap = nowMap.get(keyChar);
                    if (wordMap != null) {    //如果存在该key，直接赋值，用于下一个循环获取
                        nowMap = (Map) wordMap;
                    } else {                     //不存在则，则构建一个新的map，同时将isEnd设置为0，因为他不是最后一个
                        newWordMap = new ConcurrentHashMap<>();
                        newWordMap.put("isEnd", NOT_END);
                        nowMap.put(keyChar, newWordMap);
                        nowMap = newWordMap;
                    }

                    if (i == chars.length - 1) {
                        //最后一个
                        nowMap.put("isEnd", IS_END);
                    }
                }
            }
        }
    }
    /**
     * 是否需要敏感词数据
     * */
    public static boolean isFDEmpty() {
        return sensitiveFriendWordMap.isEmpty();
    }
    public static void resetFDWord() {
        sensitiveFriendWordMap.clear();
    }

    /**
     * 检查【朋友圈】文字中是否包含敏感字符
     *
     * @param txt 文字
     * @return 如果存在, 则返回敏感词字符的长度, 不存在返回0
     */
    @SuppressWarnings({"rawtypes"})
    public static int checkFDSensitiveWord(@NonNull String txt) {
        // Same scan as checkSensitiveWord, run against the friend-circle tree.
        boolean flag = false;    //敏感词结束标识位
        int matchFlag = 0;     //匹配标识数默认为0
        String target = txt.toLowerCase();
        Map nowMap = sensitiveFriendWordMap;
        for (int i = 0, len = target.length(); i < len; i++) {
            //获取指定key
            char word = target.charAt(i);
            nowMap = (Map) nowMap.get(word);
            if (nowMap != null) {     //存在，则判断是否为最后一个
                //找到相应key，匹配标识+1
                matchFlag++;
                //如果为最后一个匹配规则,结束循环，返回匹配标识数
                if (IS_END.equals(nowMap.get("isEnd"))) {
                    //结束标志位为true
                    flag = true;
                    //结束循环
                    break;
                }
            } else {    //不存在，则从根节点重新匹配
                nowMap = sensitiveFriendWordMap;
                //如果匹配到了第一个,就重新赋值nowMap
                if (matchFlag > 0) {    //回退到本次匹配起点的下一个字符重新匹配
                    i -= matchFlag;
                    matchFlag = 0;
                } else if (sensitiveFriendWordMap.containsKey(word)) {
                    nowMap = sensitiveFriendWordMap.get(word);
                    matchFlag = 1;
                } else {
                    matchFlag = 0;
                }
            }
        }
        return flag ? matchFlag : 0;
    }

    /**
     * 检查文字中是否包含敏感字符
     *
     * @param txt 文字
     * @return 如果存在, 则返回敏感词字符的长度, 不存在返回0
     */
    @SuppressWarnings({"rawtypes"})
    public static int checkSensitiveWord(@NonNull String txt) {
        boolean flag = false;    //敏感词结束标识位
        int matchFlag = 0;     //匹配标识数默认为0
        String target = txt.toLowerCase();
        Map nowMap = sensitiveWordMap;
        // Returns the length of the first complete word reached, not its position, and stops
        // there; with "a" and "ab" both loaded, "ab" returns 1. Trace for words {"ab"} and text
        // "xab": x misses at the root, a matches (1), and b reaches an end node (2), so the result
        // is 2.
        for (int i = 0, len = target.length(); i < len; i++) {
            //获取指定key
            char word = target.charAt(i);
            nowMap = (Map) nowMap.get(word);
            if (nowMap != null) {     //存在，则判断是否为最后一个
                //找到相应key，匹配标识+1
                matchFlag++;
                //如果为最后一个匹配规则,结束循环，返回匹配标识数
                if (IS_END.equals(nowMap.get("isEnd"))) {
                    //结束标志位为true
                    flag = true;
                    //结束循环
                    break;
                }
            } else {    //不存在，则从根节点重新匹配
                nowMap = sensitiveWordMap;
                //如果匹配到了第一个,就重新赋值nowMap
                if (matchFlag > 0) {    //回退到本次匹配起点的下一个字符重新匹配
                    // Example for word "ab" and text "aac": index 0 matches a, then index 1 misses
                    // with matchFlag 1. i goes back to 0, and the loop's i++ resumes at index 1,
                    // which then matches a on its own.
                    i -= matchFlag;
                    matchFlag = 0;
                } else if (sensitiveWordMap.containsKey(word)) {
                    nowMap = sensitiveWordMap.get(word);
                    matchFlag = 1;
                } else {
                    matchFlag = 0;
                }
            }
        }
        // A scan that ends inside an unfinished match returns 0, since only an end node sets flag.
        return flag ? matchFlag : 0;
    }

    @NonNull
    @SuppressWarnings({"rawtypes"})
    public static Set<String> findSensitiveWord(@NonNull String txt) {
        // Unlike checkSensitiveWord, it keeps scanning after an end node, so one pass collects
        // every loaded word it meets, including words that share a start: with "ab" and "abc"
        // loaded, "abcd" yields both. Returned words are lowercased, and the set is empty when
        // nothing matches or the tree is empty.
        Map nowMap = sensitiveWordMap;
        String target = txt.toLowerCase();
        Set<String> sensitiveWordSet = new HashSet<>();
        String matchWord = "";
        char word;
        for (int i = 0, len = target.length(); i < len; i++) {
            //获取指定key
            word = target.charAt(i);
            nowMap = (Map) nowMap.get(word);
            if (nowMap != null) {     //存在，则判断是否为最后一个
                matchWord += word;
                //如果为最后一个匹配规则,记录该敏感词并继续匹配更长的词
                if (IS_END.equals(nowMap.get("isEnd"))) {
                    sensitiveWordSet.add(matchWord);
                }
            } else {    //不存在，则从根节点重新匹配
                nowMap = sensitiveWordMap;
                //如果匹配到了第一个,就重新赋值nowMap
                if (matchWord.length() > 0) {    //回退到本次匹配起点的下一个字符重新匹配
                    // Backs up to one past where the current match began, as in
                    // checkSensitiveWord, so overlapping words can still be found.
                    i -= matchWord.length();
                    matchWord = "";
                } else if (sensitiveWordMap.containsKey(word)) {
                    nowMap = sensitiveWordMap.get(word);
                    matchWord = word + "";
                }else {
                    matchWord = "";
                }
            }
        }
        return sensitiveWordSet;
    }

    @NonNull
    private static String generateStar(int len) {
        // Builds a string of len asterisks; len 0 gives an empty string.
        String star = "";
        for (int i = 0; i < len; i++) {
            star += "*";
        }
        return star;
    }

    /**
     * 将文字中的敏感词语替换成"*"
     *
     * @param txt 文字
     * @return 清洗后的文字
     */
    @NonNull
    public static String replaceSensitiveWord(@NonNull String txt) {
        // The found words are lowercased, so the (?i) flag below is what lets them replace
        // differently cased text in txt.
        Set<String> sensitiveWordLis = findSensitiveWord(txt);
        if (sensitiveWordLis.isEmpty()) {
            return txt;
        }
        // Longest first, so a word that shares its start with a longer one does not split it.
        List<String> words = new ArrayList<>(sensitiveWordLis);
        words.sort((a, b) -> b.length() - a.length());
        for (String sensitiveWord : words) {
            // Pattern.quote makes the word a literal, so regex characters in it are not
            // interpreted. Each occurrence becomes as many asterisks as the word has characters.
            txt = txt.replaceAll("(?i)" + Pattern.quote(sensitiveWord), generateStar(sensitiveWord.length()));
        }
        return txt;
    }
}
