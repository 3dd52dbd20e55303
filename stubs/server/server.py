#!/usr/bin/env python3
"""Stand-in for the app's server, which can't be had here.

A small working server on 127.0.0.1 that answers the app's endpoints from its own state (users,
tokens, captchas, profiles), in the app's envelope {"code", "msg", "data"} (code 0 = success).
The app reaches it through its custom base URL, http://127.0.0.1:PORT/api/ (paths are relative to it).

    python3 stubs/server/server.py --port 0 [--state FILE] [--debug]

prints "listening 127.0.0.1:PORT" as its first line. --state keeps the state as JSON across
restarts; a "config" object in it overrides the one in data.json. No SMS can be sent: each
captcha is logged to stderr and kept in the state; with --debug, debug/captcha reads it back and
user/captcha/send returns it as data. The request signature (apiSign, a native key) isn't checked.
Endpoints are the ROUTES table: add one with @route("GET" or "POST", "path", login=True/False),
here or in a routes_<part>.py file beside this one (each part keeps its endpoints in its own file).
"""
import argparse
import json
import os
import re
import secrets
import struct
import sys
import threading
import time
import zlib
from datetime import date
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

PREFIX = "/api/"
with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)

# Codes the app tells apart (ResponseEntity, LoginRequester, LoginViewModel); the others are shown as msg.
OK = 0
ACCESS_TOKEN_INVALID = 10001  # the app drops its access token and fetches a new one
ACCESS_TOKEN_EXPIRED = 11101  # same handling; also "captcha gone, get a new one"
BAD_PARAM = 10002
NICKNAME_TAKEN = 10003
TOKEN_INVALID = 11001  # 11001-11003 log the app out
TOKEN_EXPIRED = 11002
CAPTCHA_WRONG = 11102


class ApiError(Exception):
    def __init__(self, code, msg):
        super().__init__(msg)
        self.code, self.msg = code, msg


def now_ms():
    return int(time.time() * 1000)


class State:
    """All that the server remembers, saved to --state after each call."""

    def __init__(self, path):
        self.path = path
        self.lock = threading.RLock()
        self.data = {}
        if path and os.path.exists(path):
            with open(path, encoding="utf-8") as f:
                self.data = json.load(f)
        for key in ("users", "tokens", "accessTokens", "captchas"):
            self.data.setdefault(key, {})

    def config(self, key):
        return self.data.get("config", {}).get(key, DATA["config"][key])

    def save(self):
        if not self.path:
            return
        tmp = self.path + ".tmp"
        with open(tmp, "w", encoding="utf-8") as f:
            json.dump(self.data, f, ensure_ascii=False, indent=1)
        os.replace(tmp, self.path)


class Request:
    def __init__(self, state, query, body, headers, host):
        self.state, self.query, self.body, self.headers, self.host = state, query, body, headers, host
        self.user = self.token = None
        self.after = []  # calls made once the response has gone out

    def arg(self, name, default=None):
        value = self.body.get(name) if name in self.body else self.query.get(name)
        return default if value is None else value


ROUTES = {}


def route(method, path, login=False):
    """Registers a handler(req) -> data for path (relative to /api/); login: needs a valid userToken header."""
    def register(handler):
        ROUTES[path] = (method, handler, login)
        return handler
    return register


# ---- checks shared by the handlers

def check_user_token(req):
    token = req.headers.get("userToken") or ""
    entry = req.state.data["tokens"].get(token)
    if not entry or entry["uuid"] not in req.state.data["users"]:
        raise ApiError(TOKEN_INVALID, "账号异常,请重新登录")
    if entry["expireTime"] <= now_ms():
        del req.state.data["tokens"][token]
        raise ApiError(TOKEN_EXPIRED, "登录已过期,请重新登录")
    req.user, req.token = req.state.data["users"][entry["uuid"]], entry


def check_access_token(req):
    token = req.arg("accessToken") or ""
    expire = req.state.data["accessTokens"].get(token)
    if expire is None:
        raise ApiError(ACCESS_TOKEN_INVALID, "accessToken无效")
    if expire <= now_ms():
        del req.state.data["accessTokens"][token]
        raise ApiError(ACCESS_TOKEN_EXPIRED, "accessToken已过期")


def phone_key(req):
    area_code, mobile = str(req.arg("areaCode", "86")), str(req.arg("mobile", ""))
    if area_code not in {c["areaCode"] for s in DATA["areaCodes"] for c in s["countryList"]}:
        raise ApiError(BAD_PARAM, "不支持的区号")
    if not re.fullmatch(r"\d{5,15}", mobile):
        raise ApiError(BAD_PARAM, "手机号格式错误")
    return area_code + "-" + mobile


def check_nickname(req, name):
    """Returns the trimmed name, or raises when its length is out of range; taken() tells the rest."""
    name = (name or "").strip()
    limit = req.state.config("nicknameMaxLength")
    if not 1 <= len(name) <= limit:
        raise ApiError(BAD_PARAM, "昵称长度需为1-%d个字符" % limit)
    return name


def nickname_taken(req, name):
    return any(u.get("nickName") == name and u["uuid"] != req.user["uuid"]
               for u in req.state.data["users"].values())


def material(material_id):
    return next((m for m in DATA["materials"] if m["materialId"] == material_id), None)


def material_bean(req, m):
    img = "http://%s/static/solid/%s.png" % (req.host, m["color"])
    return {"materialId": m["materialId"], "fullImg": img, "headImg": img, "dynamicImg": img, "sex": m["sex"]}


def user_info(req, user):
    info = {k: user.get(k) for k in ("uuid", "uniqueNo", "mobile", "nickName", "sex", "birthday", "materialId",
                                      "openId", "registeredTime", "bizVersion")}
    info["bindedMobile"] = 1
    info["filledInfo"] = 1 if all(user.get(k) for k in ("nickName", "sex", "birthday", "materialId")) else 0
    if user.get("birthday"):
        born, today = date.fromisoformat(user["birthday"]), date.today()
        info["age"] = str(today.year - born.year - ((today.month, today.day) < (born.month, born.day)))
    m = material(user.get("materialId"))
    if m:
        bean = material_bean(req, m)
        info.update(headImg=bean["headImg"], fullImg=bean["fullImg"], dynamicImg=bean["dynamicImg"])
    info["checkMember"] = user_config(user)["memberEndTimestamp"] > now_ms()
    return {k: v for k, v in info.items() if v is not None}


def user_config(user):
    return {**DATA["userConfig"], **user.get("userConfig", {})}


# ---- user

@route("GET", "user/accessToken/get")
def access_token_get(req):
    tokens = req.state.data["accessTokens"]
    for token in [t for t, expire in tokens.items() if expire <= now_ms()]:
        del tokens[token]
    token = secrets.token_hex(16)
    tokens[token] = now_ms() + req.state.config("accessTokenTtlSeconds") * 1000
    return token


@route("GET", "user/captcha/send")
def captcha_send(req):
    check_access_token(req)
    key = phone_key(req)
    code = "%04d" % secrets.randbelow(10000)  # the app takes a 4-digit code (LoginCheckCodeFrag)
    req.state.data["captchas"][key] = {
        "captcha": code, "expireTime": now_ms() + req.state.config("captchaTtlSeconds") * 1000}
    print("captcha for +%s: %s" % (key.replace("-", " "), code), file=sys.stderr, flush=True)
    return code if DEBUG else None


@route("POST", "user/captcha/checkAndlogin")
def captcha_check_and_login(req):
    check_access_token(req)
    key = phone_key(req)
    sent = req.state.data["captchas"].get(key)
    if not sent or sent["expireTime"] <= now_ms():
        req.state.data["captchas"].pop(key, None)
        raise ApiError(ACCESS_TOKEN_EXPIRED, "验证码已失效,请重新获取")
    if str(req.arg("captcha", "")) != sent["captcha"]:
        raise ApiError(CAPTCHA_WRONG, "验证码错误")
    del req.state.data["captchas"][key]
    users = req.state.data["users"]
    user = next((u for u in users.values() if u["areaCode"] + "-" + u["mobile"] == key), None)
    if user is None:
        area_code, mobile = key.split("-")
        # The UID shown to the user: one more than the highest given so far.
        unique_no = max((int(u["uniqueNo"]) for u in users.values() if u.get("uniqueNo")), default=10000000) + 1
        user = {"uuid": secrets.token_hex(16), "uniqueNo": str(unique_no), "areaCode": area_code, "mobile": mobile,
                "registeredTime": now_ms(), "bizVersion": 0}
        users[user["uuid"]] = user
    if req.arg("openId"):
        user["openId"] = req.arg("openId")
    token, secret = secrets.token_hex(16), secrets.token_hex(16)
    req.state.data["tokens"][token] = {
        "uuid": user["uuid"], "secret": secret,
        "expireTime": now_ms() + req.state.config("userTokenTtlDays") * 86400000}
    info = user_info(req, user)
    return {"bindedMobile": 1, "filledInfo": info["filledInfo"], "thirdLoginAccessToken": None,
            "userSecret": secret, "userInfo": info, "userToken": token}


@route("GET", "user/token/refresh", login=True)
def token_refresh(req):
    entry = req.token
    entry["expireTime"] = now_ms() + req.state.config("userTokenTtlDays") * 86400000
    return {"expireTime": entry["expireTime"]}


@route("GET", "user/logout", login=True)
def logout(req):
    # The token signed out with is no longer accepted; the user's other tokens stay.
    del req.state.data["tokens"][req.headers.get("userToken")]


@route("GET", "user/info/get", login=True)
def info_get(req):
    return user_info(req, req.user)


@route("GET", "user/nickname/check", login=True)
def nickname_check(req):
    # The app reads data 1 as "taken" and anything else as free.
    return 1 if nickname_taken(req, check_nickname(req, req.arg("nickName"))) else 0


@route("GET", "user/material/list")
def material_list(req):
    return [material_bean(req, m) for m in DATA["materials"]]


@route("POST", "user/info/fill", login=True)
def info_fill(req):
    # Fields left out or null stay as they are (the profile edit sends only nickname and material).
    changes = {}
    if req.arg("nickName") is not None:
        changes["nickName"] = check_nickname(req, req.arg("nickName"))
        if nickname_taken(req, changes["nickName"]):
            raise ApiError(NICKNAME_TAKEN, "昵称已被占用")
    if req.arg("sex") is not None:
        if req.arg("sex") not in (1, 2):
            raise ApiError(BAD_PARAM, "性别错误")
        changes["sex"] = req.arg("sex")
    if req.arg("birthday") is not None:
        try:
            born = date.fromisoformat(req.arg("birthday"))
        except (TypeError, ValueError):
            born = None
        if born is None or born > date.today():
            raise ApiError(BAD_PARAM, "生日格式错误")
        changes["birthday"] = born.isoformat()
    if req.arg("materialId") is not None:
        if material(req.arg("materialId")) is None:
            raise ApiError(BAD_PARAM, "形象不存在")
        changes["materialId"] = req.arg("materialId")
    req.user.update(changes)
    # The app reads a non-null body on success (ResponseEntity<Any>): the fields that were saved.
    return changes


# ---- bootstrap

@route("GET", "bootstrap/areaCode/get")
def area_codes(req):
    return DATA["areaCodes"]


@route("GET", "bootstrap/lastest/app/info")
def latest_app_info(req):
    return req.state.config("latestApp")


@route("GET", "bootstrap/biz/upgrade", login=True)
def biz_upgrade(req):
    # Moves the user up to the server's business version, never past the one the app asks for.
    target = min(int(req.arg("bizVersion", 0)), req.state.config("bizVersion"))
    upgraded = req.user.get("bizVersion", 0) < target
    if upgraded:
        req.user["bizVersion"] = target
    return {"bizVersion": req.user.get("bizVersion", 0), "upgraded": upgraded}


@route("GET", "bootstrap/initLoad")
def init_load(req):
    # The app asks for it on every start, before anyone has logged in (TopActProvider, with an activity up): the
    # config alone then, and the user's part for a token sent, which must be valid.
    if not req.headers.get("userToken"):
        return {"config": req.state.config("appConfig")}
    check_user_token(req)
    return {"config": req.state.config("appConfig"), "userConfig": user_config(req.user)}


@route("GET", "bootstrap/config", login=True)
def voice_token_config(req):
    # The speech clouds can't be had here: only tokens that the state holds are handed out.
    return req.state.config("voiceTokens")


def debug_captcha(req):
    sent = req.state.data["captchas"].get(phone_key(req))
    if not sent:
        raise ApiError(BAD_PARAM, "no captcha sent to this phone")
    return sent["captcha"]


# ---- HTTP

def solid_png(rgb, size=16):
    """A size x size PNG of one colour, for the image URLs that the data hands out."""
    def chunk(kind, payload):
        return struct.pack(">I", len(payload)) + kind + payload + struct.pack(">I", zlib.crc32(kind + payload))
    rows = (b"\x00" + rgb * size) * size
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


class Handler(BaseHTTPRequestHandler):
    state = None

    def do_GET(self):
        self.handle_call("GET")

    def do_POST(self):
        self.handle_call("POST")

    def reply(self, status, body, content_type="application/json; charset=utf-8"):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def handle_call(self, method):
        url = urlsplit(self.path)
        static = re.fullmatch(r"/static/solid/([0-9a-fA-F]{6})\.png", url.path)
        if method == "GET" and static:
            return self.reply(200, solid_png(bytes.fromhex(static.group(1))), "image/png")
        tape = re.fullmatch(r"/static/tape/([0-9a-f]+)\.wav", url.path)
        # A generated tape's audio (routes_home.py keeps the tapes and makes the WAV).
        if method == "GET" and tape and any(tape.group(1) in u.get("home", {}).get("tapes", {}) for u in self.state.data["users"].values()):
            return self.reply(200, tape_audio(), "audio/wav")
        path = url.path[len(PREFIX):] if url.path.startswith(PREFIX) else None
        if path not in ROUTES:
            return self.reply(404, self.envelope(404, "no such endpoint: " + url.path, None))
        want, handler, login = ROUTES[path]
        if method != want:
            return self.reply(405, self.envelope(405, "use " + want, None))
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length) if length else b""
        try:
            body = json.loads(raw) if raw.strip() else {}
        except ValueError:
            return self.reply(200, self.envelope(BAD_PARAM, "body is not JSON", None))
        query = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        req = Request(self.state, query, body if isinstance(body, dict) else {}, self.headers,
                      self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_port)
        with self.state.lock:
            try:
                if login:
                    check_user_token(req)
                code, msg, data = OK, "success", handler(req)
            except ApiError as e:
                code, msg, data = e.code, e.msg, None
            except (TypeError, ValueError) as e:
                code, msg, data = BAD_PARAM, "bad parameter: %s" % e, None
            self.state.save()
        self.reply(200, self.envelope(code, msg, data))
        for call in req.after:
            call()

    @staticmethod
    def envelope(code, msg, data):
        return json.dumps({"code": code, "msg": msg, "data": data}, ensure_ascii=False).encode("utf-8")


DEBUG = False


def main():
    global DEBUG
    parser = argparse.ArgumentParser(description="Stand-in for the app's server")
    parser.add_argument("--port", type=int, default=0, help="0 picks a free port")
    parser.add_argument("--state", help="JSON file that keeps the state across restarts")
    parser.add_argument("--debug", action="store_true", help="hand captchas back (debug/captcha and send)")
    args = parser.parse_args()
    DEBUG = args.debug
    if DEBUG:
        route("GET", "debug/captcha")(debug_captcha)
    # Each part of the app keeps its endpoints in routes_<part>.py beside this file, run in this module.
    here = os.path.dirname(os.path.abspath(__file__))
    for name in sorted(os.listdir(here)):
        if name.startswith("routes_") and name.endswith(".py"):
            with open(os.path.join(here, name), encoding="utf-8") as f:
                exec(compile(f.read(), name, "exec"), globals())
    Handler.state = State(args.state)
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("listening 127.0.0.1:%d" % server.server_port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
