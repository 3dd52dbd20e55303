/*
 * Finds and masks listed words in text using two character tries kept in static maps, so all
 * callers share them. Each trie node is a map from Character to child node plus a String key isEnd
 * holding the end or not-end flag; both build methods lowercase words before inserting, and every
 * lookup lowercases its input. The primary trie serves matchWords, maskSensitive and
 * matchedPrefixLengthPrimary, while the secondary trie is used only by
 * matchedPrefixLengthSecondary. A build call does nothing while its trie is non-empty, so callers
 * clear it before rebuilding.
 */
package text.filter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * description: 前缀树过滤
 */
public class SensitiveWordFilter {
    // 存储Trie结构的Map，线程安全
    private static final Map<String, Map> primaryTrie = new ConcurrentHashMap<>();
    private static final Map<String, Map> secondaryTrie = new ConcurrentHashMap<>();

    // 标识一个敏感词的结束
    private static final String END_FLAG = "1";
    // 标识一个敏感词还未结束
    private static final String NOT_END_FLAG = "0";

    // 构建Trie结构
    public static void buildPrimaryTrie(Set<String> sensitiveWords) {
        // This guard makes building one-shot: a second call with another set is ignored until
        // clearPrimary empties the trie.
        if (!primaryTrie.isEmpty()) {
            return;
        }
        for (String sensitiveWord : sensitiveWords) {
            if (TextUtils.isEmpty(sensitiveWord)) {
                continue;
            }

            char[] sensitiveWordChars = sensitiveWord.toLowerCase().toCharArray();
            Map nestedMap = primaryTrie;

            for (int i = 0; i < sensitiveWordChars.length; i++) {
                char currentChar = sensitiveWordChars[i];
                // Child nodes are keyed by the boxed char, while the flag uses the String key
                // isEnd, so the two never collide in one node.
                Map nextMap = (Map) nestedMap.get(currentChar);

                if (nextMap != null) {
                    nestedMap = nextMap;
                } else {
                    Map<String, String> newMap = new ConcurrentHashMap<>();
                    newMap.put("isEnd", NOT_END_FLAG);
                    nestedMap.put(currentChar, newMap);
                    nestedMap = newMap;
                }

                // Marking the last node ends the word even if the path already existed, so adding
                // ab after abc makes the b node an end while c stays one.
                if (i == sensitiveWordChars.length - 1) {
                    nestedMap.put("isEnd", END_FLAG);
                }
            }
        }
    }

    // 检查输入文本中是否有敏感词汇，并返回匹配到的只一组
    public static Set<String> matchWords(String inputString) {
        // Lowercasing matches the lowercased trie; inputString must be non-null.
        inputString = inputString.toLowerCase();

        Map currentMap = primaryTrie;
        Set<String> matchedWords = new HashSet<>();

        String matchedWord = "";

        for (int i = 0; i < inputString.length(); i++) {
            char currentChar = inputString.charAt(i);
            currentMap = (Map) currentMap.get(currentChar);

            if (currentMap != null) {
                matchedWord += currentChar;

                // After a full match the walk continues from the same node, so "abc" after "ab"
                // still matches as the whole word.
                if (END_FLAG.equals(currentMap.get("isEnd"))) {
                    // 匹配到全词
                    matchedWords.add(matchedWord);
                }
            } else {
                // 匹配中断，从根节点重新开始
                currentMap = primaryTrie;
                if (matchedWord.length() > 0) {
                    // On a dead end after a partial match, i moves back by the matched length and
                    // the loop increment resumes one past where the match began; e.g. with word
                    // abd and input abc, the failure at c (i=2) restarts the scan at i=1.
                    i -= matchedWord.length();
                    matchedWord = "";
                } else if (currentMap.containsKey(currentChar)) {
                    currentMap = (Map) currentMap.get(currentChar);
                    matchedWord = currentChar + "";
                } else {
                    matchedWord = "";
                }

            }
        }
        // Returns each distinct match once, as lowercased text; an empty set means no listed word
        // occurs.
        return matchedWords;
    }

    // 替换敏感词汇为特定字符，保持长度
    public static String maskSensitive(String inputString) {
        Set<String> matchedWords = matchWords(inputString);
        if (matchedWords.isEmpty()) {
            return inputString;
        }

        // Longest first, so a word that shares its start with a longer one does not split it.
        List<String> words = new ArrayList<>(matchedWords);
        words.sort((a, b) -> b.length() - a.length());
        for (String word : words) {
            // Pattern.quote treats the word literally and (?i) restores case-insensitivity against
            // the original text, e.g. word ab masks both AB and aB.
            String regex = "(?i)" + Pattern.quote(word);
            inputString = inputString.replaceAll(regex, buildMask(word.length()));
        }
        return inputString;
    }

    public static boolean isPrimaryEmpty() {
        return primaryTrie.isEmpty();
    }

    public static void clearPrimary() {
        primaryTrie.clear();
    }

    // 生成替换字符串，保持长度与敏感词汇长度一致
    private static String buildMask(int length) {
        // Builds a run of asterisks of the given length, e.g. 3 gives ***; zero or a negative
        // length gives an empty string.
        String mask = "";
        for (int i = 0; i < length; i++) {
            mask += "*";
        }
        return mask;
    }

    public static boolean isSecondaryEmpty() {
        return secondaryTrie.isEmpty();
    }

    /**
     * Despite the name, returns the length of the first complete word found anywhere in the input,
     * not only at its start, or 0 when none is found; the scan stops at the first end flag, so
     * with words ab and abc, input xabc returns 2.
     */
    public static int matchedPrefixLengthPrimary(String inputString) {
        inputString = inputString.toLowerCase();

        Map currentMap = primaryTrie;
        int matchedLength = 0;

        boolean matchedEnd = false;
        int i = 0;

        for (; i < inputString.length(); i++) {
            char currentChar = inputString.charAt(i);
            currentMap = (Map) currentMap.get(currentChar);

            if (currentMap != null) {
                matchedLength++;

                if (END_FLAG.equals(currentMap.get("isEnd"))) {
                    // 匹配到全词
                    matchedEnd = true;
                    break;
                }
            } else {
                currentMap = primaryTrie;
                // Same backtracking as matchWords: i steps back by the matched length so the next
                // iteration restarts one past the failed match's start.
                if (matchedLength > 0) {
                    i -= matchedLength;
                    matchedLength = 0;
                } else if (currentMap.containsKey(currentChar)) {
                    currentMap = (Map) currentMap.get(currentChar);
                    matchedLength = 1;
                } else {
                    matchedLength = 0;
                }
            }
        }
        if (matchedEnd) {
            return matchedLength;
        }

        return 0;
    }

    /**
     * Same scan as matchedPrefixLengthPrimary but over the secondary trie; an empty secondary trie
     * yields 0.
     */
    public static int matchedPrefixLengthSecondary(String inputString) {
        inputString = inputString.toLowerCase();

        Map currentMap = secondaryTrie;
        int matchedLength = 0;

        boolean matchedEnd = false;
        int i = 0;

        for (; i < inputString.length(); i++) {
            char currentChar = inputString.charAt(i);
            currentMap = (Map) currentMap.get(currentChar);

            if (currentMap != null) {
                matchedLength++;

                if (END_FLAG.equals(currentMap.get("isEnd"))) {
                    // 匹配到全词
                    matchedEnd = true;
                    break;
                }
            } else {
                currentMap = secondaryTrie;
                if (matchedLength > 0) {
                    i -= matchedLength;
                    matchedLength = 0;
                } else if (currentMap.containsKey(currentChar)) {
                    currentMap = (Map) currentMap.get(currentChar);
                    matchedLength = 1;
                } else {
                    matchedLength = 0;
                }
            }
        }
        if (matchedEnd) {
            return matchedLength;
        }

        return 0;
    }

    public static void clearSecondary() {
        secondaryTrie.clear();
    }

    /**
     * Builds the secondary trie the same way as the primary one, including the early return when
     * it already holds entries.
     */
    public static void buildSecondaryTrie(Set<String> sensitiveWords) {
        if (!secondaryTrie.isEmpty()) {
            return;
        }
        for (String sensitiveWord : sensitiveWords) {
            if (TextUtils.isEmpty(sensitiveWord)) {
                continue;
            }

            char[] sensitiveWordChars = sensitiveWord.toLowerCase().toCharArray();
            Map nestedMap = secondaryTrie;

            for (int i = 0; i < sensitiveWordChars.length; i++) {
                char currentChar = sensitiveWordChars[i];
                Map nextMap = (Map) nestedMap.get(currentChar);

                if (nextMap != null) {
                    nestedMap = nextMap;
                } else {
                    Map<String, String> newMap = new ConcurrentHashMap<>();
                    newMap.put("isEnd", NOT_END_FLAG);
                    nestedMap.put(currentChar, newMap);
                    nestedMap = newMap;
                }

                if (i == sensitiveWordChars.length - 1) {
                    nestedMap.put("isEnd", END_FLAG);
                }
            }
        }
    }
}
