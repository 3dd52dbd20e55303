/*
 * Builds the home menu's string cache keys, each starting with one shared prefix.
 */
package app.homemenu

/**
 * 首页缓存键
 *
 */
object HomeMenuCache {
    //缓存键前缀
    private const val PRE = "homeMenu@"

    val lastPostcardRead = "${PRE}lastMsgReadTime"//最后阅读信件时间
    /**
     * Appends the egg id, so each id gets its own key.
     */
    fun lastMemoryTimeKey(eggId: String) = "${PRE}lastMemoryTime@$eggId"//最后阅读的记忆时间
    val lastRecordTime = "${PRE}lastRecordTime"//最后阅读时光时间
    val lastEvPersonId = "${PRE}lastEvPersonId"//最后选择的人居id
}
