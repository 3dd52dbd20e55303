#!/usr/bin/env python3
"""Stand-in for the two speech-recognition clouds that the app's ASR clients talk to (they can't be had here).

A small websocket server on 127.0.0.1 (Python 3, standard library only) that speaks each client's own wire
protocol on the client's own path:
  /api-ws/v1/inference           the JSON run-task / result-generated / finish-task protocol (AliyunQwenAudioAsrClient)
  /api/v3/sauc/bigmodel_async    the gzip binary-frame protocol (VolcAsrClient)
No speech model is here: the audio sent (16 kHz mono PCM16) is cut into sentences at 800 ms of silence,
and each sentence's text tells its length and loudness, computed from the samples.

    python3 stubs/server/asr_server.py --port 0

prints "listening 127.0.0.1:PORT" as its first line. Point the app at it with the prefs "asr_setting":
"aliyun_url" = ws://127.0.0.1:PORT/api-ws/v1/inference, "volc_url" = ws://127.0.0.1:PORT/api/v3/sauc/bigmodel_async.
"""
import argparse
import base64
import gzip
import hashlib
import json
import math
import struct
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

WINDOW = 6400          # 200 ms of 16 kHz PCM16
SILENCE_DB = -45.0     # a window below this is silence
SENTENCE_SILENCE_MS = 800


class Segmenter:
    """Cuts PCM16 into sentences at SENTENCE_SILENCE_MS of silence; each sentence has its length and loudness."""

    def __init__(self):
        self.pending = b""
        self.ms = 0
        self.sentences = []  # dicts: id, begin, end, sum_sq, samples, done
        self.silence = 0

    def feed(self, pcm):
        """Returns the sentences that changed."""
        self.pending += pcm
        changed = []
        while len(self.pending) >= WINDOW:
            window, self.pending = self.pending[:WINDOW], self.pending[WINDOW:]
            changed += self._window(window)
        return changed

    def flush(self):
        changed = self._window(self.pending) if self.pending else []
        self.pending = b""
        open_ = self._open()
        if open_:
            open_["done"] = True
            changed.append(open_)
        return list({id(s): s for s in changed}.values())

    def _open(self):
        return self.sentences[-1] if self.sentences and not self.sentences[-1]["done"] else None

    def _window(self, window):
        samples = struct.unpack("<%dh" % (len(window) // 2), window[: len(window) // 2 * 2])
        sum_sq = float(sum(s * s for s in samples))
        ms = len(samples) * 1000 // 16000
        voiced = samples and db(sum_sq, len(samples)) > SILENCE_DB
        start, self.ms = self.ms, self.ms + ms
        sentence = self._open()
        if voiced:
            self.silence = 0
            if not sentence:
                sentence = {"id": len(self.sentences) + 1, "begin": start, "sum_sq": 0.0, "samples": 0, "done": False}
                self.sentences.append(sentence)
            sentence["sum_sq"] += sum_sq
            sentence["samples"] += len(samples)
            sentence["end"] = self.ms
            return [sentence]
        if sentence:
            self.silence += ms
            if self.silence >= SENTENCE_SILENCE_MS:
                sentence["done"] = True
                return [sentence]
        return []


def db(sum_sq, n):
    rms = math.sqrt(sum_sq / n) if n else 0.0
    return 20 * math.log10(rms / 32768.0) if rms > 0 else -120.0


def text_of(s):
    return "语音%.1f秒，音量%.0fdB" % ((s["end"] - s["begin"]) / 1000.0, db(s["sum_sq"], s["samples"]))


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def do_GET(self):
        if self.headers.get("Upgrade", "").lower() != "websocket":
            return self.refuse(426, "websocket only")
        if self.path.startswith("/api-ws/v1/inference"):
            if not self.headers.get("Authorization", "").startswith("Bearer ") or len(self.headers["Authorization"]) <= 7:
                return self.refuse(401, "no api key")
            self.accept()
            self.qwen()
        elif self.path.startswith("/api/v3/sauc/bigmodel_async"):
            if not all(self.headers.get(h) for h in ("X-Api-App-Key", "X-Api-Access-Key", "X-Api-Resource-Id")):
                return self.refuse(401, "missing X-Api headers")
            self.accept({"X-Tt-Logid": uuid.uuid4().hex})
            self.volc()
        else:
            self.refuse(404, "no such endpoint")

    def refuse(self, status, msg):
        body = msg.encode()
        self.send_response(status)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def accept(self, extra=None):
        key = self.headers["Sec-WebSocket-Key"] + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"
        self.send_response(101)
        self.send_header("Upgrade", "websocket")
        self.send_header("Connection", "Upgrade")
        self.send_header("Sec-WebSocket-Accept", base64.b64encode(hashlib.sha1(key.encode()).digest()).decode())
        for k, v in (extra or {}).items():
            self.send_header(k, v)
        self.end_headers()
        self.close_connection = True

    # ---- websocket frames

    def recv(self):
        """(opcode, payload) of the next data frame; None once the client closes."""
        while True:
            head = self.rfile.read(2)
            if len(head) < 2:
                return None
            op, n = head[0] & 0x0F, head[1] & 0x7F
            if n == 126:
                n = struct.unpack(">H", self.rfile.read(2))[0]
            elif n == 127:
                n = struct.unpack(">Q", self.rfile.read(8))[0]
            mask = self.rfile.read(4) if head[1] & 0x80 else b"\0\0\0\0"
            data = bytes(b ^ mask[i % 4] for i, b in enumerate(self.rfile.read(n)))
            if op == 8:
                self.send_frame(8, data[:2])
                return None
            if op == 9:
                self.send_frame(10, data)
            elif op in (1, 2):
                return op, data

    def send_frame(self, op, data):
        n = len(data)
        head = bytes([0x80 | op]) + (bytes([n]) if n < 126 else
                                     bytes([126]) + struct.pack(">H", n) if n < 65536 else
                                     bytes([127]) + struct.pack(">Q", n))
        self.wfile.write(head + data)
        self.wfile.flush()

    def close_ws(self, code=1000, reason=b""):
        self.send_frame(8, struct.pack(">H", code) + reason)

    # ---- the JSON protocol

    def qwen(self):
        seg, task = Segmenter(), None
        while True:
            frame = self.recv()
            if frame is None:
                return
            op, data = frame
            if op == 2:
                if task:
                    for s in seg.feed(data):
                        self.qwen_result(task, s)
                continue
            msg = json.loads(data)
            header = msg.get("header", {})
            action = header.get("action")
            if action == "run-task":
                params = msg.get("payload", {}).get("parameters", {})
                if params.get("format") != "pcm" or params.get("sample_rate") != 16000:
                    self.qwen_event(header.get("task_id"), "task-failed", error_code="InvalidParameter",
                                    error_message="only 16 kHz pcm")
                    continue
                task = header.get("task_id")
                self.qwen_event(task, "task-started")
            elif action == "finish-task" and task:
                for s in seg.flush():
                    self.qwen_result(task, s)
                self.qwen_event(task, "task-finished")
                self.close_ws()
                return

    def qwen_event(self, task, event, payload=None, **extra):
        header = dict(task_id=task, event=event, **extra)
        self.send_frame(1, json.dumps({"header": header, "payload": payload or {}}, ensure_ascii=False).encode())

    def qwen_result(self, task, s):
        sentence = {"sentence_id": s["id"], "begin_time": s["begin"], "end_time": s["end"],
                    "text": text_of(s), "sentence_end": s["done"], "heartbeat": False}
        self.qwen_event(task, "result-generated", {"output": {"sentence": sentence}})

    # ---- the binary protocol: 4-byte header, [sequence], size, gzip payload

    def volc(self):
        seg, seq, started = Segmenter(), 0, False
        while True:
            frame = self.recv()
            if frame is None:
                return
            data = frame[1]
            if len(data) < 8:
                continue
            kind, flags, compression = data[1] >> 4, data[1] & 0x0F, data[2] & 0x0F
            size = struct.unpack(">I", data[4:8])[0]
            body = data[8:8 + size]
            if compression == 1:
                body = gzip.decompress(body)
            if kind == 1:
                audio = json.loads(body).get("audio", {})
                if audio.get("format") != "pcm" or audio.get("rate") != 16000:
                    self.volc_send(seq, {"code": 45000001, "error": "only 16 kHz pcm"})
                    self.close_ws(1000, b"bad request")
                    return
                started = True
            elif kind == 2 and started:
                seq += 1
                last = bool(flags & 0b0010)
                changed = seg.feed(body) + (seg.flush() if last else [])
                if changed or last:
                    self.volc_send(seq, self.volc_result(seg))
                if last:
                    self.close_ws()
                    return

    def volc_result(self, seg):
        utterances = [{"text": text_of(s), "start_time": s["begin"], "end_time": s["end"], "definite": s["done"]}
                      for s in seg.sentences]
        return {"code": 20000000, "result": {"text": "".join(u["text"] for u in utterances), "utterances": utterances},
                "audio_info": {"duration": seg.ms}}

    def volc_send(self, seq, obj):
        payload = gzip.compress(json.dumps(obj, ensure_ascii=False).encode())
        head = bytes([0x11, (0b1001 << 4) | 0b0001, 0x11, 0])
        self.send_frame(2, head + struct.pack(">iI", seq, len(payload)) + payload)

    def log_message(self, fmt, *args):
        pass


def main(handler=Handler, description="Stand-in for the speech-recognition clouds"):
    parser = argparse.ArgumentParser(description=description)
    parser.add_argument("--port", type=int, default=0, help="0 picks a free port")
    args = parser.parse_args()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), handler)
    print("listening 127.0.0.1:%d" % server.server_port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
