#!/usr/bin/env python3
"""Stand-in for the speech-synthesis cloud that the app's TTS client talks to (it can't be had here).

A small websocket server on 127.0.0.1 (Python 3, standard library only) that speaks CosyVoiceWsClient's protocol
on /api-ws/v1/inference: run-task (answered with task-started), continue-task with a text (answered with a
result-generated event and the text's audio as one binary frame), finish-task (answered with task-finished).
No voice model is here: the audio (mono PCM16 at the run-task's sample_rate) is made from the text, 160 ms a
character: a tone whose pitch comes from the character's code point, silence for punctuation and spaces.

    python3 stubs/server/tts_server.py --port 0

prints "listening 127.0.0.1:PORT" as its first line. The app takes the address from the ticket the server stand-in
puts on its session replies: give the server stand-in a state file with "tts": {"url": "ws://127.0.0.1:PORT/api-ws/v1/inference"}.
"""
import json
import math
import os
import struct
import sys
import unicodedata

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import asr_server  # noqa: E402  (its websocket handshake, frames and main)

CHAR_MS = 160


def synthesize(text, rate):
    """PCM16 of text: CHAR_MS a character, a tone for each letter or ideograph, silence for the rest."""
    n = rate * CHAR_MS // 1000
    out = bytearray()
    for c in text:
        if unicodedata.category(c)[0] in "LN":
            freq = 180 + ord(c) % 420
            out += struct.pack("<%dh" % n, *(int(8000 * math.sin(2 * math.pi * freq * i / rate)) for i in range(n)))
        else:
            out += bytes(2 * n)
    return bytes(out)


class Handler(asr_server.Handler):
    def do_GET(self):
        if self.headers.get("Upgrade", "").lower() != "websocket":
            return self.refuse(426, "websocket only")
        if not self.path.startswith("/api-ws/v1/inference"):
            return self.refuse(404, "no such endpoint")
        if len(self.headers.get("Authorization", "")) <= len("Bearer ") or \
                not self.headers["Authorization"].startswith("Bearer "):
            return self.refuse(401, "no api key")
        self.accept()
        self.tts()

    def tts(self):
        task, rate, sentence = None, 0, 0
        while True:
            frame = self.recv()
            if frame is None:
                return
            if frame[0] != 1:
                continue
            msg = json.loads(frame[1])
            header, payload = msg.get("header", {}), msg.get("payload", {})
            action = header.get("action")
            if action == "run-task":
                params = payload.get("parameters", {})
                if payload.get("task") != "tts" or params.get("format") != "pcm" or params.get("text_type") != "PlainText":
                    self.qwen_event(header.get("task_id"), "task-failed", error_code="InvalidParameter",
                                    error_message="only pcm from PlainText")
                    continue
                task, rate = header.get("task_id"), int(params.get("sample_rate") or 24000)
                self.qwen_event(task, "task-started")
            elif header.get("task_id") != task or task is None:
                self.qwen_event(header.get("task_id"), "task-failed", error_code="InvalidParameter",
                                error_message="no such task")
            elif action == "continue-task":
                text = payload.get("input", {}).get("text", "")
                sentence += 1
                self.qwen_event(task, "result-generated", {"output": {"sentence": {"index": sentence, "text": text}},
                                                           "usage": {"characters": len(text)}})
                self.send_frame(2, synthesize(text, rate))
            elif action == "finish-task":
                self.qwen_event(task, "task-finished")
                task = None


if __name__ == "__main__":
    asr_server.main(Handler, "Stand-in for the speech-synthesis cloud")
