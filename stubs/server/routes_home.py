# Chat-heal home endpoints of the server stand-in (run inside server.py's module): home badges, skins
# on the house tab, tapes and their settings, mailbox (letters, postcards), weekly and three-day
# reports, daily schedule, summary-card viewer, impress/meet, blacklist, rating and the five-star
# activity. Each user's data is kept in the state under users[uuid]["home"]; the talkers (eggs) and
# skins under state "eggs" and "skins", the five-star activities under "fiveStarActivities". Mail,
# reports, tasks, cards and matches are read from that state only: none is made up here.

from datetime import datetime

PAGE_SIZE = 20


def home(req):
    h = req.user.setdefault("home", {})
    for key in ("badges", "messages", "letters", "postcards", "weeklies", "emotionalReports", "tapes",
                "interactions", "actionCards", "possibilityBoxes", "matches", "blacklist", "wornSkins",
                "boughtSkins", "appScores", "fiveStar", "popupReports", "tasks"):
        h.setdefault(key, [] if key in ("messages", "matches", "blacklist", "boughtSkins", "appScores",
                                        "popupReports", "tasks") else {})
    return h


def find(table, key, what):
    if key in (None, "") or str(key) not in table:
        raise ApiError(BAD_PARAM, what + "不存在")
    return table[str(key)]


def eggs_of(req):
    """The talkers with their skins, marked worn and bought for this user."""
    h = home(req)
    skins = req.state.data.get("skins", {})
    out = []
    for egg in req.state.data.get("eggs", []):
        worn = h["wornSkins"].get(egg.get("eggId"))
        skin_list = [dict(s, wear=1 if s["id"] == worn else 0,
                          isBought=1 if s["id"] in h["boughtSkins"] or s.get("price", 0) == 0 else 0)
                     for s in skins.get(egg.get("eggId"), [])]
        out.append(dict(egg, skinList=skin_list))
    return out


# ---- home badges and pop-ups

@route("GET", "user/badge/stats/get", login=True)
def badge_stats(req):
    return [{"tabType": t, "unreadCount": n} for t, n in home(req)["badges"].items()]


@route("GET", "user/badge/stats/read", login=True)
def badge_read(req):
    tab = req.arg("tabType")
    if not tab:
        raise ApiError(BAD_PARAM, "tabType不能为空")
    home(req)["badges"][tab] = 0
    return "ok"


@route("GET", "popup/report", login=True)
def popup_report(req):
    home(req)["popupReports"].append({"popUpId": req.arg("popUpId"), "type": int(req.arg("type", 0)),
                                      "timestamp": now_ms()})
    return "ok"


@route("GET", "talk/heal/egg/choose/list", login=True)
def egg_choose_list(req):
    keys = ("eggId", "name", "eggUid", "introduction", "defaultContent")
    return [{k: e.get(k) for k in keys} for e in req.state.data.get("eggs", [])]


# ---- skins

@route("GET", "talk/heal/egg/skin/mallEntrance/preview", login=True)
def house_entrance(req):
    eggs = eggs_of(req)
    fire = req.state.data.get("fire", {})
    return {"mallHasSkinNew": 1 if any(s.get("isNew") == 1 and not s["isBought"] for e in eggs for s in e["skinList"]) else 0,
            "fireDayImg": fire.get("day"), "fireNightImg": fire.get("night"), "eggList": eggs}


@route("GET", "talk/heal/egg/skin/mallEntrance/skinListPreview", login=True)
def skin_list_preview(req):
    return {"eggList": eggs_of(req)}


@route("GET", "talk/heal/egg/skin/wear", login=True)
def skin_wear(req):
    egg = next((e for e in eggs_of(req) if e.get("eggId") == req.arg("eggId")), None)
    if egg is None:
        raise ApiError(BAD_PARAM, "聊愈师不存在")
    skin = next((s for s in egg["skinList"] if s["id"] == int(req.arg("skinId", -1))), None)
    if skin is None:
        raise ApiError(BAD_PARAM, "皮肤不存在")
    if not skin["isBought"]:
        raise ApiError(BAD_PARAM, "未拥有该皮肤")
    home(req)["wornSkins"][egg["eggId"]] = skin["id"]
    return True


# ---- tapes

@route("GET", "talk/heal/tape/setting/get", login=True)
def tape_setting_get(req):
    return home(req).get("tapeConf", {})


@route("POST", "talk/heal/tape/setting/save", login=True)
def tape_setting_save(req):
    keys = ("morningPushTime", "morningPushEnable", "eveningPushTime", "eveningPushEnable")
    conf = home(req).setdefault("tapeConf", {})
    conf.update({k: req.body[k] for k in keys if req.body.get(k) is not None})
    return "ok"


@route("GET", "talk/heal/tape/generate", login=True)
def tape_generate(req):
    """A tape of the given type (1 night, else day) from the heal session `healId` (routes_session.py): its talker
    and diary. Its audio, which the real server synthesizes from the diary, is a short silence served by this server."""
    h = home(req)
    tape_type = int(req.arg("type", 0))
    tape_id = secrets.token_hex(8)
    session = req.user.get("session", {}).get("sessions", {}).get(str(req.arg("healId")), {})
    egg = next((e for e in req.state.data.get("eggs", []) if str(e.get("eggId")) == str(session.get("eggId"))), {})
    h["tapes"][tape_id] = {"id": tape_id, "tapeId": tape_id, "tapeType": tape_type, "healId": req.arg("healId"),
                           "eggUid": egg.get("eggUid"), "title": (egg.get("name") or "") + ("助眠音频" if tape_type == 1 else "能量音频"),
                           "summary": session.get("diary"), "createdTimestamp": now_ms(),
                           "synthesizedAudioUrl": "http://%s/static/tape/%s.wav" % (req.host, tape_id)}
    return tape_id


@route("GET", "talk/heal/tape/detail", login=True)
def tape_detail(req):
    return find(home(req)["tapes"], req.arg("tapeId"), "音频")


def tape_audio(seconds=2, rate=8000):
    """A WAV of silence (16-bit mono), the audio a generated tape plays."""
    import io
    import wave
    out = io.BytesIO()
    with wave.open(out, "wb") as w:
        w.setnchannels(1)
        w.setsampwidth(2)
        w.setframerate(rate)
        w.writeframes(b"\x00\x00" * rate * seconds)
    return out.getvalue()


@route("GET", "talk/heal/tape/egg/animation", login=True)
def tape_resource(req):
    return req.state.data.get("tapeResource", {})


@route("GET", "user/tamagotchi/animation", login=True)
def tamagotchi_animation(req):
    return req.state.data.get("tamagotchiAnimations", [])


# ---- mailbox: letters and postcards

@route("GET", "user/notification/message/list", login=True)
def message_list(req):
    before = req.arg("pushTimestamp")
    size = int(req.arg("pageSize", 0)) or PAGE_SIZE
    items = sorted(home(req)["messages"], key=lambda m: m.get("pushTimestamp", 0), reverse=True)
    if before not in (None, ""):
        items = [m for m in items if m.get("pushTimestamp", 0) < int(before)]
    return {"list": items[:size], "nextHasMore": 1 if len(items) > size else 0, "preHasMore": 0}


@route("GET", "talk/heal/postcard/detail", login=True)
def postcard_detail(req):
    return find(home(req)["postcards"], req.arg("postcardId"), "明信片")


@route("GET", "talk/heal/postcard/mark/read", login=True)
def postcard_read(req):
    card = find(home(req)["postcards"], req.arg("postcardId"), "明信片")
    if int(req.arg("type", 1)) == 2:
        if not card.get("gift"):
            raise ApiError(BAD_PARAM, "没有礼物")
        card["gift"].update(giftOpenStatus=1, giftTimestamp=now_ms())
    card["readStatus"] = 1
    return True


@route("GET", "talk/heal/letter/detail", login=True)
def letter_detail(req):
    return find(home(req)["letters"], req.arg("letterId"), "信件")


@route("GET", "talk/heal/letter/read", login=True)
def letter_read(req):
    find(home(req)["letters"], req.arg("letterId"), "信件")["readStatus"] = 1
    return True


# ---- weekly and three-day reports

@route("GET", "talk/heal/weekly/detail", login=True)
def weekly_detail(req):
    return find(home(req)["weeklies"], req.arg("weeklyId"), "周报")


@route("GET", "talk/heal/weekly/v2/detail", login=True)
def weekly_v2_detail(req):
    return find(home(req)["weeklies"], req.arg("weeklyId"), "周报")


@route("GET", "talk/heal/weekly/mark/read", login=True)
def weekly_read(req):
    find(home(req)["weeklies"], req.arg("weeklyId"), "周报")["readStatus"] = 1
    return True


@route("GET", "talk/heal/weekly/v2/mark/read", login=True)
def weekly_v2_read(req):
    return weekly_read(req) or "ok"


@route("POST", "talk/heal/weekly/question/answer", login=True)
def weekly_answer(req):
    report = find(home(req)["weeklies"], req.arg("weeklyId"), "周报")
    if not req.arg("answer"):
        raise ApiError(BAD_PARAM, "答案不能为空")
    report["answer"] = req.arg("answer")
    return "ok"


@route("GET", "talk/heal/emotional/report/detail", login=True)
def emotional_report(req):
    return find(home(req)["emotionalReports"], req.arg("emotionalReportId"), "报告")


# ---- daily schedule

@route("GET", "user/scheduled/task/list", login=True)
def task_list(req):
    h = home(req)
    return {"date": date.today().isoformat(), "taskList": h["tasks"], "problemInfo": h.get("problemInfo")}


def task(req):
    t = next((t for t in home(req)["tasks"] if t.get("id") == req.arg("id")), None)
    if t is None:
        raise ApiError(BAD_PARAM, "任务不存在")
    return t


@route("POST", "user/scheduled/task/updateSwitch", login=True)
def task_switch(req):
    if req.arg("switchStatus") not in (0, 1):
        raise ApiError(BAD_PARAM, "switchStatus错误")
    task(req)["switchStatus"] = req.arg("switchStatus")
    return "ok"


@route("POST", "user/scheduled/task/updateScheduleTime", login=True)
def task_time(req):
    t = task(req)
    hour, minute = (int(x) for x in str(req.arg("scheduleTime", "")).split(":"))
    if not (0 <= hour < 24 and 0 <= minute < 60):
        raise ApiError(BAD_PARAM, "时间错误")
    when = datetime.combine(date.today(), datetime.min.time()).replace(hour=hour, minute=minute)
    t.update(timeStr="%02d:%02d" % (hour, minute), time=int(when.timestamp() * 1000))
    return t["time"]


# ---- summary-card viewer

@route("GET", "talk/heal/session/interaction/list", login=True)
def interaction_list(req):
    return home(req)["interactions"].get(req.arg("healId") or "", [])


@route("GET", "user/actionCard/detail", login=True)
def action_card_detail(req):
    return find(home(req)["actionCards"], req.arg("cardId"), "行动卡")


@route("GET", "user/possibilityBox/detail", login=True)
def possibility_box_detail(req):
    return find(home(req)["possibilityBoxes"], req.arg("boxId"), "可能性盒子")


@route("GET", "user/possibilityBox/open", login=True)
def possibility_box_open(req):
    box = find(home(req)["possibilityBoxes"], req.arg("boxId"), "可能性盒子")
    order = req.arg("sortOrder")
    item = next((i for i in box.get("itemList") or [] if str(i.get("sortOrder")) == str(order)), None)
    if item is None:
        raise ApiError(BAD_PARAM, "选项不存在")
    item["isOpened"] = 1
    return item


# ---- impress / meet

@route("GET", "talk/heal/meet/match/info", login=True)
def meet_match(req):
    blocked = set(home(req)["blacklist"])
    return [m for m in home(req)["matches"] if (m.get("userVO") or {}).get("uuid") not in blocked]


@route("GET", "talk/heal/meet/enter", login=True)
def meet_enter(req):
    home(req)["meetConf"] = {"imHello": int(req.arg("imHello", 1)), "healCheck": int(req.arg("healCheck", 1))}
    return True


@route("GET", "talk/heal/meet/latest/info", login=True)
def meet_latest(req):
    matches = meet_match(req)
    latest = dict(matches[0]) if matches else {}
    latest.update(home(req).get("meetConf", {}))
    return latest


# ---- blacklist

@route("GET", "user/blacklist/get", login=True)
def blacklist_get(req):
    users = req.state.data["users"]
    return [user_info(req, users[u]) for u in home(req)["blacklist"] if u in users]


@route("GET", "sailing/black", login=True)
def black(req):
    uuid, blacklist = req.arg("uuid"), home(req)["blacklist"]
    if uuid not in req.state.data["users"]:
        raise ApiError(BAD_PARAM, "用户不存在")
    # type 1 takes the user off the list (the blacklist screen's unblock); any other type adds it.
    if int(req.arg("type", 0)) == 1:
        if uuid in blacklist:
            blacklist.remove(uuid)
    elif uuid not in blacklist:
        blacklist.append(uuid)
    return True


# ---- rating and the five-star activity

@route("POST", "user/survey/app/score", login=True)
def app_score(req):
    score = req.arg("score")
    if score not in range(1, 6):
        raise ApiError(BAD_PARAM, "评分错误")
    home(req)["appScores"].append({"score": score, "content": req.arg("content", ""),
                                   "goAppStore": req.arg("goAppStore", 0), "timestamp": now_ms()})
    return True


def five_star(req, activity_id):
    activity = find({str(a["id"]): a for a in req.state.data.get("fiveStarActivities", [])}, activity_id, "活动")
    mine = home(req)["fiveStar"].get(str(activity["id"]), {})
    status = mine.get("status") or ("expired" if activity.get("endTimestamp", now_ms() + 1) <= now_ms() else "open")
    return activity, mine, status


@route("GET", "user/member/fiveStar/detail", login=True)
def five_star_detail(req):
    activity, mine, status = five_star(req, req.arg("id"))
    return {"id": activity["id"], "status": status, "auditReason": mine.get("auditReason"),
            "pictureUrl": mine.get("pictureKey"), "title": activity.get("title"), "content": activity.get("content"),
            "canSubmit": status in ("open", "failed"), "canTriggerDiscount": status == "success",
            "exampleImages": activity.get("exampleImages", [])}


@route("POST", "user/member/fiveStar/submit", login=True)
def five_star_submit(req):
    activity, mine, status = five_star(req, req.arg("activityId"))
    if status not in ("open", "failed"):
        raise ApiError(BAD_PARAM, "当前不能提交")
    if not req.arg("pictureKey"):
        raise ApiError(BAD_PARAM, "请上传截图")
    # The review is audited by hand: the state's operator sets status "success" or "failed" (the app's names).
    home(req)["fiveStar"][str(activity["id"])] = {"status": "reviewing", "pictureKey": req.arg("pictureKey")}
    return {"id": activity["id"], "status": "reviewing"}


@route("GET", "user/member/fiveStar/triggerDiscount", login=True)
def five_star_discount(req):
    activity, mine, status = five_star(req, req.arg("id"))
    if status != "success":
        raise ApiError(BAD_PARAM, "审核未通过")
    mine["status"] = "discounted"
    return {"activityId": activity["id"], "status": "discounted"}


def debug_home_add(req):
    """With --debug only: adds what the real server writes after sessions (a mailbox message, a letter,
    a postcard, a weekly or three-day report, a session's possibility box, a schedule task, a meet match) to
    the caller's home data,
    or a talker (egg) or one of its skins (id: the egg's id) to the catalogue."""
    kind, item = req.arg("kind"), req.arg("item")
    if not isinstance(item, dict):
        raise ApiError(BAD_PARAM, "item must be an object")
    h = home(req)
    if kind in ("letters", "postcards", "weeklies", "emotionalReports", "possibilityBoxes"):
        if not req.arg("id"):
            raise ApiError(BAD_PARAM, "id不能为空")
        h[kind][str(req.arg("id"))] = item
    elif kind in ("messages", "tasks", "matches"):
        h[kind].append(item)
    elif kind == "eggs":
        req.state.data.setdefault("eggs", []).append(item)
    elif kind == "skins":
        req.state.data.setdefault("skins", {}).setdefault(str(req.arg("id")), []).append(item)
    else:
        raise ApiError(BAD_PARAM, "unknown kind")
    return item


if DEBUG:
    route("POST", "debug/home/add", login=True)(debug_home_add)
