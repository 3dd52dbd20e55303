# Endpoints of the services part (IM ticket and message channel, video articles and their comments, content
# report, feedback, log upload), run inside server.py.
#
# The IM cloud can't be had here: the app's IM stand-in (stubs/java/com/tencent/imsdk) logs in with the
# ticket that group/ticket/get hands out and carries messages through the im/* endpoints below, which keep
# one queue of messages per user in the state (a revoked message leaves it for a revoke notice). Other
# parts' handlers send a user an IM message with im_push(req.state, uuid, data); with --debug,
# debug/im/send does the same for a test.

IM_ADMIN = "administrator"
IM_TICKET_TTL_MS = 7 * 86400000
IM_CUSTOM, IM_TEXT = 2, 1  # V2TIMMessage element types


def im_state(state):
    for key in ("imTickets", "imQueues"):
        state.data.setdefault(key, {})
    state.data.setdefault("imSeq", 0)
    return state.data


def im_push(state, uuid, data, sender=IM_ADMIN, elem_type=IM_CUSTOM, cloud=None):
    """Queues a message for user uuid; data is the custom element's text (usually JSON) or the text;
    cloud is the sender's cloud custom data, handed on as it came."""
    im = im_state(state)
    im["imSeq"] += 1
    msg = {"seq": im["imSeq"], "msgID": "%s-%d" % (sender, im["imSeq"]), "sender": sender, "receiver": uuid,
           "elemType": elem_type, "data": data, "timestamp": now_ms() // 1000}
    if cloud is not None:
        msg["cloudCustomData"] = cloud
    im["imQueues"].setdefault(uuid, []).append(msg)
    return msg


def im_user(req):
    """The user that the IM ticket (userSig) stands for."""
    entry = im_state(req.state)["imTickets"].get(str(req.arg("userSig", "")))
    if not entry or entry["expireTime"] <= now_ms():
        raise ApiError(70001, "userSig expired or invalid")
    return entry["uuid"]


@route("GET", "group/ticket/get", login=True)
def im_ticket(req):
    tickets = im_state(req.state)["imTickets"]
    mine = [t for t, e in tickets.items() if e["uuid"] == req.user["uuid"] and e["expireTime"] > now_ms()]
    # open=1 asks for a fresh ticket; otherwise a live one is handed back.
    if mine and str(req.arg("open", "0")) != "1":
        return {"ticket": mine[0]}
    for t in mine:
        del tickets[t]
    ticket = secrets.token_hex(24)
    tickets[ticket] = {"uuid": req.user["uuid"], "expireTime": now_ms() + IM_TICKET_TTL_MS}
    return {"ticket": ticket}


@route("POST", "im/login")
def im_login(req):
    uuid = im_user(req)
    user_id = req.arg("userID")
    if user_id and user_id != uuid and str(req.state.data["users"][uuid].get("id", "")) != str(user_id):
        raise ApiError(70003, "userID does not match userSig")
    return {"userID": uuid, "seq": im_state(req.state)["imSeq"]}


@route("GET", "im/poll")
def im_poll(req):
    """The messages for the ticket's user after seq `since`, oldest first."""
    since = int(req.arg("since", 0))
    return [m for m in im_state(req.state)["imQueues"].get(im_user(req), []) if m["seq"] > since]


@route("POST", "im/send")
def im_send(req):
    """A message from the app: to another user it is queued for them; to a service account it is kept as sent."""
    sender, receiver = im_user(req), str(req.arg("receiver", ""))
    if not receiver:
        raise ApiError(BAD_PARAM, "no receiver")
    if receiver in req.state.data["users"]:
        return im_push(req.state, receiver, req.arg("data", ""), sender, int(req.arg("elemType", IM_CUSTOM)),
                       req.arg("cloudCustomData"))
    im = im_state(req.state)
    im["imSeq"] += 1
    sent = {"seq": im["imSeq"], "msgID": "%s-%d" % (sender, im["imSeq"]), "sender": sender, "receiver": receiver,
            "elemType": int(req.arg("elemType", IM_CUSTOM)), "data": req.arg("data", ""), "timestamp": now_ms() // 1000}
    if req.arg("cloudCustomData") is not None:
        sent["cloudCustomData"] = req.arg("cloudCustomData")
    im.setdefault("imSent", []).append(sent)
    return sent


@route("POST", "im/delete")
def im_delete(req):
    """Drops the given messages (msgIDs) from the ticket user's queue."""
    ids = set(req.arg("msgIDs", []))
    queues = im_state(req.state)["imQueues"]
    uuid = im_user(req)
    before = len(queues.get(uuid, []))
    queues[uuid] = [m for m in queues.get(uuid, []) if m["msgID"] not in ids]
    return before - len(queues[uuid])


@route("POST", "im/revoke")
def im_revoke(req):
    """Takes back one's own sent message: it leaves the receiver's queue, and the receiver is told."""
    sender, msg_id = im_user(req), str(req.arg("msgID", ""))
    im = im_state(req.state)
    for receiver, queue in im["imQueues"].items():
        for m in queue:
            if m["msgID"] == msg_id and m["sender"] == sender and not m.get("revoke"):
                queue.remove(m)
                im["imSeq"] += 1
                queue.append({"seq": im["imSeq"], "msgID": "%s-%d" % (sender, im["imSeq"]), "sender": sender,
                              "receiver": receiver, "revoke": True, "data": msg_id, "timestamp": now_ms() // 1000})
                return None
    sent = [m for m in im.get("imSent", []) if m["msgID"] == msg_id and m["sender"] == sender]
    if not sent:
        raise ApiError(BAD_PARAM, "no such message of yours")
    im["imSent"].remove(sent[0])
    return None


def debug_im_send(req):
    uuid = str(req.arg("uuid", ""))
    if uuid not in req.state.data["users"]:
        raise ApiError(BAD_PARAM, "no such user")
    return im_push(req.state, uuid, req.arg("data", ""), str(req.arg("sender", IM_ADMIN)),
                   int(req.arg("elemType", IM_CUSTOM)), req.arg("cloudCustomData"))


if DEBUG:
    route("POST", "debug/im/send")(debug_im_send)


# ---- content report

@route("GET", "illegal/report", login=True)
def illegal_report(req):
    content_id, kind = str(req.arg("id", "")), int(req.arg("type", 0))
    if not content_id or kind not in (1, 2, 3, 4):
        raise ApiError(BAD_PARAM, "id and a type of 1-4 are needed")
    reports = req.state.data.setdefault("reports", [])
    key = (req.user["uuid"], content_id, int(req.arg("sourceType", -1)))
    if any((r["uuid"], r["id"], r["sourceType"]) == key for r in reports):
        raise ApiError(BAD_PARAM, "已举报过该内容")
    reports.append({"uuid": key[0], "id": content_id, "sourceType": key[2], "type": kind, "time": now_ms()})
    return content_id


# ---- feedback: the feedback SDK's stand-in (stubs/java/com/alibaba/sdk/android/feedback) sends what the user
# typed, with the contact and nickname that the app set; it is kept under "feedbacks"

@route("POST", "feedback/send")
def feedback_send(req):
    content = str(req.arg("content", "")).strip()
    if not content:
        raise ApiError(BAD_PARAM, "请输入反馈内容")
    req.state.data.setdefault("feedbacks", []).append(
        {"appKey": req.arg("appKey"), "content": content, "contact": req.arg("contact"), "nick": req.arg("nick"),
         "time": now_ms()})
    return None


# ---- video articles: detail, likes, comments and replies, bullet comments (the articles are in the state,
# under "articles"; with --debug, debug/article/add puts one there)

ARTICLE_PAGE = 20


def article_of(req, article_id):
    article = req.state.data.setdefault("articles", {}).get(str(article_id or ""))
    if article is None:
        raise ApiError(BAD_PARAM, "文章不存在")
    article.setdefault("likedBy", [])
    article.setdefault("comments", [])
    return article


def comment_of(req, comment_id):
    for article in req.state.data.setdefault("articles", {}).values():
        for c in article.get("comments", []):
            if c["id"] == str(comment_id or ""):
                return article, c
    raise ApiError(BAD_PARAM, "评论不存在")


def comment_view(req, c):
    out = {k: v for k, v in c.items() if k != "likedBy"}
    out["clickLiked"] = 1 if req.user["uuid"] in c.get("likedBy", []) else 0
    out["likeCounter"] = len(c.get("likedBy", []))
    return out


@route("GET", "article/detail", login=True)
def article_detail(req):
    a = article_of(req, req.arg("articleId"))
    out = {k: v for k, v in a.items() if k not in ("likedBy", "comments")}
    return dict(out, liked=1 if req.user["uuid"] in a["likedBy"] else 0, likeCounter=len(a["likedBy"]),
                replyCounter=len(a["comments"]))


@route("GET", "article/like", login=True)
def article_like(req):
    """type 1 likes, any other type takes the like back."""
    a, uuid = article_of(req, req.arg("articleId")), req.user["uuid"]
    if str(req.arg("type", 1)) == "1":
        if uuid not in a["likedBy"]:
            a["likedBy"].append(uuid)
    elif uuid in a["likedBy"]:
        a["likedBy"].remove(uuid)
    return len(a["likedBy"])


@route("GET", "article/comment/list/v3", login=True)
def article_comments(req):
    """Newest first, the page after comment `commentId`; folded comments apart."""
    comments = sorted(article_of(req, req.arg("articleId"))["comments"], key=lambda c: c["createdAt"], reverse=True)
    shown = [c for c in comments if not c.get("folded")]
    if req.arg("commentId"):
        at = [i for i, c in enumerate(shown) if c["id"] == str(req.arg("commentId"))]
        shown = shown[at[0] + 1:] if at else []
    size = int(req.arg("size", ARTICLE_PAGE) or ARTICLE_PAGE)
    return {"list": [comment_view(req, c) for c in shown[:size]], "hasMore": 1 if len(shown) > size else 0,
            "foldList": [comment_view(req, c) for c in comments if c.get("folded")]}


@route("POST", "article/comment/v2", login=True)
def article_comment(req):
    """type 1 comments on article `id`; type 2 replies to comment `id`. Comments on the article show as bullets."""
    content, kind = (req.arg("content") or "").strip(), int(req.arg("type", 1))
    if not content:
        raise ApiError(BAD_PARAM, "内容不能为空")
    if kind == 2:
        article, parent = comment_of(req, req.arg("id"))
    else:
        article, parent = article_of(req, req.arg("id")), None
    info = user_info(req, req.user)
    seq = req.state.data["articleCommentSeq"] = req.state.data.get("articleCommentSeq", 0) + 1
    c = {"id": "ac%d" % seq, "type": kind, "content": content, "createdAt": now_ms(), "userUuid": req.user["uuid"],
         "userName": info.get("nickName"), "headImg": info.get("headImg"), "checkMember": info.get("checkMember", False),
         "bulletScreen": 0 if parent else 1, "likedBy": []}
    if parent:
        c.update(sourceUuid=parent["userUuid"], sourceUserName=parent.get("userName"), msgId=parent["id"])
    article["comments"].append(c)
    return comment_view(req, c)


@route("GET", "article/comment/like", login=True)
def article_comment_like(req):
    _, c = comment_of(req, req.arg("commentId"))
    liked, uuid = c.setdefault("likedBy", []), req.user["uuid"]
    if str(req.arg("type", 1)) == "1":
        if uuid not in liked:
            liked.append(uuid)
    elif uuid in liked:
        liked.remove(uuid)
    return len(liked)


@route("GET", "article/comment/cancel", login=True)
def article_comment_cancel(req):
    article, c = comment_of(req, req.arg("commentId"))
    if c["userUuid"] != req.user["uuid"]:
        raise ApiError(BAD_PARAM, "只能删除自己的评论")
    article["comments"].remove(c)
    return c["id"]


@route("GET", "article/video/barrage", login=True)
def article_barrage(req):
    """The article's bullet comments, oldest first, the page after comment `commentId`."""
    bullets = sorted((c for c in article_of(req, req.arg("articleId"))["comments"] if c.get("bulletScreen") == 1),
                     key=lambda c: c["createdAt"])
    if req.arg("commentId"):
        at = [i for i, c in enumerate(bullets) if c["id"] == str(req.arg("commentId"))]
        bullets = bullets[at[0] + 1:] if at else []
    size = int(req.arg("pageSize", ARTICLE_PAGE) or ARTICLE_PAGE)
    return {"hasMore": 1 if len(bullets) > size else 0, "barrageVO": None,
            "list": [{"commentId": c["id"], "content": c["content"], "isMe": 1 if c["userUuid"] == req.user["uuid"] else 0}
                     for c in bullets[:size]]}


def debug_article_add(req):
    article = req.arg("article")
    if not isinstance(article, dict) or not article.get("id"):
        raise ApiError(BAD_PARAM, "article must be an object with an id")
    req.state.data.setdefault("articles", {})[str(article["id"])] = dict(article, likedBy=[], comments=[])
    return article["id"]


if DEBUG:
    route("POST", "debug/article/add", login=True)(debug_article_add)


# ---- log upload: file/uploadToLocal takes multipart form data, which the JSON handler doesn't read

def upload_logs(handler):
    import email.parser
    import email.policy
    import io
    import zipfile
    length = int(handler.headers.get("Content-Length") or 0)
    raw = handler.rfile.read(length) if length else b""
    req = Request(handler.state, {}, {}, handler.headers, handler.headers.get("Host") or "127.0.0.1")
    with handler.state.lock:
        try:
            check_user_token(req)
            head = b"Content-Type: " + (handler.headers.get("Content-Type") or "").encode() + b"\r\n\r\n"
            form = email.parser.BytesParser(policy=email.policy.default).parsebytes(head + raw)
            files = [p for p in form.iter_parts() if p.get_filename()] if form.is_multipart() else []
            if not files:
                raise ApiError(BAD_PARAM, "no file sent")
            saved = []
            for part in files:
                data = part.get_payload(decode=True) or b""
                if not zipfile.is_zipfile(io.BytesIO(data)):
                    raise ApiError(BAD_PARAM, "%s is not a zip" % part.get_filename())
                names = zipfile.ZipFile(io.BytesIO(data)).namelist()
                saved.append({"uuid": req.user["uuid"], "name": part.get_filename(), "size": len(data),
                              "entries": names, "time": now_ms()})
            handler.state.data.setdefault("logUploads", []).extend(saved)
            code, msg, data = OK, "success", [s["name"] for s in saved]
        except ApiError as e:
            code, msg, data = e.code, e.msg, None
        handler.state.save()
    handler.reply(200, handler.envelope(code, msg, data))


_json_post = Handler.do_POST


def _post(handler):
    if urlsplit(handler.path).path == PREFIX + "file/uploadToLocal":
        return upload_logs(handler)
    return _json_post(handler)


Handler.do_POST = _post
