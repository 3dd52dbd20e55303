# Chat-heal session endpoints of the server stand-in (run inside server.py's module): the conversation
# (create, question, picture question, keep-alive, pause, end, half-conversation reply, goodbye voice,
# crisis notice, soul-portrait narration, action-card steps), the post-session diary stream (SSE), and the mind games
# (psychology tests, star diagram, mind-card tags, card save, AI-content report).
#
# The AI model behind a session can't be had here. Each reply is computed from what the user sent
# (the clause it picks up, the words it counts) and reaches the app the way the real one does: as IM
# custom messages (type 33 for the conversation, 49 for a finished game) queued with im_push from
# routes_services.py. Sessions and tests are kept per user under users[uuid]["session"]. A session
# spends the user's chat-heal balance (userConfig.healConfig.time, seconds) and each picture question one of the
# user's picture quota (userConfig.healPictureNum); none is granted here. The talker's reply to a question comes a
# moment after that question's answer, as a model's does (reply()).

import re as _re

NO_BALANCE = 20001
IM_TALK_HEAL, IM_PSYCHOLOGY = 33, 49
SSE_CHUNK = 8
TTS_END_DELAY = 1.5  # seconds between a spoken reply's text and its end (more than the app's IM poll, 1 s)
REPLY_DELAY = 1.0  # seconds from the answer to a question to the talker's reply


def sessions(req):
    s = req.user.setdefault("session", {})
    s.setdefault("sessions", {})
    s.setdefault("tests", {})
    s.setdefault("events", [])
    return s


def heal_balance(req):
    return int(user_config(req.user).get("healConfig", {}).get("time", 0))


def spend_balance(req, seconds):
    conf = req.user.setdefault("userConfig", {})
    heal = dict(user_config(req.user).get("healConfig", {}))
    heal["time"] = max(0, int(heal.get("time", 0)) - seconds)
    conf["healConfig"] = heal
    return heal["time"]


def session_of(req, heal_id, open_only=True):
    found = sessions(req)["sessions"].get(str(heal_id or ""))
    if not found:
        raise ApiError(BAD_PARAM, "会话不存在")
    if open_only and found.get("endTime"):
        raise ApiError(BAD_PARAM, "会话已结束")
    return found


def clauses(text):
    return [c.strip() for c in _re.split(r"[，。！？；,.!?;\n]+", text or "") if c.strip()]


def compose_reply(session, content):
    """A reply made from the user's words: the longest clause is picked up, the rest counted."""
    parts = clauses(content)
    if not parts:
        return "我在听，你可以慢慢说。"
    focus = max(parts, key=len)
    earlier = sum(len(clauses(q["content"])) for q in session["questions"][:-1])
    reply = "你说“%s”。" % focus
    if len(parts) > 1:
        reply += "这%d句话里，这一句最长，好像也最重要。" % len(parts)
    if earlier:
        reply += "加上前面说的%d句，我慢慢更懂你了。" % earlier
    return reply + "能再多说说“%s”吗？" % focus[-6:]


def push_talk(req, session, action, data, question_id=None):
    body = {"action": action, "data": data, "link": None, "healId": session["healId"],
            "questionId": question_id, "answerId": question_id or session["healId"],
            "silentMode": session["silentMode"]}
    tts = req.state.data.get("tts")
    if tts:
        # The reply is voiced by the TTS stand-in (tts_server.py) that the state names, with a key for this session.
        key = session.setdefault("ttsKey", secrets.token_hex(16))
        body["qwenAudioTicket"] = json.dumps({"url": tts["url"], "apikey": key})
        body["qwenAudioParameters"] = json.dumps({"model": "cosyvoice-v2", "voice": "talker-%s" % session["eggId"],
                                                  "format": "pcm", "sample_rate": 24000})
    msg = json.dumps({"xindaoCustom": {"type": IM_TALK_HEAL, "talkHealMsgBody": body}}, ensure_ascii=False)
    if tts and data == "done":
        # A spoken reply's end comes as the model's stream ends, a moment after its text: the app has opened the
        # synthesis of the text by then (an end that came with the text would stop the synthesis while it opens).
        later(req, TTS_END_DELAY, lambda: im_push(req.state, req.user["uuid"], msg))
        return
    im_push(req.state, req.user["uuid"], msg)


def later(req, seconds, call):
    """Runs call() that many seconds from now, under the state's lock, and saves the state."""
    def run(state=req.state):
        with state.lock:
            call()
            state.save()
    timer = threading.Timer(seconds, run)
    timer.daemon = True
    timer.start()


def reply(req, session, action, text, question_id=None):
    """The talker's reply (text, then its end), as the model gives it: REPLY_DELAY after the answer to the question has
    gone out. The app holds the question's id only from that answer on, and drops a reply to another."""
    def say():
        push_talk(req, session, action, text, question_id)
        push_talk(req, session, action, "done", question_id)
    req.after.append(lambda: later(req, REPLY_DELAY, say))


def answer(req, session, content, kind="text", extra=None):
    question_id = secrets.token_hex(8)
    session["questions"].append(dict({"questionId": question_id, "content": content or "", "kind": kind,
                                      "time": now_ms()}, **(extra or {})))
    reply(req, session, 11, compose_reply(session, content), question_id)
    return question_id


def elapsed_seconds(session, until=None):
    until = until or now_ms()
    paused = session.get("pausedMs", 0)
    if session.get("pauseStart"):
        paused += until - session["pauseStart"]
    return max(0, (until - session["startTime"] - paused) // 1000)


# ---- the conversation

@route("GET", "talk/heal/session/create/v2", login=True)
def session_create(req):
    if heal_balance(req) <= 0:
        raise ApiError(NO_BALANCE, "聊愈时长不足，请先充值")
    egg_id = str(req.arg("eggId", ""))
    eggs = {str(e.get("eggId")): e for e in req.state.data.get("eggs", [])}
    if eggs and egg_id not in eggs:
        raise ApiError(BAD_PARAM, "聊愈师不存在")
    mine = sessions(req)["sessions"]
    heal_id = secrets.token_hex(12)
    session = {"healId": heal_id, "eggId": egg_id, "silentMode": int(req.arg("silentMode", 0)),
               "healMode": req.arg("healMode"), "startTime": now_ms(), "questions": [], "pausedMs": 0,
               "voiceErrors": 0}
    first = not mine
    mine[heal_id] = session
    name = (eggs.get(egg_id) or {}).get("name") or "聊愈师"
    nick = req.user.get("nickname") or ""
    push_talk(req, session, 12, "%s，你好，我是%s。今天想聊点什么？" % (nick, name) if nick else
              "你好，我是%s。今天想聊点什么？" % name)
    push_talk(req, session, 12, "done")
    return {"healId": heal_id, "chatGuide": 1 if first else 0, "nums": len(mine), "dayType": None,
            "isFirstTest": first, "isFirst": 1 if first else 0, "halfConventionFlag": 0, "planName": None,
            "dayNum": None, "dailyTopic": None}


@route("POST", "talk/heal/session/question/execute/v4", login=True)
def session_question(req):
    session = session_of(req, req.arg("healId"))
    content = str(req.arg("content", ""))
    if not content.strip():
        raise ApiError(BAD_PARAM, "内容不能为空")
    session["silentMode"] = int(req.arg("silentMode", session["silentMode"]))
    question_id = answer(req, session, content, extra={"analyzeType": req.arg("analyzeType")})
    return {"questionId": question_id, "length": len(content), "pictureLoadContent": None}


@route("POST", "talk/heal/session/question/picture/execute", login=True)
def session_picture_question(req):
    session = session_of(req, req.arg("healId"))
    pictures = req.user.get("session", {}).get("pictures", {})
    picture = pictures.get(str(req.arg("pictureKey", "")))
    if not picture:
        raise ApiError(BAD_PARAM, "图片不存在")
    # Each picture question is counted against the user's picture quota (userConfig.healPictureNum).
    left = int(user_config(req.user).get("healPictureNum", 0))
    if left <= 0:
        raise ApiError(NO_BALANCE, "今天的图片额度用完啦，明天再来吧")
    set_user_config(req, healPictureNum=left - 1)
    said = req.arg("content") or ""
    content = said or "这是一张%d×%d的照片" % (picture["width"], picture["height"])
    question_id = answer(req, session, content, "picture", {"pictureKey": picture["pictureKey"]})
    return {"questionId": question_id, "length": len(content),
            "pictureLoadContent": ["正在看你发来的照片", "%d×%d" % (picture["width"], picture["height"])]}


@route("GET", "talk/heal/session/ping", login=True)
def session_ping(req):
    session = session_of(req, req.arg("healId"))
    if session.get("pauseStart"):
        session["pausedMs"] += now_ms() - session["pauseStart"]
        session["pauseStart"] = None
    session["lastPing"] = now_ms()
    return max(0, heal_balance(req) - elapsed_seconds(session))


@route("GET", "talk/heal/session/pause", login=True)
def session_pause(req):
    session = session_of(req, req.arg("healId"))
    if not session.get("pauseStart"):
        session["pauseStart"] = now_ms()
    return None


@route("GET", "talk/heal/session/voice/exception", login=True)
def session_voice_exception(req):
    session = session_of(req, req.arg("healId"))
    session["voiceErrors"] += 1
    return session["voiceErrors"]


@route("GET", "talk/heal/session/half/convention/reply", login=True)
def session_half_reply(req):
    session = session_of(req, req.arg("healId"))
    last = session["questions"][-1]["content"] if session["questions"] else ""
    question_id = answer(req, session, last)
    return {"questionId": question_id, "length": len(last), "pictureLoadContent": None}


@route("GET", "talk/heal/session/analy/invite/decline", login=True)
def session_analyze_decline(req):
    question_id = str(req.arg("questionId", ""))
    sessions(req)["events"].append({"declined": question_id, "analyType": req.arg("analyType"), "time": now_ms()})
    return "ok"


@route("GET", "talk/heal/session/special/analy/response", login=True)
def session_game_response(req):
    sessions(req)["events"].append({"gameQuestion": req.arg("questionId"), "endEarly": req.arg("endEarly"),
                                    "time": now_ms()})
    return "ok"


@route("POST", "talk/heal/session/soul-portrait/narrate", login=True)
def session_portrait_narrate(req):
    """The finished soul portrait, drawn from what the user said: its two sentences are the first and the
    longest clause, its colour and index follow the words; the narration comes as the talk's IM reply."""
    session = session_of(req, req.arg("healId"))
    said = [c for q in session["questions"] for c in clauses(q["content"])]
    if not said:
        raise ApiError(BAD_PARAM, "还没有可以画的内容")
    words = sum(len(c) for c in said)
    first, focus = said[0], max(said, key=len)
    color = "%06x" % (zlib.crc32("".join(said).encode("utf-8")) & 0xFFFFFF)
    image = "http://%s/static/solid/%s.png" % (req.host, color)
    question_id = secrets.token_hex(8)
    session["silentMode"] = int(req.arg("silentMode", session["silentMode"]))
    session["portrait"] = {"questionId": question_id, "status": 1, "portraitIndex": 1 + words % 7,
                           "portraitStep": 7, "finalImageUrl": image, "imageUrl": image,
                           "highlightImageUrl": None, "twoSentences": [first, focus], "titleUrl": None,
                           "bodyUrl": None}
    reply(req, session, 11, "这幅画像从你说的“%s”画起，画到“%s”。" % (first, focus), question_id)
    return session["portrait"]


@route("GET", "talk/heal/session/brushed/wall/voice", login=True)
def session_goodbye_voice(req):
    session_of(req, req.arg("healId"), open_only=False)
    return None  # no voice clips here: the app shows the goodbye text without audio


@route("GET", "talk/heal/session/crisis/notify", login=True)
def session_crisis_notify(req):
    session = session_of(req, req.arg("healId"), open_only=False)
    mobile = mine(req).get("emergencyMobile")
    if not mobile:
        raise ApiError(BAD_PARAM, "未设置紧急联系人")
    print("crisis notice for session %s to %s" % (session["healId"], mobile), file=sys.stderr, flush=True)
    session["crisisNotified"] = now_ms()
    return "ok"


@route("POST", "user/actionCard/item/toggle", login=True)
def action_card_item_toggle(req):
    """A step of one of the user's action cards (kept with the home data) checked (1) or unchecked (0); a card whose
    steps are all checked is done."""
    item_id, status = str(req.arg("itemId", "")), int(req.arg("status", 0))
    for card in home(req)["actionCards"].values():
        item = next((i for i in card.get("itemList") or [] if str(i.get("id")) == item_id), None)
        if item is not None:
            item["status"] = status
            if all(i.get("status") == 1 for i in card["itemList"]):
                card["status"] = 1
            return True
    raise ApiError(BAD_PARAM, "行动项不存在")


@route("POST", "stats/new-user-heal/report", login=True)
def session_heal_report(req):
    sessions(req)["events"].append(dict(req.body, time=now_ms()))
    return "ok"


@route("GET", "talk/heal/session/audio/report", login=True)
def session_audio_report(req):
    sessions(req)["events"].append({"answerId": req.arg("answerId"), "link": req.arg("link"), "time": now_ms()})
    return None


def diary_of(session, egg_name):
    said = [q["content"] for q in session["questions"] if q["content"]]
    if not said:
        return ""
    words = sum(len(s) for s in said)
    focus = max((c for s in said for c in clauses(s)), key=len)
    return "今天和%s聊了%d次，说了%d个字。你说得最多的是“%s”。愿你今晚睡个好觉。" % (egg_name, len(said), words, focus)


@route("GET", "talk/heal/session/end", login=True)
def session_end(req):
    session = session_of(req, req.arg("healId"), open_only=False)
    if not session.get("endTime"):
        session["endTime"] = now_ms()
        session["spent"] = elapsed_seconds(session, session["endTime"])
        session["pauseStart"] = None
        spend_balance(req, session["spent"])
    eggs = {str(e.get("eggId")): e for e in req.state.data.get("eggs", [])}
    egg = eggs.get(session["eggId"])
    diary = diary_of(session, (egg or {}).get("name") or "聊愈师")
    session["diary"] = diary
    return {"tagExists": 0, "diaryExists": 1 if diary else 0, "eggVO": egg, "diary": diary,
            "healId": session["healId"], "eggEndTitleImg": None, "moods": None, "memoryList": None,
            "heartSound": None, "goodbyeExists": 0, "goodbyeType": None, "accomplishment": None,
            "questionFlower": len(session["questions"]), "firstFlag": 1 if len(sessions(req)["sessions"]) == 1 else 0,
            "cardSummaryExists": 0, "tapeExists": 0, "diaryVersion": "v1", "interactionCards": None}


# ---- picture upload (multipart) and the diary stream (SSE): the JSON handler reads neither

def upload_picture(handler):
    import email.parser
    import email.policy
    query = {k: v[0] for k, v in parse_qs(urlsplit(handler.path).query).items()}
    length = int(handler.headers.get("Content-Length") or 0)
    raw = handler.rfile.read(length) if length else b""
    req = Request(handler.state, query, {}, handler.headers, handler.headers.get("Host") or "127.0.0.1")
    with handler.state.lock:
        try:
            check_user_token(req)
            head = b"Content-Type: " + (handler.headers.get("Content-Type") or "").encode() + b"\r\n\r\n"
            form = email.parser.BytesParser(policy=email.policy.default).parsebytes(head + raw)
            files = [p for p in form.iter_parts() if p.get_filename()] if form.is_multipart() else []
            if not files:
                raise ApiError(BAD_PARAM, "no picture sent")
            data = files[0].get_payload(decode=True) or b""
            key = secrets.token_hex(10)
            picture = {"pictureKey": key, "type": query.get("pictureType"), "width": int(query.get("width", 0)),
                       "height": int(query.get("height", 0)), "size": len(data), "uploadStat": 3, "checkResult": 1,
                       "status": 3, "time": now_ms()}
            sessions(req).setdefault("pictures", {})[key] = picture
            code, msg, out = OK, "success", picture
        except (ApiError, ValueError) as e:
            code, msg, out = getattr(e, "code", BAD_PARAM), getattr(e, "msg", str(e)), None
        handler.state.save()
    handler.reply(200, handler.envelope(code, msg, out))


def diary_stream(handler):
    query = {k: v[0] for k, v in parse_qs(urlsplit(handler.path).query).items()}
    req = Request(handler.state, query, {}, handler.headers, handler.headers.get("Host") or "127.0.0.1")
    with handler.state.lock:
        try:
            check_user_token(req)
            diary = session_of(req, query.get("answerId"), open_only=False).get("diary") or ""
            error = None
        except ApiError as e:
            diary, error = "", e
    handler.send_response(200)
    handler.send_header("Content-Type", "text/event-stream; charset=utf-8")
    handler.send_header("Cache-Control", "no-cache")
    handler.end_headers()
    if error:
        events = [("AIERROR", None, json.dumps({"code": error.code, "msg": error.msg}, ensure_ascii=False))]
    else:
        start = int(query.get("id") or -1) + 1  # a reconnect resumes after the last event id
        chunks = [diary[i:i + SSE_CHUNK] for i in range(0, len(diary), SSE_CHUNK)]
        events = [("DATA", str(i), chunks[i]) for i in range(start, len(chunks))] + [("done", None, "done")]
    for kind, event_id, data in events:
        text = "event: %s\n" % kind + ("id: %s\n" % event_id if event_id else "") + "data: %s\n\n" % data
        handler.wfile.write(text.encode("utf-8"))
        handler.wfile.flush()


_session_post = Handler.do_POST
_session_get = Handler.do_GET


def _post_session(handler):
    if urlsplit(handler.path).path == PREFIX + "picture/upload":
        return upload_picture(handler)
    return _session_post(handler)


def _get_session(handler):
    if urlsplit(handler.path).path == PREFIX + "sse/question/subscribe":
        return diary_stream(handler)
    return _session_get(handler)


Handler.do_POST = _post_session
Handler.do_GET = _get_session


# ---- mind games: the mind-card game (psychologyTestType 2) and star talk (1)
#
# The catalogue of topics, mind cards and star words is data the server holds: state "psychology"
# overrides data.json's. The results are computed from the game's own answers and words.

def catalogue(req):
    """Topics, words, tags and cards; a "color" entry becomes the solid image the server hands out."""
    cat = req.state.data.get("psychology") or DATA.get("psychology", {})

    def with_img(item):
        item = dict(item)
        color = item.pop("color", None)
        if color and not item.get("img"):
            item["img"] = "http://%s/static/solid/%s.png" % (req.host, color)
        return item
    return {k: [with_img(i) for i in v] for k, v in cat.items()}


def test_of(req, test_id):
    test = sessions(req)["tests"].get(str(test_id or ""))
    if not test:
        raise ApiError(BAD_PARAM, "测试不存在")
    return test


def new_test(req, kind, heal_id, egg_id, silent):
    cat = catalogue(req)
    test_id = secrets.token_hex(10)
    sessions(req)["tests"][test_id] = {"psychologyTestId": test_id, "type": kind, "healId": heal_id, "eggId": egg_id,
                                       "silentMode": silent, "startTime": now_ms(), "status": "running"}
    return test_id, cat


@route("GET", "talk/heal/psychology/test/create", login=True)
def psychology_create(req):
    heal_id = req.arg("healId")
    if heal_id:
        session_of(req, heal_id)
    kind = int(req.arg("psychologyTestType", 1))
    if kind not in (1, 2):
        raise ApiError(BAD_PARAM, "psychologyTestType must be 1 or 2")
    test_id, cat = new_test(req, kind, heal_id, req.arg("eggId"), int(req.arg("silentMode", 0)))
    return {"psychologyTestId": test_id, "topicList": cat.get("topics", []), "startWordList": cat.get("words", []),
            "startVoiceList": [], "mindCardList": cat.get("mindCards", []) if kind == 2 else []}


@route("GET", "talk/heal/star/diagram/create", login=True)
def star_diagram_create(req):
    running = [t for t in sessions(req)["tests"].values() if t["type"] == 1 and t["status"] == "running"
               and t.get("diagram")]
    cat = catalogue(req)
    return {"runningStarDiagram": running[-1]["diagram"] if running else None, "topicList": cat.get("topics", []),
            "wordList": cat.get("words", []), "voiceList": []}


@route("GET", "talk/heal/star/diagram/detail", login=True)
def star_diagram_detail(req):
    for test in sessions(req)["tests"].values():
        if (test.get("diagram") or {}).get("id") == req.arg("starDiagramId"):
            return test["diagram"]
    raise ApiError(BAD_PARAM, "星图不存在")


@route("GET", "talk/heal/psychology/test/check/content", login=True)
def psychology_check(req):
    content = str(req.arg("content", "")).strip()
    if len(content) < 2:
        raise ApiError(BAD_PARAM, "内容太短了")
    return "ok"


def topic_of(req, topic_id):
    for topic in catalogue(req).get("topics", []):
        if str(topic.get("id")) == str(topic_id):
            return topic
    raise ApiError(BAD_PARAM, "主题不存在")


@route("GET", "talk/heal/psychology/test/recommend/question", login=True)
def psychology_questions(req):
    test = test_of(req, req.arg("psychologyTestId"))
    topic = topic_of(req, req.arg("topicId"))
    test["topicId"] = topic["id"]
    name = topic.get("topic") or ""
    questions = ["关于%s，我最近最在意的是什么？" % name, "关于%s，我真正想要的是什么？" % name,
                 "关于%s，我在害怕什么？" % name]
    return {"voiceUrl": None, "voiceContent": "选一个关于“%s”的问题吧" % name, "questionList": questions}


@route("GET", "talk/heal/mind/word", login=True)
def mind_words(req):
    key = str(req.arg("healId", ""))
    tests = [t for t in sessions(req)["tests"].values()
             if t["type"] == 2 and key in (t.get("healId"), t["psychologyTestId"])]
    if not tests:
        raise ApiError(BAD_PARAM, "测试不存在")
    test = tests[-1]
    excluded = {s for s in str(req.arg("excludeIds", "")).split(",") if s}
    words = [w for w in catalogue(req).get("mindTags", []) if str(w.get("id")) not in excluded]
    test.setdefault("shownTags", []).extend(w["id"] for w in words[:4])
    return words[:4]


def push_test(req, test, action, **fields):
    body = dict({"psychologyTestId": test["psychologyTestId"], "psychologyTestType": str(test["type"]),
                 "action": action, "storyCollation": None, "starResult1": None, "starResult2": None,
                 "mindResult1": None, "mindResult2": None, "natural": None, "chooseWords": None, "question": None,
                 "cardImg": None, "connectWords": None, "recordDate": now_ms()}, **fields)
    im_push(req.state, req.user["uuid"], json.dumps(
        {"xindaoCustom": {"type": IM_PSYCHOLOGY, "talkHealPsychologyTestMsgBody": body}}, ensure_ascii=False))


def mind_results(req, test, mind):
    cards = {str(c.get("id")): c for c in catalogue(req).get("mindCards", [])}
    card = cards.get(str(mind.get("cardId")))
    if not card:
        raise ApiError(BAD_PARAM, "卡牌不存在")
    answers = [a for a in (mind.get("answer0"), mind.get("answer1")) if a]
    if not answers:
        raise ApiError(BAD_PARAM, "请先回答问题")
    focus = [max(clauses(a) or [a], key=len) for a in answers]
    question = mind.get("userQuestion") or ""
    test.update(status="answered", cardId=card["id"], mind=mind)
    push_test(req, test, 1, question=question, cardImg=card.get("img"),
              storyCollation="你问“%s”，抽到了“%s”。你的回答里最重的一句是“%s”。" % (question, card["name"], focus[0]))
    push_test(req, test, 2, mindResult1={"clause1": focus[0], "clause2": focus[-1],
                                         "clause3": "“%s”牌在提醒你" % card["name"], "subject": question or card["name"]})
    push_test(req, test, 3, mindResult2={"nature": card["name"], "natureEnglish": card.get("nameEn") or "",
                                         "unscramble": "你说了%d个字，最在意“%s”。" % (sum(map(len, answers)), focus[0]),
                                         "suitable": focus[-1], "fear": focus[0]})
    push_test(req, test, 4, natural=focus)


def star_results(req, test, diagram):
    words = {w["id"]: w.get("word") for w in catalogue(req).get("words", [])}
    chosen = [words.get(i) for i in diagram.get("chooseWordIdList", []) if words.get(i)]
    connect = [words.get(i) for i in diagram.get("connectWordIdList", []) if words.get(i)]
    if not chosen:
        raise ApiError(BAD_PARAM, "请先选择星语")
    story = diagram.get("story") or diagram.get("voiceInput") or ""
    focus = max(clauses(story) or [story or chosen[0]], key=len)
    topic = topic_of(req, diagram.get("topicId"))
    test["status"] = "answered"
    test["diagram"] = {"id": test["psychologyTestId"], "eggId": test.get("eggId"), "topicId": topic["id"],
                       "topicName": topic.get("topic"), "graph": int(diagram.get("graph") or 0),
                       "chooseWordList": [{"id": i, "word": words.get(i)} for i in diagram.get("chooseWordIdList", [])],
                       "connectWordList": [{"id": i, "word": words.get(i)} for i in diagram.get("connectWordIdList", [])],
                       "question": diagram.get("question"), "story": story, "status": "finished", "shareUrl": None}
    push_test(req, test, 1, chooseWords=chosen, connectWords=connect, question=diagram.get("question"),
              storyCollation="你把“%s”连在了一起：%s" % ("”“".join(chosen), focus))
    push_test(req, test, 2, starResult1={"clause1": chosen[0], "clause2": chosen[-1], "subconsciousness": focus,
                                         "clause3": "、".join(connect) or chosen[0], "personalityStatus": "、".join(chosen),
                                         "statusDesignation": topic.get("topic") or ""})
    push_test(req, test, 3, starResult2={"consciousTitle": chosen[0], "consciousContent": focus,
                                         "situationTitle": topic.get("topic") or "", "situationContent": story,
                                         "suitable": chosen[-1], "fear": connect[0] if connect else chosen[0]})
    push_test(req, test, 4, natural=chosen)


@route("POST", "talk/heal/psychology/test/submit", login=True)
def psychology_submit(req):
    test = test_of(req, req.arg("psychologyTestId"))
    if test["status"] == "ended":
        raise ApiError(BAD_PARAM, "测试已结束")
    if req.arg("mind"):
        mind_results(req, test, req.arg("mind"))
    elif req.arg("starDiagram"):
        star_results(req, test, req.arg("starDiagram"))
    else:
        raise ApiError(BAD_PARAM, "mind or starDiagram is needed")
    return {"voiceUrl": None, "voiceContent": None, "questionList": []}


@route("GET", "talk/heal/psychology/test/end", login=True)
def psychology_end(req):
    test = test_of(req, req.arg("psychologyTestId"))
    test["status"] = "ended"
    test["endTime"] = now_ms()
    return str(test["endTime"])


@route("POST", "talk/heal/psychology/test/card/save", login=True)
def psychology_card_save(req):
    heal_id, card_id = req.arg("healId"), req.arg("cardId")
    tests = [t for t in sessions(req)["tests"].values() if t["type"] == 2 and t.get("cardId") == card_id
             and (t.get("healId") == heal_id or t["psychologyTestId"] == heal_id)]
    if not tests:
        raise ApiError(BAD_PARAM, "这张卡牌不在你的测试里")
    tests[-1]["saved"] = {"newYearMindCard": req.arg("newYearMindCard", 0), "time": now_ms()}
    return None


@route("POST", "ai/report", login=True)
def ai_report(req):
    kind, heal_id = int(req.arg("type", 0)), str(req.arg("healId", ""))
    if not heal_id:
        raise ApiError(BAD_PARAM, "healId is needed")
    reports = req.state.data.setdefault("aiReports", [])
    reports.append({"uuid": req.user["uuid"], "type": kind, "healId": heal_id, "questionId": req.arg("questionId"),
                    "meta": req.arg("meta", "CHAT"), "time": now_ms()})
    return None


# Mind travel ("interstellar"): a travel is put into the state by the session that offers it
# (users[uuid]["session"]["travels"][id], the HealingMindTravelBean the app reads); the user picks
# one option per question set, and the closing summary is made from the revelations picked
# (sentences joined by "/", as the app splits them).

def travel_of(req, travel_id):
    travel = sessions(req).setdefault("travels", {}).get(str(travel_id or ""))
    if not travel:
        raise ApiError(BAD_PARAM, "旅行不存在")
    return travel


def travel_options(travel):
    return [o for q in travel.get("questionSets") or [] for o in q.get("options") or []]


@route("GET", "user/interstellar/detail", login=True)
def travel_detail(req):
    return travel_of(req, req.arg("interstellarId"))


@route("POST", "user/interstellar/submit", login=True)
def travel_submit(req):
    travel = travel_of(req, req.arg("interstellarId"))
    picked = [o for o in travel_options(travel) if o.get("id") == req.arg("optionId")]
    if not picked:
        raise ApiError(BAD_PARAM, "选项不存在")
    for option in picked:
        option["chooseStatus"] = 1
    return "ok"


@route("POST", "user/interstellar/retry", login=True)
def travel_retry(req):
    travel = travel_of(req, req.arg("interstellarId"))
    for option in travel_options(travel):
        option["chooseStatus"] = 0
    travel["finalSummary"] = None
    return "ok"


@route("GET", "user/interstellar/finalAnswer", login=True)
def travel_final(req):
    travel = travel_of(req, req.arg("interstellarId"))
    picked = [o.get("revelation") or o.get("optionText") or "" for o in travel_options(travel)
              if o.get("chooseStatus") == 1]
    if picked:
        # The app shows the summary sentence by sentence, split at "/".
        travel["finalSummary"] = "/".join(["关于“%s”" % (travel.get("coreProposition") or "")]
                                          + [p for p in picked if p])
    return travel


# Emotion pet ("tamagotchi"): a pet is put into the state by the session that offers it
# (users[uuid]["session"]["tamagotchis"][id], the HealingTamagotchiBean the app reads). What the user
# says to it (chatType 1 before, 2 after) is kept; the pet answers with the next action of that
# phase, saying back the user's clauses (split at "/", as the app shows them).

def tamagotchi_of(req, pet_id):
    pet = sessions(req).setdefault("tamagotchis", {}).get(str(pet_id or ""))
    if not pet:
        raise ApiError(BAD_PARAM, "宠物不存在")
    return pet


@route("GET", "user/tamagotchi/detail", login=True)
def tamagotchi_detail(req):
    return tamagotchi_of(req, req.arg("tamagotchiId"))


@route("POST", "user/tamagotchi/chat", login=True)
def tamagotchi_chat(req):
    pet = tamagotchi_of(req, req.arg("tamagotchiId"))
    phase = "after" if req.arg("chatType") == 2 else "before"
    chats = pet.setdefault("chats", {}).setdefault(phase, [])
    chats.append({"content": req.arg("content") or "", "time": now_ms()})
    actions = (pet.get(phase) or {}).get("actions") or [{}]
    action = actions[(len(chats) - 1) % len(actions)]
    return {"letter": action.get("letter"), "emoji": action.get("emoji"), "name": action.get("name"),
            "dialogue": "/".join(clauses(req.arg("content"))) or None}


@route("POST", "user/tamagotchi/retry", login=True)
def tamagotchi_retry(req):
    pet = tamagotchi_of(req, req.arg("tamagotchiId"))
    pet.setdefault("chats", {})["after" if req.arg("retryType") == 2 else "before"] = []
    return "ok"


def debug_session_add(req):
    """With --debug only: puts what a session offers or leaves behind (a mind travel, an emotion pet, an action
    card, the interaction cards of a session: id = the travel's, pet's, card's or session's id) into the caller's data."""
    kind, item, item_id = req.arg("kind"), req.arg("item"), str(req.arg("id") or "")
    if not item_id or item is None:
        raise ApiError(BAD_PARAM, "id and item are needed")
    if kind in ("travels", "tamagotchis"):
        sessions(req).setdefault(kind, {})[item_id] = item
    elif kind == "interactions":
        home(req)["interactions"].setdefault(item_id, []).append(item)
    elif kind == "actionCards":
        home(req)["actionCards"][item_id] = item
    else:
        raise ApiError(BAD_PARAM, "unknown kind")
    return item


if DEBUG:
    route("POST", "debug/session/add", login=True)(debug_session_add)


# Goodbye retention: the options offered are the user's own earlier retention answers, most
# chosen first (none before the first choice); a choice is recorded.

@route("GET", "user/survey/retain/topic", login=True)
def retain_topic(req):
    chosen = sessions(req).setdefault("retainChoices", [])
    counts = {}
    for c in chosen:
        counts[c["option"]] = counts.get(c["option"], 0) + 1
    return [{"content": c} for c in sorted(counts, key=lambda k: -counts[k])[:3]]


@route("GET", "user/survey/retain/choose", login=True)
def retain_choose(req):
    sessions(req).setdefault("retainChoices", []).append(
        {"healId": req.arg("healId"), "option": req.arg("chooseOption"), "time": now_ms()})
    return None


@route("GET", "user/scheduled/task/pushScheduledTalkHeal", login=True)
def schedule_talk_heal(req):
    when = int(req.arg("scheduleTime", 0))
    if when <= now_ms():
        raise ApiError(BAD_PARAM, "时间已过")
    sessions(req).setdefault("scheduled", []).append({"scheduleTime": when})
    return "ok"


@route("POST", "stats/new-user-events/report", login=True)
def user_event_report(req):
    sessions(req)["events"].append({"event": "user", "isNextReminderTriggered": req.arg("isNextReminderTriggered"),
                                    "time": now_ms()})
    return None
