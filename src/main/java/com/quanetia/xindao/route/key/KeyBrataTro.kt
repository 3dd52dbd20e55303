package com.quanetia.xindao.route.key

object KeyBrataTro {

    /**
     * Every key here starts with "bratatro@", which keeps it apart from same-named keys in other
     * groups.
     */
    private const val PRE = "bratatro@"

    /**
     * dev: 已弹出过长时间未上传图片弹窗
     * 值: Boolean
     */
    const val healGuide = "${PRE}healGuide"

    /**
     * dev: 编辑emoji面板保存卡片数据的key
     * 值: String
     */
    const val editSavedStateKey = "${PRE}editSavedStateKey"

    /**
     * dev: 临时已读磁带信息ID list, appUserId + _ + list<磁带emoId>
     * 值: String
     */
    const val tapeTextTipIdList = "${PRE}tapeTextTipIdList"

    /**
     * dev: 阅读会话上一次已读的ID
     * 值: Long
     */
    const val readMsgTs = "${PRE}readMsgTs"

    /**
     * dev: 最新一条磁带时间戳，拼接appId下标识
     * 值: Long
     */
    const val latestMsgTs = "${PRE}latestMsgTs"

    /**
     * dev: 阅读磁带信息时间戳
     * 值: Long
     */
    const val readRecordTs = "${PRE}readRecordTime"

    /**
     * dev: 第二次消磁流程引导标记
     * 值: Long
     */
    const val healingRetainList = "${PRE}healingRetainList"

    /**
     * dev: 消磁皮肤保存数据，key + skinId ，returnList返回false
     * 值: Boolean
     */
    const val healingSkinList = "${PRE}healingSkinList"

    /**
     * 已读六层面具AI对话 ChatWindow 窗口记忆Id
     * 值: String
     */
    const val readMemoryTabTs = "${PRE}readMemoryTab"

    /**
     * 已读六层面具AI对话 ChatWindow 窗口Id
     * 值: Int
     */
    const val readSessionTabTs = "${PRE}readSessionTab"

    /**
     * 上次阅读记录页点击的那个聊天窗口人格id
     * 值: String
     */
    const val lastChatTalker = "${PRE}lastChatTalker"

    /**
     * AI人格玩法 1 上次阅读的语音声线
     * 值: String
     */
    const val lastVoiceRead = "${PRE}lastVoiceRead"

    /**
     * This is a stored key string, separate from ShareEvent.sharedSuc, which is a LiveEvent.
     */
    const val sharedSuc = "${PRE}sharedSuc"

    /**
     * One key per skin id, e.g. skinNewKey("7") gives "bratatro@newSkin_7".
     */
    fun skinNewKey(id: String) = "${PRE}newSkin_${id}"

    const val fiveStar = "${PRE}fiveStar"


    /**
     * 上次分享显示时的消息时间戳
     * 值: Long
     */
    const val lastShareShowed = "${PRE}lastShareShowed"

    /**
     * 静音提示角标数量
     */
    const val muteTipsAmount = "${PRE}muteTipsAmount"

    /**
     * 治愈周报阅读记录
     */
    const val weekReportRead = "${PRE}weekReportRead"

    /**
     * No separator goes before the id, and a null id appends "null", e.g. "bratatro@blindBoxnull".
     */
    fun blindBox(id: String?) = "${PRE}blindBox" + id

    /**
     * Starts with the same text as lastVoiceRead, e.g. voiceRead("2") is
     * "bratatro@lastVoiceRead2".
     */
    fun voiceRead(id: String?) = "${PRE}lastVoiceRead" + id

    /**
     * 皮肤功能卡片, 值：EggSkinInfo[]，参数：skinId
     */
    fun eggSkinById(skinId: Int?) = "${PRE}healingSkinList" + skinId

    /**
     * 对应蛋是否需要保存数据，参数：eggId
     */
    fun eggRetainById(eggId: String?) = "${PRE}healingRetainList" + eggId

    /**
     *  新功能引导
     */
    const val featurePhoto = "${PRE}featurePhoto"

    /**
     * A separate key from featurePhoto, so each guide is tracked on its own.
     */
    const val featurePhotoGroup = "${PRE}featurePhotoGroup"

    const val featurePhotoAnalyze = "${PRE}featurePhotoAnalyze"

}
